/*
 * Shows a score report for chapter 2 vocabulary, using only the third of five rows in the report
 * layout. It reads 30 integer scores from the "OMF_Voc" preferences and sums them. It shows the
 * total, colours it and turns it into a rounded percentage. That percentage is shown and also
 * saved back into the same preferences. The toexams handler leaves the report for the OMF_Voc
 * screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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

public class FCh_2_Report extends AppCompatActivity {

    /**
     * Each numbered score, marks and area view is one row of the shared report layout, and perc
     * holds the percentage.
     */
    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3,
            marks4, marks5, area1, area2, area3, area4, area5, perc;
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

        // The third row's label and the button share one string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        // The unused rows' marks are blanked, and row three shows 30 as the maximum total.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("30");
        marks4.setText("");
        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);
        SharedPreferences ss = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ss.edit();

        // A missing key reads as 0, so an item with no stored score adds nothing to the total.
        int v1 = ss.getInt("Ch2_Voc1", 0);
        int v2 = ss.getInt("Ch2_Voc2", 0);
        int v3 = ss.getInt("Ch2_Voc3", 0);
        int v4 = ss.getInt("Ch2_Voc4", 0);
        int v5 = ss.getInt("Ch2_Voc5", 0);
        int v6 = ss.getInt("Ch2_Voc6", 0);
        int v7 = ss.getInt("Ch2_Voc7", 0);
        int v8 = ss.getInt("Ch2_Voc8", 0);
        int v9 = ss.getInt("Ch2_Voc9", 0);
        int v10 = ss.getInt("Ch2_Voc10", 0);
        int v11 = ss.getInt("Ch2_Voc11", 0);
        int v12 = ss.getInt("Ch2_Voc12", 0);
        int v13 = ss.getInt("Ch2_Voc13", 0);
        int v14 = ss.getInt("Ch2_Voc14", 0);
        int v15 = ss.getInt("Ch2_Voc15", 0);
        int v16 = ss.getInt("Ch2_Voc16", 0);
        int v17 = ss.getInt("Ch2_Voc17", 0);
        int v18 = ss.getInt("Ch2_Voc18", 0);
        int v19 = ss.getInt("Ch2_Voc19", 0);
        int v20 = ss.getInt("Ch2_Voc20", 0);
        int v21 = ss.getInt("Ch2_Voc21", 0);
        int v22 = ss.getInt("Ch2_Voc22", 0);
        int v23 = ss.getInt("Ch2_Voc23", 0);
        int v24 = ss.getInt("Ch2_Voc24", 0);
        int v25 = ss.getInt("Ch2_Voc25", 0);
        int v26 = ss.getInt("Ch2_Voc26", 0);
        int v27 = ss.getInt("Ch2_Voc27", 0);
        int v28 = ss.getInt("Ch2_Voc28", 0);
        int v29 = ss.getInt("Ch2_Voc29", 0);
        int v30 = ss.getInt("Ch2_Voc30", 0);

        int x;
        x = v1 + v2 + v3 + v4 + v5 + v6 + v7 + v8 + v9 + v10 + v11 + v12 + v13 + v14 + v15 + v16 + v17
                + v18 + v19 + v20 + v21 + v22 + v23 + v24 + v25 + v26 + v27 + v28 + v29 + v30;

        score3.setText(String.valueOf(x));

        // Green appears only for an exact total of 30, and any other total, higher or lower, turns
        // red.
        if (x == 30) {
            score3.setBackgroundColor(Color.GREEN);
        }

        if (x != 30) {
            score3.setBackgroundColor(Color.RED);
        }

        // Dividing by 30.0 keeps the division in floating point; for example, x = 20 gives 66.67,
        // which Math.round turns into 67.
        double y = (x / 30.0 * 100.0);

        double ab=Math.round(y);
        // ab is a double, so the text reads like "67.0 %".
        perc.setText(String.valueOf(ab) + " %");
        // The percentage is saved as a string under "VCh_ex_2", and apply writes it
        // asynchronously.
        editor.putString("VCh_ex_2", String.valueOf(ab));
        editor.apply();

    }

    /**
     * The View argument is not used; the method starts the OMF_Voc activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));

    }
}
