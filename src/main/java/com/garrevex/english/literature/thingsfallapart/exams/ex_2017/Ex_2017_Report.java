/*
 * Shows the scores for the 2017 Things Fall Apart exam, read from the "ThingsExams" preferences.
 * There are three parts: written answers (max 3), multiple choice (max 5) and a six-item part (max
 * 6). Each part score is shown green at full marks and red otherwise. The percentage of the 14
 * total marks is shown and saved under "ThEx2017".
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

public class Ex_2017_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        perc = (TextView) findViewById(R.id.percentage);

        // These are the maximum marks per part, and their sum 3+5+6 = 14 is the divisor used for
        // the percentage below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("6");

        SharedPreferences myprefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();
        // Missing keys default to 0, so a part that was never graded counts as zero marks.
        int q1 = myprefs.getInt("EX2017_Q1",0);
        int q2 = myprefs.getInt("EX2017_Q2",0);
        int q3 = myprefs.getInt("EX2017_Q3",0);
        int mc1 = myprefs.getInt("EX2017_MC_AN1",0);
        int mc2 = myprefs.getInt("EX2017_MC_AN2",0);
        int mc3 = myprefs.getInt("EX2017_MC_AN3",0);
        int mc4 = myprefs.getInt("EX2017_MC_AN4",0);
        int mc5 = myprefs.getInt("EX2017_MC_AN5",0);


        int d1 = myprefs.getInt("EX2017_D1",0);
        int d2 = myprefs.getInt("EX2017_D2",0);
        int d3 = myprefs.getInt("EX2017_D3",0);
        int d4 = myprefs.getInt("EX2017_D4",0);
        int d5 = myprefs.getInt("EX2017_D5",0);
        int d6 = myprefs.getInt("EX2017_D6",0);

        int score1 = q1+q2+q3;
        int score2 = mc1+mc2+mc3+mc4+mc5;
        int score3 = d1+d2+d3+d4+d5+d6;

        this.score1.setText(String.valueOf(score1));
        this.score2.setText(String.valueOf(score2));
        this.score3.setText(String.valueOf(score3));

        if (score1==3) this.score1.setBackgroundColor(Color.GREEN);
        if (score2==5) this.score2.setBackgroundColor(Color.GREEN);
        if (score3==6) this.score3.setBackgroundColor(Color.GREEN);

        if (score1!=3) this.score1.setBackgroundColor(Color.RED);
        if (score2!=5) this.score2.setBackgroundColor(Color.RED);
        if (score3!=6) this.score3.setBackgroundColor(Color.RED);

        // all is a double, so the division is not truncated. Math.round returns a whole number,
        // which is stored as a double and therefore prints with ".0". For example, 9 of 14 is
        // 64.28..., which rounds to 64.0 and shows as "64.0 %".
        double all = score1+score2+score3;
        double percentage = Math.round((all/14)*100);
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is saved as text such as "64.0", overwriting any earlier result for this
        // exam.
        editor.putString("ThEx2017",String.valueOf(percentage));
        editor.apply();
    }

    public void toexams(View view){
        startActivity(new Intent(Ex_2017_Report.this,ThingExams.class));
    }
}
