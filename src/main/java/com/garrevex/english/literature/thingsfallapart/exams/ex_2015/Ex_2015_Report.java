/*
 * Builds the result page for the whole exam by reading every per-question 1-or-0 value from the
 * "ThingsExams" preferences, using 3 short-answer, 5 multiple-choice and 6 D keys. Any key not yet
 * written counts as 0. Each section total is shown next to its maximum, and the overall percentage
 * is shown and saved back as a string.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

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

public class Ex_2015_Report extends AppCompatActivity {

    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView perc;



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

        // These are the fixed maxima per section, and they add up to the 14 used for the
        // percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences settings = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        int q1=settings.getInt("EX2015_Q1",0);
        int q2=settings.getInt("EX2015_Q2",0);
        int q3=settings.getInt("EX2015_Q3",0);

        int mc1=settings.getInt("EX2015_MC_AN1",0);
        int mc2=settings.getInt("EX2015_MC_AN2",0);
        int mc3=settings.getInt("EX2015_MC_AN3",0);
        int mc4=settings.getInt("EX2015_MC_AN4",0);
        int mc5=settings.getInt("EX2015_MC_AN5",0);

        int d1=settings.getInt("EX2015_D1",0);
        int d2=settings.getInt("EX2015_D2",0);
        int d3=settings.getInt("EX2015_D3",0);
        int d4=settings.getInt("EX2015_D4",0);
        int d5=settings.getInt("EX2015_D5",0);
        int d6=settings.getInt("EX2015_D6",0);

        int section1 = q1+q2+q3;
        int section2 = mc1+mc2+mc3+mc4+mc5;
        int section3 = d1+d2+d3+d4+d5+d6;



        score1.setText(String.valueOf(section1));
        score2.setText(String.valueOf(section2));
        score3.setText(String.valueOf(section3));

        // Each section is green only at full marks and red otherwise, since the two checks are
        // mutually exclusive.
        if(section1==3) score1.setBackgroundColor(Color.GREEN);
        if(section2==5) score2.setBackgroundColor(Color.GREEN);
        if(section3==6) score3.setBackgroundColor(Color.GREEN);

        if(section1!=3) score1.setBackgroundColor(Color.RED);
        if(section2!=5) score2.setBackgroundColor(Color.RED);
        if(section3!=6) score3.setBackgroundColor(Color.RED);

        double all=section1+section2+section3;
        // For example, 10 of 14 gives 71.428…, which Math.round turns into 71; because it is
        // stored in a double, it is shown as "71.0 %".
        double percentage=Math.round((all/14)*100);

        perc.setText(String.valueOf(percentage)+" %");

        // The percentage is stored as text under "ThEx2015", so any reader must parse a string
        // such as "71.0".
        editor.putString("ThEx2015",String.valueOf(percentage));
        editor.apply();



    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));
    }
}
