/*
 * Shows the 2014 comprehension passage from a string resource and leads on to the first question
 * screen or back to the list of comprehension exams.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;
import com.garrevex.english.model.MyTextView;

public class KPassage2014 extends AppCompatActivity {
    /**
     * Static reference to the passage view, reassigned on every onCreate.
     */
    public static MyTextView mytxt;
    Button exams,next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.ktmcompre_2014);

        //define buttons
        exams=findViewById(R.id.exams);
        next=findViewById(R.id.next);
        exams.setBackgroundResource(R.color.EX2014);
        next.setBackgroundResource(R.color.EX2014);
    }

    public void next(View view) {
        // This activity stays in the back stack, so going back from the questions returns to the
        // passage.
        Intent intent = new Intent(this, KEx_2014_Qus_1.class);
          startActivity(intent);
    }

    public void toexams(View view) {
        Intent intent2 = new Intent(this, KCompreExams.class);
        startActivity(intent2);

    }
}
