/*
 * Shows the exam's result summary from integer marks in the "GThingsExams" preferences, where any
 * missing key reads as 0. It sums them into three groups of 3 written, 5 multiple-choice and 6
 * D-keyed marks. Each group is coloured green only at full marks, and a rounded percentage out of
 * 14 is shown and saved.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2013_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.thingsexamreport);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        perc=findViewById(R.id.percentage);
        // Fixed section maxima, matching the number of keys summed into each group below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");
        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int q1=prefs.getInt("EX2013_Q1", 0);
        int q2=prefs.getInt("EX2013_Q2",0);
        int q3=prefs.getInt("EX2013_Q3",0);
        int mc1 = prefs.getInt("EX2013_MC_AN1",0);
        int mc2 = prefs.getInt("EX2013_MC_AN2",0);
        int mc3 = prefs.getInt("EX2013_MC_AN3",0);
        int mc4 = prefs.getInt("EX2013_MC_AN4",0);
        int mc5 = prefs.getInt("EX2013_MC_AN5",0);
        int d1 = prefs.getInt("EX2013_D1",0);
        int d2 = prefs.getInt("EX2013_D2",0);
        int d3 = prefs.getInt("EX2013_D3",0);
        int d4 = prefs.getInt("EX2013_D4",0);
        int d5 = prefs.getInt("EX2013_D5",0);
        int d6 = prefs.getInt("EX2013_D6",0);
        int sum_q = q1 + q2 + q3;
        int sum_mc = mc1 + mc2 + mc3 + mc4 + mc5;
        int sum_d = d1 + d2 + d3 + d4 + d5 + d6;

        score1.setText(String.valueOf(sum_q));
        score2.setText(String.valueOf(sum_mc));
        score3.setText(String.valueOf(sum_d));
        // The full-mark tests and the red tests are exact opposites, so each score gets exactly
        // one colour.
        if (sum_q==3){
            score1.setBackgroundColor(Color.GREEN);}
        if (sum_mc==5){
            score2.setBackgroundColor(Color.GREEN);}
        if (sum_d==6){
            score3.setBackgroundColor(Color.GREEN);}
        if (! (sum_q==3)){
            score1.setBackgroundColor(Color.RED);}
        if (! (sum_mc==5)){
            score2.setBackgroundColor(Color.RED);}
        if (! (sum_d==6)){
            score3.setBackgroundColor(Color.RED);}

        // Math.round returns a long that is stored as a double. For example, 3+4+5 gives 12, 12/14
        // is about 0.857, times 100 is 85.71, and that rounds to 86, displayed as "86.0 %".
        double pers = Math.round(((double)(sum_q+sum_mc+sum_d)/14) *100);
        perc.setText(String.valueOf(pers)+ " %");
        // Stores the same text as the display, without the percent sign, for example "86.0".
        editor.putString("GThingEx2013", String.valueOf(pers));
        editor.apply();


    }
    /**
     * Returns to the GThingExams screen.
     */
    public void toexams(View v){
        Intent inta = new Intent(this, GThingExams.class);
        startActivity(inta);
    }
    }
