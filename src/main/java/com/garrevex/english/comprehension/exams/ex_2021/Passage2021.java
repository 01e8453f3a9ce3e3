/*
 * Shows the 2021 comprehension passage from a string resource in a full-screen MyTextView and
 * offers two ways out. next opens the first question screen, Ex_2021_Qus_1, and toexams opens an
 * exam list chosen by registration state.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;
import com.garrevex.english.model.MyTextView;

public class Passage2021 extends AppCompatActivity {
    public static MyTextView mytxt;
    Button exams , next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2021);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);
    }

    public void next(View view) {
        startActivity(new Intent(Passage2021.this, Ex_2021_Qus_1.class));
    }

    public void toexams(View view) {
        SharedPreferences shared = getSharedPreferences("Register", Context.MODE_PRIVATE);
        // The full CompreExams list opens only when the stored value is exactly "ok". A missing
        // key yields "0.0" and, like any other value, leads to CompreExams_Demo.
        String result = shared.getString("reg_main", "0.0");
        if(result.equals("ok"))
            startActivity(new Intent(this, CompreExams.class));
        else
            startActivity(new Intent(this, CompreExams_Demo.class));
    }

}
