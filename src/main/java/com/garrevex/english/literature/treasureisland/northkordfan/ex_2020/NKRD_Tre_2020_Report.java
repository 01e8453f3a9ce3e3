/*
 * Shows the result of the whole mock exam. It reads the 0 or 1 score of every question from the
 * "TreaExams" preferences: A1 to A3 are written by NKRD_Tre_2020_Qus, while the MUCH and TF keys
 * come from other screens. It sums each section, colours each section green at full marks and red
 * otherwise, and saves the overall percentage as a string under NKRD_Tre_Ex2020.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

public class NKRD_Tre_2020_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, area3, perc;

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


        // Section maxima of 3, 5 and 4 match the green thresholds below and add up to the 12 used
        // for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");



        SharedPreferences preferences  = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();


        SharedPreferences prefs  = getSharedPreferences("TreaExams", MODE_PRIVATE);
        // Any key not yet written counts as 0, so an unanswered section shows a score of 0.
        int a1 = prefs.getInt("NKRD_Tre_2020_A1",0);
        int a2 = prefs.getInt("NKRD_Tre_2020_A2",0);
        int a3 = prefs.getInt("NKRD_Tre_2020_A3",0);
        int m1 = prefs.getInt("NKRD_Tre_2020_MUCH_1",0);
        int m2 = prefs.getInt("NKRD_Tre_2020_MUCH_2",0);
        int m3 = prefs.getInt("NKRD_Tre_2020_MUCH_3",0);
        int m4 = prefs.getInt("NKRD_Tre_2020_MUCH_4",0);
        int m5 = prefs.getInt("NKRD_Tre_2020_MUCH_5",0);
        int tf1 = prefs.getInt("NKRD_Tre_2020_TF_1",0);
        int tf2 = prefs.getInt("NKRD_Tre_2020_TF_2",0);
        int tf3 = prefs.getInt("NKRD_Tre_2020_TF_3",0);
        int tf4 = prefs.getInt("NKRD_Tre_2020_TF_4",0);

        int sum1 = (a1+a2+a3);
        int sum2 = (m1+m2+m3+m4+m5);
        int sum3 = (tf1+tf2+tf3+tf4);



        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));

        if(sum1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(sum2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(sum3 == 4){
            score3.setBackgroundColor(Color.GREEN);
        }
        // These tests are the exact complements of the green ones above, so each score shows
        // exactly one colour.
        if(sum1 != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if(sum2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if(sum3 != 4){
            score3.setBackgroundColor(Color.RED);
        }

        // The total is a double so the division by 12 is not integer division. For example, 9 of
        // 12 gives 75.0. Because Math.round's result is stored in a double, the text reads "75.0
        // %".
        double total = sum1 + sum2 + sum3;
        double percentage = Math.round((total/12)*100);
        perc.setText(String.valueOf(percentage)+" %");
        // Stored in the same text form as the display, for example "75.0".
        editor.putString("NKRD_Tre_Ex2020", String.valueOf(percentage));
        editor.apply();

    }

    //  تنفيذ زر الرجوع

    public void toexams(View view) {
        // Opens Mock_Tre_2020 without finishing this activity, so the report stays on the back
        // stack.
        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);
    }


}
