/*
 * Totals the saved marks of the three exam parts: 3 short-answer keys, 5 multiple-choice keys and
 * the EX2016_D1..D6 keys. It colours each part green at full marks and red otherwise, then shows
 * the overall percentage and stores it.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2016_Report extends AppCompatActivity {

    TextView score1, score2, score3, marks1, marks2, marks3, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        perc = findViewById(R.id.percentage);
        // Maximum marks per part, equal to the number of keys summed for each.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");
        SharedPreferences preferences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Keys never written default to 0, so an unfinished part counts as zero.
        int q1_1 = preferences.getInt("EX2016_Q1", 0);
        int q1_2 = preferences.getInt("EX2016_Q2", 0);
        int q1_3 = preferences.getInt("EX2016_Q3", 0);
        int q2_1 = preferences.getInt("EX2016_MC_AN1", 0);
        int q2_2 = preferences.getInt("EX2016_MC_AN2", 0);
        int q2_3 = preferences.getInt("EX2016_MC_AN3", 0);
        int q2_4 = preferences.getInt("EX2016_MC_AN4", 0);
        int q2_5 = preferences.getInt("EX2016_MC_AN5", 0);
        int q3_1 = preferences.getInt("EX2016_D1",0);
        int q3_2 = preferences.getInt("EX2016_D2",0);
        int q3_3 = preferences.getInt("EX2016_D3",0);
        int q3_4 = preferences.getInt("EX2016_D4",0);
        int q3_5 = preferences.getInt("EX2016_D5",0);
        int q3_6 = preferences.getInt("EX2016_D6", 0);

        int score1_f = q1_1+q1_2+q1_3;
        int score2_f = q2_1+q2_2+q2_3+q2_4+q2_5;
        int score3_f = q3_1+q3_2+q3_3+q3_4+q3_5+q3_6;
        score1.setText(String.valueOf(score1_f));
        score2.setText(String.valueOf(score2_f));
        score3.setText(String.valueOf(score3_f));
        // The == and != tests are complements, so each part gets exactly one colour.
        if (score1_f == 3){
            score1.setBackgroundColor(0xff00ff00);
        }
        if (score2_f == 5){
            score2.setBackgroundColor(0xff00ff00);
        }
        if (score3_f == 6){
            score3.setBackgroundColor(0xff00ff00);
        }
        if (score1_f != 3){
            score1.setBackgroundColor(0xffff0000);
        }
        if (score2_f != 5){
            score2.setBackgroundColor(0xffff0000);
        }
        if (score3_f != 6){
            score3.setBackgroundColor(0xffff0000);
        }
        // Percentage over all 14 marks: 3+4+5 = 12 → 12/14 × 100 = 85.71 → 86. Math.round returns
        // a long held here in a double, so the text reads 86.0 %.
        double percentage_d = score1_f+score2_f+score3_f;
        percentage_d = Math.round((percentage_d / 14) * 100);
        perc.setText(String.valueOf(percentage_d) + " " + "%");
        // The same string, e.g. 86.0, is saved under GThingEx2016 in GThingsExams.
        editor.putString("GThingEx2016", String.valueOf(percentage_d));
        editor.apply();

    }

    public void toexams(View view) {
        Intent myntent = new Intent(GEx_2016_Report.this,
                GThingExams.class);
        startActivity(myntent);
    }
}
