/*
 * Builds the 2011 exam report from the six multiple-choice scores stored by the question screens
 * in the "ThingsExams" preferences. The report fills in three marks fields with fixed values,
 * shows the multiple-choice total coloured green only for a full score, and stores the rounded
 * percentage under "ThEx2011".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2011;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2011_Report extends AppCompatActivity {
    TextView  score2, score3, score1, marks1, marks2, marks3, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        perc =(TextView) findViewById(R.id.percentage);


        //set marks of book, essay and short question
        marks1.setText("0");
        // Fixed mark texts. Only the multiple-choice part is computed from stored answers.
        marks2.setText("6");
        marks3.setText("0");

        //get score of multichoice questions
        SharedPreferences sharedPref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each key defaults to 0, so an unanswered or never-reached question adds nothing to the
        // sum.
        int sf1 = sharedPref.getInt("EX2011_MC_AN1", 0);
        int sf2 = sharedPref.getInt("EX2011_MC_AN2", 0);
        int sf3 = sharedPref.getInt("EX2011_MC_AN3", 0);
        int sf4 = sharedPref.getInt("EX2011_MC_AN4", 0);
        int sf5 = sharedPref.getInt("EX2011_MC_AN5", 0);
        int sf6 = sharedPref.getInt("EX2011_MC_AN6", 0);
        int sum=0;

        //set score for multi choice questions.
        sum = sf1 + sf2 + sf3 + sf4 + sf5+sf6;
        String sco2 = String.valueOf(sum);
        score2.setText(sco2);
        // Exactly one of these two branches runs: green for a full 6, red for anything less.
        if ((sum == 6)) {
            score2.setBackgroundColor(Color.GREEN);
        } if ((sum != 6)) {
            score2.setBackgroundColor(Color.RED);
        }
        double h= sum;

        // The percentage is sum/6*100 rounded to a whole number and kept as a double; for example,
        // a sum of 4 gives 66.67, rounded to 67.0 and shown as "67.0 %".
        h = h / 6;
        h = h * 100;
        h = Math.round(h);
        String stringDouble = String.valueOf(h);
        perc.setText(stringDouble+" %");
        // The stored value is the same "67.0"-style text that is displayed, including its trailing
        // decimal.
        editor.putString("ThEx2011",String.valueOf(h));
        editor.apply();
    }

    /**
     * Returns to the ThingExams list without changing any stored score.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);}

}
