/*
 * Shows the chapter-9 exam report. The per-question points stored in the "ThingsCh" preferences by
 * the exercise screens are summed into five sections, and each section is shown beside its fixed
 * maximum. A section is coloured green when it reaches full marks and red otherwise. The overall
 * percentage is displayed and written back to the same preferences under "Ch_ex_9".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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

public class Ch_9_Report extends AppCompatActivity {
	
	
    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView perc;


    @Override
    protected void onCreate(Bundle savedInstanceState){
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
        // These maximums (6, 20, 5, 10 and 12) are the same values the colour checks below compare
        // against; they add up to the divisor used for the percentage.
        marks1.setText("6");
        marks2.setText("20");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");




        SharedPreferences thingsCh = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = thingsCh.edit();
        // A key that was never written reads as 0, so an unattempted question or section simply
        // contributes nothing.
        int a = thingsCh.getInt("Ch9_Q1",0);
        int b = thingsCh.getInt("Ch9_Q2",0);
        int c = thingsCh.getInt("Ch9_Q3",0);

        int d1 = thingsCh.getInt("Ch_9_MC_AN1",0);
        int d2 = thingsCh.getInt("Ch_9_MC_AN2",0);
        int d3 = thingsCh.getInt("Ch_9_MC_AN3",0);
        int d4 = thingsCh.getInt("Ch_9_MC_AN4",0);
        int d5 = thingsCh.getInt("Ch_9_MC_AN5",0);
        int d6 = thingsCh.getInt("Ch_9_MC_AN6",0);
        int d7 = thingsCh.getInt("Ch_9_MC_AN7",0);
        int d8 = thingsCh.getInt("Ch_9_MC_AN8",0);
        int d9 = thingsCh.getInt("Ch_9_MC_AN9",0);
        int d10 = thingsCh.getInt("Ch_9_MC_AN10",0);

        int e1 = thingsCh.getInt("Ch9_D1",0);
        int e2 = thingsCh.getInt("Ch9_D2",0);
        int e3 = thingsCh.getInt("Ch9_D3",0);
        int e4 = thingsCh.getInt("Ch9_D4",0);
        int e5 = thingsCh.getInt("Ch9_D5",0);

        int f1 = thingsCh.getInt("Ch9_Voc1",0);
        int f2 = thingsCh.getInt("Ch9_Voc2",0);
        int f3 = thingsCh.getInt("Ch9_Voc3",0);
        int f4 = thingsCh.getInt("Ch9_Voc4",0);
        int f5 = thingsCh.getInt("Ch9_Voc5",0);
        int f6 = thingsCh.getInt("Ch9_Voc6",0);
        int f7 = thingsCh.getInt("Ch9_Voc7",0);
        int f8 = thingsCh.getInt("Ch9_Voc8",0);
        int f9 = thingsCh.getInt("Ch9_Voc9",0);
        int f10 = thingsCh.getInt("Ch9_Voc10", 0);

        int g1 = thingsCh.getInt("Ch9_TF_1", 0);
        int g2 = thingsCh.getInt("Ch9_TF_2", 0);
        int g3 = thingsCh.getInt("Ch9_TF_3", 0);
        int g4 = thingsCh.getInt("Ch9_TF_4", 0);
        int g5 = thingsCh.getInt("Ch9_TF_5", 0);
        int g6 = thingsCh.getInt("Ch9_TF_6", 0);


        // Section one uses the keys Ch9_Q1 to Ch9_Q3, not the Ch9_Q4 to Ch9_Q6 keys written by the
        // fill-in screen.
        int s1 = a + b + c ;
        int s2 = d1 + d2 + d3 + d4 + d5 + d6 + d7 + d8 + d9 + d10 ;
        int s3 = e1 + e2 + e3 + e4 + e5;
        int s4 = f1 + f2 + f3 + f4 + f5 + f6 + f7 + f8 + f9 + f10;
        int s5 = g1 + g2 + g3 + g4 + g5 + g6;

        // f equals s1 + s2 + s3 + s4 + s5, written out term by term.
        int f = a + b + c + d1 + d2 + d3 + d4 + d5 + d6 + d7 + d8 + d9 + d10 + e1 + e2 + e3  + e4  + e5  + f1  + f2  + f3  + f4  + f5 + f6 + f7  + f8  + f9  + f10 + g1 + g2 + g3 + g4 + g5 + g6;
        
        

        score1.setText(String.valueOf(s1));
        score2.setText(String.valueOf(s2));
        score3.setText(String.valueOf(s3));
        score4.setText(String.valueOf(s4));
        score5.setText(String.valueOf(s5));

        // Each pair of checks is complementary: green only at exactly the maximum, red for any
        // other value, including a score above it.
        if(s1 == 6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(s2 == 20){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(s3 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(s4 == 10){
            score4.setBackgroundColor(Color.GREEN);
        }
        if(s5 == 12){
            score5.setBackgroundColor(Color.GREEN);
        }
        if(s1 != 6){
            score1.setBackgroundColor(Color.RED);
        }
        if(s2 != 20){
            score2.setBackgroundColor(Color.RED);
        }
        if(s3 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if(s4 != 10){
            score4.setBackgroundColor(Color.RED);
        }
        if(s5 != 12){
            score5.setBackgroundColor(Color.RED);
        }



        // 53 is the total of all section maximums
        double ff = f / 53.0d * 100.0d;
        // Math.round returns a long that is widened back to double, so the text keeps a ".0". For
        // example, f = 40 gives 75.47, which rounds to 75.0 and is shown as "75.0 %".
        ff = Math.round(ff);
        perc.setText(String.valueOf(ff)+" %");
        // The rounded percentage is stored as a string such as "75.0" for other screens to read.
        prefEditor.putString("Ch_ex_9", String.valueOf(ff));

        prefEditor.apply();

    }

    /**
     * Opens the ThingExe screen from a button in the report layout.
     */
    public void toexams(View v){
        Intent intexam = new Intent(this, ThingExe.class);
        startActivity(intexam); }

}
