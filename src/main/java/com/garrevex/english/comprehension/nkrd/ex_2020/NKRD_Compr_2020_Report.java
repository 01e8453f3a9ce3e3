/*
 * Builds the final score screen for the exercise from marks that the step activities stored in the
 * "CompreExams" preferences. It shows three section totals against fixed maxima of 10, 7 and 8,
 * each coloured green when full and red otherwise, then a rounded percentage out of 25, which is
 * also saved back as a string. toexams() sends the learner to the full or demo exam list depending
 * on a registration flag.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;

public class NKRD_Compr_2020_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 =findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);

        // These fixed maxima match the full-score checks below: question marks out of 10, CMUCH
        // marks out of 7 and true/false marks out of 8.
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");

        SharedPreferences sp = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        int q1,q2,q3,q4,q5;
        int m_1,m_2,m_3,m_4;
        int l_1,l_2,l_3,l_4,l_5,l_6,l_7;
        int total1,total2,total3,percentage;

        // A key that was never written reads as 0, so an unanswered step counts as no marks.
        q1 = sp.getInt("NKRD_2020_Q1",0);
        q2 = sp.getInt("NKRD_2020_Q2",0);
        q3 = sp.getInt("NKRD_2020_Q3",0);
        q4 = sp.getInt("NKRD_2020_Q4",0);
        q5 = sp.getInt("NKRD_2020_Q5",0);

        m_1 = sp.getInt("NKRD_2020_TF_1",0);
        m_2 = sp.getInt("NKRD_2020_TF_2",0);
        m_3 = sp.getInt("NKRD_2020_TF_3",0);
        m_4 = sp.getInt("NKRD_2020_TF_4",0);

        l_1 = sp.getInt("NKRD_2020_CMUCH_1",0);
        l_2 = sp.getInt("NKRD_2020_CMUCH_2",0);
        l_3 = sp.getInt("NKRD_2020_CMUCH_3",0);
        l_4 = sp.getInt("NKRD_2020_CMUCH_4",0);
        l_5 = sp.getInt("NKRD_2020_CMUCH_5",0);
        l_6 = sp.getInt("NKRD_2020_CMUCH_6",0);
        l_7 = sp.getInt("NKRD_2020_CMUCH_7",0);

        total1 = q1+q2+q3+q4+q5;
        total2 = l_1+l_2+l_3+l_4+l_5+l_6+l_7;
        total3 = m_1+m_2+m_3+m_4;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        if (total1 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2 == 7){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total3 == 8){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (total1 != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (total2 != 7){
            score2.setBackgroundColor(Color.RED);
        }
        if (total3 != 8){
            score3.setBackgroundColor(Color.RED);
        }

        // Adds the three section totals; 10 + 7 + 8 gives the divisor of 25.
        percentage = (total1 + total2 + total3);
        int totalMark = 25;

        // Math.round returns a whole number, so the percentage shows with ".0"; for example 21 of
        // 25 gives 84.0 %.
        double final_percentage = Math.round(((double)percentage/(double) totalMark) * 100);

        perc.setText(String.valueOf(final_percentage) + " %");

        editor.putString("NKRDCompreEx2020",String.valueOf(final_percentage));
        editor.apply();
    }

    public void toexams(View view){

        SharedPreferences shared = this.getSharedPreferences("Register", Context.MODE_PRIVATE);

        // A missing registration entry defaults to "0.0", which does not equal "ok", so
        // unregistered users get the demo screen.
        String reg = shared.getString("reg_main","0.0");

        if (reg.equals("ok")) {

            startActivity(new Intent(NKRD_Compr_2020_Report.this, Mock2020_Compre.class));
        }
        else {
            startActivity(new Intent(NKRD_Compr_2020_Report.this, Mock2020_Compre_Demo.class));
        }
    }
}
