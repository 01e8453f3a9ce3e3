/*
 * Builds a score summary for the chapter 6 exercises from the per-question results stored in the
 * OMF_exe preferences. It sums four groups of keys (Ch6_Q, Ch_6_MC_AN, Ch6_D and Ch_6_TF) and
 * colours each sum green only at full score. It shows the overall rounded percentage and stores it
 * under Ch_ex_6.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_6_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,perc;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area4;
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
        area4=(TextView)findViewById(R.id.area4);
        perc=(TextView)findViewById(R.id.percentage);
        // These are the maximum scores shown beside each sum. They match the full-score tests
        // below and the 22 used for the percentage.
        marks1.setText("3");
        marks2.setText("8");
        marks3.setText("5");
        marks5.setText("6");
        area4.setVisibility(View.INVISIBLE);
        int total;

        SharedPreferences sharedPref = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPref.edit();

        // Missing keys read as 0, so an exercise that was never finished counts as all wrong.
        int mark1=sharedPref.getInt("Ch6_Q1",0);
        int mark2=sharedPref.getInt("Ch6_Q2",0);
        int mark3=sharedPref.getInt("Ch6_Q3",0);

        int mc1=sharedPref.getInt("Ch_6_MC_AN1",0);
        int mc2=sharedPref.getInt("Ch_6_MC_AN2",0);
        int mc3=sharedPref.getInt("Ch_6_MC_AN3",0);
        int mc4=sharedPref.getInt("Ch_6_MC_AN4",0);
        int mc5=sharedPref.getInt("Ch_6_MC_AN5",0);
        int mc6=sharedPref.getInt("Ch_6_MC_AN6",0);
        int mc7=sharedPref.getInt("Ch_6_MC_AN7",0);
        int mc8=sharedPref.getInt("Ch_6_MC_AN8",0);

        int dm1=sharedPref.getInt("Ch6_D1",0);
        int dm2=sharedPref.getInt("Ch6_D2",0);
        int dm3=sharedPref.getInt("Ch6_D3",0);
        int dm4=sharedPref.getInt("Ch6_D4",0);
        int dm5=sharedPref.getInt("Ch6_D5",0);

        int tm1=sharedPref.getInt("Ch_6_TF_1",0);
        int tm2=sharedPref.getInt("Ch_6_TF_2",0);
        int tm3=sharedPref.getInt("Ch_6_TF_3",0);
        int tm4=sharedPref.getInt("Ch_6_TF_4",0);
        int tm5=sharedPref.getInt("Ch_6_TF_5",0);
        int tm6=sharedPref.getInt("Ch_6_TF_6",0);

         total=mark1+mark2+mark3;
         int mctotal=mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8;
         int dtotal=dm1+dm2+dm3+dm4+dm5;
         int ttotal=tm1+tm2+tm3+tm4+tm5+tm6;

         score1.setText(String.valueOf(total));
         score2.setText(String.valueOf(mctotal));
         score3.setText(String.valueOf(dtotal));
         score5.setText(String.valueOf(ttotal));

        // Each group is green only at its full score and red otherwise; the two sets of tests are
        // complements.
        if(total==3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if(mctotal==8) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if(dtotal==5) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(ttotal==6) {
            score5.setBackgroundColor(Color.GREEN);
        }
        if(total!=3) {
            score1.setBackgroundColor(Color.RED);
        }
        if(mctotal!=8) {
            score2.setBackgroundColor(Color.RED);
        }
        if(dtotal!=5) {
            score3.setBackgroundColor(Color.RED);
        }
        if(ttotal!=6) {
            score5.setBackgroundColor(Color.RED);
        }

        // 22 is the sum of the group maxima, 3+8+5+6. Example: 2+7+5+6 = 20 gives 20/22*100 ≈
        // 90.91, which rounds to 91.
        double i = (double)((total+mctotal+dtotal+ttotal)/22.0)*100;

        double roundDouble = Math.round(i);
        // Math.round returns a long, but it is stored in a double, so the text reads like "91.0
        // %".
        perc.setText(String.valueOf(roundDouble)+" %");

        // The same rounded value, as a string such as "91.0", is written under Ch_ex_6 each time
        // this screen is created.
        editor.putString("Ch_ex_6",String.valueOf(roundDouble));
        editor.apply();
    }
    public void toexams(View view) {
        // Opens OMF_exe; nothing else is written on this path.
        startActivity(new Intent(this,OMF_exe.class));
    }
}
