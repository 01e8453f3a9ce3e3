/*
 * Shows the final result of the 2020 exam from per-question results that other screens stored in
 * the "TFAExams" preferences. It reads three written, five multiple-choice and six D keys, and any
 * missing key counts as 0. It sums each group and colours a group green only at full marks. It
 * then computes a percentage out of 14 and saves it back under "NKRD_TFA_Ex2020".
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

public class NKRD_TFA_2020_Report extends AppCompatActivity{
    TextView score1,score2,score3,marks1,marks2,marks3,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1   = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        perc = findViewById(R.id.percentage);

        // These are the maximum marks per section. Together, 3 + 5 + 6 = 14 matches the divisor
        // used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences pref = getSharedPreferences("TFAExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        int Q1 = pref.getInt("NKRD_TFA_2020_Q1", 0);
        int Q2 = pref.getInt("NKRD_TFA_2020_Q2", 0);
        int Q3 = pref.getInt("NKRD_TFA_2020_Q3", 0);

        int MCQ1 = pref.getInt("NKRD_TFA_2020_MC_AN1", 0);
        int MCQ2 = pref.getInt("NKRD_TFA_2020_MC_AN2", 0);
        int MCQ3 = pref.getInt("NKRD_TFA_2020_MC_AN3", 0);
        int MCQ4 = pref.getInt("NKRD_TFA_2020_MC_AN4", 0);
        int MCQ5 = pref.getInt("NKRD_TFA_2020_MC_AN5", 0);

        int D1 = pref.getInt("NKRD_TFA_2020_D1", 0);
        int D2 = pref.getInt("NKRD_TFA_2020_D2", 0);
        int D3 = pref.getInt("NKRD_TFA_2020_D3", 0);
        int D4 = pref.getInt("NKRD_TFA_2020_D4", 0);
        int D5 = pref.getInt("NKRD_TFA_2020_D5", 0);
        int D6 = pref.getInt("NKRD_TFA_2020_D6", 0);

        int Qanswers = Q1 + Q2 + Q3;
        int MCQanswers = MCQ1 + MCQ2 + MCQ3 + MCQ4 + MCQ5;
        int Danswers = D1 + D2 + D3 + D4 + D5 + D6;



        score1.setText(String.valueOf(Qanswers));
        score2.setText(String.valueOf(MCQanswers));
        score3.setText(String.valueOf(Danswers));

        // Each full-marks check has an exact complement below, so every score view ends up either
        // green or red.
        if (Qanswers == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (MCQanswers == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if (Danswers == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (Qanswers != 3) {
            score1.setBackgroundColor(Color.RED);
        }

        if (MCQanswers != 5) {
            score2.setBackgroundColor(Color.RED);
        }

        if (Danswers != 6) {
            score3.setBackgroundColor(Color.RED);
        }

        int total = Qanswers + MCQanswers + Danswers;

        // The casts keep the division fractional. For example, a total of 11 gives 78.57...,
        // Math.round makes it 79, and the text shows "79.0 %" because per is a double.
        double p = (double) total / 14 * 100;

        double per = Math.round(p);

        perc.setText(String.valueOf(per) +" %");

        // The percentage is stored as a string such as "79.0" rather than a number.
        editor.putString("NKRD_TFA_Ex2020", String.valueOf(per));
        editor.apply();
    }

    /**
     * This returns to the Mock_TFA_2020 screen.
     */
    public void toexams(View view){
        Intent intent = new Intent(NKRD_TFA_2020_Report.this, Mock_TFA_2020.class);
        startActivity(intent);

    }
}
