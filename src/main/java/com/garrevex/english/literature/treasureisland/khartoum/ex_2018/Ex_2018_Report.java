/*
 * Builds the score report for the 2018 exam from answers saved earlier in the "KTreExams"
 * preferences file. It sums three groups of per-question ints (3, 5 and 4 items) and shows each
 * sum with a green background at full marks or red otherwise. It then turns the total over 12 into
 * a rounded percentage, shows it, and writes it back to the same file under "KTreEx2018".
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2018_Report extends AppCompatActivity {
    TextView score1,score2,score3, perc, area3, marks1, marks2, marks3;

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
        area3 = findViewById(R.id.area3);area3.setText(" True & False");
        perc = findViewById(R.id.percentage);
        // These are the maxima of the three sections; the full-mark checks below and the divisor
        // of 12 (3+5+4) must stay in step with them.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences prefs = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A key that was never written reads as 0, so an unsaved question adds nothing to its
        // section; every stored value is added exactly as it is.
        final int  a1 = prefs.getInt("2018_A1",0);
        final int  a2 = prefs.getInt("2018_A2",0);
        final int  a3 = prefs.getInt("2018_A3",0);
        final int  much1 = prefs.getInt("2018_MUCH_1",0);
        final int  much2 = prefs.getInt("2018_MUCH_2",0);
        final int  much3 = prefs.getInt("2018_MUCH_3",0);
        final int  much4 = prefs.getInt("2018_MUCH_4",0);
        final int  much5 = prefs.getInt("2018_MUCH_5",0);
        final int  tf1 = prefs.getInt("Ex_2018_TF_1",0);
        final int  tf2 = prefs.getInt("Ex_2018_TF_2",0);
        final int  tf3 = prefs.getInt("Ex_2018_TF_3",0);
        final int  tf4 = prefs.getInt("Ex_2018_TF_4",0);

        final int  score1A = a1+a2+a3;
        final int  score2MUCH = much1+much2+much3+much4+much5;
        final int  score3TF = tf1+tf2+tf3+tf4;

        score1.setText(String.valueOf(score1A));
        score2.setText(String.valueOf(score2MUCH));
        score3.setText(String.valueOf(score3TF));

        // Full marks colour a section green, and the three inverse checks below colour every other
        // sum red, so each box ends with exactly one colour.
        if (score1A == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (score2MUCH == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (score3TF == 4){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (score1A != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (score2MUCH != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (score3TF != 4){
            score3.setBackgroundColor(Color.RED);
        }


        // Math.round yields a whole number, so the text always ends in ".0": for example 2+4+3=9,
        // 9/12=0.75, times 100 gives 75.0, shown as "75.0 %".
        double result = Math.round(((double)(score1A + score2MUCH + score3TF) / 12)*100);
        perc.setText(String.valueOf(result) + " "+"%");
        // Saved as a string, replacing any earlier percentage; apply() updates the in-memory value
        // at once and writes the file in the background.
        editor.putString("KTreEx2018", String.valueOf(result));
        editor.apply();
    }
///////////////// onCreate end //////////////////////////////////////////////



    public void toexams(View view) {
        // Opens the exam list as a new activity on top of this report.
        Intent i = new Intent(Ex_2018_Report.this, KTreExams.class);
        startActivity(i);
    }
}
