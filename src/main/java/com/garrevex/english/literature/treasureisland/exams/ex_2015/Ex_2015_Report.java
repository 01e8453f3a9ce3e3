/*
 * Reads the stored per-question results of the 2015 exam from the "TreaExams" preferences and sums
 * them into three section scores, shown next to their maximums of 3, 5 and 4. Each score is
 * coloured green at full marks and red otherwise. The overall percentage out of 12 is displayed
 * and written back to the same preferences under "TreEx2015".
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

public class Ex_2015_Report extends AppCompatActivity {
    TextView score1 , score2 , score3,marks1,marks2,marks3,area3,perc;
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
        area3 =(TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc= (TextView) findViewById(R.id.percentage);

        // These labels show each section's maximum, and they must agree with the number of keys
        // summed below and with the green thresholds.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A key that was never written reads as 0, so an unanswered question counts as wrong.
        int A1 = sharedPreferences.getInt("2015_A1",0);
        int A2= sharedPreferences.getInt("2015_A2",0);
        int A3= sharedPreferences.getInt("2015_A3",0);
        int much1= sharedPreferences.getInt("2015_MUCH_1",0);
        int much2= sharedPreferences.getInt("2015_MUCH_2",0);
        int much3= sharedPreferences.getInt("2015_MUCH_3",0);
        int much4= sharedPreferences.getInt("2015_MUCH_4",0);
        int much5= sharedPreferences.getInt("2015_MUCH_5",0);
        int TF1= sharedPreferences.getInt("Ex_2015_TF_1",0);
        int TF2= sharedPreferences.getInt("Ex_2015_TF_2",0);
        int TF3= sharedPreferences.getInt("Ex_2015_TF_3",0);
        int TF4= sharedPreferences.getInt("Ex_2015_TF_4",0);
        int score_1=A1+A2+A3;
        int score_2=much1+much2+much3+much4+much5;
        int score_3=TF1+TF2+TF3+TF4;
        score1.setText(String.valueOf(score_1));
        score2.setText(String.valueOf(score_2));
        score3.setText(String.valueOf(score_3));

        // Each pair of tests is exact opposites, so every score ends up with exactly one colour.
        if(score_1==3)
        { score1.setBackgroundColor(Color.GREEN); }
        if(score_2==5)
        {score2.setBackgroundColor(Color.GREEN); }
        if(score_3==4)
        { score3.setBackgroundColor(Color.GREEN); }
        if(score_1!=3)
        { score1.setBackgroundColor(Color.RED); }
        if(score_2!=5)
        { score2.setBackgroundColor(Color.RED); }
        if(score_3!=4)
        { score3.setBackgroundColor(Color.RED); }

        // Divides by the 12 available marks; for example, scores 3, 4 and 1 give 8/12*100 = 66.67,
        // which Math.round turns into 67, and the double then prints as "67.0 %".
        double per = ((double)(score_1+score_2+score_3)/12.0)*100.0;
        double percentage = Math.round(per);
        perc.setText(String.valueOf(percentage)+" %");
        // The stored string is the same text without the percent sign, such as "67.0", and apply()
        // writes it without blocking this screen.
        editor.putString("TreEx2015",String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Click handler that opens the TreaExams screen without finishing this report, so the report
     * stays on the back stack.
     */
    public void toexams(View view) {
        Intent i = new Intent(this , TreaExams.class);
        startActivity(i);
    }
}
