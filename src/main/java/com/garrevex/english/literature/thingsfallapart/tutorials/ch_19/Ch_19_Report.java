/*
 * Builds the chapter 19 results screen by reading integer scores from the "ThingsCh" preferences:
 * 11 multiple-choice keys, 5 discussion keys, 10 vocabulary keys and 3 true/false keys, each
 * defaulting to 0 when absent. It shows each section's sum beside a fixed maximum and marks the
 * section green only when the sum equals that maximum. The overall percentage is saved back under
 * "Ch_ex_19". toexams returns to ThingExe.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_19_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4, score5,marks1,marks2,marks3,marks4,marks5, perc;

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

        // Fixed maximum labels for the five rows; the first row's maximum and score are both
        // always 0, and its score is always painted green.
        marks1.setText("0");
        marks2.setText("22");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("6");

        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sh.edit();

        int mc1 = sh.getInt("Ch_19_MC_AN1", 0);

        int mc2 = sh.getInt("Ch_19_MC_AN2", 0);

        int mc3 = sh.getInt("Ch_19_MC_AN3", 0);

        int mc4 = sh.getInt("Ch_19_MC_AN4", 0);

        int mc5 = sh.getInt("Ch_19_MC_AN5", 0);

        int mc6 = sh.getInt("Ch_19_MC_AN6", 0);

        int mc7 = sh.getInt("Ch_19_MC_AN7", 0);

        int mc8 = sh.getInt("Ch_19_MC_AN8", 0);

        int mc9 = sh.getInt("Ch_19_MC_AN9", 0);

        int mc10 = sh.getInt("Ch_19_MC_AN10", 0);

        int mc11 = sh.getInt("Ch_19_MC_AN11", 0);

        int d1 = sh.getInt("Ch19_D1", 0);
        int d2 = sh.getInt("Ch19_D2", 0);
        int d3 = sh.getInt("Ch19_D3", 0);
        int d4 = sh.getInt("Ch19_D4", 0);
        int d5 = sh.getInt("Ch19_D5", 0);

        int voc1 = sh.getInt("Ch19_Voc1", 0);
        int voc2 = sh.getInt("Ch19_Voc2", 0);
        int voc3 = sh.getInt("Ch19_Voc3", 0);
        int voc4 = sh.getInt("Ch19_Voc4", 0);
        int voc5 = sh.getInt("Ch19_Voc5", 0);
        int voc6 = sh.getInt("Ch19_Voc6", 0);
        int voc7 = sh.getInt("Ch19_Voc7", 0);
        int voc8 = sh.getInt("Ch19_Voc8", 0);
        int voc9 = sh.getInt("Ch19_Voc9", 0);
        int voc10 = sh.getInt("Ch19_Voc10", 0);


        int true_false = sh.getInt("Ch19_TF_1", 0);

        int true_false2 = sh.getInt("Ch19_TF_2", 0);

        int true_false3 = sh.getInt("Ch19_TF_3", 0);

        // Sections are plain sums of the stored values; para is fixed at 0, so it adds nothing to
        // the percentage.
        int final_mc = mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9+mc10+mc11;
        int discuss = d1+d2+d3+d4+d5;
        int para = 0;
        int vocc = voc1+voc2+voc3+voc4+voc5+voc6+voc7+voc8+voc9+voc10;
        int truefalse = true_false+true_false2+true_false3;


        score1.setText(String.valueOf(0));
        score2.setText(String.valueOf(final_mc));
        score3.setText(String.valueOf(discuss));
        score4.setText(String.valueOf(vocc));
        score5.setText(String.valueOf(truefalse));

        score1.setBackgroundColor(Color.GREEN);
        // A section is green only on an exact full score (22, 5, 10 or 6). The != checks that
        // follow paint every other total red, so each row gets one colour.
        if(final_mc==22)
            score2.setBackgroundColor(Color.GREEN);
        if(discuss==5)
            score3.setBackgroundColor(Color.GREEN);
        if(vocc==10)
            score4.setBackgroundColor(Color.GREEN);
        if(truefalse==6)
            score5.setBackgroundColor(Color.GREEN);
        if(final_mc!=22)
            score2.setBackgroundColor(Color.RED);
        if(discuss!=5)
            score3.setBackgroundColor(Color.RED);
        if(vocc!=10)
            score4.setBackgroundColor(Color.RED);
        if(truefalse!=6)
            score5.setBackgroundColor(Color.RED);

        // 43.0 is the sum of the maxima 22+5+10+6. Math.round yields a whole number stored back
        // into a double, so 30 points gives 0.6977 → 69.77 → 70, displayed as "70.0 %".
        double percentage = (final_mc+discuss+vocc+truefalse+para)/43.0;
        percentage *=100;
        percentage = Math.round(percentage);
        perc.setText(String.valueOf(percentage)+" %");

        // The percentage is stored as text, including the ".0", under a chapter-specific key.
        editor.putString("Ch_ex_19",String.valueOf(percentage));
        editor.apply();

    }
    public void toexams(View v){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

}
