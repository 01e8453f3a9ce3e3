/*
 * Shows the final report for the 2020 comprehension exercise by summing per-question scores that
 * the question pages saved in the "CompreExams" preferences. Three section totals are shown
 * against their maxima of 10, 7 and 8. Each total is coloured green for full marks and red
 * otherwise. The overall percentage out of 25 is displayed and stored, and toexams() returns to
 * one of two exam lists depending on a registration flag.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;

public class Sin_Compr_2020_Report extends AppCompatActivity {

    TextView score1, score2, score3;
    TextView marks1, marks2, marks3;
    TextView area3;
    TextView perc;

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
        area3 = (TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = (TextView) findViewById(R.id.percentage);
        // Section maxima. Their sum, 25, is the divisor for the percentage below.
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");


        SharedPreferences prefs = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edi = prefs.edit();

        // Keys written by the question pages. A page not yet answered counts as 0.
        int q1Score = prefs.getInt("Sin_2020_Q1", 0);
        int q2Score = prefs.getInt("Sin_2020_Q2", 0);
        int q3Score = prefs.getInt("Sin_2020_Q3", 0);
        int q4Score = prefs.getInt("Sin_2020_Q4", 0);
        int q5Score = prefs.getInt("Sin_2020_Q5", 0);

        int P0 = prefs.getInt("Sin_2020_TF_1", 0);
        int P1 = prefs.getInt("Sin_2020_TF_2", 0);
        int P2 = prefs.getInt("Sin_2020_TF_3", 0);
        int P3 = prefs.getInt("Sin_2020_TF_4", 0);

        int Q1 = prefs.getInt("Sin_2020_CMUCH_1", 0);
        int Q2 = prefs.getInt("Sin_2020_CMUCH_2", 0);
        int Q3 = prefs.getInt("Sin_2020_CMUCH_3", 0);
        int Q4 = prefs.getInt("Sin_2020_CMUCH_4", 0);
        int Q5 = prefs.getInt("Sin_2020_CMUCH_5", 0);
        int Q6 = prefs.getInt("Sin_2020_CMUCH_6", 0);
        int Q7 = prefs.getInt("Sin_2020_CMUCH_7", 0);


        // rst2 (questions 1 to 5) goes in score1, rst3 (the seven CMUCH items) in score2 and rst4
        // (the four TF items) in score3. Note the swapped names.
        int rst2 = q1Score + q2Score + q3Score + q4Score + q5Score;
        int rst4 = P0 + P1 + P2 + P3;
        int rst3 = Q1 + Q2 + Q3 + Q4 + Q5 + Q6 + Q7;

        score1.setText(String.valueOf(rst2));
        score2.setText(String.valueOf(rst3));
        score3.setText(String.valueOf(rst4));
        if (rst2 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (rst3 == 7) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (rst4 == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }
        // These tests are the negations of the green ones, so each score ends up either green or
        // red.
        if (rst2 != 10) {
            score1.setBackgroundColor(Color.RED);
        }
        if (rst3 != 7) {
            score2.setBackgroundColor(Color.RED);
        }
        if (rst4 != 8) {
            score3.setBackgroundColor(Color.RED);
        }

        // Overall percentage. For example, 20 of 25 gives 0.8 × 100 = 80. Math.round returns a
        // long stored in a double, so the text shows "80.0 %".
        double full = (double) (rst2 + rst3 + rst4) / 25 * 100;
        double j = Math.round(full);
        perc.setText(String.valueOf(j) + " " + "%");

        // Saves the rounded percentage as text under SinCompreEx2020.
        edi.putString("SinCompreEx2020", String.valueOf(j));
        edi.apply();
    }

    public void toexams(View v){
        SharedPreferences spf = getSharedPreferences("Register",MODE_PRIVATE);
        // Only the exact value "ok" opens the full exam list. The default "0.0" and any other
        // value lead to the demo list.
        String value = spf.getString("reg_main", "0.0");
        if(value.equals("ok")){
            Intent myIntent = new Intent(Sin_Compr_2020_Report.this, Mock2020_Compre.class);
            startActivity(myIntent);
        }
        else {
            Intent myIntent = new Intent(Sin_Compr_2020_Report.this, Mock2020_Compre_Demo.class);
            startActivity(myIntent);
        }
    }
}
