/*
 * Reads the per-question marks kept in the "TreaExams" preferences and sums them into three
 * sections: three short answers, five multiple-choice items and four true/false items. Each
 * section score is shown beside its fixed maximum of 6, 10 and 8, with a green background when it
 * is full and red otherwise. The overall percentage is shown on screen and saved back into the
 * same preferences under "TreEx2021". A button handler then returns to one of two exam list
 * screens.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

public class Ex_2021_Report extends AppCompatActivity {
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
        // The field gets its label here because a local int of the same name, declared further
        // down, hides the field for the rest of this method.
        area3.setText(R.string.true_and_false);
        perc = (TextView) findViewById(R.id.percentage);

        // These are the section maxima, and they add up to the 24 used as the divisor for the
        // percentage below.
        marks1.setText("6");
        marks2.setText("10");
        marks3.setText("8");

        SharedPreferences prefs = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        //Answer check part
        double percentage;
        // A key that was never written reads as 0, so an unanswered question adds no marks and a
        // fresh install scores 0 % with all three sections red.
        int A1 = prefs.getInt("2021_A1", 0);
        int A2 = prefs.getInt("2021_A2", 0);
        int A3 = prefs.getInt("2021_A3", 0);
        int MUC1 = prefs.getInt("2021_MUCH_1", 0);
        int MUC2 = prefs.getInt("2021_MUCH_2", 0);
        int MUC3 = prefs.getInt("2021_MUCH_3", 0);
        int MUC4 = prefs.getInt("2021_MUCH_4", 0);
        int MUC5 = prefs.getInt("2021_MUCH_5", 0);
        int TF1 = prefs.getInt("Ex_2021_TF_1", 0);
        int TF2 = prefs.getInt("Ex_2021_TF_2", 0);
        int TF3 = prefs.getInt("Ex_2021_TF_3", 0);
        int TF4 = prefs.getInt("Ex_2021_TF_4", 0);

        int area1 = A1 + A2 + A3;
        int area2 = MUC1 + MUC2 + MUC3 + MUC4 + MUC5;
        int area3 = TF1 + TF2 + TF3 + TF4;

        score1.setText(String.valueOf(area1));
        score2.setText(String.valueOf(area2));
        score3.setText(String.valueOf(area3));
        // Only an exact match with the maximum turns green. Any other total, below or above it, is
        // painted red by the checks that follow.
        if (area1 == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (area2 == 10) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (area3 == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (area1 != 6) {
            score1.setBackgroundColor(Color.RED);
        }
        if (area2 != 10) {
            score2.setBackgroundColor(Color.RED);
        }
        if (area3 != 8) {
            score3.setBackgroundColor(Color.RED);
        }

        // Total marks over 24 as a percent. For example, 22 marks gives 22 / 24 * 100 = 91.67,
        // which rounds to 92. Because percentage is a double, it shows as "92.0 %".
        double mydouble = new Double(((double) (area1 + area2 + area3) / 24.0D) * 100.0D);
        percentage = Math.round(mydouble);
        perc.setText(String.valueOf(percentage) + " %");
        // apply() writes in the background, and the stored value is the same "92.0"-style string
        // that is shown on screen.
        edit.putString("TreEx2021", String.valueOf(percentage));
        edit.apply();
    }

    /**
     * Picks the destination from the static TreasureIsland.reg_TI: exactly "GoToMain" opens
     * TreaExams, and any other value opens TreaExams_Demo.
     */
    public void toexams(View v) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent go = new Intent(this, TreaExams.class);
            startActivity(go);
        } else {
            Intent go = new Intent(this, TreaExams_Demo.class);
            startActivity(go);
        }
    }
}
