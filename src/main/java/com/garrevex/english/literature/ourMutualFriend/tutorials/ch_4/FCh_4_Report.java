/*
 * Builds the chapter 4 score report from per-item 0/1 marks in the "OMF_exe" preferences, such as
 * the Ch4_Q keys FCh_4_Qus_1 writes. onCreate sums four groups of keys and shows each sum next to
 * its fixed maximum, green when full and red otherwise. It then shows the overall percentage and
 * stores it under "Ch_ex_4".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_4_Report extends AppCompatActivity {
TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area4,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);

        area4 = findViewById(R.id.area4);

        perc = findViewById(R.id.percentage);

        // Maximum per section, equal to the number of keys summed for it; the fourth slot has no
        // keys, and its area is hidden below.
        marks1.setText("3");
        marks2.setText("10");
        marks3.setText("5");

        marks5.setText("6");

        area4.setVisibility(View.INVISIBLE);


        SharedPreferences mPrefs = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor ed = mPrefs.edit();

        // A key that was never written, such as one from a section not yet taken, counts as 0.
        int Ch4_Q1 = mPrefs.getInt("Ch4_Q1", 0);
        int Ch4_Q2 = mPrefs.getInt("Ch4_Q2", 0);
        int Ch4_Q3 = mPrefs.getInt("Ch4_Q3", 0);

        int Ch_4_MC_AN1 = mPrefs.getInt("Ch_4_MC_AN1", 0);
        int Ch_4_MC_AN2 = mPrefs.getInt("Ch_4_MC_AN2", 0);
        int Ch_4_MC_AN3 = mPrefs.getInt("Ch_4_MC_AN3", 0);
        int Ch_4_MC_AN4 = mPrefs.getInt("Ch_4_MC_AN4", 0);
        int Ch_4_MC_AN5 = mPrefs.getInt("Ch_4_MC_AN5", 0);
        int Ch_4_MC_AN6 = mPrefs.getInt("Ch_4_MC_AN6", 0);
        int Ch_4_MC_AN7 = mPrefs.getInt("Ch_4_MC_AN7", 0);
        int Ch_4_MC_AN8 = mPrefs.getInt("Ch_4_MC_AN8", 0);
        int Ch_4_MC_AN9 = mPrefs.getInt("Ch_4_MC_AN9", 0);
        int Ch_4_MC_AN10 = mPrefs.getInt("Ch_4_MC_AN10", 0);

        int Ch4_D1 = mPrefs.getInt("Ch4_D1", 0);
        int Ch4_D2 = mPrefs.getInt("Ch4_D2", 0);
        int Ch4_D3= mPrefs.getInt("Ch4_D3", 0);
        int Ch4_D4 = mPrefs.getInt("Ch4_D4", 0);
        int Ch4_D5 = mPrefs.getInt("Ch4_D5", 0);

        int Ch_4_TF_1= mPrefs.getInt("Ch_4_TF_1", 0);
        int Ch_4_TF_2= mPrefs.getInt("Ch_4_TF_2", 0);
        int Ch_4_TF_3= mPrefs.getInt("Ch_4_TF_3", 0);
        int Ch_4_TF_4 = mPrefs.getInt("Ch_4_TF_4", 0);
        int Ch_4_TF_5 = mPrefs.getInt("Ch_4_TF_5", 0);
        int Ch_4_TF_6 = mPrefs.getInt("Ch_4_TF_6", 0);

        int Q1 = Ch4_Q1 + Ch4_Q2 + Ch4_Q3;
        int Q2 = Ch_4_MC_AN1 + Ch_4_MC_AN2 + Ch_4_MC_AN3 + Ch_4_MC_AN4 + Ch_4_MC_AN5 + Ch_4_MC_AN6 + Ch_4_MC_AN7 + Ch_4_MC_AN8 + Ch_4_MC_AN9 + Ch_4_MC_AN10;
        int Q3 = Ch4_D1 + Ch4_D2 + Ch4_D3 + Ch4_D4 + Ch4_D5 ;
        int Q5 = Ch_4_TF_1 + Ch_4_TF_2 + Ch_4_TF_3 + Ch_4_TF_4 + Ch_4_TF_5 + Ch_4_TF_6 ;

        score1.setText(String.valueOf(Q1));
        score2.setText(String.valueOf(Q2));
        score3.setText(String.valueOf(Q3));
        score5.setText(String.valueOf(Q5));

        // Only a full score turns green; the matching != checks below paint every other score red.
        if (Q1 == 3){score1.setBackgroundColor(Color.GREEN);}
        if (Q2 == 10){score2.setBackgroundColor(Color.GREEN);}
        if (Q3 == 5){score3.setBackgroundColor(Color.GREEN);}
        if (Q5 == 6){score5.setBackgroundColor(Color.GREEN);}

        if (Q1 != 3){score1.setBackgroundColor(Color.RED);}
        if (Q2 != 10){score2.setBackgroundColor(Color.RED);}
        if (Q3 != 5){score3.setBackgroundColor(Color.RED);}
        if (Q5 != 6){score5.setBackgroundColor(Color.RED);}


        // Out of 24 = 3 + 10 + 5 + 6; e.g. 18 correct gives 0.75, rounded to 75. Math.round's long
        // is held in a double, so the text reads "75.0 %".
        double sumper = Q1 + Q2 + Q3 + Q5 ;
        double totalper =  24 ;
        double average = Math.round((sumper / totalper)*100);

        perc.setText(String.valueOf(average) +" %");


        // The percentage is stored as that same string, e.g. "75.0".
        ed.putString("Ch_ex_4", String.valueOf(average));
        ed.apply();
    }

    /**
     * Click handler that opens the OMF_exe screen.
     */
    public void toexams(View v){
        startActivity(new Intent(this, OMF_exe.class));
    }
}
