/*
 * Builds the exam report from the GThingsExams preferences by summing three written-question keys,
 * five multiple-choice keys and six D keys. Each section is coloured green at its full mark of 3,
 * 5 or 6 and red otherwise. The overall percentage out of 14 is shown and saved under
 * GThingEx2012.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2012_Report extends AppCompatActivity {
    TextView score1, score2, score3;
    TextView marks1, marks2, marks3;
    TextView perc;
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
        perc = (TextView)findViewById(R.id.percentage);

        // The maximum mark of each section, matching the full-mark tests below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();



        // Missing keys default to 0, so an unattempted section counts as zero.
        int Q1 = prefs.getInt("EX2012_Q1", 0);
        int Q2 = prefs.getInt("EX2012_Q2", 0);
        int Q3 = prefs.getInt("EX2012_Q3",0);
        int MC11 = prefs.getInt("EX2012_MC_AN1",0);
        int MC12 = prefs.getInt("EX2012_MC_AN2",0);
        int MC13 = prefs.getInt("EX2012_MC_AN3",0);
        int MC14 = prefs.getInt("EX2012_MC_AN4",0);
        int MC15 = prefs.getInt("EX2012_MC_AN5",0);
        int t1 = prefs.getInt("EX2012_D1",0);
        int t2 = prefs.getInt("EX2012_D2",0);
        int t3 = prefs.getInt("EX2012_D3",0);
        int t4 = prefs.getInt("EX2012_D4",0);
        int t5 = prefs.getInt("EX2012_D5",0);
        int t6 = prefs.getInt("EX2012_D6",0);
        int S1 = Q1+Q2+Q3;
        int S2 = MC11+MC12+MC13+MC14+MC15;
        int S3 = t1+t2+t3+t4+t5+t6;

        score1.setText(String.valueOf(S1));
        score2.setText(String.valueOf(S2));
        score3.setText(String.valueOf(S3));

        if(S1==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (S2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(S3==6){
            score3.setBackgroundColor(Color.GREEN);
        }
        // These tests are the negations of the ones above, so each score gets exactly one colour.
        if(S1!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if (S2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if(S3!=6){
            score3.setBackgroundColor(Color.RED);
        }

        // The total is out of 14 (3+5+6); for example 11 gives 78.57, rounded to 79, and since the
        // rounded value is held as a double it shows as 79.0 %.
        double total = (double)(S1+S2+S3);
        double average = Math.round(total/14*100);
        perc.setText(String.valueOf(average) + " %");
        // The percentage is stored as a string under GThingEx2012.
        editor.putString("GThingEx2012",String.valueOf(average));
        editor.apply();

    }

    public  void toexams(View view){
        Intent intent = new Intent(this,GThingExams.class);
        startActivity(intent);
    }

}
