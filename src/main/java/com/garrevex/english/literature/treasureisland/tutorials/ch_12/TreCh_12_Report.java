/*
 * Builds the chapter 12 exam report from answer scores that the chapter's question screens store
 * in the "TreasCh" preferences. onCreate reads one question score, ten multiple-choice item scores
 * and four true/false item scores. It shows each section total beside its maximum (2, 20 and 8)
 * and colours the total green at full marks or red otherwise. The sum is turned into a percentage
 * of 30, and the rounded value is written back as a string under "TreExeCh12".
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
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

public class TreCh_12_Report extends AppCompatActivity {
    Button btn;
    TextView score1, score2, score3;
    TextView marks1, marks2, marks3;
    TextView area3;
    TextView perc;
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=(TextView)findViewById(R.id.scor1);
        score2=(TextView)findViewById(R.id.scor2);
        score3=(TextView)findViewById(R.id.scor3);
        btn=(Button)findViewById(R.id.button);
        marks1=(TextView)findViewById(R.id.marks1);
        marks2=(TextView)findViewById(R.id.marks2);
        marks3=(TextView)findViewById(R.id.marks3);
        area3=(TextView)findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc=(TextView)findViewById(R.id.percentage);
        // These are the fixed maximum marks per section. They must agree with the equality checks
        // below and with the divisor 30 (2 + 20 + 8).
        marks1.setText("2");
        marks2.setText("20");
        marks3.setText("8");

        SharedPreferences sp = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A key that was never written defaults to 0, so an unattempted section counts as zero and
        // shows red.
        int Ch_12_Q1 = sp.getInt("Ch_12_Q1", 0);

        int Ch12_MUCH_1 = sp.getInt("Ch12_MUCH_1", 0);
        int Ch12_MUCH_2 = sp.getInt("Ch12_MUCH_2", 0);
        int Ch12_MUCH_3 = sp.getInt("Ch12_MUCH_3", 0);
        int Ch12_MUCH_4 = sp.getInt("Ch12_MUCH_4", 0);
        int Ch12_MUCH_5 = sp.getInt("Ch12_MUCH_5", 0);
        int Ch12_MUCH_6 = sp.getInt("Ch12_MUCH_6", 0);
        int Ch12_MUCH_7 = sp.getInt("Ch12_MUCH_7", 0);
        int Ch12_MUCH_8 = sp.getInt("Ch12_MUCH_8", 0);
        int Ch12_MUCH_9 = sp.getInt("Ch12_MUCH_9", 0);
        int Ch12_MUCH_10 = sp.getInt("Ch12_MUCH_10", 0);

        int Ch_12_TF_1 = sp.getInt("Ch_12_TF_1", 0);
        int Ch_12_TF_2 = sp.getInt("Ch_12_TF_2", 0);
        int Ch_12_TF_3 = sp.getInt("Ch_12_TF_3", 0);
        int Ch_12_TF_4 = sp.getInt("Ch_12_TF_4", 0);

        int total_MUCH = Ch12_MUCH_1 + Ch12_MUCH_2 + Ch12_MUCH_3 + Ch12_MUCH_4 + Ch12_MUCH_5 + Ch12_MUCH_6 + Ch12_MUCH_7 + Ch12_MUCH_8 + Ch12_MUCH_9 + Ch12_MUCH_10;
        int total_TF = Ch_12_TF_1 + Ch_12_TF_2 + Ch_12_TF_3 + Ch_12_TF_4;

        score1.setText(String.valueOf(Ch_12_Q1));
        score2.setText(String.valueOf(total_MUCH));
        score3.setText(String.valueOf(total_TF));

        // The green and red checks are complementary, so each score view ends with exactly one of
        // the two colours.
        if (Ch_12_Q1 == 2) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total_MUCH == 20) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total_TF == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (Ch_12_Q1!=2){
            score1.setBackgroundColor(Color.RED);
        }
        if (total_MUCH!=20){
            score2.setBackgroundColor(Color.RED);
        }
        if (total_TF!=8){
            score3.setBackgroundColor(Color.RED);
        }
        int totalScore=total_MUCH+total_TF+Ch_12_Q1;
        double totalPrec= totalScore;
        // Worked example: scores of 2, 14 and 6 give 22 / 30 * 100 = 73.33. Math.round gives 73,
        // which is held as a double and displayed as "73.0 %".
        double result= totalPrec/30*100;
        result=Math.round(result);
        perc.setText(String.valueOf(result)+" %");
        // The result is stored in that same string form, for example "73.0", not as a number.
        editor.putString("TreExeCh12",String.valueOf(result));
        editor.apply();
    }
    /**
     * Public and taking a View, so it can serve as a click handler. It opens TreaExe without
     * finishing this screen.
     */
    public void toexams(View view) {
        Intent i=new Intent(this, TreaExe.class);
        startActivity(i);
    }
}
