/*
 * Builds the chapter 19 vocabulary report from five per-question scores stored in the "OMF_Voc"
 * preferences. The scores are summed and shown as a mark out of 5 in the third row, which is
 * coloured green or red. The rounded percentage is then displayed and saved back under
 * "VCh_ex_19". The other four rows are hidden or blanked.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19;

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

public class FCh_19_Report extends AppCompatActivity{
    /**
     * Bound in onCreate; only score3, marks3, area3 and perc receive values.
     */
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, marks5, area1, area2, area3, area4, area5, perc;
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

        marks1.setText("");

        marks2.setText("");

        // The maximum mark, matching the five keys summed below and the divisor of the percentage.
        marks3.setText("5");

        marks4.setText("");

        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences sh = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        int sum = 0;

        // A missing key reads as 0, so an unsaved question adds nothing to the sum.
        int sum4 = sh.getInt("Ch19_Voc1", 0);
        sum = sum+sum4;
        int sum5 = sh.getInt("Ch19_Voc2", 0);
        sum = sum+sum5;
        int sum6 = sh.getInt("Ch19_Voc3", 0);
        sum = sum+sum6;
        int sum7 = sh.getInt("Ch19_Voc4", 0);
        sum = sum+sum7;
        int sum8 = sh.getInt("Ch19_Voc5", 0);
        sum = sum+sum8;

        score3.setText(String.valueOf(sum));
        // Green only for exactly 5; any other total, including one above 5, is red.
        if (sum == 5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (sum != 5){
            score3.setBackgroundColor(Color.RED);
        }

        // The cast avoids integer division, so a sum of 3 gives 3 / 5 * 100 = 60.0. The rounded
        // long is widened back to double, so the text reads "60.0 %".
        double p = ((double) sum / 5) * 100;
        double percentage = Math.round(p);
        perc.setText(String.valueOf(percentage)+" %");
        // Stored without the " %" suffix; apply writes in the background.
        editor.putString("VCh_ex_19",String.valueOf(percentage));
        editor.apply();

    }

    /**
     * Opens the OMF_Voc activity without calling finish, so this report stays on the back stack.
     */
    public void toexams(View view){
        startActivity(new Intent(this, OMF_Voc.class));
    }

}
