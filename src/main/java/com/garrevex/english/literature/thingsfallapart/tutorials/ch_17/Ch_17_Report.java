/*
 * Builds the chapter 17 score report. It reads multiple-choice, drag and vocabulary marks from the
 * "ThingsCh" preferences and shows each section's total beside its maximum. Sections are coloured
 * green only at full marks and red otherwise, and the overall percentage is stored back under
 * Ch_ex_17.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_17_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView perc;

    @SuppressLint("RestrictedApi")
    @SuppressWarnings({"ConstantConditions", "IntegerDivisionInFloatingPointContext"})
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

        // Maximum mark for each section, matched to the score rows below; the first and fifth rows
        // read 0 out of 0 and are always shown green.
        marks1.setText("0");
        marks2.setText("10");
        marks3.setText("5");
        marks4.setText("5");
        marks5.setText("0");


        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key reads as 0, so an unattempted item adds nothing to its section.
        int mcq1 = prefs.getInt("Ch_17_MC_AN1",0);
        int mcq2 = prefs.getInt("Ch_17_MC_AN2",0);
        int mcq3 = prefs.getInt("Ch_17_MC_AN3",0);
        int mcq4 = prefs.getInt("Ch_17_MC_AN4",0);
        int mcq5 = prefs.getInt("Ch_17_MC_AN5",0);
        int drag1 = prefs.getInt("Ch17_D1",0);
        int drag2 = prefs.getInt("Ch17_D2",0);
        int drag3 = prefs.getInt("Ch17_D3",0);
        int drag4 = prefs.getInt("Ch17_D4",0);
        int drag5 = prefs.getInt("Ch17_D5",0);
        int voc1 = prefs.getInt("Ch17_Voc1",0);
        int voc2 = prefs.getInt("Ch17_Voc2",0);
        int voc3 = prefs.getInt("Ch17_Voc3",0);
        int voc4 = prefs.getInt("Ch17_Voc4",0);
        int voc5 = prefs.getInt("Ch17_Voc5",0);

        int mcqans = mcq1 + mcq2 + mcq3 +mcq4 +mcq5;
        int dra = drag1 + drag2 + drag3 +drag4+ drag5;
        int vo = voc1 + voc2 + voc3 +voc4 +voc5;
        score1.setText(String.valueOf(0));
        score2.setText(String.valueOf(mcqans));
        score3.setText(String.valueOf(dra));
        score4.setText(String.valueOf(vo));
        score5.setText(String.valueOf(0));


        score1.setBackgroundColor(Color.GREEN);
        if (mcqans == 10){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(dra == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(vo == 5) {
            score4.setBackgroundColor(Color.GREEN);
        }
        score5.setBackgroundColor(Color.GREEN);

        // These checks pair with the ones above, so each of rows 2 to 4 ends with exactly one
        // colour.
        if (mcqans != 10){
            score2.setBackgroundColor(Color.RED);
        }
        if(dra != 5){
            score3.setBackgroundColor(Color.RED);
        }
        if(vo != 5) {
            score4.setBackgroundColor(Color.RED);
        }

        // The percentage is taken over the 20 available marks (10 + 5 + 5); for example, 8 + 4 + 3
        // = 15 gives 15 / 20 * 100 = 75, shown as 75.0 %. Because per is a double, the division is
        // not truncated.
        double per = mcqans + dra + vo;
        per = Math.round((per/20) * 100) ;
        perc.setText(String.valueOf(per) + " %");
        // Stored as the string form of the double, for example "75.0", under the chapter's key.
        editor.putString("Ch_ex_17", String.valueOf(per));
        editor.apply();


    }


    /**
     * Opens ThingExe from the view wired to this click handler.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this,ThingExe.class);
        startActivity(intent);
    }
}
