/*
 * Shows the final report for this exam set by reading fifteen stored scores from the "CompreExams"
 * preferences, with missing keys counting as 0. It sums them into three sections, colours each
 * section green when full and red otherwise, and shows and saves the overall percentage.
 * Everything is computed once in onCreate, and toexams only moves on to the exam list screen.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2014_Report extends AppCompatActivity{


    TextView score1,score2, score3, perc,marks1,
            marks2,marks3;
    TextView area2, area3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);

        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);

        area2.setText(R.string.multi_choices);
        area3.setText(R.string.true_and_false);


        perc = (TextView) findViewById(R.id.percentage);

        // Maximum marks shown per section. Together 5 + 14 + 6 = 25, the divisor used for the
        // percentage.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences shreq = getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor myedit = shreq.edit();

        int q1  = shreq.getInt("2014_Q1", 0);
        int q2  = shreq.getInt("2014_Q2", 0);
        int q3  = shreq.getInt("2014_Q3", 0);
        int q4  = shreq.getInt("2014_Q4", 0);
        int q5  = shreq.getInt("2014_Q5", 0);
        int tf1  = shreq.getInt("2014_TF_1", 0);
        int tf2  = shreq.getInt("2014_TF_2", 0);
        int tf3  = shreq.getInt("2014_TF_3", 0);
        int cmuch1  = shreq.getInt("2014_CMUCH_1", 0);
        int cmuch2  = shreq.getInt("2014_CMUCH_2", 0);
        int cmuch3  = shreq.getInt("2014_CMUCH_3", 0);
        int cmuch4  = shreq.getInt("2014_CMUCH_4", 0);
        int cmuch5  = shreq.getInt("2014_CMUCH_5", 0);
        int cmuch6  = shreq.getInt("2014_CMUCH_6", 0);
        int cmuch7  = shreq.getInt("2014_CMUCH_7", 0);
        // Five question keys, three true/false keys and seven multiple-choice keys are summed; the
        // true/false and multiple-choice totals are compared with 6 and 14, not with their key
        // counts.
        int part1 = q1 + q2 + q3 + q4 + q5;
        int tfres = tf1 + tf2 + tf3;
        int cres = cmuch1 + cmuch2 + cmuch3 + cmuch4 + cmuch5 + cmuch6 + cmuch7;

        score1.setText(String.valueOf(part1));
        score2.setText(String.valueOf(cres));
        score3.setText(String.valueOf(tfres));

        // A section is green only for an exact full score; any other total, including one above
        // the maximum, turns red.
        if(part1 == 5){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(tfres == 6){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(cres == 14){
            score2.setBackgroundColor(Color.GREEN);
        }

        if(part1 != 5){
            score1.setBackgroundColor(Color.RED);
        }
        if(tfres != 6){
            score3.setBackgroundColor(Color.RED);
        }
        if(cres != 14){
            score2.setBackgroundColor(Color.RED);
        }

        // Summed into a double so the division below is not integer division; for example 20 of 25
        // gives 0.8 * 100 = 80.0.
        double mpart1 = tfres + cres + part1;


        double m = mpart1/25 * 100;
        // Math.round returns a whole number but it is stored back in a double, so the text reads,
        // for example, "80.0 %".
        mpart1 = Math.round(m);

        perc.setText(String.valueOf(mpart1)+" %");

        // The rounded percentage is stored as a string under "ComprEx2014".
        myedit.putString("ComprEx2014", String.valueOf(mpart1));

        myedit.apply();
    }

    public void toexams(View v){
        Intent opencomexams = new Intent(this, CompreExams.class);
        startActivity(opencomexams);
    }
}
