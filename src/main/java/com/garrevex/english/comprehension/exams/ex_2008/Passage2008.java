/*
 * Shows the 2008 comprehension passage text and offers two ways on: to the first 2008 question
 * screen or to the CompreExams screen.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2008 extends AppCompatActivity {
    /**
     * Static, so other classes can reach the passage view; it holds the view from the most recent
     * onCreate.
     */
    public static MyTextView mytxt;
    Button exams;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2008);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);

    }

    /**
     * Takes a View to match the click-handler signature and opens Ex_2008_Qus_1 on top of this
     * screen.
     */
    public void next(View v) {
        Intent intent = new Intent(this, Ex_2008_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View v) {
        Intent intent = new Intent(this, CompreExams.class);
        startActivity(intent);
    }

}
