/*
 * Shows the 2014 exam report. It reads the per-item scores stored in the "ThingsExams"
 * preferences, sums them for each of the three key groups, and colours each sum green only at its
 * full mark. It also saves the rounded overall percentage back under "ThEx2014".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2014_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);

        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);

        perc=findViewById(R.id.percentage);

        // Fixed maximum marks: 3 for the EX2014_Q keys, 5 for EX2014_MC_AN and 6 for EX2014_D,
        // which makes 14 in total.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences sharedPreferences=getSharedPreferences("ThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        // Missing keys read as 0, so a group with nothing stored shows 0 on a red background.
        int EX2014_Q1=sharedPreferences.getInt("EX2014_Q1",0);
        int EX2014_Q2=sharedPreferences.getInt("EX2014_Q2",0);
        int EX2014_Q3=sharedPreferences.getInt("EX2014_Q3",0);

        int EX2014_MC_AN1=sharedPreferences.getInt("EX2014_MC_AN1",0);
        int EX2014_MC_AN2=sharedPreferences.getInt("EX2014_MC_AN2",0);
        int EX2014_MC_AN3=sharedPreferences.getInt("EX2014_MC_AN3",0);
        int EX2014_MC_AN4=sharedPreferences.getInt("EX2014_MC_AN4",0);
        int EX2014_MC_AN5=sharedPreferences.getInt("EX2014_MC_AN5",0);

        int EX2014_D1=sharedPreferences.getInt("EX2014_D1",0);
        int EX2014_D2=sharedPreferences.getInt("EX2014_D2",0);
        int EX2014_D3=sharedPreferences.getInt("EX2014_D3",0);
        int EX2014_D4=sharedPreferences.getInt("EX2014_D4",0);
        int EX2014_D5=sharedPreferences.getInt("EX2014_D5",0);
        int EX2014_D6=sharedPreferences.getInt("EX2014_D6",0);

        int scr1=EX2014_Q1+EX2014_Q2+EX2014_Q3;
        int scr2=EX2014_MC_AN1+EX2014_MC_AN2+EX2014_MC_AN3+EX2014_MC_AN4+EX2014_MC_AN5;
        int scr3=EX2014_D1+EX2014_D2+EX2014_D3+EX2014_D4+EX2014_D5+EX2014_D6;

        score1.setText(String.valueOf(scr1));
        score2.setText(String.valueOf(scr2));
        score3.setText(String.valueOf(scr3));

        // Each sum is compared with its maximum, and exactly one of the green or red branches
        // below applies to it.
        if(scr1==3){
            score1.setBackgroundColor(Color.GREEN);

        }
        if(scr2==5){
            score2.setBackgroundColor(Color.GREEN);

        }

        if(scr3==6){
            score3.setBackgroundColor(Color.GREEN);

        }

        if(scr1!=3){
            score1.setBackgroundColor(Color.RED);

        }
        if(scr2!=5){
            score2.setBackgroundColor(Color.RED);

        }

        if(scr3!=6){
            score3.setBackgroundColor(Color.RED);

        }

        // Divides by the 14 total marks. For example, 3+4+5=12 gives 85.71..., which rounds to 86
        // and is shown as "86.0 %" because the rounded long is held in a double.
        double percentage=((scr1+scr2+scr3)/14D)*100D;

        percentage=Math.round(percentage);

        perc.setText(String.valueOf(percentage)+" %");
        // The percentage is saved as that same text, for example "86.0", without the percent sign.
        editor.putString("ThEx2014",String.valueOf(percentage));
        editor.apply();

    }
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2014_Report.this, ThingExams.class);
        startActivity(intent);
    }
}
