/*
 * Shows the 2007 comprehension passage full-screen from a string resource and offers two ways out:
 * next opens the first 2007 question screen, and toexams goes back to the exam list screen.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2007 extends AppCompatActivity {

    Button exams, next;
    /**
     * Static, so other classes can reach the passage view; each onCreate replaces it with the new
     * view.
     */
    public static MyTextView mytxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passage);

        mytxt = findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.compre_2007);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);


    }

    public void next(View view) {
        Intent i = new Intent(this, Ex_2007_Qus_1.class);
        startActivity(i);

    }

    public void toexams(View view) {
        Intent i = new Intent(this, CompreExams.class);
        startActivity(i);
    }
}
