/*
 * Builds the chapter 19 score report from per-question results that earlier quiz screens stored in
 * the "OMF_exe" preferences. onCreate reads each stored 0/1 value, sums them into three sections
 * (two, eleven and six points) and shows each sum beside its maximum, green for full marks and red
 * otherwise. It then turns the combined total into a rounded percentage of 19, displays it and
 * saves it back to the same preferences under "Ch_ex_19". toexams returns to the OMF_exe activity.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_19_Report extends AppCompatActivity {
    /**
     * Per-section earned points; only score1, score2 and score5 are filled, since sections three
     * and four are hidden.
     */
    TextView score1,score2,score3,score4,score5;
    TextView perc;
    /**
     * Per-section maximum points, written as fixed text in onCreate.
     */
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area3,area4;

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

        area3 = (TextView)findViewById(R.id.area3);
        area4 = (TextView)findViewById(R.id.area4);
        perc = (TextView)findViewById(R.id.percentage);

            // The maxima 2, 11 and 6 match the full-mark tests below and add up to the divisor 19
            // used for the percentage.
            marks1.setText("2");
            marks2.setText("11");
            marks3.setText("");
            marks5.setText("6");
            area3.setVisibility(View.INVISIBLE);
            area4.setVisibility(View.INVISIBLE);
            SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Each key defaults to 0 when absent, so a question never answered or never reached
            // counts as no point.
            int num1 = sharedPreferences.getInt("Ch19_Q1",0);
            int num2 = sharedPreferences.getInt("Ch19_Q2",0);
            int mc1 = sharedPreferences.getInt("Ch_19_MC_AN1",0);
            int mc2 = sharedPreferences.getInt("Ch_19_MC_AN2",0);
            int mc3 = sharedPreferences.getInt("Ch_19_MC_AN3",0);
            int mc4 = sharedPreferences.getInt("Ch_19_MC_AN4",0);
            int mc5 = sharedPreferences.getInt("Ch_19_MC_AN5",0);
            int mc6 = sharedPreferences.getInt("Ch_19_MC_AN6",0);
            int mc7 = sharedPreferences.getInt("Ch_19_MC_AN7",0);
            int mc8 = sharedPreferences.getInt("Ch_19_MC_AN8",0);
            int mc9 = sharedPreferences.getInt("Ch_19_MC_AN9",0);
            int mc10 = sharedPreferences.getInt("Ch_19_MC_AN10",0);
            int mc11 = sharedPreferences.getInt("Ch_19_MC_AN11",0);
            int trf1 = sharedPreferences.getInt("Ch_19_TF_1",0);
            int trf2 = sharedPreferences.getInt("Ch_19_TF_2",0);
            int trf3 = sharedPreferences.getInt("Ch_19_TF_3",0);
            int trf4 = sharedPreferences.getInt("Ch_19_TF_4",0);
            int trf5 = sharedPreferences.getInt("Ch_19_TF_5",0);
            int trf6 = sharedPreferences.getInt("Ch_19_TF_6",0);

            int one = num1 + num2;
            int two= mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9+mc10+mc11;
            int five = trf1+trf2+trf3+trf4+trf5+trf6;
            score1.setText(String.valueOf(one));
            score2.setText(String.valueOf(two));
            score5.setText(String.valueOf(five));

            // Together with the three not-equal tests below, every section view gets exactly one
            // colour: green only at its maximum, red for any other sum.
            if (one==2){
                score1.setBackgroundColor(Color.GREEN);
            }
            if (two==11){
                score2.setBackgroundColor(Color.GREEN);
            }
            if (five==6){
                score5.setBackgroundColor(Color.GREEN);
            }
            if (one!=2){
                score1.setBackgroundColor(Color.RED);
            }
            if (two!=11){
                score2.setBackgroundColor(Color.RED);
            }
            if (five!=6){
                score5.setBackgroundColor(Color.RED);
            }

            // 19 marks in total across all sections
            double total = one+two+five;
            // Math.round returns a long, which is widened back to double, so the text always ends
            // in ".0"; for example a total of 16 gives 16/19*100 = 84.21, rounded to 84, shown as
            // "84.0 %".
            double percenteg = Math.round((total/19)*100);
            perc.setText(String.valueOf(percenteg)+" %");
            // Stored as a string rather than a number; apply writes it asynchronously, so the call
            // returns before the value reaches disk.
            editor.putString("Ch_ex_19",String.valueOf(percenteg));
            editor.apply();

    }
    /**
     * Opens a fresh OMF_exe screen on top of this one; the View argument is the clicked view and
     * is not used.
     */
    public void toexams(View view) {
        Intent v = new Intent(this,OMF_exe.class);
        startActivity(v);
    }
}
