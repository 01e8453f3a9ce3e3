/*
 * Shows the result of the chapter 9 vocabulary quiz. It sums 25 per-question scores from the
 * "OMF_Voc" preferences and shows the total, green only when all 25 are right. It also shows the
 * rounded percentage and writes it back to the same preferences. Only the third score row is
 * labelled, and the other marks fields are blank.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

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

public class FCh_9_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4, score5, 
                marks1, marks2, marks3, marks4, marks5, perc, area1, area2 ,area3 ,area4 ,area5;
    Button btn;
    
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.report);
        

        //ربط
        score1 = findViewById (R.id.scor1);
        score2 = findViewById (R.id.scor2);
        score3 = findViewById (R.id.scor3);
        score4 = findViewById (R.id.scor4);
        score5 = findViewById (R.id.scor5);
        
        marks1 = findViewById (R.id.marks1);
        marks2 = findViewById (R.id.marks2);
        marks3 = findViewById (R.id.marks3);
        marks4 = findViewById (R.id.marks4);
        marks5 = findViewById (R.id.marks5);
        
        btn = findViewById (R.id.button);

        area1 =findViewById(R.id.area1);
        area2 =findViewById(R.id.area2);
        area3 =findViewById(R.id.area3);
        area4 =findViewById(R.id.area4);
        area5 =findViewById(R.id.area5);

        perc =findViewById(R.id.percentage);
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        marks1.setText("");
        marks2.setText("");
        // The maximum possible score for the 25 questions, shown beside the total.
        marks3.setText("25");
        marks4.setText("");
        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);


        // Mode 0 is private, and this file shares its preferences with the other chapter screens.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = prefs.edit ();

        // Each missing key counts as 0, so an unanswered question adds nothing to the total.
        int sc3 = prefs.getInt("Ch9_Voc1",0)+prefs.getInt("Ch9_Voc2",0)+prefs.getInt("Ch9_Voc3",0)+prefs.getInt("Ch9_Voc4",0)+prefs.getInt("Ch9_Voc5",0)+prefs.getInt("Ch9_Voc6",0)+prefs.getInt("Ch9_Voc7",0)+prefs.getInt("Ch9_Voc8",0)+prefs.getInt("Ch9_Voc9",0)+prefs.getInt("Ch9_Voc10",0)+prefs.getInt("Ch9_Voc11",0)+prefs.getInt("Ch9_Voc12",0)+prefs.getInt("Ch9_Voc13",0)+prefs.getInt("Ch9_Voc14",0)+prefs.getInt("Ch9_Voc15",0)+prefs.getInt("Ch9_Voc16",0)+prefs.getInt("Ch9_Voc17",0)+prefs.getInt("Ch9_Voc18",0)+prefs.getInt("Ch9_Voc19",0)+prefs.getInt("Ch9_Voc20",0)+prefs.getInt("Ch9_Voc21",0)+prefs.getInt("Ch9_Voc22",0)+prefs.getInt("Ch9_Voc23",0)+prefs.getInt("Ch9_Voc24",0)+prefs.getInt("Ch9_Voc25",0);
        score3.setText (String.valueOf (sc3));
        // Exactly 25 turns the total green, and any other value turns it red.
        if (sc3==25) score3.setBackgroundColor (0xFF00FF00);
        if (sc3!=25) score3.setBackgroundColor (Color.RED);
        // Dividing by 25.0 avoids integer division. For example, 20 gives 0.8, then 80.0.
        // Math.round returns a long widened to double, so the text reads "80.0 %".
        double t3=Math.round((sc3/25.0)*100);
        
        perc.setText (String.valueOf (t3).concat (" %"));
        // The percentage is saved as a string, for example "80.0", under a chapter-specific key.
        editor.putString ("VCh_ex_9",String.valueOf (t3));
        editor.apply ();

    }
    
    public void toexams (View view) {
        // Starts OMF_Voc without finishing this activity, so Back returns to this report.
        Intent ex = new Intent (this, OMF_Voc.class);
        startActivity (ex);
    }
}
