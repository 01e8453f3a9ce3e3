/*
 * Shows the 2020 comprehension passage in a MyTextView. next() opens the first question page,
 * Sin_Compr_2020_Qus_1, and toexams() opens an exam list chosen by a registration flag.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

import android.content.Context;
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

public class Sin_Passage_2020 extends AppCompatActivity {

    /**
     * Public and static, so the text view can be reached without an instance of this activity.
     */
    public static MyTextView mytxt;

    Button exams,next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView)findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.Sin_comprehension_2020);

        exams = (Button)findViewById(R.id.exams);
        next = (Button)findViewById(R.id.next);


    }

    public void next(View v){
        startActivity(new Intent(Sin_Passage_2020.this, Sin_Compr_2020_Qus_1.class));
    }

    public void toexams(View v){

        // Only the exact value "ok" under "reg_main" selects Mock2020_Compre; a missing key reads
        // as "0.0" and, like any other value, selects Mock2020_Compre_Demo.
        SharedPreferences preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = preferences.getString("reg_main","0.0");

        if (reg_main.equals("ok")){
            startActivity(new Intent(Sin_Passage_2020.this, Mock2020_Compre.class));
        }
        else {
            startActivity(new Intent(Sin_Passage_2020.this, Mock2020_Compre_Demo.class));
        }




    }
}
