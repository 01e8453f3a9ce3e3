/*
 * Builds the score report for this exam from the per-question 0/1 values that the three exam
 * sections stored in the "ThingsExams" preferences. Missing keys count as 0. It shows each
 * section's sum next to its maximum and paints it green only on full marks. It then saves the
 * overall percentage as a string under "ThEx2013".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2013_Report extends AppCompatActivity {
TextView score1,score2,score3,marks1,marks2,marks3,perc;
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

        // Maximum marks per section, matching the number of keys summed below: 3 written, 5
        // multiple choice and 6 in the last section, 14 in total.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        final SharedPreferences examresult = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = examresult.edit();

        final int score_q1 = examresult.getInt("EX2013_Q1", 0);
        final int score_q2 = examresult.getInt("EX2013_Q2", 0);
        final int score_q3 = examresult.getInt("EX2013_Q3", 0);

        final int score_mc1 = examresult.getInt("EX2013_MC_AN1", 0);
        final int score_mc2 = examresult.getInt("EX2013_MC_AN2", 0);
        final int score_mc3 = examresult.getInt("EX2013_MC_AN3", 0);
        final int score_mc4 = examresult.getInt("EX2013_MC_AN4", 0);
        final int score_mc5 = examresult.getInt("EX2013_MC_AN5", 0);

        final int score_d1 = examresult.getInt("EX2013_D1", 0);
        final int score_d2 = examresult.getInt("EX2013_D2", 0);
        final int score_d3 = examresult.getInt("EX2013_D3", 0);
        final int score_d4 = examresult.getInt("EX2013_D4", 0);
        final int score_d5 = examresult.getInt("EX2013_D5", 0);
        final int score_d6 = examresult.getInt("EX2013_D6", 0);



        int section1 = score_q1+score_q2+score_q3;
        int section2 = score_mc1+score_mc2+score_mc3+score_mc4+score_mc5;
        int section3 = score_d1+score_d2+score_d3+score_d4+score_d5+score_d6;


        score1.setText(String.valueOf(section1));
        score2.setText(String.valueOf(section2));
        score3.setText(String.valueOf(section3));

        // The equality and inequality tests are exact opposites, so each score gets exactly one
        // colour.
        if(section1==3)
        {
            score1.setBackgroundColor(Color.GREEN);
        }
        if(section2==5)
        {
            score2.setBackgroundColor(Color.GREEN);
        }
        if(section3==6)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(section1!=3)
        {
            score1.setBackgroundColor(Color.RED);
        }
        if(section2!=5)
        {
            score2.setBackgroundColor(Color.RED);
        }
        if(section3!=6)
        {
            score3.setBackgroundColor(Color.RED);
        }

        // Whole-number percentage kept as a double. For example, 2+5+4 = 11 gives 11/14 = 0.7857,
        // times 100 is 78.57, rounded to 79, displayed as "79.0 %".
        double percentage = Math.round(((double)((double)(section1+section2+section3)/(double)(14)))*100);

        perc.setText(String.valueOf(percentage)+" %");
        // The stored string carries the same ".0" form as the displayed value.
        editor.putString("ThEx2013", String.valueOf(percentage));
        editor.apply();
    }


    public void toexams(View view)
    {
        Intent intent = new Intent(Ex_2013_Report.this, ThingExams.class);
        startActivity(intent);

    }
}
