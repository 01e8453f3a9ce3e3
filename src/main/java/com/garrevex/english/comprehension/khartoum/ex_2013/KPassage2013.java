/*
 * Shows the reading passage for this exam in a MyTextView and colours the two buttons. next opens
 * the first question screen, KEx_2013_Qus_1, and toexams goes back to the KCompreExams list.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;
import com.garrevex.english.model.MyTextView;

public class KPassage2013 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams, next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.ktmcompre_2013);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
        exams.setBackgroundResource(R.color.EX2013);
        next.setBackgroundResource(R.color.EX2013);
    }

    /**
     * Moves to the questions; this screen stays on the back stack, so returning from
     * KEx_2013_Qus_1 shows the passage again.
     */
    public void next(View view) {
        startActivity(new Intent(KPassage2013.this , KEx_2013_Qus_1.class));
    }


    public void toexams(View view) {
        startActivity(new Intent(KPassage2013.this , KCompreExams.class));
    }
}
