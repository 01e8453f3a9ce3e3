/*
 * Shows the score report for the 2018 Gazeera exam. It reads per-question scores from the
 * "GazeeraExams" shared preferences and sums them into four sections: grammar, prefixes, suffixes
 * and filling gaps. Each section total is shown and coloured green on full marks or red otherwise.
 * An overall percentage out of 22 is displayed and written back to the same preferences. toexams
 * opens the GazeeraExams screen.
 */
package com.garrevex.english.language.gazeera.ex_2018;

import android.content.Context;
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

public class Ex_2018_Report extends AppCompatActivity {
    /**
     * score1 to score4 show the section totals and percentage shows the overall result; the fifth
     * row of each group is not filled by this screen.
     */
    TextView score1, score2, score3, score4, score5, percentage;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView area1, area2, area3, area4, area5;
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

        // The labels set here pair by index with marks1 to marks4 and score1 to score4, so each
        // row must keep the same order.
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        percentage = findViewById(R.id.percentage);

        // The report has only four sections, so the fifth label row is hidden.
        area5.setVisibility(View.INVISIBLE);
        // These are the maximum marks per section: 7 + 5 + 5 + 5 = 22, which must match the
        // divisor in the percentage calculation below.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // The editor is only used at the end to save the percentage; the reads below do not depend
        // on it.
        SharedPreferences pref = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();

        //Get Grammar Scores
        int gram1 = pref.getInt("2018_Gram1", 0);
        // Each key holds one question's score, and a key that was never written reads as 0, so an
        // unanswered question counts the same as a wrong one.
        int gram2 = pref.getInt("2018_Gram2", 0);
        int gram3 = pref.getInt("2018_Gram3", 0);
        int gram4 = pref.getInt("2018_Gram4", 0);
        int gram5 = pref.getInt("2018_Gram5", 0);
        int gram6 = pref.getInt("2018_Gram6", 0);
        int gram7 = pref.getInt("2018_Gram7", 0);

        //Get Prefix Scores
        int prefix1 = pref.getInt("2018_Prefix1", 0);
        int prefix2 = pref.getInt("2018_Prefix2", 0);
        int prefix3 = pref.getInt("2018_Prefix3", 0);
        int prefix4 = pref.getInt("2018_Prefix4", 0);
        int prefix5 = pref.getInt("2018_Prefix5", 0);

        //Get Suffix Scores
        int suffix1 = pref.getInt("2018_Suffix1", 0);
        int suffix2 = pref.getInt("2018_Suffix2", 0);
        int suffix3 = pref.getInt("2018_Suffix3", 0);
        int suffix4 = pref.getInt("2018_Suffix4", 0);
        int suffix5 = pref.getInt("2018_Suffix5", 0);

        //Get Word Scores
        int word1 = pref.getInt("2018_Word1", 0);
        int word2 = pref.getInt("2018_Word2", 0);
        int word3 = pref.getInt("2018_Word3", 0);
        int word4 = pref.getInt("2018_Word4", 0);
        int word5 = pref.getInt("2018_Word5", 0);

        //Calculate Totals
        int gramTotal = gram1 + gram2 + gram3 + gram4 + gram5 + gram6 + gram7;
        // These totals are compared against the full marks in the marks labels: 7 for grammar and
        // 5 for each other section.
        int prefixTotal = prefix1 + prefix2 + prefix3 + prefix4 + prefix5;
        int suffixTotal = suffix1 + suffix2 + suffix3 + suffix4 + suffix5;
        int wordTotal = word1 + word2 + word3 + word4 + word5;

        //Assign Values to Textviews
        score1.setText(String.valueOf(gramTotal));
        score2.setText(String.valueOf(prefixTotal));
        score3.setText(String.valueOf(suffixTotal));
        score4.setText(String.valueOf(wordTotal));

        //Set Bg Colors to Textviews - Green if full marks / Red otherwise
        if (gramTotal == 7) {
            // A section turns green only on an exact full score; any lower total falls to the red
            // check further down.
            score1.setBackgroundColor(Color.GREEN);
        }

        if (prefixTotal == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if (suffixTotal == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (wordTotal == 5) {
            score4.setBackgroundColor(Color.GREEN);
        }

        if (gramTotal != 7) {
            // Each red check is the exact negation of its green check, so every score view ends up
            // with exactly one of the two colours.
            score1.setBackgroundColor(Color.RED);
        }

        if (prefixTotal != 5) {
            score2.setBackgroundColor(Color.RED);
        }

        if (suffixTotal != 5) {
            score3.setBackgroundColor(Color.RED);
        }

        if (wordTotal != 5) {
            score4.setBackgroundColor(Color.RED);
        }

        //Calculate Percentage: Total Divided By Total Marks (x100), Rounded
        double totalScore = gramTotal + prefixTotal + suffixTotal + wordTotal;
        // totalScore is a double, so the division is not truncated. For example, 18 / 22 * 100 =
        // 81.8…, which rounds to 82, and because perc is a double the label reads "82.0 %".
        double perc = Math.round(totalScore / 22 * 100);

        //Assign Percentage Score to Textview
        percentage.setText(perc + " " + "%");

        //Save Percentage Score to Shared Prefs
        ed.putString("GLangEx2018", String.valueOf(perc));
        // The percentage is stored as its string form, such as "82.0", and apply writes it in the
        // background without blocking the UI.
        ed.apply();
    }

    /**
     * Takes the clicked View, matching the signature Android uses for onClick handlers named in a
     * layout.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, GazeeraExams.class);
        startActivity(i);
    }
}
