/*
 * Shows the chapter 15 vocabulary score. onCreate binds the report layout and hides every row
 * except the third. It then reads twenty integer results from the "OMF_Voc" preferences, sums them
 * into that row and colours it. It shows a rounded percentage and writes that percentage back to
 * the same preferences under "VCh_ex_15". toexams takes a View, the form used by layout click
 * handlers, and opens OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15;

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

public class FCh_15_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5;
    TextView marks1,marks2,marks3,marks4,marks5,perc;
    TextView area1,area2,area3,area4,area5;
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
        btn = (Button) findViewById(R.id.button);

        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);

        perc = (TextView) findViewById(R.id.percentage);
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        marks1.setText("");
        marks2.setText("");
        // Row three's maximum is 20, matching the twenty result keys read below; the other rows
        // are blanked.
        marks3.setText("20");
        marks4.setText("");
        marks5.setText("");

        // INVISIBLE rather than GONE, so the hidden rows still keep their space in the layout.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);


        // Mode 0 is MODE_PRIVATE; any result key never written reads as 0, so it adds nothing to
        // the total.
        SharedPreferences sp1 = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor she1 = sp1.edit();

        int r1 = sp1.getInt("Ch15_Voc1", 0);
        int r2 = sp1.getInt("Ch15_Voc2", 0);
        int r3 = sp1.getInt("Ch15_Voc3", 0);
        int r4 = sp1.getInt("Ch15_Voc4", 0);
        int r5 = sp1.getInt("Ch15_Voc5", 0);
        int r6 = sp1.getInt("Ch15_Voc6", 0);
        int r7 = sp1.getInt("Ch15_Voc7", 0);
        int r8 = sp1.getInt("Ch15_Voc8", 0);
        int r9 = sp1.getInt("Ch15_Voc9", 0);
        int r10 = sp1.getInt("Ch15_Voc10", 0);
        int r11 = sp1.getInt("Ch15_Voc11", 0);
        int r12 = sp1.getInt("Ch15_Voc12", 0);
        int r13 = sp1.getInt("Ch15_Voc13", 0);
        int r14 = sp1.getInt("Ch15_Voc14", 0);
        int r15 = sp1.getInt("Ch15_Voc15", 0);
        int r16 = sp1.getInt("Ch15_Voc16", 0);
        int r17 = sp1.getInt("Ch15_Voc17", 0);
        int r18 = sp1.getInt("Ch15_Voc18", 0);
        int r19 = sp1.getInt("Ch15_Voc19", 0);
        int r20 = sp1.getInt("Ch15_Voc20", 0);

        int total = 0;
        total = (r1 + r2 + r3 + r4 + r5 + r6 + r7 + r8 + r9 + r10 + r11 + r12 + r13 + r14 + r15 + r16 + r17 + r18 + r19 + r20);
        score3.setText(String.valueOf(total));

        // Green only for exactly 20; every other total, including one above 20, gets red.
        if (total == 20) {
            score3.setBackgroundColor(Color.GREEN);
        }
        if (total != 20) {
            score3.setBackgroundColor(Color.RED);
        }
        // Dividing by 20d keeps floating division; for a total of 13, 13 / 20.0 * 100 = 65,
        // rounded to a long and widened back to a double, so the text reads "65.0 %".
        double result = Math.round(total / 20d * 100);
        perc.setText(String.valueOf(result) + " %");

        // Saved as text such as "65.0", overwriting the previous value on each visit; apply writes
        // in the background.
        she1.putString("VCh_ex_15", String.valueOf(result));
        she1.apply();


    }
    public void toexams(View v) {
        // Starts a new OMF_Voc activity without finishing this one, so back returns here.
        Intent intent = new Intent(FCh_15_Report.this, OMF_Voc.class);
        startActivity(intent);}

}
