/*
 * Shows the final report for the 2011 exam. It reads per-question scores from the "CompreExams"
 * preferences and sums them into three areas: five Q entries out of 10, three TF entries out of 6
 * and seven CMUCH entries out of 14. Keys never written count as 0. Each area is coloured green at
 * its maximum and red otherwise, and the overall percentage is displayed and stored.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2011_Report extends AppCompatActivity {
    TextView score1,score2,score3,area2,area3,marks1,marks2,marks3,perc;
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

        // These maxima match the thresholds below, and their sum of 30 is the divisor for the
        // percentage.
        marks1.setText("10");
        marks2.setText("6");
        marks3.setText("14");

        SharedPreferences MyPre = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = MyPre.edit();
        int Q1 = MyPre.getInt("2011_Q1",0);
        int Q2 = MyPre.getInt("2011_Q2",0);
        int Q3 = MyPre.getInt("2011_Q3",0);
        int Q4 = MyPre.getInt("2011_Q4",0);
        int Q5 = MyPre.getInt("2011_Q5",0);
        int T1 = MyPre.getInt("2011_TF_1",0);
        int T2 = MyPre.getInt("2011_TF_2",0);
        int T3 = MyPre.getInt("2011_TF_3",0);
        int C1 = MyPre.getInt("2011_CMUCH_1",0);
        int C2 = MyPre.getInt("2011_CMUCH_2",0);
        int C3 = MyPre.getInt("2011_CMUCH_3",0);
        int C4 = MyPre.getInt("2011_CMUCH_4",0);
        int C5 = MyPre.getInt("2011_CMUCH_5",0);
        int C6 = MyPre.getInt("2011_CMUCH_6",0);
        int C7 = MyPre.getInt("2011_CMUCH_7",0);
        int area1 = Q1+Q2+Q3+Q4+Q5;
        int area2_score = T1+T2+T3;
        int area3_score = C1+C2+C3+C4+C5+C6+C7;
        score1.setText(String.valueOf(area1));
        score2.setText(String.valueOf(area2_score));
        score3.setText(String.valueOf(area3_score));
        // The equal and not-equal tests are exclusive, so each score ends up either green or red.
        if (area1 ==10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (area2_score == 6) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (area3_score == 14) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (area1 !=10){
            score1.setBackgroundColor(Color.RED);
        }
        if (area2_score != 6){
            score2.setBackgroundColor(Color.RED);
        }
        if (area3_score != 14){
            score3.setBackgroundColor(Color.RED);
        }
        // Total is a double so the division is not truncated. For example, 10+6+7=23 gives
        // 23/30*100≈76.67, which rounds to 77.0 and shows as "77.0 %".
        double Total = area1+area3_score+area2_score;
        double p = Math.round((Total/30)*100);
        perc.setText(String.valueOf(p)+" %");
        String percen = String.valueOf(p);
        // The percentage is stored as text, such as "77.0", under ComprEx2011.
        editor.putString("ComprEx2011",percen);
        editor.apply();

    }
    public void toexams(View view){
        // Returns to the CompreExams screen.
        startActivity(new Intent(this, CompreExams.class));

    }
}
