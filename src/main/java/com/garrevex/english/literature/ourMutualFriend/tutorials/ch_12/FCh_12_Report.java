/*
 * Shows the chapter 12 score summary. It reads the 0/1 results saved by the fill-in,
 * multiple-choice and true/false activities from the "OMF_exe" preferences, treating missing keys
 * as 0. Each section's sum is shown beside its maximum and coloured green for full marks, red
 * otherwise. The overall percentage is then displayed and stored under "Ch_ex_12".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_12_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView perc,area3,area4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        //scores

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        //marks
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);

        perc = findViewById(R.id.percentage);

        //marks text
        marks1.setText("3");
        marks2.setText("9");
        marks3.setText("");
        marks5.setText("3");
        area3.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);


        SharedPreferences preferences = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int q1,q2,q3,mc1,mc2,mc3,mc4,mc5,mc6,mc7,mc8,mc9,tf1,tf2,tf3;
        q1 = preferences.getInt("Ch12_Q1", 0);
        q2 = preferences.getInt("Ch12_Q2", 0);
        q3 = preferences.getInt("Ch12_Q3", 0);
        //multiple choice
        mc1 = preferences.getInt("Ch_12_MC_AN1", 0);
        mc2 = preferences.getInt("Ch_12_MC_AN2", 0);
        mc3 = preferences.getInt("Ch_12_MC_AN3", 0);
        mc4 = preferences.getInt("Ch_12_MC_AN4", 0);
        mc5 = preferences.getInt("Ch_12_MC_AN5", 0);
        mc6 = preferences.getInt("Ch_12_MC_AN6", 0);
        mc7 = preferences.getInt("Ch_12_MC_AN7", 0);
        mc8 = preferences.getInt("Ch_12_MC_AN8", 0);
        mc9 = preferences.getInt("Ch_12_MC_AN9", 0);
        //true or false
        tf1 = preferences.getInt("Ch_12_TF_1", 0);
        tf2 = preferences.getInt("Ch_12_TF_2", 0);
        tf3 = preferences.getInt("Ch_12_TF_3", 0);
        //score text
        int exe,multi,tfscore;

        exe = q1+q2+q3;
        multi = mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9;

        tfscore = tf1+tf2+tf3;


        score1.setText(String.valueOf(exe));
        score2.setText(String.valueOf(multi));
        score5.setText(String.valueOf(tfscore));

        // The green and red tests are exact opposites, so each shown score gets exactly one
        // colour.
        if (exe == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (multi == 9){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (tfscore == 3){
            score5.setBackgroundColor(Color.GREEN);
        }


        if (exe != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (multi != 9){
            score2.setBackgroundColor(Color.RED);
        }
        if (tfscore != 3){
            score5.setBackgroundColor(Color.RED);
        }

        //total
        double Tot = ((exe+multi+tfscore));
        double percentage = Math.round((Tot/15) * 100);
        perc.setText(String.valueOf(percentage)+" %");
        editor.putString("Ch_ex_12", String.valueOf(percentage));
        editor.apply();


    }
    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }

}
