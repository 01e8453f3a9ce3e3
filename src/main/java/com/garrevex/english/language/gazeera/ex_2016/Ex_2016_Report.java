/*
 * Shows the report for the 2016 exam. It reads each question's stored result from the
 * "GazeeraExams" shared preferences and sums them into four section totals: grammar, prefixes,
 * suffixes and filling gaps. Each total is coloured green only when it equals the section maximum.
 * The combined total becomes a rounded percentage of 22, which is displayed and saved back to the
 * same preferences under "GLangEx2016".
 */
package com.garrevex.english.language.gazeera.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

public class Ex_2016_Report extends AppCompatActivity {

    /**
     * Score views show the earned section totals, marks views show each section's maximum, and
     * area views show section names.
     */
    TextView score1, score2, score3, score4, score5, perc, area1,
            area2, area3, area4, area5, marks1, marks2, marks3, marks4, marks5;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);
        btn = findViewById(R.id.button);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);

        area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);

        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        perc = findViewById(R.id.percentage);

        // Only four sections exist, so the fifth row is hidden. The marks 7, 5, 5 and 5 match the
        // count of keys summed per section below and add up to the divisor 22.
        area5.setVisibility(View.INVISIBLE);
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // The editor stays unused until the end, when it persists the computed percentage.
        SharedPreferences SP = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();

        // Any key not yet written reads as 0, so unanswered questions add nothing to their
        // section.
        int Gram1 = SP.getInt("2016_Gram1", 0);
        int Gram2 = SP.getInt("2016_Gram2", 0);
        int Gram3 = SP.getInt("2016_Gram3", 0);
        int Gram4 = SP.getInt("2016_Gram4", 0);
        int Gram5 = SP.getInt("2016_Gram5", 0);
        int Gram6 = SP.getInt("2016_Gram6", 0);
        int Gram7 = SP.getInt("2016_Gram7", 0);

        int Prefix1 = SP.getInt("2016_Prefix1", 0);
        int Prefix2 = SP.getInt("2016_Prefix2", 0);
        int Prefix3 = SP.getInt("2016_Prefix3", 0);
        int Prefix4 = SP.getInt("2016_Prefix4", 0);
        int Prefix5 = SP.getInt("2016_Prefix5", 0);

        int Suffix1 = SP.getInt("2016_Suffix1", 0);
        int Suffix2 = SP.getInt("2016_Suffix2", 0);
        int Suffix3 = SP.getInt("2016_Suffix3", 0);
        int Suffix4 = SP.getInt("2016_Suffix4", 0);
        int Suffix5 = SP.getInt("2016_Suffix5", 0);

        int Word1 = SP.getInt("2016_Word1", 0);
        int Word2 = SP.getInt("2016_Word2", 0);
        int Word3 = SP.getInt("2016_Word3", 0);
        int Word4 = SP.getInt("2016_Word4", 0);
        int Word5 = SP.getInt("2016_Word5", 0);

        int TotalGram = Gram1 + Gram2 + Gram3 + Gram4 + Gram5 + Gram6 + Gram7;
        int TotalPrefix = Prefix1 + Prefix2 + Prefix3 + Prefix4 + Prefix5;
        int TotalSuffix = Suffix1 + Suffix2 + Suffix3 + Suffix4 + Suffix5;
        int TotalWord = Word1 + Word2 + Word3 + Word4 + Word5;

        score1.setText(String.valueOf(TotalGram));
        score2.setText(String.valueOf(TotalPrefix));
        score3.setText(String.valueOf(TotalSuffix));
        score4.setText(String.valueOf(TotalWord));

        // A total equal to its section maximum turns green. The complementary checks below turn
        // every other total red, so each score ends with exactly one colour.
        if (TotalGram == 7){
            score1.setBackgroundColor(Color.GREEN);
        }

        if (TotalPrefix == 5){
            score2.setBackgroundColor(Color.GREEN);
        }

        if (TotalSuffix == 5){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (TotalWord == 5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if (TotalGram != 7){
            score1.setBackgroundColor(Color.RED);
        }

        if (TotalPrefix != 5){
            score2.setBackgroundColor(Color.RED);
        }

        if (TotalSuffix != 5){
            score3.setBackgroundColor(Color.RED);
        }

        if (TotalWord != 5){
            score4.setBackgroundColor(Color.RED);
        }

        int tot = TotalGram + TotalPrefix + TotalSuffix + TotalWord;

        // Converting to double avoids integer division. For example, 11 correct gives 11/22 = 0.5,
        // then 50.0; Math.round returns 50, stored as 50.0, so the view shows "50.0 %".
        double d = tot;
        Double total = d/22;
        double rrounded = Math.round(total*100.0);
        perc.setText(String.valueOf(rrounded)+" %");
        String exam = String.valueOf(rrounded);

        // Saves the same rounded value as text without the percent sign, for example "50.0". apply
        // writes it asynchronously.
        editor.putString("GLangEx2016", exam);
        editor.apply();
    }

    /**
     * Starts the GazeeraExams screen without finishing this one, so this report remains on the
     * back stack.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, GazeeraExams.class));
    }
}
