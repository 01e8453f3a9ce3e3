/*
 * Builds the chapter score report from per-question results in the OMF_exe preferences: eleven
 * multiple-choice keys and nine true/false keys, each read with a default of 0 when missing. Each
 * section total is shown in green when it reaches its maximum and in red otherwise. The combined
 * total becomes a percentage out of 20, which is displayed and saved under Ch_ex_16 in the same
 * preferences.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_16_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area3,area4,perc;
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
        area1=findViewById(R.id.area1);
        area3=findViewById(R.id.area3);
        area4=findViewById(R.id.area4);
        perc=findViewById(R.id.percentage);

        // Maximum marks are shown only for the two sections in use: 11 multiple-choice and 9
        // true/false. The other rows are blank and their areas hidden.
        marks1.setText("");
        marks2.setText(""+11);
        marks3.setText("");
        marks5.setText(""+9);

        area1.setVisibility( View.INVISIBLE);
        area3.setVisibility( View.INVISIBLE);
        area4.setVisibility( View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int MC1 = sharedPreferences.getInt("Ch_16_MC_AN1",0);
        int MC2 = sharedPreferences.getInt("Ch_16_MC_AN2",0);
        int MC3 = sharedPreferences.getInt("Ch_16_MC_AN3",0);
        int MC4 = sharedPreferences.getInt("Ch_16_MC_AN4",0);
        int MC5 = sharedPreferences.getInt("Ch_16_MC_AN5",0);
        int MC6 = sharedPreferences.getInt("Ch_16_MC_AN6",0);
        int MC7 = sharedPreferences.getInt("Ch_16_MC_AN7",0);
        int MC8 = sharedPreferences.getInt("Ch_16_MC_AN8",0);
        int MC9 = sharedPreferences.getInt("Ch_16_MC_AN9",0);
        int MC10 = sharedPreferences.getInt("Ch_16_MC_AN10",0);
        int MC11 = sharedPreferences.getInt("Ch_16_MC_AN11",0);
        int TF_1 = sharedPreferences.getInt("Ch_16_TF_1",0);
        int TF_2 = sharedPreferences.getInt("Ch_16_TF_2",0);
        int TF_3 = sharedPreferences.getInt("Ch_16_TF_3",0);
        int TF_4 = sharedPreferences.getInt("Ch_16_TF_4",0);
        int TF_5 = sharedPreferences.getInt("Ch_16_TF_5",0);
        int TF_6 = sharedPreferences.getInt("Ch_16_TF_6",0);
        int TF_7 = sharedPreferences.getInt("Ch_16_TF_7",0);
        int TF_8 = sharedPreferences.getInt("Ch_16_TF_8",0);
        int TF_9 = sharedPreferences.getInt("Ch_16_TF_9",0);

        // Section totals; their maxima of 11 and 9 match the marks shown above and the green
        // checks below.
        int MC= MC1+MC2+MC3+MC4+MC5+MC6+MC7+MC8+MC9+MC10+MC11;
        int TF= TF_1+TF_2+TF_3+TF_4+TF_5+TF_6+TF_7+TF_8+TF_9;
        score2.setText(String.valueOf(MC));
        score5.setText(String.valueOf(TF));
        // The equal and not-equal checks exclude each other, so each score gets exactly one color.
        if (MC==11){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (TF==9){
            score5.setBackgroundColor(Color.GREEN);
        }
        if (MC!=11){
            score2.setBackgroundColor(Color.RED);
        }
        if (TF!=9){
            score5.setBackgroundColor(Color.RED);
        }
        // aTotal is a double, so the division below is not integer division.
        double aTotal=MC+TF;
        // Example: MC 8 plus TF 7 gives 15, and 15 / 20 × 100 = 75. Math.round returns 75 as a
        // long, widened to a double, so the text reads "75.0 %".
        double aPercentage = Math.round((aTotal / 20) * 100);
        perc.setText(String.valueOf(aPercentage)+" %");
        // The string is saved in the same form as displayed, for example "75.0" without the
        // percent sign.
        editor.putString("Ch_ex_16",String.valueOf(aPercentage));
        editor.apply();
    }

    public void toexams(View view) {
        Intent intent=new Intent(this, OMF_exe.class);
        startActivity(intent);
    }
}
