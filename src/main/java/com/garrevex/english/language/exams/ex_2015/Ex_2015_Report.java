/*
 * Builds the score report for the 2015 language exam from per-question results saved in
 * SharedPreferences. onCreate reads each question's stored mark and sums them into four section
 * scores. It colours each section against its full mark, then shows a rounded overall percentage
 * and saves it back to the same preferences. toexams opens the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2015;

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

public class Ex_2015_Report extends AppCompatActivity {
    /**
     * Report table views, with index n belonging to section row n; only four rows are filled and
     * the fifth row's label is hidden.
     */
    TextView score1,score2,score3,score4,score5;
    Button btn;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area1,area2,area3,area4,area5;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        score4 = (TextView)findViewById(R.id.scor4);
        score5 = (TextView)findViewById(R.id.scor5);

        btn = (Button)findViewById(R.id.button);

        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        marks4 = (TextView)findViewById(R.id.marks4);

        area1 = (TextView)findViewById(R.id.area1);
        area2 = (TextView)findViewById(R.id.area2);
        area3 = (TextView)findViewById(R.id.area3);
        area4 = (TextView)findViewById(R.id.area4);
        area5 = (TextView)findViewById(R.id.area5);

        // Section labels, paired with the maximum marks set below: 7 grammar questions and 5 for
        // each other section, matching the number of keys read per section.
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        perc=(TextView)findViewById(R.id.percentage);

        area5.setVisibility(View.INVISIBLE);

        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // A key that was never written reads as 0, so an unanswered question adds nothing to its
        // section.
        SharedPreferences pref = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        int gram1 = pref.getInt("2015_Gram1",0);
        int gram2 = pref.getInt("2015_Gram2",0);
        int gram3 = pref.getInt("2015_Gram3",0);
        int gram4 = pref.getInt("2015_Gram4",0);
        int gram5 = pref.getInt("2015_Gram5",0);
        int gram6 = pref.getInt("2015_Gram6",0);
        int gram7 = pref.getInt("2015_Gram7",0);

        int prefix1 = pref.getInt("2015_Prefix1",0);
        int prefix2 = pref.getInt("2015_Prefix2",0);
        int prefix3 = pref.getInt("2015_Prefix3",0);
        int prefix4 = pref.getInt("2015_Prefix4",0);
        int prefix5 = pref.getInt("2015_Prefix5",0);

        int suffix1 = pref.getInt("2015_Suffix1",0);
        int suffix2 = pref.getInt("2015_Suffix2",0);
        int suffix3 = pref.getInt("2015_Suffix3",0);
        int suffix4 = pref.getInt("2015_Suffix4",0);
        int suffix5 = pref.getInt("2015_Suffix5",0);

        int word1 = pref.getInt("2015_Word1",0);
        int word2 = pref.getInt("2015_Word2",0);
        int word3 = pref.getInt("2015_Word3",0);
        int word4 = pref.getInt("2015_Word4",0);
        int word5 = pref.getInt("2015_Word5",0);

        // Each section score is the plain sum of its question values, so it reaches the maximum
        // only when every stored value is 1.
        final int sc1 = (gram1+gram2+gram3+gram4+gram5+gram6+gram7);
        final int sc2 = (prefix1+prefix2+prefix3+prefix4+prefix5);
        final int sc3 = (suffix1+suffix2+suffix3+suffix4+suffix5);
        final int sc4 = (word1+word2+word3+word4+word5);

        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));
        score4.setText(String.valueOf(sc4));

        // The equal and not-equal checks are complementary, so each score ends up either green for
        // a full mark or red for anything else.
        if (sc1 == 7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sc2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sc3 == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (sc4 == 5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if (sc1 != 7){
            score1.setBackgroundColor(Color.RED);
        }
        if (sc2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (sc3 != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if (sc4 != 5){
            score4.setBackgroundColor(Color.RED);
        }

        // The int sum is widened to double so the division below is not integer division, which
        // would give 0 for any total under 22.
        double finscore = (sc1+sc2+sc3+sc4);
        // 22 is the sum of the four maximums. With a total of 21, this gives 95.45..., which
        // rounds to 95 and shows as "95.0 %" because Math.round's long result is stored back into
        // a double.
        double percen = ((finscore / 22) * 100);
        percen = Math.round(percen);

        perc.setText(String.valueOf(percen)+" %");
        // The stored string keeps the ".0" suffix, for example "95.0". apply writes it in the
        // background without blocking onCreate.
        editor.putString("LangEx2015",String.valueOf(percen));
        editor.apply();

    }

    /**
     * Takes a View so it can serve as a click handler. It starts LangExams but does not finish
     * this activity.
     */
    public void toexams(View v){

        startActivity(new Intent(Ex_2015_Report.this,LangExams.class));

    }

}
