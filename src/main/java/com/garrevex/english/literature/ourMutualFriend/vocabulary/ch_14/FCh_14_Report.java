/*
 * Shows a five-row score report layout in which only the third row is used, for a twenty-question
 * vocabulary quiz. It reads twenty per-question integers from the "OMF_Voc" preferences file and
 * sums them into one total. The total is shown in the third row, green only for a full score of
 * 20, and is turned into a rounded percentage. That percentage is written back to the same file
 * under "VCh_ex_14", and toexams opens the OMF_Voc screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_14;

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

public class FCh_14_Report extends AppCompatActivity {

    /**
     * Rows 1, 2, 4 and 5 are blanked or hidden in onCreate, so only score3, marks3 and area3 show
     * data.
     */
    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView area1, area2, area3, area4, area5;
    TextView perc;

    Button btn;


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

        perc = findViewById(R.id.percentage);

        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        // The other rows are cleared so that only the third row shows a maximum, the twenty
        // questions counted below.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("20");
        marks4.setText("");
        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        // The same file is both read for the answers and written for the percentage, so one editor
        // is enough.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A key that was never stored reads as 0, so an unanswered question adds nothing to the
        // total.
        int Q1 = sharedPreferences.getInt("Ch14_Voc1", 0);
        int Q2 = sharedPreferences.getInt("Ch14_Voc2", 0);
        int Q3 = sharedPreferences.getInt("Ch14_Voc3", 0);
        int Q4 = sharedPreferences.getInt("Ch14_Voc4", 0);
        int Q5 = sharedPreferences.getInt("Ch14_Voc5", 0);
        int Q6 = sharedPreferences.getInt("Ch14_Voc6", 0);
        int Q7 = sharedPreferences.getInt("Ch14_Voc7", 0);
        int Q8 = sharedPreferences.getInt("Ch14_Voc8", 0);
        int Q9 = sharedPreferences.getInt("Ch14_Voc9", 0);
        int Q10 = sharedPreferences.getInt("Ch14_Voc10", 0);

        int Q11 = sharedPreferences.getInt("Ch14_Voc11", 0);
        int Q12 = sharedPreferences.getInt("Ch14_Voc12", 0);
        int Q13 = sharedPreferences.getInt("Ch14_Voc13", 0);
        int Q14 = sharedPreferences.getInt("Ch14_Voc14", 0);
        int Q15 = sharedPreferences.getInt("Ch14_Voc15", 0);
        int Q16 = sharedPreferences.getInt("Ch14_Voc16", 0);
        int Q17 = sharedPreferences.getInt("Ch14_Voc17", 0);
        int Q18 = sharedPreferences.getInt("Ch14_Voc18", 0);
        int Q19 = sharedPreferences.getInt("Ch14_Voc19", 0);
        int Q20 = sharedPreferences.getInt("Ch14_Voc20", 0);

        // The total is the plain sum of all twenty values, with no cap.
        int Total_Score = Q1 + Q2 + Q3 + Q4 + Q5 + Q6 + Q7 + Q8 + Q9 + Q10 + Q11 + Q12 + Q13 + Q14 + Q15 + Q16 + Q17 + Q18 + Q19 + Q20;

        score3.setText(String.valueOf(Total_Score));

        // Only an exact 20 turns green, and any other total, above or below, turns red.
        if (Total_Score == 20) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (Total_Score != 20) {
            score3.setBackgroundColor(Color.RED);
        }

///////////////////////  Percentage   ///////////////////////

        double percentage = Math.round((double) Total_Score / 20 * 100);
        // Math.round yields a whole number that is stored as a double, so text such as "85.0 %"
        // appears; for example 17 / 20 * 100 rounds to 85.
        perc.setText(String.valueOf(percentage) + " %");
        // The percentage is saved as a string, not a number, so anything reading "VCh_ex_14" must
        // parse it.
        editor.putString("VCh_ex_14", String.valueOf(percentage));
        editor.apply();

    }

    /**
     * This takes the View parameter that a layout onClick handler needs, and it opens OMF_Voc
     * without finishing this report.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

}
