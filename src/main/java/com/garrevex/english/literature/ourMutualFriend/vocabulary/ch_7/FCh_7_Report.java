/*
 * Builds a one-column score report for the ten chapter-seven vocabulary exams. onCreate reads ten
 * saved integer results from the OMF_Voc preferences and sums them into the third report column.
 * It colours that total, shows it as a percentage and saves the percentage back as text. The other
 * four columns are blanked or hidden, and toexams opens the OMF_Voc activity.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7;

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

public class FCh_7_Report extends AppCompatActivity {
    TextView score1, score2, score3,score4, score5, perc, area1, area2, area3, area4, area5,
            marks1,marks2,marks3,marks4,marks5;
    Button btn;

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
        btn = (Button)findViewById(R.id.button);
        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);
        perc = (TextView) findViewById(R.id.percentage);
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        // Columns one, two, four and five get blank maximum marks here and hidden area labels
        // below, so only the third column shows, with a maximum of 10.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("10");
        marks4.setText("");
        marks5.setText("");
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);
        SharedPreferences preferences = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        // An exam with no saved result counts as 0, so an untaken exam lowers the total instead of
        // causing an error.
        int exam1 = preferences.getInt("Ch7_Voc1",0);
        int exam2 = preferences.getInt("Ch7_Voc2",0);
        int exam3 = preferences.getInt("Ch7_Voc3",0);
        int exam4 = preferences.getInt("Ch7_Voc4",0);
        int exam5 = preferences.getInt("Ch7_Voc5",0);
        int exam6 = preferences.getInt("Ch7_Voc6",0);
        int exam7 = preferences.getInt("Ch7_Voc7",0);
        int exam8 = preferences.getInt("Ch7_Voc8",0);
        int exam9 = preferences.getInt("Ch7_Voc9",0);
        int exam10 = preferences.getInt("Ch7_Voc10",0);
        int totalScore = exam1 + exam2 + exam3 + exam4 + exam5 + exam6 + exam7 + exam8 + exam9 + exam10 ;
        score3.setText(String.valueOf(totalScore));

        // Only an exact total of 10 turns green; every other value, including any above 10, turns
        // red.
        if (totalScore == 10){
            score3.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if ( totalScore != 10 ){
            score3.setBackgroundColor(Color.parseColor("#FF0000"));
        }
        // For a total of 7: 7/10*100 = 70.0, Math.round gives the long 70, which is widened back
        // to the double 70.0, so the label reads "70.0 %".
        double x = (Math.round((double)totalScore/10 *100));
        perc.setText(String.valueOf(x) + " %");
        // The percentage is stored as a string, not a number, under its own key in the same
        // preferences file, and apply writes it asynchronously.
        ed.putString("VCh_ex_7", String.valueOf(x));
        ed.apply();

    }

    /**
     * The View parameter matches the signature Android requires for an onClick handler declared in
     * a layout.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }
}
