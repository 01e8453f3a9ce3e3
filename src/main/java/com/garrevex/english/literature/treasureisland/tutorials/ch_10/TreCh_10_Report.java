/*
 * Builds the chapter-ten score report from the per-question marks in the "TreasCh" preferences. It
 * sums seven multiple-choice keys against a maximum of 14 and four true/false keys against 8, and
 * colours each total green only when it is full. It also shows the combined percentage and saves
 * it under TreExeCh10. The first score row is hidden, so only these two sections appear.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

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

public class TreCh_10_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, area1, area3;
    TextView perc;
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
        area3.setText(R.string.true_and_false);
        perc = (TextView) findViewById(R.id.percentage);
        area1 = (TextView) findViewById(R.id.area1);
        marks1.setVisibility(View.INVISIBLE);
        area1.setVisibility(View.INVISIBLE);
        score1.setVisibility(View.INVISIBLE);
        // Fixed maxima for each section: 14 for multiple choice and 8 for true/false.
        marks2.setText("14");
        marks3.setText("8");
        SharedPreferences preferences = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Any missing key reads as 0, so unanswered or never-visited questions lower the total
        // instead of failing.
        int h1 = preferences.getInt("Ch10_MUCH_1", 0);
        int h2 = preferences.getInt("Ch10_MUCH_2", 0);
        int h3 = preferences.getInt("Ch10_MUCH_3", 0);
        int h4 = preferences.getInt("Ch10_MUCH_4", 0);
        int h5 = preferences.getInt("Ch10_MUCH_5", 0);
        int h6 = preferences.getInt("Ch10_MUCH_6", 0);
        int h7 = preferences.getInt("Ch10_MUCH_7", 0);
        int g1 = preferences.getInt("Ch_10_TF_1", 0);
        int g2 = preferences.getInt("Ch_10_TF_2", 0);
        int g3 = preferences.getInt("Ch_10_TF_3", 0);
        int g4 = preferences.getInt("Ch_10_TF_4", 0);

        int r1 = h1 + h2 + h3 + h4 + h5 + h6 + h7;
        int r3 = g1 + g2 + g3 + g4;


        score2.setText(String.valueOf(r1));
        score3.setText(String.valueOf(r3));

        // Only a full total turns green; any other total is painted red by the checks below.
        if (r1 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (r3 == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (r1 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if (r3 != 8) {
            score3.setBackgroundColor(Color.RED);
        }
        // The percentage is taken over 22 possible marks. For example, 10 + 6 = 16 gives 16 / 22 ×
        // 100 ≈ 72.73, which rounds to 73 and is shown as "73.0 %" because the rounded long is
        // held in a double.
        double perc1 = ((r1 + r3));
        double perc2 = (perc1 / 22) * 100;
        double perc3 = Math.round(perc2);
        perc.setText(String.valueOf(perc3) + " %");
        // The percentage string is stored under TreExeCh10, where other screens can read the
        // chapter's result.
        editor.putString("TreExeCh10", String.valueOf(perc3));
        editor.apply();


    }

    public void toexams(View v) {
        Intent rep = new Intent(this, TreaExe.class);
        startActivity(rep);
    }
}
