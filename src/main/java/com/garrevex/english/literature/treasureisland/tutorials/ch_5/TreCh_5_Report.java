/*
 * Shows the chapter 5 exam report. It reads every per-question score from the "TreasCh"
 * preferences and sums them into three groups. Each group total is coloured green when it equals
 * the fixed maximum and red otherwise. It then displays and stores the overall percentage. Keys
 * never written count as 0.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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

public class TreCh_5_Report extends AppCompatActivity {
    TextView score1, score2, score3, area3;
    TextView perc, marks1, marks2, marks3;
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

        // These fixed maxima must match the totals compared below and sum to the 40 used for the
        // percentage.
        marks1.setText("8");
        marks2.setText("20");
        marks3.setText("12");


        SharedPreferences shared = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Ch_5_Q4 is the key TreCh_5_Ques_2 writes, holding 2 or 0.
        int q1 = shared.getInt("Ch_5_Q1", 0);
        int q2 = shared.getInt("Ch_5_Q2", 0);
        int q3 = shared.getInt("Ch_5_Q3", 0);
        int q4 = shared.getInt("Ch_5_Q4", 0);
        int m1 = shared.getInt("Ch5_MUCH_1", 0);
        int m2 = shared.getInt("Ch5_MUCH_2", 0);
        int m3 = shared.getInt("Ch5_MUCH_3", 0);
        int m4 = shared.getInt("Ch5_MUCH_4", 0);
        int m5 = shared.getInt("Ch5_MUCH_5", 0);
        int m6 = shared.getInt("Ch5_MUCH_6", 0);
        int m7 = shared.getInt("Ch5_MUCH_7", 0);
        int m8 = shared.getInt("Ch5_MUCH_8", 0);
        int m9 = shared.getInt("Ch5_MUCH_9", 0);
        int m10 = shared.getInt("Ch5_MUCH_10", 0);
        int t1 = shared.getInt("Ch_5_TF_1", 0);
        int t2 = shared.getInt("Ch_5_TF_2", 0);
        int t3 = shared.getInt("Ch_5_TF_3", 0);
        int t4 = shared.getInt("Ch_5_TF_4", 0);
        int t5 = shared.getInt("Ch_5_TF_5", 0);
        int t6 = shared.getInt("Ch_5_TF_6", 0);

        int total1 = q1 + q2 + q3 + q4 ;
        int total2 = m1 + m2 + m3 + m4 + m5 + m6 + m7 + m8 + m9 + m10 ;
        int total3 = t1 + t2 + t3 + t4 + t5 + t6 ;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));

        // Each total ends with one colour: green only on an exact match with its maximum, red for
        // any other value, higher or lower.
        if (total1 == 8) {
            score1.setBackgroundColor(Color.GREEN);

        }
        if (total2 == 20) {
            score2.setBackgroundColor(Color.GREEN);

        }
        if (total3 == 12) {
            score3.setBackgroundColor(Color.GREEN);

        }

        if (total1 != 8) {
            score1.setBackgroundColor(Color.RED);

        }
        if (total2 != 20) {
            score2.setBackgroundColor(Color.RED);

        }
        if (total3 != 12) {
            score3.setBackgroundColor(Color.RED);

        }

        // Example: totals 6, 14 and 10 give 30 / 40 = 0.75, rounded to 75; because Math.round's
        // long is stored in a double, the text reads "75.0 %".
        double ttl = total1 + total2 + total3;
        double ttl_count = 40;

        double perc_val = (Math.round((ttl / ttl_count) * 100) );
        perc.setText(String.valueOf(perc_val) + " %");

        // The percentage is kept as that string, e.g. "75.0", under TreExeCh5, overwritten each
        // time the report opens.
        editor.putString("TreExeCh5", String.valueOf(perc_val));
        editor.apply();



        }
        public void toexams(View view) {
            startActivity(new Intent(TreCh_5_Report.this,TreaExe.class));
        }

}
