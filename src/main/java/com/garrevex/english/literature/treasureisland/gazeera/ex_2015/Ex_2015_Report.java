/*
 * Shows the scored result of a three-part exam. It reads per-question marks from the private
 * "GTreExams" preferences and sums them per section, which have three, five and four questions.
 * Each section total is coloured green when full and red otherwise. The grand total is turned into
 * a percentage of 12, shown, and written back into the same preferences under "GTreEx2015". The
 * back action opens GTreExams.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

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

public class Ex_2015_Report extends AppCompatActivity {



    TextView score1,score2,score3,perc,marks1,marks2,marks3,area3;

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
        area3  = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);

        perc = findViewById(R.id.percentage);

        // Fixed maximums for each section; they match the full-score checks below and add up to
        // the 12 used as the percentage divisor.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences pref = this.getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // A key that was never stored reads as 0, so an unanswered question counts as wrong and
        // lowers the section total.
        int ch_1 = pref.getInt("2015_A1", 0); //0 is the default value.
        int ch_2 = pref.getInt("2015_A2", 0); //0 is the default value.
        int ch_3 = pref.getInt("2015_A3", 0); //0 is the default value.

        int mc_1 = pref.getInt("2015_MUCH_1", 0); //0 is the default value.
        int mc_2 = pref.getInt("2015_MUCH_2", 0); //0 is the default value.
        int mc_3 = pref.getInt("2015_MUCH_3", 0); //0 is the default value.
        int mc_4 = pref.getInt("2015_MUCH_4", 0); //0 is the default value.
        int mc_5 = pref.getInt("2015_MUCH_5", 0); //0 is the default value.

        int tf_1 = pref.getInt("Ex_2015_TF_1", 0); //0 is the default value.
        int tf_2 = pref.getInt("Ex_2015_TF_2", 0); //0 is the default value.
        int tf_3 = pref.getInt("Ex_2015_TF_3", 0); //0 is the default value.
        int tf_4 = pref.getInt("Ex_2015_TF_4", 0); //0 is the default value.

        int totalScore_1 = ch_1 + ch_2 + ch_3;

        int totalScore_2;
        totalScore_2 = mc_1 + mc_2 + mc_3 +
                mc_4 + mc_5 ;

        int totalScore_3;
        totalScore_3 = tf_1 + tf_2 + tf_3 + tf_4;

        score1.setText(String.valueOf(totalScore_1));
        score2.setText(String.valueOf(totalScore_2));
        score3.setText(String.valueOf(totalScore_3));

        // The green tests here and the red tests below are exact complements, so every section
        // ends up with exactly one of the two colours.
        if(totalScore_1==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(totalScore_2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(totalScore_3==4){
            score3.setBackgroundColor(Color.GREEN);
        }


        if(totalScore_1!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if(totalScore_2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if(totalScore_3!=4){
            score3.setBackgroundColor(Color.RED);
        }

        // Example: section totals 2, 4 and 3 give 9; 9 / 12 = 0.75; 0.75 * 100 = 75; Math.round
        // returns a long that widens back to a double, so the label reads "75.0 %".
        double percentage = (totalScore_1+totalScore_2+totalScore_3);
        percentage/= 12;
        percentage = Math.round(percentage*100);
        perc.setText(String.valueOf(percentage) +" %");

        // The stored string is the same rounded value without the percent sign, e.g. "75.0";
        // apply() writes it asynchronously, so the activity is not held up by disk I/O.
        editor.putString("GTreEx2015",String.valueOf(percentage));
        editor.apply();

    }
    /**
     * Takes a View so it can serve as a click handler; it starts GTreExams without finishing this
     * screen, which therefore stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GTreExams.class);
        startActivity(intent);
    }
}
