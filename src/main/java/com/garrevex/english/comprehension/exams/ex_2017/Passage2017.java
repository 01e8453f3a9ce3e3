/*
 * Shows the 2017 comprehension passage from a string resource in a full-screen text view. Two
 * click handlers, wired in the layout, either open the first 2017 question screen or go back to
 * the exam list.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2017 extends AppCompatActivity {
    /**
     * Public static and reassigned on each onCreate, so it refers to the view of the most recently
     * created instance.
     */
    public static MyTextView mytxt;
    Button exams,next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt=findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2017);
        exams=findViewById(R.id.exams);
        next=findViewById(R.id.next);
    }

    public void next(View view) {
        startActivity(new Intent(Passage2017.this, Ex_2017_Qus_1.class));
    }

    public void toexams(View view) {
        startActivity(new Intent(Passage2017.this, CompreExams.class));
    }
}
