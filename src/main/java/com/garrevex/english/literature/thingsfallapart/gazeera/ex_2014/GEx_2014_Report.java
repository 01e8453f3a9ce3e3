/*
 * Shows the results summary for this exam. It reads per-item scores from the "GThingsExams"
 * preferences and sums three sections: three written questions, five multiple-choice items and six
 * D items. Each section total is shown in green only when it reaches its maximum. The overall
 * percentage out of 14 is displayed and saved back under "GThingEx2014".
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

public class GEx_2014_Report extends AppCompatActivity {

    TextView score1, score2, score3, perc, marks1, marks2, marks3;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);

        perc = (TextView) findViewById(R.id.percentage);

        // The fixed maximum for each section. These match the green thresholds below and add up to
        // the 14 used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences s = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor e = s.edit();

        // Every key defaults to 0, so an item with no stored score counts as wrong.
        int q1 = s.getInt("EX2014_Q1", 0);
        int q2 = s.getInt("EX2014_Q2", 0);
        int q3 = s.getInt("EX2014_Q3", 0);
        int mc1 = s.getInt("EX2014_MC_AN1", 0);
        int mc2 = s.getInt("EX2014_MC_AN2", 0);
        int mc3 = s.getInt("EX2014_MC_AN3", 0);
        int mc4 = s.getInt("EX2014_MC_AN4", 0);
        int mc5 = s.getInt("EX2014_MC_AN5", 0);
        int d1 = s.getInt("EX2014_D1", 0);
        int d2 = s.getInt("EX2014_D2", 0);
        int d3 = s.getInt("EX2014_D3", 0);
        int d4 = s.getInt("EX2014_D4", 0);
        int d5 = s.getInt("EX2014_D5", 0);
        int d6 = s.getInt("EX2014_D6", 0);

        int sumq = q1 + q2 + q3;
        int summc = mc1 + mc2 + mc3 + mc4 + mc5;
        int sumd = d1 + d2 + d3 + d4 + d5 + d6;


        score1.setText(String.valueOf(sumq));
        score2.setText(String.valueOf(summc));
        score3.setText(String.valueOf(sumd));

        // A section is green only at exactly its maximum. The != tests below cover every other
        // total, so each score gets exactly one colour.
        if (sumq == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (summc == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sumd == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (sumq != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (summc != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (sumd != 6) {
            score3.setBackgroundColor(Color.RED);
        }

        // The total is divided by 14 and rounded to a whole percent. For example, 3+4+5 = 12, and
        // 12/14 × 100 = 85.71, which rounds to 86 and is shown as "86.0 %".
        Double all = Double.valueOf(sumq + summc + sumd);
        double per = Math.round((all / 14) * 100);

        perc.setText(String.valueOf(per) + " %");
        // The percentage is stored as text, in the same form as it is displayed.
        e.putString("GThingEx2014", String.valueOf(per));
        e.apply();

    }

    public void toexams(View v) {
        startActivity(new Intent(this, GThingExams.class));


    }


}
