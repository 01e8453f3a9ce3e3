/*
 * Builds this exam's score report from the "OMFExams" preferences. It sums three written-question
 * scores, five MC_AN scores and six D scores into part totals and shows each one against its
 * maximum of 3, 5 or 6. A part is coloured green only at full marks and red otherwise. The overall
 * percentage out of 14 points is shown and stored back under "Gaz_OMF_Ex2020".
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

public class Gaz_OMF_2020_Report extends AppCompatActivity {

    TextView score1, score2, score3, marks1, marks2, marks3, perc;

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

        // Maximums for each part; 3 + 5 + 6 = 14 is the percentage divisor below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");


        SharedPreferences settings = getSharedPreferences("OMFExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Missing keys read as 0, so a part that was never attempted scores zero.
        int q1=settings.getInt("Gaz_OMF_EX2020_Q1",0);
        int q2=settings.getInt("Gaz_OMF_EX2020_Q2",0);
        int q3=settings.getInt("Gaz_OMF_EX2020_Q3",0);

        int an1=settings.getInt("Gaz_OMF_EX2020_MC_AN1",0);
        int an2=settings.getInt("Gaz_OMF_EX2020_MC_AN2",0);
        int an3=settings.getInt("Gaz_OMF_EX2020_MC_AN3",0);
        int an4=settings.getInt("Gaz_OMF_EX2020_MC_AN4",0);
        int an5=settings.getInt("Gaz_OMF_EX2020_MC_AN5",0);

        int d1=settings.getInt("Gaz_OMF_EX2020_D1",0);
        int d2=settings.getInt("Gaz_OMF_EX2020_D2",0);
        int d3=settings.getInt("Gaz_OMF_EX2020_D3",0);
        int d4=settings.getInt("Gaz_OMF_EX2020_D4",0);
        int d5=settings.getInt("Gaz_OMF_EX2020_D5",0);
        int d6=settings.getInt("Gaz_OMF_EX2020_D6",0);


        int part1=q1+q2+q3;
        int part2=an1+an2+an3+an4+an5;
        int part3=d1+d2+d3+d4+d5+d6;




        score1.setText(String.valueOf(part1));
        score2.setText(String.valueOf(part2));
        score3.setText(String.valueOf(part3));

        // Each green test is paired with its opposite below, so every score ends either green or
        // red.
        if(part1==3)
            score1.setBackgroundColor(Color.GREEN);
        if(part2==5)
            score2.setBackgroundColor(Color.GREEN);
        if(part3==6)
            score3.setBackgroundColor(Color.GREEN);

        if(part1!=3)
            score1.setBackgroundColor(Color.RED);
        if(part2!=5)
            score2.setBackgroundColor(Color.RED);
        if(part3!=6)
            score3.setBackgroundColor(Color.RED);

        // g_total is a double, so the division below is not integer division. For 2 + 4 + 5 = 11,
        // 11 / 14 * 100 = 78.57…, which Math.round makes 79, and the double prints as "79.0 %".
        double g_total=(part1+part2+part3);

        double percentage=Math.round((g_total/(14))*100);

        perc.setText(String.valueOf(percentage)+" %");
        // Stored as the same string, for example "79.0".
        editor.putString("Gaz_OMF_Ex2020", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Uses the same "reg_main" routing as the question screen.
     */
    public void toexams(View v) {

        SharedPreferences settings = getSharedPreferences("Register", 0);
        String flag_txt = settings.getString("reg_main", "0.0");

        if (flag_txt.equals("ok")) {
            startActivity(new Intent(Gaz_OMF_2020_Report.this, Mock_OMF_2020.class));
        } else {
            startActivity(new Intent(Gaz_OMF_2020_Report.this, Mock_OMF_2020_Demo.class));
        }
    }
}
