/*
 * Builds the score report for the whole exam by reading the per-question 0/1 values from the
 * "GTreExams" preferences: three from the written part (keys written by Ex_2019_Qus), five
 * multiple-choice and four true-or-false. Each part's total is shown green only when it reaches
 * its maximum (3, 5, 4) and red otherwise. The overall result, a percentage of 12 rounded to a
 * whole number, is shown and saved back under "GTreEx2019".
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

public class Ex_2019_Report extends AppCompatActivity {
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView score1;
    TextView score2;
    TextView score3;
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
        // These are the maximum marks per part, matching the key counts read below and the divisor
        // 12.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences pref = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Any key not yet written reads as 0, so a part that was skipped simply scores nothing.
        int q_1 = pref.getInt("2019_A1", 0);
        int q_A2 = pref.getInt("2019_A2", 0);
        int q_A3 = pref.getInt("2019_A3", 0);
        int q_M1 = pref.getInt("2019_MUCH_1", 0);
        int q_M2 = pref.getInt("2019_MUCH_2", 0);
        int q_M3 = pref.getInt("2019_MUCH_3", 0);
        int q_M4 = pref.getInt("2019_MUCH_4", 0);
        int q_M5 = pref.getInt("2019_MUCH_5", 0);
        int qtf_1 = pref.getInt("Ex_2019_TF_1", 0);
        int qtf_2 = pref.getInt("Ex_2019_TF_2", 0);
        int qtf_3 = pref.getInt("Ex_2019_TF_3", 0);
        int qtf_4 = pref.getInt("Ex_2019_TF_4", 0);
        int q_A= q_1+q_A2+q_A3;
        int q_M = q_M1 + q_M2 + q_M3 + q_M4 + q_M5;
        int tf = qtf_1 + qtf_2 + qtf_3 + qtf_4;
        score1.setText(String.valueOf((q_A)));
        score2.setText(String.valueOf((q_M)));
        score3.setText(String.valueOf((tf)));
        if (q_A==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (q_M==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (tf==4){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (q_A != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (q_M != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (tf != 4) {
            score3.setBackgroundColor(Color.RED);
        }
        // sum is a double, so the division is not integer division; e.g. 3 + 4 + 2 = 9 gives 75.0,
        // and Math.round's long result, stored in a double, prints as "75.0 %".
        double sum = q_A+q_M+tf;
        double res =((sum/12)*100);
        double result = Math.round(res);
        perc.setText(String.valueOf(result) + " %");
        editor.putString("GTreEx2019", String.valueOf(result));
        editor.apply();
    }
    public void toexams(View view) {
            // Returns to the full or demo exam list depending on whether TreasureIsland.reg_TI
            // equals "GoToMain".
            if (TreasureIsland.reg_TI.equals("GoToMain")) {
                Intent intent = new Intent(this, GTreExams.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GTreExams_Demo.class);
                startActivity(intent);
            }

    }
}
