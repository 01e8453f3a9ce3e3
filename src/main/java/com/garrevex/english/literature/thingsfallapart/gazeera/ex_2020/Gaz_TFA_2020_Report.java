/*
 * Builds the score report for this exam from the "TFAExams" preferences. It reads three
 * written-answer scores, five MC_AN scores and six D scores, sums each section, and shows each sum
 * beside its fixed maximum, green when full and red otherwise. The overall percentage out of 14 is
 * displayed and stored back under "Gaz_TFA_Ex2020", and toexams() then leads to a mock exam list
 * chosen by registration state.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020_Demo;

public class Gaz_TFA_2020_Report extends AppCompatActivity {

    //scores
        TextView score1, score2, score3;
        //marks of each section
        TextView marks1, marks2, marks3;
        //percentage
        TextView perc;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.thingsexamreport);

            //declare RL1
            score1 = findViewById(R.id.scor1);
            score2 = findViewById(R.id.scor2);
            score3 = findViewById(R.id.scor3);

            //declare RL2
            marks1 = findViewById(R.id.marks1);
            marks2 = findViewById(R.id.marks2);
            marks3 = findViewById(R.id.marks3);

            //percentage
            perc = findViewById(R.id.percentage);


            // Section maximums of 3, 5 and 6 match the number of keys read for each part, and
            // together give the 14 used in the percentage.
            marks1.setText("3");
            marks2.setText("5");
            marks3.setText("6");

            // Keys never written read as 0, so an unanswered part counts as no marks.
            SharedPreferences prefs = getSharedPreferences("TFAExams",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            //1st part
            int Q1Result = prefs.getInt("Gaz_TFA_2020_Q1", 0);
            int Q2Result = prefs.getInt("Gaz_TFA_2020_Q2", 0);
            int Q3Result = prefs.getInt("Gaz_TFA_2020_Q3", 0);

            //2nd part
            int MC1Result = prefs.getInt("Gaz_TFA_2020_MC_AN1", 0);
            int MC2Result = prefs.getInt("Gaz_TFA_2020_MC_AN2", 0);
            int MC3Result = prefs.getInt("Gaz_TFA_2020_MC_AN3", 0);
            int MC4Result = prefs.getInt("Gaz_TFA_2020_MC_AN4", 0);
            int MC5Result = prefs.getInt("Gaz_TFA_2020_MC_AN5", 0);

            //3rd part
            int D1Result = prefs.getInt("Gaz_TFA_2020_D1", 0);
            int D2Result = prefs.getInt("Gaz_TFA_2020_D2", 0);
            int D3Result = prefs.getInt("Gaz_TFA_2020_D3", 0);
            int D4Result = prefs.getInt("Gaz_TFA_2020_D4", 0);
            int D5Result = prefs.getInt("Gaz_TFA_2020_D5", 0);
            int D6Result = prefs.getInt("Gaz_TFA_2020_D6", 0);


            //add all results
            int tot1 = 0;
            tot1 = Q1Result + Q2Result + Q3Result;

            int tot2 = 0;
            tot2 = MC1Result + MC2Result + MC3Result + MC4Result + MC5Result;

            int tot3 = 0;
            tot3 = D1Result + D2Result + D3Result + D4Result + D5Result + D6Result;

            score1.setText(String.valueOf(tot1));
            score2.setText(String.valueOf(tot2));
            score3.setText(String.valueOf(tot3));

            // Each section turns green only at its full mark; the matching != check below turns
            // every other total red, so exactly one color applies.
            if (tot1 == 3){
                score1.setBackgroundColor(Color.GREEN);
            }
            if (tot2 == 5){
                score2.setBackgroundColor(Color.GREEN);
            }
            if (tot3 == 6){
                score3.setBackgroundColor(Color.GREEN);
            }
            if (tot1 != 3){
                score1.setBackgroundColor(Color.RED);
            }
            if (tot2 != 5){
                score2.setBackgroundColor(Color.RED);
            }
            if (tot3 != 6){
                score3.setBackgroundColor(Color.RED);
            }



            //the percentage
            double percentage = (double) Math.round((double) (tot1 + tot2 + tot3) / (double) 14 * 100);
            perc.setText((String.valueOf(percentage) + " %"));
            //reports for Thing Fall Apart Mock Exam
            editor.putString("Gaz_TFA_Ex2020", String.valueOf(percentage));
            editor.apply();
    }
    public void toexams(View view) {
        // Only "ok" under "reg_main" opens Mock_TFA_2020; a missing value defaults to "0.0" and
        // opens the demo version.
        SharedPreferences reg = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = reg.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
            Intent myIntent = new Intent(this, Mock_TFA_2020.class);
            startActivity(myIntent);
        } else {
            Intent myIntent = new Intent(this, Mock_TFA_2020_Demo.class);
            startActivity(myIntent);
        }
    }
}
