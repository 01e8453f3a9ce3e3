/*
 * Builds the score report for the 2005 exam from the per-question points that the exam pages
 * stored in the "CompreExams" preferences. It shows the short-answer total out of 10 and the
 * multiple-choice total out of 20, hiding the true/false row, and colors each total green only at
 * full marks. The combined percentage out of 30 is shown and saved under "ComprEx2005" for use
 * outside this page.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2005_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3,area2,area3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=(TextView)findViewById(R.id.scor1);
        score2=(TextView)findViewById(R.id.scor2);
        score3=(TextView)findViewById(R.id.scor3);
        marks1=(TextView)findViewById(R.id.marks1);
        marks2=(TextView)findViewById(R.id.marks2);
        marks3=(TextView)findViewById(R.id.marks3);
        area2=(TextView)findViewById(R.id.area2);
        area3=(TextView)findViewById(R.id.area3);
        area2.setVisibility(View.INVISIBLE);
        area3.setText("Multi_Choices");
        perc=(TextView)findViewById(R.id.percentage);

        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");
        score2.setVisibility(View.INVISIBLE);

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // Every key defaults to 0, so questions never answered count as zero points.
        int Q1,Q2,Q3,Q4,Q5,TF1,TF2,TF3,CM1,CM2,CM3,CM4,CM5,CM6,CM7,CM8,CM9,CM10;

        Q1 = prefs.getInt("2005_Q1",0);
        Q2 = prefs.getInt("2005_Q2",0);
        Q3 = prefs.getInt("2005_Q3",0);
        Q4 = prefs.getInt("2005_Q4",0);
        Q5 = prefs.getInt("2005_Q5",0);
        TF1 = prefs.getInt("2005_TF_1",0);
        TF2 = prefs.getInt("2005_TF_2",0);
        TF3 = prefs.getInt("2005_TF_3",0);
        CM1 = prefs.getInt("2005_CMUCH_1",0);
        CM2 = prefs.getInt("2005_CMUCH_2",0);
        CM3 = prefs.getInt("2005_CMUCH_3",0);
        CM4 = prefs.getInt("2005_CMUCH_4",0);
        CM5 = prefs.getInt("2005_CMUCH_5",0);
        CM6 = prefs.getInt("2005_CMUCH_6",0);
        CM7 = prefs.getInt("2005_CMUCH_7",0);
        CM8 = prefs.getInt("2005_CMUCH_8",0);
        CM9 = prefs.getInt("2005_CMUCH_9",0);
        CM10 = prefs.getInt("2005_CMUCH_10",0);



        int c1= Q1+Q2+Q3+Q4+Q5;
        // The true/false total is set on score2, but that view stays hidden.
        int c2 = TF1+TF2+TF3;
        int c3 = CM1+CM2+CM3+CM4+CM5+CM6+CM7+CM8+CM9+CM10;

        score1.setText(String.valueOf(c1));
        score2.setText(String.valueOf(c2));
        score3.setText(String.valueOf(c3));

        if (c1 == 10){
            score1.setBackgroundColor(Color.GREEN);
        }

        if (c3 == 20){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (c1 != 10){
            score1.setBackgroundColor(Color.RED);
        }
        if (c3 != 20){
            score3.setBackgroundColor(Color.RED);
        }
        // Math.round returns a whole number that is stored as a double, so for example 8 and 16
        // points give 24/30*100 = 80 and the text "80.0 %".
        double res= Math.round((double) (c1+c3 )/30*100);
        perc.setText(String.valueOf(res)+" %");
        editor.putString("ComprEx2005",String.valueOf(res));editor.apply();

    }

    /**
     * Returns to the exam list screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, CompreExams.class));
    }
}
