/*
 * Builds the score report for the 2018 comprehension exam from the marks saved in the
 * "CompreExams" preferences. It sums five written questions, three true/false items and seven
 * multiple-choice items into three section scores. Each score shows green when it equals its fixed
 * maximum and red otherwise. A rounded percentage out of 30 is shown and saved under "ComprEx2018"
 * for the exams screen.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2018_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3,area2,area3,perc;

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

        perc = findViewById(R.id.percentage)  ;

        // Fixed section maximums; the same numbers are used below to pick the colour.
        marks1.setText("10"); //mark for 2018_Q1 - 2018_Q5
        marks2.setText("6"); //mark for 2018_T/F
        marks3.setText("14"); //mark for 2018_CMUCH

        //SharedPreferences (read the saved marks)
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sh.edit();

        // A key that was never saved reads as 0, so an unanswered section simply scores less.
        int q1 =sh.getInt("2018_Q1",0);
        int q2 =sh.getInt("2018_Q2",0);
        int q3 =sh.getInt("2018_Q3",0);
        int q4 =sh.getInt("2018_Q4",0);
        int q5 =sh.getInt("2018_Q5",0);


        int tf1 =sh.getInt("2018_TF_1",0);
        int tf2 =sh.getInt("2018_TF_2",0);
        int tf3 =sh.getInt("2018_TF_3",0);



        int cmuch1 =sh.getInt("2018_CMUCH_1",0);
        int cmuch2 =sh.getInt("2018_CMUCH_2",0);
        int cmuch3 =sh.getInt("2018_CMUCH_3",0);
        int cmuch4 =sh.getInt("2018_CMUCH_4",0);
        int cmuch5 =sh.getInt("2018_CMUCH_5",0);
        int cmuch6 =sh.getInt("2018_CMUCH_6",0);
        int cmuch7 =sh.getInt("2018_CMUCH_7",0);

        int score1sum=q1+q2+ q3+q4+q5;
        int score2sum=tf1+ tf2 + tf3 ;
        int score3sum=cmuch1+cmuch2+cmuch3+cmuch4+cmuch5+cmuch6+cmuch7;




        score1.setText(String.valueOf(score1sum));
        score2.setText(String.valueOf(score2sum));
        score3.setText(String.valueOf( score3sum));


        // Each green check is paired with the red check below it, so exactly one colour applies to
        // each score.
        if(score1sum==10)
            score1.setBackgroundColor(Color.GREEN);

        if(score2sum==6)
            score2.setBackgroundColor(Color.GREEN);

        if(score3sum==14)
            score3.setBackgroundColor(Color.GREEN);



        if(score1sum!=10) {
            score1.setBackgroundColor(Color.RED);
        }

        if(score2sum!=6) {
            score2.setBackgroundColor(Color.RED);
        }


        if(score3sum!=14) {
            score3.setBackgroundColor(Color.RED);
        }

        // Example: 8 + 6 + 10 = 24, and 24 / 30 × 100 = 80. Math.round returns a long that widens
        // to double, so the text reads "80.0 %".
        double fPer = Math.round((score1sum + score2sum + score3sum) / (double) 30 * 100.0);
        perc.setText(String.valueOf(fPer)+" "+"%") ;

        //save the percentage for the exams screen
        edit.putString("ComprEx2018",String.valueOf(fPer) );
        edit.apply(); // to accept the new update data in SP and save it



    }


    /**
     * Returns to the exams list screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2018_Report.this, CompreExams.class));
    }
}
