/*
 * Builds the score report for the 2012 exam. It reads thirteen integer scores from the
 * "GCompreExams" preferences, sums them into three section totals and shows each total beside its
 * maximum of 6, 14 or 6, coloured green when the maximum is reached and red otherwise. The overall
 * percentage out of 26 points is rounded, displayed and stored under "GComprEx2012", and toexams
 * returns to GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2012_Report extends AppCompatActivity {

    TextView score1, score2, score3, marks1, marks2, marks3, area3, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);
        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        area3 = (TextView)findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = (TextView)findViewById(R.id.percentage);

        marks1.setText("6");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Keys that were never written read as 0, so an unanswered part lowers its section total
        // instead of failing.
        int q1 = prefs.getInt("2012_Q1", 0);
        int q2 = prefs.getInt("2012_Q2", 0);
        int q3 = prefs.getInt("2012_Q3", 0);
        int tf1 = prefs.getInt("2012_TF_1", 0);
        int tf2 = prefs.getInt("2012_TF_2", 0);
        int tf3 = prefs.getInt("2012_TF_3", 0);
        int cmuch1 = prefs.getInt("2012_CMUCH_1", 0);
        int cmuch2 = prefs.getInt("2012_CMUCH_2", 0);
        int cmuch3 = prefs.getInt("2012_CMUCH_3", 0);
        int cmuch4 = prefs.getInt("2012_CMUCH_4", 0);
        int cmuch5 = prefs.getInt("2012_CMUCH_5", 0);
        int cmuch6 = prefs.getInt("2012_CMUCH_6", 0);
        int cmuch7 = prefs.getInt("2012_CMUCH_7", 0);

        int score1_num = q1 + q2 + q3;
        int score3_num = tf1 + tf2 + tf3;
        // The second section sums the seven CMUCH keys and the third sums the TF keys, matching
        // the maxima of 14 and 6 shown above.
        int score2_num = cmuch1 + cmuch2 + cmuch3 + cmuch4 + cmuch5 + cmuch6 + cmuch7;

        score1.setText(String.valueOf(score1_num));
        score2.setText(String.valueOf(score2_num));
        score3.setText(String.valueOf(score3_num));

        // Each score must equal its maximum exactly; the equality and inequality checks that
        // follow are complementary, so every score gets exactly one colour.
        if(score1_num == 6)
        {
            score1.setBackgroundColor(Color.GREEN);
        }

        if(score2_num == 14)
        {
            score2.setBackgroundColor(Color.GREEN);
        }

        if(score3_num == 6)
        {
            score3.setBackgroundColor(Color.GREEN);
        }

        if(score1_num != 6)
        {
            score1.setBackgroundColor(Color.RED);
        }

        if(score2_num != 14)
        {
            score2.setBackgroundColor(Color.RED);
        }

        if(score3_num != 6)
        {
            score3.setBackgroundColor(Color.RED);
        }

        // The divisor 26 is the sum of the maxima 6 + 14 + 6. Example: 22 points gives 22 / 26 *
        // 100 = 84.6, which rounds to 85 and displays as "85.0 %" because the rounded long is held
        // in a double.
        double percentage = score1_num + score2_num + score3_num;
        percentage = percentage / 26;
        percentage = percentage * 100;
        double pp = Math.round(percentage);
        perc.setText(String.valueOf(pp) + " %");

        // The percentage is saved as the same string the screen shows without the percent sign,
        // for example "85.0".
        editor.putString("GComprEx2012", String.valueOf(pp));
        editor.apply();
    }

    public void toexams(View view)
    {
        Intent t = new Intent(GEx_2012_Report.this, GCompreExams.class);
        startActivity(t);
    }
}
