/*
 * Builds the results screen for the 2014 exam from scores saved earlier in the "TreaExams"
 * preferences. onCreate reads twelve per-item ints and adds them into three section totals of
 * three, five and four items. It shows each total next to its fixed maximum, green when equal and
 * red otherwise, then shows and stores an overall percentage out of 12. toexams, shaped as a view
 * click handler, opens TreaExams.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

public class Ex_2014_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView perc;
    TextView area3;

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
        // Fixed section maximums; they must stay in step with the 3, 5 and 4 in the color checks
        // below and with the 12 in the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        SharedPreferences sharedPref = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A key that was never written reads as 0, so an unanswered item adds nothing to its
        // section instead of failing.
        int esc_A1 = sharedPref.getInt("2014_A1", 0);
        int esc_A2 = sharedPref.getInt("2014_A2", 0);
        int esc_A3 = sharedPref.getInt("2014_A3", 0);
        int esc_MUCH_1 = sharedPref.getInt("2014_MUCH_1", 0);
        int esc_MUCH_2 = sharedPref.getInt("2014_MUCH_2", 0);
        int esc_MUCH_3 = sharedPref.getInt("2014_MUCH_3", 0);
        int esc_MUCH_4 = sharedPref.getInt("2014_MUCH_4", 0);
        int esc_MUCH_5 = sharedPref.getInt("2014_MUCH_5", 0);
        int esc_TF_1 = sharedPref.getInt("Ex_2014_TF_1", 0);
        int esc_TF_2 = sharedPref.getInt("Ex_2014_TF_2", 0);
        int esc_TF_3 = sharedPref.getInt("Ex_2014_TF_3", 0);
        int esc_TF_4 = sharedPref.getInt("Ex_2014_TF_4", 0);

        // Totals are plain sums, so each stored value counts as its own mark; three stored 1s give
        // section one a total of 3.
        int esc_ESC_TOTALS_1 = esc_A1 + esc_A2 + esc_A3;
        int esc_ESC_TOTALS_2 = esc_MUCH_1 + esc_MUCH_2 + esc_MUCH_3 + esc_MUCH_4 + esc_MUCH_5;
        int esc_ESC_TOTALS_3 = esc_TF_1 + esc_TF_2 + esc_TF_3 + esc_TF_4;
        score1.setText(String.valueOf(esc_ESC_TOTALS_1));
        score2.setText(String.valueOf(esc_ESC_TOTALS_2));
        score3.setText(String.valueOf(esc_ESC_TOTALS_3));

        // Each equal check has a matching not-equal check below, so every score ends either green
        // or red; a total above the maximum also turns red.
        if (esc_ESC_TOTALS_1 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (esc_ESC_TOTALS_2 == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (esc_ESC_TOTALS_3 == 4) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (esc_ESC_TOTALS_1 != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (esc_ESC_TOTALS_2 != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (esc_ESC_TOTALS_3 != 4) {
            score3.setBackgroundColor(Color.RED);
        }
        // Summed into a double so the division by 12.00 keeps its fraction. Example: 2 + 4 + 3 =
        // 9, 9 / 12.00 = 0.75, times 100 = 75; Math.round gives 75, shown as "75.0 %" because
        // String.valueOf formats a double.
        double esc_counted_Totals = esc_ESC_TOTALS_1 + esc_ESC_TOTALS_2 + esc_ESC_TOTALS_3;
        double esc_Totals_Average = Math.round(((esc_counted_Totals / 12.00) * 100));
        perc.setText(String.valueOf(esc_Totals_Average) + " %");
        // The same "75.0"-style text is saved under TreEx2014; apply writes it in the background
        // without blocking onCreate.
        editor.putString("TreEx2014", String.valueOf(esc_Totals_Average));
        editor.apply();
    }

    /**
     * Starts TreaExams as a new activity; this report is not finished, so it stays on the back
     * stack beneath it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2014_Report.this, TreaExams.class);
        startActivity(intent);
    }
}
