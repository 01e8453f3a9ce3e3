/*
 * Builds the score report for the 2015 exam from the points the section screens stored in the
 * "GCompreExams" preferences, then saves the overall percentage back under GComprEx2015. It sums
 * three sections: Q1 to Q5 out of 10, seven CMUCH keys out of 14 and three TF keys out of 6. Each
 * section total is coloured green only when it equals its maximum, and red otherwise. Any key that
 * was never written counts as 0.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2015_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);


        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);

        // Fixed section maxima shown beside the scores; they must agree with the comparisons and
        // the divisor of 30 below.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences appSharedPrefs =getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        int score_1q1 = appSharedPrefs.getInt("2015_Q1", 0);
        int score_1q2 = appSharedPrefs.getInt("2015_Q2", 0);
        int score_1q3 = appSharedPrefs.getInt("2015_Q3", 0);
        int score_1q4 = appSharedPrefs.getInt("2015_Q4", 0);
        int score_1q5 = appSharedPrefs.getInt("2015_Q5", 0);
        int score_2q1 = appSharedPrefs.getInt("2015_TF_1", 0);
        int score_2q2 = appSharedPrefs.getInt("2015_TF_2", 0);
        int score_2q3 = appSharedPrefs.getInt("2015_TF_3", 0);
        int score_3q1 = appSharedPrefs.getInt("2015_CMUCH_1", 0);
        int score_3q2 = appSharedPrefs.getInt("2015_CMUCH_2", 0);
        int score_3q3 = appSharedPrefs.getInt("2015_CMUCH_3", 0);
        int score_3q4 = appSharedPrefs.getInt("2015_CMUCH_4", 0);
        int score_3q5 = appSharedPrefs.getInt("2015_CMUCH_5", 0);
        int score_3q6 = appSharedPrefs.getInt("2015_CMUCH_6", 0);
        int score_3q7 = appSharedPrefs.getInt("2015_CMUCH_7", 0);

        // sum2 holds the CMUCH points and sum3 the true/false points, matching score2 and score3;
        // the third row's label was set to the true-and-false string above.
        int sum1 = score_1q1 + score_1q2 + score_1q3 + score_1q4 + score_1q5;
        int sum3 = score_2q1 + score_2q2 + score_2q3;
        int sum2 = score_3q1 + score_3q2 + score_3q3 + score_3q4 + score_3q5
                + score_3q6 + score_3q7;


        score1.setText( String.valueOf(sum1));
        score2.setText( String.valueOf(sum2));
        score3.setText( String.valueOf(sum3));

        // The equal and unequal tests are exact opposites, so each score gets exactly one colour.
        if(sum1==10){
            score1.setBackgroundColor(0xFF00FF00);
        }
        if(sum2==14){
            score2.setBackgroundColor(0xFF00FF00);
        }
        if(sum3==6){
            score3.setBackgroundColor(0xFF00FF00);
        }

        if(sum1!=10){
            score1.setBackgroundColor(0xFFFF0000);
        }
        if(sum2!=14){
            score2.setBackgroundColor(0xFFFF0000);
        }
        if(sum3!=6){
            score3.setBackgroundColor(0xFFFF0000);
        }

        // Dividing by 30.0 keeps the math in floating point; for example, 8 + 14 + 6 = 28 gives
        // 93.33, which rounds to 93 and is shown as 93.0 % because per stays a double.
        double per = ((sum1 + sum2 + sum3)/30.0) *100;
        per = Math.round(per);
        perc.setText(String.valueOf(per) + " %");

        // The stored text takes the same double form, such as 93.0.
        prefsEditor.putString("GComprEx2015", String.valueOf(per));
        prefsEditor.apply();
    }




    /**
     * Returns to the GCompreExams exam list.
     */
    public void toexams(View v){
        startActivity(new Intent(this,GCompreExams.class));
    }

}
