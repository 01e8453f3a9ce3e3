/*
 * Shows the score report for the whole exam. It reads the per-question scores that the exam pages
 * stored in the "CompreExams" preferences and groups them into comprehension (out of 10),
 * true/false and multiple-choice (out of 20) sums. Each shown sum is coloured and a percentage is
 * derived. That percentage is saved back under "ComprEx2008".
 */
package com.garrevex.english.comprehension.exams.ex_2008;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2008_Report extends AppCompatActivity {

    TextView perc, score1, score2, score3, marks1, marks2, marks3, area2, area3;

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

        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area2.setText(R.string.true_and_false);
        area3.setText(R.string.multi_choices);

        perc = findViewById(R.id.percentage);

        // Fixed section maximums; the true/false section's maximum and score are hidden.
        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");

        score2.setVisibility(View.INVISIBLE);

        SharedPreferences shared = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // A key that was never written reads as 0, so unanswered pages count as zero.
        int Q1 = shared.getInt("2008_Q1", 0);
        int Q2 = shared.getInt("2008_Q2", 0);
        int Q3 = shared.getInt("2008_Q3", 0);
        int Q4 = shared.getInt("2008_Q4", 0);
        int Q5 = shared.getInt("2008_Q5", 0);
        int Q6 = shared.getInt("2008_TF_1", 0);
        int Q7 = shared.getInt("2008_TF_2", 0);
        int Q8 = shared.getInt("2008_TF_3", 0);
        int Q9 = shared.getInt("2008_CMUCH_1", 0);
        int Q10 = shared.getInt("2008_CMUCH_2", 0);
        int Q11 = shared.getInt("2008_CMUCH_3", 0);
        int Q12 = shared.getInt("2008_CMUCH_4", 0);
        int Q13 = shared.getInt("2008_CMUCH_5", 0);
        int Q14 = shared.getInt("2008_CMUCH_6", 0);
        int Q15 = shared.getInt("2008_CMUCH_7", 0);
        int Q16 = shared.getInt("2008_CMUCH_8", 0);
        int Q17 = shared.getInt("2008_CMUCH_9", 0);
        int Q18 = shared.getInt("2008_CMUCH_10", 0);


        int q1 = Q1 + Q2 + Q3 + Q4 + Q5;
        int q2 = Q6 + Q7 + Q8;
        int q3 = Q9 + Q10 + Q11 + Q12 + Q13 + Q14 + Q15 + Q16 + Q17 + Q18;
        score1.setText(String.valueOf(q1));
        score2.setText(String.valueOf(q2));
        score3.setText(String.valueOf(q3));

        // Green only for a full section; any lower score is red.
        if (q1 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (q3 == 20) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (q1 != 10) {
            score1.setBackgroundColor(Color.RED);
        }

        if (q3 != 20) {
            score3.setBackgroundColor(Color.RED);
        }


        // True/false marks are hidden and left out of the percentage
        double totalscor = q1 + q3;
        // For example q1 = 6 and q3 = 14 give 20 / 30 × 100 = 66.67, rounded to 67 and shown as
        // "67.0 %" because the value stays a double.
        double percent = (double) Math.round((totalscor / 30) * 100);
        perc.setText(String.valueOf(percent) + " %");
        // Stored as text, in the same "67.0" form as the display.
        editor.putString("ComprEx2008", String.valueOf(percent));
        editor.apply();
    }


    /**
     * Returns to the CompreExams screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, CompreExams.class));
    }
}
