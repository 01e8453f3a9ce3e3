/*
 * Builds the 2016 exam report from values stored in the ThingsExams preferences under EX2016 keys;
 * Ex_2016_Qus writes EX2016_Q1 to Q3 as 0 or 1. onCreate sums three sections against maximums of
 * 3, 5 and 6, colours each section score green when full and red otherwise, and shows the overall
 * percentage. That percentage is also stored under ThEx2016.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2016_Report extends AppCompatActivity {
    TextView  score1, score2, score3, marks1, marks2, marks3, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        perc = (TextView) findViewById(R.id.percentage);


        // These are the section maximums. They are the same numbers the colour checks below
        // compare against, and they add up to the 14 used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences prefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A key that was never written reads as 0, so an unattempted part adds nothing to its
        // section.
        int ex2012_q1 = prefs.getInt("EX2016_Q1", 0);
        int ex2012_q2 = prefs.getInt("EX2016_Q2", 0);
        int ex2012_q3= prefs.getInt("EX2016_Q3", 0);

        int ex2012_mc1= prefs.getInt("EX2016_MC_AN1", 0);
        int ex2012_mc2 = prefs.getInt("EX2016_MC_AN2", 0);
        int ex2012_mc3 = prefs.getInt("EX2016_MC_AN3", 0);
        int ex2012_mc4 = prefs.getInt("EX2016_MC_AN4", 0);
        int ex2012_mc5 = prefs.getInt("EX2016_MC_AN5", 0);

        int ex2012_d1 = prefs.getInt("EX2016_D1", 0);
        int ex2012_d2 = prefs.getInt("EX2016_D2", 0);
        int ex2012_d3 = prefs.getInt("EX2016_D3", 0);
        int ex2012_d4 = prefs.getInt("EX2016_D4", 0);
        int ex2012_d5= prefs.getInt("EX2016_D5", 0);
        int ex2012_d6= prefs.getInt("EX2016_D6", 0);

        //Qus Summation
        int sum1 = ex2012_q1 +ex2012_q2 + ex2012_q3;
        int sum2 = ex2012_mc1 +ex2012_mc2 + ex2012_mc3+ ex2012_mc4 + ex2012_mc5;
        int sum3 = ex2012_d1+ex2012_d2+ ex2012_d3+ex2012_d4+ ex2012_d5 +ex2012_d6;

        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));

        // Each score is painted green only when it equals its section maximum. The matching red
        // test is its exact opposite, so each score gets exactly one colour.
        if (sum1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }if (sum2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }if (sum3 == 6){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (sum1 != 3){
            score1.setBackgroundColor(Color.RED);
        }if (sum2 != 5){
            score2.setBackgroundColor(Color.RED);
        }if (sum3 != 6){
            score3.setBackgroundColor(Color.RED);
        }

        double rawPercent = sum1+sum2+sum3;
        // For example, a total of 10 gives 10/14 × 100 ≈ 71.43, which rounds to 71 and is shown as
        // "71.0 %" because the rounded value is held in a double.
        double percent = Math.round((rawPercent / 14) * 100);
        perc.setText(String.valueOf(percent) +" "+"%");
        editor.putString("ThEx2016",String.valueOf(percent));
        editor.apply();
    }



    public void toexams (View view){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }


}
