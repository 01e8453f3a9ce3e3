/*
 * Builds the final score report for this exam from per-question points that other screens stored
 * in the "GCompreExams" SharedPreferences. It sums sixteen keys into three sections: 2016_Q1 to
 * Q6, 2016_TF_1 to 3, and 2016_CMUCH_1 to 7. Each section turns green only at its full mark. It
 * shows the overall percentage out of 30 and saves it under "GComprEx2016". toexams returns to
 * GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2016_Report extends AppCompatActivity {

    TextView score1, score2, score3, marks1, marks2, marks3, perc , area3;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        //views
        score1 = this.findViewById(R.id.scor1);
        score2 = this.findViewById(R.id.scor2);
        score3 = this.findViewById(R.id.scor3);
        marks1 = this.findViewById(R.id.marks1);
        marks2 = this.findViewById(R.id.marks2);
        marks3 = this.findViewById(R.id.marks3);
        area3 = this.findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = this.findViewById(R.id.percentage);
        //set the total marks for each section
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences settings = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // A missing key reads as 0, so a part that was never answered counts as zero.
        int marks_ques1 = settings.getInt("2016_Q1", 0);
        int marks_ques2 = settings.getInt("2016_Q2", 0);
        int marks_ques3 = settings.getInt("2016_Q3", 0);
        int marks_ques4 = settings.getInt("2016_Q4", 0);
        int marks_ques5 = settings.getInt("2016_Q5", 0);
        int marks_ques6 = settings.getInt("2016_Q6", 0);
        int marks_TF1 = settings.getInt("2016_TF_1", 0);
        int marks_TF2 = settings.getInt("2016_TF_2", 0);
        int marks_TF3 = settings.getInt("2016_TF_3", 0);
        int marks_CMUCH1 = settings.getInt("2016_CMUCH_1", 0);
        int marks_CMUCH2 = settings.getInt("2016_CMUCH_2", 0);
        int marks_CMUCH3 = settings.getInt("2016_CMUCH_3", 0);
        int marks_CMUCH4 = settings.getInt("2016_CMUCH_4", 0);
        int marks_CMUCH5 = settings.getInt("2016_CMUCH_5", 0);
        int marks_CMUCH6 = settings.getInt("2016_CMUCH_6", 0);
        int marks_CMUCH7 = settings.getInt("2016_CMUCH_7", 0);

        //find the total of each part to display on each section //
        int part1_2016 = marks_ques1+marks_ques2+marks_ques3+marks_ques4+marks_ques5+marks_ques6;

        int part2_2016 = marks_TF1+marks_TF2+marks_TF3;

        int part3_2016 = marks_CMUCH1+marks_CMUCH2+marks_CMUCH3+marks_CMUCH4+marks_CMUCH5+marks_CMUCH6+marks_CMUCH7;
        // displays the section's score
        score1.setText(String.valueOf(part1_2016));
        // score2 shows the CMUCH sum and score3 the TF sum, matching marks2 (14) and marks3 (6)
        // and the green thresholds below.
        score2.setText(String.valueOf(part3_2016));
        score3.setText(String.valueOf(part2_2016));

        // set color background for each section
        // green for the full score, red otherwise
        if ( part1_2016 == 10) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (part3_2016 == 14) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if( part2_2016 == 6) {
            score3.setBackgroundColor(Color.GREEN);
        }
        // Each red check is the opposite of a green check above, so every section ends up exactly
        // one color.
        if ( part1_2016 != 10) {
            score1.setBackgroundColor(Color.RED);
        }
        if (part3_2016 != 14) {
            score2.setBackgroundColor(Color.RED);
        }
        if( part2_2016 != 6) {
            score3.setBackgroundColor(Color.RED);
        }
        int total_score= part1_2016+part3_2016+part2_2016;
        // Example: 24/30.0*100 = 80.0; Math.round returns 80, which is stored as a double and
        // shown as "80.0 %", and the same text is saved under GComprEx2016.
        double percentage = Math.round((total_score/30.0)*100);
        perc.setText( String.valueOf(percentage)+" %");
        editor.putString("GComprEx2016", String.valueOf(percentage));
        editor.apply();

    }
    // returns to the activity of compre exams
    public void toexams(View view)
    {
        // Opens the exam list again; this activity stays in the back stack.
        Intent toExems;
        toExems = new Intent(GEx_2016_Report.this, GCompreExams.class);
        startActivity(toExems);
    }


}
