/*
 * Shows the result of a three-part exam from per-question scores kept in the "GTreExams"
 * preferences, then saves the overall percentage back there. Each section total is compared with a
 * fixed maximum of 3, 5 or 4 marks and is shown green when full and red otherwise. The sum over 12
 * becomes a rounded percentage stored under "GTreEx2016". A button handler opens the exam list
 * screen.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

public class Ex_2016_Report extends AppCompatActivity {
    TextView area3, score2, score3, score1, marks2, marks1, marks3, perc;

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
        // Fixed maximum marks per section; they must stay equal to the number of keys summed into
        // a, b and c below and add up to the divisor 12.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        int x;

        final SharedPreferences preferences = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // A key that was never written reads as 0, so an unanswered question counts as wrong.
        int s21 = preferences.getInt("2016_A1", 0);
        int s22 = preferences.getInt("2016_A2", 0);
        int s23 = preferences.getInt("2016_A3", 0);

        int s24 = preferences.getInt("2016_MUCH_1", 0);
        int s25 = preferences.getInt("2016_MUCH_2", 0);
        int s26 = preferences.getInt("2016_MUCH_3", 0);
        int s27 = preferences.getInt("2016_MUCH_4", 0);
        int s29 = preferences.getInt("2016_MUCH_5", 0);

        int s212 = preferences.getInt("Ex_2016_TF_1", 0);
        int s213 = preferences.getInt("Ex_2016_TF_2", 0);
        int s214 = preferences.getInt("Ex_2016_TF_3", 0);
        int s215 = preferences.getInt("Ex_2016_TF_4", 0);

        int a = s21 + s22 + s23;
        int b = s24 + s25 + s26 + s27 + s29;
        int c = s212 + s213 + s214 + s215;

        score1.setText(String.valueOf(a));
        score2.setText(String.valueOf(b));
        score3.setText(String.valueOf(c));

        // Each equality test and its inequality twin below cover complementary cases, so every
        // score view ends with one colour: opaque green for full marks, opaque red otherwise.
        if (a == 3){
            score1.setBackgroundColor(0xFF00FF00);
        }
        if (b == 5){
            score2.setBackgroundColor(0xFF00FF00);
        }
        if (c == 4){
            score3.setBackgroundColor(0xFF00FF00);
        }
        if (a!= 3){
            score1.setBackgroundColor(0xFFFF0000);
        }
        if (b!= 5){
            score2.setBackgroundColor(0xFFFF0000);
        }
        if (c!= 4){
            score3.setBackgroundColor(0xFFFF0000);
        }

        x = a + b + c;
        // Math.round returns a whole number, so the text always ends in ".0": 9 of 12 gives 75.0
        // %, and 7 of 12 gives 58.33, rounded to 58.0 %.
        double p = Math.round((double) x / 12 * 100d);
        perc.setText(String.valueOf(p) + " %");
        // The percentage is stored as text, for example "75.0"; apply writes it in the background.
        editor.putString("GTreEx2016", String.valueOf(p));
        editor.apply();
    }

    public void toexams(View view) {
        final Intent intent = new Intent(this, GTreExams.class);
        startActivity(intent);
    }
}
