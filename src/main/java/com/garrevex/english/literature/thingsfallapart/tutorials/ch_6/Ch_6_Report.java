/*
 * Builds the chapter 6 results screen from scores stored in the "ThingsCh" preferences. onCreate
 * sums five groups of keys and shows each total beside its fixed maximum. Each total is colored
 * green when it equals that maximum and red otherwise. The sum of all five totals is turned into
 * an overall percentage, which is shown and also saved under "Ch_ex_6".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

/**
 * Holds only views; all work happens once in onCreate, so the screen reflects the preferences as
 * they were when it was created.
 */
public class Ch_6_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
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
        perc = findViewById(R.id.percentage);
        // Maximum marks per group. The same numbers are used in the full-score checks below and
        // add up to the 57 in the percentage (6 + 24 + 5 + 10 + 12).
        marks1.setText("6");
        marks2.setText("24");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // A missing key reads as 0, so an unattempted question counts the same as a wrong one.
        int score_q1 = sh.getInt("Ch6_Q1", 0);
        int score_q2 = sh.getInt("Ch6_Q2", 0);
        int score_q3 = sh.getInt("Ch6_Q3", 0);
        int score_mc_q1 = sh.getInt("Ch_6_MC_AN1", 0);
        int score_mc_q2 = sh.getInt("Ch_6_MC_AN2", 0);
        int score_mc_q3 = sh.getInt("Ch_6_MC_AN3", 0);
        int score_mc_q4 = sh.getInt("Ch_6_MC_AN4", 0);
        int score_mc_q5 = sh.getInt("Ch_6_MC_AN5", 0);
        int score_mc_q6 = sh.getInt("Ch_6_MC_AN6", 0);
        int score_mc_q7 = sh.getInt("Ch_6_MC_AN7", 0);
        int score_mc_q8 = sh.getInt("Ch_6_MC_AN8", 0);
        int score_mc_q9 = sh.getInt("Ch_6_MC_AN9", 0);
        int score_mc_q10 = sh.getInt("Ch_6_MC_AN10", 0);
        int score_mc_q11 = sh.getInt("Ch_6_MC_AN11", 0);
        int score_mc_q12 = sh.getInt("Ch_6_MC_AN12", 0);
        sh.getInt("Ch_6_MC_AN13", 0);
        sh.getInt("Ch_6_MC_AN14", 0);
        sh.getInt("Ch_6_MC_AN15", 0);
        int score_d1 = sh.getInt("Ch6_D1", 0);
        int score_d2 = sh.getInt("Ch6_D2", 0);
        int score_d3 = sh.getInt("Ch6_D3", 0);
        int score_d4 = sh.getInt("Ch6_D4", 0);
        int score_d5 = sh.getInt("Ch6_D5", 0);
        int score_voc_q1 = sh.getInt("Ch6_Voc1", 0);
        int score_voc_q2 = sh.getInt("Ch6_Voc2", 0);
        int score_voc_q3 = sh.getInt("Ch6_Voc3", 0);
        int score_voc_q4 = sh.getInt("Ch6_Voc4", 0);
        int score_voc_q5 = sh.getInt("Ch6_Voc5", 0);
        int score_voc_q6 = sh.getInt("Ch6_Voc6", 0);
        int score_voc_q7 = sh.getInt("Ch6_Voc7", 0);
        int score_voc_q8 = sh.getInt("Ch6_Voc8", 0);
        int score_voc_q9 = sh.getInt("Ch6_Voc9", 0);
        int score_voc_q10 = sh.getInt("Ch6_Voc10", 0);
        int score_t_f_q1 = sh.getInt("Ch6_TF_1", 0);
        int score_t_f_q2 = sh.getInt("Ch6_TF_2", 0);
        int score_t_f_q3 = sh.getInt("Ch6_TF_3", 0);
        int score_t_f_q4 = sh.getInt("Ch6_TF_4", 0);
        int score_t_f_q5 = sh.getInt("Ch6_TF_5", 0);
        int score_t_f_q6 = sh.getInt("Ch6_TF_6", 0);
        // Short-answer total, built from the keys Ch6_Q1 to Ch6_Q3.
        int total = score_q1 + score_q2 + score_q3;
        int total_mc = score_mc_q1 + score_mc_q2 + score_mc_q3 + score_mc_q4 + score_mc_q5 + score_mc_q6 + score_mc_q7 + score_mc_q8 + score_mc_q9 + score_mc_q10 + score_mc_q11 + score_mc_q12;
        int total_directions = score_d1 + score_d2 + score_d3 + score_d4 + score_d5;
        int total_vocab = score_voc_q1 + score_voc_q2 + score_voc_q3 + score_voc_q4 + score_voc_q5 + score_voc_q6 + score_voc_q7 + score_voc_q8 + score_voc_q9 + score_voc_q10;
        int total_t_f = score_t_f_q1 + score_t_f_q2 + score_t_f_q3 + score_t_f_q4 + score_t_f_q5 + score_t_f_q6;
        score1.setText(String.valueOf(total));
        score2.setText(String.valueOf(total_mc));
        score3.setText(String.valueOf(total_directions));
        score4.setText(String.valueOf(total_vocab));
        score5.setText(String.valueOf(total_t_f));
        // A group is green only at exactly its maximum. The != checks that follow paint every
        // other total red, so each score view ends with exactly one of the two colors.
        if (total == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total_mc == 24) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total_directions == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total_vocab == 10) {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (total_t_f == 12) {
            score5.setBackgroundColor(Color.GREEN);
        }
        if (total != 6) {
            score1.setBackgroundColor(Color.RED);
        }
        if (total_mc != 24) {
            score2.setBackgroundColor(Color.RED);
        }
        if (total_directions != 5) {
            score3.setBackgroundColor(Color.RED);
        }
        if (total_vocab != 10) {
            score4.setBackgroundColor(Color.RED);
        }
        if (total_t_f != 12) {
            score5.setBackgroundColor(Color.RED);
        }
        // Summed into a double so that the division below is not integer division.
        double score = total + total_mc + total_directions + total_vocab + total_t_f;
        // Example: a score of 50 gives 50 / 57 × 100 ≈ 87.72, which rounds to 88 and is shown as
        // "88.0 %" because the result is held in a double.
        double percentage = Math.round((score / 57) * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // Stores the same number shown on screen, for example "88.0", without the percent sign.
        editor.putString("Ch_ex_6", String.valueOf(percentage));
        editor.apply();
    }

    public void toexams(View view) {
        Intent exams = new Intent(this, ThingExe.class);
        startActivity(exams);
    }

}
