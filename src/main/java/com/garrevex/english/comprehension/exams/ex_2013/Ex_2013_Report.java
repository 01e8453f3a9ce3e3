/*
 * Builds the 2013 exam report from the per-question marks stored in the "CompreExams" preferences
 * by the question screens. It sums three sections: short answers out of 10, true/false out of 6
 * and multiple choice out of 14. Each section turns green at full marks and red otherwise. It then
 * derives a rounded percentage over the 30 total marks, shows it, and stores it under
 * "ComprEx2013".
 */
package com.garrevex.english.comprehension.exams.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2013_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3,perc,area2,area3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);

        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);


        area2=findViewById(R.id.area2);
        area3=findViewById(R.id.area3);
        area2.setText(R.string.true_and_false);
        area3.setText(R.string.multi_choices);

        perc=findViewById(R.id.percentage);

        // These maximums match the full-mark checks below and add up to the divisor of 30.
        marks1.setText("10");
        marks2.setText("6");
        marks3.setText("14");

        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        // Any key not yet written counts as 0, so an unanswered section simply lowers the score.
        int q1=sharedPreferences.getInt("2013_Q1",0);
        int q2=sharedPreferences.getInt("2013_Q2",0);
        int q3=sharedPreferences.getInt("2013_Q3",0);
        int q4=sharedPreferences.getInt("2013_Q4",0);
        int q5=sharedPreferences.getInt("2013_Q5",0);
        int tf1=sharedPreferences.getInt("2013_TF_1",0);
        int tf2=sharedPreferences.getInt("2013_TF_2",0);
        int tf3=sharedPreferences.getInt("2013_TF_3",0);
        int mc_1=sharedPreferences.getInt("2013_CMUCH_1",0);
        int mc_2=sharedPreferences.getInt("2013_CMUCH_2",0);
        int mc_3=sharedPreferences.getInt("2013_CMUCH_3",0);
        int mc_4=sharedPreferences.getInt("2013_CMUCH_4",0);
        int mc_5=sharedPreferences.getInt("2013_CMUCH_5",0);
        int mc_6=sharedPreferences.getInt("2013_CMUCH_6",0);
        int mc_7=sharedPreferences.getInt("2013_CMUCH_7",0);

        int part1=q1+q2+q3+q4+q5;
        int part2=tf1+tf2+tf3;
        int part3=mc_1+mc_2+mc_3+mc_4+mc_5+mc_6+mc_7;

        score1.setText(String.valueOf(part1));
        score2.setText(String.valueOf(part2));
        score3.setText(String.valueOf(part3));

        // Each score gets green at full marks and red otherwise, since the second set of tests is
        // the exact inverse of the first.
        if(part1==10)score1.setBackgroundColor(Color.GREEN);
        if(part2==6)score2.setBackgroundColor(Color.GREEN);
        if(part3==14)score3.setBackgroundColor(Color.GREEN);

        if(part1!=10)score1.setBackgroundColor(Color.RED);
        if(part2!=6)score2.setBackgroundColor(Color.RED);
        if(part3!=14)score3.setBackgroundColor(Color.RED);

        // For example, 8+4+10 = 22 gives 22/30 = 0.7333, then 73.33, which Math.round makes 73.
        // Because result is a double, it is shown as "73.0 %" and stored as "73.0".
        double result=part1+part3+part2;
        result =result/30;
        result=result*100;
        result=Math.round(result);

        perc.setText(String.valueOf(result)+" %");
        editor.putString("ComprEx2013",String.valueOf(result));
        editor.apply();

    }

    /**
     * Opens the exam list activity.
     */
    public void toexams(View view){
        Intent intn2 = new Intent(this, CompreExams.class);
        startActivity(intn2);

    }
}
