/*
 * Builds the score report for the 2013 exam when the screen opens. Per-question results are read
 * from the "GazeeraExams" preferences and summed into four sections, then shown beside each
 * section's maximum. Each score is coloured by whether it is full marks, and the overall
 * percentage is displayed and saved back to the same preferences. The button handler returns to
 * the exam list.
 */
package com.garrevex.english.language.gazeera.ex_2013;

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

/**
 * Shows the per-section scores and overall percentage for the 2013 exam.
 */
public class Ex_2013_Report extends AppCompatActivity {

    Button btn;
    /**
     * The layout has five rows, but only four are filled here; the fifth row's area label is
     * hidden in onCreate.
     */
    TextView score1, score2, score3, score4, score5,
            marks1, marks2, marks3, marks4, marks5,
            area1, area2, area3, area4, area5, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        btn = (Button) findViewById(R.id.button);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);
        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);
        // Sets the section names and their maximum marks by row. The maximums 7, 5, 5 and 5 match
        // the number of question keys read for each section below.
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = (TextView) findViewById(R.id.percentage);
        area5.setVisibility(View.INVISIBLE);
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        int totalGrammar = 0;
        int totalPrefix = 0;
        int totalSuffix = 0;
        int totalWords = 0;
        int grandTotal = 0;

        // The same file also receives the saved percentage at the end of onCreate, so both the
        // reads and the write use this one instance.
        SharedPreferences getPrefs = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getPrefs.edit();

        // A question whose key was never written counts as 0, so an unanswered exam reports 0 in
        // every section instead of failing.
        int gram1 = getPrefs.getInt("2013_Gram1", 0);
        int gram2 = getPrefs.getInt("2013_Gram2", 0);
        int gram3 = getPrefs.getInt("2013_Gram3", 0);
        int gram4 = getPrefs.getInt("2013_Gram4", 0);
        int gram5 = getPrefs.getInt("2013_Gram5", 0);
        int gram6 = getPrefs.getInt("2013_Gram6", 0);
        int gram7 = getPrefs.getInt("2013_Gram7", 0);

        int prefix1 = getPrefs.getInt("2013_Prefix1", 0);
        int prefix2 = getPrefs.getInt("2013_Prefix2", 0);
        int prefix3 = getPrefs.getInt("2013_Prefix3", 0);
        int prefix4 = getPrefs.getInt("2013_Prefix4", 0);
        int prefix5 = getPrefs.getInt("2013_Prefix5", 0);

        int suf1 = getPrefs.getInt("2013_Suffix1", 0);
        int suf2 = getPrefs.getInt("2013_Suffix2", 0);
        int suf3 = getPrefs.getInt("2013_Suffix3", 0);
        int suf4 = getPrefs.getInt("2013_Suffix4", 0);
        int suf5 = getPrefs.getInt("2013_Suffix5", 0);

        int word1 = getPrefs.getInt("2013_Word1", 0);
        int word2 = getPrefs.getInt("2013_Word2", 0);
        int word3 = getPrefs.getInt("2013_Word3", 0);
        int word4 = getPrefs.getInt("2013_Word4", 0);
        int word5 = getPrefs.getInt("2013_Word5", 0);

        // Each stored value is added as it stands. A section total therefore equals the count of
        // correct answers only if each key holds 0 or 1.
        totalGrammar = gram1 + gram2 + gram3 + gram4 + gram5 + gram6 + gram7;
        totalPrefix = prefix1 + prefix2 + prefix3 + prefix4 + prefix5;
        totalSuffix = suf1 + suf2 + suf3 + suf4 + suf5;
        totalWords = word1 + word2 + word3 + word4 + word5;

        score1.setText(String.valueOf(totalGrammar));
        score2.setText(String.valueOf(totalPrefix));
        score3.setText(String.valueOf(totalSuffix));
        score4.setText(String.valueOf(totalWords));

        // A section is green only when its total equals its maximum. The checks below are the
        // exact opposite, so each score ends up with exactly one colour.
        if (totalGrammar == 7)
            score1.setBackgroundColor(Color.GREEN);
        if (totalPrefix == 5)
            score2.setBackgroundColor(Color.GREEN);
        if (totalSuffix == 5)
            score3.setBackgroundColor(Color.GREEN);
        if (totalWords == 5)
            score4.setBackgroundColor(Color.GREEN);

        if (totalGrammar != 7)
            score1.setBackgroundColor(Color.RED);
        if (totalPrefix != 5)
            score2.setBackgroundColor(Color.RED);
        if (totalSuffix != 5)
            score3.setBackgroundColor(Color.RED);
        if (totalWords != 5)
            score4.setBackgroundColor(Color.RED);

        // The grand total runs from 0 to 22 when every key holds 0 or 1.
        grandTotal = totalGrammar + totalPrefix + totalSuffix + totalWords;

        // 22 is the maximum attainable mark across all sections
        double p = (grandTotal / 22.0) * 100;
        // Math.round returns a long that is widened to double here, so the text keeps a ".0". For
        // example, 18 correct gives 81.81..., which rounds to 82 and is shown as "82.0 %".
        double percentage = Math.round(p);
        perc.setText(percentage + " %");
        // The percentage is stored as that same text, for example "82.0", under its own key.
        // apply() writes it in the background.
        editor.putString("GLangEx2013", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Each tap starts a new GazeeraExams activity on top of this report rather than finishing the
     * report.
     */
    public void toexams(View v) {
        Intent intr = new Intent(this, GazeeraExams.class);
        startActivity(intr);
    }


}
