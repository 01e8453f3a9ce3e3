/*
 * Shows the results of the 2018 exam. It reads the per-question scores that the question pages
 * saved in the "KCompreExams" preferences and adds them into three section totals: short answer
 * out of 10, multiple choice out of 14, and true/false out of 6. Each total is shown green at full
 * marks and red otherwise, and the overall percentage is shown and also saved under
 * "KComprEx2018". toexams goes back to the KCompreExams list.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2018_Report extends AppCompatActivity {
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
        // Section maximums are 10, 14 and 6, which add up to the 30 used in the percentage.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");
        SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int q1 = preferences.getInt("2018_Q1", 0);
        int q2 = preferences.getInt("2018_Q2", 0);
        int q3 = preferences.getInt("2018_Q3", 0);
        int q4 = preferences.getInt("2018_Q4", 0);
        int q5 = preferences.getInt("2018_Q5", 0);
        int tf1 = preferences.getInt("2018_TF_1", 0);
        int tf2 = preferences.getInt("2018_TF_2", 0);
        int tf3 = preferences.getInt("2018_TF_3", 0);
        int m1 = preferences.getInt("2018_CMUCH_1", 0);
        int m2 = preferences.getInt("2018_CMUCH_2", 0);
        int m3 = preferences.getInt("2018_CMUCH_3", 0);
        int m4 = preferences.getInt("2018_CMUCH_4", 0);
        int m5 = preferences.getInt("2018_CMUCH_5", 0);
        int m6 = preferences.getInt("2018_CMUCH_6", 0);
        int m7 = preferences.getInt("2018_CMUCH_7", 0);
        // s2 is the true/false total and s3 the multiple-choice total, so score2 shows s3 and
        // score3 shows s2, matching marks2 "14" and marks3 "6" and the "True & False" label on
        // area3.
        int s1 = q1 + q2 + q3 + q4 + q5;
        int s2 = tf1 + tf2 + tf3;
        int s3 = m1 + m2 + m3 + m4 + m5 + m6 + m7;
        score1.setText(String.valueOf(s1));
        score2.setText(String.valueOf(s3));
        score3.setText(String.valueOf(s2));
        if (s1 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (s3 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (s2 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        // These checks are the exact opposites of the ones above, so each score ends up either
        // green or red.
        if (s1 != 10) {
            score1.setBackgroundColor(Color.RED);
        }
        if (s3 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if (s2 != 6) {
            score3.setBackgroundColor(Color.RED);
        }
        // For example, 24 of 30 gives 0.8 × 100 = 80, rounded to a long and kept as a double, so
        // it shows as "80.0 %" and is saved as "80.0".
        double p = Math.round(((s1 + s3 + s2) / 30.0) * 100);
        perc.setText(String.valueOf(p) + " %");
        editor.putString("KComprEx2018", String.valueOf(p));
        editor.apply();
    }

    public void toexams(View view) {
        startActivity(new Intent(this, KCompreExams.class));
    }
}
