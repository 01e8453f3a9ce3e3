/*
 * Shows the results screen for the 2012 exam. It reads the per-question scores stored in the
 * "GazeeraExams" preferences and sums them into four section totals. Each total appears beside its
 * maximum, coloured green for a full mark and red otherwise, followed by an overall percentage out
 * of 22. The percentage is saved back to the same preferences, and the button handler returns to
 * GazeeraExams.
 */
package com.garrevex.english.language.gazeera.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

public class Ex_2012_Report extends AppCompatActivity {
    Button btn;
    TextView area1, area2, area3, area4, area5,
            marks1,
            marks2,
            marks3,
            marks4,
            marks5,
            score1, score2, score3, score4, score5, perc;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.report);

        score1 = this.findViewById(R.id.scor1);
        score2 = this.findViewById(R.id.scor2);
        score3 = this.findViewById(R.id.scor3);
        score4 = this.findViewById(R.id.scor4);
        score5 = this.findViewById(R.id.scor5);

        btn = this.findViewById(R.id.button);

        marks1 = this.findViewById(R.id.marks1);
        marks2 = this.findViewById(R.id.marks2);
        marks3 = this.findViewById(R.id.marks3);
        marks4 = this.findViewById(R.id.marks4);

        area1 = this.findViewById(R.id.area1);
        area2 = this.findViewById(R.id.area2);
        area3 = this.findViewById(R.id.area3);
        area4 = this.findViewById(R.id.area4);
        area5 = this.findViewById(R.id.area5);
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");

        perc = this.findViewById(R.id.percentage);

        // Only four sections exist, so the fifth row is hidden; INVISIBLE rather than GONE keeps
        // its space in the layout.
        area5.setVisibility(View.INVISIBLE);

        // These maximums match the number of keys summed per section below (7+5+5+5 = 22), which
        // is the divisor used for the percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // The editor is opened here but only receives the percentage and is applied at the end,
        // after all totals are known.
        SharedPreferences mPrefs = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // A missing key reads as 0, so a question with no stored score counts as zero toward its
        // section.
        final int i1 = mPrefs.getInt("2012_Gram1", 0);
        final int i2 = mPrefs.getInt("2012_Gram2", 0);
        final int i3 = mPrefs.getInt("2012_Gram3", 0);
        final int i4 = mPrefs.getInt("2012_Gram4", 0);
        final int i5 = mPrefs.getInt("2012_Gram5", 0);
        final int i6 = mPrefs.getInt("2012_Gram6", 0);
        final int i7 = mPrefs.getInt("2012_Gram7", 0);

        final int i8 = mPrefs.getInt("2012_Prefix1", 0);
        final int i9 = mPrefs.getInt("2012_Prefix2", 0);
        final int i10 = mPrefs.getInt("2012_Prefix3", 0);
        final int i11 = mPrefs.getInt("2012_Prefix4", 0);
        final int i12 = mPrefs.getInt("2012_Prefix5", 0);

        final int i13 = mPrefs.getInt("2012_Suffix1", 0);
        final int i14 = mPrefs.getInt("2012_Suffix2", 0);
        final int i15 = mPrefs.getInt("2012_Suffix3", 0);
        final int i16 = mPrefs.getInt("2012_Suffix4", 0);
        final int i17 = mPrefs.getInt("2012_Suffix5", 0);

        final int i18 = mPrefs.getInt("2012_Word1", 0);
        final int i19 = mPrefs.getInt("2012_Word2", 0);
        final int i20 = mPrefs.getInt("2012_Word3", 0);
        final int i21 = mPrefs.getInt("2012_Word4", 0);
        final int i22 = mPrefs.getInt("2012_Word5", 0);
        final int result1 = i1 + i2 + i3 + i4 + i5 + i6 + i7;// sum up the 7 answers in grammar section
        final int result2 = i8 + i9 + i10 + i11 + i12;// sum up the 5 answers in prefixes section
        final int result3 = i13 + i14 + i15 + i16 + i17;// sum up the 5 answers in suffixes section
        final int result4 = i18 + i19 + i20 + i21 + i22;// sum up the 5 answers in filling gaps section


        score1.setText(String.valueOf(result1));
        score2.setText(String.valueOf(result2));
        score3.setText(String.valueOf(result3));
        score4.setText(String.valueOf(result4));


        // Green needs an exact full mark; the != checks below paint every other value red, so each
        // of the four scores gets exactly one colour.
        if (result1 == 7) {
            score1.setBackgroundColor(Color.GREEN);

        }


        if (result2 == 5) {
            score2.setBackgroundColor(Color.GREEN);

        }
        if (result3 == 5) {
            score3.setBackgroundColor(Color.GREEN);

        }
        if (result4 == 5) {
            score4.setBackgroundColor(Color.GREEN);

        }


        if (result1 != 7) {
            score1.setBackgroundColor(Color.RED);

        }


        if (result2 != 5) {
            score2.setBackgroundColor(Color.RED);

        }
        if (result3 != 5) {
            score3.setBackgroundColor(Color.RED);

        }
        if (result4 != 5) {
            score4.setBackgroundColor(Color.RED);

        }
        // total is a double so the division below is not integer division, which would truncate
        // every non-full score to 0.
        double total = result1 + result2 + result3 + result4;
        // Example: total 17 gives 17/22 = 0.7727, times 100 = 77.27, rounded to 77; stored back in
        // a double it prints as "77.0 %".
        double percentage = Math.round((total / 22) * 100);
        perc.setText(percentage + " %");
        // Saved as the double's string form, such as "77.0", overwriting the previous value each
        // time this screen is created; apply writes asynchronously.
        mEditor.putString("GLangEx2012", String.valueOf(percentage));
        mEditor.apply();
    }

    /**
     * Takes a View so it can act as a click handler; no finish() is called, so this screen stays
     * in the back stack.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, GazeeraExams.class));
    }

}
