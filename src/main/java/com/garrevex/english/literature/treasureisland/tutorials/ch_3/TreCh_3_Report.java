/*
 * Shows the chapter 3 exam report. It reads the per-question scores that the chapter's question
 * screens saved in the "TreasCh" preferences and sums them into three section totals. Each total
 * is shown beside its fixed maximum and coloured green only when it equals that maximum, red
 * otherwise. The combined total becomes a rounded percentage, which is displayed and written back
 * to the same preferences under "TreExeCh3" as a string.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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

public class TreCh_3_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, area3, perc;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //1. Need to set up content view and assign variables with proper view ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        btn = findViewById(R.id.button);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);

        perc = findViewById(R.id.percentage);
        // These maxima must match the checks below and the divisor 56 (4 + 26 + 26). The
        // true/false questions scored by TreCh_3_TF_1 award 2 points each, so 13 keys give 26.
        marks1.setText("4");
        marks2.setText("26");
        marks3.setText("26");
        //2. Open the shared preferences holding the scores.
        String FileName = "TreasCh";
        // This is the same file name the question screens write to. A key that was never written
        // reads as the default 0, so an unanswered question counts as zero.
        SharedPreferences get_scores = getSharedPreferences(FileName, MODE_PRIVATE);
        // The editor is used only at the end, to store the percentage.
        SharedPreferences.Editor edit = get_scores.edit();

        //3. Store sores in different integer variables.
        int mu_1 = get_scores.getInt("Ch_3_Q1", 0);
        int mu_2 = get_scores.getInt("Ch_3_Q2", 0);
        int mu_3 = get_scores.getInt("Ch3_MUCH_1", 0);
        int mu_4 = get_scores.getInt("Ch3_MUCH_2", 0);
        int mu_5 = get_scores.getInt("Ch3_MUCH_3", 0);
        int mu_6 = get_scores.getInt("Ch3_MUCH_4", 0);
        int mu_7 = get_scores.getInt("Ch3_MUCH_5", 0);
        int mu_8 = get_scores.getInt("Ch3_MUCH_6", 0);
        int mu_9 = get_scores.getInt("Ch3_MUCH_7", 0);
        int mu_10 = get_scores.getInt("Ch3_MUCH_8", 0);
        int mu_11 = get_scores.getInt("Ch3_MUCH_9", 0);
        int mu_12 = get_scores.getInt("Ch3_MUCH_10", 0);
        int mu_13 = get_scores.getInt("Ch3_MUCH_11", 0);
        int mu_14 = get_scores.getInt("Ch3_MUCH_12", 0);
        int mu_15 = get_scores.getInt("Ch3_MUCH_13", 0);


        int tf_1 = get_scores.getInt("Ch_3_TF_1", 0);
        int tf_2 = get_scores.getInt("Ch_3_TF_2", 0);
        int tf_3 = get_scores.getInt("Ch_3_TF_3", 0);
        int tf_4 = get_scores.getInt("Ch_3_TF_4", 0);
        int tf_5 = get_scores.getInt("Ch_3_TF_5", 0);
        int tf_6 = get_scores.getInt("Ch_3_TF_6", 0);
        int tf_7 = get_scores.getInt("Ch_3_TF_7", 0);
        int tf_8 = get_scores.getInt("Ch_3_TF_8", 0);
        int tf_9 = get_scores.getInt("Ch_3_TF_9", 0);
        int tf_10 = get_scores.getInt("Ch_3_TF_10", 0);
        int tf_11 = get_scores.getInt("Ch_3_TF_11", 0);
        int tf_12 = get_scores.getInt("Ch_3_TF_12", 0);
        int tf_13 = get_scores.getInt("Ch_3_TF_13", 0);


        //4. Sum the scores of questions in correspondance to the answers.
        int score_1 = mu_1 + mu_2;
        int score_2 = mu_3 + mu_4 + mu_5 + mu_6 + mu_7 + mu_8 + mu_9 + mu_10 + mu_11 + mu_12 + mu_13+mu_14+mu_15;
        int score_3 = tf_1 + tf_2 + tf_3 + tf_4 + tf_5 + tf_6 + tf_7 + tf_8 + tf_9 + tf_10 + tf_11 + tf_12 + tf_13;

        score1.setText(String.valueOf(score_1));
        score2.setText(String.valueOf(score_2));
        score3.setText(String.valueOf(score_3));


        //5. Colorise the score according to the score obtained.
        if (score_1 == 4) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (score_2 == 26) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (score_3 == 26) {
            score3.setBackgroundColor(Color.GREEN);
        }


        // These checks are the exact opposite of the ones above, so each score view ends with
        // exactly one colour.
        if (score_1 != 4) {
            score1.setBackgroundColor(Color.RED);
        }
        if (score_2 != 26) {
            score2.setBackgroundColor(Color.RED);
        }
        if (score_3 != 26) {
            score3.setBackgroundColor(Color.RED);
        }
        //6. Find the sum of all the scores and print its percentage.
        double Fin_score = score_1 + score_2 + score_3;
        // Example: a total of 42 gives 42 / 56 = 0.75, then 75.0. Math.round returns 75, which
        // widens back to a double, so the text reads "75.0 %".
        double Fin_per = Math.round((Fin_score / 56) * 100);
        perc.setText(String.valueOf(Fin_per) + " %");
        // The percentage is stored as a String, not an int, so anything reading "TreExeCh3" has to
        // use getString. apply writes to disk asynchronously.
        edit.putString("TreExeCh3", String.valueOf(Fin_per));
        edit.apply();

    }

    /**
     * Leaves the report for the TreaExe screen; the View parameter lets this method be bound as a
     * click handler.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, TreaExe.class));
    }
}
