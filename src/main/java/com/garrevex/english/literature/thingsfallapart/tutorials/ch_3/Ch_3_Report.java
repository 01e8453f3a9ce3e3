/*
 * Builds the chapter 3 score report. It reads per-question points from the "ThingsCh" preferences,
 * sums them into five section scores, and shows each beside a fixed maximum, green when it equals
 * that maximum and red otherwise. The overall percentage is computed against 59 and stored back in
 * the same preferences under Ch_ex_3. toexams leaves for ThingExe.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_3_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,
            marks4,marks5,perc;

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

        // The fixed section maxima. The equality checks below use the same numbers, and together
        // they make the divisor 59 (6+26+5+10+12).
        marks1.setText("6");
        marks2.setText("26");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");


        SharedPreferences total1prefs1 = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = total1prefs1.edit();

        // Keys never written default to 0, so a section that was never answered adds nothing to
        // the totals.
        int s1 = total1prefs1.getInt("Ch3_Q1",0);
        int s2 = total1prefs1.getInt("Ch3_Q2",0);
        int s3 = total1prefs1.getInt("Ch3_Q3",0);

        int s4 = total1prefs1.getInt("Ch_3_MC_AN1",0);
        int s5 = total1prefs1.getInt("Ch_3_MC_AN2",0);
        int s6 = total1prefs1.getInt("Ch_3_MC_AN3",0);
        int s7 = total1prefs1.getInt("Ch_3_MC_AN4",0);
        int s8 = total1prefs1.getInt("Ch_3_MC_AN5",0);
        int s9 = total1prefs1.getInt("Ch_3_MC_AN6",0);
        int s10 = total1prefs1.getInt("Ch_3_MC_AN7",0);
        int s11 = total1prefs1.getInt("Ch_3_MC_AN8",0);
        int s12 = total1prefs1.getInt("Ch_3_MC_AN9",0);
        int s13 = total1prefs1.getInt("Ch_3_MC_AN10",0);
        int s14 = total1prefs1.getInt("Ch_3_MC_AN11",0);
        int s15 = total1prefs1.getInt("Ch_3_MC_AN12",0);
        int s16 = total1prefs1.getInt("Ch_3_MC_AN13",0);
        total1prefs1.getInt("Ch_3_MC_AN14",0);
        total1prefs1.getInt("Ch_3_MC_AN15",0);

        int s19 = total1prefs1.getInt("Ch3_D1",0);
        int s20 = total1prefs1.getInt("Ch3_D2",0);
        int s21 = total1prefs1.getInt("Ch3_D3",0);
        int s22 = total1prefs1.getInt("Ch3_D4",0);
        int s23 = total1prefs1.getInt("Ch3_D5",0);

        int s24 = total1prefs1.getInt("Ch3_Voc1",0);
        int s25 = total1prefs1.getInt("Ch3_Voc2",0);
        int s26 = total1prefs1.getInt("Ch3_Voc3",0);
        int s27 = total1prefs1.getInt("Ch3_Voc4",0);
        int s28 = total1prefs1.getInt("Ch3_Voc5",0);
        int s29 = total1prefs1.getInt("Ch3_Voc6",0);
        int s30 = total1prefs1.getInt("Ch3_Voc7",0);
        int s31 = total1prefs1.getInt("Ch3_Voc8",0);
        int s32 = total1prefs1.getInt("Ch3_Voc9",0);
        int s33 = total1prefs1.getInt("Ch3_Voc10",0);

        int s34 = total1prefs1.getInt("Ch_3_TF_1",0);
        int s35 = total1prefs1.getInt("Ch_3_TF_2",0);
        int s36 = total1prefs1.getInt("Ch_3_TF_3",0);
        int s37 = total1prefs1.getInt("Ch_3_TF_4",0);
        int s38 = total1prefs1.getInt("Ch_3_TF_5",0);
        int s39 = total1prefs1.getInt("Ch_3_TF_6",0);


        // The five section totals, in display order: short questions, multiple choice, second
        // short-question set, vocabulary and true/false.
        int sq1 =s1+s2+s3;
        int mc =s4+s5+s6+s7+s8+s9+s10+s11+s12+s13+s14+s15+s16;
        int sq2 =s19+s20+s21+s22+s23;
        int voc =s24+s25+s26+s27+s28+s29+s30+s31+s32+s33;
        int tf = s34+s35+s36+s37+s38+s39;
        score1.setText(String.valueOf(sq1));
        score2.setText(String.valueOf(mc));
        score3.setText(String.valueOf(sq2));
        score4.setText(String.valueOf(voc));
        score5.setText(String.valueOf(tf));
        // Each section goes through a pair of opposite tests, so exactly one color is applied to
        // it.
        if (sq1 == 6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (mc == 26){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sq2 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (voc == 10){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (tf == 12){
            score5.setBackgroundColor(Color.GREEN);
        }
        if (sq1 != 6){
            score1.setBackgroundColor(Color.RED);
        }
        if (mc != 26){
            score2.setBackgroundColor(Color.RED);
        }
        if (sq2 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (voc != 10){
            score4.setBackgroundColor(Color.RED);
        }
        if (tf != 12){
            score5.setBackgroundColor(Color.RED);
        }

        // The totals are summed as doubles so the division keeps its fraction. Example: 47 of 59
        // gives 0.7966, which becomes 79.66 and rounds to 80, shown as "80.0 %" because x is a
        // double.
        double z = sq1+mc+sq2+voc+tf;
        double m = 59;
        double x =Math.round((z/m)*100);
        perc.setText(String.valueOf(x) + " %");
        // Stored as the same string that is displayed, for example "80.0", not as a number.
        editor.putString("Ch_ex_3", String.valueOf(x));
        editor.apply();


    }

    /**
     * Opens the ThingExe screen when tapped.
     */
    public void toexams(View view) {

        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);

    }
}
