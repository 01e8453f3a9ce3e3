/*
 * Shows the final report for the 2012 comprehension exam by reading thirteen per-question scores
 * from the "KCompreExams" preferences. It groups them into three sections with maxima of 6, 14 and
 * 6, giving 26 in all. Each section total is shown green when full and red otherwise. The overall
 * percentage is then shown and saved as a string under "KComprEx2012".
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2012_Report extends AppCompatActivity {
    TextView marks1, marks2, marks3, score1, score2, score3, perc, area3;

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
        // These fixed texts are each section's maximum, and they match the values the colour
        // checks compare with.
        marks1.setText("6");
        marks2.setText("14");
        marks3.setText("6");
        SharedPreferences settings = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int s1 = settings.getInt("2012_Q1", 0);
        int s2 = settings.getInt("2012_Q2", 0);
        int s3 = settings.getInt("2012_Q3", 0);
        int s4 = settings.getInt("2012_TF_1", 0);
        int s5 = settings.getInt("2012_TF_2", 0);
        int s6 = settings.getInt("2012_TF_3", 0);
        int s7 = settings.getInt("2012_CMUCH_1", 0);
        int s8 = settings.getInt("2012_CMUCH_2", 0);
        int s9 = settings.getInt("2012_CMUCH_3", 0);
        int s10 = settings.getInt("2012_CMUCH_4", 0);
        int s11 = settings.getInt("2012_CMUCH_5", 0);
        int s12 = settings.getInt("2012_CMUCH_6", 0);
        int s13 = settings.getInt("2012_CMUCH_7", 0);
        // Missing keys count as 0, so sections never answered score nothing. total1 sums Q1 to Q3,
        // total2 sums CMUCH 1 to 7, and total3 sums TF 1 to 3.
        int total1 = s1 + s2 + s3;
        int total2 = s7 + s8 + s9 + s10 + s11 + s12 + s13;
        int total3 = s4 + s5 + s6;
        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        // Each score gets exactly one colour, because every equal test has a matching not-equal
        // test below it.
        if (total1 == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total3 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total1 != 6) {
            score1.setBackgroundColor(Color.RED);
        }
        if (total2 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if (total3 != 6) {
            score3.setBackgroundColor(Color.RED);
        }
        double result = (double) (total1 + total2 + total3);
        // Math.round returns a whole number that is stored as a double. For example, totals 5 + 10
        // + 4 = 19 give 19/26 ≈ 0.7308, which becomes 73.08 and rounds to 73, shown as "73.0 %".
        double percentage = Math.round((result / (double) 26) * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // The stored string has the same "73.0" form, without the percent sign.
        editor.putString("KComprEx2012", String.valueOf((percentage)));
        editor.apply();

    }

    public void toexams(View v) {
        Intent intent = new Intent(KEx_2012_Report.this, KCompreExams.class);
        startActivity(intent);
    }
}
