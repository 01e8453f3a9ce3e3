/*
 * Shows the 2015 comprehension passage in a full-screen MyTextView. It has two buttons: one moves
 * on to the first question screen, KEx_2015_Qus_1, and the other returns to the KCompreExams list.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;
import com.garrevex.english.model.MyTextView;

public class KPassage2015 extends AppCompatActivity {

    /**
     * Static reference to the passage view, reachable from outside this activity.
     */
    public static MyTextView mytxt;

   Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.ktmcompre_2015);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
        exams.setBackgroundResource(R.color.EX2015);
        next.setBackgroundResource(R.color.EX2015);

    }
    /**
     * Opens the first question screen.
     */
    public void next(View v) {
        Intent i = new Intent(KPassage2015.this, KEx_2015_Qus_1.class);
       startActivity(i);
    }
    /**
     * Goes back to the exam list by starting KCompreExams.
     */
    public void toexams(View v) {
            Intent i = new Intent(KPassage2015.this, KCompreExams.class);
            startActivity(i);
    }
}
