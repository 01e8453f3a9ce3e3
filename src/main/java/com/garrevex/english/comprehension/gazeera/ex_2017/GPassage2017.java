/*
 * Shows the 2017 comprehension passage as full-screen text and offers two exits: next opens the
 * first question activity and toexams returns to the exam list.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2017 extends AppCompatActivity {

    /**
     * Held in a static field, so the reference stays reachable from outside this instance until a
     * later onCreate replaces it.
     */
    public static MyTextView mytxt;
    Button exams;
    Button next ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.gazcompre_2017);

        exams=(Button)findViewById(R.id.exams);
        next=(Button)findViewById(R.id.next);

    }
    public void next(View v){
        Intent intent = new Intent(this, GEx_2017_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View v) {
        Intent intent = new Intent(this, GCompreExams.class);
        startActivity(intent);
    }
}
