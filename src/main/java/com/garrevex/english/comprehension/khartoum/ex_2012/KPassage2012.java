/*
 * Shows the 2012 passage text and offers two exits: next opens the question screen KEx_2012_Qus_1,
 * and toexams returns to the KCompreExams screen. The text view is kept in a static field, so
 * other code can reach it while this screen exists.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;
import com.garrevex.english.model.MyTextView;

public class KPassage2012 extends AppCompatActivity {

    Button exams, next;
    public static MyTextView mytxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.ktmcompre_2012);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
        exams.setBackgroundResource(R.color.EX2012);
        next.setBackgroundResource(R.color.EX2012);
    }

    public void next(View v) {
        Intent intent = new Intent(this, KEx_2012_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View v) {
        startActivity(new Intent(this, KCompreExams.class));
    }
}
