/*
 * Shows the results of the 2017 exam by reading per-item scores from the GThingsExams preferences,
 * where a missing key counts as 0. It sums them into three sections out of 3, 5 and 6 and colours
 * each section green only when it is full. It then shows an overall percentage and stores it under
 * GThingEx2017.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2017_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, perc;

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
        perc = findViewById(R.id.percentage);
        // Fixed section maximums; they add up to the 14 used as the divisor below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");
        SharedPreferences thingsExams = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thingsExams.edit();
        int exam2017_1 = thingsExams.getInt("EX2017_Q1", 0);
        int exam2017_2 = thingsExams.getInt("EX2017_Q2", 0);
        int exam2017_3 = thingsExams.getInt("EX2017_Q3", 0);
        int mcan1_gex2017 = thingsExams.getInt("EX2017_MC_AN1", 0);
        int mcan2_gex2017 = thingsExams.getInt("EX2017_MC_AN2", 0);
        int mcan3_gex2017 = thingsExams.getInt("EX2017_MC_AN3", 0);
        int mcan4_gex2017 = thingsExams.getInt("EX2017_MC_AN4", 0);
        int mcan5_gex2017 = thingsExams.getInt("EX2017_MC_AN5", 0);
        int d1_gex2017 = thingsExams.getInt("EX2017_D1", 0);
        int d2_gex2017 = thingsExams.getInt("EX2017_D2", 0);
        int d3_gex2017 = thingsExams.getInt("EX2017_D3", 0);
        int d4_gex2017 = thingsExams.getInt("EX2017_D4", 0);
        int d5_gex2017 = thingsExams.getInt("EX2017_D5", 0);
        int d6_gex2017 = thingsExams.getInt("EX2017_D6", 0);
        // Sections are the three short answers, five multiple-choice items and six D items.
        int a2017 = exam2017_1 + exam2017_2 + exam2017_3;
        int mcan = mcan1_gex2017 + mcan2_gex2017 + mcan3_gex2017 + mcan4_gex2017 + mcan5_gex2017;
        int dvalue = d1_gex2017 + d2_gex2017 + d3_gex2017 + d4_gex2017 + d5_gex2017 + d6_gex2017;
        score1.setText(String.valueOf(a2017));
        score2.setText(String.valueOf(mcan));
        score3.setText(String.valueOf(dvalue));
        // The paired checks are complementary, so each score ends with exactly one colour.
        if (a2017 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (mcan == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (dvalue == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (a2017 != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (mcan != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (dvalue != 6) {
            score3.setBackgroundColor(Color.RED);
        }
        // For example, 11 of 14 gives 78.57..., which rounds to 79 and is held as a double, so it
        // prints as "79.0 %".
        double a = a2017 + mcan + dvalue;
        double b = ((Math.round(((a / 14) * 100))));

        perc.setText(String.valueOf(b) + " %");
        // Stored as the same text that is shown, for example "79.0".
        editor.putString("GThingEx2017", String.valueOf(b));
        editor.apply();
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, GThingExams.class);
        startActivity(intent);
    }
}
