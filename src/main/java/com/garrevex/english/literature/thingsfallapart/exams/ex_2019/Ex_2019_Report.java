/*
 * Builds the 2019 exam report. It sums the per-item results stored in the "ThingsExams"
 * preferences: four blanks, five multiple-choice answers and six EX2019_D items. Each section's
 * score is shown beside its fixed maximum and coloured, and the overall percentage is written back
 * under "ThEx2019".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ThingsExamDemo;

public class Ex_2019_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=(TextView) findViewById(R.id.scor1);
        score2=(TextView) findViewById(R.id.scor2);
        score3=(TextView) findViewById(R.id.scor3);

        marks1=(TextView) findViewById(R.id.marks1);
        marks2=(TextView) findViewById(R.id.marks2);
        marks3=(TextView) findViewById(R.id.marks3);
        perc=(TextView) findViewById(R.id.percentage);

        // The maxima 4, 5 and 6 match the number of keys summed for each section below; together
        // they give the divisor 15.
        marks1.setText("4");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences preferences = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // A key never written reads as 0, so a section not yet taken scores 0.
        int s1 = preferences.getInt("EX2019_Q1",0);
        int s2 = preferences.getInt("EX2019_Q2",0);
        int s3 = preferences.getInt("EX2019_Q3",0);
        int s4 = preferences.getInt("EX2019_Q4",0);

        //-------------------------------------mcq questions-----------------------------------
        int m1 = preferences.getInt("EX2019_MC_AN1",0);
        int m2 = preferences.getInt("EX2019_MC_AN2",0);
        int m3 = preferences.getInt("EX2019_MC_AN3",0);
        int m4 = preferences.getInt("EX2019_MC_AN4",0);
        int m5 = preferences.getInt("EX2019_MC_AN5",0);

        int d1 = preferences.getInt("EX2019_D1",0);
        int d2 = preferences.getInt("EX2019_D2",0);
        int d3 = preferences.getInt("EX2019_D3",0);
        int d4 = preferences.getInt("EX2019_D4",0);
        int d5 = preferences.getInt("EX2019_D5",0);
        int d6 = preferences.getInt("EX2019_D6",0);


        int score_1 = s1+s2+s3+s4;
        int score_2 = m1+m2+m3+m4+m5;
        int score_3 = d1+d2+d3+d4+d5+d6;

        score1.setText(String.valueOf(score_1));
        score2.setText(String.valueOf(score_2));
        score3.setText(String.valueOf(score_3));

        // A section turns green only at full marks; any other score is red.
        if (score_1 == 4){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (score_2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (score_3 == 6){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (score_1 != 4){
            score1.setBackgroundColor(Color.RED);
        }
        if (score_2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (score_3 != 6){
            score3.setBackgroundColor(Color.RED);
        }

        // Example: 4+3+5 = 12, 12/15*100 = 80, so the text reads "80.0 %". Math.round yields a
        // whole number that is then held in a double.
        double total_perc = score_1+score_2+score_3;
        double percentage= Math.round((total_perc/15)*100);
        perc.setText(percentage+" %");


        // The percentage is stored as text in its double form, such as "80.0".
        editor.putString("ThEx2019", String.valueOf(percentage));
        editor.apply();
    }

    public void toexams(View view) {
        // The destination depends on the static ThingsFallApart.reg_TFA: "GoToMain" opens
        // ThingExams, and any other value opens ThingsExamDemo.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")){
            startActivity(new Intent(this, ThingExams.class));
        }

        else {
            startActivity(new Intent(this, ThingsExamDemo.class));
        }
    }
}
