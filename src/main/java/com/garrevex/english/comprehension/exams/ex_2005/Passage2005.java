/*
 * Shows the 2005 comprehension passage from a string resource in a full-screen MyTextView and
 * offers two ways on: next starts the questions at Ex_2005_Qus_1, and toexams goes to the
 * CompreExams screen.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2005 extends AppCompatActivity
{


    Button next, exams;
    /**
     * Static, so the passage view can be reached from other classes while this activity is alive,
     * not just from its own methods.
     */
    public static MyTextView mytxt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2005);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);

    }

    public void next(View view)
    {
        Intent qus1 = new Intent(Passage2005.this, Ex_2005_Qus_1.class);
        startActivity(qus1);
    }


    public void toexams(View view)
    {
        Intent exams = new Intent(Passage2005.this, CompreExams.class);
        startActivity(exams);
    }

}
