/*
 * Shows the 2018 comprehension passage full-screen and offers two exits: one to the first question
 * screen of that exam and one back to the exam list. The text view is kept in a public static
 * field, so the reference outlives this activity instance.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2018 extends AppCompatActivity {

    Button exams;
    Button next;
    public static MyTextView mytxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.compre_2018);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);

    }

    /**
     * The View parameter fits the signature Android uses for click handlers named in layout XML,
     * and the same holds for toexams.
     */
    public void next(View view) {
        Intent intent = new Intent(Passage2018.this, Ex_2018_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View view) {
        Intent intent = new Intent(Passage2018.this, CompreExams.class);
        startActivity(intent);
    }

}
