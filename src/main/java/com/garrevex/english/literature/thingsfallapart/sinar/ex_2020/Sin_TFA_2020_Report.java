/*
 * Builds the exam's score report from the "TFAExams" preferences: three short-answer marks, five
 * multiple-choice marks and six further marks are summed per section, shown, and coloured green
 * only at full marks, red otherwise. The overall percentage out of 14 is shown and also stored
 * back as a string under "Sin_TFA_Ex2020".
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

@SuppressLint("SetTextI18n")
public class Sin_TFA_2020_Report extends AppCompatActivity {

    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView perc;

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

        // These are each section's maximum marks; 3 + 5 + 6 = 14 is the divisor used for the
        // percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences ThingsEx = getSharedPreferences("TFAExams", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = ThingsEx.edit();



        // Every key defaults to 0 when absent, so an unanswered section adds nothing.
        int q1 = ThingsEx.getInt("Sin_TFA_2020_Q1",0);
        int q2 = ThingsEx.getInt("Sin_TFA_2020_Q2",0);
        int q3 = ThingsEx.getInt("Sin_TFA_2020_Q3",0);

        int mc_a1 = ThingsEx.getInt("Sin_TFA_2020_MC_AN1",0);
        int mc_a2 = ThingsEx.getInt("Sin_TFA_2020_MC_AN2",0);
        int mc_a3 = ThingsEx.getInt("Sin_TFA_2020_MC_AN3",0);
        int mc_a4 = ThingsEx.getInt("Sin_TFA_2020_MC_AN4",0);
        int mc_a5 = ThingsEx.getInt("Sin_TFA_2020_MC_AN5",0);

        int d1 = ThingsEx.getInt("Sin_TFA_2020_D1",0);
        int d2 = ThingsEx.getInt("Sin_TFA_2020_D2",0);
        int d3 = ThingsEx.getInt("Sin_TFA_2020_D3",0);
        int d4 = ThingsEx.getInt("Sin_TFA_2020_D4",0);
        int d5 = ThingsEx.getInt("Sin_TFA_2020_D5",0);
        int d6 = ThingsEx.getInt("Sin_TFA_2020_D6",0);


        int scor1 = q1+q2+q3;
        int scor2 = mc_a1+mc_a2+mc_a3+mc_a4+mc_a5;
        int scor3 = d1+d2+d3+d4+d5+d6;



        score1.setText(String.valueOf(scor1));
        score2.setText(String.valueOf(scor2));
        score3.setText(String.valueOf(scor3));

        // The green and red tests are complements, so each score gets exactly one colour.
        if (scor1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (scor2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (scor3 == 6){
            score3.setBackgroundColor(Color.GREEN);
        }


        if (scor1 != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (scor2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (scor3 != 6){
            score3.setBackgroundColor(Color.RED);
        }
        double total= scor1+scor2+scor3;
        // Math.round returns a whole number stored in a double. Example: total 10 gives 10 / 14 *
        // 100 = 71.43, rounded to 71, and shown as "71.0 %".
        double percentage = Math.round((total/14)*100);

        perc.setText(String.valueOf(percentage) + " %");

        // The stored string keeps the same ".0" form that is displayed.
        editor.putString("Sin_TFA_Ex2020", String.valueOf(percentage));

        editor.apply();

    }
    /**
     * Opens the Mock_TFA_2020 screen.
     */
    public void toexams(View v){
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }



}
