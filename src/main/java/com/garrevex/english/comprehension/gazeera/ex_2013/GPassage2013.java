/*
 * Shows the comprehension passage for one exam in a custom text view and lets the user go on to
 * the first question screen or open GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2013 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.gazcompre_2013);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);

    }

    /**
     * Public with a single View parameter, the signature Android needs for a handler named in a
     * layout's onClick attribute; each call stacks a new activity on top of this one.
     */
    public void next(View view) {
        Intent intent = new Intent(GPassage2013.this,GEx_2013_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View view) {
        Intent intent = new Intent(GPassage2013.this,GCompreExams.class);
        startActivity(intent);
    }
}
