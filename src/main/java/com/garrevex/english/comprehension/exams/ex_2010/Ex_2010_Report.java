/*
 * Shows the result report for the 2010 comprehension exam from marks stored in the "CompreExams"
 * preferences. The first area adds "2010_Q1" to "2010_Q5" out of 10, and the multiple-choice area
 * adds "2010_CMUCH_1" to "2010_CMUCH_10" out of 20. The true/false total is computed, but its
 * score and maximum views are hidden. The percentage out of 30 is rounded, shown, and stored as
 * "ComprEx2010".
 */
package com.garrevex.english.comprehension.exams.ex_2010;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2010_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView area2,area3;
    TextView marks1,marks2,marks3;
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

        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);

        area2.setText(R.string.true_and_false);
        area3.setText(R.string.multi_choices);

        perc = findViewById(R.id.percentage);

        // These are the maximum marks for each area; the true/false area's maximum view is hidden.
        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");
        score2.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Any key not yet written counts as 0, so the report works for exams that were only partly
        // taken.
        int q1_area = sharedPreferences.getInt("2010_Q1", 0);
        int q2_area = sharedPreferences.getInt("2010_Q2", 0);
        int q3_area = sharedPreferences.getInt("2010_Q3", 0);
        int q4_area = sharedPreferences.getInt("2010_Q4", 0);
        int q5_area = sharedPreferences.getInt("2010_Q5", 0);

        int q1 = sharedPreferences.getInt("2010_TF_1", 0);
        int q2 = sharedPreferences.getInt("2010_TF_2", 0);
        int q3 = sharedPreferences.getInt("2010_TF_3", 0);

        int q6 = sharedPreferences.getInt("2010_CMUCH_1",0);
        int q7 = sharedPreferences.getInt("2010_CMUCH_2",0);
        int q8 = sharedPreferences.getInt("2010_CMUCH_3",0);
        int q9 = sharedPreferences.getInt("2010_CMUCH_4",0);
        int q10 = sharedPreferences.getInt("2010_CMUCH_5",0);

        int q11 = sharedPreferences.getInt("2010_CMUCH_6",0);
        int q12 = sharedPreferences.getInt("2010_CMUCH_7",0);
        int q13 = sharedPreferences.getInt("2010_CMUCH_8",0);
        int q14 = sharedPreferences.getInt("2010_CMUCH_9",0);
        int q15 = sharedPreferences.getInt("2010_CMUCH_10",0);

        int result3 = q6+q7+q8+q9+q10+q11+q12+q13+q14+q15;
        int result2 = q1+q2+q3;
        int result1 = q1_area+q2_area+q3_area+q4_area+q5_area;




        score1.setText(String.valueOf(result1));
        score2.setText(String.valueOf(result2));
        score3.setText(String.valueOf(result3));

        //Coloring Scores
        if (result1 == 10) { score1.setBackgroundColor(Color.GREEN); }
        if (result3 == 20) { score3.setBackgroundColor(Color.GREEN); }

        if (result1 != 10) { score1.setBackgroundColor(Color.RED); }
        if (result3 != 20) { score3.setBackgroundColor(Color.RED); }



        // result2 is left out of the percentage. For example, 8 and 15 give 23/30 = 0.7667, and
        // Math.round(76.67) is 77, which is stored in a double and shown as "77.0 %".
        double resul = Math.round(((result1+result3)/(double)30) * 100);

        perc.setText(String.valueOf(resul) + " %");

        // Saved as text such as "77.0" for other screens to read.
        editor.putString("ComprEx2010", String.valueOf(resul));
        editor.apply();

    }

    /**
     * Returns to the CompreExams screen.
     */
    public void toexams(View V) {
        Intent Exams = new Intent(this, CompreExams.class);
        startActivity(Exams);
    }
}
