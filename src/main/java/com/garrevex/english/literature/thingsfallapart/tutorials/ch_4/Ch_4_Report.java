/*
 * Builds the chapter 4 score report from the "ThingsCh" preferences. It sums five groups of stored
 * scores (five written parts, fifteen multiple-choice answers, ten discussion items, ten
 * vocabulary items and six true/false items) and shows each total beside a fixed maximum. Each
 * total is green when it equals its maximum and red otherwise. The grand total becomes a rounded
 * percentage of 72, which is shown and written back under Ch_ex_4.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_4_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, marks5, perc;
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
        // These maxima sum to 72, the divisor used for the percentage below. The texts are never
        // read back, so the equality checks further down repeat the same numbers.
        marks1.setText("10");
        marks2.setText("30");
        marks3.setText("10");
        marks4.setText("10");
        marks5.setText("12");
        SharedPreferences pf = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor pfEdit = pf.edit();
        // Ch4_Q4 and Ch4_Q5 are the values Ch_4_Qus_2.calculate stores, 0 or 2 each. Every getInt
        // defaults to 0, so a key that was never written adds nothing to its group.
        int score_part1_4 = pf.getInt("Ch4_Q1", 0);
        int score_part2_4 = pf.getInt("Ch4_Q2", 0);
        int score_part3_4 = pf.getInt("Ch4_Q3", 0);
        int score_part4_4 = pf.getInt("Ch4_Q4", 0);
        int score_part5_4 = pf.getInt("Ch4_Q5", 0);
        int score_mcq_1 = pf.getInt("Ch_4_MC_AN1", 0);
        int score_mcq_2 = pf.getInt("Ch_4_MC_AN2", 0);
        int score_mcq_3 = pf.getInt("Ch_4_MC_AN3", 0);
        int score_mcq_4 = pf.getInt("Ch_4_MC_AN4", 0);
        int score_mcq_5 = pf.getInt("Ch_4_MC_AN5", 0);
        int score_mcq_6 = pf.getInt("Ch_4_MC_AN6", 0);
        int score_mcq_7 = pf.getInt("Ch_4_MC_AN7", 0);
        int score_mcq_8 = pf.getInt("Ch_4_MC_AN8", 0);
        int score_mcq_9 = pf.getInt("Ch_4_MC_AN9", 0);
        int score_mcq_10 = pf.getInt("Ch_4_MC_AN10", 0);
        int score_mcq_11 = pf.getInt("Ch_4_MC_AN11", 0);
        int score_mcq_12 = pf.getInt("Ch_4_MC_AN12", 0);
        int score_mcq_13 = pf.getInt("Ch_4_MC_AN13", 0);
        int score_mcq_14 = pf.getInt("Ch_4_MC_AN14", 0);
        int score_mcq_15 = pf.getInt("Ch_4_MC_AN15", 0);
        int score_discussion1_4 = pf.getInt("Ch4_D1", 0);
        int score_discussion2_4 = pf.getInt("Ch4_D2", 0);
        int score_discussion3_4 = pf.getInt("Ch4_D3", 0);
        int score_discussion4_4 = pf.getInt("Ch4_D4", 0);
        int score_discussion5_4 = pf.getInt("Ch4_D5", 0);
        int score_discussion6_4 = pf.getInt("Ch4_D6", 0);
        int score_discussion7_4 = pf.getInt("Ch4_D7", 0);
        int score_discussion8_4 = pf.getInt("Ch4_D8", 0);
        int score_discussion9_4 = pf.getInt("Ch4_D9", 0);
        int score_discussion10_4 = pf.getInt("Ch4_D10", 0);
        int score_arab_vocab_1 = pf.getInt("Ch4_Voc1", 0);
        int score_arab_vocab_2 = pf.getInt("Ch4_Voc2", 0);
        int score_arab_vocab_3 = pf.getInt("Ch4_Voc3", 0);
        int score_arab_vocab_4 = pf.getInt("Ch4_Voc4", 0);
        int score_arab_vocab_5 = pf.getInt("Ch4_Voc5", 0);
        int score_arab_vocab_6 = pf.getInt("Ch4_Voc6", 0);
        int score_arab_vocab_7 = pf.getInt("Ch4_Voc7", 0);
        int score_arab_vocab_8 = pf.getInt("Ch4_Voc8", 0);
        int score_arab_vocab_9 = pf.getInt("Ch4_Voc9", 0);
        int score_arab_vocab_10 = pf.getInt("Ch4_Voc10", 0);
        int score_true_false1 = pf.getInt("Ch4_TF_1", 0);
        int score_true_false2 = pf.getInt("Ch4_TF_2", 0);
        int score_true_false3 = pf.getInt("Ch4_TF_3", 0);
        int score_true_false4 = pf.getInt("Ch4_TF_4", 0);
        int score_true_false5 = pf.getInt("Ch4_TF_5", 0);
        int score_true_false6 = pf.getInt("Ch4_TF_6", 0);
        // Each group total is a plain sum of its items; the report applies no weighting.
        int total_part = score_part1_4 + score_part2_4 + score_part3_4 + score_part4_4 + score_part5_4;
        int total_mcq = score_mcq_1 + score_mcq_2 + score_mcq_3 + score_mcq_4 + score_mcq_5 + score_mcq_6 + score_mcq_7 + score_mcq_8 + score_mcq_9 + score_mcq_10 + score_mcq_11 + score_mcq_12 + score_mcq_13 + score_mcq_14 + score_mcq_15;
        int total_discussion = score_discussion1_4 + score_discussion2_4 + score_discussion3_4 + score_discussion4_4 + score_discussion5_4 + score_discussion6_4 + score_discussion7_4 + score_discussion8_4 + score_discussion9_4 + score_discussion10_4;
        int total_arab_vocab = score_arab_vocab_1 + score_arab_vocab_2 + score_arab_vocab_3 + score_arab_vocab_4 + score_arab_vocab_5 + score_arab_vocab_6 + score_arab_vocab_7 + score_arab_vocab_8 + score_arab_vocab_9 + score_arab_vocab_10;
        int total_true_false = score_true_false1 + score_true_false2 + score_true_false3 + score_true_false4 + score_true_false5 + score_true_false6 ;
        score1.setText(String.valueOf(total_part));
        score2.setText(String.valueOf(total_mcq));
        score3.setText(String.valueOf(total_discussion));
        score4.setText(String.valueOf(total_arab_vocab));
        score5.setText(String.valueOf(total_true_false));
        // Each green test has a complementary red test below it, so every total ends either green
        // or red. A total above its maximum is shown red, just like one below it.
        if (total_part == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total_mcq == 30){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total_discussion == 10){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total_arab_vocab == 10){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (total_true_false == 12){
            score5.setBackgroundColor(Color.GREEN);
        }
        if (total_part != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (total_mcq != 30){
            score2.setBackgroundColor(Color.RED);
        }
        if (total_discussion != 10){
            score3.setBackgroundColor(Color.RED);
        }
        if (total_arab_vocab != 10){
            score4.setBackgroundColor(Color.RED);
        }
        if (total_true_false != 12){
            score5.setBackgroundColor(Color.RED);
        }
        int total = total_part + total_mcq + total_discussion + total_arab_vocab + total_true_false;
        // The cast to double before dividing keeps the fraction; Math.round then returns a long,
        // which is widened back to double, so the text ends in ".0". Example: a total of 50 gives
        // 50 / 72 * 100 = 69.44, rounded to 69 and shown as "69.0 %".
        double percentage =  Math.round((double) total / 72 * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is stored as a string, not a number, so any reader of Ch_ex_4 has to use
        // getString.
        pfEdit.putString("Ch_ex_4", String.valueOf(percentage));
        pfEdit.apply();
    }

    /**
     * Returns to ThingExe; this screen writes nothing except Ch_ex_4.
     */
    public void toexams(View view) {
        Intent to = new Intent(this, ThingExe.class);
        startActivity(to);
    }
}
