/*
 * Builds the end-of-exam report for the 2016 comprehension exam from scores stored in the
 * CompreExams preferences. It sums the written-answer, multiple-choice and true/false scores, and
 * colours each section green only at its full mark and red otherwise. It then shows the overall
 * percentage out of 25 and stores it under ComprEx2016.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2016_Report extends AppCompatActivity {
    TextView marks1,marks2,marks3,perc,score1,score2,score3,area2,area3;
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


        // These are the maximum marks per section: 5 + 14 + 6 = 25, which is the max used below.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences preferences = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Missing keys read as 0, so a step with no stored result adds nothing.
        int q1 = preferences.getInt("2016_Q1",0);
        int q2 = preferences.getInt("2016_Q2",0);
        int q3 = preferences.getInt("2016_Q3",0);
        int q4 = preferences.getInt("2016_Q4",0);
        int q5 = preferences.getInt("2016_Q5",0);

        int tf1 = preferences.getInt("2016_TF_1",0);
        int tf2 = preferences.getInt("2016_TF_2",0);
        int tf3 = preferences.getInt("2016_TF_3",0);

        int cmuch1 = preferences.getInt("2016_CMUCH_1",0);
        int cmuch2 = preferences.getInt("2016_CMUCH_2",0);
        int cmuch3 = preferences.getInt("2016_CMUCH_3",0);
        int cmuch4 = preferences.getInt("2016_CMUCH_4",0);
        int cmuch5 = preferences.getInt("2016_CMUCH_5",0);
        int cmuch6 = preferences.getInt("2016_CMUCH_6",0);
        int cmuch7 = preferences.getInt("2016_CMUCH_7",0);




        int total_qustion = q1+q2+q3+q4+q5;
        int total_tf = tf1+tf2+tf3;
        int total_cmuch = cmuch1+cmuch2+cmuch3+cmuch4+cmuch5+cmuch6+cmuch7;

        score1.setText(String.valueOf(total_qustion));
        score2.setText(String.valueOf(total_cmuch));
        score3.setText(String.valueOf(total_tf));



        // Green needs an exact full mark, and the later inequality checks paint any other total
        // red, so each score box gets exactly one colour.
        if(total_qustion == 5){
            score1.setBackgroundColor(Color.GREEN);

        }

        if(total_tf == 6){
            score3.setBackgroundColor(Color.GREEN);

        }
        if(total_cmuch == 14){
            score2.setBackgroundColor(Color.GREEN);

        }
        if(total_qustion != 5){
            score1.setBackgroundColor(Color.RED);

        }

        if(total_tf != 6){
            score3.setBackgroundColor(Color.RED);

        }
        if(total_cmuch != 14){
            score2.setBackgroundColor(Color.RED);

        }



        // Example: 4 + 10 + 5 = 19, and 19 / 25 = 0.76, times 100 is 76.0. Math.round returns a
        // long that is widened back to double, so the text reads 76.0 %.
        double total = (double)(total_qustion+total_cmuch+total_tf);
        double max = 25;

        double percent = total/max;
        percent*=100;
        percent = Math.round(percent);
        perc.setText(String.valueOf(percent)+" %");

        // The percentage is stored as that same text, e.g. "76.0", so a reader of ComprEx2016 gets
        // a string, not a number.
        editor.putString("ComprEx2016",String.valueOf(percent));
        editor.apply();

    }

    /**
     * Opens CompreExams when the report's button is pressed.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, CompreExams.class));
    }
}
