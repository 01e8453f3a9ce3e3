/*
 * Builds the chapter 15 results page. It reads every per-question mark stored in the "ThingsCh"
 * preferences, with missing keys counting as 0, and sums them into five section scores. Each score
 * is shown beside its fixed maximum, coloured green when it equals that maximum and red otherwise.
 * The grand total is then turned into a rounded percentage, displayed, and saved back as
 * "Ch_ex_15".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_15_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,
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

        // The fixed maximum marks for the five sections. The sums compared against them below use
        // the same values.
        marks1.setText("6");
        marks2.setText("20");
        marks3.setText("5");
        marks4.setText("20");
        marks5.setText("6");

        SharedPreferences prf = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();



        // Section 1 is read from Ch15_Q1..Q3.
        int q1 = prf.getInt("Ch15_Q1", 0);
        int q2 = prf.getInt("Ch15_Q2", 0);
        int q3 = prf.getInt("Ch15_Q3", 0);

        int mc1 = prf.getInt("Ch_15_MC_AN1", 0);
        int mc2 = prf.getInt("Ch_15_MC_AN2", 0);
        int mc3 = prf.getInt("Ch_15_MC_AN3", 0);
        int mc4 = prf.getInt("Ch_15_MC_AN4", 0);
        int mc5 = prf.getInt("Ch_15_MC_AN5", 0);
        int mc6 = prf.getInt("Ch_15_MC_AN6", 0);
        int mc7 = prf.getInt("Ch_15_MC_AN7", 0);
        int mc8 = prf.getInt("Ch_15_MC_AN8", 0);
        int mc9 = prf.getInt("Ch_15_MC_AN9", 0);
        int mc10 = prf.getInt("Ch_15_MC_AN10", 0);

        int d1 = prf.getInt("Ch15_D1", 0);
        int d2 = prf.getInt("Ch15_D2", 0);
        int d3 = prf.getInt("Ch15_D3", 0);
        int d4 = prf.getInt("Ch15_D4", 0);
        int d5 = prf.getInt("Ch15_D5", 0);

        int voc1 = prf.getInt("Ch15_Voc1", 0);
        int voc2 = prf.getInt("Ch15_Voc2", 0);
        int voc3 = prf.getInt("Ch15_Voc3", 0);
        int voc4 = prf.getInt("Ch15_Voc4", 0);
        int voc5 = prf.getInt("Ch15_Voc5", 0);
        int voc6 = prf.getInt("Ch15_Voc6", 0);
        int voc7 = prf.getInt("Ch15_Voc7", 0);
        int voc8 = prf.getInt("Ch15_Voc8", 0);
        int voc9 = prf.getInt("Ch15_Voc9", 0);
        int voc10 = prf.getInt("Ch15_Voc10", 0);
        int voc11 = prf.getInt("Ch15_Voc11", 0);
        int voc12 = prf.getInt("Ch15_Voc12", 0);
        int voc13 = prf.getInt("Ch15_Voc13", 0);
        int voc14 = prf.getInt("Ch15_Voc14", 0);
        int voc15 = prf.getInt("Ch15_Voc15", 0);
        int voc16 = prf.getInt("Ch15_Voc16", 0);
        int voc17 = prf.getInt("Ch15_Voc17", 0);
        int voc18 = prf.getInt("Ch15_Voc18", 0);
        int voc19 = prf.getInt("Ch15_Voc19", 0);
        int voc20 = prf.getInt("Ch15_Voc20", 0);

        int tf1 = prf.getInt("Ch15_TF_1", 0);
        int tf2 = prf.getInt("Ch15_TF_2", 0);
        int tf3 = prf.getInt("Ch15_TF_3", 0);

        // Each section score is a plain sum of its stored question marks. Unanswered questions
        // contribute 0 through the getInt default.
        int sc1 = q1+q2+q3;
        int sc2 = mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9+mc10;
        int sc3 = d1+d2+d3+d4+d5;
        int sc4 = voc1+voc2+voc3+voc4+voc5+voc6+voc7+voc8+voc9+voc10+voc11+voc12+voc13+voc14+voc15+voc16
                +voc17+voc18+voc19+voc20;
        int sc5 = tf1+tf2+tf3;

        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));
        score4.setText(String.valueOf(sc4));
        score5.setText(String.valueOf(sc5));
        // Green and red are decided by two separate passes of checks. Each section ends up with
        // exactly one colour: green only when it has full marks.
        if (sc1 == 6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if ( sc2 == 20){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sc3 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (sc4 == 20){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (sc5 == 6){
            score5.setBackgroundColor(Color.GREEN);
        }

        if (sc1 != 6){
            score1.setBackgroundColor(Color.RED);
        }
        if ( sc2 !=20){
            score2.setBackgroundColor(Color.RED);
        }
        if (sc3 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (sc4 != 20){
            score4.setBackgroundColor(Color.RED);
        }
        if (sc5 != 6){
            score5.setBackgroundColor(Color.RED);
        }
        // 57 is the sum of the section maximums, 6 + 20 + 5 + 20 + 6. For example, a total of 45
        // gives 0.789..., which rounds to 79.0. Because t2 is a double, it is shown as "79.0 %".
        double t = sc1+sc2+sc3+sc4+sc5;
        double t1 = t/57;
        double t2 = Math.round(t1*100);
        perc.setText(String.valueOf(t2) + " %");

        // The percentage is stored as text under Ch_ex_15, in the same decimal form that is
        // displayed.
        editor.putString("Ch_ex_15",String.valueOf(t2));
        editor.apply();


    }

    public void toexams (View view) {

        startActivity( new Intent(this, ThingExe.class));

    }

}
