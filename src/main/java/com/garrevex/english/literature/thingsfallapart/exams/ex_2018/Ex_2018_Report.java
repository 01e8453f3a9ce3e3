/*
 * Builds the 2018 exam summary from integers stored in the "ThingsExams" preferences: three
 * short-answer keys, five multiple-choice keys and six decide keys, with any missing key counted
 * as 0. Each section total is shown beside its fixed maximum and turns green only when it reaches
 * that maximum. The overall percentage is shown and saved back as a string under "ThEx2018".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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

public class Ex_2018_Report  extends AppCompatActivity {

        TextView score1 , score2 , score3, marks1 , marks2, marks3, perc;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.thingsexamreport);

            score1 =  findViewById(R.id.scor1);
            score2 =  findViewById(R.id.scor2);
            score3 =  findViewById(R.id.scor3);

            marks1=  findViewById(R.id.marks1);
            marks2 =  findViewById(R.id.marks2);
            marks3 =  findViewById(R.id.marks3);

            perc =  findViewById(R.id.percentage);


            // These maxima of 3, 5 and 6 add up to the 14 that the percentage divides by.
            marks1.setText("3");
            marks2.setText("5");
            marks3.setText("6");

            SharedPreferences shared = getSharedPreferences("ThingsExams",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();

            int q1 = shared.getInt("EX2018_Q1",0);
            int q2 = shared.getInt("EX2018_Q2",0);
            int q3 = shared.getInt("EX2018_Q3",0);

            int mc1 = shared.getInt("EX2018_MC_AN1",0);
            int mc2 = shared.getInt("EX2018_MC_AN2",0);
            int mc3 = shared.getInt("EX2018_MC_AN3",0);
            int mc4 = shared.getInt("EX2018_MC_AN4",0);
            int mc5 = shared.getInt("EX2018_MC_AN5", 0);

            int decide1=shared.getInt("EX2018_D1",0);
            int decide2=shared.getInt("EX2018_D2",0);
            int decide3=shared.getInt("EX2018_D3",0);
            int decide4=shared.getInt("EX2018_D4",0);
            int decide5=shared.getInt("EX2018_D5",0);
            int decide6=shared.getInt("EX2018_D6",0);

            int score_1=q1+q2+q3;
            int score_2=mc1+mc2+mc3+mc4+mc5;
            int score_3=decide1+decide2+decide3+decide4+decide5+decide6;

            score1.setText(String.valueOf(score_1));
            score2.setText(String.valueOf(score_2));
            score3.setText(String.valueOf(score_3));

            // Each green check is paired with a complementary red check below, so every score ends
            // up exactly one of the two colors.
            if (score_1 == 3) {
                score1.setBackgroundColor(Color.GREEN);
            }
            if (score_2 == 5) {
                score2.setBackgroundColor(Color.GREEN);
            }
            if (score_3 == 6) {
                score3.setBackgroundColor(Color.GREEN);
            }

            if (score_1 != 3) {
                score1.setBackgroundColor(Color.RED);
            }
            if (score_2 != 5) {
                score2.setBackgroundColor(Color.RED);
            }
            if (score_3 != 6) {
                score3.setBackgroundColor(Color.RED);
            }

            // total is a double, so the division is not truncated. For example, 2+4+5 = 11 gives
            // 11/14*100 = 78.57, which rounds to 79; per stays a double, so the text reads "79.0
            // %".
            double total= score_1+score_2+score_3;
            double per= Math.round((total/14)*100);

            perc.setText(per + " %");
            // The value saved is the double's text form, such as "79.0", not an integer.
            editor.putString("ThEx2018", String.valueOf(per));
            editor.apply();

        }
        public void toexams(View v){
            Intent exams = new Intent(Ex_2018_Report.this, ThingExams.class);
            startActivity(exams);

        }
    }
