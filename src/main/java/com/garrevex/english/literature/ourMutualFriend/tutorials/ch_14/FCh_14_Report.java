/*
 * Builds the chapter 14 exercise report from scores kept in the "OMF_exe" shared preferences.
 * onCreate sums eight multiple-choice keys and six true/false keys. It shows each sum with a green
 * or red background and turns the combined total into a percentage of 14. It then writes that
 * percentage back under "Ch_ex_14", and toexams opens the OMF_exe screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_Report extends AppCompatActivity
{
    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView area3;
    TextView area4;
    TextView perc;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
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
        area3=findViewById(R.id.area3);
        area4=findViewById(R.id.area4);
        perc=findViewById(R.id.percentage);
        // The marks views get fixed text here, not stored values; the 8 and 6 match the
        // full-section thresholds tested below.
        marks1.setText("");
        marks2.setText("8");
        marks3.setText("");
        marks5.setText("6");
        area3.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);


        final SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // A missing key reads as 0, so a section not yet attempted adds nothing and the report
        // still shows a number.
        int mcAN1 = preferences.getInt("Ch_14_MC_AN1", 0);
        int mcAN2 = preferences.getInt("Ch_14_MC_AN2", 0);
        int mcAN3 = preferences.getInt("Ch_14_MC_AN3", 0);
        int mcAN4 = preferences.getInt("Ch_14_MC_AN4", 0);
        int mcAN5 = preferences.getInt("Ch_14_MC_AN5", 0);
        int mcAN6 = preferences.getInt("Ch_14_MC_AN6", 0);
        int mcAN7 = preferences.getInt("Ch_14_MC_AN7", 0);
        int mcAN8 = preferences.getInt("Ch_14_MC_AN8", 0);

        int tfAN1 = preferences.getInt("Ch_14_TF_1", 0);
        int tfAN2 = preferences.getInt("Ch_14_TF_2", 0);
        int tfAN3 = preferences.getInt("Ch_14_TF_3", 0);
        int tfAN4 = preferences.getInt("Ch_14_TF_4", 0);
        int tfAN5 = preferences.getInt("Ch_14_TF_5", 0);
        int tfAN6 = preferences.getInt("Ch_14_TF_6", 0);


        int multiply = mcAN1 + mcAN2 + mcAN3 + mcAN4 + mcAN5 + mcAN6 + mcAN7 + mcAN8;
        int tf = tfAN1 + tfAN2 + tfAN3 + tfAN4 + tfAN5 + tfAN6;

        score2.setText(String.valueOf(multiply));
        score5.setText(String.valueOf(tf));

        // Green only for a full section; any other sum, including 0 when nothing is stored, gets
        // red from the complementary checks below.
        if(multiply==8)
            score2.setBackgroundColor(Color.GREEN);
        if(tf==6)
            score5.setBackgroundColor(Color.GREEN);
        if(multiply!=8)
            score2.setBackgroundColor(Color.RED);
        if(tf!=6)
            score5.setBackgroundColor(Color.RED);
        // total is a double, so total/14 is not integer division; 14 is 8 + 6. Example: 6 and 5
        // give 11/14*100 = 78.57, which rounds to 79 and displays as "79.0 %" because Math.round's
        // long is widened back to double.
        double total = multiply+tf;
        double percentage = Math.round( ((total/14)*100));
        perc.setText(String.valueOf(percentage) + " %");

        // The stored text is the same "79.0" form as displayed, without the percent sign.
        editor.putString("Ch_ex_14", String.valueOf(percentage)).apply();


    }

    /**
     * Public with a View parameter, the signature Android needs for a layout onClick handler.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(this,OMF_exe.class));
    }
}
