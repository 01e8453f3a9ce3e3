/*
 * Builds the results screen for the 2009 language exam. It reads per-question scores from the
 * "LangExams" preferences, sums them into four areas and shows each total beside its maximum mark,
 * colored green for full marks and red otherwise. It then shows the overall percentage out of 25
 * and saves it as a string under "LangEx2009". A handler method opens the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2009;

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

public class Ex_2009_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,perc,marks1,marks2,marks3,marks4,marks5;

    TextView area1,area2,area3,area4,area5;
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

        // Only four areas are scored here, so the fifth row's label is hidden.
        area5.setVisibility(View.INVISIBLE);
        // These maximums must match the full-mark checks below (10, 5, 5, 5) and add up to the 25
        // used for the percentage.
        marks1.setText(String.valueOf(10));
        marks2.setText(String.valueOf(5));
        marks3.setText(String.valueOf(5));
        marks4.setText(String.valueOf(5));




        SharedPreferences sharedPreferences = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A key that was never written reads as 0, so an unanswered question adds nothing to its
        // area's total.
        int gram1 = sharedPreferences.getInt("2009_Gram1",0);
        int gram3 = sharedPreferences.getInt("2009_Gram3",0);
        int gram4 = sharedPreferences.getInt("2009_Gram4",0);
        int gram5 = sharedPreferences.getInt("2009_Gram5",0);
        int gram7 = sharedPreferences.getInt("2009_Gram7",0);
        int gram9 = sharedPreferences.getInt("2009_Gram9",0);
        int gram10 = sharedPreferences.getInt("2009_Gram10",0);
        int gram11 = sharedPreferences.getInt("2009_Gram11",0);
        int gram12 = sharedPreferences.getInt("2009_Gram12",0);
        int gram13 = sharedPreferences.getInt("2009_Gram13",0);

        int prefix1 = sharedPreferences.getInt("2009_Prefix1",0);
        int prefix2 = sharedPreferences.getInt("2009_Prefix2",0);
        int prefix3 = sharedPreferences.getInt("2009_Prefix3",0);
        int prefix4 = sharedPreferences.getInt("2009_Prefix4",0);
        int prefix5 = sharedPreferences.getInt("2009_Prefix5",0);

        int suffix1 = sharedPreferences.getInt("2009_Suffix1",0);
        int suffix2 = sharedPreferences.getInt("2009_Suffix2",0);
        int suffix3 = sharedPreferences.getInt("2009_Suffix3",0);
        int suffix4 = sharedPreferences.getInt("2009_Suffix4",0);
        int suffix5 = sharedPreferences.getInt("2009_Suffix5",0);

        int word1 = sharedPreferences.getInt("2009_Word1",0);
        int word2 = sharedPreferences.getInt("2009_Word2",0);
        int word3 = sharedPreferences.getInt("2009_Word3",0);
        int word4 = sharedPreferences.getInt("2009_Word4",0);
        int word5 = sharedPreferences.getInt("2009_Word5",0);

        // The grammar total uses exactly the ten keys read above, so full marks for this area is
        // 10.
        int g1 = gram1 + gram3 + gram4 + gram5 + gram7 + gram9
                +gram10 + gram11 + gram12 + gram13;

        int p1 = prefix1 + prefix2 + prefix3 + prefix4 + prefix5;

        int s1 = suffix1 + suffix2 + suffix3 + suffix4 + suffix5;

        int w1 = word1 + word2 + word3 + word4 + word5;


        score1.setText(String.valueOf(g1));
        score2.setText(String.valueOf(p1));
        score3.setText(String.valueOf(s1));
        score4.setText(String.valueOf(w1));


        // The equality checks and the inequality checks that follow are complementary, so each
        // score ends with exactly one background color: green only at the area's maximum.
        if(g1 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }

        if(p1 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }

        if(s1 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }

        if(w1 == 5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if(g1 != 10){
            score1.setBackgroundColor(Color.RED);
        }

        if(p1 != 5){
            score2.setBackgroundColor(Color.RED);
        }

        if(s1 != 5){
            score3.setBackgroundColor(Color.RED);
        }

        if(w1 != 5){
            score4.setBackgroundColor(Color.RED);
        }


        // total is a double, so the division below is not integer division.
        double total = g1+p1+s1+w1;
        // Math.round returns a long, and it is stored as a double, so the text reads like "80.0
        // %". For example, a total of 20 gives 20/25*100 = 80, and a total of 23 gives 92.
        // Rounding also removes small floating-point error from the division.
        double percentage = (Math.round((total/25)*100));

        perc.setText(String.valueOf(percentage)+ " %");

        // The value is stored as text rather than a number, so any reader of "LangEx2009" must get
        // it with getString; apply writes it in the background.
        editor.putString("LangEx2009",String.valueOf(percentage));
        editor.apply();
    }

    /**
     * The single View parameter gives this public method the signature Android needs for a click
     * handler named in a layout; the view is not used.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }
}
