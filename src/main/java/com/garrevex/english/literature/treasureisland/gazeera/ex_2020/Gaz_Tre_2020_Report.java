/*
 * Builds a score report from the per-question values that the three exercises stored in the
 * "TreaExams" preferences: three written answers (A1–A3), five MUCH items and four TF items. Each
 * section total is shown beside its maximum and coloured green only at full marks. The overall
 * percentage is displayed and saved under "Gaz_Tre_Ex2020". toexams routes to the full or demo
 * mock exam the same way as in the quiz.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

public class Gaz_Tre_2020_Report  extends AppCompatActivity {

    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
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
        // The third section's heading is set from a string resource here.
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);

        // These are the fixed maxima per section: 3 written, 5 MUCH and 4 TF, which add up to the
        // 12 used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        SharedPreferences preferences = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A question that was never graded has no stored key and counts as 0.
        int total1_1 = preferences.getInt("Gaz_Tre_2020_A1",0);
        int total1_2 = preferences.getInt("Gaz_Tre_2020_A2", 0);
        int total1_3 = preferences.getInt("Gaz_Tre_2020_A3", 0);

        int total2_1 = preferences.getInt("Gaz_Tre_2020_MUCH_1", 0);
        int total2_2 = preferences.getInt("Gaz_Tre_2020_MUCH_2", 0);
        int total2_3 = preferences.getInt("Gaz_Tre_2020_MUCH_3", 0);
        int total2_4 = preferences.getInt("Gaz_Tre_2020_MUCH_4", 0);
        int total2_5 = preferences.getInt("Gaz_Tre_2020_MUCH_5", 0);

        int total3_1 = preferences.getInt("Gaz_Tre_2020_TF_1", 0);
        int total3_2 = preferences.getInt("Gaz_Tre_2020_TF_2", 0);
        int total3_3 = preferences.getInt("Gaz_Tre_2020_TF_3", 0);
        int total3_4 = preferences.getInt("Gaz_Tre_2020_TF_4", 0);

        int total1 = total1_1+total1_2+total1_3;
        int total2 = total2_1+total2_2+total2_3+total2_4+total2_5;
        int total3 = total3_1+total3_2+total3_3+total3_4;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));


        // Each score is painted green only when it equals its maximum, otherwise red. The two sets
        // of checks are complements, so each score gets exactly one colour.
        if (total1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (total2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (total3 == 4){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total1 != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (total2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (total3 != 4){
            score3.setBackgroundColor(Color.RED);
        }

        // Math.round returns a whole number that is stored as a double, so the text keeps a ".0".
        // Example: 7 of 12 gives 58.33…, which rounds to 58 and is shown as "58.0 %".
        double total = (double) (total1+total2+total3);
        double percentage = Math.round (total/12*100);

        perc.setText( String.valueOf(percentage) + " %");
        // The percentage is stored as that same string, so readers of "Gaz_Tre_Ex2020" get values
        // such as "58.0".
        editor.putString("Gaz_Tre_Ex2020", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Uses the same routing as the quiz: only a "reg_main" value of exactly "ok" opens the full
     * mock exam.
     */
    public void  toexams(View view) {
        SharedPreferences register = getSharedPreferences("Register",MODE_PRIVATE);
        String verified = register.getString("reg_main","0.0");
        if (verified.equals("ok")){
            startActivity(new Intent(this, Mock_Tre_2020.class));
        }
        else {
            startActivity(new Intent(this, Mock_Tre_2020_Demo.class));
        }
    }
}
