/*
 * Shows the 2004 comprehension passage in a full-screen text view and offers two click handlers:
 * next opens the first question screen of that exam and toexams returns to the exams list. mytxt
 * is a public static field, so the view it points to stays reachable after onCreate assigns it.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2004 extends AppCompatActivity {
   Button exams ,next;
   public static MyTextView mytxt;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2004);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);


    }
    public void next (View v)
    {
        Intent i = new Intent(this,Ex_2004_Qus_1.class);
        startActivity(i);
    }
    public void toexams(View v)
    {
        Intent i = new Intent(this,CompreExams.class);
        startActivity(i);
    }
}
