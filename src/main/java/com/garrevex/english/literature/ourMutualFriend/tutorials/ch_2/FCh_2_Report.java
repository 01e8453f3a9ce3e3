/*
 * Builds the chapter's score report from 0/1 values in the "OMF_exe" preferences. Three
 * short-answer keys, fourteen multiple-choice keys, five "Ch2_D" keys and six true/false keys are
 * summed into four section scores. Each section score is shown beside its maximum and coloured
 * green only when full, otherwise red. The four sums produce a rounded percentage out of 28, which
 * is displayed and saved back under "Ch_ex_2". The area4 row is hidden, and score4 and marks4 are
 * not filled.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_2_Report extends AppCompatActivity {

    TextView score1, score2, score3,score4, score5;
    TextView marks1, marks2, marks3, marks4,marks5;
    TextView area4,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2= findViewById(R.id.scor2);
        score3= findViewById(R.id.scor3);
        score4= findViewById(R.id.scor4);
        score5= findViewById(R.id.scor5);

        marks1= findViewById(R.id.marks1);
        marks2= findViewById(R.id.marks2);
        marks3= findViewById(R.id.marks3);
        marks4= findViewById(R.id.marks4);
        marks5= findViewById(R.id.marks5);

        area4 = findViewById(R.id.area4);
        perc = findViewById(R.id.percentage);

        // These maxima match the full-score checks below, and 3 + 14 + 5 + 6 = 28 is the divisor
        // used for the percentage.
        marks1.setText("3");
        marks2.setText("14");
        marks3.setText("5");
        marks5.setText("6");

        area4.setVisibility(View.INVISIBLE);

        SharedPreferences sh = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sh.edit();

        //score1
        int i1 = sh.getInt("Ch2_Q1", 0);
        int i2 = sh.getInt("Ch2_Q2", 0);
        int i3 = sh.getInt("Ch2_Q3", 0);


//mcq
        int i6 = sh.getInt("Ch_2_MC_AN1", 0);
        int i7 = sh.getInt("Ch_2_MC_AN2", 0);
        int i8 = sh.getInt("Ch_2_MC_AN3", 0);
        int i9 = sh.getInt("Ch_2_MC_AN4", 0);
        int i10 = sh.getInt("Ch_2_MC_AN5", 0);
        int i11 = sh.getInt("Ch_2_MC_AN6", 0);
        int i12 = sh.getInt("Ch_2_MC_AN7", 0);
        int i13 = sh.getInt("Ch_2_MC_AN8", 0);
        int i14 = sh.getInt("Ch_2_MC_AN9", 0);
        int i15 = sh.getInt("Ch_2_MC_AN10", 0);
        int i16 = sh.getInt("Ch_2_MC_AN11", 0);
        int i17 = sh.getInt("Ch_2_MC_AN12", 0);
        int i18 = sh.getInt("Ch_2_MC_AN13", 0);
        int i19 = sh.getInt("Ch_2_MC_AN14", 0);


        int x = i1 + i2 + i3 ;
        int x2 = i6 + i7 +i8 +i9 +i10 +i11 +i12 +i13 +i14 +i15 +i16 +i17 +i18 +i19;
        score1.setText(String.valueOf(x));
        score2.setText(String.valueOf(x2));

        int i20 = sh.getInt("Ch2_D1", 0);
        int i21 = sh.getInt("Ch2_D2", 0);
        int i22 = sh.getInt("Ch2_D3", 0);
        int i23 = sh.getInt("Ch2_D4", 0);
        int i24 = sh.getInt("Ch2_D5", 0);
        int x3 = i20 + i21 + i22 +i23+i24;
        score3.setText(String.valueOf(x3));

        int i25 = sh.getInt("Ch_2_TF_1", 0);
        int i26 = sh.getInt("Ch_2_TF_2", 0);
        int i27 = sh.getInt("Ch_2_TF_3", 0);
        int i28 = sh.getInt("Ch_2_TF_4", 0);
        int i29 = sh.getInt("Ch_2_TF_5", 0);
        int i30 = sh.getInt("Ch_2_TF_6", 0);
        int x5 = i25 + i26 + i27 +i28+i29+i30;
        score5.setText(String.valueOf(x5));
//red,green colour marking for the score
        if (x == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (x2 == 14){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (x3 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (x5 == 6){
            score5.setBackgroundColor(Color.GREEN);
        }

        if (x != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (x2 != 14){
            score2.setBackgroundColor(Color.RED);
        }
        if (x3 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (x5 != 6){
            score5.setBackgroundColor(Color.RED);
        }

// calculation of the percentage
        int sum=x + x2 + x3 +x5;
        double d = sum;
        d = (d/28) * 100;

        // Math.round returns a long that is widened back into the double, so the text always ends
        // in ".0", for example "75.0 %".
        d = Math.round(d);
        perc.setText(String.valueOf(d) + " %");

        // The percentage is stored as that same string, for example "75.0".
        myEdit.putString("Ch_ex_2",String.valueOf(d));
        myEdit.apply();

    }

    public void toexams(View view){
        Intent ob  = new Intent(FCh_2_Report.this, OMF_exe.class);
        startActivity(ob);
    }

}
