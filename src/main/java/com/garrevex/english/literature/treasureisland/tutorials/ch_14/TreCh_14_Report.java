/*
 * Builds the chapter 14 score report from the "TreasCh" preferences. It adds up three groups of
 * stored marks: four question keys out of 8, twenty multiple-choice keys out of 40 and twelve
 * true/false keys out of 24. Each group is shown against its maximum. The combined total, as a
 * rounded percentage of 72, is shown and saved under "TreExeCh14". Any key that was never written
 * counts as 0, so unanswered parts simply lower the totals.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

public class TreCh_14_Report extends AppCompatActivity {
    Button btn;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView score1, score2,score3;
    TextView perc,area3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        btn=findViewById(R.id.button);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        area3=findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc=findViewById(R.id.percentage);
        // These are the fixed maximum marks for the three groups; they add up to 72, the divisor
        // used for the percentage below.
        marks1.setText("8");
        marks2.setText("40");
        marks3.setText("24");
        SharedPreferences prefs = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor edit = prefs.edit();

        int a1=prefs.getInt("Ch_14_Q1",0);
        int a2=prefs.getInt("Ch_14_Q2",0);
        int a3=prefs.getInt("Ch_14_Q3",0);
        int a4=prefs.getInt("Ch_14_Q4",0);
        int b1=prefs.getInt("Ch14_MUCH_1",0);
        int b2=prefs.getInt("Ch14_MUCH_2",0);
        int b3=prefs.getInt("Ch14_MUCH_3",0);
        int b4=prefs.getInt("Ch14_MUCH_4",0);
        int b5=prefs.getInt("Ch14_MUCH_5",0);
        int b6=prefs.getInt("Ch14_MUCH_6",0);
        int b7=prefs.getInt("Ch14_MUCH_7",0);
        int b8=prefs.getInt("Ch14_MUCH_8",0);
        int b9=prefs.getInt("Ch14_MUCH_9",0);
        int b10=prefs.getInt("Ch14_MUCH_10",0);
        int b11=prefs.getInt("Ch14_MUCH_11",0);
        int b12=prefs.getInt("Ch14_MUCH_12",0);
        int b13=prefs.getInt("Ch14_MUCH_13",0);
        int b14=prefs.getInt("Ch14_MUCH_14",0);
        int b15=prefs.getInt("Ch14_MUCH_15",0);
        int b16=prefs.getInt("Ch14_MUCH_16",0);
        int b17=prefs.getInt("Ch14_MUCH_17",0);
        int b18=prefs.getInt("Ch14_MUCH_18",0);
        int b19=prefs.getInt("Ch14_MUCH_19",0);
        int b20=prefs.getInt("Ch14_MUCH_20",0);
        int c1=prefs.getInt("Ch_14_TF_1",0);
        int c2=prefs.getInt("Ch_14_TF_2",0);
        int c3=prefs.getInt("Ch_14_TF_3",0);
        int c4=prefs.getInt("Ch_14_TF_4",0);
        int c5=prefs.getInt("Ch_14_TF_5",0);
        int c6=prefs.getInt("Ch_14_TF_6",0);
        int c7=prefs.getInt("Ch_14_TF_7",0);
        int c8=prefs.getInt("Ch_14_TF_8",0);
        int c9=prefs.getInt("Ch_14_TF_9",0);
        int c10=prefs.getInt("Ch_14_TF_10",0);
        int c11=prefs.getInt("Ch_14_TF_11",0);
        int c12=prefs.getInt("Ch_14_TF_12",0);
        // d1 includes "Ch_14_Q4", the mark written by TreCh_14_Ques_2.
        int d1=a1+a2+a3+a4;
        int d2=b1+b2+b3+b4+b5+b6+b7+b8+b9+b10+b11+b12+b13+b14+b15+b16+b17+b18+b19+b20;
        int d3=c1+c2+c3+c4+c5+c6+c7+c8+c9+c10+c11+c12;

        score1.setText(String.valueOf(d1));

        score2.setText(String.valueOf(d2));

        score3.setText(String.valueOf(d3));

        // The checks come in matching pairs, so each score ends up green only when it equals its
        // group maximum and red otherwise.
        if(d1==8){
            score1.setBackgroundColor(Color.GREEN);
        }if(d2==40){
            score2.setBackgroundColor(Color.GREEN);
        }if(d3==24){
            score3.setBackgroundColor(Color.GREEN);
        }if(d1!=8){
            score1.setBackgroundColor(Color.RED);
        }if(d2!=40){
            score2.setBackgroundColor(Color.RED);
        }if(d3!=24){
            score3.setBackgroundColor(Color.RED);
        }
        // Holding the total in a double keeps the division from being integer division.
        double e=d1+d2+d3;
        double sum=(  e/ 72.0) * 100.0;
        // Math.round returns a whole number, but it is stored as a double, so the text reads like
        // "75.0 %". Example: marks of 6, 30 and 18 give 54, and 54 / 72 × 100 = 75.0.
        double percentage=Math.round(sum);
        perc.setText(String.valueOf(percentage)+" %");
        edit.putString("TreExeCh14", String.valueOf(percentage));
        edit.apply();
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
}
