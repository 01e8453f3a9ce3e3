/*
 * Shows the 2012 language exam report. It reads the saved score for each question from the
 * "LangExams" preferences and sums them into four areas: grammar, prefixes, suffixes and filling
 * gaps. Each area is coloured green for a full score and red otherwise, and the overall percentage
 * is shown. The percentage is then written back to the same preferences under "LangEx2012", so it
 * depends on the scores being read first.
 */
package com.garrevex.english.language.exams.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

public class Ex_2012_Report  extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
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
        
        // Only four areas are used, so the fifth label is hidden and the report has four rows.
        area5.setVisibility(View.INVISIBLE);
        // Maximum marks per area, which match the full-score checks below and add up to the 22
        // used for the percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each question key defaults to 0 when unset, so a question with no saved score counts as
        // wrong.
        int gram1 = prefs.getInt("2012_Gram1", 0);
        int gram2 = prefs.getInt("2012_Gram2", 0);
        int gram3 = prefs.getInt("2012_Gram3", 0);
        int gram4 = prefs.getInt("2012_Gram4", 0);
        int gram5= prefs.getInt("2012_Gram5", 0);
        int gram6 = prefs.getInt("2012_Gram6", 0);
        int gram7 =  prefs.getInt("2012_Gram7", 0);
        int prefix1 = prefs.getInt("2012_Prefix1", 0);
        int prefix2 = prefs.getInt("2012_Prefix2", 0);
        int prefix3 = prefs.getInt("2012_Prefix3", 0);
        int prefix4 = prefs.getInt("2012_Prefix4", 0);
        int prefix5 = prefs.getInt("2012_Prefix5", 0);
        int suffix1 = prefs.getInt("2012_Suffix1", 0);
        int suffix2 = prefs.getInt("2012_Suffix2", 0);
        int suffix3 = prefs.getInt("2012_Suffix3", 0);
        int suffix4 = prefs.getInt("2012_Suffix4", 0);
        int suffix5 = prefs.getInt("2012_Suffix5", 0);
        int word1 = prefs.getInt("2012_Word1", 0);
        int word2 = prefs.getInt("2012_Word2", 0);
        int word3 = prefs.getInt("2012_Word3", 0);
        int word4 = prefs.getInt("2012_Word4", 0);
        int word5 = prefs.getInt("2012_Word5", 0);
        int grammar = gram1 + gram2 + gram3 + gram4 + gram5+ gram6 +gram7;
        int preffix = prefix1 + prefix2 + prefix3+ prefix4 +prefix5;
        int suffixes = suffix1 + suffix2 + suffix3+ suffix4+ suffix5;
        int words = word1 + word2 + word3+word4 + word5;
        score1.setText(String.valueOf(grammar));
        score2.setText(String.valueOf(preffix));
        score3.setText(String.valueOf(suffixes));
        score4.setText(String.valueOf(words));
        // A full score is exactly 7 for grammar and 5 for the other areas; the != checks below
        // cover every other value, so each score view ends up with exactly one colour.
        if (grammar==7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (preffix==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (suffixes==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (words==5){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (grammar!=7){
            score1.setBackgroundColor(Color.RED);
        }
        if (preffix!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (suffixes!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if (words!=5){
            score4.setBackgroundColor(Color.RED);
        }
        // Casting to double avoids integer division when dividing by 22 below.
        double dd = (double) grammar +(double) preffix +(double) suffixes +(double) words;

        // 22 is the total number of marks in this exam
        double d =  Math.round((dd/22)*100);
        // Math.round yields a whole number that is stored back in a double: 19 marks gives
        // 19/22*100 = 86.36, which rounds to 86 and is shown as "86.0 %".
        perc.setText(String.valueOf(d) + " %");
        // The same string shown on screen is stored, and apply writes it in the background without
        // blocking.
        editor.putString("LangEx2012", String.valueOf(d));
        editor.apply();

    }
    /**
     * Takes a View so it can serve as a click handler; it opens LangExams without finishing this
     * activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }
}
