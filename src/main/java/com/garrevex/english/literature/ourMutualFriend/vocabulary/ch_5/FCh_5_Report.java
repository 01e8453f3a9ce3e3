/*
 * Shows the chapter 5 vocabulary result. It reads per-question scores from the "OMF_Voc"
 * preferences, totals the first ten and colours that total. It then derives a percentage, shows it
 * and writes it back to the same preferences under "VCh_ex_5". Only the third row of the report
 * layout is used; the other rows are hidden or blanked, and toexams moves on to the OMF_Voc
 * activity.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_5;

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

public class FCh_5_Report extends AppCompatActivity {
    /**
     * Five report rows of marks, score and area labels, plus the percentage label; onCreate fills
     * only the third row.
     */
    TextView marks1,marks2,marks3,marks4,marks5,score1,score2,score3,score4,score5,area1,area2,area3,area4,area5,perc;
    Button btn;
    @Override

    protected void onCreate (Bundle savedInstanceState) {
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
        area1= (TextView) findViewById(R.id.area1);
        area2= (TextView) findViewById(R.id.area2);
        area3= (TextView) findViewById(R.id.area3);
        area4= (TextView) findViewById(R.id.area4);
        area5= (TextView) findViewById(R.id.area5);
        perc= (TextView) findViewById(R.id.percentage);

        // The third row's label and the button share the same string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        marks1.setText("");
        marks2.setText("");
        // "10" is the maximum mark, matching the ten question scores summed below.
        marks3.setText("10");
        marks4.setText("");
        marks5.setText("");

        // INVISIBLE rather than GONE keeps the unused rows' space in the layout.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences mSettings = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();


        // A missing key reads as 0, so an unanswered question adds nothing to the total.
        int quest1  = mSettings.getInt("Ch5_Voc1", 0);
        int quest2  = mSettings.getInt("Ch5_Voc2", 0);
        int quest3  = mSettings.getInt("Ch5_Voc3", 0);
        int quest4  = mSettings.getInt("Ch5_Voc4", 0);
        int quest5  = mSettings.getInt("Ch5_Voc5", 0);
        int quest6  = mSettings.getInt("Ch5_Voc6", 0);
        int quest7  = mSettings.getInt("Ch5_Voc7", 0);
        int quest8  = mSettings.getInt("Ch5_Voc8", 0);
        int quest9  = mSettings.getInt("Ch5_Voc9", 0);
        int quest10 = mSettings.getInt("Ch5_Voc10", 0);
        int quest11 = mSettings.getInt("Ch5_Voc11", 0);
        int quest12 = mSettings.getInt("Ch5_Voc12", 0);
        int quest13 = mSettings.getInt("Ch5_Voc13", 0);
        int quest14 = mSettings.getInt("Ch5_Voc14", 0);
        int quest15 = mSettings.getInt("Ch5_Voc15", 0);
        int quest16 = mSettings.getInt("Ch5_Voc16", 0);
        int quest17 = mSettings.getInt("Ch5_Voc17", 0);
        int quest18 = mSettings.getInt("Ch5_Voc18", 0);
        int quest19 = mSettings.getInt("Ch5_Voc19", 0);
        int quest20 = mSettings.getInt("Ch5_Voc20", 0);
        int quest21 = mSettings.getInt("Ch5_Voc21", 0);
        int quest22 = mSettings.getInt("Ch5_Voc22", 0);
        int quest23 = mSettings.getInt("Ch5_Voc23", 0);
        int quest24 = mSettings.getInt("Ch5_Voc24", 0);
        int quest25 = mSettings.getInt("Ch5_Voc25", 0);
        int quest26 = mSettings.getInt("Ch5_Voc26", 0);
        int quest27 = mSettings.getInt("Ch5_Voc27", 0);
        int quest28 = mSettings.getInt("Ch5_Voc28", 0);
        int quest29 = mSettings.getInt("Ch5_Voc29", 0);
        int quest30 = mSettings.getInt("Ch5_Voc30", 0);

        // Only the keys Ch5_Voc1 to Ch5_Voc10 enter the total.
        int totalScore = quest1+quest2+quest3+quest4+quest5+quest6+quest7+quest8+quest9+quest10;// total score
        score3.setText(String.valueOf(totalScore));
        // A full score of 10 turns green and any other total red; the two checks exclude each
        // other, so exactly one colour is set.
        if (totalScore == 10) {
            score3.setBackgroundColor(Color.GREEN);}
        if (totalScore != 10) {
            score3.setBackgroundColor(Color.RED);}

        // The cast before dividing avoids integer division. A total of 7 gives 7.0 / 10 * 100 =
        // 70.0, Math.round returns 70, and the label shows "70.0 %". Without the cast, 7 / 10
        // would give 0.
        double q =   Math.round((double) totalScore /  10 * 100);
        perc.setText(String.valueOf(q) + " %");

        // The percentage is stored as the double's string form, for example "70.0"; apply saves
        // without blocking the UI thread.
        editor.putString("VCh_ex_5", String.valueOf(q));
        editor.apply();
}

        public void toexams(View view) {
            // Starts OMF_Voc with an explicit intent; this activity is not finished here, so it
            // stays on the back stack.
            startActivity(new Intent(this, OMF_Voc.class));

        }
}
