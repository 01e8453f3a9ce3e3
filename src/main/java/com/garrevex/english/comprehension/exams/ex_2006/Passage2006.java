/*
 * Shows the 2006 comprehension passage full screen, taken from the compre_2006 string. One button
 * handler opens the first question activity, Ex_2006_Qus_1, and another returns to the CompreExams
 * list.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2006 extends AppCompatActivity {
    Button next;
    Button exams;
    /**
     * This field is static, so every instance shares it, and it holds the text view bound by the
     * most recent onCreate.
     */
    public static MyTextView mytxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2006);
        exams =  findViewById(R.id.exams);
        next =  findViewById(R.id.next);
    }

    public void next(View view) {
        Intent intent =new Intent(this, Ex_2006_Qus_1.class);
        startActivity(intent);
    }

    public void toexams(View view) {
        Intent intent =new Intent(this, CompreExams.class);
        startActivity(intent);
    }
}
