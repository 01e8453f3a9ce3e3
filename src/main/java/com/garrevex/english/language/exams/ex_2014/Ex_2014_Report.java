/*
 * Shows the results screen for the 2014 language exam. It reads the per-question results stored in
 * the "LangExams" preferences and sums them into four section scores. Each score cell turns green
 * at full marks and red otherwise, and the overall percentage is shown and saved back under
 * "LangEx2014". All of this runs once in onCreate, and toexams only opens LangExams.
 */
package com.garrevex.english.language.exams.ex_2014;

import android.content.Context;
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

public class Ex_2014_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,
            area5,area1,area2,area3,area4,perc;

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

        // Only four sections are reported, so the fifth label row is hidden, though it still takes
        // up its layout space.
        area5.setVisibility(View.INVISIBLE);
        // These maxima match how many keys each section reads below: seven grammar keys, and five
        // each for prefixes, suffixes and word gaps.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences prefs = this.getSharedPreferences(
                "LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Every key defaults to 0 when it is missing, so a question that was never answered adds
        // nothing to its section total.
        int q1 = prefs.getInt("2014_Gram1",0);
        int q2 = prefs.getInt("2014_Gram2",0);
        int q3 = prefs.getInt("2014_Gram3",0);
        int q4 = prefs.getInt("2014_Gram4",0);
        int q5 = prefs.getInt("2014_Gram5",0);
        int q6 = prefs.getInt("2014_Gram6",0);
        int q7 = prefs.getInt("2014_Gram7",0);
        int pre1 = prefs.getInt("2014_Prefix1",0);
        int pre2 = prefs.getInt("2014_Prefix2",0);
        int pre3 = prefs.getInt("2014_Prefix3",0);
        int pre4 = prefs.getInt("2014_Prefix4",0);
        int pre5 = prefs.getInt("2014_Prefix5",0);
        int suf1 = prefs.getInt("2014_Suffix1",0);
        int suf2 = prefs.getInt("2014_Suffix2",0);
        int suf3 = prefs.getInt("2014_Suffix3",0);
        int suf4 = prefs.getInt("2014_Suffix4",0);
        int suf5 = prefs.getInt("2014_Suffix5",0);
        int f1 = prefs.getInt("2014_Word1",0);
        int f2 = prefs.getInt("2014_Word2",0);
        int f3 = prefs.getInt("2014_Word3",0);
        int f4 = prefs.getInt("2014_Word4",0);
        int f5 = prefs.getInt("2014_Word5",0);

        int gram = q1+q2+q3+q4+q5+q6+q7;
        int prefix = pre1+pre2+pre3+pre4+pre5;
        int suffix = suf1+suf2+suf3+suf4+suf5;
        int word = f1+f2+f3+f4+f5;

        score1.setText(String.valueOf(gram));
        score2.setText(String.valueOf(prefix));
        score3.setText(String.valueOf(suffix));
        score4.setText(String.valueOf(word));

        // A cell goes green only when its total equals the maximum. The red checks below cover
        // every other total, so each cell ends up with exactly one of the two colours.
        if(gram==7) score1.setBackgroundColor(Color.GREEN);
        if(prefix==5) score2.setBackgroundColor(Color.GREEN);
        if(suffix==5) score3.setBackgroundColor(Color.GREEN);
        if(word==5) score4.setBackgroundColor(Color.GREEN);

        if(gram!=7) score1.setBackgroundColor(Color.RED);
        if(prefix!=5) score2.setBackgroundColor(Color.RED);
        if(suffix!=5) score3.setBackgroundColor(Color.RED);
        if(word!=5) score4.setBackgroundColor(Color.RED);

        // Percentage of the 22 available marks
        double per = Math.round((double)(((gram+prefix+suffix+word)/22.0)*100));
        // For example, 18 marks gives 18 / 22 * 100 = 81.81…, which rounds to 82. Because per is a
        // double, the label reads "82.0 %".
        perc.setText(String.valueOf(per)+" %");

        // The percentage is saved as the double's string form, such as "82.0". apply() saves it in
        // the background, so onCreate does not wait for the write.
        edit.putString("LangEx2014",String.valueOf(per));
        edit.apply();
    }

    /**
     * This starts a new LangExams activity without finishing this one, so with default launch
     * behaviour the report stays on the back stack.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }
}
