/*
 * Shows the chapter 8 score report. It reads per-item marks from the "ThingsCh" preferences, sums
 * them into five sections and colors each section green when it reaches its fixed maximum and red
 * otherwise. It then shows the overall percentage and writes it back to the same preferences under
 * "Ch_ex_8", and toexams opens ThingExe.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_8_Report extends AppCompatActivity {

    TextView marks1,marks2,marks3,marks4,marks5,score1,score2,
            score3,score4,score5,perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);


        score1=findViewById(R.id.scor1);
        score2= findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        score4=findViewById(R.id.scor4);
        score5=findViewById(R.id.scor5);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        marks5=findViewById(R.id.marks5);
        perc=findViewById(R.id.percentage);

        // Fixed maxima per section: 6 + 20 + 5 + 10 + 6 = 47, the divisor used for the percentage.
        marks1.setText("6");
        marks2.setText("20");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("6");


        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        // Missing keys read as 0, so exercises not yet attempted add no marks.
        int v1=prefs.getInt("Ch8_Q1",0);
        int v2= prefs.getInt("Ch8_Q2",0);
        int v3=prefs.getInt("Ch8_Q3",0);

        int m1=prefs.getInt("Ch_8_MC_AN1",0);
        int m2=prefs.getInt("Ch_8_MC_AN2",0);
        int m3=prefs.getInt("Ch_8_MC_AN3",0);
        int m4=prefs.getInt("Ch_8_MC_AN4",0);
        int m5=prefs.getInt("Ch_8_MC_AN5",0);
        int m6=prefs.getInt("Ch_8_MC_AN6",0);
        int m7=prefs.getInt("Ch_8_MC_AN7",0);
        int m8=prefs.getInt("Ch_8_MC_AN8",0);
        int m9=prefs.getInt("Ch_8_MC_AN9",0);
        int m10=prefs.getInt("Ch_8_MC_AN10",0);


        int d1=prefs.getInt("Ch8_D1",0);
        int d2=prefs.getInt("Ch8_D2",0);
        int d3=prefs.getInt("Ch8_D3",0);
        int d4=prefs.getInt("Ch8_D4",0);
        int d5=prefs.getInt("Ch8_D5",0);


        int vo1=prefs.getInt("Ch8_Voc1",0);
        int vo2=prefs.getInt("Ch8_Voc2",0);
        int vo3=prefs.getInt("Ch8_Voc3",0);
        int vo4=prefs.getInt("Ch8_Voc4",0);
        int vo5=prefs.getInt("Ch8_Voc5",0);
        int vo6=prefs.getInt("Ch8_Voc6",0);
        int vo7=prefs.getInt("Ch8_Voc7",0);
        int vo8=prefs.getInt("Ch8_Voc8",0);
        int vo9=prefs.getInt("Ch8_Voc9",0);
        int vo10=prefs.getInt("Ch8_Voc10",0);


        int t1=prefs.getInt("Ch8_TF_1",0);
        int t2=prefs.getInt("Ch8_TF_2",0);
        int t3=prefs.getInt("Ch8_TF_3",0);



        int s1 = v1 + v2 + v3;
        int s2= m1+m2+m3+m4+m5+m6+m7+m8+m9+m10;
        int s3= d1+d2+d3+d4+d5;
        int s4=vo1+vo2+vo3+vo4+vo5+vo6+vo7+vo8+vo9+vo10;
        int s5=t1+t2+t3;

        score1.setText(String.valueOf(s1));
        score2.setText(String.valueOf(s2));
        score3.setText(String.valueOf(s3));
        score4.setText(String.valueOf(s4));
        score5.setText(String.valueOf(s5));

        // Each section turns green only at its exact maximum; the red checks below are the
        // complements, so each score gets exactly one color.
        if(s1==6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(s2==20){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(s3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(s4==10){
            score4.setBackgroundColor(Color.GREEN);
        }
        if(s5==6){
            score5.setBackgroundColor(Color.GREEN);
        }

        if(s1!=6){
            score1.setBackgroundColor(Color.RED);
        }
        if(s2!=20){
            score2.setBackgroundColor(Color.RED);
        }
        if(s3!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if(s4!=10){
            score4.setBackgroundColor(Color.RED);
        }
        if(s5!=6){
            score5.setBackgroundColor(Color.RED);
        }

        // The cast to double comes before dividing, so this is not integer division. For example,
        // a total of 40 gives 40 / 47 * 100 ≈ 85.11, which rounds to 85 and displays as "85.0 %"
        // because the rounded value is held in a double.
        double res=(double) (s1+s2+s3+s4+s5)/47 * 100;
        double percentage=Math.round(res);
        perc.setText(String.valueOf(percentage)+" %");

        // Stored as the same string that is displayed, without the percent sign.
        editor.putString("Ch_ex_8", String.valueOf(percentage));

        editor.apply();




    }



    public void toexams(View view) {
        Intent i=new Intent(this,ThingExe.class);
        startActivity(i);
    }
}
