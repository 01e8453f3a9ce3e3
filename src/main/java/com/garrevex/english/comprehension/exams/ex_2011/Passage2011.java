/*
 * Shows the 2011 comprehension passage, loaded from a string resource, in a full-screen text view
 * and offers two ways out: next(View) opens the first 2011 question screen and toexams(View) opens
 * the exam list. Both take a single View, the form Android needs for click handlers named in a
 * layout.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2011 extends AppCompatActivity {

    /**
     * Static, so it refers to the text view of whichever instance of this screen last ran
     * onCreate.
     */
    public static   MyTextView mytxt;

    Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2011);

        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);
    }
    public void next(View view){
        Intent nextEx = new Intent(Passage2011.this,Ex_2011_Qus_1.class);
        startActivity(nextEx);
    }

    public void toexams(View view){
        Intent i = new Intent(this, CompreExams.class);
        startActivity(i);
    }

}
