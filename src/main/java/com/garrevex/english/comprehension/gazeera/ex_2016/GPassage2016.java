/*
 * Shows a reading passage in a full-screen text view and offers two click handlers. One opens the
 * first 2016 question screen and the other returns to the exam list.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2016 extends AppCompatActivity {

    /**
     * This field is static, so other classes can reach the passage view after this screen is
     * created. Each run of onCreate replaces it.
     */
    public static MyTextView mytxt;
    Button next, exams;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.gazcompre_2016);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);
    }

    public void next(View v) {
        Intent i = new Intent(GPassage2016.this, GEx_2016_Qus_1.class);
        startActivity(i);
    }

    public void toexams(View v) {
        Intent i = new Intent(GPassage2016.this, GCompreExams.class);
        startActivity(i);
    }
}
