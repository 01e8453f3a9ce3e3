/*
 * Shows the score report for chapter 17's vocabulary exercise, using only the third row of a
 * shared report layout. onCreate reads fifteen per-question scores from the "OMF_Voc" preferences,
 * shows their sum coloured by whether it is full marks, shows the rounded percentage and saves it
 * back under "VCh_ex_17". toexams opens the OMF_Voc screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_17_Report extends AppCompatActivity {
    TextView area1, area2, area3, area4, area5;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView score1, score2, score3, score4, score5;
    Button btn;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        score4 = (TextView) findViewById(R.id.scor4);
        score5 = (TextView) findViewById(R.id.scor5);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        marks4 = (TextView) findViewById(R.id.marks4);
        marks5 = (TextView) findViewById(R.id.marks5);
        btn = (Button) findViewById(R.id.button);
        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);
        perc = (TextView) findViewById(R.id.percentage);

        // The row label and the button reuse the same string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        // Rows other than the third get blank maxima; the third's maximum of 15 matches the
        // fifteen keys summed below.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("15");
        marks4.setText("");
        marks5.setText("");

        // INVISIBLE rather than GONE keeps the hidden rows' space, so the third row stays where
        // the layout puts it.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

         int scores;
            // A key never written reads as 0, so unanswered questions lower the total rather than
            // failing.
            scores = sharedPreferences.getInt("Ch17_Voc1", 0)+sharedPreferences.getInt("Ch17_Voc2", 0) + sharedPreferences.getInt("Ch17_Voc3", 0)
                    + sharedPreferences.getInt("Ch17_Voc4", 0) + sharedPreferences.getInt("Ch17_Voc5", 0)+sharedPreferences.getInt("Ch17_Voc6", 0) +
                    sharedPreferences.getInt("Ch17_Voc7", 0) + sharedPreferences.getInt("Ch17_Voc8", 0)+sharedPreferences.getInt("Ch17_Voc9", 0) +
                    sharedPreferences.getInt("Ch17_Voc10", 0) + sharedPreferences.getInt("Ch17_Voc11", 0) +sharedPreferences.getInt("Ch17_Voc12", 0) +
                    sharedPreferences.getInt("Ch17_Voc13", 0) + sharedPreferences.getInt("Ch17_Voc14", 0) +sharedPreferences.getInt("Ch17_Voc15", 0) ;

        score3.setText(String.valueOf(scores));
        // The two conditions are complementary, so exactly one colour is set: green only for the
        // full 15.
        if (scores == 15) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (scores != 15){
            score3.setBackgroundColor(Color.RED);
        }

        // Rounded value kept as a double, so it is shown and stored as e.g. "100.0"
        double percentage = Math.round((scores/15.0 )* 100) ;

        // For 11 correct, 11/15.0*100 is 73.33, rounded to 73 and shown as "73.0 %".
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is saved as a string; apply() writes it in the background without
        // blocking onCreate.
        editor.putString("VCh_ex_17", String.valueOf(percentage));
        editor.apply();
    }

    /**
     * Opens the OMF_Voc activity with an explicit Intent.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_17_Report.this, OMF_Voc.class));

    }
}
