/*
 * Builds the chapter 21 score report: onCreate reads per-item scores from the "ThingsCh"
 * preferences and sums them into five section totals. Each total is shown beside a fixed maximum
 * and coloured green only when it equals that maximum, red otherwise. The grand total is then
 * turned into a rounded percentage of 63, displayed, and stored back as a string under "Ch_ex_21".
 * toexams opens ThingExe.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_21_Report extends AppCompatActivity {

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


        // These maxima are display text only; they add up to 6 + 30 + 5 + 10 + 12 = 63, the
        // divisor used for the percentage.
        marks1.setText("6");
        marks2.setText("30");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");


        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();


        // Any key not yet stored reads as 0, so an unattempted section contributes nothing to its
        // total.
        int e = prefs.getInt("Ch21_Q1",0);
        int f = prefs.getInt("Ch21_Q2",0);
        int g = prefs.getInt("Ch21_Q3",0);

        int h = prefs.getInt("Ch_21_MC_AN1",0);
        int i = prefs.getInt("Ch_21_MC_AN2",0);
        int j = prefs.getInt("Ch_21_MC_AN3",0);
        int k = prefs.getInt("Ch_21_MC_AN4",0);
        int l = prefs.getInt("Ch_21_MC_AN5",0);
        int m = prefs.getInt("Ch_21_MC_AN6",0);
        int n = prefs.getInt("Ch_21_MC_AN7",0);
        int o = prefs.getInt("Ch_21_MC_AN8",0);
        int p = prefs.getInt("Ch_21_MC_AN9",0);
        int q = prefs.getInt("Ch_21_MC_AN10",0);

        int r = prefs.getInt("Ch_21_MC_AN11",0);
        int s = prefs.getInt("Ch_21_MC_AN12",0);
        int t = prefs.getInt("Ch_21_MC_AN13",0);
        int u = prefs.getInt("Ch_21_MC_AN14",0);
        int v = prefs.getInt("Ch_21_MC_AN15",0);

        int w = prefs.getInt("Ch21_D1",0);
        int x = prefs.getInt("Ch21_D2",0);
        int y = prefs.getInt("Ch21_D3",0);
        int z = prefs.getInt("Ch21_D4",0);
        int aa = prefs.getInt("Ch21_D5",0);

        int bb = prefs.getInt("Ch21_Voc1",0);
        int cc = prefs.getInt("Ch21_Voc2",0);
        int dd = prefs.getInt("Ch21_Voc3",0);
        int ee = prefs.getInt("Ch21_Voc4",0);
        int ff = prefs.getInt("Ch21_Voc5",0);
        int gg = prefs.getInt("Ch21_Voc6",0);
        int hh = prefs.getInt("Ch21_Voc7",0);
        int ii = prefs.getInt("Ch21_Voc8",0);
        int jj = prefs.getInt("Ch21_Voc9",0);
        int kk = prefs.getInt("Ch21_Voc10",0);

        int ll = prefs.getInt("Ch21_TF_1", 0);
        int mm = prefs.getInt("Ch21_TF_2", 0);
        int nn = prefs.getInt("Ch21_TF_3", 0);
        int oo = prefs.getInt("Ch21_TF_4", 0);
        int pp = prefs.getInt("Ch21_TF_5", 0);
        int qq = prefs.getInt("Ch21_TF_6", 0);



        int totalquestions = (e) + (f) + (g);
        int totalmc = (h) + (i) + (j) + (k) + (l) + (m) + (n) + (o) + (p) + (q) + (r) + (s)
                + (t) + (u) + (v);

        int totaldict = (w) + (x) + (y) + (z) + (aa);
        int totalvoc = (bb) + (cc) + (dd) + (ee) + (ff) + (gg) + (hh) + (ii) + (jj) + (kk);

        int totaltf = (ll) + (mm) + (nn) + (oo) + (pp) + (qq);

        score1.setText(String.valueOf(totalquestions));
        score2.setText(String.valueOf(totalmc));
        score3.setText(String.valueOf(totaldict));
        score4.setText(String.valueOf(totalvoc));
        score5.setText(String.valueOf(totaltf));


        // The green and red tests for each section are exact opposites, so each score gets exactly
        // one colour.
        if(totalquestions == 6)
        {
            score1.setBackgroundColor(Color.GREEN);
        }

        if(totalmc == 30)
        {
            score2.setBackgroundColor(Color.GREEN);
        }
        if(totaldict == 5)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(totalvoc == 10)
        {
            score4.setBackgroundColor(Color.GREEN);
        }
        if(totaltf == 12)
        {
            score5.setBackgroundColor(Color.GREEN);
        }


        if(totalquestions != 6)
        {
            score1.setBackgroundColor(Color.RED);
        }

        if(totalmc != 30)
        {
            score2.setBackgroundColor(Color.RED);
        }
        if(totaldict != 5)
        {
            score3.setBackgroundColor(Color.RED);
        }
        if(totalvoc != 10)
        {
            score4.setBackgroundColor(Color.RED);
        }
        if(totaltf != 12)
        {
            score5.setBackgroundColor(Color.RED);
        }

        int total = totalquestions + totalmc + totaldict + totalvoc + totaltf;
        // Example: a total of 50 gives 50 / 63 = 0.7937, times 100 = 79.37, rounded to 79.
        double d = (double)total / 63;
        d = d * 100;
        // Math.round returns a long, and storing it in a double makes the text end in ".0", e.g.
        // "79.0 %".
        double percentage = Math.round(d);
        perc.setText(String.valueOf(percentage) + " %");

        // Saved as the same "79.0"-style string that is shown on screen.
        edit.putString("Ch_ex_21", String.valueOf(percentage));
        edit.apply();

    }


    /**
     * Button handler that leaves the report for the ThingExe screen.
     */
    public void toexams(View view) {



        Intent newscreen = new Intent(Ch_21_Report.this, ThingExe.class);

        startActivity(newscreen);
    }
}
