/*
 * Builds the score report for the 2007 exam. onCreate labels four scored areas, reads per-question
 * marks from the "LangExams" preferences under "2007_" keys, and sums them per area. It colours
 * each area total green at that area's maximum and red otherwise, then shows the overall
 * percentage out of 30. It also saves that percentage back to the same preferences under
 * "LangEx2007". toexams opens the LangExams activity; its View parameter fits a layout onClick
 * handler.
 */
package com.garrevex.english.language.exams.ex_2007;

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

public class Ex_2007_Report extends AppCompatActivity {

    /**
     * The score views show per-area totals, the marks views show each area's maximum, the area
     * views hold the labels, and perc holds the overall percentage.
     */
    TextView score1, score2, score3, score4, score5, area1, area2, area3, area4, area5, marks1, marks2,
            marks3, marks4, marks5, perc;

    Button btn;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        int total_G;
        int total_P;
        int total_S;
        int total_W;

        score1 =  findViewById(R.id.scor1);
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
        // Only four areas are scored, so the fifth label row is hidden.
        area5.setVisibility(View.INVISIBLE);

        // These maxima (10, 5, 5, 10) match the thresholds used for the green colouring below, and
        // they add up to the divisor of 30.
        marks1.setText("10");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("10");

     // Mode 0 is MODE_PRIVATE. A key that was never written reads as the default 0, so an
     // unanswered question adds nothing.
     SharedPreferences prefs = getSharedPreferences("LangExams", 0);
     SharedPreferences.Editor editor = prefs.edit();

        // Grammar reads ten keys with numbers 2, 8 and 10 skipped, so its sum lines up with the
        // maximum of 10 shown above.
        int gram1 = prefs.getInt("2007_Gram1",0);
        int gram3 = prefs.getInt("2007_Gram3",0);
        int gram4 = prefs.getInt("2007_Gram4",0);
        int gram5 = prefs.getInt("2007_Gram5",0);
        int gram6 = prefs.getInt("2007_Gram6",0);
        int gram7 = prefs.getInt("2007_Gram7",0);
        int gram9 = prefs.getInt("2007_Gram9",0);
        int gram11 = prefs.getInt("2007_Gram11",0);
        int gram12 = prefs.getInt("2007_Gram12",0);
        int gram13 = prefs.getInt("2007_Gram13",0);
        int prefix1 = prefs.getInt("2007_Prefix1",0);
        int prefix2 = prefs.getInt("2007_Prefix2",0);
        int prefix3 = prefs.getInt("2007_Prefix3",0);
        int prefix4 = prefs.getInt("2007_Prefix4",0);
        int prefix5 = prefs.getInt("2007_Prefix5",0);
        int suffix1 = prefs.getInt("2007_Suffix1",0);
        int suffix2 = prefs.getInt("2007_Suffix2",0);
        int suffix3 = prefs.getInt("2007_Suffix3",0);
        int suffix4 = prefs.getInt("2007_Suffix4",0);
        int suffix5 = prefs.getInt("2007_Suffix5",0);
        int word1 = prefs.getInt("2007_Word1",0);
        int word2 = prefs.getInt("2007_Word2",0);
        int word3 = prefs.getInt("2007_Word3",0);
        int word4 = prefs.getInt("2007_Word4",0);
        int word5 = prefs.getInt("2007_Word5",0);
        int word6 = prefs.getInt("2007_Word6",0);
        int word7 = prefs.getInt("2007_Word7",0);
        int word8 = prefs.getInt("2007_Word8",0);
        int word9 = prefs.getInt("2007_Word9",0);
        int word10 = prefs.getInt("2007_Word10",0);

        total_G = gram1 + gram3 + gram4 + gram5 + gram6 + gram7 + gram9 + gram11 + gram12 + gram13;
        total_P = prefix1 + prefix2 + prefix3 + prefix4 + prefix5;
        total_S = suffix1 + suffix2 + suffix3 + suffix4 + suffix5;
        total_W = word1 + word2 + word3 + word4 + word5 + word6 + word7 + word8 + word9 + word10;

        score1.setText(String.valueOf(total_G));
        score2.setText(String.valueOf(total_P));
        score3.setText(String.valueOf(total_S));
        score4.setText(String.valueOf(total_W));

        // Each area is green only when its total equals that area's maximum.
        if (total_G == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total_P == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total_S == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total_W == 10){
            score4.setBackgroundColor(Color.GREEN);
        }
        // These tests are the exact complements of the ones above, so each score ends with exactly
        // one colour; for example, a grammar total of 9 turns red.
        if (total_G != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (total_P != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (total_S != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (total_W != 10){
            score4.setBackgroundColor(Color.RED);
        }


        double num = 0;
        double percentage;
        int total_T = total_G + total_P + total_S + total_W;
        int divisor = 30;
        // The cast to double avoids integer division. A total of 20 gives 20 / 30.0 * 100 = 66.67,
        // which rounds to 67.
        num = ((total_T / (double) divisor) *100);
        percentage = Math.round(num);
        // Math.round returns a long that is widened to double here, so the text reads "67.0 %"
        // rather than "67 %".
        perc.setText(String.valueOf(percentage) + " %");

        // The value is stored as a string such as "67.0", and apply saves it asynchronously.
        editor.putString("LangEx2007", String.valueOf(percentage));
        editor.apply();

    }

    /**
     * Starts a new LangExams activity without finishing this one.
     */
    public void toexams(View v){

        Intent in = new Intent(this, LangExams.class);
        startActivity(in);
    }
}
