/*
 * Shows a results screen for the 2006 exam. On creation it reads per-item scores from the
 * "LangExams" preferences, totals them into four areas, and fills the report layout with each
 * area's score, maximum and pass colour. It then turns the total into a rounded percentage out of
 * 30, shows it, and writes it back to the same preferences under "LangEx2006". The toexams method
 * starts the LangExams activity.
 */
package com.garrevex.english.language.exams.ex_2006;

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
import com.garrevex.english.language.exams.LangExams;

public class Ex_2006_Report extends AppCompatActivity {

    /**
     * Views from the report layout: a score, a maximum (marks) and an area label for each row,
     * plus the percentage line. Only four of the five rows are used here.
     */
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, perc, area1, area2, area3, area4, area5;

    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        btn = findViewById(R.id.button);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);

        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);

        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        // INVISIBLE hides the unused fifth label but still reserves its space in the layout.
        area5.setVisibility(View.INVISIBLE);

        perc = (TextView) findViewById(R.id.percentage);

        // These are the maximums shown for each row. They equal the values the colour checks below
        // treat as full marks, and they add up to the 30 used for the percentage.
        marks1.setText("10");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("10");

        // Each getInt below returns 0 for an absent key, so a missing item adds nothing to its
        // area total.
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();


        int grammar1 = prefs.getInt("2006_Gram1", 0);
        int grammar2 = prefs.getInt("2006_Gram2", 0);
        int grammar3 = prefs.getInt("2006_Gram3", 0);
        int grammar5 = prefs.getInt("2006_Gram5", 0);
        int grammar6 = prefs.getInt("2006_Gram6", 0);
        int grammar7 = prefs.getInt("2006_Gram7", 0);
        int grammar8 = prefs.getInt("2006_Gram8", 0);
        int grammar9 = prefs.getInt("2006_Gram9", 0);
        int grammar10 = prefs.getInt("2006_Gram10", 0);
        int grammar11 = prefs.getInt("2006_Gram11", 0);

        int pre1 = prefs.getInt("2006_Prefix1", 0);
        int pre2 = prefs.getInt("2006_Prefix2", 0);
        int pre3 = prefs.getInt("2006_Prefix3", 0);
        int pre4 = prefs.getInt("2006_Prefix4", 0);
        int pre5 = prefs.getInt("2006_Prefix5", 0);

        int suf1 = prefs.getInt("2006_Suffix1", 0);
        int suf2 = prefs.getInt("2006_Suffix2", 0);
        int suf3 = prefs.getInt("2006_Suffix3", 0);
        int suf4 = prefs.getInt("2006_Suffix4", 0);
        int suf5 = prefs.getInt("2006_Suffix5", 0);

        int word1 = prefs.getInt("2006_Word1", 0);
        int word2 = prefs.getInt("2006_Word2", 0);
        int word3 = prefs.getInt("2006_Word3", 0);
        int word4 = prefs.getInt("2006_Word4", 0);
        int word5 = prefs.getInt("2006_Word5", 0);
        int word6 = prefs.getInt("2006_Word6", 0);
        int word7 = prefs.getInt("2006_Word7", 0);
        int word8 = prefs.getInt("2006_Word8", 0);
        int word9 = prefs.getInt("2006_Word9", 0);
        int word10 = prefs.getInt("2006_Word10", 0);


        // The grammar total sums the ten Gram keys read above, split over two statements. The
        // prefix and suffix totals sum five keys each, and fillGaps sums the ten Word keys.
        int grammar =  grammar1 + grammar2 + grammar3 + grammar5;
        grammar += grammar6 + grammar7 + grammar8 + grammar9 + grammar10 + grammar11;
        int prefixes = pre1 + pre2 + pre3 + pre4 + pre5;
        int suffixes = suf1 + suf2 + suf3 + suf4 + suf5;

        int fillGaps = word1 + word2 + word3 + word4 + word5 + word6 + word7 + word8 + word9 + word10;

        score1.setText(String.valueOf(grammar));
        score2.setText(String.valueOf(prefixes));
        score3.setText(String.valueOf(suffixes));
        score4.setText(String.valueOf(fillGaps));

        // Each row is first set green when it equals its maximum. The red block below then
        // overrides any row that falls short, so a row ends green only on full marks; for example,
        // a prefixes total of 4 ends red.
        if(grammar == 10){
            score1.setBackgroundColor(Color.GREEN);
        } if(prefixes == 5){
            score2.setBackgroundColor(Color.GREEN);
        } if(suffixes == 5){
            score3.setBackgroundColor(Color.GREEN);
        } if(fillGaps == 10){
            score4.setBackgroundColor(Color.GREEN);
        }

        if(grammar != 10){
            score1.setBackgroundColor(Color.RED);
        } if(prefixes != 5){
            score2.setBackgroundColor(Color.RED);
        } if(suffixes != 5){
            score3.setBackgroundColor(Color.RED);
        } if(fillGaps != 10){
            score4.setBackgroundColor(Color.RED);
        }

        int unrounded = grammar + prefixes + suffixes + fillGaps;

        // Dividing by 30.0 forces floating-point maths; integer division would give 0 for any
        // total under 30. For example, a total of 25 gives 83.33..., which rounds to 83.
        double percentage = (unrounded / 30.0) * 100.0;

        // Math.round returns a long that is widened back to double, so the text reads "83.0 %"
        // rather than "83 %".
        double rounded = Math.round(percentage);

        perc.setText(String.valueOf(rounded) + " %");

        // The stored string has the same form, for example "83.0". apply writes in the background
        // without blocking onCreate.
        edit.putString("LangEx2006",String.valueOf(rounded));
        edit.apply();




    }
    /**
     * Opens the exam list with a new Intent on each call. The public void method taking a View is
     * the form a layout click handler needs.
     */
    public void toexams(View v){
        Intent i = new Intent(this,LangExams.class);
        startActivity(i);
    }
}
