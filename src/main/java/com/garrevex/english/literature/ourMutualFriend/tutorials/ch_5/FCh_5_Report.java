/*
 * Builds the chapter 5 exercise report by summing ten integer results from the "OMF_exe"
 * preferences file: five multiple-choice keys Ch_5_MC_AN1 to Ch_5_MC_AN5 and five keys Ch5_D1 to
 * Ch5_D5. Each group total appears in its own row, coloured green when it equals 5 and red
 * otherwise. The combined percentage is displayed and saved back under Ch_ex_5.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

/**
 * Report page for Exercise
 */
public class FCh_5_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,perc,area1,area5,area4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 =(TextView) findViewById(R.id.scor1);
        score2 =(TextView) findViewById(R.id.scor2);
        score3 =(TextView) findViewById(R.id.scor3);
        score4 =(TextView) findViewById(R.id.scor4);
        score5 =(TextView) findViewById(R.id.scor5);
        marks1 =(TextView) findViewById(R.id.marks1);
        marks2 =(TextView) findViewById(R.id.marks2);
        marks3 =(TextView) findViewById(R.id.marks3);
        marks4 =(TextView) findViewById(R.id.marks4);
        marks5 =(TextView) findViewById(R.id.marks5);
        area1 =(TextView) findViewById(R.id.area1);
        area5 =(TextView) findViewById(R.id.area5);
        area4 =(TextView) findViewById(R.id.area4);
        perc =(TextView) findViewById(R.id.percentage);
        // Only rows 2 and 3 carry scores, each out of 5, while the labels for rows 1 and 5 and
        // areas 1, 4 and 5 are hidden.
        marks1.setVisibility(View.INVISIBLE);
        marks5.setVisibility(View.INVISIBLE);
        area1.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);
        marks2.setText("5");
        marks3.setText("5");
        area4.setVisibility(View.INVISIBLE);


        SharedPreferences myPrefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();

        // A missing key reads as 0, so an unattempted question counts as zero.
        int ans1 = myPrefs.getInt("Ch_5_MC_AN1",0);
        int ans2 = myPrefs.getInt("Ch_5_MC_AN2",0);
        int ans3 = myPrefs.getInt("Ch_5_MC_AN3",0);
        int ans4 = myPrefs.getInt("Ch_5_MC_AN4",0);
        int ans5 = myPrefs.getInt("Ch_5_MC_AN5",0);
        int dans1 = myPrefs.getInt("Ch5_D1",0);
        int dans2 = myPrefs.getInt("Ch5_D2",0);
        int dans3 = myPrefs.getInt("Ch5_D3",0);
        int dans4 = myPrefs.getInt("Ch5_D4",0);
        int dans5 = myPrefs.getInt("Ch5_D5",0);
        int mm = (ans1 + ans2 + ans3 + ans4 + ans5);
        int dd = (dans1 + dans2 + dans3 + dans4 + dans5);
        score2.setText(String.valueOf(mm));
        score3.setText(String.valueOf(dd));
        // A total of exactly 5 is green, and any other total is red.
        if(mm == 5)
            score2.setBackgroundColor(Color.GREEN);

        if(dd == 5)
            score3.setBackgroundColor(Color.GREEN);

        if(mm != 5){

            score2.setBackgroundColor(Color.RED);
        }
        if(dd != 5){

            score3.setBackgroundColor(Color.RED);
        }

        // The percentage covers all ten questions and is rounded to a whole number but kept as a
        // double. For example, mm 4 and dd 3 give 7 / 10.0 * 100 = 70.0, shown as "70.0 %" and
        // saved as the string "70.0".
        double p = Math.round((mm + dd) / 10.0 * 100.0);
        perc.setText(String.valueOf(p)+" %");
        editor.putString("Ch_ex_5", String.valueOf(p));
        editor.apply();
    }
    /**
     * Returns to the OMF_exe screen.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);

    }
}
