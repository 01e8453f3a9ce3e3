/*
 * Builds a results screen for the 2019 exam from per-question marks saved in the "GazeeraExams"
 * preferences. onCreate reads 22 stored marks (7 grammar, 5 each for prefixes, suffixes and
 * filling gaps), sums each area, colours each area's score and shows an overall rounded
 * percentage, which it writes back under "GLangEx2019". toexams then sends the user to the full or
 * demo exam list, based on a separate "Register" preference.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

public class Ex_2019_Report extends AppCompatActivity {

    /**
     * Only the first four rows of marks, score and area are filled in here, matching the four
     * areas of this exam.
     */
    TextView perc,marks1,marks2,marks3,marks4,marks5,score1,score2,score3,score4,score5,area1,area2,area3,area4,area5;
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

        // The layout has a fifth area row, but this exam has only four areas, so its label is
        // hidden.
        area5.setVisibility(View.INVISIBLE);



        // These are the maximum marks per area; they must stay in step with the full-mark checks
        // below and with the total of 22 used for the percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        SharedPreferences ref = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ref.edit();

        int gram1, gram2, gram3, gram4, gram5, gram6, gram7;
        int prefix1, prefix2, prefix3, prefix4, prefix5;
        int suffix1, suffix2, suffix3, suffix4, suffix5;
        int word1, word2, word3, word4, word5;



        // A missing key reads as 0, so a question with no saved mark counts as wrong.
        gram1 = ref.getInt("2019_Gram1", 0);
        gram2 = ref.getInt("2019_Gram2", 0);
        gram3 = ref.getInt("2019_Gram3", 0);
        gram4 = ref.getInt("2019_Gram4", 0);
        gram5 = ref.getInt("2019_Gram5", 0);
        gram6 = ref.getInt("2019_Gram6", 0);
        gram7 = ref.getInt("2019_Gram7", 0);

        prefix1 = ref.getInt("2019_Prefix1", 0);
        prefix2 = ref.getInt("2019_Prefix2", 0);
        prefix3 = ref.getInt("2019_Prefix3", 0);
        prefix4 = ref.getInt("2019_Prefix4", 0);
        prefix5 = ref.getInt("2019_Prefix5", 0);

        suffix1 = ref.getInt("2019_Suffix1", 0);
        suffix2 = ref.getInt("2019_Suffix2", 0);
        suffix3 = ref.getInt("2019_Suffix3", 0);
        suffix4 = ref.getInt("2019_Suffix4", 0);
        suffix5 = ref.getInt("2019_Suffix5", 0);

        word1 = ref.getInt("2019_Word1", 0);
        word2 = ref.getInt("2019_Word2", 0);
        word3 = ref.getInt("2019_Word3", 0);
        word4 = ref.getInt("2019_Word4", 0);
        word5 = ref.getInt("2019_Word5", 0);

        int score_1 = (gram1+gram2+gram3+gram4+gram5+gram6+gram7);
        int score_2 = (prefix1+prefix2+prefix3+prefix4+prefix5);
        int score_3 = (suffix1+suffix2+suffix3+suffix4+suffix5);
        int score_4 = (word1+word2+word3+word4+word5);

        score1.setText(String.valueOf(score_1));
        score2.setText(String.valueOf(score_2));
        score3.setText(String.valueOf(score_3));
        score4.setText(String.valueOf(score_4));



        //full marks in an area: green
        if (score_1==7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (score_2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (score_3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (score_4==5){
            score4.setBackgroundColor(Color.GREEN);
        }

        //otherwise red
        if (score_1!=7){
            score1.setBackgroundColor(Color.RED);
        }
        if (score_2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (score_3!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if (score_4!=5){
            score4.setBackgroundColor(Color.RED);
        }



        // The sum is held as a double so that dividing by 22 is not integer division, which would
        // yield 0 for any score below 22.
        double c = ((score_1)+(score_2)+(score_3)+(score_4));
        double perc2 = (c/22)*100;
        // Math.round returns a long, which is stored back into a double. For 6+5+4+5 = 20,
        // 20/22*100 = 90.909…, which rounds to 91.0.
        double percc = Math.round(perc2);

        // Because percc is a double, the text reads "91.0 %", not "91 %".
        perc.setText(percc + " %");

        //STORING SCORE //SCORE/TOTALMARKS
        editor.putString("GLangEx2019", String.valueOf(percc));

        // apply() saves in the background and does not report failures.
        editor.apply();



    }

    public void toexams(View view){

        SharedPreferences ref = getSharedPreferences("Register",MODE_PRIVATE);
        // Only the exact value "ok" opens the full exam list. A missing key falls back to "0.0"
        // and, like any other value, opens the demo list.
        String reg_main = ref.getString("reg_main","0.0");

        if (reg_main.equals("ok")){
            Intent home = new Intent(this,GazeeraExams.class);
            startActivity(home);
        }else {
            Intent home = new Intent(this,GazeeraExams_Demo.class);
            startActivity(home);
        }


    }
}
