/*
 * Shows the final exam report. It reads per-question results from the "TFAExams" preferences for
 * three short answers, five multiple-choice and six further items, sums each section, and colours
 * each section score green only at full marks. It then writes an overall percentage back to the
 * same preferences under "Nor_TFA_Ex2020".
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

public class Nor_TFA_2020_Report extends AppCompatActivity {

    TextView marks1,marks2,marks3,score1,score2,score3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1=  findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        perc = findViewById(R.id.percentage);
        // These are the section maxima; 3+5+6 = 14, the same divisor used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");


        SharedPreferences file = getSharedPreferences("TFAExams", 0);
        SharedPreferences.Editor edit = file.edit();

        // A missing key reads as 0, so a section that was never graded scores 0.
        int q1 = file.getInt("Nor_TFA_2020_Q1",0);
        int q2 = file.getInt("Nor_TFA_2020_Q2",0);
        int q3 = file.getInt("Nor_TFA_2020_Q3",0);
        int mc1 = file.getInt("Nor_TFA_2020_MC_AN1",0);
        int mc2 = file.getInt("Nor_TFA_2020_MC_AN2",0);
        int mc3 = file.getInt("Nor_TFA_2020_MC_AN3",0);
        int mc4 = file.getInt("Nor_TFA_2020_MC_AN4",0);
        int mc5 = file.getInt("Nor_TFA_2020_MC_AN5",0);
        int dq1 = file.getInt("Nor_TFA_2020_D1",0);
        int dq2 = file.getInt("Nor_TFA_2020_D2",0);
        int dq3 = file.getInt("Nor_TFA_2020_D3",0);
        int dq4 = file.getInt("Nor_TFA_2020_D4",0);
        int dq5 = file.getInt("Nor_TFA_2020_D5",0);
        int dq6 = file.getInt("Nor_TFA_2020_D6",0);

        int shortQ = q1+q2+q3;
        int mcq = mc1+mc2+mc3+mc4+mc5;
        int dq = dq1+dq2+dq3+dq4+dq5+dq6;

        score1.setText(String.valueOf(shortQ));
        score2.setText(String.valueOf(mcq));
        score3.setText(String.valueOf(dq));

        // The green and red tests exclude each other, so each score gets exactly one colour.
        if (shortQ == 3) score1.setBackgroundColor(Color.GREEN);
        if (mcq == 5) score2.setBackgroundColor(Color.GREEN);
        if (dq == 6) score3.setBackgroundColor(Color.GREEN);

        if (shortQ != 3) score1.setBackgroundColor(Color.RED);
        if (mcq != 5) score2.setBackgroundColor(Color.RED);
        if (dq  != 6) score3.setBackgroundColor(Color.RED);

        double q = (shortQ+mcq+dq);

        // Math.round returns a long that is stored as a double, so the text shows a trailing ".0".
        // For example, 10 of 14 gives 71.43, which rounds to 71 and displays as "71.0 %".
        double percentage = Math.round((q/14)*100);

        perc.setText(String.valueOf(percentage)+" %");
        // The percentage is stored as the same string that is displayed, including the ".0".
        edit.putString("Nor_TFA_Ex2020",String.valueOf(percentage));
        edit.apply();


    }

    /**
     * Opens the Mock_TFA_2020 screen.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, Mock_TFA_2020.class));
    }
}
