/*
 * Builds the 2021 exam summary. It reads every per-question mark the exam screens stored in the
 * CompreExams preferences, sums them into three section scores, colors each section green only at
 * its full mark, and shows and saves an overall percentage. toexams then leads back to the full or
 * the demo exam list, depending on the Register preferences.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;

public class Ex_2021_Report extends AppCompatActivity{

    TextView score1,score2,score3, marks1,marks2, marks3, area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);

        marks1 =  findViewById(R.id.marks1);
        marks2 =  findViewById(R.id.marks2);
        marks3 =  findViewById(R.id.marks3);

        area3 =  findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);

        perc =  findViewById(R.id.percentage);

        // Maximum marks per section; the color checks below compare against the same 10, 7 and 8.
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");

        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        // Missing keys count as 0, so unanswered sections lower the score rather than causing an
        // error.
        int a1 = sp.getInt("2021_Q1", 0);
        int a2 = sp.getInt("2021_Q2", 0);
        int a3 = sp.getInt("2021_Q3", 0);
        int a4 = sp.getInt("2021_Q4", 0);
        int a5 = sp.getInt("2021_Q5", 0);

        int b1 = sp.getInt("2021_TF_1", 0);
        int b2 = sp.getInt("2021_TF_2", 0);
        int b3 = sp.getInt("2021_TF_3", 0);
        int b4 = sp.getInt("2021_TF_4", 0);

        int c1 = sp.getInt("2021_CMUCH_1", 0);
        int c2 = sp.getInt("2021_CMUCH_2", 0);
        int c3 = sp.getInt("2021_CMUCH_3", 0);
        int c4 = sp.getInt("2021_CMUCH_4", 0);
        int c5 = sp.getInt("2021_CMUCH_5", 0);
        int c6 = sp.getInt("2021_CMUCH_6", 0);
        int c7 = sp.getInt("2021_CMUCH_7", 0);

        int scor1 = 0, scor2 = 0, scor3 = 0;
        // scor1 covers the five written questions, including 2021_Q4 and 2021_Q5 from
        // Ex_2021_Qus_2; scor2 sums the seven 2021_CMUCH keys and scor3 the four true/false keys.
        scor1 = a1 + a2 + a3 + a4 + a5;
        scor3 = b1 + b2 + b3 + b4;
        scor2 = c1 + c2 + c3 + c4 + c5 + c6 + c7;


        score1.setText(String.valueOf(scor1));
        score2.setText(String.valueOf(scor2));
        score3.setText(String.valueOf(scor3));

        if (scor1 == 10) {
            score1.setBackgroundColor(Color.GREEN);

        }

        if (scor3 == 8) {
            score3.setBackgroundColor(Color.GREEN);

        }

        if (scor2 == 7) {
            score2.setBackgroundColor(Color.GREEN);

        }

        if (scor1 != 10) {
            score1.setBackgroundColor(Color.RED);

        }
        if (scor3 != 8) {
            score3.setBackgroundColor(Color.RED);

        }
        if (scor2 != 7) {
            score2.setBackgroundColor(Color.RED);

        }

        // Percentage of the 25-mark total: 8 + 5 + 6 = 19 gives 19 / 25 * 100 = 76. Math.round
        // yields a whole number, but holding it in a double makes the text read "76.0 %".
        double percentage = Math.round((scor1 + scor2 + scor3)/25.0*100);

        perc.setText(String.valueOf(percentage) + " %");

        // The same string shown on screen is stored under ComprEx2021.
        spe.putString("ComprEx2021", String.valueOf(percentage));
        spe.apply();

    }

    public void toexams(View v){
        SharedPreferences prfs = getSharedPreferences("Register", Context.MODE_PRIVATE);
       // Any value other than "ok", including the "0.0" default for a missing key, leads to the
       // demo list.
       String reg = prfs.getString("reg_main", "0.0");
        if(reg.equals("ok")) {
            Intent d = new Intent(this, CompreExams.class);
            startActivity(d);
        }
        else {
            Intent d = new Intent(this, CompreExams_Demo.class);
            startActivity(d);
        }
    }
}
