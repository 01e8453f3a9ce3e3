/*
 * Shows the chapter 9 exam report. It reads the per-question ints stored in the "OMF_exe"
 * preferences and sums them into section totals shown beside fixed maximum labels. Each section is
 * coloured green when its total equals its maximum and red otherwise. An overall percentage is
 * displayed and stored back under "Ch_ex_9", and toexams returns to OMF_exe.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_9_Report extends AppCompatActivity {
    TextView marks1,marks2,marks3,marks4,marks5,area4,score1,score2,score3,score4,score5,perc;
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
        area4=findViewById(R.id.area4);
        perc = findViewById(R.id.percentage);


        // Fixed maxima for the shown sections; the fourth section's area is hidden below.
        marks1.setText("3");
        marks2.setText("12");
        marks3.setText("5");
        marks5.setText("3");

        area4.setVisibility(View.INVISIBLE);


        SharedPreferences prefs=getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor editing = prefs.edit();

        // A missing key reads as 0, so a section that was never answered counts as zero.
        int ch9_Q1 = prefs.getInt("Ch9_Q1",0) ;
        int ch9_Q2 = prefs.getInt("Ch9_Q2",0) ;
        int ch9_Q3 = prefs.getInt("Ch9_Q3",0) ;
        int ch9_mc_an1= prefs.getInt("Ch_9_MC_AN1",0);
        int ch9_mc_an2= prefs.getInt("Ch_9_MC_AN2",0);
        int ch9_mc_an3= prefs.getInt("Ch_9_MC_AN3",0);
        int ch9_mc_an4= prefs.getInt("Ch_9_MC_AN4",0);
        int ch9_mc_an5= prefs.getInt("Ch_9_MC_AN5",0);
        int ch9_mc_an6= prefs.getInt("Ch_9_MC_AN6",0);
        int ch9_mc_an7= prefs.getInt("Ch_9_MC_AN7",0);
        int ch9_mc_an8= prefs.getInt("Ch_9_MC_AN8",0);
        int ch9_mc_an9= prefs.getInt("Ch_9_MC_AN9",0);
        int ch9_mc_an10= prefs.getInt("Ch_9_MC_AN10",0);
        int ch9_mc_an11= prefs.getInt("Ch_9_MC_AN11",0);
        int ch9_mc_an12= prefs.getInt("Ch_9_MC_AN12",0);
        int ch9_D1= prefs.getInt("Ch9_D1",0);
        int ch9_D2= prefs.getInt("Ch9_D2",0);
        int ch9_D3= prefs.getInt("Ch9_D3",0);
        int ch9_D4= prefs.getInt("Ch9_D4",0);
        int ch9_D5= prefs.getInt("Ch9_D5",0);
        int ch9_TF1= prefs.getInt("Ch_9_TF_1",0);
        int ch9_TF2= prefs.getInt("Ch_9_TF_2",0);
        int ch9_TF3= prefs.getInt("Ch_9_TF_3",0);
        int ch9_TF4= prefs.getInt("Ch_9_TF_4",0);

        // Ch9_Q1 to Ch9_Q3 are the values written by FCh_9_Qus_1's calculate.
        int total1= ch9_Q1+ch9_Q2+ch9_Q3;
        int total2= ch9_mc_an1+ch9_mc_an2+ch9_mc_an3+ch9_mc_an4+ch9_mc_an5+ch9_mc_an6+ch9_mc_an7+ch9_mc_an8+ch9_mc_an9+ch9_mc_an10+ch9_mc_an11+ch9_mc_an12;
        int total3= ch9_D1+ch9_D2+ch9_D3+ch9_D4+ch9_D5;
        int total5=ch9_TF1+ch9_TF2+ch9_TF3+ch9_TF4;




        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        score5.setText(String.valueOf(total5));

            // Each section gets exactly one colour, because the equal and not-equal checks below
            // are opposites.
            if (total1 == 3) {
                score1.setBackgroundColor(Color.GREEN);
            }

            if (total2 == 12) {
                score2.setBackgroundColor(Color.GREEN);
            }

            if (total3 == 5) {
                score3.setBackgroundColor(Color.GREEN);
            }

            if (total5 == 3) {
                score5.setBackgroundColor(Color.GREEN);
            }

            if (total1 != 3) {
                score1.setBackgroundColor(Color.RED);
            }

            if (total2 != 12) {
                score2.setBackgroundColor(Color.RED);
            }

            if (total3 != 5) {
                score3.setBackgroundColor(Color.RED);
            }

            if (total5 != 3) {
                score5.setBackgroundColor(Color.RED);
            }


            // 23 is the sum of the shown maxima, 3+12+5+3. Math.round returns a long that widens
            // back to double, so for t = 20 the result is 20/23*100 ≈ 86.96, rounded to 87 and
            // displayed as "87.0 %".
            double t = (total1 + total2 + total3 + total5);
            double total_perc = Math.round((t/23)*100);

            perc.setText(String.valueOf(total_perc)+" %");
            // Stored as the same string shown on screen, for example "87.0".
            editing.putString("Ch_ex_9",String.valueOf(total_perc));
            editing.apply();

        }

    public void  toexams(View view) {
        startActivity(new Intent(FCh_9_Report.this,OMF_exe.class));

      }

}
