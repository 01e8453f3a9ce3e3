/*
 * Shows the 2020 comprehension passage from a string resource in a MyTextView and offers two ways
 * onward: next opens the first question screen, and toexams picks a mock-exam screen based on a
 * stored registration flag.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;
import com.garrevex.english.model.MyTextView;

public class Gaz_Passage_2020 extends AppCompatActivity {
    Button exams,next;
    /**
     * Public and static, so it holds the text view of the most recently created passage screen.
     */
    public static MyTextView mytxt;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt=(MyTextView) findViewById(R.id.fullscreen_content);

       mytxt.setText(R.string.Gaz_comprehension_2020);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);



    }
    public void next(View view) {
        Intent i = new Intent(this, Gaz_Compr_2020_Qus_1.class);
        startActivity(i);
    }

    public void toexams(View view) {
        SharedPreferences reg_main = getSharedPreferences("Register",MODE_PRIVATE);

        // The default "0.0" applies when nothing is stored; only the exact value "ok" opens the
        // full Mock2020_Compre, and any other value opens the demo.
        String reg = reg_main.getString("reg_main","0.0");

        if(reg.equals("ok")){
            Intent i = new Intent(this, Mock2020_Compre.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(this, Mock2020_Compre_Demo.class);
            startActivity(i);
        }
    }
}
