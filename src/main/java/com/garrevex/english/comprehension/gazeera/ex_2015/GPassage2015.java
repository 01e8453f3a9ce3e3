/*
 * Shows the 2015 comprehension passage in the full-screen text view and offers two ways out: next
 * opens GEx_2015_Qus_1 and toexams returns to GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.model.MyTextView;

public class GPassage2015 extends AppCompatActivity {
    /**
     * Public and static, so other classes can reach the passage view once onCreate has assigned
     * it; before that it is null.
     */
    public static MyTextView mytxt;

    Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.gazcompre_2015);
        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);
    }

    public void next(View view) {
        Intent intent = new Intent(this, GEx_2015_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, GCompreExams.class);
        startActivity(intent);
    }
}
