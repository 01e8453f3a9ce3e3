/*
 * Shows the 2014 exam report by reading the per-question scores that earlier screens saved in the
 * KCompreExams preferences. Five question keys, seven word keys and three true/false keys are
 * summed into three section totals. Each total is coloured green only at its fixed maximum of 10,
 * 14 or 6, and red otherwise. The combined total out of 30 becomes a rounded percentage that is
 * both shown and saved back as a string under KComprEx2014.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2014_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, area3, perc;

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

        area3 = findViewById(R.id.area3);
        area3.setText(" True & False");

        perc = findViewById(R.id.percentage);

        // Fixed section maxima shown beside the scores; the green checks and the divisor of 30
        // below assume these same numbers.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences examscores = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = examscores.edit();

        // Keys that were never written read as 0, so an unanswered or unreached question counts as
        // zero.
        int q1_exname = examscores.getInt("2014_Q1", 0);
        int q2_exname = examscores.getInt("2014_Q2", 0);
        int q3_exname = examscores.getInt("2014_Q3", 0);
        int q4_exname = examscores.getInt("2014_Q4", 0);
        int q5_exname = examscores.getInt("2014_Q5", 0);


        int tf_q1_exname = examscores.getInt("2014_TF_1", 0);
        int tf_q2_exname = examscores.getInt("2014_TF_2", 0);
        int tf_q3_exname = examscores.getInt("2014_TF_3", 0);

        int word_q1_exname = examscores.getInt("2014_CMUCH_1", 0);
        int word_q2_exname = examscores.getInt("2014_CMUCH_2", 0);
        int word_q3_exname = examscores.getInt("2014_CMUCH_3", 0);
        int word_q4_exname = examscores.getInt("2014_CMUCH_4", 0);
        int word_q5_exname = examscores.getInt("2014_CMUCH_5", 0);
        int word_q6_exname = examscores.getInt("2014_CMUCH_6", 0);
        int word_q7_exname = examscores.getInt("2014_CMUCH_7", 0);

        // The true/false sum goes to score3 and the word sum to score2, matching the maxima of 6
        // and 14.
        int totalscore1 = q1_exname + q2_exname + q3_exname + q4_exname + q5_exname;
        int totalscore3 = tf_q1_exname + tf_q2_exname + tf_q3_exname;
        int totalscore2 = word_q1_exname + word_q2_exname + word_q3_exname +
                word_q4_exname + word_q5_exname + word_q6_exname + word_q7_exname;


        score1.setText(String.valueOf(totalscore1));
        score2.setText(String.valueOf(totalscore2));
        score3.setText(String.valueOf(totalscore3));

        // The equal and not-equal checks are complements, so each score ends with exactly one
        // colour.
        if (totalscore1 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (totalscore2 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (totalscore3 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (totalscore1 != 10) {
            score1.setBackgroundColor(Color.RED);
        }
        if (totalscore2 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if (totalscore3 != 6) {
            score3.setBackgroundColor(Color.RED);
        }

        // For example, 10 + 7 + 3 = 20 gives 66.67, which Math.round turns into 67. Because the
        // result is a double, it shows as "67.0 %" and is stored as "67.0".
        double percenteg = (double) (totalscore1 + totalscore2 + totalscore3);
        double percentegperc = (percenteg / 30) * 100;
        double percentegperc2 = Math.round(percentegperc);
        perc.setText(String.valueOf(percentegperc2) + " %");
        editor.putString("KComprEx2014", String.valueOf(percentegperc2));
        editor.apply();
    }

    /**
     * Returns to the exam list screen.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, KCompreExams.class));
    }
}
