/*
 * Shows a score report for ten chapter 12 vocabulary answers stored in the shared preferences file
 * "OMF_Voc". On creation it fills only the third row of the report layout, sums the ten stored
 * values into a score out of 10, colors it, and shows a rounded percentage. It then writes that
 * percentage back to the same preferences. toexams opens the OMF_Voc screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12;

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

public class FCh_12_Report extends AppCompatActivity{
    /**
     * Of the five score/marks/area rows, only score3, marks3 and area3 carry data; the rest are
     * blanked or hidden.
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
        marks3.setText("10");
        marks4.setText("");
        marks5.setText("");
        // Hiding the unused areas leaves just the vocabulary row visible.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);



        SharedPreferences myPrefs = this.getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();

        // Each key that was never saved reads as 0, so an unattempted question adds nothing to the
        // total.
        int voc1 = myPrefs.getInt("Ch12_Voc1", 0);
        int voc2 = myPrefs.getInt("Ch12_Voc2", 0);
        int voc3 = myPrefs.getInt("Ch12_Voc3", 0);
        int voc4 = myPrefs.getInt("Ch12_Voc4", 0);
        int voc5 = myPrefs.getInt("Ch12_Voc5", 0);
        int voc6 = myPrefs.getInt("Ch12_Voc6", 0);
        int voc7 = myPrefs.getInt("Ch12_Voc7", 0);
        int voc8 = myPrefs.getInt("Ch12_Voc8", 0);
        int voc9 = myPrefs.getInt("Ch12_Voc9", 0);
        int voc10 = myPrefs.getInt("Ch12_Voc10", 0);

        int total = voc1 + voc2 + voc3 + voc4 + voc5 + voc6 + voc7 + voc8 + voc9 + voc10;
        score3.setText(String.valueOf(total));
        // Green needs a total of exactly 10; any other total turns red.
        if (total == 10) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if(total!=10){
            score3.setBackgroundColor(Color.RED);
        }
        // Math.round returns a long that widens to a double, so a total of 7 gives 0.7, then 70.0,
        // and the label reads "70.0 %".
        double percentage = Math.round((total/10.0) * 100);

        perc.setText(String.valueOf(percentage) + " %");
        // The stored text carries the same ".0" form, for example "70.0".
        editor.putString("VCh_ex_12", String.valueOf(percentage));
        editor.apply();

    }


    /**
     * Its View parameter is not used.
     */
    public void toexams(View v) {

        startActivity(new Intent(this, OMF_Voc.class));

    }
}
