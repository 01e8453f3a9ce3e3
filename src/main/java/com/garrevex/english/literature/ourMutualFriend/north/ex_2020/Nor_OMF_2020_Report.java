/*
 * Builds the score report for the whole 2020 exam from the OMFExams preferences written by the
 * exam screens. It sums three sections: short answers Q1–Q3 out of 3, multiple choice MC_AN1–5 out
 * of 5, and D1–D6 out of 6. Each section score is colored green at full marks and red otherwise.
 * The overall percentage of 14 is shown and stored back under Nor_OMF_Ex2020.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

public class Nor_OMF_2020_Report extends AppCompatActivity {

    TextView marks1;
    TextView marks2;
    TextView marks3;

    TextView score1;
    TextView score2;
    TextView score3;

    TextView perc;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2  = (TextView) findViewById(R.id.scor2);
        score3  = (TextView) findViewById(R.id.scor3);
        marks1  = (TextView) findViewById(R.id.marks1);
        marks2  = (TextView) findViewById(R.id.marks2);
        marks3  = (TextView) findViewById(R.id.marks3);
        perc = (TextView) findViewById(R.id.percentage);

        // These are the fixed maximums for the three sections, matching the full-mark checks
        // below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");


        final int app_prefrence_mode = Context.MODE_PRIVATE;
        SharedPreferences msp = getSharedPreferences("OMFExams",app_prefrence_mode);
        SharedPreferences.Editor mspe = msp.edit();

        // A key that was never written reads as 0, so an unattempted section scores 0.
        int q1 = msp.getInt("Nor_OMF_EX2020_Q1",0);
        int q2 = msp.getInt("Nor_OMF_EX2020_Q2",0);
        int q3 = msp.getInt("Nor_OMF_EX2020_Q3",0);

        int mc1 = msp.getInt("Nor_OMF_EX2020_MC_AN1",0);
        int mc2 = msp.getInt("Nor_OMF_EX2020_MC_AN2",0);
        int mc3 = msp.getInt("Nor_OMF_EX2020_MC_AN3",0);
        int mc4 = msp.getInt("Nor_OMF_EX2020_MC_AN4",0);
        int mc5 = msp.getInt("Nor_OMF_EX2020_MC_AN5",0);

        int d1 = msp.getInt("Nor_OMF_EX2020_D1",0);
        int d2 = msp.getInt("Nor_OMF_EX2020_D2",0);
        int d3 = msp.getInt("Nor_OMF_EX2020_D3",0);
        int d4 = msp.getInt("Nor_OMF_EX2020_D4",0);
        int d5 = msp.getInt("Nor_OMF_EX2020_D5",0);
        int d6 = msp.getInt("Nor_OMF_EX2020_D6",0);

        int total1 = q1 + q2+ q3;
        int total2 = mc1+mc2+mc3+mc4+mc5;
        int total3 = d1+d2+d3+d4+d5+d6;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        // Full marks color a section green; every other total colors it red.
        if(total1==3){
            score1.setBackgroundColor(0xff00ff00);
        }
        if(total2==5){
            score2.setBackgroundColor(0xff00ff00);
        }

        if(total3==6){
            score3.setBackgroundColor(0xff00ff00);
        }

        if(total1!=3)
        score1.setBackgroundColor(0xffff0000);
        if(total2!=5)
            score2.setBackgroundColor(0xffff0000);
        if(total3!=6)
            score3.setBackgroundColor(0xffff0000);

        // Math.round returns a long that is stored back into a double. For example, 2+4+5 = 11
        // gives 78.57, which rounds to 79.0 and shows as "79.0 %".
        double total = total1+total2+total3;
        double percentage = (total/14)*100;
        percentage=Math.round(percentage);

        perc.setText(String.valueOf(percentage) + " %");

        // The percentage is saved as its text form, for example "79.0", and is overwritten each
        // time the report opens.
        mspe.putString("Nor_OMF_Ex2020",String.valueOf(percentage));
        mspe.apply();

    }

    /**
     * This returns to the Mock_OMF_2020 exam list.
     */
    public void toexams(View view){
        startActivity(new Intent(this, Mock_OMF_2020.class));
    }
}
