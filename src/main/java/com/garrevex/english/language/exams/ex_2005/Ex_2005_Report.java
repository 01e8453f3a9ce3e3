/*
 * Builds the score report for the 2005 language exam. It reads per-question results from the
 * "LangExams" preferences and sums them into four areas: Grammar, Prefixes, Suffixes and Filling
 * Gaps. Each sum is shown beside a fixed maximum and coloured green or red. The overall percentage
 * is shown and saved back to the same preferences. toexams opens the LangExams activity.
 */
package com.garrevex.english.language.exams.ex_2005;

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

public class Ex_2005_Report extends AppCompatActivity {
    Button btn;
    /**
     * Each scoreN shows the sum for area N, marksN shows that area's maximum, and areaN shows its
     * name. Only rows one to four get values in onCreate; the fifth area label is hidden.
     */
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area1,area2,area3,area4,area5;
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
        area5.setVisibility(View.INVISIBLE);

        perc = findViewById(R.id.percentage);


        marks1.setText("10");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("10");


        // Any key never written defaults to 0, so an unanswered question counts as zero points.
        SharedPreferences shared = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        int gram1 = shared.getInt("2005_Gram1",0);
        int gram2 = shared.getInt("2005_Gram2",0);
        int gram3 = shared.getInt("2005_Gram3",0);
        int gram4 = shared.getInt("2005_Gram4",0);
        int gram5 = shared.getInt("2005_Gram5",0);
        int gram6 = shared.getInt("2005_Gram6",0);
        int gram7 = shared.getInt("2005_Gram7",0);
        int gram8 = shared.getInt("2005_Gram8",0);
        int gram9 = shared.getInt("2005_Gram9",0);
        int gram11 = shared.getInt("2005_Gram11",0);

        int prefix1 = shared.getInt("2005_Prefix1",0);
        int prefix2 = shared.getInt("2005_Prefix2",0);
        int prefix3 = shared.getInt("2005_Prefix3",0);
        int prefix4 = shared.getInt("2005_Prefix4",0);
        int prefix5 = shared.getInt("2005_Prefix5",0);

        int suffix1 = shared.getInt("2005_Suffix1",0);
        int suffix2 = shared.getInt("2005_Suffix2",0);
        int suffix3 = shared.getInt("2005_Suffix3",0);
        int suffix4 = shared.getInt("2005_Suffix4",0);
        int suffix5 = shared.getInt("2005_Suffix5",0);

        int word1 = shared.getInt("2005_Word1",0);
        int word2 = shared.getInt("2005_Word2",0);
        int word3 = shared.getInt("2005_Word3",0);
        int word4 = shared.getInt("2005_Word4",0);
        int word5 = shared.getInt("2005_Word5",0);
        int word6 = shared.getInt("2005_Word6",0);
        int word7 = shared.getInt("2005_Word7",0);
        int word8 = shared.getInt("2005_Word8",0);
        int word9 = shared.getInt("2005_Word9",0);
        int word10 = shared.getInt("2005_Word10",0);

        // The grammar total sums ten stored keys, matching the maximum of 10 shown in marks1.
        int gram = gram1+gram2+gram3+gram4+gram5+gram6+gram7+gram8+gram9+gram11;
        int prefix = prefix1+prefix2+prefix3+prefix4+prefix5;
        int suffix=suffix1+suffix2+suffix3+suffix4+suffix5;
        int words = word1+word2+word3+word4+word5+word6+word7+word8+word9+word10;

        score1.setText(String.valueOf(gram));
        score2.setText(String.valueOf(prefix));
        score3.setText(String.valueOf(suffix));
        score4.setText(String.valueOf(words));


        // Each area is compared with its maximum, 10, 5, 5 and 10, the same values written into
        // marks1 to marks4.
        if(gram == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(prefix == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(suffix ==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(words ==10){
            score4.setBackgroundColor(Color.GREEN);
        }
        // These checks are the exact opposites of the ones above, so each score ends up green only
        // at the full maximum and red otherwise; for example, a grammar sum of 9 turns red.
        if(gram != 10){
            score1.setBackgroundColor(Color.RED);//#red
        }
        if(prefix != 5){
            score2.setBackgroundColor(Color.RED);//#red
        }
        if(suffix !=5){
            score3.setBackgroundColor(Color.RED);//#red
        }
        if(words !=10){
            score4.setBackgroundColor(Color.RED);//#red
        }



        // The denominator 30 is the sum of the four area maxima, 10+5+5+10. Because sum is a
        // double, the division keeps its fraction.
        double sum = gram+prefix+suffix+words;
        // Math.round returns a whole number stored back as a double. For example, a sum of 25
        // gives 83.33..., which rounds to 83 and is shown as "83.0 %".
        double percentage = Math.round(sum/30*100d);
        perc.setText(String.valueOf(percentage)+" %");
        // The saved value is the same string shown on screen, without the percent sign. apply
        // writes it asynchronously.
        editor.putString("LangEx2005", String.valueOf(percentage));
        editor.apply();



    }
    /**
     * Starts the LangExams activity on top of this one. Its single View parameter matches the
     * signature a layout onClick handler needs.
     */
    public void toexams(View view) {
        Intent v = new Intent(this, LangExams.class);
        startActivity(v);
    }
}
