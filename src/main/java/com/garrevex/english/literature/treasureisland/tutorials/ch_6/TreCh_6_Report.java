/*
 * Builds the chapter 6 exam report from per-question scores kept in the "TreasCh" preferences
 * file. It sums ten multiple-choice keys and nine true/false keys, then shows each sum against a
 * fixed maximum of 20 and 18. Each sum is coloured green when it equals its maximum and red
 * otherwise. The overall percentage is stored back as a string under "TreExeCh6", and toexams
 * opens TreaExe.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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

public class TreCh_6_Report extends AppCompatActivity {

    TextView area1, score1, area3, score3, perc;
    TextView score2, marks1, marks2, marks3;
    Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);

        btn = (Button) findViewById(R.id.button);


        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);

        area3 = (TextView) findViewById(R.id.area3);


        area1 = (TextView) findViewById(R.id.area1);
        score1 = (TextView) findViewById(R.id.scor1);

        area3.setText(R.string.true_and_false);


        perc = (TextView) findViewById(R.id.percentage);


        // The first score row is hidden, so the 0 written into score1 below is never seen.
        area1.setVisibility(View.INVISIBLE);
        score1.setVisibility(View.INVISIBLE);


        // The maxima are read back from these views with parseInt further down, so marks2 and
        // marks3 must stay numeric; marks1 is never parsed.
        marks1.setText("");
        marks2.setText("20");
        marks3.setText("18");

        SharedPreferences pref = getSharedPreferences("TreasCh", 0);

        final SharedPreferences.Editor editor = pref.edit();

        // Keys that were never written default to 0, so unanswered or unvisited questions add
        // nothing to the sums.
        int much_1 = pref.getInt("Ch6_MUCH_1", 0);
        int much_2 = pref.getInt("Ch6_MUCH_2", 0);
        int much_3 = pref.getInt("Ch6_MUCH_3", 0);
        int much_4 = pref.getInt("Ch6_MUCH_4", 0);
        int much_5 = pref.getInt("Ch6_MUCH_5", 0);
        int much_6 = pref.getInt("Ch6_MUCH_6", 0);
        int much_7 = pref.getInt("Ch6_MUCH_7", 0);
        int much_8 = pref.getInt("Ch6_MUCH_8", 0);
        int much_9 = pref.getInt("Ch6_MUCH_9", 0);
        int much_10 = pref.getInt("Ch6_MUCH_10", 0);

        int tf_1 = pref.getInt("Ch_6_TF_1", 0);
        int tf_2 = pref.getInt("Ch_6_TF_2", 0);
        int tf_3 = pref.getInt("Ch_6_TF_3", 0);
        int tf_4 = pref.getInt("Ch_6_TF_4", 0);
        int tf_5 = pref.getInt("Ch_6_TF_5", 0);
        int tf_6 = pref.getInt("Ch_6_TF_6", 0);
        int tf_7 = pref.getInt("Ch_6_TF_7", 0);
        int tf_8 = pref.getInt("Ch_6_TF_8", 0);
        int tf_9 = pref.getInt("Ch_6_TF_9", 0);


        int much_score = much_1 + much_2 + much_3 + much_4 + much_5 + much_6 + much_7 + much_8 + much_9 + much_10;
        int tf_score = tf_1 + tf_2 + tf_3 + tf_4 + tf_5 + tf_6 + tf_7 + tf_8 + tf_9;


        score1.setText(String.valueOf(0));
        score2.setText(String.valueOf(much_score));
        score3.setText(String.valueOf(tf_score));


        // Equal and not-equal are opposite tests, so each score view ends with exactly one colour.
        if (much_score == Integer.parseInt(marks2.getText().toString())) {

            score2.setBackgroundColor(Color.GREEN);
        }
        if (tf_score == Integer.parseInt(marks3.getText().toString())) {

            score3.setBackgroundColor(Color.GREEN);
        }

        if (much_score != Integer.parseInt(marks2.getText().toString())) {

            score2.setBackgroundColor(Color.RED);
        }
        if (tf_score != Integer.parseInt(marks3.getText().toString())) {

            score3.setBackgroundColor(Color.RED);
        }

        // The sum is held as a double so the division below is not integer division, which would
        // give 0 for any score below the maximum.
        double i = 0 + much_score + tf_score;

        // The maximum is 20 + 18 = 38, and it is recomputed from the label texts each time.
        double max =Integer.parseInt(marks2.getText().toString()) +
                Integer.parseInt(marks3.getText().toString());
        double dev = i / max;

        double per = dev * 100;

        // Example: 15 + 12 = 27, 27 / 38 ≈ 0.7105, 71.05 rounds to 71; because rnd is a double it
        // prints as "71.0 %".
        double rnd = Math.round(per);

        perc.setText(String.valueOf(rnd) + " %");

        // The same "71.0"-style string is saved, not an int, so readers of "TreExeCh6" must parse
        // text.
        editor.putString("TreExeCh6", String.valueOf(rnd));
        editor.apply();
    }

    /**
     * Takes a View so it can act as a click handler.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
}
