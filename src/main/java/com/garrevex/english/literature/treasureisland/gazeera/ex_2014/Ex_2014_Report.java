/*
 * Shows the score of one exam in three sections and stores the overall percentage. Per-question
 * results are read from shared preferences, with an absent key counting as 0, so an unanswered
 * question scores nothing. Each section total appears beside a fixed maximum of 3, 5 or 4 and is
 * colored green when it reaches that maximum and red otherwise. The percentage is then saved back
 * under its own key in the same preferences file.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2014;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

public class Ex_2014_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3,perc,area3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);

        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);

        area3 = (TextView)findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);

        perc = (TextView)findViewById(R.id.percentage);

        //set total marks according to the number of questions for each type of exams
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        // The rounded percentage is written under this key as text, in the same preferences file
        // the scores are read from.
        final String mdp = "GTreEx2014";
        SharedPreferences preferences = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Twelve keys split 3, 5 and 4 into the three section sums below.
        int a = preferences.getInt("2014_A1", 0);
        int b = preferences.getInt("2014_A2", 0);
        int c = preferences.getInt("2014_A3", 0);
        int d = preferences.getInt("2014_MUCH_1", 0);
        int e = preferences.getInt("2014_MUCH_2", 0);
        int f = preferences.getInt("2014_MUCH_3", 0);
        int g = preferences.getInt("2014_MUCH_4", 0);
        int h = preferences.getInt("2014_MUCH_5", 0);
        int i = preferences.getInt("Ex_2014_TF_1", 0);
        int j = preferences.getInt("Ex_2014_TF_2", 0);
        int k = preferences.getInt("Ex_2014_TF_3", 0);
        int l = preferences.getInt("Ex_2014_TF_4", 0);

        int arange1 = a+b+c;
        int arange2 = d+e+f+g+h;
        int arange3 = i+j+k+l;


        score1.setText(String.valueOf(arange1));
        score2.setText(String.valueOf(arange2));
        score3.setText(String.valueOf(arange3));

        // The two groups of tests are exact opposites, so each score gets exactly one color: green
        // only on a full section.
        if (arange1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (arange2 == 5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (arange3 == 4){
            score3.setBackgroundColor(Color.GREEN);
        }



        if (arange1 != 3){
            score1.setBackgroundColor(Color.RED);
        }
        if (arange2 != 5){
            score2.setBackgroundColor(Color.RED);
        }
        if (arange3 != 4){
            score3.setBackgroundColor(Color.RED);
        }

        int totalPage = arange1 + arange2 + arange3;
        // total points for this exam: 12
        double perc1 = Math.round((double)totalPage/12 * (double)100);
        perc.setText(String.valueOf(perc1) + " %");
        // apply writes in the background, and the stored text matches what is shown, for example
        // "75.0".
        editor.putString(mdp, String.valueOf(perc1));
        editor.apply();
    }

    /**
     * Opens GTreExams as a new activity; this report is not finished, so it stays on the back
     * stack.
     */
    public void toexams(View v){
        Intent i = new Intent(this, GTreExams.class);
        startActivity(i);
    }

}
