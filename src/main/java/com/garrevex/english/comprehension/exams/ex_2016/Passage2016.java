/*
 * Shows the 2016 comprehension passage in a custom text view. The two click handlers move on: next
 * opens the first 2016 question and toexams returns to the exam list.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2016 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2016);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
    }

    /**
     * Takes a View so it can serve as a click handler; it opens Ex_2017_Qus_1 on top of this
     * screen.
     */
    public void next(View view) {
        Intent activity = new Intent(this, Ex_2016_Qus_1.class);
        startActivity(activity);
    }

    public void toexams(View view) {
        Intent activity = new Intent(this, CompreExams.class);
        startActivity(activity);
    }
}
