/*
 * Builds the 2019 exam report from per-item scores that the question screens stored in the
 * "GCompreExams" preferences. It sums them into three sections: the five 2019_Q keys, the seven
 * CMUCH keys and the four TF keys. Each section total turns green when it equals its maximum and
 * red otherwise. The overall percentage is shown on screen and saved back as GComprEx2019, and
 * toexams picks the exam list to return to from the "Register" preferences.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.comprehension.gazeera.GCompreExams_Demo;

public class GEx_2019_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);


        marks1= (TextView) findViewById(R.id.marks1);
        marks2= (TextView) findViewById(R.id.marks2);
        marks3= (TextView) findViewById(R.id.marks3);

        area3= (TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);


        perc = (TextView) findViewById(R.id.percentage);

        // Section maxima shown beside the scores; the same 5, 14 and 8 are used for the colour
        // checks and add up to the 27 used in the percentage.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("8");


        SharedPreferences sp = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        // Missing keys count as 0, so unanswered screens lower the score rather than failing.
        int M_Q1 = sp.getInt("2019_Q1", 0);
        int M_Q2 = sp.getInt("2019_Q2", 0);
        int M_Q3 = sp.getInt("2019_Q3", 0);
        int M_Q4 = sp.getInt("2019_Q4", 0);
        int M_Q5 = sp.getInt("2019_Q5", 0);

        int F1 = sp.getInt("2019_TF_1", 0);
        int F2 = sp.getInt("2019_TF_2", 0);
        int F3 = sp.getInt("2019_TF_3", 0);
        int F4 = sp.getInt("2019_TF_4", 0);

        int C1 = sp.getInt("2019_CMUCH_1", 0);
        int C2 = sp.getInt("2019_CMUCH_2", 0);
        int C3 = sp.getInt("2019_CMUCH_3", 0);
        int C4 = sp.getInt("2019_CMUCH_4", 0);
        int C5 = sp.getInt("2019_CMUCH_5", 0);
        int C6 = sp.getInt("2019_CMUCH_6", 0);
        int C7 = sp.getInt("2019_CMUCH_7", 0);

        int s1 = M_Q1 + M_Q2 + M_Q3 + M_Q4 + M_Q5;
        // s3 sums the TF keys and goes to score3, the section labelled true_and_false; s2 sums the
        // CMUCH keys.
        int s3 = F1 + F2 + F3 + F4 ;
        int s2 = C1 + C2 + C3 + C4 + C5 + C6 + C7;

        score1.setText(String.valueOf(s1));
        score2.setText(String.valueOf(s2));
        score3.setText(String.valueOf(s3));


        if(s1==5)
        {
            score1.setBackgroundColor(Color.GREEN);
        }


        if(s2==14)
        {
            score2.setBackgroundColor(Color.GREEN);
        }



        if(s3==8)
        {
            score3.setBackgroundColor(Color.GREEN);
        }

        // Complement of the equality checks above, so each score ends up with exactly one colour.
        if(s1!=5)
        {
            score1.setBackgroundColor(Color.RED);
        }


        if(s2!=14)
        {
            score2.setBackgroundColor(Color.RED);
        }



        if(s3!=8)
        {
            score3.setBackgroundColor(Color.RED);
        }

        // Held as a double so total/27 is not integer division.
        double total = s1  + s2 + s3;

        // E.g. total 20: 20/27*100 ≈ 74.07, Math.round gives 74, and because the result is stored
        // in a double it prints as "74.0 %".
        double percent = Math.round((total/27)*100);
        perc.setText(String.valueOf(percent) + " %");
        // Saved as that same string, e.g. "74.0".
        e.putString("GComprEx2019", String.valueOf(percent));
        e.apply();

    }

    /**
     * Only a reg_main value of exactly "ok" opens GCompreExams; any other value, including the
     * "0.0" default, opens GCompreExams_Demo.
     */
    public void toexams(View v) {
        SharedPreferences sp = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String s = sp.getString("reg_main", "0.0");

        if (s.equals("ok")) startActivity(new Intent(this, GCompreExams.class));
        else startActivity(new Intent(this, GCompreExams_Demo.class));
    }
}
