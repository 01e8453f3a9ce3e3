/*
 * Shows an exam report built from twelve per-question marks saved in the "TreaExams" preferences.
 * The marks are summed into three section totals, out of 3, 5 and 4. Each total is coloured green
 * at full marks or red otherwise. An overall percentage is shown on screen and saved back to the
 * same preferences, and toexams opens TreaExams.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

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

public class Ex_2016_Report extends AppCompatActivity {

    TextView score1,score2,score3,area3,perc,marks1,marks2,marks3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1=(TextView) findViewById(R.id.scor1);
        score2=(TextView) findViewById(R.id.scor2);
        score3=(TextView) findViewById(R.id.scor3);
        marks1=(TextView) findViewById(R.id.marks1);
        marks2=(TextView) findViewById(R.id.marks2);
        marks3=(TextView) findViewById(R.id.marks3);
        area3=(TextView) findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc= (TextView) findViewById(R.id.percentage);

        // Maximum marks per section; they match the full-mark checks below and the divisor 12 (3 +
        // 5 + 4).
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");


        SharedPreferences prefs=getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A key that was never saved reads as 0, so a missing question adds nothing to its section
        // total.
        int a1=prefs.getInt("2016_A1", 0);
        int a2=prefs.getInt("2016_A2", 0);
        int a3=prefs.getInt("2016_A3", 0);

        int mc1=prefs.getInt("2016_MUCH_1", 0);
        int mc2=prefs.getInt("2016_MUCH_2", 0);
        int mc3=prefs.getInt("2016_MUCH_3", 0);
        int mc4=prefs.getInt("2016_MUCH_4", 0);
        int mc5=prefs.getInt("2016_MUCH_5", 0);

        int tf1=prefs.getInt("Ex_2016_TF_1", 0);
        int tf2=prefs.getInt("Ex_2016_TF_2", 0);
        int tf3=prefs.getInt("Ex_2016_TF_3", 0);
        int tf4=prefs.getInt("Ex_2016_TF_4", 0);

        int sum1= a1+a2+a3;
        int sum2= mc1+mc2+mc3+mc4+mc5;
        int sum3 =tf1+tf2+tf3+tf4;

        score1.setText(String.valueOf(sum1));
        score2.setText(String.valueOf(sum2));
        score3.setText(String.valueOf(sum3));

        // The green and red checks are exact complements, so each total ends up with exactly one
        // colour.
        if(sum1 ==3)
        {
            score1.setBackgroundColor(Color.GREEN);
        }if(sum2 == 5)
        {
            score2.setBackgroundColor(Color.GREEN);
        }if(sum3 == 4)
        {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(sum1 !=3)
        {
            score1.setBackgroundColor(Color.RED);
        }if(sum2 != 5)
        {
            score2.setBackgroundColor(Color.RED);
        }if(sum3 != 4)
        {
            score3.setBackgroundColor(Color.RED);
        }


        // Worked example: totals 3, 4 and 2 give 9 / 12 = 0.75. Then d * 100 = 75.0, and
        // Math.round returns the long 75, which is widened back into the double res, so the text
        // reads "75.0 %".
        double a,b,c,d;
        a=sum1;
        b=sum2;
        c=sum3;
        double divided= a+b+c ;
        d= divided/12;

        double res = Math.round(d*100);
        String sp=String.valueOf(res) + " %";
        perc.setText(sp);

        // The saved value is the same number without the " %" suffix, e.g. "75.0"; apply writes it
        // in the background.
        editor.putString("TreEx2016",String.valueOf(res));
        editor.apply();

    }
    /**
     * Starts TreaExams on top without finishing this report, so Back returns here.
     */
    public void toexams(View view) {
        Intent t = new Intent(this,TreaExams.class);
        startActivity(t);
    }
}
