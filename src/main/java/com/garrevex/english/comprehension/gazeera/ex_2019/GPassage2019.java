/*
 * Shows the full 2019 reading passage from a string resource in a custom text view and offers two
 * ways on. next opens the first question page, GEx_2019_Qus_1, and toexams opens an exam list. The
 * list depends on the Register preferences: only a reg_main value of exactly ok opens
 * GCompreExams. Anything else, including a missing key read as the default 0.0, opens
 * GCompreExams_Demo.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.comprehension.gazeera.GCompreExams_Demo;
import com.garrevex.english.model.MyTextView;

public class GPassage2019 extends AppCompatActivity {

    Button exams;
    Button next;

    /**
     * Static, so other classes can reach the passage view without holding an instance of this
     * activity.
     */
    public static MyTextView mytxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passage);
        mytxt=findViewById(R.id.fullscreen_content);
        mytxt.setText(R.string.gazcompre_2019);
        exams=findViewById(R.id.exams);
        next=findViewById(R.id.next);

    }

    public void next(View view) {
        Intent s = new Intent(this, GEx_2019_Qus_1.class);
        startActivity(s);
    }

    public void toexams(View view) {

        SharedPreferences pr2 = getSharedPreferences("Register", 0);

        String OK = pr2.getString("reg_main", "0.0");

        if (OK.equals("ok")) {
            Intent sa = new Intent(this, GCompreExams.class);
            startActivity(sa);
        } else {
            Intent sa = new Intent(this, GCompreExams_Demo.class);
            startActivity(sa);
        }
    }
    }
