/*
 * Shows the result of ten stored answers on a shared report layout, using only its third row.
 * onCreate reads ten integers from the "OMF_Voc" preferences and sums them into a score out of 10.
 * It colours that score and turns it into a rounded percentage. The percentage is saved back to
 * the same preferences under "VCh_ex_11". toexams then starts OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_11_Report extends AppCompatActivity {

    TextView score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, marks5;
    Button btn;
    TextView area1,area2,area3,area4,area5, perc;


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
        // finding results
        area1 = (TextView) findViewById(R.id.area1);
        area2 = (TextView) findViewById(R.id.area2);
        area3 = (TextView) findViewById(R.id.area3);
        area4 = (TextView) findViewById(R.id.area4);
        area5 = (TextView) findViewById(R.id.area5);
        perc = (TextView) findViewById(R.id.percentage);


        // only the third row is used for this report

        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        // Only row three shows a maximum (10); the other mark cells are blanked to match the rows
        // hidden below.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("10");
        marks4.setText("");
        marks5.setText("");

        // INVISIBLE rather than GONE, so the hidden rows still take up their space in the layout.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        
        SharedPreferences pref = getSharedPreferences("OMF_Voc", MODE_PRIVATE); 
        SharedPreferences.Editor ed = pref.edit();
        // A key that was never written reads as 0, so an unanswered item adds nothing to the
        // score.
        int q1=pref.getInt("Ch11_Voc1", 0);
        int q2=pref.getInt("Ch11_Voc2", 0);
        int q3=pref.getInt("Ch11_Voc3", 0);
        int q4=pref.getInt("Ch11_Voc4", 0);
        int q5=pref.getInt("Ch11_Voc5", 0);
        int q6=pref.getInt("Ch11_Voc6", 0);
        int q7=pref.getInt("Ch11_Voc7", 0);
        int q8=pref.getInt("Ch11_Voc8", 0);
        int q9=pref.getInt("Ch11_Voc9", 0);
        int q10=pref.getInt("Ch11_Voc10", 0);
        


        int score=((q1+q2+q3+q4+q5)+(q6+q7+q8+q9+q10));
        score3.setText(String.valueOf(score));
        // The two tests cover every case, so exactly one colour is set: green only for 10, red
        // otherwise.
        if(score==10)
            score3.setBackgroundColor(0xFF00FF00);
        if(score!=10)
            score3.setBackgroundColor(0xFFFF0000);

        double finalscore =  (score);
        double finq = 10;
        // Math.round returns a long that is widened to double, so a score of 7 gives 7/10*100 =
        // 70.0 and shows as "70.0 %".
        double result = Math.round((finalscore/finq)*100);
        perc.setText(String.valueOf(result)+" %");
        // From here on, perc names this local string, not the TextView field.
        String perc = String.valueOf(result);
        // apply() queues the write and returns without waiting for it to reach storage.
        ed.putString("VCh_ex_11", perc);
        ed.apply();

    }


    public void toexams(View v) {
        // An explicit intent that starts OMF_Voc; this activity does not call finish() here.
        Intent skip = new Intent(this, OMF_Voc.class);
        startActivity(skip);
    }
}
