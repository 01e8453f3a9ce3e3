/*
 * Builds the score report for the 2020 exam by reading the per-question points that earlier
 * screens stored in the "CompreExams" preferences. It sums them into three sections with maxima of
 * 10, 7 and 8, colours each section green for full marks or red otherwise, and stores the overall
 * percentage as "ComprEx2020". toexams returns to the full or demo exam list depending on a
 * registration flag.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;

public class Ex_2020_Report extends AppCompatActivity {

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
        area3.setText(R.string.true_and_false);

        perc = findViewById(R.id.percentage);

        // The fixed maxima shown here must match the full-mark checks below and the divisor of 25
        // (10 + 7 + 8).
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");

        SharedPreferences pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Keys that were never written read as 0, so unanswered parts simply contribute no points.
        int ans1 = pref.getInt("2020_Q1", 0),
                ans2 = pref.getInt("2020_Q2", 0),
                ans3 = pref.getInt("2020_Q3", 0),
                ans4 = pref.getInt("2020_Q4", 0),
                ans5 = pref.getInt("2020_Q5", 0),

                ansTF_1 = pref.getInt("2020_TF_1", 0),
                ansTF_2 = pref.getInt("2020_TF_2", 0),
                ansTF_3 = pref.getInt("2020_TF_3", 0),

                ansTF4 = pref.getInt("2020_TF_4", 0),
                ansCMUCH_1 = pref.getInt("2020_CMUCH_1", 0),
                ansCMUCH_2 = pref.getInt("2020_CMUCH_2", 0),
                ansCMUCH_3 = pref.getInt("2020_CMUCH_3", 0),
                ansCMUCH_4 = pref.getInt("2020_CMUCH_4", 0),
                ansCMUCH_5 = pref.getInt("2020_CMUCH_5", 0),
                ansCMUCH_6 = pref.getInt("2020_CMUCH_6", 0),
                ansCMUCH_7 = pref.getInt("2020_CMUCH_7", 0);

        int mark_1 = ans1 + ans2 + ans3 + ans4 + ans5;

        int mark_3 = ansTF_1 + ansTF_2 + ansTF_3 + ansTF4;

        int mark_2 = ansCMUCH_1 + ansCMUCH_2 + ansCMUCH_3 + ansCMUCH_4 +
                ansCMUCH_5 + ansCMUCH_6 + ansCMUCH_7;

        score1.setText(String.valueOf(mark_1));
        score2.setText(String.valueOf(mark_2));
        score3.setText(String.valueOf(mark_3));

        // Each pair of checks is complementary, so every section ends up either green or red.
        if (mark_1 == 10) { score1.setBackgroundColor(Color.GREEN); }
        if (mark_3 == 8) { score3.setBackgroundColor(Color.GREEN); }
        if (mark_2 == 7) { score2.setBackgroundColor(Color.GREEN); }
        if (mark_1 != 10) { score1.setBackgroundColor(Color.RED); }
        if (mark_3 != 8) { score3.setBackgroundColor(Color.RED); }
        if (mark_2 != 7) { score2.setBackgroundColor(Color.RED); }

        // For example, sections scoring 8, 5 and 7 give 20 / 25 = 0.8, which rounds to 80.0 and is
        // displayed as "80.0 %".
        double totalM = (double) (mark_1+mark_2+mark_3) / (double) 25;
        double percentage = (double) Math.round(totalM * 100);
        perc.setText(String.valueOf(percentage) + " %");
        editor.putString("ComprEx2020", String.valueOf(percentage));
        editor.apply();

    }

    public void toexams(View view) {
        SharedPreferences pref = getSharedPreferences("Register", MODE_PRIVATE);
        String reg = pref.getString("reg_main", "0.0");
        // Only the exact value "ok" opens the full exam list; the default and any other value fall
        // through to the demo list.
        if (reg.equals("ok")) {
            startActivity( new Intent(this, CompreExams.class));
        } else {
            startActivity(new Intent(this, CompreExams_Demo.class));
        }
    }
}
