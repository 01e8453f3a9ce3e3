/*
 * Shows the chapter 7 results. It reads the per-question points stored in the "TreasCh"
 * preferences by the chapter's question screens and sums them into three sections: written
 * questions (out of 8), multiple choice (out of 10) and true/false (out of 10). Each section total
 * turns green at full marks and red otherwise. The overall percentage out of 28 is displayed and
 * also saved under "TreExeCh7".
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

public class TreCh_7_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    Button btn;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        btn = findViewById(R.id.button);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);


        // These maxima match the full-mark checks below and add up to the 28 used for the
        // percentage.
        marks1.setText("8");
        marks2.setText("10");
        marks3.setText("10");

        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // A key that was never written reads as 0, so a question that was never reached counts as
        // zero points.
        int q1 = prefs.getInt("Ch_7_Q1", 0);
        int q2 = prefs.getInt("Ch_7_Q2", 0);
        int q3 = prefs.getInt("Ch_7_Q3", 0);
        int q4 = prefs.getInt("Ch_7_Q4", 0);
        int ch_7_mcq1 = prefs.getInt("Ch7_MUCH_1", 0);
        int ch_7_mcq2 = prefs.getInt("Ch7_MUCH_2", 0);
        int ch_7_mcq3 = prefs.getInt("Ch7_MUCH_3", 0);
        int ch_7_mcq4 = prefs.getInt("Ch7_MUCH_4", 0);
        int ch_7_mcq5 = prefs.getInt("Ch7_MUCH_5", 0);
        int ch_7_tf1 = prefs.getInt("Ch_7_TF_1", 0);
        int ch_7_tf2 = prefs.getInt("Ch_7_TF_2", 0);
        int ch_7_tf3 = prefs.getInt("Ch_7_TF_3", 0);
        int ch_7_tf4 = prefs.getInt("Ch_7_TF_4", 0);
        int ch_7_tf5 = prefs.getInt("Ch_7_TF_5", 0);

        int total1 = q1 + q2 + q3 + q4;
        int total2 = ch_7_mcq1 + ch_7_mcq2 + ch_7_mcq3 + ch_7_mcq4 + ch_7_mcq5;
        int total3 = ch_7_tf1 + ch_7_tf2 + ch_7_tf3 + ch_7_tf4 + ch_7_tf5;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        // Exactly one colour applies to each section: green only at the section's maximum, red for
        // any other total.
        if (total1 == 8) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2 == 10) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total3 == 10) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total1 != 8) {
            score1.setBackgroundColor(Color.RED);
        }
        if (total2 != 10) {
            score2.setBackgroundColor(Color.RED);
        }
        if (total3 != 10) {
            score3.setBackgroundColor(Color.RED);
        }
        // Kept as a double so the division isn't integer division; e.g. 8+6+10 = 24, 24/28 is
        // about 0.857, which rounds to 86 and is shown as "86.0 %" because the rounded value is
        // held in a double.
        double totalScore = total1 + total2 + total3;
        double total = Math.round((totalScore / 28) * 100);
        perc.setText(String.valueOf(total) + " %");
        // Saved as text such as "86.0" under the chapter key.
        editor.putString("TreExeCh7", String.valueOf(total));
        editor.apply();
    }

    /**
     * Returns to the exercises screen.
     */
    public void toexams(View v) {
        Intent goExe = new Intent(TreCh_7_Report.this, TreaExe.class);
        startActivity(goExe);
    }
}
