/*
 * Builds the chapter 13 exam report from per-question scores stored in the "TreasCh" preferences.
 * It sums them into three sections of 4, 15 and 12 keys, colours each section green only at its
 * full mark and red otherwise, and stores the rounded overall percentage under "TreExeCh13".
 * Missing keys read as 0, so an unanswered question simply lowers its section total.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import android.content.Context;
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

public class TreCh_13_Report extends AppCompatActivity {

    TextView score1, score2, score3, perc, marks1, marks2, marks3, area3;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        btn=(Button) findViewById(R.id.button);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        area3 = (TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = (TextView) findViewById(R.id.percentage);


        // Full marks per section; the colour checks and the 58 divisor below use the same numbers,
        // so they must change together.
        marks1.setText("4");
        marks2.setText("30");
        marks3.setText("24");

        SharedPreferences results = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = results.edit();

        // TreCh_13_Ques_1 writes Ch_13_Q1 and Ch_13_Q2 as 2 or 0. Q3 and Q4 are read too and count
        // as 0 when absent.
        int ch13_q1 = results.getInt("Ch_13_Q1", 0);
        int ch13_q2 = results.getInt("Ch_13_Q2", 0);
        int ch13_q3 = results.getInt("Ch_13_Q3", 0);
        int ch13_q4 = results.getInt("Ch_13_Q4", 0);
        // The fifteen multiple-choice keys feed section 2, whose full mark is 30.
        int ch13_m1 = results.getInt("Ch13_MUCH_1", 0);
        int ch13_m2 = results.getInt("Ch13_MUCH_2", 0);
        int ch13_m3 = results.getInt("Ch13_MUCH_3", 0);
        int ch13_m4 = results.getInt("Ch13_MUCH_4", 0);
        int ch13_m5 = results.getInt("Ch13_MUCH_5", 0);
        int ch13_m6 = results.getInt("Ch13_MUCH_6", 0);
        int ch13_m7 = results.getInt("Ch13_MUCH_7", 0);
        int ch13_m8 = results.getInt("Ch13_MUCH_8", 0);
        int ch13_m9 = results.getInt("Ch13_MUCH_9", 0);
        int ch13_m10 = results.getInt("Ch13_MUCH_10", 0);
        int ch13_m11 = results.getInt("Ch13_MUCH_11", 0);
        int ch13_m12 = results.getInt("Ch13_MUCH_12", 0);
        int ch13_m13 = results.getInt("Ch13_MUCH_13", 0);
        int ch13_m14 = results.getInt("Ch13_MUCH_14", 0);
        int ch13_m15 = results.getInt("Ch13_MUCH_15", 0);

        // The twelve true/false keys feed section 3, whose full mark is 24.
        int ch13_tf1 = results.getInt("Ch_13_TF_1", 0);
        int ch13_tf2 = results.getInt("Ch_13_TF_2", 0);
        int ch13_tf3 = results.getInt("Ch_13_TF_3", 0);
        int ch13_tf4 = results.getInt("Ch_13_TF_4", 0);
        int ch13_tf5 = results.getInt("Ch_13_TF_5", 0);
        int ch13_tf6 = results.getInt("Ch_13_TF_6", 0);
        int ch13_tf7 = results.getInt("Ch_13_TF_7", 0);
        int ch13_tf8 = results.getInt("Ch_13_TF_8", 0);
        int ch13_tf9 = results.getInt("Ch_13_TF_9", 0);
        int ch13_tf10 = results.getInt("Ch_13_TF_10", 0);
        int ch13_tf11 = results.getInt("Ch_13_TF_11", 0);
        int ch13_tf12 = results.getInt("Ch_13_TF_12", 0);

        int total1_13 = ch13_q1 + ch13_q2 + ch13_q3 + ch13_q4;
        int total2_13 = ch13_m1 + ch13_m2 + ch13_m3 + ch13_m4 + ch13_m5 + ch13_m6 + ch13_m7 +
                ch13_m8 + ch13_m9 + ch13_m10 + ch13_m11 + ch13_m12 + ch13_m13 + ch13_m14 + ch13_m15;
        int total3_13 = ch13_tf1 + ch13_tf2 + ch13_tf3 + ch13_tf4 + ch13_tf5 + ch13_tf6 + ch13_tf7 +
                ch13_tf8 + ch13_tf9 + ch13_tf10 + ch13_tf11 + ch13_tf12;

        score1.setText(String.valueOf(total1_13));
        score2.setText(String.valueOf(total2_13));
        score3.setText(String.valueOf(total3_13));
        // Each equality check pairs with the inequality check below it, so each section ends with
        // exactly one colour.
        if (total1_13 == 4) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2_13 == 30) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if (total3_13 == 24) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total1_13 != 4) {
            score1.setBackgroundColor(Color.RED);
        }
        if (total2_13 != 30) {
            score2.setBackgroundColor(Color.RED);
        }

        if (total3_13 != 24) {
            score3.setBackgroundColor(Color.RED);
        }

        // 58 is 4 + 30 + 24. Example: totals 4, 24 and 18 give 46; 46 / 58 is 79.3%, which rounds
        // to 79. Math.round's long is stored in a double, so the screen shows "79.0 %".
        double totalChapter13_3 = total1_13+ total2_13+ total3_13;
        double presentage13 = Math.round((totalChapter13_3 / 58.0) * 100);
        perc.setText(String.valueOf(presentage13) + " %");
        // Stored as the same string shown on screen, for example "79.0", without the percent sign.
        editor.putString("TreExeCh13", String.valueOf(presentage13));
        editor.apply();
    }
    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));
    }

}
