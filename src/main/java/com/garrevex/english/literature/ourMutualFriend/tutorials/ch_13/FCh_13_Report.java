/*
 * Builds the chapter 13 results report from per-question values (1 or 0) in the "OMF_exe"
 * preferences written by the quiz screens. The values are summed into four section scores, and
 * each score turns green when it reaches its maximum and red otherwise. The overall percentage of
 * 21 possible marks is shown and written back as a string under "Ch_ex_13".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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

public class FCh_13_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5 ;
    TextView marks1, marks2, marks3, marks4, marks5 ;
    TextView area4,perc ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        area4 = (TextView) findViewById(R.id.area4);
        perc = (TextView) findViewById(R.id.percentage);


        // Maximum marks per section, which the colour checks below test against. Section four is
        // left unset.
        marks1.setText("3");
        marks2.setText("7");
        marks3.setText("5");

        marks5.setText("6");


        // The fourth section is hidden; score4 and marks4 are never filled.
        area4.setVisibility(View.INVISIBLE);
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A key that was never written reads as 0, so unanswered questions count as wrong.
        int q1 = sharedPreferences.getInt("Ch13_Q1", 0);
        int q2 = sharedPreferences.getInt("Ch13_Q2", 0);
        int q3 = sharedPreferences.getInt("Ch13_Q3", 0);
        int mc1 = sharedPreferences.getInt("Ch_13_MC_AN1", 0);
        int mc2 = sharedPreferences.getInt("Ch_13_MC_AN2", 0);
        int mc3 = sharedPreferences.getInt("Ch_13_MC_AN3", 0);
        int mc4 = sharedPreferences.getInt("Ch_13_MC_AN4", 0);
        int mc5 = sharedPreferences.getInt("Ch_13_MC_AN5", 0);
        int mc6 = sharedPreferences.getInt("Ch_13_MC_AN6", 0);
        int mc7 = sharedPreferences.getInt("Ch_13_MC_AN7", 0);
        int d1 = sharedPreferences.getInt("Ch13_D1", 0);
        int d2 = sharedPreferences.getInt("Ch13_D2", 0);
        int d3 = sharedPreferences.getInt("Ch13_D3", 0);
        int d4 = sharedPreferences.getInt("Ch13_D4", 0);
        int d5 = sharedPreferences.getInt("Ch13_D5", 0);
        int tf1 = sharedPreferences.getInt("Ch_13_TF_1", 0);
        int tf2 = sharedPreferences.getInt("Ch_13_TF_2", 0);
        int tf3 = sharedPreferences.getInt("Ch_13_TF_3", 0);
        int tf4 = sharedPreferences.getInt("Ch_13_TF_4", 0);
        int tf5 = sharedPreferences.getInt("Ch_13_TF_5", 0);
        int tf6 = sharedPreferences.getInt("Ch_13_TF_6", 0);
        // Each sum ranges from 0 to its section maximum: 3, 7, 5 and 6.
        int score1=q1+q2+q3;
        int score2=mc1+mc2+mc3+mc4+mc5+mc6+mc7;
        int score3=d1+d2+d3+d4+d5;
        int score5=tf1+tf2+tf3+tf4+tf5+tf6;

        this.score1.setText(String.valueOf(score1));
        this.score2.setText(String.valueOf(score2));
        this.score3.setText(String.valueOf(score3));
        this.score5.setText(String.valueOf(score5));

        // These checks and the != checks below are complementary, so each score view ends either
        // green or red.
        if (score1==3)
            this.score1.setBackgroundColor(Color.GREEN);
        if (score2==7)
            this.score2.setBackgroundColor(Color.GREEN);
        if (score3==5)
            this.score3.setBackgroundColor(Color.GREEN);
        if (score5==6)
            this.score5.setBackgroundColor(Color.GREEN);

        if (score1!=3)
            this.score1.setBackgroundColor(Color.RED);
        if (score2!=7)
            this.score2.setBackgroundColor(Color.RED);
        if (score3!=5)
            this.score3.setBackgroundColor(Color.RED);
        if (score5!=6)
            this.score5.setBackgroundColor(Color.RED);
        // 3+7+5+6 = 21 marks in total. For example, 15 gives 15/21*100 = 71.43, which rounds to 71
        // and is held as a double, so it displays as "71.0 %".
        double p1=score1+score2+score3+score5;
        double dd =Math.round((p1/21*100));

        perc.setText(String.valueOf(dd) +" %");

        // The same "71.0"-style string is written under "Ch_ex_13" in the shared preferences.
        editor.putString("Ch_ex_13", String.valueOf(dd));
        editor.apply();




    }
    /**
     * Returns to the OMF_exe exercise list.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(FCh_13_Report.this,OMF_exe.class));

    }
}
