/*
 * Builds the chapter summary screen: it reads stored per-question points for five sections from
 * the "ThingsCh" preferences and sums each section. Each sum is shown beside a fixed maximum and
 * colored green when it equals that maximum, red otherwise. The five sums are then turned into an
 * overall percentage of 77, which is displayed and stored back under "Ch_ex_12".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_12_Report extends AppCompatActivity {
 /**
  * The score views show each section's earned points, the marks views its fixed maximum, and perc
  * shows the overall percentage.
  */
 TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1=(TextView)findViewById(R.id.scor1);
        score2=(TextView)findViewById(R.id.scor2);
        score3=(TextView)findViewById(R.id.scor3);
        score4=(TextView)findViewById(R.id.scor4);
        score5=(TextView)findViewById(R.id.scor5);
        marks1=(TextView)findViewById(R.id.marks1);
        marks2=(TextView)findViewById(R.id.marks2);
        marks3=(TextView)findViewById(R.id.marks3);
        marks4=(TextView)findViewById(R.id.marks4);
        marks5=(TextView)findViewById(R.id.marks5);
        perc=(TextView)findViewById(R.id.percentage);
        // Fixed section maxima shown beside the scores; they add up to 6+34+5+20+12 = 77, the
        // divisor used for the percentage.
        marks1.setText("6");
        marks2.setText("34");
        marks3.setText("5");
        marks4.setText("20");
        marks5.setText("12");
        // Any key not yet written, for example from an exercise not done, reads as 0, so
        // unanswered questions count as no points.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int score1_sc=prefs.getInt("Ch12_Q1",0);
        int score2_sc=prefs.getInt("Ch12_Q2",0);
        int score3_sc=prefs.getInt("Ch12_Q3",0);
        int  mcan1=prefs.getInt("Ch_12_MC_AN1",0);
        int  mcan2=prefs.getInt("Ch_12_MC_AN2",0);
        int  mcan3=prefs.getInt("Ch_12_MC_AN3",0);
        int  mcan4=prefs.getInt("Ch_12_MC_AN4",0);
        int  mcan5=prefs.getInt("Ch_12_MC_AN5",0);
        int  mcan6=prefs.getInt("Ch_12_MC_AN6",0);
        int  mcan7=prefs.getInt("Ch_12_MC_AN7",0);
        int  mcan8=prefs.getInt("Ch_12_MC_AN8",0);
        int  mcan9=prefs.getInt("Ch_12_MC_AN9",0);
        int  mcan10=prefs.getInt("Ch_12_MC_AN10",0);
        int  mcan11=prefs.getInt("Ch_12_MC_AN11",0);
        int  mcan12=prefs.getInt("Ch_12_MC_AN12",0);
        int  mcan13=prefs.getInt("Ch_12_MC_AN13",0);
        int  mcan14=prefs.getInt("Ch_12_MC_AN14",0);
        int  mcan15=prefs.getInt("Ch_12_MC_AN15",0);
        int  mcan16=prefs.getInt("Ch_12_MC_AN16",0);
        int  mcan17=prefs.getInt("Ch_12_MC_AN17",0);
        int  d1=prefs.getInt("Ch12_D1",0);
        int  d2=prefs.getInt("Ch12_D2",0);
        int  d3=prefs.getInt("Ch12_D3",0);
        int  d4=prefs.getInt("Ch12_D4",0);
        int  d5=prefs.getInt("Ch12_D5",0);
        int  voc1=prefs.getInt("Ch12_Voc1",0);
        int  voc2=prefs.getInt("Ch12_Voc2",0);
        int  voc3=prefs.getInt("Ch12_Voc3",0);
        int  voc4=prefs.getInt("Ch12_Voc4",0);
        int  voc5=prefs.getInt("Ch12_Voc5",0);
        int  voc6=prefs.getInt("Ch12_Voc6",0);
        int  voc7=prefs.getInt("Ch12_Voc7",0);
        int  voc8=prefs.getInt("Ch12_Voc8",0);
        int  voc9=prefs.getInt("Ch12_Voc9",0);
        int  voc10=prefs.getInt("Ch12_Voc10",0);
        int  voc11=prefs.getInt("Ch12_Voc11",0);
        int  voc12=prefs.getInt("Ch12_Voc12",0);
        int  voc13=prefs.getInt("Ch12_Voc13",0);
        int  voc14=prefs.getInt("Ch12_Voc14",0);
        int  voc15=prefs.getInt("Ch12_Voc15",0);
        int  voc16=prefs.getInt("Ch12_Voc16",0);
        int  voc17=prefs.getInt("Ch12_Voc17",0);
        int  voc18=prefs.getInt("Ch12_Voc18",0);
        int  voc19=prefs.getInt("Ch12_Voc19",0);
        int  voc20=prefs.getInt("Ch12_Voc20",0);
        int  tf1=prefs.getInt("Ch12_TF_1",0);
        int  tf2=prefs.getInt("Ch12_TF_2",0);
        int  tf3=prefs.getInt("Ch12_TF_3",0);
        int  tf4=prefs.getInt("Ch12_TF_4",0);
        int  tf5=prefs.getInt("Ch12_TF_5",0);
        int  tf6=prefs.getInt("Ch12_TF_6",0);

        // Each section total is a plain sum of its stored per-question points.
        int total=score1_sc+score2_sc+score3_sc;
        int t1=mcan1+mcan2+mcan3+mcan4+mcan5+mcan6+mcan7
                +mcan8+mcan9+mcan10+mcan11+mcan12+mcan13
                +mcan14+mcan15+mcan16+mcan17;

        int t3=d1+d2+d3+d4+d5;
        int t4=voc1+voc2+voc3+voc4+voc5+voc6+voc7+voc8+voc9+voc10+voc11+voc12+
                voc13+voc14+voc15+voc16+voc17+voc18+voc19+voc20;
        int t5=tf1+tf2+tf3+tf4+tf5+tf6;
        score1.setText(String.valueOf(total));
        score2.setText(String.valueOf(t1));
        score3.setText(String.valueOf(t3));
        score4.setText(String.valueOf(t4));
        score5.setText(String.valueOf(t5));
        // Each sum is green only when it equals its section maximum.
        if (total==6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (t1==34){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (t3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (t4==20){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (t5==12){
            score5.setBackgroundColor(Color.GREEN);
        }
         // These tests are the exact opposites of the green ones, so every score ends with exactly
         // one color, red for anything short of the maximum.
         if (!(total==6)){
            score1.setBackgroundColor(Color.RED);
        }
        if (!(t1==34)){
            score2.setBackgroundColor(Color.RED);
        }
        if (!(t3==5)){
            score3.setBackgroundColor(Color.RED);
        }
        if (!(t4==20)){
            score4.setBackgroundColor(Color.RED);
        }
        if (!(t5==12)){
            score5.setBackgroundColor(Color.RED);
        }

        // Adding the five section totals as doubles keeps the division below from truncating.
        double t=Double.valueOf(total)+ Double.valueOf(t1)+ Double.valueOf(t3)+Double.valueOf(t4)+Double.valueOf(t5);

        // Math.round yields a whole number, kept as a double, so 50 points give 50/77·100 ≈ 64.94,
        // rounding to 65, displayed as "65.0 %".
        double p= Math.round((t/77)*100);
        perc.setText(String.valueOf(p)+" "+"%");
        // The percentage text, such as "65.0", is stored as a string under "Ch_ex_12", so whatever
        // reads it must parse the string.
        editor.putString("Ch_ex_12",String.valueOf(p));
        editor.apply();
    }
    /**
     * Opens the ThingExe activity.
     */
    public void toexams(View v){
        Intent exercise = new Intent(this, ThingExe.class);
        startActivity(exercise);
    }
}
