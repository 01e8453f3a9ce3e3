/*
 * Shows the 2010 comprehension passage in a full-screen text view and offers two exits: next opens
 * the first question screen of that exam, and toexams returns to the exam list.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2010 extends AppCompatActivity {
    Button exams;
    Button next;
   /**
    * Static, so it holds the text view of the most recently created instance.
    */
   public static MyTextView mytxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2010);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);
    }
    /**
     * The View argument is unused; the method only launches the first 2010 question activity.
     */
    public void next(View v) {
        startActivity(new Intent(this, Ex_2010_Qus_1.class));
    }
    public void toexams(View v){
        startActivity(new Intent(this, CompreExams.class));
    }



}
