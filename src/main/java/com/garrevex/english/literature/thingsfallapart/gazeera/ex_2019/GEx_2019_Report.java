/*
 * Builds the 2019 exam report from per-question 0/1 results stored in the "GThingsExams"
 * preferences. It sums them into three section scores and colours each section green only when it
 * reaches its maximum, red otherwise. The overall percentage out of 14 is shown and saved back
 * under "GThingEx2019".
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

public class GEx_2019_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView perc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        marks1=(TextView)findViewById(R.id.marks1);
        marks2=(TextView)findViewById(R.id.marks2);
        marks3=(TextView)findViewById(R.id.marks3);
        perc = (TextView)findViewById(R.id.percentage);
        // Section maxima shown beside the scores: 3 short answers, 5 multiple-choice items and 6 D
        // items, matching the key counts read below and the green thresholds.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");
        int v,v2,v3,z,z2,z3,z4,z5,w,x,y,q,r,s;
        SharedPreferences gthingsPrefrences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = gthingsPrefrences.edit();
        // Missing keys read as 0, so a section with no stored results scores nothing.
        v = gthingsPrefrences.getInt("EX2019_Q1",0);
        v2 = gthingsPrefrences.getInt("EX2019_Q2",0);
        v3 = gthingsPrefrences.getInt("EX2019_Q3",0);
        z = gthingsPrefrences.getInt("EX2019_MC_AN1",0);
        z2 = gthingsPrefrences.getInt("EX2019_MC_AN2",0);
        z3 = gthingsPrefrences.getInt("EX2019_MC_AN3",0);
        z4 = gthingsPrefrences.getInt("EX2019_MC_AN4",0);
        z5 = gthingsPrefrences.getInt("EX2019_MC_AN5",0);
        w = gthingsPrefrences.getInt("EX2019_D1",0);
        x = gthingsPrefrences.getInt("EX2019_D2",0);
        y = gthingsPrefrences.getInt("EX2019_D3",0);
        q = gthingsPrefrences.getInt("EX2019_D4",0);
        r = gthingsPrefrences.getInt("EX2019_D5",0);
        s = gthingsPrefrences.getInt("EX2019_D6",0);

        int total1,total2,toatal3;

        total1=v+v2+v3;
        total2=z+z2+z3+z4+z5;
        toatal3=w+x+y+q+r+s;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(toatal3));


        // Each section ends with one colour because the green and red tests are opposites.
        if(total1==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(total2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(toatal3==6){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(total1!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if(total2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if(toatal3!=6){
            score3.setBackgroundColor(Color.RED);
        }
        double totalScore = total1+total2+toatal3;
        // Rounded percentage kept as a double, so it prints with a ".0"
        double result = Math.round((totalScore/14)*100);
        perc.setText(String.valueOf(result) + " %");
        // Saved as the text of the double, e.g. "86.0", the same text shown before " %".
        editor.putString("GThingEx2019", String.valueOf(result));
        editor.apply();
    }
    /**
     * Same routing as the question screen: the full exam list for "GoToMain", the demo list
     * otherwise.
     */
    public void toexams (View view){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent o = new Intent(this, GThingExams.class);
            startActivity(o);
        }else{
            Intent o = new Intent(this, GThingExams_Demo.class);
            startActivity(o);
        }
    }
}
