/*
 * Builds the chapter 7 results screen from exercise scores kept in the "OMF_exe" preferences and
 * saves the overall percentage back into them. It reads five multiple-choice keys (Ch_7_MC_AN5 is
 * written by FCh_7_Mc_5) and five Ch7_D keys. A key that is absent counts as 0, so an exercise
 * that was never completed scores nothing. The two totals are shown with pass colours, and their
 * share of 10 becomes the percentage.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_7_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,
            marks1,marks2,marks3,marks4,marks5,perc,area1,area4,area5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);
        marks5 = (TextView) findViewById(R.id.marks5);
        area4= (TextView) findViewById(R.id.area4);
        perc = (TextView) findViewById(R.id.percentage);
        area1= (TextView) findViewById(R.id.area1);
        area5= (TextView) findViewById(R.id.area5);

        // Hides the rows this report does not fill and sets the maximum for each of the two shown
        // rows to 5.
        marks1.setVisibility(View.INVISIBLE);
        marks5.setVisibility(View.INVISIBLE);
        area1.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);
        marks2.setText("5");
        marks3.setText("5");
        area4.setVisibility(View.INVISIBLE);


        SharedPreferences FD_exe = getSharedPreferences("OMF_exe", Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = FD_exe.edit();

        int score_MC_1 = FD_exe.getInt("Ch_7_MC_AN1",0);
        int score_MC_2= FD_exe.getInt("Ch_7_MC_AN2",0);
        int score_MC_3= FD_exe.getInt("Ch_7_MC_AN3",0);
        int score_MC_4= FD_exe.getInt("Ch_7_MC_AN4",0);
        int score_MC_5= FD_exe.getInt("Ch_7_MC_AN5",0);
        int score_W_1 = FD_exe.getInt("Ch7_D1",0);
        int score_W_2= FD_exe.getInt("Ch7_D2",0);
        int score_W_3= FD_exe.getInt("Ch7_D3",0);
        int score_W_4= FD_exe.getInt("Ch7_D4",0);
        int score_W_5= FD_exe.getInt("Ch7_D5",0);

        int score_MC= score_MC_1 +score_MC_2 +score_MC_3 +score_MC_4 +score_MC_5;
        int score_W= score_W_1 +score_W_2 +score_W_3 +score_W_4 +score_W_5;
        score2.setText(String.valueOf(score_MC));
        score3.setText(String.valueOf(score_W));
        // Green only for a full 5; each pair of checks covers both outcomes, so every total ends
        // up either green or red.
        if(score_MC == 5){ score2.setBackgroundColor(Color.GREEN);}
        if(score_W == 5){ score3.setBackgroundColor(Color.GREEN);}
        if(score_MC != 5){ score2.setBackgroundColor(Color.RED);}
        if(score_W != 5){ score3.setBackgroundColor(Color.RED);}

        // Math.round returns a long, which is widened to double; for example, 4 + 3 gives
        // 7/10.0*100 = 70, shown as "70.0 %".
        double percentage=Math.round((score_MC+score_W)/10.0*100);
        perc.setText(String.valueOf(percentage)+" %");
        // Stores the same text, such as "70.0", under Ch_ex_7 in the same preferences file.
        ed.putString("Ch_ex_7", String.valueOf(percentage));
        ed.apply();

    }

    /**
     * Returns to the OMF_exe screen.
     */
    public void toexams(View v){
        startActivity(new Intent(FCh_7_Report.this, OMF_exe.class));

    }
}
