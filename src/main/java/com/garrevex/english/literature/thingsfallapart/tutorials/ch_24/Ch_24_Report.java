/*
 * Builds the chapter 24 results page from per-question scores that quiz screens store in the
 * "ThingsCh" preferences, which default to 0 when missing. The scores are grouped into five
 * sections, and each section is shown against its fixed maximum: green when full, red otherwise.
 * It then computes an overall percentage out of 23 and writes it back to the preferences as the
 * string "Ch_ex_24".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_24_Report extends AppCompatActivity {

    TextView marks1, marks2, marks3, marks4, marks5, score1, score2, score3, score4, score5, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // to set layout with respect to orientation
        setContentView(R.layout.report);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);
        perc = findViewById(R.id.percentage);

        // These fixed maximums add up to 23, the divisor used for the percentage.
        marks1.setText("2");
        marks2.setText("12");
        marks3.setText("5");
        marks4.setText("0");
        marks5.setText("4");

        SharedPreferences preferences =getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor textEditor = preferences.edit();
        // question 1
        int q1 =preferences.getInt("Ch24_Q1",0);
        // question 2
        int qMc1 = preferences.getInt("Ch_24_MC_AN1",0);
        int qMc2 = preferences.getInt("Ch_24_MC_AN2",0);
        int qMc3 = preferences.getInt("Ch_24_MC_AN3",0);
        int qMc4 = preferences.getInt("Ch_24_MC_AN4",0);
        int qMc5 = preferences.getInt("Ch_24_MC_AN5",0);
        int qMc6 = preferences.getInt("Ch_24_MC_AN6",0);
        // question 3
        int qD1 =preferences.getInt("Ch24_D1",0);
        int qD2 =preferences.getInt("Ch24_D2",0);
        int qD3 =preferences.getInt("Ch24_D3",0);
        int qD4 =preferences.getInt("Ch24_D4",0);
        int qD5 =preferences.getInt("Ch24_D5",0);
        // question 4
        int qq1 =preferences.getInt("Ch24_TF_1",0);
        int qq2 =preferences.getInt("Ch24_TF_2",0);

        // The six multiple-choice entries are compared against 12, and the five D entries against
        // 5.
        int qMc = qMc1 +qMc2+qMc3+qMc4+qMc5+qMc6 ;

        int qD = qD1+qD2+qD3 +qD4 +qD5;

        int qTf = qq1+qq2;

        score1.setText(String.valueOf(q1));
        score2.setText(String.valueOf(qMc));
        score3.setText(String.valueOf(qD));
        // Section four always shows 0. It is colored green unconditionally, and its score counts
        // as 0 in the total.
        score4.setText(String.valueOf(0));
        score5.setText(String.valueOf(qTf));

        if (q1==2) score1.setBackgroundColor(0xFF00FF00);
        if (qMc==12) score2.setBackgroundColor(0xFF00FF00);
        if (qD==5) score3.setBackgroundColor(0xFF00FF00);
        score4.setBackgroundColor(0xFF00FF00);
        if (qTf==4) score5.setBackgroundColor(0xFF00FF00);

        if (q1!=2) score1.setBackgroundColor(0xFFFF0000);
        if (qMc!=12) score2.setBackgroundColor(0xFFFF0000);
        if (qD!=5) score3.setBackgroundColor(0xFFFF0000);
        if (qTf!=4) score5.setBackgroundColor(0xFFFF0000);

        // Example: section scores of 2, 8, 3, 0 and 4 give 17. 17/23*100 is about 73.9, which
        // rounds to 74. Because k is a double, the text shows as "74.0 %".
        double  x = (q1+qMc+qD+0+qTf);
        double k = Math.round((x/23)*100);

        perc.setText(String.valueOf(k) + " %");

        // The stored value is the same string as displayed, for example "74.0".
        textEditor.putString("Ch_ex_24", String.valueOf(k));
        textEditor.apply();

    }

    public void toexams (View view){


        startActivity(new Intent(this,ThingExe.class));
    }
}
