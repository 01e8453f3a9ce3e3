/*
 * Builds the 2015 exam report from the per-question marks that the exam pages stored in the
 * "CompreExams" preferences. It adds them up into three sections: short answers (Q1–Q5), multiple
 * choice (CMUCH_1–7) and true/false (TF_1–3). Each section is shown green only at full marks. The
 * total is turned into a rounded percentage of 25, which is shown and saved as "ComprEx2015".
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2015_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area2,area3;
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

        area2.setText(R.string.multi_choices);
        area3.setText(R.string.true_and_false);

        perc = findViewById(R.id.percentage);

        // Maximum marks per section; 5 + 14 + 6 = 25, the divisor used below.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences pref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor edite = pref.edit();

        // Missing keys read as 0, so a page that was never finished adds nothing.
        int marks1 = pref.getInt("2015_Q1", 0);
        int marks2 = pref.getInt("2015_Q2", 0);
        int marks3 = pref.getInt("2015_Q3", 0);
        int marks4 = pref.getInt("2015_Q4", 0);
        int marks5 = pref.getInt("2015_Q5", 0);
        
        int mark1 = pref.getInt("2015_TF_1", 0);
        int mark2 = pref.getInt("2015_TF_2", 0);
        int mark3 = pref.getInt("2015_TF_3", 0);

        int marke1 = pref.getInt("2015_CMUCH_1", 0);
        int marke2 = pref.getInt("2015_CMUCH_2", 0);
        int marke3 = pref.getInt("2015_CMUCH_3", 0);
        int marke4 = pref.getInt("2015_CMUCH_4", 0);
        int marke5 = pref.getInt("2015_CMUCH_5", 0);
        int marke6 = pref.getInt("2015_CMUCH_6", 0);
        int marke7 = pref.getInt("2015_CMUCH_7", 0);

        // The full-mark checks below compare against the same maxima as the labels above: 5, 14
        // and 6.
        int Qs = marks1 + marks2 + marks3 + marks4 + marks5;
        int TFs = mark1 + mark2 + mark3;
        int MUCH = marke1 + marke2 + marke3 + marke4 + marke5 + marke6 + marke7;

        score1.setText(String.valueOf(Qs));
        score2.setText(String.valueOf(MUCH));
        score3.setText(String.valueOf(TFs));

        // Each green test is paired with the opposite red test, so every score ends up with
        // exactly one of the two colours.
        if (Qs == 5){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (TFs == 6){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (MUCH == 14){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (Qs != 5){
            score1.setBackgroundColor(Color.RED);
        }
        if (TFs != 6){
            score3.setBackgroundColor(Color.RED);
        }
        if (MUCH != 14){
            score2.setBackgroundColor(Color.RED);
        }

        // Doubles avoid integer division: with 20 of 25 marks, 0.8 × 100 rounds to 80 and is shown
        // as "80.0 %".
        double total = Qs + MUCH + TFs;
        double tot = 25;
        double percentage = Math.round((total / tot)*100);
        perc.setText((String.valueOf(percentage) + " %"));

        // Saves the same text that is shown, for example "80.0", as a string.
        edite.putString("ComprEx2015",String.valueOf(percentage));
        edite.apply();
    }

    public void toexams(View view) {
        // Returns to the CompreExams screen.
        Intent toexams = new Intent(Ex_2015_Report.this, CompreExams.class);
        startActivity(toexams);
    }
}
