/*
 * Shows the 2012 comprehension passage in a full-screen text view with two ways out: next opens
 * the first question screen, GEx_2012_Qus_1, and toexams goes to GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2012 extends AppCompatActivity {
    /**
     * Public and static, so other classes can reach the passage view; it refers to the view of
     * whichever instance ran onCreate last.
     */
    public static MyTextView mytxt;
    Button next, exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.gazcompre_2012);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
    }

    public void next(View view) {
        startActivity(new Intent(this, GEx_2012_Qus_1.class));
    }

    public void toexams(View view) {
        startActivity(new Intent(this, GCompreExams.class));
    }
}
