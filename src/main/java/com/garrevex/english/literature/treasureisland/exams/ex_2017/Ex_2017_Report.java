/*
 * Shows the result of the 2017 exam from the answer values stored in the "TreaExams" preferences.
 * The values are summed into three section totals, and each total is shown beside its maximum mark
 * and coloured green only when it is full. A rounded percentage is then displayed and written back
 * under "TreEx2017". All of this runs once in onCreate; toexams only moves on to the TreaExams
 * screen.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

public class Ex_2017_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area3,perc;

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
        // Maximum marks for the three sections, in the order score1..score3; they add up to the 12
        // used as the divisor further down.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        // Each key is read as an int with 0 as its default, so a key that was never written adds
        // nothing to its section total.
        SharedPreferences prefs = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int A1 = prefs.getInt("2017_A1", 0);
        int A2 = prefs.getInt("2017_A2", 0);
        int A3 = prefs.getInt("2017_A3", 0);
        int MC_A = prefs.getInt("2017_MUCH_1", 0);
        int MC_B = prefs.getInt("2017_MUCH_2", 0);
        int MC_C = prefs.getInt("2017_MUCH_3", 0);
        int MC_D = prefs.getInt("2017_MUCH_4", 0);
        int MC_E = prefs.getInt("2017_MUCH_5", 0);
        int TF1 = prefs.getInt("Ex_2017_TF_1", 0);
        int TF2 = prefs.getInt("Ex_2017_TF_2", 0);
        int TF3 = prefs.getInt("Ex_2017_TF_3", 0);
        int TF4 = prefs.getInt("Ex_2017_TF_4", 0);

        int tu1 = A1 + A2 + A3;
        int mc = MC_A + MC_B + MC_C + MC_D + MC_E;
        int tf = TF1 + TF2 + TF3 + TF4;
        score1.setText(String.valueOf(tu1));
        score2.setText(String.valueOf(mc));
        score3.setText(String.valueOf(tf));

        // This block and the next test opposite conditions, so each score view ends with exactly
        // one colour: green at its maximum, red otherwise.
        if (tu1 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (mc == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (tf == 4) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (tu1 != 3 ) {
            score1.setBackgroundColor(Color.RED);
        }
        if (mc != 5 ) {
            score2.setBackgroundColor(Color.RED);
        }
        if (tf != 4 ) {
            score3.setBackgroundColor(Color.RED);
        }

        // total is a double, so total / 12 divides in floating point, where int division would
        // turn 9 / 12 into 0. Example: 3 + 4 + 2 = 9, and 9 / 12 * 100 = 75.0, which rounds to 75
        // and is shown as "75.0 %" because Math.round's long is widened back to double.
        double total = tu1 + mc + tf;
        double percentage = Math.round(total / 12 * 100);

        perc.setText(String.valueOf(percentage) + " %");

        // Stored as a string such as "75.0"; apply() queues the write without blocking onCreate.
        editor.putString("TreEx2017", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Click handler, taking the View argument, that starts TreaExams; nothing here finishes this
     * activity, so it stays on the back stack.
     */
    public void toexams(View View){
        Intent callexams = new Intent(this,TreaExams.class);
        startActivity(callexams);
    }



}
