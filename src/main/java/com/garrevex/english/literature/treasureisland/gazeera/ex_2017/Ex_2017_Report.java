/*
 * Builds the result screen of the 2017 exam from scores kept in the private preferences file
 * GTreExams. onCreate reads twelve per-item integers and sums them into three section scores. It
 * shows each score beside its fixed maximum and colors each section green when full and red
 * otherwise. It then shows the overall percentage and saves it under GTreEx2017, and toexams
 * leaves for the exams list.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

public class Ex_2017_Report extends AppCompatActivity {
TextView score1, score2, score3, marks1, marks2, marks3, perc, area3;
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

        // Maxima of the three sections; they match the full-score checks below and add up to the
        // 12 used as the percentage divisor.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences pref = getSharedPreferences("GTreExams", MODE_PRIVATE);
       SharedPreferences.Editor editor = pref.edit();

        // A key with no stored value reads as 0, so that item adds nothing to its section score.
        int A1 = pref.getInt("2017_A1", 0);
        int A2 = pref.getInt("2017_A2", 0);
        int A3 = pref.getInt("2017_A3", 0);
        int MUCH_1 = pref.getInt("2017_MUCH_1", 0);
        int MUCH_2 = pref.getInt("2017_MUCH_2", 0);
        int MUCH_3 = pref.getInt("2017_MUCH_3", 0);
        int MUCH_4 = pref.getInt("2017_MUCH_4", 0);
        int MUCH_5 = pref.getInt("2017_MUCH_5", 0);
        int TF_1 = pref.getInt("Ex_2017_TF_1", 0);
        int TF_2 = pref.getInt("Ex_2017_TF_2", 0);
        int TF_3 = pref.getInt("Ex_2017_TF_3", 0);
        int TF_4 = pref.getInt("Ex_2017_TF_4", 0);

        int score_A = A1 + A2 + A3;
        int score_Much =MUCH_1 + MUCH_2 + MUCH_3 + MUCH_4 + MUCH_5;
        int score_TRue = TF_1 + TF_2 + TF_3 + TF_4;

        score1.setText(String.valueOf(score_A));
        score2.setText(String.valueOf(score_Much));
        score3.setText(String.valueOf(score_TRue));

        if (score_A == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (score_Much == 5) {
          score2.setBackgroundColor(Color.GREEN);
        }

        if (score_TRue == 4) {
            score3.setBackgroundColor(Color.GREEN);
        }

        // Each test here is the exact opposite of a full-score test above, so every score view
        // ends with exactly one of the two colors.
        if (score_A != 3) {
            score1.setBackgroundColor(Color.RED);

        }
        if (score_Much != 5) {
            score2.setBackgroundColor(Color.RED);
        }

        if (score_TRue != 4) {
            score3.setBackgroundColor(Color.RED);
        }
        // sum is a double, so the division below is not integer division. Example: 2 + 5 + 3 = 10
        // gives 10 / 12 * 100 = 83.33, Math.round returns 83, which is stored as 83.0 and shown as
        // "83.0 %".
        double sum = score_A + score_Much + score_TRue;
       double percentage = Math.round(sum / 12*100);
        perc.setText(String.valueOf(percentage) + " %");

       // The percentage is saved as that same text, such as "83.0", not as a number; apply writes
       // it to disk asynchronously.
       editor.putString("GTreEx2017", String.valueOf(percentage));
        editor.apply();

    }

    /**
     * Takes a View so it can serve as a click handler; startActivity without finish keeps this
     * report in the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));
    }
}
