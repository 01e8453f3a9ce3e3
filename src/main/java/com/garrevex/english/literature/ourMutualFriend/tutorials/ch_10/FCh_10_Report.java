/*
 * Builds the chapter 10 results screen from per-question values stored in the "OMF_exe" shared
 * preferences. It sums those values into four section totals and shows each total, green for a
 * full score and red otherwise. It then shows the overall percentage and saves it back under
 * "Ch_ex_10" as a string. toexams leaves for the exercise list.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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

public class FCh_10_Report extends AppCompatActivity {
    /**
     * The score views show the earned totals, the marks views show the maximum for each section,
     * and perc shows the overall percentage.
     */
    TextView score1,score2,score3,score4,score5,perc;
    TextView marks1,marks2,marks3,marks4,marks5,area4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        score4 = (TextView)findViewById(R.id.scor4);
        score5 = (TextView)findViewById(R.id.scor5);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        marks4 = (TextView)findViewById(R.id.marks4);
        marks5 = (TextView)findViewById(R.id.marks5);
        area4 = (TextView)findViewById(R.id.area4);

        perc = (TextView)findViewById(R.id.percentage);


        // These maximums must match the full-score checks below and the divisor 29; section 4 gets
        // no maximum, and its area is hidden.
        marks1.setText("3");
        marks2.setText("15");
        marks3.setText("5");
        marks5.setText("6");
        area4.setVisibility(View.INVISIBLE);


        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // A key that was never written reads as the default 0, so an unanswered question counts
        // the same as a wrong one.
        int c10q1 = prefs.getInt("Ch10_Q1",0);
        int c10q2 = prefs.getInt("Ch10_Q2",0);
        int c10q3 = prefs.getInt("Ch10_Q3",0);
        int c10mq1 = prefs.getInt("Ch_10_MC_AN1",0);
        int c10mq2 = prefs.getInt("Ch_10_MC_AN2",0);
        int c10mq3 = prefs.getInt("Ch_10_MC_AN3",0);
        int c10mq4 = prefs.getInt("Ch_10_MC_AN4",0);
        int c10mq5 = prefs.getInt("Ch_10_MC_AN5",0);
        int c10mq6 = prefs.getInt("Ch_10_MC_AN6",0);
        int c10mq7 = prefs.getInt("Ch_10_MC_AN7",0);
        int c10mq8 = prefs.getInt("Ch_10_MC_AN8",0);
        int c10mq9 = prefs.getInt("Ch_10_MC_AN9",0);
        int c10mq10 = prefs.getInt("Ch_10_MC_AN10",0);
        int c10mq11 = prefs.getInt("Ch_10_MC_AN11",0);
        int c10mq12 = prefs.getInt("Ch_10_MC_AN12",0);
        int c10mq13 = prefs.getInt("Ch_10_MC_AN13",0);
        int c10mq14 = prefs.getInt("Ch_10_MC_AN14",0);
        int c10mq15 = prefs.getInt("Ch_10_MC_AN15",0);
        int c10df1 = prefs.getInt("Ch10_D1",0);
        int c10df2 = prefs.getInt("Ch10_D2",0);
        int c10df3 = prefs.getInt("Ch10_D3",0);
        int c10df4 = prefs.getInt("Ch10_D4",0);
        int c10df5 = prefs.getInt("Ch10_D5",0);
        int c10tf1 = prefs.getInt("Ch_10_TF_1",0);
        int c10tf2 = prefs.getInt("Ch_10_TF_2",0);
        int c10tf3 = prefs.getInt("Ch_10_TF_3",0);
        int c10tf4 = prefs.getInt("Ch_10_TF_4",0);
        int c10tf5 = prefs.getInt("Ch_10_TF_5",0);
        int c10tf6 = prefs.getInt("Ch_10_TF_6",0);



        // There is no fourth section total, so score4 keeps its layout text and adds nothing to
        // the percentage.
        final int score1Int = c10q1+c10q2+c10q3;
        final int score2Int = c10mq1+c10mq2+c10mq3+c10mq4+c10mq5+c10mq6+c10mq7+c10mq8+
                                c10mq9+c10mq10+c10mq11+c10mq12+c10mq13+c10mq14+c10mq15;
        final int score3Int = c10df1+c10df2+c10df3+c10df4+c10df5;
        final int score5Int = c10tf1+c10tf2+c10tf3+c10tf4+c10tf5+c10tf6;


        score1.setText(String.valueOf(score1Int));
        score2.setText(String.valueOf(score2Int));
        score3.setText(String.valueOf(score3Int));
        score5.setText(String.valueOf(score5Int));

        // The green checks and the red checks below are exact complements, so each of the four
        // totals ends up with exactly one of the two colors.
        if (score1Int == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (score2Int == 15){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (score3Int == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (score5Int == 6){
            score5.setBackgroundColor(Color.GREEN);
        }

        if (score1Int != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (score2Int != 15) {
            score2.setBackgroundColor(Color.RED);
        }
        if (score3Int != 5) {
            score3.setBackgroundColor(Color.RED);
        }
        if (score5Int != 6) {
            score5.setBackgroundColor(Color.RED);
        }

        // 29 is the total of all attainable marks (3 + 15 + 5 + 6)
        double avg = score1Int+score2Int+score3Int+score5Int;
        // Example: totals 3, 12, 5 and 4 give 24; 24 / 29 * 100 = 82.76, which rounds to 83 and
        // displays as "83.0 %" because Math.round's long result is stored in a double.
        avg = (avg / 29) * 100;
        final double out = Math.round(avg);
        perc.setText(String.valueOf(out)+" %");

        // The stored string is the displayed text without " %"; apply writes to disk
        // asynchronously.
        edit.putString("Ch_ex_10", String.valueOf(out));
        edit.apply();




    }

    /**
     * Opens the exercise list; nothing here finishes this activity, so it stays on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));

    }
}
