/*
 * Shows this exam's final result by reading the per-question marks of three sections from the
 * "OMFExams" preferences. A key that was never written counts as 0. Each section total turns green
 * only at its full mark (3, 5 or 6) and red otherwise. The percentage out of 14 is shown and saved
 * back under "NKRD_OMF_Ex2020".
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

public class NKRD_OMF_2020_Report extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        perc = (TextView) findViewById(R.id.percentage);


        // Fixed maximum for each section; 3 + 5 + 6 gives the 14 used as fullMark below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences preferences = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        int q1 = preferences.getInt("NKRD_OMF_EX2020_Q1", 0);
        int q2 = preferences.getInt("NKRD_OMF_EX2020_Q2", 0);
        int q3 = preferences.getInt("NKRD_OMF_EX2020_Q3", 0);
        int mc_1 = preferences.getInt("NKRD_OMF_EX2020_MC_AN1", 0);
        int mc_2 = preferences.getInt("NKRD_OMF_EX2020_MC_AN2", 0);
        int mc_3 = preferences.getInt("NKRD_OMF_EX2020_MC_AN3", 0);
        int mc_4 = preferences.getInt("NKRD_OMF_EX2020_MC_AN4", 0);
        int mc_5 = preferences.getInt("NKRD_OMF_EX2020_MC_AN5", 0);
        int d_1 = preferences.getInt("NKRD_OMF_EX2020_D1", 0);
        int d_2 = preferences.getInt("NKRD_OMF_EX2020_D2", 0);
        int d_3 = preferences.getInt("NKRD_OMF_EX2020_D3", 0);
        int d_4 = preferences.getInt("NKRD_OMF_EX2020_D4", 0);
        int d_5 = preferences.getInt("NKRD_OMF_EX2020_D5", 0);
        int d_6 = preferences.getInt("NKRD_OMF_EX2020_D6", 0);

        // Section totals: the short answers, the five MC keys and the six D keys.
        int overall_1 = q1 + q2 + q3;
        int overall_2 = mc_1 +mc_2 + mc_3 + mc_4 + mc_5;
        int overall_3 = d_1 + d_2 + d_3 + d_4 + d_5 + d_6;

        score1.setText(String.valueOf(overall_1));
        score2.setText(String.valueOf(overall_2));
        score3.setText(String.valueOf(overall_3));

        // The green and red checks are exact opposites, so each score gets exactly one color.
        if (overall_1 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (overall_2 == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (overall_3 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (overall_1 != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (overall_2 != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (overall_3 != 6) {
            score3.setBackgroundColor(Color.RED);
        }

        // Example: 2 + 4 + 5 = 11, and 11 / 14 × 100 ≈ 78.57. Math.round gives 79, but because it
        // is stored in a double, both the display and the saved value read "79.0".
        double total = overall_1 + overall_2 + overall_3;
        double fullMark = 14.0;
        double total_2 = total/fullMark*100;
        double rounded = Math.round(total_2);
        perc.setText(String.valueOf(rounded) + " %");
        editor.putString("NKRD_OMF_Ex2020", String.valueOf(rounded));
        editor.apply();
    }
    /**
     * Opens Mock_OMF_2020.
     */
    public void toexams(View view) {
        Intent intent = new Intent(NKRD_OMF_2020_Report.this, Mock_OMF_2020.class);
        startActivity(intent);
    }
}
