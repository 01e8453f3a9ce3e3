/*
 * Holds the 2014 exam passage screen, which shows the passage text and leads either to the first
 * question, Ex_2014_Qus_1, or back to CompreExams.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2014 extends AppCompatActivity  {

    public static MyTextView mytxt;
    Button next,exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = (MyTextView) findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2014);

        exams = (Button) findViewById(R.id.exams);
        next = (Button) findViewById(R.id.next);

    }
    /**
     * next and toexams each take a View so they can act as click handlers. Each one starts its
     * screen without finishing this one, so this screen stays on the back stack.
     */
    public void next(View v){
        startActivity(new Intent(Passage2014.this, Ex_2014_Qus_1.class));
    }
    public void toexams(View v){
        startActivity(new Intent(Passage2014.this, CompreExams.class));
    }
}
