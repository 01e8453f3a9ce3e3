/*
 * Shows the score report for the 2019 language exam. It reads per-question values from the
 * "LangExams" preferences and sums them into four sections: grammar, prefixes, suffixes and
 * filling gaps. Each section total is shown beside a fixed maximum and coloured green only at full
 * marks. The overall percentage out of 22 is saved back as a string under "LangEx2019". A separate
 * handler opens either the full exams screen or the demo, depending on a registration flag.
 */
package com.garrevex.english.language.exams.ex_2019;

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
import com.garrevex.english.language.exams.LangExams_Demo;

public class Ex_2019_Report extends AppCompatActivity {

    /**
     * The score views show the marks earned per section, the marks views show the fixed maximum,
     * and the area views hold the section labels.
     */
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area1,area2,area3,area4,area5,perc;
    Button btn;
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
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = (TextView)findViewById(R.id.percentage);
        // Only four sections are scored, so the fifth label row is hidden.
        area5.setVisibility(View.INVISIBLE);
        // These maxima (7, 5, 5, 5) match the number of keys read below for each section and add
        // up to the 22 used as the percentage divisor.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // The same preferences file supplies the answers and receives the final percentage through
        // this editor.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        
        // A missing key reads as 0, so an unanswered question adds nothing to its section total.
        int g1 = sharedPreferences.getInt("2019_Gram1",0);
        int g2 = sharedPreferences.getInt("2019_Gram2",0);
        int g3 = sharedPreferences.getInt("2019_Gram3",0);
        int g4 = sharedPreferences.getInt("2019_Gram4",0);
        int g5 = sharedPreferences.getInt("2019_Gram5",0);
        int g6 = sharedPreferences.getInt("2019_Gram6",0);
        int g7 = sharedPreferences.getInt("2019_Gram7",0);
        int p1 = sharedPreferences.getInt("2019_Prefix1",0);
        int p2 = sharedPreferences.getInt("2019_Prefix2",0);
        int p3 = sharedPreferences.getInt("2019_Prefix3",0);
        int p4 = sharedPreferences.getInt("2019_Prefix4",0);
        int p5 = sharedPreferences.getInt("2019_Prefix5",0);
        int s1 = sharedPreferences.getInt("2019_Suffix1",0);
        int s2 = sharedPreferences.getInt("2019_Suffix2",0);
        int s3 = sharedPreferences.getInt("2019_Suffix3",0);
        int s4 = sharedPreferences.getInt("2019_Suffix4",0);
        int s5 = sharedPreferences.getInt("2019_Suffix5",0);
        int w1 = sharedPreferences.getInt("2019_Word1",0);
        int w2 = sharedPreferences.getInt("2019_Word2",0);
        int w3 = sharedPreferences.getInt("2019_Word3",0);
        int w4 = sharedPreferences.getInt("2019_Word4",0);
        int w5 = sharedPreferences.getInt("2019_Word5",0);

        // Each section total is the plain sum of its stored values, with no per-question
        // weighting.
        int gramScore = (g1 + g2 + g3 + g4 + g5 + g6 +g7);
        int prefixScore =(p1+p2+p3+p4+p5);
        int suffixScore = (s1+s2+s3+s4+s5);
        int fillingGapsScore = (w1+w2+w3+w4+w5);

        score1.setText(String.valueOf(gramScore));
        score2.setText(String.valueOf(prefixScore));
        score3.setText(String.valueOf(suffixScore));
        score4.setText(String.valueOf(fillingGapsScore));

        // The red checks below are the exact complements of these, so each score view ends with
        // one colour: green at the maximum, red for anything else.
        if (gramScore == 7){
            score1.setBackgroundColor(Color.GREEN);}
        if (prefixScore == 5){
            score2.setBackgroundColor(Color.GREEN);}
        if (suffixScore == 5){
            score3.setBackgroundColor(Color.GREEN);}
        if (fillingGapsScore == 5){
            score4.setBackgroundColor(Color.GREEN);}

        if (gramScore != 7){
            score1.setBackgroundColor(Color.RED);}
        if (prefixScore !=5){
            score2.setBackgroundColor(Color.RED);}
        if (suffixScore != 5){
            score3.setBackgroundColor(Color.RED);}
        if (fillingGapsScore != 5){
            score4.setBackgroundColor(Color.RED);}

        // The total is held as a double so the division by 22 below is not integer division.
        double totalScore = ((gramScore) + (prefixScore)+(suffixScore) + (fillingGapsScore));
        double percentage = ((totalScore/22)*100);

        // Worked example: a total of 18 gives 18/22*100 = 81.81…, which rounds to 82.0.
        // String.valueOf on a double then yields "82.0", so the label reads "82.0 %".
        double roundOff = Math.round(percentage);
        String Roundoff = String.valueOf(roundOff);
        String str = " %";
        perc.setText(Roundoff + str);
        // The stored value is the rounded number text without the " %" suffix; apply() writes it
        // asynchronously.
        editor.putString("LangEx2019",Roundoff);
        editor.apply();

    }
    /**
     * The View parameter is not used. The "reg_main" value defaults to "0.0", so the full exams
     * screen opens only when the stored value is exactly "ok"; any other value, or none, opens the
     * demo.
     */
    public void toexams(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register",Context.MODE_PRIVATE);
        String verify = sharedPreferences.getString("reg_main","0.0");
        String ok = "ok";
        if(verify.equals(ok)) {
            Intent toexams = new Intent(this, LangExams.class);
            startActivity(toexams);
        }else {
            Intent toexams = new Intent(this, LangExams_Demo.class);
            startActivity(toexams);
        }
    }

}
