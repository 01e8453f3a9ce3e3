/*
 * Builds the chapter 20 result screen from scores saved in the "ThingsCh" preferences. It sums
 * five sections (questions, multiple choice, drag and drop, vocabulary, and true/false) and shows
 * each sum beside a fixed maximum. Each sum is coloured green when it equals that maximum and red
 * otherwise. The rounded overall percentage is displayed and also stored under "Ch_ex_20". A key
 * that was never written reads as 0, so an unattempted section adds nothing.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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

public class Ch_20_Report extends AppCompatActivity {


    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        //view id's and initialization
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


        // These maxima match the values the colour checks below compare against, and they add up
        // to 6 + 24 + 5 + 15 + 12 = 62, the divisor of the percentage.
        marks1.setText("6");
        marks2.setText("24");
        marks3.setText("5");
        marks4.setText("15");
        marks5.setText("12");

        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        //Questions

        int score_q1 = sp.getInt("Ch20_Q1", 0);
        int score_q2 = sp.getInt("Ch20_Q2", 0);
        int score_q3 = sp.getInt("Ch20_Q3", 0);

        //MCQ

        int score_mc1 = sp.getInt("Ch_20_MC_AN1", 0);
        int score_mc2 = sp.getInt("Ch_20_MC_AN2", 0);
        int score_mc3 = sp.getInt("Ch_20_MC_AN3", 0);
        int score_mc4 = sp.getInt("Ch_20_MC_AN4", 0);
        int score_mc5 = sp.getInt("Ch_20_MC_AN5", 0);
        int score_mc6 = sp.getInt("Ch_20_MC_AN6", 0);
        int score_mc7 = sp.getInt("Ch_20_MC_AN7", 0);
        int score_mc8 = sp.getInt("Ch_20_MC_AN8", 0);
        int score_mc9 = sp.getInt("Ch_20_MC_AN9", 0);
        int score_mc10 = sp.getInt("Ch_20_MC_AN10", 0);
        int score_mc11 = sp.getInt("Ch_20_MC_AN11", 0);
        int score_mc12 = sp.getInt("Ch_20_MC_AN12", 0);

        //Drag n drop
        int score_d1 = sp.getInt("Ch20_D1", 0);
        int score_d2 = sp.getInt("Ch20_D2", 0);
        int score_d3 = sp.getInt("Ch20_D3", 0);
        int score_d4 = sp.getInt("Ch20_D4", 0);
        int score_d5 = sp.getInt("Ch20_D5", 0);

        //Exercises
        int score_voc1 = sp.getInt("Ch20_Voc1", 0);
        int score_voc2 = sp.getInt("Ch20_Voc2", 0);
        int score_voc3 = sp.getInt("Ch20_Voc3", 0);
        int score_voc4 = sp.getInt("Ch20_Voc4", 0);
        int score_voc5 = sp.getInt("Ch20_Voc5", 0);
        int score_voc6 = sp.getInt("Ch20_Voc6", 0);
        int score_voc7 = sp.getInt("Ch20_Voc7", 0);
        int score_voc8 = sp.getInt("Ch20_Voc8", 0);
        int score_voc9 = sp.getInt("Ch20_Voc9", 0);

        int score_voc10 = sp.getInt("Ch20_Voc10", 0);
        int score_voc11 = sp.getInt("Ch20_Voc11", 0);
        int score_voc12 = sp.getInt("Ch20_Voc12", 0);
        int score_voc13 = sp.getInt("Ch20_Voc13", 0);
        int score_voc14 = sp.getInt("Ch20_Voc14", 0);
        int score_voc15 = sp.getInt("Ch20_Voc15", 0);

        int score_tf1 = sp.getInt("Ch20_TF_1", 0);
        int score_tf2 = sp.getInt("Ch20_TF_2", 0);
        int score_tf3 = sp.getInt("Ch20_TF_3", 0);
        int score_tf4 = sp.getInt("Ch20_TF_4", 0);
        int score_tf5 = sp.getInt("Ch20_TF_5", 0);
        int score_tf6 = sp.getInt("Ch20_TF_6", 0);

        // Section sums; each is shown as-is and then compared with its maximum for colouring.
        int Qa = score_q1 + score_q2 + score_q3;

        int MCa = score_mc1 + score_mc2 + score_mc3 + score_mc4 + score_mc5 + score_mc6 + score_mc7 + score_mc8 + score_mc9 + score_mc10 + score_mc11 + score_mc12;

        int DnD = score_d1 + score_d2 + score_d3 + score_d4 + score_d5;

        int VOC = score_voc1 + score_voc2 + score_voc3 + score_voc4 + score_voc5 + score_voc6 + score_voc7 + score_voc8 + score_voc9 + score_voc10 + score_voc11 + score_voc12 + score_voc13 + score_voc14 + score_voc15;

        int TF = score_tf1 + score_tf2 + score_tf3 + score_tf4 + score_tf5 + score_tf6;


        score1.setText(String.valueOf(Qa));
        score2.setText(String.valueOf(MCa));
        score3.setText(String.valueOf(DnD));
        score4.setText(String.valueOf(VOC));
        score5.setText(String.valueOf(TF));


        // Each green check has a complementary red check below it, so exactly one colour is
        // applied to every score.
        if (Qa == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (MCa == 24) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (DnD == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (VOC == 15) {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (TF == 12) {
            score5.setBackgroundColor(Color.GREEN);
        }

        if (Qa != 6) {
            score1.setBackgroundColor(Color.RED);
        }

        if (MCa != 24) {
            score2.setBackgroundColor(Color.RED);
        }

        if (DnD != 5) {
            score3.setBackgroundColor(Color.RED);
        }

        if (VOC != 15) {
            score4.setBackgroundColor(Color.RED);
        }

        if (TF != 12) {
            score5.setBackgroundColor(Color.RED);
        }

        // Holding the sum as a double keeps total/62 from being cut down by integer division.
        double total = Qa + MCa + DnD + VOC + TF;

        // 62 is the maximum total score over all sections
        double percentage=Math.round((total/62)*100);
        // Math.round gives a long that is widened back to double, so the text always ends in ".0".
        // For example, a total of 40 gives 40/62*100 = 64.5, which rounds to 65 and is shown as
        // "65.0 %".
        String percentage_round = String.valueOf(percentage);

        perc.setText(percentage_round + " %");


        // The same rounded string, without the percent sign, is saved asynchronously under
        // Ch_ex_20.
        ed.putString("Ch_ex_20", percentage_round);
        ed.apply();

    }

    /**
     * Opens the ThingExe activity.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }

}
