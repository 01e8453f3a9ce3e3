/*
 * Reads twenty-two per-question results for the 2018 exam from the "LangExams" preferences and
 * sums them into four section scores. Each score is shown beside its fixed maximum, colored green
 * at full marks and red otherwise. The four sums are then turned into a rounded percentage of 22,
 * which is displayed and written back to the same preferences under "LangEx2018". toexams opens
 * the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2018;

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

public class Ex_2018_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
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

        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = (TextView) findViewById(R.id.percentage);

        // Only four sections exist, so the fifth label row is hidden; INVISIBLE keeps its space in
        // the layout, unlike GONE.
        area5.setVisibility(View.INVISIBLE);

        // These maxima match the number of keys summed per section below and the totals tested in
        // the color checks: 7, 5, 5 and 5.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);

        SharedPreferences.Editor edit=prefs.edit();

        // A key that was never written reads as 0, so a question not yet answered counts the same
        // as a wrong one.
        int an1 = prefs.getInt("2018_Gram1", 0);
        int an2 = prefs.getInt("2018_Gram2", 0);
        int an3 = prefs.getInt("2018_Gram3", 0);
        int an4 = prefs.getInt("2018_Gram4", 0);
        int an5 = prefs.getInt("2018_Gram5", 0);
        int an6 = prefs.getInt("2018_Gram6", 0);
        int an7 = prefs.getInt("2018_Gram7", 0);


        int an8 = prefs.getInt("2018_Prefix1", 0);
        int an9 = prefs.getInt("2018_Prefix2", 0);
        int an10 = prefs.getInt("2018_Prefix3", 0);
        int an11 = prefs.getInt("2018_Prefix4", 0);
        int an12 = prefs.getInt("2018_Prefix5", 0);

        int an13 = prefs.getInt("2018_Suffix1", 0);
        int an14 = prefs.getInt("2018_Suffix2", 0);
        int an15 = prefs.getInt("2018_Suffix3", 0);
        int an16 = prefs.getInt("2018_Suffix4", 0);
        int an17 = prefs.getInt("2018_Suffix5", 0);

        int an18 = prefs.getInt("2018_Word1", 0);
        int an19 = prefs.getInt("2018_Word2", 0);
        int an20 = prefs.getInt("2018_Word3", 0);
        int an21 = prefs.getInt("2018_Word4", 0);
        int an22 = prefs.getInt("2018_Word5", 0);

        int ans1 = an1 + an2 + an3 + an4 + an5 + an6 + an7;
        int ans2 = an8 + an9 + an10 + an11 + an12;
        int ans3 = an13 + an14 + an15 + an16 + an17;
        int ans4 = an18 + an19 + an20 + an21 + an22;

        score1.setText(String.valueOf(ans1));
        score2.setText(String.valueOf(ans2));
        score3.setText(String.valueOf(ans3));
        score4.setText(String.valueOf(ans4));

        // Exact equality with the section maximum decides the color; the second group of checks is
        // its complement, so each score gets exactly one color.
        if (ans1==7 ) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (ans2==5 ) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (ans3==5 ) {
          score3.setBackgroundColor(Color.GREEN);
        }
        if (ans4==5 ) {
        score4.setBackgroundColor(Color.GREEN);
        }

        if (ans1!=7) {
            score1.setBackgroundColor(Color.RED);
        }
        if (ans2!=5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (ans3!=5) {
            score3.setBackgroundColor(Color.RED);
        }
        if (ans4!=5) {
            score4.setBackgroundColor(Color.RED);
        }

        // Worked example: section sums 6, 4, 5 and 3 give t = 18, and 18 / 22 ≈ 0.818, times 100 ≈
        // 81.8, rounds to 82. Doing this in double avoids integer division, which would give 0 for
        // any total below 22.
        double t= ans1 + ans2 + ans3 + ans4;
        double total = 22;
        double pr = t / total;
        double per = pr*100;
        // Math.round returns a long, stored back as a double, so the text reads like "82.0 %".
        double pr2 = Math.round(per);

        perc.setText(String.valueOf(pr2) + " %");

        // The stored value is the same string without the percent sign; apply writes
        // asynchronously, and nothing here reads it back.
        edit.putString("LangEx2018", String.valueOf(pr2));
        edit.apply();
    }

    /**
     * Starts a new LangExams activity instead of finishing this one, so this report stays on the
     * back stack. Its public void (View) signature is the form an XML onClick attribute requires.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ex_2018_Report.this, LangExams.class);
        startActivity(i);
    }
}
