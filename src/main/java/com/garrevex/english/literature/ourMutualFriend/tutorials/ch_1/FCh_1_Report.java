/*
 * Shows a chapter-one score report built from the scores that other screens stored in the
 * "OMF_exe" preferences, in four shown sections of 3, 14, 5 and 9 points. Each section total is
 * coloured green when it reaches its maximum and red otherwise. The overall percentage over 31
 * points is rounded, displayed, and saved back as a string under "Ch_ex_1".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_1_Report extends AppCompatActivity {

    TextView score1, score2, score3,score4,score5;
    TextView marks1, marks2, marks3,marks4,marks5;
    TextView area4, perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);
        area4 = findViewById(R.id.area4);
        perc = findViewById(R.id.percentage);

        // Maximums shown per section: 3 + 14 + 5 + 9 = 31, the divisor used below; the fourth row
        // is hidden and left blank.
        marks1.setText("3");
        marks2.setText("14");
        marks3.setText("5");
        marks5.setText("9");
        area4.setVisibility(View.INVISIBLE);

        SharedPreferences prefs_report = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor rep_editor = prefs_report.edit();

        // Missing keys default to 0, so a section that was never attempted counts as zero.
        int a1 = prefs_report.getInt("Ch1_Q1",0);
        int a2 = prefs_report.getInt("Ch1_Q2",0);
        int a3 = prefs_report.getInt("Ch1_Q3",0);
        int a4 = prefs_report.getInt("Ch_1_MC_AN1",0)+prefs_report.getInt("Ch_1_MC_AN2",0)+
        prefs_report.getInt("Ch_1_MC_AN3",0)+prefs_report.getInt("Ch_1_MC_AN4",0)+
        prefs_report.getInt("Ch_1_MC_AN5",0)+prefs_report.getInt("Ch_1_MC_AN6",0)+
        prefs_report.getInt("Ch_1_MC_AN7",0)+prefs_report.getInt("Ch_1_MC_AN8",0)+
        prefs_report.getInt("Ch_1_MC_AN9",0)+prefs_report.getInt("Ch_1_MC_AN10",0)+
        prefs_report.getInt("Ch_1_MC_AN11",0)+prefs_report.getInt("Ch_1_MC_AN12",0)+
        prefs_report.getInt("Ch_1_MC_AN13",0)+prefs_report.getInt("Ch_1_MC_AN14",0);
        int a5 = prefs_report.getInt("Ch1_D1",0)+prefs_report.getInt("Ch1_D2",0)+
        prefs_report.getInt("Ch1_D3",0)+prefs_report.getInt("Ch1_D4",0)+
        prefs_report.getInt("Ch1_D5",0);

        int a6 = prefs_report.getInt("Ch_1_TF_1",0)+prefs_report.getInt("Ch_1_TF_2",0)+
        prefs_report.getInt("Ch_1_TF_3",0)+prefs_report.getInt("Ch_1_TF_4",0)+
        prefs_report.getInt("Ch_1_TF_5",0)+prefs_report.getInt("Ch_1_TF_6",0)+
        prefs_report.getInt("Ch_1_TF_7",0)+prefs_report.getInt("Ch_1_TF_8",0)+
        prefs_report.getInt("Ch_1_TF_9",0);

        // Questions section total
        int q_total = a1+a2+a3;

        score1.setText(String.valueOf(q_total));
        score2.setText(String.valueOf(a4));
        score3.setText(String.valueOf(a5));
        score5.setText(String.valueOf(a6));

        // The green and red tests are complementary, so each shown score ends with exactly one
        // colour.
        if (q_total==3){score1.setBackgroundColor(Color.GREEN);}
        if (a4==14){score2.setBackgroundColor(Color.GREEN);}
        if (a5==5){score3.setBackgroundColor(Color.GREEN);}
        if (a6==9){score5.setBackgroundColor(Color.GREEN);}
        if (q_total!=3){score1.setBackgroundColor(Color.RED);}
        if (a4!=14){score2.setBackgroundColor(Color.RED);}
        if (a5!=5){score3.setBackgroundColor(Color.RED);}
        if (a6!=9){score5.setBackgroundColor(Color.RED);}
        // Dividing by 31.0 keeps the arithmetic in floating point; e.g. 3 + 10 + 4 + 7 = 24 gives
        // 77.419…, which Math.round makes 77, shown as "77.0 %".
        double total_percentage = ((a1+a2+a3+a4+a5+a6)/ 31.0)*100;
        double df = Math.round(total_percentage);
        perc.setText(String.valueOf(df) + " %");
        // The saved value is the same string as the one displayed, without the percent sign, e.g.
        // "77.0".
        rep_editor.putString("Ch_ex_1", String.valueOf(df));
        rep_editor.apply();

    }
    /**
     * Same routing as in the quiz screen: "GoToMain" opens OMF_exe, and any other value opens
     * OMF_EXE_Demo.
     */
    public void toexams(View view){
        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            startActivity(new Intent(this, OMF_exe.class));
        }
        else {
            startActivity(new Intent(this, OMF_EXE_Demo.class));
        }
    }
}
