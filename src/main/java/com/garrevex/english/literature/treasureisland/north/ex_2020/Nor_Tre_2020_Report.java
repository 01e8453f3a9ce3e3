/*
 * Shows this exam's score report from saved per-question results. It reads integers from the
 * "TreaExams" preferences and sums them into three section totals. Each total is shown beside its
 * fixed maximum and colored by whether it reaches that maximum. The overall percentage is then
 * saved back under one summary key.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

public class Nor_Tre_2020_Report extends AppCompatActivity {


    TextView score1,score2,score3,marks1,marks2,marks3,area3,perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);

        // These fixed maxima add up to 12, which is the divisor for the percentage below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences mPrefExam = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefExam.edit();

        // A missing key defaults to 0, so an exam never taken shows zeros and "0.0 %".
        int A1 = mPrefExam.getInt("Nor_Tre_2020_A1",0);
        int A2 = mPrefExam.getInt("Nor_Tre_2020_A2",0);
        int A3 = mPrefExam.getInt("Nor_Tre_2020_A3",0);

        int much1 = mPrefExam.getInt("Nor_Tre_2020_MUCH_1",0);
        int much2 = mPrefExam.getInt("Nor_Tre_2020_MUCH_2",0);
        int much3 = mPrefExam.getInt("Nor_Tre_2020_MUCH_3",0);
        int much4 = mPrefExam.getInt("Nor_Tre_2020_MUCH_4",0);
        int much5 = mPrefExam.getInt("Nor_Tre_2020_MUCH_5",0);

        int TF1 = mPrefExam.getInt("Nor_Tre_2020_TF_1",0);
        int TF2 = mPrefExam.getInt("Nor_Tre_2020_TF_2",0);
        int TF3 = mPrefExam.getInt("Nor_Tre_2020_TF_3",0);
        int TF4 = mPrefExam.getInt("Nor_Tre_2020_TF_4",0);

        int A = A1+A2+A3;
        int Much = much1+much2+much3+much4+much5;
        int TF = TF1+TF2+TF3+TF4;

        score1.setText(String.valueOf(A));
        score2.setText(String.valueOf(Much));
        score3.setText(String.valueOf(TF));

        // The red checks are the exact complement of the green ones, so each total ends with one
        // color: green only at its maximum.
        if (A == 3)
            score1.setBackgroundColor(Color.GREEN);
        if (Much == 5)
            score2.setBackgroundColor(Color.GREEN);
        if (TF == 4)
            score3.setBackgroundColor(Color.GREEN);
        if (A !=3)
            score1.setBackgroundColor(Color.RED);
        if (Much != 5)
            score2.setBackgroundColor(Color.RED);
        if (TF != 4)
            score3.setBackgroundColor(Color.RED);

        // Math.round gives a whole number held as a double, so one decimal shows: totals 2, 5 and
        // 3 give 10/12 = 0.8333, then 83.33, rounded to "83.0 %".
        double percentage = Math.round(((A+Much+TF)/(double)12)*100);
        perc.setText(String.valueOf(percentage)+" %");

        // This replaces any earlier result for the exam.
        editor.putString("Nor_Tre_Ex2020",String.valueOf(percentage));
        editor.apply();

    }

    public void toexams (View view) {
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }



}
