/*
 * Builds the chapter 22 score report from integers that other quiz screens stored in the
 * "ThingsCh" preferences. Five sections are summed and each is shown beside a fixed maximum,
 * painted green only at full marks and red otherwise. The overall percentage is computed against
 * 53 and written back to the same preferences as a string under Ch_ex_22.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_22_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,perc;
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
        perc=findViewById(R.id.percentage);
        // Fixed section maxima; they add up to 6+20+5+10+12 = 53, the divisor for the percentage
        // below.
        marks1.setText("6");
        marks2.setText("20");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");
        // Missing keys read as 0, so a section that has not been taken counts as zero marks.
        SharedPreferences s = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor e=s.edit();
        int Tex1,Tex2,Tex3;
        Tex1=s.getInt("Ch22_Q1",0);
        Tex2=s.getInt("Ch22_Q2",0);
        Tex3=s.getInt("Ch22_Q3",0);
        int MultiA1,MultiA2,MultiA3,MultiA4,MultiA5,MultiA6,MultiA7,MultiA8,MultiA9,MultiA10;
        MultiA1=s.getInt("Ch_22_MC_AN1",0);
        MultiA2=s.getInt("Ch_22_MC_AN2",0);
        MultiA3=s.getInt("Ch_22_MC_AN3",0);
        MultiA4=s.getInt("Ch_22_MC_AN4",0);
        MultiA5=s.getInt("Ch_22_MC_AN5",0);
        MultiA6=s.getInt("Ch_22_MC_AN6",0);
        MultiA7=s.getInt("Ch_22_MC_AN7",0);
        MultiA8=s.getInt("Ch_22_MC_AN8",0);
        MultiA9=s.getInt("Ch_22_MC_AN9",0);
        MultiA10=s.getInt("Ch_22_MC_AN10",0);
        int DialogueA1,DialogueA2,DialogueA3,DialogueA4,DialogueA5;
        DialogueA1=s.getInt("Ch22_D1",0);
        DialogueA2=s.getInt("Ch22_D2",0);
        DialogueA3=s.getInt("Ch22_D3",0);
        DialogueA4=s.getInt("Ch22_D4",0);
        DialogueA5=s.getInt("Ch22_D5",0);
        int V1,V2,V3,V4,V5,V6,V7,V8,V9,V10;
        V1=s.getInt("Ch22_Voc1",0);
        V2=s.getInt("Ch22_Voc2",0);
        V3=s.getInt("Ch22_Voc3",0);
        V4=s.getInt("Ch22_Voc4",0);
        V5=s.getInt("Ch22_Voc5",0);
        V6=s.getInt("Ch22_Voc6",0);
        V7=s.getInt("Ch22_Voc7",0);
        V8=s.getInt("Ch22_Voc8",0);
        V9=s.getInt("Ch22_Voc9",0);
        V10=s.getInt("Ch22_Voc10",0);
        int T1,T2,T3,T4,T5,T6;
        T1=s.getInt("Ch22_TF_1",0);
        T2=s.getInt("Ch22_TF_2",0);
        T3=s.getInt("Ch22_TF_3",0);
        T4=s.getInt("Ch22_TF_4",0);
        T5=s.getInt("Ch22_TF_5",0);
        T6=s.getInt("Ch22_TF_6",0);
        // Section one sums keys Ch22_Q1 to Ch22_Q3 and section two the ten multiple-choice keys;
        // the rest sum five dialogue, ten vocabulary and six true/false keys.
        int sum1=Tex1+Tex2+Tex3;
        int sum2=MultiA1+MultiA2+MultiA3+MultiA4+MultiA5+MultiA6+MultiA7+MultiA8+MultiA9+MultiA10;
        int sum3=DialogueA1+DialogueA2+DialogueA3+DialogueA4+DialogueA5;
        int sum4=V1+V2+V3+V4+V5+V6+V7+V8+V9+V10;
        int sum5=T1+T2+T3+T4+T5+T6;
        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));
        score4.setText(String.valueOf(sum4));
        score5.setText(String.valueOf(sum5));
        // A section is green only when its sum equals the maximum exactly; the != checks below
        // turn every other sum red, so each score ends with one of the two colours.
        if (sum1==6)
        {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sum2==20)
        {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sum3==5)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (sum4==10)
        {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (sum5==12)
        {
            score5.setBackgroundColor(Color.GREEN);
        }
        if (sum1!=6)
        {
            score1.setBackgroundColor(Color.RED);
        }
        if (sum2!=20)
        {
            score2.setBackgroundColor(Color.RED);
        }
        if (sum3!=5)
        {
            score3.setBackgroundColor(Color.RED);
        }
        if (sum4!=10)
        {
            score4.setBackgroundColor(Color.RED);
        }
        if (sum5!=12)
        {
            score5.setBackgroundColor(Color.RED);
        }
        // Sums are widened to double so the division is not integer division: 40 out of 53 gives
        // 75.47..., rounded to 75.0 and shown as "75.0 %".
        double tot=sum1+sum2+sum3+sum4+sum5;
        double divi=53;
        double result=(tot/divi)*100;
        double value =Math.round(result);
        perc.setText(String.valueOf(value)+" %");
        // The stored text is the same rounded value including its decimal part, e.g. "75.0".
        e.putString("Ch_ex_22",String.valueOf(value));

        e.apply();



    }
    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, ThingExe.class));
    }
}
