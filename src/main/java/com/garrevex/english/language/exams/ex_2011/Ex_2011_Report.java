/*
 * Builds the score report for the 2011 exam. It reads per-question results stored as ints in the
 * "LangExams" shared preferences and sums them into four sections: 7 grammar, 5 prefix, 5 suffix
 * and 5 word questions. Each section total is shown beside its maximum, with a green background
 * only at full marks and red otherwise. The overall percentage over all 22 questions is displayed
 * and saved back to the same preferences under "LangEx2011".
 */
package com.garrevex.english.language.exams.ex_2011;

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

public class Ex_2011_Report extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView perc;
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

        btn = (Button)findViewById(R.id.button);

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
        // The layout has five section rows but this exam has four, so the fifth area label is
        // hidden.
        area5.setVisibility(View.INVISIBLE);


        // Maximum marks per section; each equals the number of keys summed for that section below.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences myprefs = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();
        // A missing key reads as 0, so an unanswered question counts the same as a wrong one.
        int g1 = myprefs.getInt("2011_Gram1",0);
        int g2 = myprefs.getInt("2011_Gram2",0);
        int g3 = myprefs.getInt("2011_Gram3",0);
        int g4 = myprefs.getInt("2011_Gram4",0);
        int g5 = myprefs.getInt("2011_Gram5",0);
        int g6 = myprefs.getInt("2011_Gram6",0);
        int g7 = myprefs.getInt("2011_Gram7",0);
        int p1 = myprefs.getInt("2011_Prefix1",0);
        int p2 = myprefs.getInt("2011_Prefix2",0);
        int p3 = myprefs.getInt("2011_Prefix3",0);
        int p4 = myprefs.getInt("2011_Prefix4",0);
        int p5 = myprefs.getInt("2011_Prefix5",0);
        int s1 = myprefs.getInt("2011_Suffix1",0);
        int s2 = myprefs.getInt("2011_Suffix2",0);
        int s3 = myprefs.getInt("2011_Suffix3",0);
        int s4 = myprefs.getInt("2011_Suffix4",0);
        int s5 = myprefs.getInt("2011_Suffix5",0);
        // The "Word" keys feed g8 to g12 and are summed into the fourth section, not into grammar.
        int g8 = myprefs.getInt("2011_Word1",0);
        int g9 = myprefs.getInt("2011_Word2",0);
        int g10 = myprefs.getInt("2011_Word3",0);
        int g11= myprefs.getInt("2011_Word4",0);
        int g12= myprefs.getInt("2011_Word5",0);



        int gramm = g1 + g2 + g3 + g4 + g5 + g6 + g7;
        int pref = p1 + p2 + p3 + p4 + p5;
        int suff = s1 + s2 + s3 + s4 + s5;
        int word = g8 + g9 + g10 + g11 + g12;
        score1.setText(String.valueOf(gramm));
        score2.setText(String.valueOf(pref));
        score3.setText(String.valueOf(suff));
        score4.setText(String.valueOf(word));

        // Green needs an exact full score; a grammar total of 6 misses this test and turns red in
        // the matching check further down.
        if(gramm == 7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(pref == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(suff == 5){
            score3.setBackgroundColor(Color.GREEN);

        }
        if(word == 5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if(gramm != 7){
            score1.setBackgroundColor(Color.RED);
        }
        if(pref != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if(suff != 5){
            score3.setBackgroundColor(Color.RED);

        }
        if(word != 5){
            score4.setBackgroundColor(Color.RED);
        }

        int marks = (gramm + pref + suff + word);

        // 22 is 7+5+5+5. Dividing by the double 22.00 avoids integer division, which would give 0
        // for any total below 22. For 18 marks: 18/22*100 = 81.8, rounded to 82, and shown as
        // "82.0 %" because the rounded value is held in a double.
        double pc = Math.round(marks / 22.00 * 100);
        perc.setText(String.valueOf(pc) + " %");
        // The percentage is stored as text such as "82.0"; apply() writes it in the background.
        editor.putString("LangEx2011", String.valueOf(pc));
        editor.apply();


    }

    /**
     * Starts the LangExams activity with a plain intent.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }
}
