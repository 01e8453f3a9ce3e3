/*
 * Shows the score of a fifteen-item vocabulary exercise for chapter 18 on a five-row report
 * layout. Creation binds the views and hides every row but the third. It then sums fifteen
 * per-item values read from the "OMF_Voc" preferences and shows the total, a pass or fail colour
 * and a rounded percentage. The percentage is also stored back in those preferences as text under
 * "VCh_ex_18".
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18;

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

public class FCh_18_Report extends AppCompatActivity {
    Button btn;
    TextView score1, score2, score3, score4, score5;
    TextView area1, area2, area3, area4, area5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);

        btn = findViewById(R.id.button);

        area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);

        perc =findViewById(R.id.percentage);
        area3.setText(R.string.vocabulary_ِarabic);

        btn.setText(R.string.vocabulary_ِarabic);

        // Only row three is used: the other mark fields are blanked and their area labels hidden
        // below, and "15" is shown as the maximum beside the score.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("15");
        marks4.setText("");
        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences prefs = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Any item key that was never written counts as 0, so an untouched exercise totals 0.
        int voc1 = prefs.getInt("Ch18_Voc1",0);
        int voc2 = prefs.getInt("Ch18_Voc2",0);
        int voc3 = prefs.getInt("Ch18_Voc3",0);
        int voc4 = prefs.getInt("Ch18_Voc4",0);
        int voc5 = prefs.getInt("Ch18_Voc5",0);
        int voc6 = prefs.getInt("Ch18_Voc6",0);
        int voc7 = prefs.getInt("Ch18_Voc7",0);
        int voc8 = prefs.getInt("Ch18_Voc8",0);
        int voc9 = prefs.getInt("Ch18_Voc9",0);
        int voc10 = prefs.getInt("Ch18_Voc10",0);
        int voc11 = prefs.getInt("Ch18_Voc11",0);
        int voc12 = prefs.getInt("Ch18_Voc12",0);
        int voc13 = prefs.getInt("Ch18_Voc13",0);
        int voc14 = prefs.getInt("Ch18_Voc14",0);
        int voc15 = prefs.getInt("Ch18_Voc15",0);



        int result = voc1+ voc2+ voc3+ voc4+ voc5+ voc6+ voc7+ voc8+ voc9+ voc10+ voc11+ voc12+voc13+ voc14+ voc15;
        score3.setText(String.valueOf(result));

        // Green marks a total of exactly 15; any other total, including one above 15, turns red.
        if(result == 15) {
            score3.setBackgroundColor(Color.GREEN);
        }if(result != 15){
            score3.setBackgroundColor(Color.RED);
        }

        // Dividing by 15.00 keeps the division in floating point; for example, a result of 12
        // gives 0.8, where integer division would give 0.
        double withprecision = (result/15.00);

        // Math.round yields a whole number held here as a double, so 0.8 becomes 80.0 and displays
        // as "80.0 %".
        double percentage =Math.round(withprecision*100);

        perc.setText(String.valueOf(percentage)+" %");

        // The same value is saved as text without the percent sign; apply() writes it
        // asynchronously.
        editor.putString("VCh_ex_18", String.valueOf(percentage));

        editor.apply();


    }

    /**
     * Starts the OMF_Voc activity from this report; the View argument is not used.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_18_Report.this, OMF_Voc.class));
    }
}
