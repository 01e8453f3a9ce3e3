/*
 * Shows the scores of a finished exam in three sections and saves an overall percentage. onCreate
 * does all the work once. It reads twelve per-question ints from the "TreaExams" preferences and
 * sums them into three section totals. Each total is coloured green when it equals its section's
 * full mark and red otherwise, and the rounded percentage is written back under "TreEx2013".
 * toexams only leaves for the exams list.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

public class Ex_2013_Report extends AppCompatActivity {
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
        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        area3 = (TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = (TextView) findViewById(R.id.percentage);
        // These full marks (3, 5, 4) are also the values the totals are compared against below,
        // and their sum 12 is the percentage divisor, so they must change together.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        // Open or create SharedPreferences
        SharedPreferences prefs = getSharedPreferences(
                "TreaExams", MODE_PRIVATE);

        // Instance editor
        SharedPreferences.Editor e = prefs.edit();

        // Declare indexes toget their values
        int A1;
        int A2;
        int A3;
        int MUCH1;
        int MUCH2;
        int MUCH3;
        int MUCH4;
        int MUCH5;
        int TF1;
        int TF2;
        int TF3;
        int TF4;

        // Initialize index values
        A1 = prefs.getInt("2013_A1", 0);
        A2 = prefs.getInt("2013_A2", 0);
        A3 = prefs.getInt("2013_A3", 0);
        MUCH1 = prefs.getInt("2013_MUCH_1", 0);
        MUCH2 = prefs.getInt("2013_MUCH_2", 0);
        MUCH3 = prefs.getInt("2013_MUCH_3", 0);
        MUCH4 = prefs.getInt("2013_MUCH_4", 0);
        MUCH5 = prefs.getInt("2013_MUCH_5", 0);
        TF1 = prefs.getInt("Ex_2013_TF_1", 0);
        TF2 = prefs.getInt("Ex_2013_TF_2", 0);
        TF3 = prefs.getInt("Ex_2013_TF_3", 0);
        TF4 = prefs.getInt("Ex_2013_TF_4", 0);
        // Sum
        int areaA = A1 + A2 + A3;
        int areaB = MUCH1 + MUCH2 + MUCH3 + MUCH4 + MUCH5;
        int areaC = TF1 + TF2 + TF3 + TF4;
        // Set Values
        score1.setText(String.valueOf(areaA));
        score2.setText(String.valueOf(areaB));
        score3.setText(String.valueOf(areaC));
        // Change TextView color with each score dynamically
        if (areaA == 3)
            score1.setBackgroundColor(Color.GREEN);

        if (areaB == 5)
            score2.setBackgroundColor(Color.GREEN);

        if (areaC == 4)
            score3.setBackgroundColor(Color.GREEN);

        if (areaA != 3)
            score1.setBackgroundColor(Color.RED);

        if (areaB != 5)
            score2.setBackgroundColor(Color.RED);

        if (areaC != 4)
            score3.setBackgroundColor(Color.RED);
        int result = areaA + areaB + areaC;
        // Math.round returns a long that is widened back to double, so the text keeps a ".0". For
        // example, 10 of 12 gives 83.33…, which rounds to 83 and shows "83.0 %".
        double percentage = Math.round((result / 12.0) * 100);
        // Change pure percentage to have % sign
        String view = percentage + " %";
        perc.setText(view);
        // Stored as that same "83.0"-style string, not as a number; apply writes it in the
        // background.
        e.putString("TreEx2013", String.valueOf(percentage));
        e.apply();
    }

    /**
     * Starts the exams list without finishing this screen, so the report stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExams.class);
        startActivity(intent);
    }
}
