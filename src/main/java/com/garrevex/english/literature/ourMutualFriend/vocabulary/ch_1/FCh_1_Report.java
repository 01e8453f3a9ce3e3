/*
 * Shows the result of the chapter 1 vocabulary exam. It adds up thirty per-question scores saved
 * in the "OMF_Voc" preferences, shows the total out of 30 on a green or red background, and shows
 * the rounded percentage. Only the third row of the shared report layout is used; the other rows
 * are blanked or hidden. The percentage string is saved back under "VCh_ex_1", and toexams opens
 * the OMF_Voc screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1;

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

public class FCh_1_Report extends AppCompatActivity {
    /**
     * The layout has five rows of score, marks and area views, plus one percentage view; only row
     * 3 gets filled.
     */
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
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
        marks4 =  findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);
        btn = findViewById(R.id.button);
        area1 = findViewById(R.id.area1);
        area2 =  findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 =  findViewById(R.id.area5);
        perc =  findViewById(R.id.percentage);

        // Row 3 carries the label and a maximum of 30 marks, which matches the thirty keys summed
        // below.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        marks1.setText("");
        marks2.setText("");
        marks3.setText("30");
        marks4.setText("");
        marks5.setText("");

        // Hiding the other area labels leaves only the vocabulary row visible.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPref =  getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        // A question with no saved key counts as 0, so a partial attempt totals only what was
        // stored; for example, 24 stored ones give 24.
        int ex_score= sharedPref.getInt("Ch1_Voc1", 0)+
                sharedPref.getInt("Ch1_Voc2", 0)+
                sharedPref.getInt("Ch1_Voc3", 0)+
                sharedPref.getInt("Ch1_Voc4", 0)+
                sharedPref.getInt("Ch1_Voc5", 0)+
                sharedPref.getInt("Ch1_Voc6", 0)+
                sharedPref.getInt("Ch1_Voc7", 0)+
                sharedPref.getInt("Ch1_Voc8", 0)+
                sharedPref.getInt("Ch1_Voc9", 0)+
                sharedPref.getInt("Ch1_Voc10", 0)+
                sharedPref.getInt("Ch1_Voc11", 0)+
                sharedPref.getInt("Ch1_Voc12", 0)+
                sharedPref.getInt("Ch1_Voc13", 0)+
                sharedPref.getInt("Ch1_Voc14", 0)+
                sharedPref.getInt("Ch1_Voc15", 0)+
                sharedPref.getInt("Ch1_Voc16", 0)+
                sharedPref.getInt("Ch1_Voc17", 0)+
                sharedPref.getInt("Ch1_Voc18", 0)+
                sharedPref.getInt("Ch1_Voc19", 0)+
                sharedPref.getInt("Ch1_Voc20", 0)+
                sharedPref.getInt("Ch1_Voc21", 0)+
                sharedPref.getInt("Ch1_Voc22", 0)+
                sharedPref.getInt("Ch1_Voc23", 0)+
                sharedPref.getInt("Ch1_Voc24", 0)+
                sharedPref.getInt("Ch1_Voc25", 0)+
                sharedPref.getInt("Ch1_Voc26", 0)+
                sharedPref.getInt("Ch1_Voc27", 0)+
                sharedPref.getInt("Ch1_Voc28", 0)+
                sharedPref.getInt("Ch1_Voc29", 0)+
                sharedPref.getInt("Ch1_Voc30", 0);
        score3.setText(String.valueOf(ex_score));



        // Only a perfect 30 turns green; every other total, including 0, turns red.
        if (ex_score == 30){score3.setBackgroundColor(Color.GREEN);}
        if (ex_score != 30) {score3.setBackgroundColor(Color.RED);}

        // The score is widened to double first, because integer division by 30 would give 0 for
        // any score below 30. For 24: 24/30 = 0.8, times 100 is 80, and the rounded value prints
        // as "80.0 %".
        double i = ex_score;
        double k = Math.round((i/30)*100);
        String ts = String.valueOf(k);
        perc.setText(ts+" %");
        // The saved text has the same "80.0" form as the displayed one, without the percent sign;
        // apply() writes it in the background.
        editor.putString("VCh_ex_1",ts);
        editor.apply();
    }
    /**
     * This starts OMF_Voc without calling finish(), so the report stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }
}
