/*
 * Shows the 2019 comprehension passage full screen and offers two ways on: next opens the first
 * 2019 question screen, and toexams opens an exam list chosen by a stored registration flag.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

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

public class Passage2019 extends AppCompatActivity {

    /**
     * Static, so the passage view set in onCreate stays reachable from other classes until another
     * instance replaces it.
     */
    public static   MyTextView mytxt;
    Button next;
    Button exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt = findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.compre_2019);
        exams = findViewById(R.id.exams);
        next = findViewById(R.id.next);

    }

    public void next(View view) {
        Intent i = new Intent(this, Ex_2019_Qus_1.class);
        startActivity(i);
    }

    public void toexams(View view) {
        SharedPreferences sp =getSharedPreferences("Register", MODE_PRIVATE);
        // Only the exact string "ok" counts as registered. A missing key yields "0.0", so an
        // unregistered install gets the demo list.
        String is_reg=sp.getString("reg_main","0.0");
        if (is_reg.equals("ok")) {
            Intent i = new Intent(this, CompreExams.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this, CompreExams_Demo.class);
            startActivity(i);
        }
    }
}
