/*
 * Builds the 2007 comprehension exam report from the "CompreExams" preferences. The five
 * short-answer marks are summed as a score out of 10, and the ten multiple-choice marks as a score
 * out of 20. Each score is shown green only when full and red otherwise. The combined percentage
 * over 30 is displayed and written back under "ComprEx2007". The true/false sum is computed, but
 * its row is hidden.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2007_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area2,area3 ;
    TextView perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);

        // The middle row is hidden, so the report shows only the short-answer and multiple-choice
        // sections.
        area2.setVisibility(View.INVISIBLE);
        area3.setText("Multi_Choices");

        perc = (TextView) findViewById(R.id.percentage);

        // Fixed maxima for each row: 10 for the short-answer marks and 20 for the multiple-choice
        // marks.
        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");
        score2.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Keys never written by the exam pages read as 0, so unanswered parts count as zero.
        int q1 = sharedPreferences.getInt("2007_Q1",0);
        int q2 = sharedPreferences.getInt("2007_Q2",0);
        int q3 = sharedPreferences.getInt("2007_Q3",0);
        int q4 = sharedPreferences.getInt("2007_Q4",0);
        int q5 = sharedPreferences.getInt("2007_Q5",0);

        // These feed sc2, which appears only in the hidden score2 and is left out of the
        // percentage.
        int TF1 = sharedPreferences.getInt("2007_TF_1",0);
        int TF2 = sharedPreferences.getInt("2007_TF_2",0);
        int TF3 = sharedPreferences.getInt("2007_TF_3",0);

        int m1 = sharedPreferences.getInt("2007_CMUCH_1",0);
        int m2 = sharedPreferences.getInt("2007_CMUCH_2",0);
        int m3 = sharedPreferences.getInt("2007_CMUCH_3",0);
        int m4 = sharedPreferences.getInt("2007_CMUCH_4",0);
        int m5 = sharedPreferences.getInt("2007_CMUCH_5",0);
        int m6 = sharedPreferences.getInt("2007_CMUCH_6",0);
        int m7 = sharedPreferences.getInt("2007_CMUCH_7",0);
        int m8 = sharedPreferences.getInt("2007_CMUCH_8",0);
        int m9 = sharedPreferences.getInt("2007_CMUCH_9",0);
        int m10 = sharedPreferences.getInt("2007_CMUCH_10",0);

        int sc1 = q1+q2+q3+q4+q5;
        int sc2 = TF1+TF2+TF3;
        int sc3 = m1 + m2 + m3+ m4 + m5+ m6 + m7 + m8 +m9 + m10;



        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));

        // Only an exact full score turns green. Any other value, including 0, turns red below.
        if (sc1 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sc3 == 20) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (sc1 != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (sc3 != 20) {
            score3.setBackgroundColor(Color.RED);
        }


        // Making Percentage
        double scr = sc1+sc3;
        // scr is a double, so this is floating division. Example: sc1 = 8 and sc3 = 15 give 23/30
        // ≈ 0.7667.
        double scr2 = scr/(10+20);


        // Math.round returns a long, and storing it in a double prints as "77.0", so the example
        // shows "77.0 %".
        double perce = Math.round(scr2*100);
        perc.setText(String.valueOf(perce)+" %");
        // The percentage is stored as that same string, for example "77.0", under ComprEx2007.
        editor.putString("ComprEx2007",String.valueOf(perce));
        editor.apply();
    }

    public void toexams(View view) {
        // Returns to the CompreExams screen.
        startActivity(new Intent(this,CompreExams.class));
    }
}
