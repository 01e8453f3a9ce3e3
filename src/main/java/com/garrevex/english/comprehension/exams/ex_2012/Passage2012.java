/*
 * Shows the 2012 comprehension passage and offers two ways out: one handler opens the first
 * question of that exam and the other returns to the exam list. The passage view is kept in a
 * public static field, so other classes can still reach it after onCreate.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2012 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams;
    Button next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt =findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2012);
        exams=findViewById(R.id.exams);
        next=findViewById(R.id.next);




    }


    /**
     * Both handlers take a View, which is the signature Android requires for a click handler named
     * in a layout file.
     */
    public void next(View view) {
        Intent it= new Intent(this, Ex_2012_Qus_1.class);
        startActivity(it);
    }

    public void toexams(View view) {
        Intent it= new Intent(this, CompreExams.class);
        startActivity(it);
    }
}
