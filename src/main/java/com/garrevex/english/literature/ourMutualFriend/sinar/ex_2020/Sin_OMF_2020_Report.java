/*
 * Builds the results screen for this exam from the 0/1 scores stored in the "OMFExams" preferences
 * by the question screens. It sums them into three sections: three short-answer keys, five
 * multiple-choice keys and six D keys, where any missing key counts as 0. Each section is coloured
 * green at full marks and red otherwise. The overall percentage out of 14 is shown and written
 * back to the same preferences.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

public class Sin_OMF_2020_Report extends AppCompatActivity {

    TextView score1, score2, score3, perc, marks1, marks2, marks3;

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

        // These displayed maxima match the full-mark checks below and add up to the divisor 14.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");



        SharedPreferences shared = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        int q1 = shared.getInt("Sin_OMF_EX2020_Q1", 0);
        int q2 = shared.getInt("Sin_OMF_EX2020_Q2", 0);
        int q3 = shared.getInt("Sin_OMF_EX2020_Q3", 0);



        int mc1 = shared.getInt("Sin_OMF_EX2020_MC_AN1", 0);
        int mc2 = shared.getInt("Sin_OMF_EX2020_MC_AN2", 0);
        int mc3 = shared.getInt("Sin_OMF_EX2020_MC_AN3", 0);
        int mc4 = shared.getInt("Sin_OMF_EX2020_MC_AN4", 0);
        int mc5 = shared.getInt("Sin_OMF_EX2020_MC_AN5", 0);



        int d1 = shared.getInt("Sin_OMF_EX2020_D1", 0);
        int d2 = shared.getInt("Sin_OMF_EX2020_D2", 0);
        int d3 = shared.getInt("Sin_OMF_EX2020_D3", 0);
        int d4 = shared.getInt("Sin_OMF_EX2020_D4", 0);
        int d5 = shared.getInt("Sin_OMF_EX2020_D5", 0);
        int d6 = shared.getInt("Sin_OMF_EX2020_D6", 0);


        int score1 = q1 + q2 + q3, score2 = mc1 + mc2 + mc3 + mc4 + mc5, score3 = d1 + d2 + d3 + d4 + d5 + d6;

        this.score1.setText(String.valueOf(score1));
        this.score2.setText(String.valueOf(score2));
        this.score3.setText(String.valueOf(score3));



        // A section is green only on an exact full score; any other value falls to the red checks.
        if (score1 == 3)
            this.score1.setBackgroundColor(Color.GREEN);
        if (score2 == 5)
            this.score2.setBackgroundColor(Color.GREEN);
        if (score3 == 6)
            this.score3.setBackgroundColor(Color.GREEN);

        if (score1 != 3)
            this.score1.setBackgroundColor(Color.RED);
        if (score2 != 5)
            this.score2.setBackgroundColor(Color.RED);
        if (score3 != 6)
            this.score3.setBackgroundColor(Color.RED);


        // For example, 3 + 4 + 4 = 11, and 11 / 14 × 100 = 78.57, which rounds to 79. Because it
        // is held as a double, it is shown as "79.0 %".
        double percentage = Math.round(((double) (score1 + score2 + score3) / 14*100));
        perc.setText(String.valueOf(percentage) + " %");


        // The percentage is stored as text, such as "79.0", under a key separate from the
        // per-question scores.
        editor.putString("Sin_OMF_Ex2020", String.valueOf(percentage));
        editor.apply();


    }

    public void toexams(View v){

        Intent intent = new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);

    }
}
