/*
 * Builds the chapter 11 score report from points stored in the "ThingsCh" preferences. onCreate
 * fills fixed maximum-mark labels and sums each section's keys, where a missing key counts as 0.
 * Each section turns green when its sum equals that maximum and red otherwise. An overall
 * percentage is shown and also stored as a string under "Ch_ex_11".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_11_Report extends AppCompatActivity {
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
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
        // Fixed maximum marks per section. The green and red checks below compare against the same
        // numbers: 4, 10, 15 and 8.
        marks1.setText("4");
        marks2.setText("10");
        marks3.setText("0");
        marks4.setText("15");
        marks5.setText("8");

        SharedPreferences ch = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor11 = ch.edit();

        int q1 = ch.getInt("Ch11_Q1", 0);
        int q2 = ch.getInt("Ch11_Q2", 0);
        int t1 = ch.getInt("Ch_11_MC_AN1", 0);
        int t2 = ch.getInt("Ch_11_MC_AN2", 0);
        int t3 = ch.getInt("Ch_11_MC_AN3", 0);
        int t4 = ch.getInt("Ch_11_MC_AN4", 0);
        int t5 = ch.getInt("Ch_11_MC_AN5", 0);
        int va1 = ch.getInt("Ch11_Voc1", 0);
        int va2 = ch.getInt("Ch11_Voc2", 0);
        int va3 = ch.getInt("Ch11_Voc3", 0);
        int va4 = ch.getInt("Ch11_Voc4", 0);
        int va5 = ch.getInt("Ch11_Voc5", 0);
        int va6 = ch.getInt("Ch11_Voc6", 0);
        int va7 = ch.getInt("Ch11_Voc7", 0);
        int va8 = ch.getInt("Ch11_Voc8", 0);
        int va9 = ch.getInt("Ch11_Voc9", 0);
        int va10 = ch.getInt("Ch11_Voc10", 0);
        int va11 = ch.getInt("Ch11_Voc11", 0);
        int va12 = ch.getInt("Ch11_Voc12", 0);
        int va13 = ch.getInt("Ch11_Voc13", 0);
        int va14 = ch.getInt("Ch11_Voc14", 0);
        int va15 = ch.getInt("Ch11_Voc15", 0);
        int tr1 = ch.getInt("Ch11_TF_1", 0);
        int tr2 = ch.getInt("Ch11_TF_2", 0);
        int tr3 = ch.getInt("Ch11_TF_3", 0);
        int tr4 = ch.getInt("Ch11_TF_4", 0);

        // Each section total is a plain sum of its keys; for example, five multiple-choice keys
        // worth 2 points each reach 10.
        int Ch11_Q = q1 + q2;
        int mc = t1 + t2 + t3 + t4 + t5;
        int voc = va1 + va2 + va3 + va4 + va5 + va6 + va7 + va8 + va9 + va10 + va11 + va12 + va13 + va14 + va15;
        int TF = tr1 + tr2 + tr3 + tr4;

        score1.setText(String.valueOf(Ch11_Q));
        score2.setText(String.valueOf(mc));
        score4.setText(String.valueOf(voc));
        score5.setText(String.valueOf(TF));
        if (Ch11_Q == 4) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (mc == 10) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (voc == 15) {
            score4.setBackgroundColor(Color.GREEN);
        }
        if (TF == 8) {
            score5.setBackgroundColor(Color.GREEN);
        }
        // These complement the checks above, so each scored section ends with exactly one
        // background colour.
        if (Ch11_Q != 4) {
            score1.setBackgroundColor(Color.RED);
        }
        if (mc != 10) {
            score2.setBackgroundColor(Color.RED);
        }
        if (voc != 15) {
            score4.setBackgroundColor(Color.RED);
        }
        if (TF != 8) {
            score5.setBackgroundColor(Color.RED);
        }

        // The double sum keeps the division fractional. A sum of 30 gives 30 / 37 * 100 ≈ 81.08,
        // which rounds to 81. Math.round's long result is widened to double, so it shows as "81.0
        // %".
        double sum = Ch11_Q + mc + voc + TF;
        double percentage = Math.round((sum / 37) * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // The stored value is the same "81.0"-style string shown on screen, without the percent
        // sign.
        editor11.putString("Ch_ex_11", String.valueOf(percentage));
        editor11.apply();
    }

    /**
     * Opens ThingExe on top of this report; this activity is not finished.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }
}
