/*
 * Builds the score report for the 2012 exam. It reads the per-question integers stored in the
 * "ThingsExams" preferences for the three sections and sums each section. Each section total turns
 * green only when it equals that section's maximum, otherwise red. It then computes the overall
 * percentage and saves it back to the same preferences as a string.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2012_Report extends AppCompatActivity {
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

        // The section maxima shown beside the scores. The colour checks and the divisor of 14
        // below use the same numbers.
        marks1.setText(String.valueOf(3));
        marks2.setText(String.valueOf(5));
        marks3.setText(String.valueOf(6));

        SharedPreferences prfs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prfs.edit();

        // Keys that were never written read as 0, so an unattempted section counts as zero marks.
        int EX2012_Q1 = prfs.getInt("EX2012_Q1",0);
        int EX2012_Q2 = prfs.getInt("EX2012_Q2",0);
        int EX2012_Q3 = prfs.getInt("EX2012_Q3",0);

        int EX2012_MC_AN1 = prfs.getInt("EX2012_MC_AN1",0);
        int EX2012_MC_AN2 = prfs.getInt("EX2012_MC_AN2",0);
        int EX2012_MC_AN3 = prfs.getInt("EX2012_MC_AN3",0);
        int EX2012_MC_AN4 = prfs.getInt("EX2012_MC_AN4",0);
        int EX2012_MC_AN5 = prfs.getInt("EX2012_MC_AN5",0);

        int EX2012_D1 = prfs.getInt("EX2012_D1",0);
        int EX2012_D2 = prfs.getInt("EX2012_D2",0);
        int EX2012_D3 = prfs.getInt("EX2012_D3",0);
        int EX2012_D4 = prfs.getInt("EX2012_D4",0);
        int EX2012_D5 = prfs.getInt("EX2012_D5",0);
        int EX2012_D6 = prfs.getInt("EX2012_D6",0);

        int i1 = EX2012_Q1 + EX2012_Q2 + EX2012_Q3;
        int i2 = EX2012_MC_AN1 + EX2012_MC_AN2 + EX2012_MC_AN3 + EX2012_MC_AN4 + EX2012_MC_AN5;
        int i3 = EX2012_D1 + EX2012_D2 + EX2012_D3 + EX2012_D4 + EX2012_D5 +EX2012_D6;

        score1.setText(String.valueOf(i1));
        score2.setText(String.valueOf(i2));
        score3.setText(String.valueOf(i3));

        // Colouring is all or nothing: a section total below its maximum, such as 2 of 3, is red.
        if (i1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (i2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (i3 == 6){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (i1 != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (i2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (i3 != 6){
            score3.setBackgroundColor(Color.RED);
        }

        // 14 marks in total: 3 + 5 + 6
        double percentage = (double)(i1 + i2 + i3) / 14 * 100;
        // Example: scores of 2 + 4 + 5 give 11 / 14 × 100 ≈ 78.57. Math.round returns 79, stored
        // as the double 79.0, so the label shows "79.0 %".
        percentage = Math.round(percentage);
        perc.setText(String.valueOf(percentage) + " %");

        // The percentage is saved as the text of that double, for example "79.0".
        editor.putString("ThEx2012",String.valueOf(percentage));
        editor.apply();

    }

    /**
     * Click handler that returns to the ThingExams screen.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }
}
