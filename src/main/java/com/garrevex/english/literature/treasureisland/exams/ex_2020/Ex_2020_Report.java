/*
 * Shows the exam report. It reads per-question marks from the "TreaExams" preferences and sums
 * them into three sections. Each section score is coloured green when full and red otherwise, and
 * the rounded overall percentage is stored back under "TreEx2020". Section A reads the 2020_A keys
 * that Ex_2020_Qus writes; sections B and C read five and four further keys.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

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

public class Ex_2020_Report extends AppCompatActivity {

    TextView score1, score2, score3, marks1, marks2, marks3,  perc, area3;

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

        // These are the section maxima and must match the full-score checks below: 6, 10 and 8,
        // which make 24 in total.
        marks1.setText("6");
        marks2.setText("10");
        marks3.setText("8");

        SharedPreferences sp = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = sp.edit();

        // A missing key counts as 0, so an unanswered part lowers the section total.
        int marks_A_1 = sp.getInt("2020_A1", 0);
        int marks_A_2 = sp.getInt("2020_A2", 0);
        int marks_A_3 = sp.getInt("2020_A3", 0);

        int marks_B_1 = sp.getInt("2020_MUCH_1", 0);
        int marks_B_2 = sp.getInt("2020_MUCH_2", 0);
        int marks_B_3 = sp.getInt("2020_MUCH_3", 0);
        int marks_B_4 = sp.getInt("2020_MUCH_4", 0);
        int marks_B_5 = sp.getInt("2020_MUCH_5", 0);

        int marks_C_1 = sp.getInt("Ex_2020_TF_1", 0);
        int marks_C_2 = sp.getInt("Ex_2020_TF_2", 0);
        int marks_C_3 = sp.getInt("Ex_2020_TF_3", 0);
        int marks_C_4 = sp.getInt("Ex_2020_TF_4", 0);

        int sectionA = marks_A_1 + marks_A_2 + marks_A_3;

        int sectionB = marks_B_1 + marks_B_2 + marks_B_3 + marks_B_4 + marks_B_5;

        int sectionC = marks_C_1 + marks_C_2 + marks_C_3 + marks_C_4;


        score1.setText(String.valueOf(sectionA));
        score2.setText(String.valueOf(sectionB));
        score3.setText(String.valueOf(sectionC));
        // The green checks and the red checks below are complements, so every score gets exactly
        // one colour.
        if (sectionA == 6) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (sectionB == 10) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (sectionC == 8) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (sectionA != 6) {
            score1.setBackgroundColor(Color.RED);
        }
        if (sectionB != 10) {
            score2.setBackgroundColor(Color.RED);
        }
        if (sectionC != 8) {
            score3.setBackgroundColor(Color.RED);
        }

        // Held as a double so the division below is not integer division. Example: 4 + 10 + 6 =
        // 20, and 20/24*100 = 83.33, which rounds to 83 and shows as "83.0 %" because the long is
        // widened to double.
        double totalScore = sectionA + sectionB + sectionC;

        double percentage = Math.round((totalScore / 24) * 100);
        perc.setText(String.valueOf(percentage) + " %");
        // Saves the same percentage text without the sign, for example "83.0".
        editor.putString("TreEx2020", String.valueOf(percentage));
        editor.apply();
    }
    public void toexams(View view) {
        // If reg_TI equals "GoToMain", this opens TreaExams; any other value opens TreaExams_Demo.
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i_Main = new Intent(this, TreaExams.class);
            startActivity(i_Main);}
        else{
            Intent i_Main = new Intent(this, TreaExams_Demo.class);
            startActivity(i_Main);
        }
    }

}
