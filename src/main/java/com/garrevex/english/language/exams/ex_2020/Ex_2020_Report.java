/*
 * Builds the score report for the 2020 language exam. onCreate reads per-question results stored
 * in the "LangExams" preferences, sums them into four sections, colours each section score and
 * shows an overall percentage. The percentage is written back to the same preferences under
 * "LangEx2020". The toexams handler leaves the report for either the full or the demo exam list,
 * chosen by a flag in the "Register" preferences.
 */
package com.garrevex.english.language.exams.ex_2020;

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

public class Ex_2020_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    Button btn;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 =  findViewById(R.id.scor1);
        score2 =  findViewById(R.id.scor2);
        score3 =  findViewById(R.id.scor3);
        score4 =  findViewById(R.id.scor4);
        score5 =  findViewById(R.id.scor5);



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

        // Only four sections are reported, so the fifth label row is hidden below rather than
        // filled.
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        perc = findViewById(R.id.percentage);



        area5.setVisibility(View.INVISIBLE);


        // These are the maximum marks per section and match how many keys each section reads
        // below: 8 grammar, and 5 each for prefixes, suffixes and gaps.
        marks1.setText("8");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences prefs1 = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();

        // A key that was never stored reads as 0, so an unanswered question adds nothing to its
        // section.
        int gram1 = prefs1.getInt("2020_Gram1",0);
        int gram2 = prefs1.getInt("2020_Gram2",0);
        int gram3 = prefs1.getInt("2020_Gram3",0);
        int gram4 = prefs1.getInt("2020_Gram4",0);
        int gram5 = prefs1.getInt("2020_Gram5",0);
        int gram6 = prefs1.getInt("2020_Gram6",0);
        int gram7 = prefs1.getInt("2020_Gram7",0);
        int gram8 = prefs1.getInt("2020_Gram8",0);


        int pre1 = prefs1.getInt("2020_Prefix1",0);
        int pre2 = prefs1.getInt("2020_Prefix2",0);
        int pre3 = prefs1.getInt("2020_Prefix3",0);
        int pre4 = prefs1.getInt("2020_Prefix4",0);
        int pre5 = prefs1.getInt("2020_Prefix5",0);

        int suf1 = prefs1.getInt("2020_Suffix1",0);
        int suf2 = prefs1.getInt("2020_Suffix2",0);
        int suf3 = prefs1.getInt("2020_Suffix3",0);
        int suf4 = prefs1.getInt("2020_Suffix4",0);
        int suf5 = prefs1.getInt("2020_Suffix5",0);
        
        int fill1 = prefs1.getInt("2020_Word1",0);
        int fill2 = prefs1.getInt("2020_Word2",0);
        int fill3 = prefs1.getInt("2020_Word3",0);
        int fill4 = prefs1.getInt("2020_Word4",0);
        int fill5 = prefs1.getInt("2020_Word5",0);


        // Each section total is a plain sum of its stored values. Each total is later compared
        // with that section's question count.
        int total_gram = gram1+gram2+gram3+gram4+gram5+gram6+gram7+gram8;
        int total_pre  = pre1+ pre2 +pre3 +pre4+pre5;
        int total_suf  = suf1 + suf2  + suf3  + suf4 + suf5;
        int total_fill = fill1 + fill2 + fill3 + fill4 + fill5;



        score1.setText(String.valueOf(total_gram));
        score2.setText(String.valueOf(total_pre));
        score3.setText(String.valueOf(total_suf));
        score4.setText(String.valueOf(total_fill));

        // A section goes green only when its sum equals its maximum mark, for example 8 for
        // grammar.
        if (total_gram == 8)
        {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total_pre == 5)
        {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total_suf == 5)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total_fill == 5)
        {
            score4.setBackgroundColor(Color.GREEN);
        }
        // These tests are the exact negation of the ones above, so each score ends up either green
        // or red.
        if (total_gram != 8)
        {
            score1.setBackgroundColor(Color.RED);

        }
        if (total_pre != 5)
        {
            score2.setBackgroundColor(Color.RED);
        }
        if (total_suf != 5)
        {
            score3.setBackgroundColor(Color.RED);
        }
        if (total_fill != 5)
        {
            score4.setBackgroundColor(Color.RED);
        }


        // The divisor 23 is the sum of the four maximums, 8+5+5+5. For example, 20 points give
        // 20/23*100 = 86.95..., which rounds to 87.
        double all_total = total_gram + total_pre + total_suf + total_fill;
        double size = 23;
        double percentge = (all_total / size)*100;

        // Math.round returns a whole number, but storing it back in a double makes the text read
        // like "87.0 %".
        percentge = Math.round(percentge);



         perc.setText(String.valueOf(percentge) + " %");
        // The editor was opened from the same preferences that were read above. apply() saves the
        // change without blocking this screen.
        editor.putString("LangEx2020", String.valueOf(percentge));
        editor.apply();

    }


    public void  toexams(View v) {
        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        // Only the exact value "ok" opens the full exam list. The default "0.0", used when nothing
        // is stored, sends the user to the demo list.
        String reg = prefs.getString("reg_main", "0.0");

        if (reg.equals("ok")) {
            startActivity(new Intent(this, LangExams.class));

        } else {
            startActivity(new Intent(this, LangExams_Demo.class));

        }
    }
}
