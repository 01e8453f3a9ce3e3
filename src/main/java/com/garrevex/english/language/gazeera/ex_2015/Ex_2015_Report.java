/*
 * Builds the report screen for the 2015 exam. It reads per-question results from the
 * "GazeeraExams" shared preferences and totals them for each of four sections. It shows each total
 * next to that section's maximum and colors it by whether full marks were reached. It then turns
 * the overall total into a rounded percentage, shows it, and saves it back to the same
 * preferences. A button handler opens the GazeeraExams screen.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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

public class Ex_2015_Report extends AppCompatActivity{
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        score4=findViewById(R.id.scor4);
        score5=findViewById(R.id.scor5);
        btn=findViewById(R.id.button);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        area1=findViewById(R.id.area1);
        area2=findViewById(R.id.area2);
        area3=findViewById(R.id.area3);
        area4=findViewById(R.id.area4);
        area5=findViewById(R.id.area5);
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc=findViewById(R.id.percentage);
        // This exam has only four sections, so the fifth row's area label is hidden.
        area5.setVisibility(View.INVISIBLE);
        // These are the section maxima: 7 grammar questions and 5 each for prefixes, suffixes and
        // gaps. They match the count of keys read for each section below and the checks that pick
        // the row color.
        marks1.setText("7");marks2.setText("5");marks3.setText("5");marks4.setText("5");
        SharedPreferences shd= getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=shd.edit();
        // Every key holds one question's result. A key that was never written reads as 0, so that
        // question adds nothing to its section total.
        int Gram1=shd.getInt("2015_Gram1",0),
                Gram2=shd.getInt("2015_Gram2",0),
                Gram3=shd.getInt("2015_Gram3",0),
                Gram4=shd.getInt("2015_Gram4",0),
                Gram5=shd.getInt("2015_Gram5",0),
                Gram6=shd.getInt("2015_Gram6",0),
                Gram7=shd.getInt("2015_Gram7",0),
                Prefix1=shd.getInt("2015_Prefix1",0),
                Prefix2=shd.getInt("2015_Prefix2",0),
                Prefix3=shd.getInt("2015_Prefix3",0),
                Prefix4=shd.getInt("2015_Prefix4",0),
                Prefix5=shd.getInt("2015_Prefix5",0),
                Suffix1=shd.getInt("2015_Suffix1",0),
                Suffix2=shd.getInt("2015_Suffix2",0),
                Suffix3=shd.getInt("2015_Suffix3",0),
                Suffix4=shd.getInt("2015_Suffix4",0),
                Suffix5=shd.getInt("2015_Suffix5",0),
                Word1=shd.getInt("2015_Word1",0),
                Word2=shd.getInt("2015_Word2",0),
                Word3=shd.getInt("2015_Word3",0),
                Word4=shd.getInt("2015_Word4",0),
                Word5=shd.getInt("2015_Word5",0);



        int totalgramscore=Gram1+Gram2+Gram3+Gram4+Gram5+Gram6+Gram7;
        int totalprefixscore=Prefix1+Prefix2+Prefix3+Prefix4+Prefix5;
        int totalsuffixscore=Suffix1+Suffix2+Suffix3+Suffix4+Suffix5;
        int totalwordscore=Word1+Word2+Word3+Word4+Word5;

        score1.setText(String.valueOf(totalgramscore));
        score2.setText(String.valueOf(totalprefixscore));
        score3.setText(String.valueOf(totalsuffixscore));
        score4.setText(String.valueOf(totalwordscore));
        // Each row turns green only when its total equals the section maximum. The red checks
        // below use the opposite test, so every row ends with exactly one color.
        if (totalgramscore==7) score1.setBackgroundColor(Color.GREEN);
        if (totalprefixscore==5) score2.setBackgroundColor(Color.GREEN);
        if (totalsuffixscore==5) score3.setBackgroundColor(Color.GREEN);
        if (totalwordscore==5) score4.setBackgroundColor(Color.GREEN);
        if (totalgramscore!=7) score1.setBackgroundColor(Color.RED);
        if (totalprefixscore!=5) score2.setBackgroundColor(Color.RED);
        if (totalsuffixscore!=5) score3.setBackgroundColor(Color.RED);
        if (totalwordscore!=5) score4.setBackgroundColor(Color.RED);



        // The max of 22 is the sum of the section maxima, 7+5+5+5. For example, totals of 6, 5, 4
        // and 3 give 18, and 18/22*100 = 81.82, which rounds to 82.0. Because percen is a double,
        // the label shows "82.0 %".
        double score=totalgramscore+totalprefixscore+totalsuffixscore+totalwordscore,max=22;
        double percentage=score/max*100;
        double percen=Math.round(percentage);
        perc.setText(percen+" %");
        // The percentage is stored as text, such as "82.0", under GLangEx2015. apply() writes it
        // without blocking the UI thread.
        editor.putString("GLangEx2015",String.valueOf(percen)).apply();
    }

    /**
     * Takes a View so it can serve as a click handler. It starts GazeeraExams on top of this
     * report.
     */
    public void toexams(View view) {
        startActivity(new Intent(this,GazeeraExams.class));
    }
}
