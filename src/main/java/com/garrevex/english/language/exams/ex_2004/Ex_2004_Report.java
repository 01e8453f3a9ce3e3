/*
 * Builds the score report for the 2004 language exam in one pass of onCreate. It reads
 * per-question marks stored as ints in the "LangExams" preferences and adds them into three
 * section totals: grammar, suffixes and filling gaps. Each total is coloured green when it reaches
 * that section's maximum and red otherwise. An overall percentage is shown and also written back
 * to the same preferences. Keys that earlier screens never stored read as 0.
 */
package com.garrevex.english.language.exams.ex_2004;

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

public class Ex_2004_Report extends AppCompatActivity {

    /**
     * These views are found in onCreate and used only there.
     */
    TextView score1, score2, score3, score4, score5;
    Button btn;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area1,area2,area3,area4,area5;
    TextView perc;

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

        // Rows 2 and 5 get empty labels, and row 5 is hidden, so only three sections appear.
        area1.setText("Grammar");
        area2.setText("");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        area5.setText("");
        perc = (TextView) findViewById(R.id.percentage);
        area5.setVisibility(View.INVISIBLE);
        // These are the maximum marks per section, 12 + 8 + 12 = 32, which is the divisor used for
        // the percentage below.
        marks1.setText("12");
        marks3.setText("8");
        marks4.setText("12");

        // One private preference file is both the source of the answers and the place the
        // percentage is saved.
        SharedPreferences preferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        // Each key holds the mark for one question, and getInt falls back to 0 when the key is
        // absent.
        int gr1 = preferences.getInt("2004_Gram1",0);
        int gr3 = preferences.getInt("2004_Gram3",0);
        int gr4 = preferences.getInt("2004_Gram4",0);
        int gr5 = preferences.getInt("2004_Gram5",0);
        int gr7 = preferences.getInt("2004_Gram7",0);
        int gr8 = preferences.getInt("2004_Gram8",0);
        int gr9 = preferences.getInt("2004_Gram9",0);
        int gr10 = preferences.getInt("2004_Gram10",0);
        int gr11 = preferences.getInt("2004_Gram11",0);
        int gr12 = preferences.getInt("2004_Gram12",0);
        int gr13 = preferences.getInt("2004_Gram13",0);
        int gr14 = preferences.getInt("2004_Gram14",0);

        // Prefix answers are read but not part of this exam's score
        int ch1 = preferences.getInt("2004_Prefix1",0);
        int ch2 = preferences.getInt("2004_Prefix2",0);
        int ch3 = preferences.getInt("2004_Prefix3",0);
        int ch4 = preferences.getInt("2004_Prefix4",0);
        int ch5 = preferences.getInt("2004_Prefix5",0);

        int suf1 = preferences.getInt("2004_Suffix1",0);
        int suf2 = preferences.getInt("2004_Suffix2",0);
        int suf3 = preferences.getInt("2004_Suffix3",0);
        int suf4 = preferences.getInt("2004_Suffix4",0);
        int suf5 = preferences.getInt("2004_Suffix5",0);
        int suf6 = preferences.getInt("2004_Suffix6",0);
        int suf7 = preferences.getInt("2004_Suffix7",0);
        int suf8 = preferences.getInt("2004_Suffix8",0);

        int w1 = preferences.getInt("2004_Word1",0);
        int w2 = preferences.getInt("2004_Word2",0);
        int w3 = preferences.getInt("2004_Word3",0);
        int w4 = preferences.getInt("2004_Word4",0);
        int w5 = preferences.getInt("2004_Word5",0);
        int w6 = preferences.getInt("2004_Word6",0);
        int w7 = preferences.getInt("2004_Word7",0);
        int w8 = preferences.getInt("2004_Word8",0);
        int w9 = preferences.getInt("2004_Word9",0);
        int w10 = preferences.getInt("2004_Word10",0);
        int w11 = preferences.getInt("2004_Word11",0);
        int w12 = preferences.getInt("2004_Word12",0);

        // The section totals are plain sums of the per-question marks, so they match the fixed
        // maxima only when every question scored 1.
        int s1 = gr1 + gr3 + gr4 + gr5 + gr7 + gr8 + gr9 + gr10 + gr11 + gr12 + gr13 + gr14;
        int s3 = suf1 + suf2 + suf3 + suf4 + suf5 + suf6 + suf7 + suf8;
        int s4 = w1 + w2 + w3 + w4 + w5 + w6 + w7 + w8 + w9 + w10 + w11 + w12;

        score1.setText(String.valueOf(s1));
        score3.setText(String.valueOf(s3));
        score4.setText(String.valueOf(s4));

        // The green and red checks use opposite conditions, so each total gets exactly one colour,
        // whatever order they run in.
        if (s1 == 12) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (s3 == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (s4 == 12) {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (s1 != 12) {
            score1.setBackgroundColor(Color.RED);
        }
        if (s3 != 8) {
            score3.setBackgroundColor(Color.RED);
        }
        if (s4 != 12) {
            score4.setBackgroundColor(Color.RED);
        }

        // x is a double so that x / 32 is not integer division. For example, 24 / 32 = 0.75, and
        // round(75.0) = 75. The long result is stored back into a double, so the text shows "75.0
        // %".
        double x = s1 + s3 + s4;
        double xx = Math.round((x / 32) * 100);
        perc.setText(String.valueOf(xx) + " %");
        // The value is saved as a string such as "75.0". apply() commits to memory at once and
        // writes to disk in the background.
        e.putString("LangEx2004",String.valueOf(xx));
        e.apply();

    }

    /**
     * This starts the exam list without finishing this activity, so the report stays on the back
     * stack under it.
     */
    public void toexams(View view) {
        startActivity(new Intent(this,LangExams.class));
    }
}
