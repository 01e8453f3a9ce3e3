/*
 * Builds the score report for the 2006 exam from the per-question points stored in the
 * "CompreExams" preferences. It sums a five-question section out of 10 and a ten-item
 * multiple-choice section out of 20, colours each total green only at full marks, and hides the
 * true/false row. The percentage over those 30 points is shown and stored under "ComprEx2006".
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2006_Report extends AppCompatActivity {
    TextView score1,score2,score3 , marks1 , marks2 ,marks3 , area2, area3 , perc ;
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
        // The true/false area, its maximum and its score are hidden, so only two sections appear.
        area2.setVisibility(View.INVISIBLE);
        area3.setText("Multi_Choices");
        perc = findViewById(R.id.percentage);

        // Maxima shown beside the scores; they match the full-mark tests below.
        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");
        score2.setVisibility(View.INVISIBLE);

        SharedPreferences SH = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = SH.edit();

        // Keys that no screen has written read as 0, so an unfinished exam simply scores lower.
        int Q1 = SH.getInt("2006_Q1",0);
        int Q2 = SH.getInt("2006_Q2",0);
        int Q3 = SH.getInt("2006_Q3",0);
        int Q4 = SH.getInt("2006_Q4",0);
        int Q5 = SH.getInt("2006_Q5",0);
        int TF_1 = SH.getInt("2006_TF_1",0);
        int TF_2 = SH.getInt("2006_TF_2",0);
        int TF_3 = SH.getInt("2006_TF_3",0);
        int CMUCH_1 = SH.getInt("2006_CMUCH_1",0);
        int CMUCH_2 = SH.getInt("2006_CMUCH_2",0);
        int CMUCH_3 = SH.getInt("2006_CMUCH_3",0);
        int CMUCH_4 = SH.getInt("2006_CMUCH_4",0);
        int CMUCH_5 = SH.getInt("2006_CMUCH_5",0);
        int CMUCH_6 = SH.getInt("2006_CMUCH_6",0);
        int CMUCH_7 = SH.getInt("2006_CMUCH_7",0);
        int CMUCH_8 = SH.getInt("2006_CMUCH_8",0);
        int CMUCH_9 = SH.getInt("2006_CMUCH_9",0);
        int CMUCH_10 = SH.getInt("2006_CMUCH_10",0);

        int total_1 = Q1+Q2+Q3+Q4+Q5;
        int total_2 = TF_1+TF_2+TF_3;
        int total_3 = CMUCH_1+CMUCH_2+CMUCH_3+CMUCH_4+CMUCH_5+CMUCH_6+CMUCH_7+CMUCH_8+CMUCH_9+CMUCH_10;
        score1.setText(String.valueOf(total_1));
        score2.setText(String.valueOf(total_2));
        score3.setText(String.valueOf(total_3));
        // Full marks turn the score green; any other total turns it red.
        if (total_1 ==10){ score1.setBackgroundColor(Color.GREEN);}
        if (total_3 ==20){ score3.setBackgroundColor(Color.GREEN);}
        if (total_1 !=10){ score1.setBackgroundColor(Color.RED);}
        if (total_3 !=20){ score3.setBackgroundColor(Color.RED);}


        // The true/false total is left out of the percentage, so the base is 10 + 20 = 30.
        int totalall = total_1+total_3;
        // For example 8 + 15 = 23 gives 23 / 30 * 100 = 76.67, which rounds to 77 and is shown as
        // "77.0 %", since the rounded value is kept as a double.
        double percent = (double)Math.round((double)totalall/(double)30*100);
        perc.setText(String.valueOf(percent)+" %");
        // Stored as text, so any reader must parse a string such as "77.0".
        editor.putString("ComprEx2006",String.valueOf(percent));
        editor.apply();
    }


    public void toexams(View view)
    {
        // Returns to the CompreExams screen.
        startActivity(new Intent(this, CompreExams.class));
    }
}
