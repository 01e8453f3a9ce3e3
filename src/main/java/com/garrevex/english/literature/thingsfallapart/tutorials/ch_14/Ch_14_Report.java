/*
 * Builds the chapter 14 score report from the "ThingsCh" preferences. It sums the stored per-item
 * scores into five section totals and shows each one beside a fixed maximum, green only at exactly
 * that maximum and red otherwise. It then shows the overall percentage and saves it back as a
 * string under Ch_ex_14. Every key defaults to 0, so a section never attempted counts as zero.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

public class Ch_14_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4,score5,
            marks1,marks2,marks3,marks4,marks5,perc;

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

        // These maxima add up to 51, the divisor used for the percentage.
        marks1.setText("10");
        marks2.setText("20");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("6");


        SharedPreferences tCh_Prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor tCh_Prefs_Editor = tCh_Prefs.edit();

        // Ch_14_Qus_2 writes Ch14_Q4 and Ch14_Q5 as 0 or 2 each.
        int Ch14_Q1 = tCh_Prefs.getInt("Ch14_Q1", 0);
        int Ch14_Q2 = tCh_Prefs.getInt("Ch14_Q2", 0);
        int Ch14_Q3 = tCh_Prefs.getInt("Ch14_Q3", 0);
        int Ch14_Q4 = tCh_Prefs.getInt("Ch14_Q4", 0);
        int Ch14_Q5 = tCh_Prefs.getInt("Ch14_Q5", 0);

        int Ch14_MC1 = tCh_Prefs.getInt("Ch_14_MC_AN1", 0);
        int Ch14_MC2 = tCh_Prefs.getInt("Ch_14_MC_AN2", 0);
        int Ch14_MC3 = tCh_Prefs.getInt("Ch_14_MC_AN3", 0);
        int Ch14_MC4 = tCh_Prefs.getInt("Ch_14_MC_AN4", 0);
        int Ch14_MC5 = tCh_Prefs.getInt("Ch_14_MC_AN5", 0);
        int Ch14_MC6 = tCh_Prefs.getInt("Ch_14_MC_AN6", 0);
        int Ch14_MC7 = tCh_Prefs.getInt("Ch_14_MC_AN7", 0);
        int Ch14_MC8 = tCh_Prefs.getInt("Ch_14_MC_AN8", 0);
        int Ch14_MC9 = tCh_Prefs.getInt("Ch_14_MC_AN9", 0);
        int Ch14_MC10 = tCh_Prefs.getInt("Ch_14_MC_AN10", 0);

        int Ch14_D1 = tCh_Prefs.getInt("Ch14_D1", 0);
        int Ch14_D2 = tCh_Prefs.getInt("Ch14_D2", 0);
        int Ch14_D3 = tCh_Prefs.getInt("Ch14_D3", 0);
        int Ch14_D4 = tCh_Prefs.getInt("Ch14_D4", 0);
        int Ch14_D5 = tCh_Prefs.getInt("Ch14_D5", 0);

        int Ch14_Voc1 = tCh_Prefs.getInt("Ch14_Voc1", 0);
        int Ch14_Voc2 = tCh_Prefs.getInt("Ch14_Voc2", 0);
        int Ch14_Voc3 = tCh_Prefs.getInt("Ch14_Voc3", 0);
        int Ch14_Voc4 = tCh_Prefs.getInt("Ch14_Voc4", 0);
        int Ch14_Voc5 = tCh_Prefs.getInt("Ch14_Voc5", 0);
        int Ch14_Voc6 = tCh_Prefs.getInt("Ch14_Voc6", 0);
        int Ch14_Voc7 = tCh_Prefs.getInt("Ch14_Voc7", 0);
        int Ch14_Voc8 = tCh_Prefs.getInt("Ch14_Voc8", 0);
        int Ch14_Voc9 = tCh_Prefs.getInt("Ch14_Voc9", 0);
        int Ch14_Voc10 = tCh_Prefs.getInt("Ch14_Voc10", 0);

        int Ch14_TF_1 = tCh_Prefs.getInt("Ch14_TF_1", 0);
        int Ch14_TF_2 = tCh_Prefs.getInt("Ch14_TF_2", 0);
        int Ch14_TF_3 = tCh_Prefs.getInt("Ch14_TF_3", 0);

        int Ch14 = Ch14_Q1 + Ch14_Q2 + Ch14_Q3 + Ch14_Q4 + Ch14_Q5;
        int Ch14MC = Ch14_MC1+ Ch14_MC2 + Ch14_MC3 + Ch14_MC4 + Ch14_MC5 + Ch14_MC6 + Ch14_MC7 + Ch14_MC8 + Ch14_MC9 + Ch14_MC10;
        int Ch14D = Ch14_D1 + Ch14_D2 + Ch14_D3 + Ch14_D4 + Ch14_D5;
        int Ch14Voc = Ch14_Voc1 + Ch14_Voc2 + Ch14_Voc3 + Ch14_Voc4 + Ch14_Voc5 + Ch14_Voc6 + Ch14_Voc7 + Ch14_Voc8 + Ch14_Voc9 + Ch14_Voc10;
        int Ch14TF = Ch14_TF_1 + Ch14_TF_2 + Ch14_TF_3;

        score1.setText(String.valueOf(Ch14));
        score2.setText(String.valueOf(Ch14MC));
        score3.setText(String.valueOf(Ch14D));
        score4.setText(String.valueOf(Ch14Voc));
        score5.setText(String.valueOf(Ch14TF));

        // A section is green only on an exact match, so any other total, including one above the
        // maximum, is red.
        if (Ch14 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (Ch14MC == 20){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (Ch14D == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (Ch14Voc == 10){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (Ch14TF == 6){
            score5.setBackgroundColor(Color.GREEN);
        }
        if (Ch14 != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (Ch14MC != 20){
            score2.setBackgroundColor(Color.RED);
        }
        if (Ch14D != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (Ch14Voc != 10){
            score4.setBackgroundColor(Color.RED);
        }
        if (Ch14TF != 6){
            score5.setBackgroundColor(Color.RED);
        }
        int total = Ch14 + Ch14MC + Ch14D + Ch14Voc + Ch14TF;

        // The cast to double comes before the division; int division would give 0 for any total
        // below 51. Example: 40/51*100 = 78.43, which rounds to 78, and the long from Math.round
        // widens to 78.0, so the text reads "78.0 %".
        double percentage = Math.round((double) total/51*100);

        perc.setText(String.valueOf(percentage) + " %");
        // The stored string has the same form as the displayed number, for example "78.0".
        tCh_Prefs_Editor.putString("Ch_ex_14", String.valueOf(percentage));
        tCh_Prefs_Editor.apply();


    }

    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }

}
