/*
 * Builds the chapter 15 results screen from per-question scores stored as 0/1 ints in the
 * "OMF_exe" preferences. There are four sections: three typed answers, five multiple choice, five
 * "D" and five true/false. Each section's total is shown next to its maximum, green when full and
 * red otherwise, and the fourth row is hidden. The overall percentage is shown and saved back
 * under "Ch_ex_15".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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

public class FCh_15_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView area4;
    TextView perc;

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

        // Maximum marks per section; marks4 is not set and its row area4 is hidden.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("5");
        marks5.setText("5");
        area4.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing key counts as 0, so sections never attempted score nothing.
        int Ch15_Q_1 = sharedPreferences.getInt("Ch15_Q1", 0);
        int Ch15_Q_2 = sharedPreferences.getInt("Ch15_Q2", 0);
        int Ch15_Q_3 = sharedPreferences.getInt("Ch15_Q3", 0);
        int MC_1 = sharedPreferences.getInt("Ch_15_MC_AN1", 0);
        int MC_2 = sharedPreferences.getInt("Ch_15_MC_AN2", 0);
        int MC_3 = sharedPreferences.getInt("Ch_15_MC_AN3", 0);
        int MC_4 = sharedPreferences.getInt("Ch_15_MC_AN4", 0);
        int MC_5 = sharedPreferences.getInt("Ch_15_MC_AN5", 0);
        int D_1 = sharedPreferences.getInt("Ch15_D1", 0);
        int D_2 = sharedPreferences.getInt("Ch15_D2", 0);
        int D_3 = sharedPreferences.getInt("Ch15_D3", 0);
        int D_4 = sharedPreferences.getInt("Ch15_D4", 0);
        int D_5 = sharedPreferences.getInt("Ch15_D5", 0);
        int TF_1 = sharedPreferences.getInt("Ch_15_TF_1", 0);
        int TF_2 = sharedPreferences.getInt("Ch_15_TF_2", 0);
        int TF_3 = sharedPreferences.getInt("Ch_15_TF_3", 0);
        int TF_4 = sharedPreferences.getInt("Ch_15_TF_4", 0);
        int TF_5 = sharedPreferences.getInt("Ch_15_TF_5", 0);
        int total1 = Ch15_Q_1 + Ch15_Q_2 + Ch15_Q_3;
        int total2 = MC_1 + MC_2 + MC_3 + MC_4 + MC_5;
        int total3 = D_1 + D_2 + D_3 + D_4 + D_5;
        int total5 = TF_1 + TF_2 + TF_3 + TF_4 + TF_5;
        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        score5.setText(String.valueOf(total5));
        // Full marks give green; any other total gives red through the matching test below.
        if (total1 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2 == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total3 == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total5 == 5) {
            score5.setBackgroundColor(Color.GREEN);
        }
        if (total1 != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (total2 != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (total3 != 5) {
            score3.setBackgroundColor(Color.RED);
        }
        if (total5 != 5) {
            score5.setBackgroundColor(Color.RED);
        }
        // The divisor 18 is the sum of the maxima, 3+5+5+5. For example, 14 correct gives
        // 14/18*100 = 77.78, which rounds to 78. Because the result is held in a double, it
        // displays as "78.0 %".
        double total = (total1 + total2 + total3 + total5);
        double perc_1 = Math.round((total / 18) * 100);
        perc.setText(String.valueOf(perc_1) + " %");
        // Saves the same text, for example "78.0", for use by other screens.
        editor.putString("Ch_ex_15", String.valueOf(perc_1));
        editor.apply();
    }

    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View v) {
        Intent exam = new Intent(FCh_15_Report.this, OMF_exe.class);
        startActivity(exam);
    }
}
