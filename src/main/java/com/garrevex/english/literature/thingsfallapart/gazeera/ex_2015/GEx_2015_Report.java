/*
 * Builds the exam summary from the GThingsExams preferences. It reads three written-answer scores,
 * five multiple-choice scores and six further scores, each as an int that defaults to 0. Each page
 * total is shown against its fixed maximum of 3, 5 or 6, coloured green only at full marks and red
 * otherwise. The rounded overall percentage is displayed and saved back under GThingEx2015.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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

public class GEx_2015_Report extends AppCompatActivity {

    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView score1;
    TextView score2;
    TextView score3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 =  findViewById(R.id.scor1);
        score2 =  findViewById(R.id.scor2);
        score3 =  findViewById(R.id.scor3);
        marks1 =  findViewById(R.id.marks1);
        marks2 =  findViewById(R.id.marks2);
        marks3 =  findViewById(R.id.marks3);
        perc  =  findViewById(R.id.percentage);

        // Fixed maximum per page. The three sum to 14, the divisor used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences preferences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // A missing key counts as 0, so a page that was never answered scores 0.
        int q1 = preferences.getInt("EX2015_Q1", 0);
        int q2 = preferences.getInt("EX2015_Q2", 0);
        int q3 = preferences.getInt("EX2015_Q3", 0);

        int q_mc1 = preferences.getInt("EX2015_MC_AN1", 0);
        int q_mc2 = preferences.getInt("EX2015_MC_AN2", 0);
        int q_mc3 = preferences.getInt("EX2015_MC_AN3", 0);
        int q_mc4 = preferences.getInt("EX2015_MC_AN4", 0);
        int q_mc5 = preferences.getInt("EX2015_MC_AN5", 0);

        int d1 = preferences.getInt("EX2015_D1", 0);
        int d2 = preferences.getInt("EX2015_D2", 0);
        int d3 = preferences.getInt("EX2015_D3", 0);
        int d4 = preferences.getInt("EX2015_D4", 0);
        int d5 = preferences.getInt("EX2015_D5", 0);
        int d6 = preferences.getInt("EX2015_D6", 0);


        int page1 = q1 + q2 + q3;

        int page2 = q_mc1 + q_mc2 + q_mc3 + q_mc4 + q_mc5;

        int page3 = d1 + d2 + d3 + d4 + d5 + d6;

        score1.setText(String.valueOf(page1));
        score2.setText(String.valueOf(page2));
        score3.setText(String.valueOf(page3));

        if(page1==3)
            score1.setBackgroundColor(Color.GREEN);
        if(page2==5)
            score2.setBackgroundColor(Color.GREEN);
        if(page3==6)
            score3.setBackgroundColor(Color.GREEN);



        // Exactly one colour of each green/red pair applies, because each test here negates the
        // one above.
        if(page1!=3)
            score1.setBackgroundColor(Color.RED);
        if(page2!=5)
            score2.setBackgroundColor(Color.RED);
        if(page3!=6)
            score3.setBackgroundColor(Color.RED);

        // Example: 2 + 4 + 5 = 11, and 11 / 14 ≈ 0.7857. Times 100 this rounds to 79, and
        // String.valueOf on the double gives "79.0 %".
        double persent = ((double) (page1+page2+page3))/14;
        persent = Math.round(persent * 100);

        perc.setText(String.valueOf(persent) + " %");
        // Stored as the same decimal string that is displayed, for example "79.0".
        editor.putString("GThingEx2015", String.valueOf(persent));
        editor.apply();

    }

    public void toexams(View view) {
        startActivity(new Intent(this,GThingExams.class));
    }
}
