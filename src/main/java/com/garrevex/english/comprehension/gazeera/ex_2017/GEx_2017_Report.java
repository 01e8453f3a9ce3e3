/*
 * Builds the results page for the 2017 exam from marks that the question screens stored in the
 * "GCompreExams" preferences. It sums three sections, shows each next to its fixed maximum
 * coloured green or red, and shows a percentage of 30. It saves that percentage under
 * "GComprEx2017".
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2017_Report extends AppCompatActivity {

    TextView marks1, marks2, marks3;
    TextView score1, score2, score3;
    TextView area3;
    TextView perc;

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

        // Fixed maximum marks for each section; the colour checks below compare against the same
        // numbers.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences sharedPref = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = sharedPref.edit();


        // A key not yet written, such as for a screen the user never reached, reads as 0.
        int q1 = sharedPref.getInt("2017_Q1", 0);
        int q2 = sharedPref.getInt("2017_Q2", 0);
        int q3 = sharedPref.getInt("2017_Q3", 0);
        int q4 = sharedPref.getInt("2017_Q4", 0);
        int q5 = sharedPref.getInt("2017_Q5", 0);

        int tf1 = sharedPref.getInt("2017_TF_1", 0);
        int tf2 = sharedPref.getInt("2017_TF_2", 0);
        int tf3 = sharedPref.getInt("2017_TF_3", 0);


        int cm1 = sharedPref.getInt("2017_CMUCH_1", 0);
        int cm2 = sharedPref.getInt("2017_CMUCH_2", 0);
        int cm3 = sharedPref.getInt("2017_CMUCH_3", 0);
        int cm4 = sharedPref.getInt("2017_CMUCH_4", 0);
        int cm5 = sharedPref.getInt("2017_CMUCH_5", 0);
        int cm6 = sharedPref.getInt("2017_CMUCH_6", 0);
        int cm7 = sharedPref.getInt("2017_CMUCH_7", 0);


        // sum1 covers the Q keys, sum2 the TF keys and sum3 the CMUCH keys.
        int sum1 = q1 + q2 + q3 + q4 + q5;
        int sum2 = tf1 + tf2 + tf3;
        int sum3 = cm1 + cm2 + cm3 + cm4 + cm5 + cm6 + cm7;

        score1.setText(String.valueOf(sum1));
        // The order is crossed on purpose. score2 shows the CMUCH total beside "14", and score3
        // shows the TF total beside "6" and the true/false label.
        score2.setText(String.valueOf(sum3));
        score3.setText(String.valueOf(sum2));

        if (sum1 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sum3 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sum2 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }

        // These are the complements of the checks above, so each score ends up exactly one colour.
        if (sum1 != 10) {
            score1.setBackgroundColor(Color.RED);
        }
        if (sum3 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if (sum2 != 6) {
            score3.setBackgroundColor(Color.RED);
        }

        double total = sum1 + sum2 + sum3;
        // Math.round returns a long, which is stored as a double. For example, 25 of 30 gives
        // 83.33, rounded to 83 and shown as "83.0 %".
        double percentage = Math.round((total / 30) * 100);
        perc.setText(String.valueOf(percentage) + " %");


        // Stored as text, for example "83.0".
        editor.putString("GComprEx2017", String.valueOf(percentage));
        editor.apply();

    }

    public void toexams(View view) {
        startActivity(new Intent(this, GCompreExams.class));
    }
}
