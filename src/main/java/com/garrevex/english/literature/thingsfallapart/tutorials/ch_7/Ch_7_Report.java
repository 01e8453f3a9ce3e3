/*
 * Builds the chapter 7 score report in onCreate. It reads per-item points from the ThingsCh
 * preferences (Ch_7_Qus_2 writes Ch7_Q4 to Ch7_Q6), sums them into five sections and shows each
 * sum beside a fixed maximum, green when the two are equal and red otherwise. It then shows the
 * overall percentage and stores it under Ch_ex_7. toexams only navigates to ThingExe.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_7_Report extends AppCompatActivity {
    TextView perc;
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;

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
        perc = (TextView) findViewById(R.id.percentage);

        // The fixed maxima 12+22+5+15+12 add up to 66, the same divisor used for the percentage.
        marks1.setText("12");
        marks2.setText("22");
        marks3.setText("5");
        marks4.setText("15");
        marks5.setText("12");

        SharedPreferences sp = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = sp.edit();

        // A missing key reads as 0, so items never attempted count as zero points.
        int a1 = sp.getInt("Ch7_Q1", 0);
        int a2 = sp.getInt("Ch7_Q2", 0);
        int a3 = sp.getInt("Ch7_Q3", 0);
        int a4 = sp.getInt("Ch7_Q4", 0);
        int a5 = sp.getInt("Ch7_Q5", 0);
        int a6 = sp.getInt("Ch7_Q6", 0);

        // Only AN1 to AN11 feed the multiple-choice sum q2.
        int an1 = sp.getInt("Ch_7_MC_AN1", 0);
        int an2 = sp.getInt("Ch_7_MC_AN2", 0);
        int an3 = sp.getInt("Ch_7_MC_AN3", 0);
        int an4 = sp.getInt("Ch_7_MC_AN4", 0);
        int an5 = sp.getInt("Ch_7_MC_AN5", 0);
        int an6 = sp.getInt("Ch_7_MC_AN6", 0);
        int an7 = sp.getInt("Ch_7_MC_AN7", 0);
        int an8 = sp.getInt("Ch_7_MC_AN8", 0);
        int an9 = sp.getInt("Ch_7_MC_AN9", 0);
        int an10 = sp.getInt("Ch_7_MC_AN10", 0);
        int an11 = sp.getInt("Ch_7_MC_AN11", 0);
        sp.getInt("Ch_7_MC_AN12", 0);
        sp.getInt("Ch_7_MC_AN13", 0);
        sp.getInt("Ch_7_MC_AN14", 0);
        sp.getInt("Ch_7_MC_AN15", 0);

        int d1 = sp.getInt("Ch7_D1", 0);
        int d2 = sp.getInt("Ch7_D2", 0);
        int d3 = sp.getInt("Ch7_D3", 0);
        int d4 = sp.getInt("Ch7_D4", 0);
        int d5 = sp.getInt("Ch7_D5", 0);

        int v1 = sp.getInt("Ch7_Voc1", 0);
        int v2 = sp.getInt("Ch7_Voc2", 0);
        int v3 = sp.getInt("Ch7_Voc3", 0);
        int v4 = sp.getInt("Ch7_Voc4", 0);
        int v5 = sp.getInt("Ch7_Voc5", 0);
        int v6 = sp.getInt("Ch7_Voc6", 0);
        int v7 = sp.getInt("Ch7_Voc7", 0);
        int v8 = sp.getInt("Ch7_Voc8", 0);
        int v9 = sp.getInt("Ch7_Voc9", 0);
        int v10 = sp.getInt("Ch7_Voc10", 0);
        int v11 = sp.getInt("Ch7_Voc11", 0);
        int v12 = sp.getInt("Ch7_Voc12", 0);
        int v13 = sp.getInt("Ch7_Voc13", 0);
        int v14 = sp.getInt("Ch7_Voc14", 0);
        int v15 = sp.getInt("Ch7_Voc15", 0);

        int tf1 = sp.getInt("Ch7_TF_1", 0);
        int tf2 = sp.getInt("Ch7_TF_2", 0);
        int tf3 = sp.getInt("Ch7_TF_3", 0);
        int tf4 = sp.getInt("Ch7_TF_4", 0);
        int tf5 = sp.getInt("Ch7_TF_5", 0);
        int tf6 = sp.getInt("Ch7_TF_6", 0);

        int q1 = a1 + a2 + a3 + a4 + a5 + a6;
        int q2 = an1 + an2 + an3 + an4 + an5 + an6 + an7 + an8 + an9 + an10 + an11;
        int q3 = d1+d2+d3+d4+d5;
        int q4 = v1+v2+v3+v4+v5+v6+v7+v8+v9+v10+v11+v12+v13+v14+v15;
        int q5 = tf1+tf2+tf3+tf4+tf5+tf6;

        score1.setText(String.valueOf(q1));
        score2.setText(String.valueOf(q2));
        score3.setText(String.valueOf(q3));
        score4.setText(String.valueOf(q4));
        score5.setText(String.valueOf(q5));

        // A section turns green only when its sum exactly equals the maximum shown beside it. The
        // matching != test below paints every other sum red, so each score gets exactly one
        // colour.
        if (q1 ==12){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (q2 ==22){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (q3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (q4==15){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (q5==12){
            score5.setBackgroundColor(Color.GREEN);
        }

        if (q1!=12){
            score1.setBackgroundColor(Color.RED);
        }
        if (q2!=22){
            score2.setBackgroundColor(Color.RED);
        }
        if (q3!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if (q4!=15){
            score4.setBackgroundColor(Color.RED);
        }
        if (q5!=12){
            score5.setBackgroundColor(Color.RED);
        }

        // total is a double, so the division keeps its fraction. For example, 40/66*100 = 60.606,
        // which rounds to 61 and is shown as "61.0 %" because the rounded long is held in a
        // double.
        double total = (q1+q2+q3+q4+q5);
        double result= total/66*100;
        double result_round = Math.round(result);

        perc.setText(String.valueOf(result_round) +" %");
        // The same rounded value is stored without the percent sign, as a string such as "61.0".
        editor.putString("Ch_ex_7" , String.valueOf(result_round));
        editor.apply();
    }

    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);

    }
}
