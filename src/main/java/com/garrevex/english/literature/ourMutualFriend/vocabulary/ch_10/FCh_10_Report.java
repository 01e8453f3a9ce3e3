/*
 * Shows a score report for chapter 10 vocabulary by adding up twenty per-item scores saved in the
 * "OMF_Voc" shared preferences. It reuses a five-row report layout, filling in only the third row
 * and blanking or hiding the other four. The score is shown out of 15, coloured green or red, and
 * turned into a percentage. That percentage is written back to the same preferences, and toexams
 * starts OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_10;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_10_Report extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView perc;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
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
        // Only the third row of the shared layout is used, so its label and the button text both
        // get the vocabulary string.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        marks1.setText("");
        marks2.setText("");
        // "15" is the maximum shown beside the score, and it is also the divisor used for the
        // percentage below.
        marks3.setText("15");
        marks4.setText("");
        marks5.setText("");
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);
        SharedPreferences my_pref = this.getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor myeditor = my_pref.edit();
        // Any key not yet written counts as 0, so a chapter with nothing saved reports a total of
        // 0.
        int x = my_pref.getInt("Ch10_Voc1", 0) + my_pref.getInt("Ch10_Voc2", 0) + my_pref.getInt("Ch10_Voc3", 0) +
                my_pref.getInt("Ch10_Voc4", 0) + my_pref.getInt("Ch10_Voc5", 0) + my_pref.getInt("Ch10_Voc6", 0) +
                my_pref.getInt("Ch10_Voc7", 0) + my_pref.getInt("Ch10_Voc8", 0) + my_pref.getInt("Ch10_Voc9", 0) +
                my_pref.getInt("Ch10_Voc10", 0) + my_pref.getInt("Ch10_Voc11", 0) + my_pref.getInt("Ch10_Voc12", 0) +
                my_pref.getInt("Ch10_Voc13", 0) + my_pref.getInt("Ch10_Voc14", 0) + my_pref.getInt("Ch10_Voc15", 0) +
                my_pref.getInt("Ch10_Voc16", 0) + my_pref.getInt("Ch10_Voc17", 0) + my_pref.getInt("Ch10_Voc18", 0) +
                my_pref.getInt("Ch10_Voc19", 0) + my_pref.getInt("Ch10_Voc20", 0);
        score3.setText(String.valueOf(x));
        // The background is green only for exactly 15; any other total, including one above 15,
        // turns red.
        if (x == 15) {
            score3.setBackgroundColor(0xff00ff00);
        }
        if (x != 15) {
            score3.setBackgroundColor(0xffff0000);
        }
        // Casting before dividing avoids integer division. For example, x = 12 gives 12/15*100 =
        // 80.0, Math.round returns the long 80, and the label reads "80.0 %".
        double y = Math.round((double) x / 15 * 100);
        perc.setText(String.valueOf(y) + " %");
        // The percentage is saved as a string, not a number, and apply writes it asynchronously.
        myeditor.putString("VCh_ex_10", String.valueOf(y));
        myeditor.apply();

    }

    /**
     * Starts OMF_Voc without calling finish, so this report stays on the back stack.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }
}
