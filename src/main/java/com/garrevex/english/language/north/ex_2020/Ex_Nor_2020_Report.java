/*
 * Shows the score report for one exam by reading per-question results from the "LangExams"
 * preferences and summing them into four sections. Each section total is shown coloured green when
 * full and red otherwise. A rounded percentage out of 22 is shown and saved back to the same
 * preferences. The toexams handler then opens either the full or the demo mock screen, depending
 * on a separate "Register" preference.
 */
package com.garrevex.english.language.north.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

public class Ex_Nor_2020_Report extends AppCompatActivity {
    
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4;
    TextView perc;
    TextView area1,area2,area3,area4,area5;
    Button btn;
    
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

        perc = findViewById(R.id.percentage);
        

        area5.setVisibility(View.INVISIBLE);
        // Maximum marks per section, matching how many keys are summed for each section below: 7
        // grammar and 5 for each of the others, giving the 22 used in the percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        
        // Mode 0 is MODE_PRIVATE. Every getInt below defaults to 0, so a question with no stored
        // result counts as no mark. The editor is created here but only used to save the
        // percentage at the end.
        SharedPreferences pref = getSharedPreferences("LangExams",0);
        final SharedPreferences.Editor editor = pref.edit();


//test Nor 2020
        int gram1a = pref.getInt("Nor_2020_Gram1",0);
        int gram2a = pref.getInt("Nor_2020_Gram2",0);
        int gram3a = pref.getInt("Nor_2020_Gram3",0);
        int gram4a = pref.getInt("Nor_2020_Gram4",0);
        int gram5a = pref.getInt("Nor_2020_Gram5",0);
        int gram6a = pref.getInt("Nor_2020_Gram6",0);
        int gram7a = pref.getInt("Nor_2020_Gram7",0);
        
        int prefix1a = pref.getInt("Nor_2020_Prefix1",0);
        int prefix2a = pref.getInt("Nor_2020_Prefix2",0);
        int prefix3a = pref.getInt("Nor_2020_Prefix3",0);
        int prefix4a = pref.getInt("Nor_2020_Prefix4",0);
        int prefix5a = pref.getInt("Nor_2020_Prefix5",0);

        int suffix1a = pref.getInt("Nor_2020_Suffix1",0);
        int suffix2a = pref.getInt("Nor_2020_Suffix2",0);
        int suffix3a = pref.getInt("Nor_2020_Suffix3",0);
        int suffix4a = pref.getInt("Nor_2020_Suffix4",0);
        int suffix5a = pref.getInt("Nor_2020_Suffix5",0);

        int word1a = pref.getInt("Nor_2020_Word1",0);
        int word2a = pref.getInt("Nor_2020_Word2",0);
        int word3a = pref.getInt("Nor_2020_Word3",0);
        int word4a = pref.getInt("Nor_2020_Word4",0);
        int word5a = pref.getInt("Nor_2020_Word5",0);



        
        // A section total equals its maximum only when all of its stored values add up to that
        // maximum; for example, five prefix values of 1 give total2 = 5.
        int total1 = (gram1a + gram2a + gram3a + gram4a + gram5a + gram6a + gram7a);
        int total2 = (prefix1a + prefix2a + prefix3a + prefix4a + prefix5a);
        int total3 = (suffix1a + suffix2a + suffix3a + suffix4a + suffix5a);
        int total4 = (word1a + word2a + word3a + word4a + word5a);

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        score4.setText(String.valueOf(total4));
        
        
        // The green and red checks use opposite conditions, so each score view gets exactly one
        // colour. For example, total4 = 4 fails the first check and passes the second, so it turns
        // red.
        if(total1 == 7)score1.setBackgroundColor(Color.GREEN);
        if(total2 == 5)score2.setBackgroundColor(Color.GREEN);
        if(total3 == 5)score3.setBackgroundColor(Color.GREEN);
        if(total4 == 5)score4.setBackgroundColor(Color.GREEN);
        
        if(total1 != 7)score1.setBackgroundColor(Color.RED);
        if(total2 != 5)score2.setBackgroundColor(Color.RED);
        if(total3 != 5)score3.setBackgroundColor(Color.RED);
        if(total4 != 5)score4.setBackgroundColor(Color.RED);
        
        
        // The sum is held as a double so that total/22 uses floating-point division; with int
        // division, any score below 22 would become 0. For example, 17/22*100 = 77.27, which
        // rounds to 77 and displays as "77.0 %".
        double total = total1+total2+total3+total4;
        double perc_value = Math.round(total/22 * 100);     // 22 marks in total
        perc.setText(String.valueOf(perc_value) + " %");
        // The percentage is stored as a string, keeping the ".0" suffix. apply() writes in the
        // background, so nothing here waits for the save to finish.
        editor.putString("NorthLangEx2020", String.valueOf(perc_value));
        editor.apply();
        
    }
    
    
    
    
    /**
     * The View parameter lets this serve as a click handler. The full mock screen opens only when
     * "reg_main" is exactly "ok". A missing key falls back to "0.0", which opens the demo screen.
     */
    public void toexams(View view) {
        
        SharedPreferences register = getSharedPreferences("Register" , 0);
        String reg_main = register.getString("reg_main" ,"0.0");
        if(reg_main.equals("ok")) {
            startActivity(new Intent(this,Mock2020.class));
        }
        else {
            startActivity(new Intent(this,Mock2020_Demo.class));
        }
        
    }
}
