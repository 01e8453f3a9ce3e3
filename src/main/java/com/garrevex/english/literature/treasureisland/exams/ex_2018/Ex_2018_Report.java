/*
 * Builds the score report for the 2018 exam. It reads twelve per-question results from the
 * "TreaExams" preferences and sums them into three section scores out of 3, 5 and 4. Each score is
 * coloured green for full marks or red otherwise, and an overall rounded percentage is shown. That
 * percentage is written back into the same preferences under "TreEx2018", and toexams returns to
 * the exams list.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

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

public class Ex_2018_Report extends AppCompatActivity {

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
        perc = findViewById(R.id.percentage);


        // The maximum marks shown here (3, 5, 4) must match the number of keys summed per section
        // below and the full-mark tests, and together they give the divisor 12.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        area3.setText(R.string.true_and_false);

        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A key that was never saved reads as 0, so an unanswered question counts as wrong.
        int v1 = sharedPreferences.getInt("2018_A1", 0);
        int v2 = sharedPreferences.getInt("2018_A2", 0);
        int v3 = sharedPreferences.getInt("2018_A3", 0);
        int v4 = sharedPreferences.getInt("2018_MUCH_1", 0);
        int v5 = sharedPreferences.getInt("2018_MUCH_2", 0);
        int v6 = sharedPreferences.getInt("2018_MUCH_3", 0);
        int v7 = sharedPreferences.getInt("2018_MUCH_4", 0);
        int v8 = sharedPreferences.getInt("2018_MUCH_5", 0);
        int v9 = sharedPreferences.getInt("Ex_2018_TF_1", 0);
        int v10 = sharedPreferences.getInt("Ex_2018_TF_2", 0);
        int v11 = sharedPreferences.getInt("Ex_2018_TF_3", 0);
        int v12 = sharedPreferences.getInt("Ex_2018_TF_4", 0);

        int x = v1 + v2 + v3;
        int y = v4 + v5 + v6 + v7 + v8;
        int z = v9 + v10 + v11 + v12;

        score1.setText(String.valueOf(x));
        score2.setText(String.valueOf(y));
        score3.setText(String.valueOf(z));
        if (x==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (y==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (z==4){
            score3.setBackgroundColor(Color.GREEN);
        }
        // These tests are the exact opposites of the ones above, so each score ends with exactly
        // one colour.
        if (x!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if (y!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (z!=4){
            score3.setBackgroundColor(Color.RED);
        }

        // Example: x=2, y=5, z=3 gives d=10, f=83.33..., g=83.0, shown as "83.0 %" because
        // String.valueOf of a double keeps the decimal part.
        double d=x+y+z;
        double f=d/12*100;
        double g= Math.round(f);
        perc.setText(String.valueOf(g)+" %");
        // Stored as text such as "83.0", not as a number, so whatever reads it back must parse the
        // string.
        editor.putString("TreEx2018", String.valueOf(g));
        editor.apply();
    }

    public void toexams(View view) {
        Intent intent=new Intent(this, TreaExams.class);
        startActivity(intent);
    }
}
