/*
 * Builds the final 2015 exam report from the per-question scores that the question screens stored
 * in the KCompreExams preferences. Q1–Q5 make part 1 out of 10, the seven CMUCH entries make part
 * 2 out of 14, and the three TF entries make part 3 out of 6. Each part shows green at full marks
 * and red otherwise. The overall percentage of 30 marks is displayed and saved as text under
 * KComprEx2015.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2015_Report extends AppCompatActivity {

    TextView score1, score2, score3;
    TextView marks1, marks2, marks3;
    TextView area3;
    TextView perc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1        = (TextView)findViewById(R.id.scor1);
        score2        = (TextView)findViewById(R.id.scor2);
        score3        = (TextView)findViewById(R.id.scor3);

        marks1        = (TextView)findViewById(R.id.marks1);
        marks2        = (TextView)findViewById(R.id.marks2);
        marks3        = (TextView)findViewById(R.id.marks3);

        area3         = (TextView)findViewById(R.id.area3);
        area3.setText(" True & False");

        perc          = (TextView)findViewById(R.id.percentage);

        // Maximum marks per part. They must match the full-mark checks below and add up to the 30
        // used for the percentage.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");


        SharedPreferences preferences = getSharedPreferences("KCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Missing keys read as 0, so a section that was never scored lowers the total instead of
        // failing.
        int q1 = preferences.getInt("2015_Q1",0);
        int q2 = preferences.getInt("2015_Q2",0);
        int q3 = preferences.getInt("2015_Q3",0);
        int q4 = preferences.getInt("2015_Q4",0);
        int q5 = preferences.getInt("2015_Q5",0);

        int tf1 = preferences.getInt("2015_TF_1",0);
        int tf2 = preferences.getInt("2015_TF_2",0);
        int tf3 = preferences.getInt("2015_TF_3",0);

        int cm1 = preferences.getInt("2015_CMUCH_1",0);
        int cm2 = preferences.getInt("2015_CMUCH_2",0);
        int cm3 = preferences.getInt("2015_CMUCH_3",0);
        int cm4 = preferences.getInt("2015_CMUCH_4",0);
        int cm5 = preferences.getInt("2015_CMUCH_5",0);
        int cm6 = preferences.getInt("2015_CMUCH_6",0);
        int cm7 = preferences.getInt("2015_CMUCH_7",0);

        int part1 = q1+q2+q3+q4+q5;
        int part3 = tf1+tf2+tf3;
        int part2 = cm1+cm2+cm3+cm4+cm5+cm6+cm7;

        score1.setText(String.valueOf(part1));
        score2.setText(String.valueOf(part2));
        score3.setText(String.valueOf(part3));

        // This group and the next are complementary, so each score gets exactly one colour.
        if(part1 == 10)
        {score1.setBackgroundColor(Color.GREEN);}
        if(part2 == 14)
        {score2.setBackgroundColor(Color.GREEN);}
        if(part3 == 6)
        {score3.setBackgroundColor(Color.GREEN);}

        if(part1 != 10)
        {score1.setBackgroundColor(Color.RED);}
        if(part2 != 14)
        {score2.setBackgroundColor(Color.RED);}
        if(part3 != 6)
        {score3.setBackgroundColor(Color.RED);}

        int total = part1 + part2 + part3;

        // Percentage of 30, rounded to a whole number but kept as a double. For example, 23 marks
        // gives 76.67, which rounds to 77 and shows as "77.0 %"; the same text is stored under
        // KComprEx2015.
        double c = Math.round(total)/30.0*100;
        double cc = Math.round(c);
        perc.setText(String.valueOf(cc)+" %");
        editor.putString("KComprEx2015",String.valueOf(cc));
        editor.apply();

    }

    /**
     * Returns to the KCompreExams screen.
     */
    public void toexams(View view){
        startActivity(new Intent(KEx_2015_Report.this, KCompreExams.class));
    }
}
