/*
 * An exam summary screen. It reads the per-question marks that the question screens saved in the
 * "CompreExams" preferences and sums them into three sections with maximums of 10, 7 and 8. Each
 * section is coloured green only at full marks, and an overall percentage out of 25 is shown and
 * saved. toexams returns to one of two exam-list screens depending on the "Register" preference.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;

public class Gaz_Compr_2020_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);

        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);

        area3 = (TextView)findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);

        perc = (TextView)findViewById(R.id.percentage);

        // These fixed maximums match the full-mark comparisons below and the divisor 25 (10 + 7 +
        // 8).
        marks1.setText("10");
        marks2.setText("7");
        marks3.setText("8");

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing key reads as 0, so an unanswered question counts as zero.
        int curr_mark0_1 = sharedPreferences.getInt("Gaz_2020_Q1",0);
        int curr_mark0_2 = sharedPreferences.getInt("Gaz_2020_Q2",0);
        int curr_mark0_3 = sharedPreferences.getInt("Gaz_2020_Q3",0);
        int curr_mark0_4 = sharedPreferences.getInt("Gaz_2020_Q4",0);
        int curr_mark0_5 = sharedPreferences.getInt("Gaz_2020_Q5",0);

        int curr_mark1_1 = sharedPreferences.getInt("Gaz_2020_TF_1",0);
        int curr_mark1_2 = sharedPreferences.getInt("Gaz_2020_TF_2",0);
        int curr_mark1_3 = sharedPreferences.getInt("Gaz_2020_TF_3",0);
        int curr_mark1_4 = sharedPreferences.getInt("Gaz_2020_TF_4",0);

        int curr_mark2_1 = sharedPreferences.getInt("Gaz_2020_CMUCH_1",0);
        int curr_mark2_2 = sharedPreferences.getInt("Gaz_2020_CMUCH_2",0);
        int curr_mark2_3 = sharedPreferences.getInt("Gaz_2020_CMUCH_3",0);
        int curr_mark2_4 = sharedPreferences.getInt("Gaz_2020_CMUCH_4",0);
        int curr_mark2_5 = sharedPreferences.getInt("Gaz_2020_CMUCH_5",0);
        int curr_mark2_6 = sharedPreferences.getInt("Gaz_2020_CMUCH_6",0);
        int curr_mark2_7 = sharedPreferences.getInt("Gaz_2020_CMUCH_7",0);

        // Section 1 covers Q1–Q5, where Q4 and Q5 are written by Gaz_Compr_2020_Qus_2 as 2 or 0
        // each. The true/false total goes to score3 and the CMUCH total to score2.
        int Tot_curr_mark_1 = curr_mark0_1 + curr_mark0_2 + curr_mark0_3 + curr_mark0_4 + curr_mark0_5;
        int Tot_curr_mark_3 = curr_mark1_1 + curr_mark1_2 + curr_mark1_3 + curr_mark1_4;
        int Tot_curr_mark_2 = curr_mark2_1 + curr_mark2_2 + curr_mark2_3 + curr_mark2_4 + curr_mark2_5
                + curr_mark2_6 + curr_mark2_7;

        score1.setText(String.valueOf(Tot_curr_mark_1));
        score2.setText(String.valueOf(Tot_curr_mark_2));
        score3.setText(String.valueOf(Tot_curr_mark_3));

        // Each pair of checks is complementary, so every score ends up either green or red.
        if(Tot_curr_mark_1 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(Tot_curr_mark_2 == 7){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(Tot_curr_mark_3 == 8){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(Tot_curr_mark_1 !=10){
            score1.setBackgroundColor(Color.RED);
        }
        if(Tot_curr_mark_2 != 7){
            score2.setBackgroundColor(Color.RED);
        }
        if(Tot_curr_mark_3 != 8){
            score3.setBackgroundColor(Color.RED);
        }
        // Using 100d makes the division floating-point before rounding. For example, 9 + 5 + 6 =
        // 20 gives 2000/25 = 80, and since Math.round's long is stored as a double, the text reads
        // "80.0 %".
        double mark_percentage = Math.round(100d * (Tot_curr_mark_1 + Tot_curr_mark_2 + Tot_curr_mark_3)/25 );
        perc.setText(String.valueOf(mark_percentage) + " %");
        editor.putString("GCompreEx2020",String.valueOf(mark_percentage));
        editor.apply();


    }

    /**
     * "reg_main" defaults to "0.0" when absent, so only the exact value "ok" opens
     * Mock2020_Compre. Any other value opens the demo screen.
     */
    public void toexams(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("reg_main", "0.0").equals("ok")) {
            startActivity(new Intent(this, Mock2020_Compre.class));
        }
        else {
            startActivity(new Intent(this, Mock2020_Compre_Demo.class));
        }
    }
}
