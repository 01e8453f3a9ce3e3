/*
 * Shows the chapter 10 score report. It reads per-question points from the "ThingsCh" preferences
 * and sums them into five sections. Each section is shown next to a fixed maximum and coloured
 * green at full marks or red otherwise. The overall percentage is displayed and also saved back
 * under Ch_ex_10.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_10_Report extends AppCompatActivity {
    TextView perc;
    /**
     * The scoreN views show the points achieved in each section, and the marksN views show that
     * section's maximum.
     */
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5;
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


        // These are the fixed maxima per section; 6+14+5+15+12 = 52, the denominator used for the
        // percentage below.
        marks1.setText("6");
        marks2.setText("14");
        marks3.setText("5");
        marks4.setText("15");
        marks5.setText("12");



        SharedPreferences prf=getSharedPreferences("ThingsCh",MODE_PRIVATE);

        final SharedPreferences.Editor edit=prf.edit();






        // A key that was never written reads as 0, so an unattempted section counts as zero
        // points.
        int q1=prf.getInt("Ch10_Q1",0);
        int q2=prf.getInt("Ch10_Q2",0);
        int q3=prf.getInt("Ch10_Q3",0);

        int mc1=prf.getInt("Ch_10_MC_AN1",0);
        int mc2=prf.getInt("Ch_10_MC_AN2",0);
        int mc3=prf.getInt("Ch_10_MC_AN3",0);
        int mc4=prf.getInt("Ch_10_MC_AN4",0);
        int mc5=prf.getInt("Ch_10_MC_AN5",0);
        int mc6=prf.getInt("Ch_10_MC_AN6",0);
        int mc7=prf.getInt("Ch_10_MC_AN7",0);

        int d1=prf.getInt("Ch10_D1",0);
        int d2=prf.getInt("Ch10_D2",0);
        int d3=prf.getInt("Ch10_D3",0);
        int d4=prf.getInt("Ch10_D4",0);
        int d5=prf.getInt("Ch10_D5",0);

        int voc1=prf.getInt("Ch10_Voc1",0);
        int voc2=prf.getInt("Ch10_Voc2",0);
        int voc3=prf.getInt("Ch10_Voc3",0);
        int voc4=prf.getInt("Ch10_Voc4",0);
        int voc5=prf.getInt("Ch10_Voc5",0);
        int voc6=prf.getInt("Ch10_Voc6",0);
        int voc7=prf.getInt("Ch10_Voc7",0);
        int voc8=prf.getInt("Ch10_Voc8",0);
        int voc9=prf.getInt("Ch10_Voc9",0);
        int voc10=prf.getInt("Ch10_Voc10",0);
        int voc11=prf.getInt("Ch10_Voc11",0);
        int voc12=prf.getInt("Ch10_Voc12",0);
        int voc13=prf.getInt("Ch10_Voc13",0);
        int voc14=prf.getInt("Ch10_Voc14",0);
        int voc15=prf.getInt("Ch10_Voc15",0);

        int tf1=prf.getInt("Ch10_TF_1",0);
        int tf2=prf.getInt("Ch10_TF_2",0);
        int tf3=prf.getInt("Ch10_TF_3",0);
        int tf4=prf.getInt("Ch10_TF_4",0);
        int tf5=prf.getInt("Ch10_TF_5",0);
        int tf6=prf.getInt("Ch10_TF_6",0);



        // Sections in order: three questions, seven multiple-choice, five D items, fifteen
        // vocabulary and six true/false keys.
        int sum1=q1+q2+q3;
        int sum2=mc1+mc2+mc3+mc4+mc5+mc6+mc7;
        int sum3=d1+d2+d3+d4+d5;
        int sum4=voc1+voc2+voc3+voc4+voc5+voc6+voc7+voc8+voc9+voc10+voc11+voc12+voc13+voc14+voc15;
        int sum5=tf1+tf2+tf3+tf4+tf5+tf6;


        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));
        score4.setText(String.valueOf(sum4));
        score5.setText(String.valueOf(sum5));


        // Each section is compared with the same maximum shown beside it; the paired == and !=
        // tests give every score exactly one colour.
        if (sum1==6)
            score1.setBackgroundColor(Color.GREEN);
        if (sum2==14)
            score2.setBackgroundColor(Color.GREEN);
        if (sum3==5)
            score3.setBackgroundColor(Color.GREEN);
        if (sum4==15)
            score4.setBackgroundColor(Color.GREEN);
        if (sum5==12)
            score5.setBackgroundColor(Color.GREEN);

        if (sum1!=6)
            score1.setBackgroundColor(Color.RED);
        if (sum2!=14)
            score2.setBackgroundColor(Color.RED);
        if (sum3!=5)
            score3.setBackgroundColor(Color.RED);
        if (sum4!=15)
            score4.setBackgroundColor(Color.RED);
        if (sum5!=12)
            score5.setBackgroundColor(Color.RED);


        // sum is a double, so the division is floating point. For example, 39 points gives
        // 39/52*100 = 75.0; Math.round returns 75, which widens back to double and prints as "75.0
        // %".
        double sum=sum1+sum2+sum3+sum4+sum5;
        double percentage=Math.round(sum/52*100);

        perc.setText(String.valueOf(percentage)+" %");

        // The percentage is stored as text, for example "75.0", under Ch_ex_10, for other screens
        // that read this preferences file.
        edit.putString("Ch_ex_10",String.valueOf(percentage));
        edit.apply();


    }

    /**
     * Returns to the ThingExe screen.
     */
    public void toexams(View view) {
        Intent intexam=new Intent(this, ThingExe.class);
        startActivity(intexam);
    }
}
