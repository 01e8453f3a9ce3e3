/*
 * Reads the stored results of the chapter 3 exercises from the "OMF_exe" shared preferences and
 * shows a score for each section next to its maximum. Each score is painted green on full marks
 * and red otherwise. The overall percentage is shown and written back under "Ch_ex_3". Section 4
 * is hidden and reads no results. Every key that is missing counts as 0, so the report can open
 * before any exercise has been done.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_3_Report extends AppCompatActivity {

    TextView perc;
    /**
     * Each scoreN/marksN pair shows one section's earned and maximum marks; area4 holds the
     * section-4 row that onCreate hides.
     */
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        score4=findViewById(R.id.scor4);
        score5=findViewById(R.id.scor5);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        marks5=findViewById(R.id.marks5);
        area4=findViewById(R.id.area4);
        perc=findViewById(R.id.percentage);

        // The maxima 3, 11, 5 and 3 must match the number of keys summed for each section below,
        // and their total of 22 is the divisor of the percentage; marks4 is left as the layout
        // sets it.
        marks1.setText("3");
        marks2.setText("11");
        marks3.setText("5");
        marks5.setText("3");

        // Section 4 is hidden instead of scored, so score4 is never filled and no ex4 term appears
        // in the total.
        area4.setVisibility(View.INVISIBLE);
        SharedPreferences exe=getSharedPreferences("OMF_exe",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=exe.edit();
        // Each key holds 1 or 0 per question, written by that section's exercise activity; an
        // unanswered or never-opened exercise falls back to 0.
        int ch_3_sec1_1=exe.getInt("Ch3_Q1",0);
        int ch_3_sec1_2=exe.getInt("Ch3_Q2",0);
        int ch_3_sec1_3=exe.getInt("Ch3_Q3",0);

        int mc1=exe.getInt("Ch_3_MC_AN1",0);
        int mc2=exe.getInt("Ch_3_MC_AN2",0);
        int mc3=exe.getInt("Ch_3_MC_AN3",0);
        int mc4=exe.getInt("Ch_3_MC_AN4",0);
        int mc5=exe.getInt("Ch_3_MC_AN5",0);
        int mc6=exe.getInt("Ch_3_MC_AN6",0);
        int mc7=exe.getInt("Ch_3_MC_AN7",0);
        int mc8=exe.getInt("Ch_3_MC_AN8",0);
        int mc9=exe.getInt("Ch_3_MC_AN9",0);
        int mc10=exe.getInt("Ch_3_MC_AN10",0);
        int mc11=exe.getInt("Ch_3_MC_AN11",0);

        int _1=exe.getInt("Ch3_D1",0);
        int _2=exe.getInt("Ch3_D2",0);
        int _3=exe.getInt("Ch3_D3",0);
        int _4=exe.getInt("Ch3_D4",0);
        int _5=exe.getInt("Ch3_D5",0);

        int tf1=exe.getInt("Ch_3_TF_1",0);
        int tf2=exe.getInt("Ch_3_TF_2",0);
        int tf3=exe.getInt("Ch_3_TF_3",0);

        // Section 1 has 3 keys, section 2 has 11, section 3 has 5 and section 5 has 3, so each sum
        // ranges from 0 up to that section's maximum.
        int ex1=ch_3_sec1_1+ch_3_sec1_2+ch_3_sec1_3;
        int ex2=mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9+mc10+mc11;
        int ex3=_1+_2+_3+_4+_5;
        int ex5=tf1+tf2+tf3;

        score1.setText(String.valueOf(ex1));
        score2.setText(String.valueOf(ex2));
        score3.setText(String.valueOf(ex3));
        score5.setText(String.valueOf(ex5));

        // The equal and not-equal checks are complementary, so each shown score ends up with
        // exactly one colour: green only on full marks, red otherwise.
        if(ex1==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(ex2==11){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(ex3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(ex5==3){
            score5.setBackgroundColor(Color.GREEN);
        }
        if(ex1!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if(ex2!=11){
            score2.setBackgroundColor(Color.RED);
        }
        if(ex3!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if(ex5!=3){
            score5.setBackgroundColor(Color.RED);
        }

        // Example: 3 + 9 + 4 + 2 = 18; 18 / 22 × 100 = 81.8 rounds to 82. Math.round returns a
        // long that is widened back to double, so the text reads "82.0 %".
        double total=ex1+ex2+ex3+ex5;
        // percentage of the 22 available marks
        double percent=Math.round(total/22.0*100.0);
        perc.setText(String.valueOf(percent)+" %");
        // The percent is stored as text in the same "82.0" form, replacing any earlier value for
        // this chapter.
        editor.putString("Ch_ex_3",String.valueOf(percent));
        editor.apply();

    }

    public void toexams(View view) {
        startActivity(new Intent(this,OMF_exe.class));
    }
}
