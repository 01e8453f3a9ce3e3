/*
 * Shows the 2012 exam's result. It reads every per-question mark that the exam screens stored in
 * the "CompreExams" preferences and sums them into three sections, colouring each section green
 * only at its full mark. It then shows an overall percentage out of 30 and saves it back to the
 * same preferences.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2012_Report extends AppCompatActivity {
    TextView area2, marks1, marks2, marks3, score1, score2, score3, perc, area3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area2.setText(R.string.true_and_false);
        area3.setText(R.string.multi_choices);
        perc = findViewById(R.id.percentage);
        // Section maximums of 10, 6 and 14 match the checks below and add up to the 30 used for
        // the percentage.
        marks1.setText("10");
        marks2.setText("6");
        marks3.setText("14");

        int overallmarks1 = 0, overallmarks2 = 0, overallmarks3 = 0, mark1 = 0, mark2 = 0, mark3 = 0, mark4 = 0, mark5 = 0,mark6 = 0, mark7 = 0, mark8 = 0,mark9 = 0,mark10 = 0,mark11 = 0;

        SharedPreferences prefs = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor editor = prefs.edit();

        // A key that was never written reads as 0, so an unanswered question adds nothing to its
        // section.
        mark1 = prefs.getInt("2012_Q1", 0);
        mark2 = prefs.getInt("2012_Q2", 0);
        mark3 = prefs.getInt("2012_Q3", 0);
        mark4 = prefs.getInt("2012_Q4", 0);
        mark5 = prefs.getInt("2012_Q5", 0);
        mark6 = prefs.getInt("2012_TF_1", 0);
        mark7 = prefs.getInt("2012_TF_2", 0);
        mark8 = prefs.getInt("2012_TF_3", 0);
        mark9 = prefs.getInt("2012_CMUCH_1", 0);
        mark10 = prefs.getInt("2012_CMUCH_2", 0);
        mark11 = prefs.getInt("2012_CMUCH_3", 0);
        int mark12 = prefs.getInt("2012_CMUCH_4", 0);
        int mark13 = prefs.getInt("2012_CMUCH_5", 0);
        int mark14 = prefs.getInt("2012_CMUCH_6", 0);
        int mark15 = prefs.getInt("2012_CMUCH_7", 0);

        // The first five questions, the three true/false items and the seven multiple-choice items
        // form the three sections.
        overallmarks1 = mark1 + mark2+ mark3 + mark4 + mark5;
        overallmarks2 = mark6 + mark7 + mark8;
        overallmarks3 = mark9 + mark10+ mark11 + mark12 + mark13 + mark14 + mark15;

        score1.setText(String.valueOf(overallmarks1));
        score2.setText(String.valueOf(overallmarks2));
        score3.setText(String.valueOf(overallmarks3));

        // A section is green only at exactly its maximum; the three later checks are the
        // complements, so every other total shows red.
        if(overallmarks1 == 10)
            score1.setBackgroundColor(Color.GREEN);
        if(overallmarks2 == 6)
            score2.setBackgroundColor(Color.GREEN);
        if (overallmarks3 == 14)
            score3.setBackgroundColor(Color.GREEN);
        if(overallmarks1 != 10)
            score1.setBackgroundColor(Color.RED);
        if(overallmarks2 != 6)
            score2.setBackgroundColor(Color.RED);
        if (overallmarks3 != 14)
            score3.setBackgroundColor(Color.RED);

        double totalmarks = overallmarks1 + overallmarks2 + overallmarks3;
        double totalscore = 30;
        // For example, 24 / 30 * 100 = 80.0. Math.round returns a long, which is stored back into
        // a double, so the text reads "80.0 %"; 25 / 30 gives 83.33, shown as "83.0 %".
        double percentage = (totalmarks / totalscore) * 100;
        percentage = Math.round(percentage);
        perc.setText(String.valueOf(percentage) + " %");

        // The percentage is stored as a string such as "80.0" under "ComprEx2012".
        editor.putString("ComprEx2012", String.valueOf(percentage));
        editor.apply();
    }
    public void toexams(View view) {
        // Opens the CompreExams screen.
        startActivity(new Intent(this, CompreExams.class));
    }

}
