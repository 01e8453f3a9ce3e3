/*
 * Shows a passage from the string resource compre_2015 in a full-screen text view. It offers two
 * navigation handlers: next starts Ex_2015_Qus_1, and toexams starts CompreExams. Neither handler
 * closes this activity.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.model.MyTextView;

public class Passage2015 extends AppCompatActivity {

    /**
     * This field is public and static, so other classes can reach the passage view. It is
     * reassigned on every onCreate.
     */
    public static MyTextView mytxt;

    Button exams, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);

        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2015);

        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);


    }

    /**
     * Both handlers take a View, which is the signature that layout-declared onClick handlers
     * need.
     */
    public void next(View view) {
        Intent next = new Intent(this, Ex_2015_Qus_1.class);
        startActivity(next);
    }

    public void toexams(View view) {
        Intent exam = new Intent(this, CompreExams.class);
        startActivity(exam);
    }
}
