/*
 * Builds the 2013 exam report from per-question scores stored in the "GCompreExams" preferences,
 * where a missing key counts as 0. Scores are summed into three areas: Q1–Q5 with a maximum of 10,
 * CMUCH_1–7 with 14, and TF_1–3 with 6. Each displayed sum is coloured green only at full marks,
 * otherwise red. The total is turned into a percentage of 30, shown, and stored under
 * "GComprEx2013".
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2013_Report extends AppCompatActivity {
    TextView score1, score2, score3;
    TextView area3, perc;
    TextView marks1, marks2, marks3;

    @SuppressLint("SetTextI18n")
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

        // These fixed maxima must stay in step with the equality checks below and with the divisor
        // 30.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences myPreferences = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPreferences.edit();

        int _2013_Q1 = myPreferences.getInt("2013_Q1", 0);
        int _2013_Q2 = myPreferences.getInt("2013_Q2", 0);
        int _2013_Q3 = myPreferences.getInt("2013_Q3", 0);
        int _2013_Q4 = myPreferences.getInt("2013_Q4", 0);
        int _2013_Q5 = myPreferences.getInt("2013_Q5", 0);

        int _2013_TF_1 = myPreferences.getInt("2013_TF_1", 0);
        int _2013_TF_2 = myPreferences.getInt("2013_TF_2", 0);
        int _2013_TF_3 = myPreferences.getInt("2013_TF_3", 0);

        int _2013_CMUCH_1 = myPreferences.getInt("2013_CMUCH_1", 0);
        int _2013_CMUCH_2 = myPreferences.getInt("2013_CMUCH_2", 0);
        int _2013_CMUCH_3 = myPreferences.getInt("2013_CMUCH_3", 0);
        int _2013_CMUCH_4 = myPreferences.getInt("2013_CMUCH_4", 0);
        int _2013_CMUCH_5 = myPreferences.getInt("2013_CMUCH_5", 0);
        int _2013_CMUCH_6 = myPreferences.getInt("2013_CMUCH_6", 0);
        int _2013_CMUCH_7 = myPreferences.getInt("2013_CMUCH_7", 0);

        int sum_area1 = _2013_Q1 + _2013_Q2 + _2013_Q3 + _2013_Q4 + _2013_Q5 ;
        int sum_area2 = _2013_TF_1 + _2013_TF_2 + _2013_TF_3 ;
        int sum_area3 = _2013_CMUCH_1 + _2013_CMUCH_2 + _2013_CMUCH_3 + _2013_CMUCH_4 + _2013_CMUCH_5 + _2013_CMUCH_6 + _2013_CMUCH_7 ;



        // The second row shows the CMUCH sum and the third shows the TF sum, matching the
        // true_and_false label placed on area3.
        score1.setText(String.valueOf(sum_area1));
        score2.setText(String.valueOf(sum_area3));
        score3.setText(String.valueOf(sum_area2));

        if (sum_area1 == 10) score1.setBackgroundColor(Color.GREEN);
        if (sum_area3 == 14) score2.setBackgroundColor(Color.GREEN);
        if (sum_area2 == 6) score3.setBackgroundColor(Color.GREEN);

        // Each score ends with exactly one colour, because these tests negate the ones above.
        if (sum_area1 != 10) score1.setBackgroundColor(Color.RED);
        if (sum_area3 != 14) score2.setBackgroundColor(Color.RED);
        if (sum_area2 != 6) score3.setBackgroundColor(Color.RED);


        // For example, 22 points gives 22/30·100 = 73.33, which rounds to 73. Since percentage is
        // a double, it is shown as "73.0 %" and stored as "73.0".
        double p = sum_area1 + sum_area2 + sum_area3;
        double percentage = Math.round((p/30)*100d);
        perc.setText(String.valueOf(percentage) + " %");

        myEditor.putString("GComprEx2013", String.valueOf(percentage));
        myEditor.apply();
    }

    /**
     * Returns to the GCompreExams screen by starting it anew.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, GCompreExams.class);
        startActivity(i);

    }
}
