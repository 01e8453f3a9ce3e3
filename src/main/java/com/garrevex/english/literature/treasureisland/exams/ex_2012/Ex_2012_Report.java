/*
 * Shows the score summary for the 2012 exam. It reads the 0/1 marks that the exam screens wrote to
 * the "TreaExams" preferences: three written answers, five multiple-choice and four true/false.
 * Each section total is shown against its fixed maximum, green when full and red otherwise. The
 * overall percentage is stored as a string under "TreEx2012".
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

public class Ex_2012_Report extends AppCompatActivity {
    TextView marks1,marks2,marks3,score1,score2,score3,perc,area3;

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
        area3.setText(" True & False");

        perc = (TextView) findViewById(R.id.percentage);

        // These maxima must match the number of keys summed below (3, 5 and 4), which together
        // also give the divisor 12.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        // Missing keys default to 0, so a section that was never attempted scores zero.
        int f=prefs.getInt("2012_A1", 0);
        int f2=prefs.getInt("2012_A2", 0);
        int f3=prefs.getInt("2012_A3", 0);
        int s1=prefs.getInt("2012_MUCH_1", 0);
        int s2=prefs.getInt("2012_MUCH_2", 0);
        int s3=prefs.getInt("2012_MUCH_3", 0);
        int s4=prefs.getInt("2012_MUCH_4", 0);
        int s5=prefs.getInt("2012_MUCH_5", 0);
        int t1 = prefs.getInt("Ex_2012_TF_1", 0);
        int t2 = prefs.getInt("Ex_2012_TF_2", 0);
        int t3 = prefs.getInt("Ex_2012_TF_3", 0);
        int t4 = prefs.getInt("Ex_2012_TF_4", 0);
        int total1 = f + f2 + f3;
        int total2 = s1 + s2 + s3 + s4 +s5;
        int total3 = t1 + t2 + t3 + t4;

        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        // Each score gets exactly one colour, because the full and not-full tests are
        // complementary.
        if (total1 == 3){
            score1.setBackgroundColor(0xff00ff00);
        }
        if (total2 == 5){
            score2.setBackgroundColor(0xff00ff00);
        }

        if (total3 == 4){
            score3.setBackgroundColor(0xff00ff00);
        }

        if (total1 != 3){
            score1.setBackgroundColor(0xffff0000);

        }
        if (total2 != 5){
            score2.setBackgroundColor(0xffff0000);
        }
        if (total3 != 4){
            score3.setBackgroundColor(0xffff0000);
        }

        // Summing into a double keeps the division fractional. Example: 2+4+3 = 9, and 9/12*100 =
        // 75.0. Math.round returns a long, which is widened back to double, so the text reads
        // "75.0 %".
        double totalOfTotals = total1 + total2 + total3;
        double roundedPercentage = Math.round((totalOfTotals/12) * 100);
        perc.setText(String.valueOf(roundedPercentage) + " %");
        e.putString("TreEx2012", String.valueOf(roundedPercentage));
        e.apply();
    }

    /**
     * Opens TreaExams; the percentage was already stored in onCreate.
     */
    public void toexams(View view) {
        Intent intent= new Intent(this, TreaExams.class);
        startActivity(intent);
    }
}
