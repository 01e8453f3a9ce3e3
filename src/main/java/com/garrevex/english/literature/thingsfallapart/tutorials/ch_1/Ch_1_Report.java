/*
 * Builds the chapter 1 score report from the ThingsCh preferences, where the exercise screens
 * store per-question points. onCreate sums five groups of keys, with each missing key counting as
 * 0, and shows each group's total beside a fixed maximum. It colours a total green only when it
 * equals that maximum and red otherwise. It then turns the grand total into a percentage that is
 * both shown and saved back under Ch_ex_1. toexams leaves the report for one of two exercise lists
 * depending on a static flag in ThingsFallApart.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

public class Ch_1_Report extends AppCompatActivity{

    TextView  score1,score2,score3,score4,score5;
    TextView marks1, marks2, marks3, marks4, marks5,perc;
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
        perc=findViewById(R.id.percentage);


        // Maximum marks per section, repeated below as literal numbers in the green and red tests;
        // changing one here means changing its tests and the 101 divisor too.
        marks1.setText( "18");
        marks2.setText( "36");
        marks3.setText( "15");
        marks4.setText( "20");
        marks5.setText( "12");


        SharedPreferences Ch_1_scores = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editChscores = Ch_1_scores.edit();

        // The first section combines Ch1_Q1 with Ch1_Q2 to Ch1_Q9; Ch1_Q7 to Ch1_Q9 are the 0-or-2
        // scores written by Ch_1_Qus_3.
        int Tsumtf= Ch_1_scores.getInt("Ch1_Q1", 0);
        int Tsumqus = Ch_1_scores.getInt("Ch1_Q2", 0) +
                Ch_1_scores.getInt("Ch1_Q3", 0)+
                Ch_1_scores.getInt("Ch1_Q4", 0)+
                Ch_1_scores.getInt("Ch1_Q5", 0)+
                Ch_1_scores.getInt("Ch1_Q6", 0)+
                Ch_1_scores.getInt("Ch1_Q7", 0)+
                Ch_1_scores.getInt("Ch1_Q8", 0)+
                Ch_1_scores.getInt("Ch1_Q9", 0);


        // Eighteen multiple-choice keys, compared below against a maximum of 36.
        int Tsummc =   Ch_1_scores.getInt("Ch_1_MC_AN1", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN2", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN3", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN4", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN5", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN6", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN7", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN8", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN9", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN10", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN11", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN12", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN13", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN14", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN15", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN16", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN17", 0)+
                Ch_1_scores.getInt("Ch_1_MC_AN18", 0);


        int Tsumdia = Ch_1_scores.getInt("Ch1_D1", 0)+
                Ch_1_scores.getInt("Ch1_D2", 0)+
                Ch_1_scores.getInt("Ch1_D3", 0)+
                Ch_1_scores.getInt("Ch1_D4", 0)+
                Ch_1_scores.getInt("Ch1_D5", 0)+
                Ch_1_scores.getInt("Ch1_D6", 0)+
                Ch_1_scores.getInt("Ch1_D7", 0)+
                Ch_1_scores.getInt("Ch1_D8", 0)+
                Ch_1_scores.getInt("Ch1_D9", 0)+
                Ch_1_scores.getInt("Ch1_D10", 0)+
                Ch_1_scores.getInt("Ch1_D11", 0)+
                Ch_1_scores.getInt("Ch1_D12", 0)+
                Ch_1_scores.getInt("Ch1_D13", 0)+
                Ch_1_scores.getInt("Ch1_D14", 0)+
                Ch_1_scores.getInt("Ch1_D15", 0);



        int Tsumvoc = Ch_1_scores.getInt("Ch1_Voc1", 0)+
                Ch_1_scores.getInt("Ch1_Voc2", 0)+
                Ch_1_scores.getInt("Ch1_Voc3", 0)+
                Ch_1_scores.getInt("Ch1_Voc4", 0)+
                Ch_1_scores.getInt("Ch1_Voc5", 0)+
                Ch_1_scores.getInt("Ch1_Voc6", 0)+
                Ch_1_scores.getInt("Ch1_Voc7", 0)+
                Ch_1_scores.getInt("Ch1_Voc8", 0)+
                Ch_1_scores.getInt("Ch1_Voc9", 0)+
                Ch_1_scores.getInt("Ch1_Voc10", 0)+
                Ch_1_scores.getInt("Ch1_Voc11", 0)+
                Ch_1_scores.getInt("Ch1_Voc12", 0)+
                Ch_1_scores.getInt("Ch1_Voc13", 0)+
                Ch_1_scores.getInt("Ch1_Voc14", 0)+
                Ch_1_scores.getInt("Ch1_Voc15", 0)+
                Ch_1_scores.getInt("Ch1_Voc16", 0)+
                Ch_1_scores.getInt("Ch1_Voc17", 0)+
                Ch_1_scores.getInt("Ch1_Voc18", 0)+
                Ch_1_scores.getInt("Ch1_Voc19", 0)+
                Ch_1_scores.getInt("Ch1_Voc20", 0);

        int Tsumtf2 = Ch_1_scores.getInt("Ch_1_TF_1", 0)+
                Ch_1_scores.getInt("Ch_1_TF_2", 0)+
                Ch_1_scores.getInt("Ch_1_TF_3", 0)+
                Ch_1_scores.getInt("Ch_1_TF_4", 0)+
                Ch_1_scores.getInt("Ch_1_TF_5", 0)+
                Ch_1_scores.getInt("Ch_1_TF_6", 0);


        score1.setText(String.valueOf(Tsumtf+Tsumqus));
        score2.setText(String.valueOf(Tsummc));
        score3.setText(String.valueOf(Tsumdia));
        score4.setText(String.valueOf(Tsumvoc));
        score5.setText(String.valueOf(Tsumtf2));

        // The equal and not-equal tests for each section are complements, so every score ends
        // either green or red, never uncoloured.
        if (Tsumtf+Tsumqus==18)
        {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (Tsummc==36)
        {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (Tsumdia==15)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (Tsumvoc==20)
        {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (Tsumtf2==12)
        {
            score5.setBackgroundColor(Color.GREEN);
        }

        if (Tsumtf+Tsumqus!= 18)
        {
            score1.setBackgroundColor(Color.RED);
        }
        if (Tsummc!=36)
        {
            score2.setBackgroundColor(Color.RED);
        }
        if (Tsumdia!=15)
        {
            score3.setBackgroundColor(Color.RED);
        }
        if (Tsumvoc!=20)
        {
            score4.setBackgroundColor(Color.RED);
        }
        if (Tsumtf2!=12)
        {
            score5.setBackgroundColor(Color.RED);
        }

        // 101 is the sum of all section maximums
        double final_degree=Tsumtf+Tsumqus+Tsummc+Tsumdia+Tsumvoc+Tsumtf2;
        // The division is done in double, and Math.round returns a whole number that is held here
        // as a double, so the text ends in .0. For example, a total of 80 gives 80 / 101 * 100 =
        // 79.2, rounded to 79 and shown as 79.0 %.
        double percentage=Math.round(final_degree /101 *100);
        perc.setText((String.valueOf(percentage+" %")));
        // Stored as text such as 79.0, not as a number, so readers of Ch_ex_1 get a string.
        editChscores.putString("Ch_ex_1",String.valueOf(percentage));
        editChscores.apply();


    }

    /**
     * Opens ThingExe when the static ThingsFallApart.reg_TFA equals GoToMain, and ThingExe_Demo
     * otherwise.
     */
    public void toexams(View view) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this,ThingExe.class));
        }
        else{
            startActivity(new Intent(this, ThingExe_Demo.class));
        }
    }

}
