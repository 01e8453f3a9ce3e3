/*
 * Builds the exam's summary screen from per-question scores of 0 or 1 that the exam's sections
 * stored in the "GThingsExams" preferences. It sums the three questions of the first section, the
 * five multiple-choice answers and the six D entries. Each section total is shown beside its
 * maximum of 3, 5 or 6, coloured green only at full marks and red otherwise. It also shows the
 * overall percentage out of 14 and stores it as a string under "GThingEx2018".
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2018_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, perc;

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

        perc = findViewById(R.id.percentage);

        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences sharedPreferences = getSharedPreferences("GThingsExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Keys that were never written default to 0, so a section not yet taken counts as zero.
        int section1Q1score = sharedPreferences.getInt("EX2018_Q1", 0);
        int section1Q2score = sharedPreferences.getInt("EX2018_Q2", 0);
        int section1Q3score = sharedPreferences.getInt("EX2018_Q3", 0);

        int section2Q1score = sharedPreferences.getInt("EX2018_MC_AN1", 0);
        int section2Q2score = sharedPreferences.getInt("EX2018_MC_AN2", 0);
        int section2Q3score = sharedPreferences.getInt("EX2018_MC_AN3", 0);
        int section2Q4score = sharedPreferences.getInt("EX2018_MC_AN4", 0);
        int section2Q5score = sharedPreferences.getInt("EX2018_MC_AN5", 0);

        int section3Q1score = sharedPreferences.getInt("EX2018_D1", 0);
        int section3Q2score = sharedPreferences.getInt("EX2018_D2", 0);
        int section3Q3score = sharedPreferences.getInt("EX2018_D3", 0);
        int section3Q4score = sharedPreferences.getInt("EX2018_D4", 0);
        int section3Q5score = sharedPreferences.getInt("EX2018_D5", 0);
        int section3Q6score = sharedPreferences.getInt("EX2018_D6", 0);

        int sum1 = section1Q1score + section1Q2score + section1Q3score;
        int sum2 = section2Q1score + section2Q2score + section2Q3score + section2Q4score + section2Q5score;
        int sum3 = section3Q1score + section3Q2score + section3Q3score + section3Q4score + section3Q5score + section3Q6score;

        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));

        if (sum1 ==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sum2 ==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sum3 == 6){
            score3.setBackgroundColor(Color.GREEN);
        }

        // These tests are the exact opposites of the green ones above, so each score ends up
        // either green or red.
        if (sum1 !=3){
            score1.setBackgroundColor(Color.RED);
        }
        if (sum2 !=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (sum3 != 6){
            score3.setBackgroundColor(Color.RED);
        }

        // The cast makes the division use floating point. For example, 3+4+5 = 12 gives 12/14*100
        // = 85.714…, rounded to 86.0.
        double x = (double) sum1 + sum2 + sum3;

        // 14 is the sum of the section maximums 3, 5 and 6.
        double y = 14.0;

        double z = (x / y) * 100;

        z = Math.round(z);

        // z is a double, so the text keeps a decimal part, as in "86.0 %".
        perc.setText(String.valueOf(z)+" %");

        editor.putString("GThingEx2018",String.valueOf(z));

        editor.apply();
    }



    /**
     * Returns to the exam list screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, GThingExams.class));
    }
}
