/*
 * Shows the score report for a four-area exam. It reads one stored result per question from the
 * "LangExams" preferences and sums them into grammar, prefix, suffix and gap-filling totals. Each
 * total is coloured green at full marks and red otherwise, and an overall percentage is shown and
 * saved back to the same preferences. All of this happens in onCreate when the screen opens.
 * toexams, which takes a View, then opens one of two exam screens depending on a flag in the
 * separate "Register" preferences.
 */
package com.garrevex.english.language.exams.ex_2021;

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
import com.garrevex.english.language.exams.LangExams_Demo;

public class Ex_2021_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4, score5;
    Button btn ;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView area1, area2, area3, area4, area5, perc;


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

        // Only four areas are scored here, so the fifth area label is hidden.
        area5.setVisibility(View.INVISIBLE);

        // These are the maximum marks per area: 7 for grammar and 5 for each of the others, one
        // per key read below. They add up to the 22 used as the divisor for the percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences pref = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // A missing key reads as 0, so a question with no stored result adds nothing to its area
        // total.
        int gram1 = pref.getInt("2021_Gram1", 0);
        int gram2 = pref.getInt("2021_Gram2", 0);
        int gram3 = pref.getInt("2021_Gram3", 0);
        int gram4 = pref.getInt("2021_Gram4", 0);
        int gram5 = pref.getInt("2021_Gram5", 0);
        int gram6 = pref.getInt("2021_Gram6", 0);
        int gram7 = pref.getInt("2021_Gram7", 0);

        int prefix1 = pref.getInt("2021_Prefix1", 0);
        int prefix2 = pref.getInt("2021_Prefix2", 0);
        int prefix3 = pref.getInt("2021_Prefix3", 0);
        int prefix4 = pref.getInt("2021_Prefix4", 0);
        int prefix5 = pref.getInt("2021_Prefix5", 0);

        int suffix1 = pref.getInt("2021_Suffix1", 0);
        int suffix2 = pref.getInt("2021_Suffix2", 0);
        int suffix3 = pref.getInt("2021_Suffix3", 0);
        int suffix4 = pref.getInt("2021_Suffix4", 0);
        int suffix5 = pref.getInt("2021_Suffix5", 0);

        int word1 = pref.getInt("2021_Word1", 0);
        int word2 = pref.getInt("2021_Word2", 0);
        int word3 = pref.getInt("2021_Word3", 0);
        int word4 = pref.getInt("2021_Word4", 0);
        int word5 = pref.getInt("2021_Word5", 0);

        int grammar = gram1+gram2+gram3+gram4+gram5+gram6+gram7;

        int prefixes = prefix1+prefix2+prefix3+prefix4+prefix5;
        int sufixes = suffix1+suffix2+suffix3+suffix4+suffix5;
        int words = word1+word2+word3+word4+word5;

        score1.setText(String.valueOf(grammar));
        score2.setText(String.valueOf(prefixes));
        score3.setText(String.valueOf(sufixes));
        score4.setText(String.valueOf(words));

        // This block and the one after it are complementary, so each score ends up green exactly
        // when it equals its area's maximum and red otherwise.
        if (grammar == 7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (prefixes == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sufixes == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (words == 5){
            score4.setBackgroundColor(Color.GREEN);
        }
        if (grammar != 7){
            score1.setBackgroundColor(Color.RED);
        }
        if (prefixes != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (sufixes != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (words != 5){
            score4.setBackgroundColor(Color.RED);
        }

        int total = grammar+prefixes+sufixes+words;
        // Math.round returns a whole number, which is kept as a double, so the text always ends in
        // ".0". For example, 17 of 22 gives 77.27..., which rounds to 77, and the label shows
        // "77.0 %".
        double perc_5 = Math.round(((double)total/22)*100);

        perc.setText(String.valueOf(perc_5) + " %");

        // The percentage is saved as a string under "LangEx2021" in the same "LangExams" file.
        // apply writes it in the background without blocking the screen.
        editor.putString("LangEx2021", String.valueOf(perc_5));
        editor.apply();


    }

    public void toexams(View view) {
        SharedPreferences pref = getSharedPreferences("Register", MODE_PRIVATE);
        // The default "0.0" never equals "ok", so a missing flag, like any value other than
        // exactly "ok", opens the demo exam list.
        String viewRegistration = pref.getString("reg_main", "0.0");

        if (viewRegistration.equals("ok")){
            Intent intent = new Intent(Ex_2021_Report.this, LangExams.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(Ex_2021_Report.this, LangExams_Demo.class);
            startActivity(intent);
        }

    }
}
