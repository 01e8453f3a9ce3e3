/*
 * Shows the chapter 18 exam report by reading per-item scores from the "ThingsCh" preferences. It
 * reads items Ch18_Q1 to Q3, Ch_18_MC_AN1 to 9, Ch18_D1 to 5, Ch18_Voc1 to 10 and Ch18_TF_1 to 6.
 * Each section is summed and shown beside a fixed maximum, coloured green only at full marks and
 * red otherwise. An overall rounded percentage out of 51 is displayed and saved under "Ch_ex_18".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_18_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);
        marks5 = (TextView) findViewById(R.id.marks5);

        perc = (TextView) findViewById(R.id.percentage);

        // These displayed maxima must agree with the full-mark constants compared below and with
        // the divisor 51.
        marks1.setText("6");
        marks2.setText("18");
        marks3.setText("5");
        marks4.setText("10");
        marks5.setText("12");

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editors = prefs.edit();

        // Keys never written default to 0, so an unattempted section counts as zero rather than
        // failing.
        int q = prefs.getInt("Ch18_Q1", 0);
        int q1 = prefs.getInt("Ch18_Q2", 0);
        int q2 = prefs.getInt("Ch18_Q3", 0);
        int mc1 = prefs.getInt("Ch_18_MC_AN1", 0);
        int mc2 = prefs.getInt("Ch_18_MC_AN2", 0);
        int mc3 = prefs.getInt("Ch_18_MC_AN3", 0);
        int mc4 = prefs.getInt("Ch_18_MC_AN4", 0);
        int mc5 = prefs.getInt("Ch_18_MC_AN5", 0);
        int mc6 = prefs.getInt("Ch_18_MC_AN6", 0);
        int mc7 = prefs.getInt("Ch_18_MC_AN7", 0);
        int mc8 = prefs.getInt("Ch_18_MC_AN8", 0);
        int mc9 = prefs.getInt("Ch_18_MC_AN9", 0);

        int d1 = prefs.getInt("Ch18_D1", 0);
        int d2 = prefs.getInt("Ch18_D2", 0);
        int d3 = prefs.getInt("Ch18_D3", 0);
        int d4 = prefs.getInt("Ch18_D4", 0);
        int d5 = prefs.getInt("Ch18_D5", 0);

        int voc1 = prefs.getInt("Ch18_Voc1", 0);
        int voc2 = prefs.getInt("Ch18_Voc2", 0);
        int voc3 = prefs.getInt("Ch18_Voc3", 0);
        int voc4 = prefs.getInt("Ch18_Voc4", 0);
        int voc5 = prefs.getInt("Ch18_Voc5", 0);
        int voc6 = prefs.getInt("Ch18_Voc6", 0);
        int voc7 = prefs.getInt("Ch18_Voc7", 0);
        int voc8 = prefs.getInt("Ch18_Voc8", 0);
        int voc9 = prefs.getInt("Ch18_Voc9", 0);
        int voc10 = prefs.getInt("Ch18_Voc10", 0);


        int tf1 = prefs.getInt("Ch18_TF_1", 0);
        int tf2 = prefs.getInt("Ch18_TF_2", 0);
        int tf3 = prefs.getInt("Ch18_TF_3", 0);
        int tf4 = prefs.getInt("Ch18_TF_4", 0);
        int tf5 = prefs.getInt("Ch18_TF_5", 0);
        int tf6 = prefs.getInt("Ch18_TF_6", 0);

        int totalq = q + q1 + q2;
        int totalmc = mc1 + mc2 + mc3 + mc4 + mc5 + mc6 + mc7 + mc8 + mc9;
        int totald = d1 + d2 + d3 + d4 + d5;
        int totalvoc = voc1 + voc2 + voc3 + voc4 + voc5 + voc6 + voc7 + voc8 + voc9 + voc10;
        int totaltf = tf1 + tf2 + tf3 + tf4 + tf5 + tf6;

        score1.setText(String.valueOf(totalq));
        score2.setText(String.valueOf(totalmc));
        score3.setText(String.valueOf(totald));
        score4.setText(String.valueOf(totalvoc));
        score5.setText(String.valueOf(totaltf));

        // Each pair of checks is complementary, so every score ends up exactly green or red, never
        // both and never uncoloured.
        if (totalq == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }

        if (totalmc == 18) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if (totald == 5) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (totalvoc == 10) {
            score4.setBackgroundColor(Color.GREEN);
        }

        if (totaltf == 12) {
            score5.setBackgroundColor(Color.GREEN);
        }

        if (totalq != 6) {
            score1.setBackgroundColor(Color.RED);
        }

        if (totalmc != 18) {
            score2.setBackgroundColor(Color.RED);
        }

        if (totald != 5) {
            score3.setBackgroundColor(Color.RED);
        }

        if (totalvoc != 10) {
            score4.setBackgroundColor(Color.RED);
        }

        if (totaltf != 12) {
            score5.setBackgroundColor(Color.RED);
        }

        // 51 is the sum of all section maxima (6 + 18 + 5 + 10 + 12)
        double percentage = Math.round(((totalq + totalmc + totald + totalvoc + totaltf) / 51.0) * 100.0);

        // Math.round returns a whole number, which is then stored in a double, so the text reads
        // like "78.0 %". For example, a total of 40 gives 40/51 ≈ 0.784, then 78.43, which rounds
        // to 78.
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is persisted in the same "78.0"-style string form as the one displayed.
        editors.putString("Ch_ex_18", String.valueOf(percentage));
        editors.apply();

    }

    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View V) {
        Intent I = new Intent(Ch_18_Report.this, ThingExe.class);
        startActivity(I);
    }


}
