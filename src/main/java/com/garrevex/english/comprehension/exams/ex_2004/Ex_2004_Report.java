/*
 * Builds the score report for the 2004 exam from the marks that each question screen stored in
 * "CompreExams". It sums Q1–Q3 into the written score and CMUCH_1–7 into the multiple-choice
 * score. Each score turns green at its maximum (6 and 14) or red otherwise. The percentage of
 * their sum out of 20 is shown and saved under ComprEx2004.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2004_Report extends AppCompatActivity {
    TextView score1,score2,score3,perc;
    TextView marks1,marks2,marks3;
    TextView area2,area3;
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
        area2.setVisibility(View.INVISIBLE);
        area3.setText("Multi_Choices");
        perc=findViewById(R.id.percentage);
        // These maximums, 6 and 14, match the colour thresholds below and add up to the divisor
        // 20.
        marks1.setText("6");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("14");
        score2.setVisibility(View.INVISIBLE);


        int result=0;


        SharedPreferences share = getSharedPreferences("CompreExams", 0);// Create SharedPreferences
        SharedPreferences.Editor edit = share.edit();// Create editor for SharedPreferences

        // Keys never written read as 0, so unanswered sections count as zero.
        int res1 = share.getInt("2004_Q1", 0);
        int res2 = share.getInt("2004_Q2", 0);
        int res3 = share.getInt("2004_Q3", 0);

        int resM1 = share.getInt("2004_TF_1", 0);
        int resM2 = share.getInt("2004_TF_2", 0);
        int resM3 = share.getInt("2004_TF_3", 0);
        int resM4 = share.getInt("2004_CMUCH_1", 0);
        int resM5 = share.getInt("2004_CMUCH_2", 0);
        int resM6 = share.getInt("2004_CMUCH_3", 0);
        int resM7 = share.getInt("2004_CMUCH_4", 0);
        int resM8 = share.getInt("2004_CMUCH_5", 0);
        int resM9 = share.getInt("2004_CMUCH_6", 0);
        int resM10 = share.getInt("2004_CMUCH_7", 0);



        int ress1=res1+res2+res3;
        int ress2=resM1+resM2+resM3;
        int ress3=resM4+resM5+resM6+resM7+resM8+resM9+resM10;
        score1.setText(String.valueOf(ress1));
        score2.setText(String.valueOf(ress2));
        score3.setText(String.valueOf(ress3));

        if (ress1 ==6){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (ress3 ==14){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (ress1 !=6){
            score1.setBackgroundColor(Color.RED);
        }
        if (ress3 !=14){
            score3.setBackgroundColor(Color.RED);
        }
        // the hidden true/false section is not part of the percentage
        result=ress1+ress3;
        // Dividing by 20.000 forces double arithmetic: 13 gives 0.65, Math.round gives 65, and the
        // text reads "65.0 %".
        double c=Math.round((result/20.000)*100);
        perc.setText(String.valueOf(c) +" %");
        // The percentage is stored as text in the same form as shown, for example "65.0".
        edit.putString("ComprEx2004", String.valueOf(c));
        edit.apply();// Save the data in the SharedPreferences
    }

    /**
     * Starts the CompreExams screen as a new activity; the report stays in the back stack.
     */
    public void toexams(View view) {
        Intent intent=new Intent(this, CompreExams.class);
        startActivity(intent);
    }
}
