/*
 * Shows the results for the 2020 exercise set. onCreate reads per-question points from the
 * "LangExams" preferences and sums them into four areas: seven grammar keys and five each for
 * prefix, suffix and word. It colours each area green only at its maximum, shows the overall
 * percentage and saves that percentage back as a string. toexams picks which exam list to open
 * next from a flag in a separate "Register" store.
 */
package com.garrevex.english.language.nkrd.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

public class Ex_NKRD_2020_Report extends AppCompatActivity {
    /**
     * The score views show the summed points per area. The marks views show each area's fixed
     * maximum.
     */
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4;
    TextView area1, area2, area3, area4, area5, perc;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        btn = (Button)findViewById(R.id.button);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);

        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = (TextView) findViewById(R.id.percentage);

        // Only four areas are scored, so the fifth area label is hidden.
        area5.setVisibility(View.INVISIBLE);
        // These maximums must stay in step with the 7/5/5/5 comparisons below and with fullMark = 22.
        marks1.setText("7");marks2.setText("5");marks3.setText("5");marks4.setText("5");

        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int io, i1, i2, i3, i4, i5, i6, t1, t2, t3, t4, t5, u1, u2, u3, u4, u5, v1, v2, v3, v4, v5;

        // A missing key reads as 0, so a question never stored counts as no points toward its
        // area's sum.
        i1 = prefs.getInt("NKRD_2020_Gram1", 0);
        i2 = prefs.getInt("NKRD_2020_Gram2", 0);
        i3 = prefs.getInt("NKRD_2020_Gram3", 0);
        i4 = prefs.getInt("NKRD_2020_Gram4", 0);
        i5 = prefs.getInt("NKRD_2020_Gram5", 0);
        i6 = prefs.getInt("NKRD_2020_Gram6", 0);
        io = prefs.getInt("NKRD_2020_Gram7", 0);
        t1 = prefs.getInt("NKRD_2020_Prefix1", 0);
        t2 = prefs.getInt("NKRD_2020_Prefix2", 0);
        t3 = prefs.getInt("NKRD_2020_Prefix3", 0);
        t4 = prefs.getInt("NKRD_2020_Prefix4", 0);
        t5 = prefs.getInt("NKRD_2020_Prefix5", 0);
        u1 = prefs.getInt("NKRD_2020_Suffix1", 0);
        u2 = prefs.getInt("NKRD_2020_Suffix2", 0);
        u3 = prefs.getInt("NKRD_2020_Suffix3", 0);
        u4 = prefs.getInt("NKRD_2020_Suffix4", 0);
        u5 = prefs.getInt("NKRD_2020_Suffix5", 0);
        v1 = prefs.getInt("NKRD_2020_Word1", 0);
        v2 = prefs.getInt("NKRD_2020_Word2", 0);
        v3 = prefs.getInt("NKRD_2020_Word3", 0);
        v4 = prefs.getInt("NKRD_2020_Word4", 0);
        v5 = prefs.getInt("NKRD_2020_Word5", 0);

        int grm = i1 + i2 + i3 + i4 + i5 + i6 + io;
        int prf = t1 + t2 + t3 + t4 + t5;
        int sfx = u1 + u2 + u3 + u4 + u5;
        int vlt = v1 + v2 + v3 + v4 + v5;

        score1.setText(String.valueOf(grm));
        score2.setText(String.valueOf(prf));
        score3.setText(String.valueOf(sfx));
        score4.setText(String.valueOf(vlt));

            // Green needs an exact match with the maximum. For example, a grammar sum of 6 fails
            // this test and turns red below.
            if (grm == 7) {
                score1.setBackgroundColor(Color.GREEN);
            }
            if (prf == 5) {
                score2.setBackgroundColor(Color.GREEN);
            }
            if (sfx == 5) {
                score3.setBackgroundColor(Color.GREEN);
            }
            if (vlt == 5) {
                score4.setBackgroundColor(Color.GREEN);
            }

            // These tests are the exact complements of the ones above, so each score view ends
            // with exactly one colour.
            if (grm != 7) {
                score1.setBackgroundColor(Color.RED);
            }
            if (prf != 5) {
                score2.setBackgroundColor(Color.RED);
            }
            if (sfx != 5) {
                score3.setBackgroundColor(Color.RED);
            }
            if (vlt != 5) {
                score4.setBackgroundColor(Color.RED);
            }

        double fullMark, total, z;

        // The int sums are added first and then widened into the double, so no fraction is lost
        // before the division.
        total = grm + prf + sfx + vlt;
        // total number of questions: 7 + 5 + 5 + 5
        fullMark = 22;

        // total is a double, so the division is not integer division. For example, 17 / 22 * 100 =
        // 77.27, which rounds to 77. Because z is a double, the text reads "77.0 %".
        z = Math.round(total / fullMark * 100);
        perc.setText(z + " %");

        String s1;
        // The stored text has the same form as the shown value without the " %", for example
        // "77.0".
        s1 = String.valueOf(z);
        // This key is overwritten with the freshly computed value each time onCreate runs.
        editor.putString("NKRDLangEx2020", s1);
        editor.apply();
    }

    /**
     * Only the exact string "ok" under "reg_main" opens Mock2020. The "0.0" default for a missing
     * key, or any other value, opens Mock2020_Demo.
     */
    public void toexams(View view){
        // This registration flag lives in a different preferences file from the exam scores read
        // in onCreate.
        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String s10 = prefs.getString("reg_main", "0.0");
        if(s10.equals("ok")){
            startActivity(new Intent(this, Mock2020.class));
        }else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }
}
