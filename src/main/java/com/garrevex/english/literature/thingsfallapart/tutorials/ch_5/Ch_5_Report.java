/*
 * Builds the chapter 5 score report by summing stored marks from the "ThingsCh" preferences into
 * five section scores. Each score is shown next to a fixed maximum and coloured green on a full
 * score and red otherwise. The overall percentage is shown and saved under "Ch_ex_5". Keys never
 * written read as 0, so an unattempted section counts as zero.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_5_Report extends AppCompatActivity{

    TextView score1, score2, score3, score4, score5, perc;
    TextView marks1, marks2, marks3, marks4, marks5;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);
        marks5 = (TextView) findViewById(R.id.marks5);

        perc = (TextView) findViewById(R.id.percentage);

        // Fixed maximum per section; they add up to 34, the divisor used for the percentage below.
        marks1.setText("8");
        marks2.setText("10");
        marks3.setText("6");
        marks4.setText("10");
        marks5.setText("0");

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int Q1 = prefs.getInt("Ch5_Q1", 0);
        int Q2 = prefs.getInt("Ch5_Q2", 0);
        int Q3 = prefs.getInt("Ch5_Q3", 0);
        // Ch5_Q4 is the 0 or 2 written by Ch_5_Qus_2, adding to the first section's sum.
        int Q4 = prefs.getInt("Ch5_Q4", 0);

        int MC1 = prefs.getInt("Ch_5_MC_AN1", 0);
        int MC2 = prefs.getInt("Ch_5_MC_AN2", 0);
        int MC3 = prefs.getInt("Ch_5_MC_AN3", 0);
        int MC4 = prefs.getInt("Ch_5_MC_AN4", 0);
        int MC5 = prefs.getInt("Ch_5_MC_AN5", 0);

        int d1 = prefs.getInt("Ch5_D1", 0);
        int d2 = prefs.getInt("Ch5_D2", 0);
        int d3 = prefs.getInt("Ch5_D3", 0);
        int d4 = prefs.getInt("Ch5_D4", 0);
        int d5 = prefs.getInt("Ch5_D5", 0);
        int d6 = prefs.getInt("Ch5_D6", 0);

        int v1=prefs.getInt("Ch5_Voc1",0);
        int v2=prefs.getInt("Ch5_Voc2",0);
        int v3=prefs.getInt("Ch5_Voc3",0);
        int v4=prefs.getInt("Ch5_Voc4",0);
        int v5=prefs.getInt("Ch5_Voc5",0);
        int v6=prefs.getInt("Ch5_Voc6",0);
        int v7=prefs.getInt("Ch5_Voc7",0);
        int v8=prefs.getInt("Ch5_Voc8",0);
        int v9=prefs.getInt("Ch5_Voc9",0);
        int v10=prefs.getInt("Ch5_Voc10",0);

        int sc1, sc2, sc3, sc4, sc5;

        sc1 = Q1+Q2+Q3+Q4;
        sc2 = MC1+MC2+MC3+MC4+MC5;
        sc3 = d1+d2+d3+d4+d5+d6;
        sc4 = v1+v2+v3+v4+v5+v6+v7+v8+v9+v10;
        // No marks are read for the fifth section, so sc5 is always 0 and score5 always turns
        // green.
        sc5 = 0;

        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));
        score4.setText(String.valueOf(sc4));
        score5.setText(String.valueOf(sc5));

        // Scores are compared exactly against the maximums shown; the red checks below are the
        // complements, so each score ends with one colour.
        if(sc1==8)
            score1.setBackgroundColor(Color.GREEN);
        if(sc2==10)
            score2.setBackgroundColor(Color.GREEN);
        if(sc3==6)
            score3.setBackgroundColor(Color.GREEN);
        if(sc4==10)
            score4.setBackgroundColor(Color.GREEN);
        if(sc5==0)
            score5.setBackgroundColor(Color.GREEN);

        if(sc1!=8)
            score1.setBackgroundColor(Color.RED);
        if(sc2!=10)
            score2.setBackgroundColor(Color.RED);
        if(sc3!=6)
            score3.setBackgroundColor(Color.RED);
        if(sc4!=10)
            score4.setBackgroundColor(Color.RED);
        if(sc5!=0)
            score5.setBackgroundColor(Color.RED);

        // Percentage of the 34 available marks, rounded to a whole number: 17 marks gives 50.0,
        // shown as "50.0 %" because result is a double.
        double total=sc1+sc2+sc3+sc4+sc5;
        total/=34;
        total*=100;

        double result = Math.round(total);

        perc.setText(String.valueOf(result)+" %");

        // Stored as text so the chapter result can be read elsewhere; apply() writes to disk
        // asynchronously.
        editor.putString("Ch_ex_5", String.valueOf(result));

        editor.apply();
    }

    /**
     * Opens ThingExe.
     */
    public void toexams(View v){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

}
