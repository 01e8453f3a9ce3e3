/*
 * Displays the compre_2013 string resource in a full-screen MyTextView and offers two navigation
 * handlers: next opens Ex_2013_Qus_1 and toexams opens CompreExams.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2013 extends AppCompatActivity {

    /**
     * Because this field is static, it holds the view from whichever instance ran onCreate most
     * recently.
     */
    public static MyTextView mytxt;
    Button exams;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);

        mytxt.setText(R.string.compre_2013);

        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);

    }

    public void next(View v){
        Intent Qus_1 = new Intent(this,Ex_2013_Qus_1.class);
        startActivity(Qus_1);
    }

    public void toexams(View v){
        Intent Exams = new Intent(this, CompreExams.class);
        startActivity(Exams);
    }
    }
