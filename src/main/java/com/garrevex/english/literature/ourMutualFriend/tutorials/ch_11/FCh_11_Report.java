/*
 * Builds the chapter's score report. It reads per-question marks from the "OMF_exe" preferences,
 * sums the multiple-choice, drag and true/false groups, and shows each sum coloured green when
 * full and red otherwise. The combined total is then turned into a percentage of 17, shown and
 * saved under "Ch_ex_11".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_11_Report extends AppCompatActivity {
    TextView area1,area4,marks1,marks2,marks3,marks4,marks5,score1,score2,score3,score4,score5;
    TextView perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        score4=findViewById(R.id.scor4);
        score5=findViewById(R.id.scor5);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        marks5=findViewById(R.id.marks5);
        area1=findViewById(R.id.area1);
        area4=findViewById(R.id.area4);
        perc=findViewById(R.id.percentage);
        marks1.setText("");
        // Maximum marks for the shown groups: 9 multiple-choice, 5 drag and 3 true/false, matching
        // the full-mark checks below and the 17 used for the percentage.
        marks2.setText("9");
        marks3.setText("5");

        marks5.setText("3");
        area1.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);

        SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Missing keys read as 0, so unanswered or unvisited questions count as zero marks.
        int mark1 = pref.getInt("Ch11_Q1", 0);
        int mark2 = pref.getInt("Ch11_Q2", 0);
        int mark3 = pref.getInt("Ch11_Q3", 0);
        int mc1 = pref.getInt("Ch_11_MC_AN1", 0);
        int mc2 = pref.getInt("Ch_11_MC_AN2", 0);
        int mc3 = pref.getInt("Ch_11_MC_AN3", 0);
        int mc4 = pref.getInt("Ch_11_MC_AN4", 0);
        int mc5 = pref.getInt("Ch_11_MC_AN5", 0);
        int mc6 = pref.getInt("Ch_11_MC_AN6", 0);
        int mc7 = pref.getInt("Ch_11_MC_AN7", 0);
        int mc8 = pref.getInt("Ch_11_MC_AN8", 0);
        int mc9 = pref.getInt("Ch_11_MC_AN9", 0);
        int dr1 = pref.getInt("Ch11_D1", 0);
        int dr2 = pref.getInt("Ch11_D2", 0);
        int dr3 = pref.getInt("Ch11_D3", 0);
        int dr4 = pref.getInt("Ch11_D4", 0);
        int dr5 = pref.getInt("Ch11_D5", 0);
        int tf1 = pref.getInt("Ch_11_TF_1", 0);
        int tf2 = pref.getInt("Ch_11_TF_2", 0);
        int tf3 = pref.getInt("Ch_11_TF_3", 0);



        // Each group sum is the count of stored 1s; e.g. eight correct multiple-choice answers
        // give total2 = 8, which is not 9, so score2 is coloured red.
        int total2 = mc1 + mc2 + mc3 + mc4 + mc5 + mc6 + mc7 + mc8 + mc9;
        int total3 = dr1 + dr2 + dr3 + dr4 + dr5;
        int total5 = tf1 + tf2 + tf3 ;


        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        score5.setText(String.valueOf(total5));

        if(total2==9)
        {
            score2.setBackgroundColor(Color.GREEN);
        }

        if(total3==5)
        {
            score3.setBackgroundColor(Color.GREEN);
        }

        if(total5==3)
        {
            score5.setBackgroundColor(Color.GREEN);
        }
        if(total2!=9)
        {
            score2.setBackgroundColor(Color.RED);
        }

        if(total3!=5)
        {
            score3.setBackgroundColor(Color.RED);
        }

        if(total5!=3)
        {
            score5.setBackgroundColor(Color.RED);
        }
        int totalamarks =  total2 + total3 + total5 ;

        // e.g. 13 of 17 gives 0.7647; times 100 is 76.47, rounded to 76; v stays a double, so the
        // text reads "76.0 %".
        double dvd = totalamarks/17.0;
        double v=Math.round(dvd*100);
        perc.setText(String.valueOf(v)+" %");
        // The rounded value is stored as text, e.g. "76.0", under Ch_ex_11.
        editor.putString("Ch_ex_11", String.valueOf(v));
        editor.apply();
    }

    public void toexams(View view) {
        Intent intent = new Intent(FCh_11_Report.this, OMF_exe.class);
        startActivity(intent);
    }

}
