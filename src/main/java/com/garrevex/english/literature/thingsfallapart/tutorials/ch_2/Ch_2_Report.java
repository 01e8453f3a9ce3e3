/*
 * Builds the chapter 2 results screen from points the quiz screens saved in the "ThingsCh"
 * preferences. onCreate sums five sections: six Ch2_Q keys, fourteen multiple-choice keys, five
 * Ch2_D keys, ten vocabulary keys and six true/false keys. It shows each total beside a fixed
 * maximum, colours it green at full marks and red otherwise, and shows an overall percentage that
 * it also stores under Ch_ex_2. Keys Ch2_Q4 to Ch2_Q6 are the ones Ch_2_Qus_2 writes.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_2_Report extends AppCompatActivity {


    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);

        perc = findViewById(R.id.percentage);

        // Fixed section maxima shown beside the scores; 12 + 28 + 5 + 10 + 12 = 67, the divisor
        // used for the percentage below.
        marks1.setText("12");
        marks2.setText("28");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");

            //Retrieve  the values
            SharedPreferences mPrefs = getSharedPreferences("ThingsCh",0);
            SharedPreferences.Editor mEditor = mPrefs.edit();

        // Keys never written read as 0, so unattempted parts count as no points.
        int Q4 = mPrefs.getInt("Ch2_Q1",0);
        int Q5 = mPrefs.getInt("Ch2_Q2",0);
        int Q6 = mPrefs.getInt("Ch2_Q3",0);
        int Q7 = mPrefs.getInt("Ch2_Q4",0);
        int Q8 = mPrefs.getInt("Ch2_Q5",0);
        int Q9 = mPrefs.getInt("Ch2_Q6",0);
        int MC1 = mPrefs.getInt("Ch_2_MC_AN1",0);
        int MC2 = mPrefs.getInt("Ch_2_MC_AN2",0);
        int MC3 = mPrefs.getInt("Ch_2_MC_AN3",0);
        int MC4 = mPrefs.getInt("Ch_2_MC_AN4",0);
        int MC5 = mPrefs.getInt("Ch_2_MC_AN5",0);
        int MC6 = mPrefs.getInt("Ch_2_MC_AN6",0);
        int MC7 = mPrefs.getInt("Ch_2_MC_AN7",0);
        int MC8 = mPrefs.getInt("Ch_2_MC_AN8",0);
        int MC9 = mPrefs.getInt("Ch_2_MC_AN9",0);
        int MC10 = mPrefs.getInt("Ch_2_MC_AN10",0);
        int MC11 = mPrefs.getInt("Ch_2_MC_AN11",0);
        int MC12 = mPrefs.getInt("Ch_2_MC_AN12",0);
        int MC13 = mPrefs.getInt("Ch_2_MC_AN13",0);
        int MC14 = mPrefs.getInt("Ch_2_MC_AN14",0);

        int D1 = mPrefs.getInt("Ch2_D1",0);
        int D2 = mPrefs.getInt("Ch2_D2",0);
        int D3 = mPrefs.getInt("Ch2_D3",0);
        int D4 = mPrefs.getInt("Ch2_D4",0);
        int D5 = mPrefs.getInt("Ch2_D5",0);

        int Voc1 = mPrefs.getInt("Ch2_Voc1",0);
        int Voc2 = mPrefs.getInt("Ch2_Voc2",0);
        int Voc3 = mPrefs.getInt("Ch2_Voc3",0);
        int Voc4 = mPrefs.getInt("Ch2_Voc4",0);
        int Voc5 = mPrefs.getInt("Ch2_Voc5",0);
        int Voc6 = mPrefs.getInt("Ch2_Voc6",0);
        int Voc7 = mPrefs.getInt("Ch2_Voc7",0);
        int Voc8 = mPrefs.getInt("Ch2_Voc8",0);
        int Voc9 = mPrefs.getInt("Ch2_Voc9",0);
        int Voc10 = mPrefs.getInt("Ch2_Voc10",0);

        int TF1 = mPrefs.getInt("Ch_2_TF_1",0);
        int TF2 = mPrefs.getInt("Ch_2_TF_2",0);
        int TF3 = mPrefs.getInt("Ch_2_TF_3",0);
        int TF4 = mPrefs.getInt("Ch_2_TF_4",0);
        int TF5 = mPrefs.getInt("Ch_2_TF_5",0);
        int TF6 = mPrefs.getInt("Ch_2_TF_6",0);



        // Each total is a plain sum; total_1 includes up to 6 points from Ch_2_Qus_2's three
        // questions.
        int total_1 = Q4+Q5+Q6+Q7+Q8+Q9;
        int total_2 = MC1+MC2+MC3+MC4+MC5+MC6+MC7+MC8+MC9+MC10+MC11+MC12+MC13+MC14;
        int total_3 = D1+D2+D3+D4+D5;
        int total_4 = Voc1+Voc2+Voc3+Voc4+Voc5+Voc6+Voc7+Voc8+Voc9+Voc10;
        int total_5 = TF1+TF2+TF3+TF4+TF5+TF6;

        score1.setText(String.valueOf(total_1));
        score2.setText(String.valueOf(total_2));
        score3.setText(String.valueOf(total_3));
        score4.setText(String.valueOf(total_4));
        score5.setText(String.valueOf(total_5));


        // Green when a section has full marks, red otherwise
        if (total_1==12)
            score1.setBackgroundColor(Color.GREEN);
        if (total_2==28)
            score2.setBackgroundColor(Color.GREEN);
        if (total_3==5)
            score3.setBackgroundColor(Color.GREEN);
        if (total_4==10)
            score4.setBackgroundColor(Color.GREEN);
        if (total_5==12)
            score5.setBackgroundColor(Color.GREEN);

        // The opposite test paints every section below its maximum red, so each score ends with
        // exactly one of the two colours.
        if (total_1!=12)
            score1.setBackgroundColor(Color.RED);
        if (total_2!=28)
            score2.setBackgroundColor(Color.RED);
        if (total_3!=5)
            score3.setBackgroundColor(Color.RED);
        if (total_4!=10)
            score4.setBackgroundColor(Color.RED);
        if (total_5!=12)
            score5.setBackgroundColor(Color.RED);

        //Calculate and round the percentage
        double total_G = total_1 + total_2 + total_3 + total_4 + total_5;
        // Math.round returns a whole number that is widened back to double, so the text keeps a
        // ".0"; for example, 57 points give 57 / 67 * 100 = 85.07, rounded to 85 and shown as
        // "85.0 %".
        double percentage = Math.round(total_G / 67.0 * 100.0);   //value rounded to nearest whole number
        perc.setText(String.valueOf(percentage) + " %");


        // The same figure, without the " %" sign, is saved as text under Ch_ex_2 in the shared
        // preferences.
        mEditor.putString("Ch_ex_2",String.valueOf(percentage)).apply();




    }

    /**
     * Opens ThingExe from the report screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));

    }
}
