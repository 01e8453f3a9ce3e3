/*
 * Builds the score report for one 2020 exam. It reads each question's saved score from the
 * "LangExams" preferences and sums them into four section totals (grammar, prefixes, suffixes,
 * filling gaps). Each total is shown in a row that turns green at full marks and red otherwise.
 * The overall percentage is displayed and saved back to the same preferences. toexams opens the
 * full or demo exam list depending on a registration flag.
 */
package com.garrevex.english.language.gazeera.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

public class Ex_Gaz_2020_Report extends AppCompatActivity {

    /**
     * Report rows hold a score, a maximum mark and a section name; only rows one to four are
     * filled here, and the fifth row's label is hidden.
     */
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, marks5, area1, area2, area3, area4, area5;
    Button btn;

    TextView perc;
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
        perc= findViewById(R.id.percentage);

        area5.setVisibility(View.INVISIBLE);
        // Maximum marks per section; these match the full-mark thresholds tested below (7, 5, 5,
        // 5).
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each question's score is read under its own key; a key that was never written reads as
        // 0, so an unattempted question adds nothing to its section.
        int gran1 = prefs.getInt("Gaz_2020_Gram1", 0);
        int gran2 = prefs.getInt("Gaz_2020_Gram2", 0);
        int gran3 = prefs.getInt("Gaz_2020_Gram3", 0);
        int gran4 = prefs.getInt("Gaz_2020_Gram4", 0);
        int gran5 = prefs.getInt("Gaz_2020_Gram5", 0);
        int gran6 = prefs.getInt("Gaz_2020_Gram6", 0);
        int gran7 = prefs.getInt("Gaz_2020_Gram7", 0);
        int pref1 = prefs.getInt("Gaz_2020_Prefix1", 0);
        int pref2 = prefs.getInt("Gaz_2020_Prefix2", 0);
        int pref3 = prefs.getInt("Gaz_2020_Prefix3", 0);
        int pref4 = prefs.getInt("Gaz_2020_Prefix4", 0);
        int pref5 = prefs.getInt("Gaz_2020_Prefix5", 0);
        int suf1 = prefs.getInt("Gaz_2020_Suffix1", 0);
        int suf2 = prefs.getInt("Gaz_2020_Suffix2", 0);
        int suf3 = prefs.getInt("Gaz_2020_Suffix3", 0);
        int suf4 = prefs.getInt("Gaz_2020_Suffix4", 0);
        int suf5 = prefs.getInt("Gaz_2020_Suffix5", 0);
        int gaps1 = prefs.getInt("Gaz_2020_Word1", 0);
        int gaps2 = prefs.getInt("Gaz_2020_Word2", 0);
        int gaps3 = prefs.getInt("Gaz_2020_Word3", 0);
        int gaps4 = prefs.getInt("Gaz_2020_Word4", 0);
        int gaps5 = prefs.getInt("Gaz_2020_Word5", 0);

        int sc1 = gran1 + gran2 + gran3 + gran4 + gran5 + gran6 + gran7;
        int sc2 = pref1 + pref2 + pref3 + pref4 + pref5;
        int sc3 = suf1 + suf2 + suf3 + suf4 + suf5;
        int sc4 = gaps1 + gaps2 + gaps3 + gaps4 + gaps5;
        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));
        score4.setText(String.valueOf(sc4));

        // Full marks paint a row green; the != checks that follow paint every other total red, so
        // each row ends up with exactly one colour.
        if(sc1 == 7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(sc2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(sc3 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(sc4 == 5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if(sc1 != 7){
            score1.setBackgroundColor(Color.RED);
        }
        if(sc2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if(sc3 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if(sc4 != 5){
            score4.setBackgroundColor(Color.RED);
        }


        // 22 is the sum of all section marks (7 + 5 + 5 + 5)
        double pp = sc1 + sc2 + sc3 + sc4;
        // Example: totals 7 + 4 + 3 + 4 = 18 give 18 / 22 ≈ 0.818; times 100 this is about 81.8,
        // which rounds to 82. Because the result is a double, it shows as "82.0 %".
        double percen = pp/22.0;
        double percen2 = Math.round(percen*100);
        perc.setText(percen2+" %");
        // The percentage is stored as text under "GLangEx2020" in the "LangExams" file. apply()
        // writes it in the background without blocking.
        String val =  String.valueOf(percen2);
        editor.putString("GLangEx2020", val);
        editor.apply();

    }

    /**
     * Only the exact value "ok" under "reg_main" opens Mock2020. Any other value, including the
     * default "0.0" when no value is stored, opens Mock2020_Demo.
     */
    public void toexams(View view) {

        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String reg = prefs.getString("reg_main","0.0");
        if(reg.equals("ok")){
            Intent i = new Intent(this, Mock2020.class);
            startActivity(i);
        }
        else{
            Intent i = new Intent(this,Mock2020_Demo.class);
            startActivity(i);
        }
    }
}
