/*
 * Shows the chapter 8 score report from the "OMF_exe" preferences: three short-answer results, ten
 * multiple-choice results and six true/false results are each read as 0 or 1 and summed per
 * section. Each section's sum is shown beside its maximum, in green for full marks and red
 * otherwise. The combined percentage over all 19 marks is displayed and saved back under
 * "Ch_ex_8".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_8_Report extends AppCompatActivity {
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
        area3=findViewById(R.id.area3);
        perc=findViewById(R.id.percentage);

        // These maximums match the key counts read below: 3 short-answer, 10 multiple-choice and 6
        // true/false.
        marks1.setText("3");
        marks2.setText("10");
        marks5.setText("6");

        // This chapter has no parts 3 and 4
        area3.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        marks3.setVisibility(View.INVISIBLE);

        SharedPreferences pref= getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor edit=pref.edit();
        //Short answer Question tab marks details
        int one= pref.getInt("Ch8_Q1", 0);
        int two= pref.getInt("Ch8_Q2", 0);
        int three= pref.getInt("Ch8_Q3", 0);

        //multiple_choice question tab marks details
        int mc1=pref.getInt("Ch_8_MC_AN1",0);
        int mc2=pref.getInt("Ch_8_MC_AN2",0);
        int mc3=pref.getInt("Ch_8_MC_AN3",0);
        int mc4=pref.getInt("Ch_8_MC_AN4",0);
        int mc5=pref.getInt("Ch_8_MC_AN5",0);
        int mc6=pref.getInt("Ch_8_MC_AN6",0);
        int mc7=pref.getInt("Ch_8_MC_AN7",0);
        int mc8=pref.getInt("Ch_8_MC_AN8",0);
        int mc9=pref.getInt("Ch_8_MC_AN9",0);
        int mc10=pref.getInt("Ch_8_MC_AN10",0);


        //true/False question marks details
        int tf1=pref.getInt("Ch_8_TF_1",0);
        int tf2=pref.getInt("Ch_8_TF_2",0);
        int tf3=pref.getInt("Ch_8_TF_3",0);
        int tf4=pref.getInt("Ch_8_TF_4",0);
        int tf5=pref.getInt("Ch_8_TF_5",0);
        int tf6=pref.getInt("Ch_8_TF_6",0);

        // Each section sum is a plain count of stored 1s, so it ranges from 0 to that section's
        // maximum.
        int sum1 = one+two+three;
        int sum2=mc1+mc2+mc3+mc4+mc5+mc6+mc7+mc8+mc9+mc10;
        int sum3=tf1+tf2+tf3+tf4+tf5+tf6;

        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score5.setText(String.valueOf(sum3));

        // The equal and not-equal tests together give each score exactly one colour.
        if(sum1==3)
        {
            score1.setBackgroundColor(Color.GREEN);
        }
        if(sum2==10)
        {
            score2.setBackgroundColor(Color.GREEN);
        }

        if(sum3==6)
        {
            score5.setBackgroundColor(Color.GREEN);
        }
        if(sum1!=3) {
            score1.setBackgroundColor(Color.RED);
        }
        if(sum2!=10) {
            score2.setBackgroundColor(Color.RED);
        }

        if(sum3!=6) {
            score5.setBackgroundColor(Color.RED);
        }
        // For example, sums 2, 7 and 5 give 14/19 ≈ 0.7368, which scales to 73.68 and rounds to
        // 74; because the result is a double it shows as "74.0 %".
        double finalMark=Math.round(((double) (sum1+sum2+sum3)/19)*100);//Here 19 is the total of all the parts (3+10+6)
        perc.setText(finalMark +" %");
        // The percentage is stored as text, so "74.0" is what any reader of "Ch_ex_8" receives.
        edit.putString("Ch_ex_8",String.valueOf(finalMark));
        edit.apply();
    }

    public void toexams(View view) {
        startActivity(new Intent(FCh_8_Report.this, OMF_exe.class));
    }
}
