/*
 * Builds the chapter 13 result screen from scores that other activities stored in the "ThingsCh"
 * preferences. It reads every item's points, counting a missing key as 0, and sums them into five
 * section totals. Each total is shown next to its fixed maximum and turns green when it equals
 * that maximum, red otherwise. The overall percentage is taken over the 65 points of all sections,
 * shown on screen and stored back under "Ch_ex_13".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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

public class Ch_13_Report extends AppCompatActivity {

    /**
     * The score views show the earned section totals and the marks views the fixed maxima, paired
     * by number.
     */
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


        // Maximum per section. They sum to 65, the divisor used below, and the same numbers appear
        // in the equality checks, so all three places must change together.
        marks1.setText("10");
        marks2.setText("18");
        marks3.setText("5");
        marks4.setText("20");
        marks5.setText("12");


        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Ch13_Q4 and Ch13_Q5 hold the 0-or-2 scores written by Ch_13_Qus_2's calculate().
        final int ch13_Q1 = sharedPreferences.getInt("Ch13_Q1", 0);
        final int ch13_Q2 = sharedPreferences.getInt("Ch13_Q2", 0);
        final int ch13_Q3 = sharedPreferences.getInt("Ch13_Q3", 0);
        final int ch13_Q4 = sharedPreferences.getInt("Ch13_Q4", 0);
        final int ch13_Q5 = sharedPreferences.getInt("Ch13_Q5", 0);


        // Nine multiple-choice keys feed the second section, whose maximum is 18.
        final int Ch_13_MC_1An1 = sharedPreferences.getInt("Ch_13_MC_AN1", 0) ;
        final int Ch_13_MC_1an2 = sharedPreferences.getInt("Ch_13_MC_AN2", 0);
        final int Ch_13_MC_1an3 = sharedPreferences.getInt("Ch_13_MC_AN3", 0);
        final int Ch_13_MC_1an4 = sharedPreferences.getInt("Ch_13_MC_AN4", 0);
        final int Ch_13_MC_2an1 = sharedPreferences.getInt("Ch_13_MC_AN5", 0);
        final int Ch_13_MC_2an2 = sharedPreferences.getInt("Ch_13_MC_AN6", 0);
        final int Ch_13_MC_2an3 = sharedPreferences.getInt("Ch_13_MC_AN7", 0);
        final int Ch_13_MC_3an1 = sharedPreferences.getInt("Ch_13_MC_AN8", 0);
        final int Ch_13_MC_3an2 = sharedPreferences.getInt("Ch_13_MC_AN9", 0);

        int ch_13_D1 = sharedPreferences.getInt("Ch13_D1", 0);
        int ch_13_D2 = sharedPreferences.getInt("Ch13_D2", 0);
        int ch_13_D3 = sharedPreferences.getInt("Ch13_D3", 0);
        int ch_13_D4 = sharedPreferences.getInt("Ch13_D4", 0);
        int ch_13_D5 = sharedPreferences.getInt("Ch13_D5", 0);


        int ch_13_Voc1 = sharedPreferences.getInt("Ch13_Voc1", 0);
        int ch_13_Voc2 = sharedPreferences.getInt("Ch13_Voc2", 0);
        int ch_13_Voc3 = sharedPreferences.getInt("Ch13_Voc3", 0);
        int ch_13_Voc4 = sharedPreferences.getInt("Ch13_Voc4", 0);
        int ch_13_Voc5 = sharedPreferences.getInt("Ch13_Voc5", 0);
        int ch_13_Voc6 = sharedPreferences.getInt("Ch13_Voc6", 0);
        int ch_13_Voc7 = sharedPreferences.getInt("Ch13_Voc7", 0);
        int ch_13_Voc8 = sharedPreferences.getInt("Ch13_Voc8", 0);
        int ch_13_Voc9 = sharedPreferences.getInt("Ch13_Voc9", 0);
        int ch_13_Voc10 = sharedPreferences.getInt("Ch13_Voc10", 0);
        int ch_13_Voc11 = sharedPreferences.getInt("Ch13_Voc11", 0);
        int ch_13_Voc12 = sharedPreferences.getInt("Ch13_Voc12", 0);
        int ch_13_Voc13 = sharedPreferences.getInt("Ch13_Voc13", 0);
        int ch_13_Voc14 = sharedPreferences.getInt("Ch13_Voc14", 0);
        int ch_13_Voc15 = sharedPreferences.getInt("Ch13_Voc15", 0);
        int ch_13_Voc16 = sharedPreferences.getInt("Ch13_Voc16", 0);
        int ch_13_Voc17 = sharedPreferences.getInt("Ch13_Voc17", 0);
        int ch_13_Voc18 = sharedPreferences.getInt("Ch13_Voc18", 0);
        int ch_13_Voc19 = sharedPreferences.getInt("Ch13_Voc19", 0);
        int ch_13_Voc20 = sharedPreferences.getInt("Ch13_Voc20", 0);

        int ch_13_tf1 = sharedPreferences.getInt("Ch13_TF_1", 0);
        int ch_13_tf2 = sharedPreferences.getInt("Ch13_TF_2", 0);
        int ch_13_tf3 = sharedPreferences.getInt("Ch13_TF_3", 0);
        int ch_13_tf4 = sharedPreferences.getInt("Ch13_TF_4", 0);
        int ch_13_tf5 = sharedPreferences.getInt("Ch13_TF_5", 0);
        int ch_13_tf6 = sharedPreferences.getInt("Ch13_TF_6", 0);


        // Each section total is a plain sum of its item scores, and a section with no stored keys
        // sums to 0.
        int total1 = ch13_Q1 + ch13_Q2 + ch13_Q3 + ch13_Q4 + ch13_Q5;
        int total2 = Ch_13_MC_1An1 + Ch_13_MC_1an2 + Ch_13_MC_1an3 + Ch_13_MC_1an4 +  Ch_13_MC_2an1
                + Ch_13_MC_2an2 + Ch_13_MC_2an3 + Ch_13_MC_3an1 + Ch_13_MC_3an2;
        int total3 = ch_13_D1 + ch_13_D2 + ch_13_D3 + ch_13_D4 + ch_13_D5;

        int total4 = ch_13_Voc1 + ch_13_Voc2 + ch_13_Voc3 + ch_13_Voc4 + ch_13_Voc5 + ch_13_Voc6 + ch_13_Voc7 + ch_13_Voc8
                + ch_13_Voc9 + ch_13_Voc10 + ch_13_Voc11 + ch_13_Voc12 + ch_13_Voc13 + ch_13_Voc14 + ch_13_Voc15 + ch_13_Voc16
                + ch_13_Voc17 + ch_13_Voc18 + ch_13_Voc19 + ch_13_Voc20;
        int total5 = ch_13_tf1 + ch_13_tf2 + ch_13_tf3 + ch_13_tf4 + ch_13_tf5 + ch_13_tf6;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        score4.setText(String.valueOf(total4));
        score5.setText(String.valueOf(total5));

        // These checks and the ones below are exact complements, so each total ends with one
        // color; a total above its maximum also shows red.
        if (total1 == 10) {
            score1.setBackgroundColor(Color.GREEN);

        }
        if (total2 == 18) {
            score2.setBackgroundColor(Color.GREEN);

        }
        if (total3 == 5) {
            score3.setBackgroundColor(Color.GREEN);

        }
        if (total4 == 20) {
            score4.setBackgroundColor(Color.GREEN);

        }
        if (total5 == 12) {
            score5.setBackgroundColor(Color.GREEN);

        }


        if (total1 != 10) {
            score1.setBackgroundColor(Color.RED);

        }
        if (total2 != 18) {
            score2.setBackgroundColor(Color.RED);

        }
        if (total3 != 5) {
            score3.setBackgroundColor(Color.RED);

        }
        if (total4 != 20) {
            score4.setBackgroundColor(Color.RED);

        }
        if (total5 != 12) {
            score5.setBackgroundColor(Color.RED);

        }


        int total = total1 + total2 + total3 + total4 +total5;

        // 65 is the sum of the maximum marks of all five sections
        double percentageDouble =  (((double) total / 65.0) * 100);
        // Math.round returns a long that is widened back to double, so the text keeps a trailing
        // ".0": a total of 49 gives 49 / 65 * 100 = 75.38, rounded to 75 and shown as "75.0 %".
        double percentage = Math.round(percentageDouble);
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is stored as the same text, such as "75.0", so anything reading Ch_ex_13
        // gets a string rather than a number.
        editor.putString("Ch_ex_13", String.valueOf(percentage));
        editor.apply();
    }

    public void toexams(View view) {

        // Opens ThingExe; this activity stays on the back stack because it is not finished.
        startActivity(new Intent(Ch_13_Report.this, ThingExe.class));
    }
}
