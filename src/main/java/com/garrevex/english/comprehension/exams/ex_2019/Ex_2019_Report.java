/*
 * Builds the final report for the 2019 comprehension exam from the per-question scores that the
 * exam steps stored in the "CompreExams" preferences. It adds the keys into three area totals,
 * colours each total green only at its full mark, and shows a percentage out of 25 that is also
 * saved for later use. Its button goes to the full or demo exam list depending on a registration
 * flag in a separate preferences file.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;

public class Ex_2019_Report extends AppCompatActivity {
    TextView perc, area3, score1, score2, score3, marks1, marks2, marks3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);
        // Full marks per area are 5, 14 and 6 (25 in all); note that the second row holds the
        // CMUCH keys and the third row the true/false keys.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("6");
        SharedPreferences f = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor e = f.edit();
        // Keys that were never written, for example for a step the user skipped, read as 0.
        int a1 = f.getInt("2019_Q1", 0);
        int a2 = f.getInt("2019_Q2", 0);
        int a3 = f.getInt("2019_Q3", 0);
        int a4 = f.getInt("2019_Q4", 0);
        int a5 = f.getInt("2019_Q5", 0);
        int b1 = f.getInt("2019_TF_1", 0);
        int b2 = f.getInt("2019_TF_2", 0);
        int b3 = f.getInt("2019_TF_3", 0);
        int c1 = f.getInt("2019_CMUCH_1", 0);
        int c2 = f.getInt("2019_CMUCH_2", 0);
        int c3 = f.getInt("2019_CMUCH_3", 0);
        int c4 = f.getInt("2019_CMUCH_4", 0);
        int c5 = f.getInt("2019_CMUCH_5", 0);
        int c6 = f.getInt("2019_CMUCH_6", 0);
        int c7 = f.getInt("2019_CMUCH_7", 0);
        int area_1Mark = a1 + a2 + a3 + a4 + a5;
        int area_3Mark = b1 + b2 + b3;
        int area_2Mark = c1 + c2 + c3 + c4 + c5 + c6 + c7;
        score1.setText(String.valueOf(area_1Mark));
        score2.setText(String.valueOf(area_2Mark));
        score3.setText(String.valueOf(area_3Mark));
        // Each area is green only when it equals its exact full mark; any other value, including a
        // higher one, is red.
        if (area_1Mark == 5) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (area_3Mark == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (area_2Mark == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (area_1Mark != 5) {
            score1.setBackgroundColor(Color.RED);
        }
        if (area_3Mark != 6) {
            score3.setBackgroundColor(Color.RED);
        }
        if (area_2Mark != 14) {
            score2.setBackgroundColor(Color.RED);
        }


        int total = area_1Mark + area_3Mark + area_2Mark;
        // Math.round returns a whole number that is then held as a double, so 20 points gives 20 /
        // 25 * 100 = 80, shown as "80.0 %".
        double percentage = Math.round((double)total / 25 * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is saved as a string under "ComprEx2019", in the same text form as shown
        // on screen.
        e.putString("ComprEx2019",String.valueOf(percentage));
        e.apply();
    }

    public void toexams(View view) {
        SharedPreferences f = getSharedPreferences("Register", MODE_PRIVATE);
        // The default "0.0" applies when no registration value was ever saved, so anything other
        // than "ok" opens the demo exam list.
        String db = f.getString("reg_main", "0.0");
        if (db.equals("ok")) {
            Intent i = new Intent(this, CompreExams.class);
            startActivity(i);
        } else {
            Intent j = new Intent(this, CompreExams_Demo.class);
            startActivity(j);
        }
    }
}
