/*
 * Builds the score report for the 2009 exam from the per-question integers that earlier screens
 * stored in the "CompreExams" preferences. It sums the five comprehension questions (out of 10),
 * the three true/false items and the ten multiple-choice items (out of 20). It colours each
 * visible section green only at full marks. The percentage is taken over 30 and stored as text
 * under "ComprEx2009". The true/false sum is computed but left out of the total, and its row is
 * hidden.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2009_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area2,area3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);

        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);

        area2=findViewById(R.id.area2);
        area3=findViewById(R.id.area3);

        area2.setText(R.string.true_and_false);
        area3.setText(R.string.multi_choices);

        perc=findViewById(R.id.percentage);


        // The section maxima are fixed labels. Row 2, the true/false section, is hidden, matching
        // its exclusion from the total.
        marks1.setText("10");
        marks2.setVisibility(View.INVISIBLE);
        marks3.setText("20");

        score2.setVisibility(View.INVISIBLE);

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int p1,p2,p3,p4,p5,tf1,tf2,tf3,cmuch1,cmuch2,cmuch3,cmuch4,cmuch5,cmuch6,cmuch7,cmuch8,cmuch9,cmuch10;

        // A missing key reads as 0, so questions that were never answered count as zero.
        p1=prefs.getInt("2009_Q1",0);
        p2=prefs.getInt("2009_Q2",0);
        p3=prefs.getInt("2009_Q3",0);
        p4=prefs.getInt("2009_Q4",0);
        p5=prefs.getInt("2009_Q5",0);

        tf1=prefs.getInt("2009_TF_1",0);
        tf2=prefs.getInt("2009_TF_2",0);
        tf3=prefs.getInt("2009_TF_3",0);

        cmuch1=prefs.getInt("2009_CMUCH_1",0);
        cmuch2=prefs.getInt("2009_CMUCH_2",0);
        cmuch3=prefs.getInt("2009_CMUCH_3",0);
        cmuch4=prefs.getInt("2009_CMUCH_4",0);
        cmuch5=prefs.getInt("2009_CMUCH_5",0);
        cmuch6=prefs.getInt("2009_CMUCH_6",0);
        cmuch7=prefs.getInt("2009_CMUCH_7",0);
        cmuch8=prefs.getInt("2009_CMUCH_8",0);
        cmuch9=prefs.getInt("2009_CMUCH_9",0);
        cmuch10=prefs.getInt("2009_CMUCH_10",0);


        int t1,t2,t3,total;
        double percentage;
        t1=p1+p2+p3+p4+p5;
        t2=tf1+tf2+tf3;
        t3=cmuch1+cmuch2+cmuch3+cmuch4+cmuch5+cmuch6+cmuch7+cmuch8+cmuch9+cmuch10;


        total=t1+t3;

        score1.setText(String.valueOf(t1));
        score2.setText(String.valueOf(t2));
        score3.setText(String.valueOf(t3));

        // The two checks for each score are opposites, so every score gets exactly one colour:
        // green only at the full mark, red otherwise.
        if(t1==10){
            score1.setBackgroundColor(Color.GREEN);
        }

        if(t3==20){
            score3.setBackgroundColor(Color.GREEN);
        }

        if(t1!=10){
            score1.setBackgroundColor(Color.RED);
        }

        if(t3!=20){
            score3.setBackgroundColor(Color.RED);
        }

        // Math.round returns a whole number, which is stored in a double, so the text ends in
        // ".0". For example, t1 = 8 and t3 = 14 give 22/30 = 73.33..., which rounds to 73 and
        // displays as "73.0 %".
        percentage=Math.round(((double)total/30)*100);
        perc.setText(String.valueOf(percentage)+" %");
        editor.putString("ComprEx2009",String.valueOf(percentage));
        editor.apply();


    }

    public void toexams(View view){

        Intent intent=new Intent(this,CompreExams.class);
        startActivity(intent);

    }
}
