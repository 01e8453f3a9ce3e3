/*
 * Builds the results screen for one exam from scores saved earlier. It reads twelve per-question
 * ints from the "TreaExams" preferences and sums them into three section totals, whose maxima are
 * 3, 5 and 4. It shows each total in green when full and in red otherwise. It then turns the grand
 * total into a rounded percentage, which it both displays and saves back under "Sin_Tre_Ex2020".
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

public class Sin_Tre_2020_Report extends AppCompatActivity {

    TextView marks1,marks2,marks3,score1,score2,score3,area3,perc;


    @SuppressLint("SetTextI18n")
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

        area3.setText(R.string.true_and_false);

        // Fixed maximum marks per section; the colour checks and the divisor of 12 below assume
        // this same 3, 5 and 4 split.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences preferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // A key never written reads as 0, so an unanswered question simply adds nothing to its
        // section.
        int scorea1 = preferences.getInt("Sin_Tre_2020_A1",0);
        int scorea2 = preferences.getInt("Sin_Tre_2020_A2",0);
        int scorea3 = preferences.getInt("Sin_Tre_2020_A3",0);
        int scores1 = preferences.getInt("Sin_Tre_2020_MUCH_1",0);
        int scores2 = preferences.getInt("Sin_Tre_2020_MUCH_2",0);
        int scores3 = preferences.getInt("Sin_Tre_2020_MUCH_3",0);
        int scores4 = preferences.getInt("Sin_Tre_2020_MUCH_4",0);
        int scores5 = preferences.getInt("Sin_Tre_2020_MUCH_5",0);
        int scorec1 = preferences.getInt("Sin_Tre_2020_TF_1",0);
        int scorec2 = preferences.getInt("Sin_Tre_2020_TF_2",0);
        int scorec3 = preferences.getInt("Sin_Tre_2020_TF_3",0);
        int scorec4 = preferences.getInt("Sin_Tre_2020_TF_4",0);

        int a = scorea1 + scorea2 + scorea3;
        int s = scores1 + scores2 + scores3 + scores4 + scores5;
        int c = scorec1 + scorec2 + scorec3 + scorec4;


        score1.setText(String.valueOf(a));
        score2.setText(String.valueOf(s));
        score3.setText(String.valueOf(c));


        // The green tests here and the red tests below are complementary, so each score label ends
        // with exactly one colour.
        if (a == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (s == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (c == 4){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (a != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (s != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (c != 4){
            score3.setBackgroundColor(Color.RED);
        }

        // Held as a double so the division is not integer division; with ints, 9 / 12 would give
        // 0. Example: 9 marks gives 9 / 12 * 100 = 75.0.
        double total = a + s + c;
        double percent = (total / 12) * 100;
        // Math.round returns a long, but storing it in a double makes the shown and saved text
        // "75.0" rather than "75".
        double n = Math.round(percent);

        perc.setText(String.valueOf(n) + " %");
        editor.putString("Sin_Tre_Ex2020", String.valueOf(n));
        editor.apply();
    }

    /**
     * Button handler that opens Mock_Tre_2020; this screen is not finished, so it stays on the
     * back stack.
     */
    public void toexams(View view) {

        final Intent main = new Intent(this, Mock_Tre_2020.class);
        startActivity(main);

    }
}
