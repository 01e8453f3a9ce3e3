/*
 * Shows the chapter 23 report. Stored scores are read from the "ThingsCh" preferences and summed
 * into five section totals. Each total is shown against a fixed maximum and coloured green on full
 * marks and red otherwise. An overall percentage out of 38 is displayed and saved back under
 * "Ch_ex_23".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_23_Report extends AppCompatActivity
{
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5,perc;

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
        perc=findViewById(R.id.percentage);
        // The fixed maxima 6 + 14 + 5 + 5 + 8 add up to 38, the denominator of the percentage
        // below.
        marks1.setText("6");
        marks2.setText("14");
        marks3.setText("5");
        marks4.setText("5");
        marks5.setText("8");
        // Any key never written defaults to 0, so an unattempted section counts as zero.
        SharedPreferences mPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPref.edit();
        int s1=mPref.getInt("Ch23_Q1",0);
        int s2=mPref.getInt("Ch23_Q2",0);
        int s3=mPref.getInt("Ch23_Q3",0);
        int s4=mPref.getInt("Ch_23_MC_AN1",0);
        int s5=mPref.getInt("Ch_23_MC_AN2",0);
        int s6=mPref.getInt("Ch_23_MC_AN3",0);
        int s7=mPref.getInt("Ch_23_MC_AN4",0);
        int s8=mPref.getInt("Ch_23_MC_AN5",0);
        int s9=mPref.getInt("Ch_23_MC_AN6",0);
        int s10=mPref.getInt("Ch_23_MC_AN7",0);
        int s11=mPref.getInt("Ch23_D1",0);
        int s12=mPref.getInt("Ch23_D2",0);
        int s13=mPref.getInt("Ch23_D3",0);
        int s14=mPref.getInt("Ch23_D4",0);
        int s15=mPref.getInt("Ch23_D5",0);
        int s16=mPref.getInt("Ch23_Voc1",0);
        int s17=mPref.getInt("Ch23_Voc2",0);
        int s18=mPref.getInt("Ch23_Voc3",0);
        int s19=mPref.getInt("Ch23_Voc4",0);
        int s20=mPref.getInt("Ch23_Voc5",0);
        int s21=mPref.getInt("Ch23_TF_1",0);
        int s22=mPref.getInt("Ch23_TF_2",0);
        int s23=mPref.getInt("Ch23_TF_3",0);
        int s24=mPref.getInt("Ch23_TF_4",0);
        // Groups the values into five sections: three questions, seven multiple-choice answers,
        // five D items, five vocabulary items and four true/false items.
        int sum1=s1+s2+s3;
        int sum2=s4+s5+s6+s7+s8+s9+s10;
        int sum3=s11+s12+s13+s14+s15;
        int sum4=s16+s17+s18+s19+s20;
        int sum5=s21+s22+s23+s24;
        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));
        score4.setText(String.valueOf(sum4));
        score5.setText(String.valueOf(sum5));
        // The equal and not-equal checks are complementary, so each score ends with exactly one
        // colour.
        if(sum1==6)
            score1.setBackgroundColor(Color.GREEN);
        if(sum2==14)
            score2.setBackgroundColor(Color.GREEN);
        if(sum3==5)
            score3.setBackgroundColor(Color.GREEN);
        if(sum4==5)
            score4.setBackgroundColor(Color.GREEN);
        if(sum5==8)
            score5.setBackgroundColor(Color.GREEN);
        if(sum1!=6)
            score1.setBackgroundColor(Color.RED);
        if(sum2!=14)
            score2.setBackgroundColor(Color.RED);
        if(sum3!=5)
            score3.setBackgroundColor(Color.RED);
        if(sum4!=5)
            score4.setBackgroundColor(Color.RED);
        if(sum5!=8)
            score5.setBackgroundColor(Color.RED);
        // Math.round yields a whole number stored as a double, so the text ends in ".0". Example:
        // a total of 25 gives 25/38*100 = 65.79, rounded to 66 and shown as "66.0 %".
        double percentage=Math.round((double)(sum1+sum2+sum3+sum4+sum5)/38*100);
        perc.setText(String.valueOf(percentage)+" %");
        // Saved as text such as "66.0"; apply() writes it asynchronously.
        edit.putString("Ch_ex_23", String.valueOf(percentage));
        edit.apply();
    }
    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(Ch_23_Report.this, ThingExe.class);
        startActivity(intent);
    }
}
