/*
 * Shows the result of the chapter 6 vocabulary test in a shared report layout, using only the
 * third row. It adds up 30 stored per-question marks from the "OMF_Voc" preferences and shows the
 * total, coloured green for a full 30 and red otherwise. It also shows the rounded percentage and
 * saves it back under "VCh_ex_6". The button handler opens OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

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

public class FCh_6_Report extends AppCompatActivity {
    /**
     * The layout holds five score, marks and area rows, but only row three's views get values
     * here.
     */
    TextView score1,score2,score3,score4,score5;
    TextView perc;
    TextView marks1,marks2,marks3,marks4,marks5;
    TextView area1,area2,area3,area4,area5;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        score4=findViewById(R.id.scor4);
        score5=findViewById(R.id.scor5);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        marks5=findViewById(R.id.marks5);
        btn=findViewById(R.id.button);

        area1=findViewById(R.id.area1);
        area2=findViewById(R.id.area2);
        area3=findViewById(R.id.area3);
        area4=findViewById(R.id.area4);
        area5=findViewById(R.id.area5);

        perc=findViewById(R.id.percentage);

        // The same string resource serves as both the row label and the button text.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        // Row three's marks view shows the maximum of 30, and the unused rows are blanked.
        marks1.setText("");
        marks2.setText("");
        marks3.setText("30");
        marks4.setText("");
        marks5.setText("");
        // INVISIBLE hides the unused rows but keeps their space, so row three stays where the
        // layout puts it.
        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        // Sum the stored marks of all 30 chapter 6 vocabulary questions
        SharedPreferences OMFVocPref = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE );
        // The editor is kept until the end so the computed percentage can be stored.
        SharedPreferences.Editor edit = OMFVocPref.edit();
        // Any question key never saved reads as 0, so an unanswered question adds nothing to the
        // total.
        int totalMarks = OMFVocPref.getInt("Ch6_Voc1",0)+
                OMFVocPref.getInt("Ch6_Voc2",0)+
                OMFVocPref.getInt("Ch6_Voc3",0)+
                OMFVocPref.getInt("Ch6_Voc4",0)+
                OMFVocPref.getInt("Ch6_Voc5",0)+
                OMFVocPref.getInt("Ch6_Voc6",0)+
                OMFVocPref.getInt("Ch6_Voc7",0)+
                OMFVocPref.getInt("Ch6_Voc8",0)+
                OMFVocPref.getInt("Ch6_Voc9",0)+
                OMFVocPref.getInt("Ch6_Voc10",0)+
                OMFVocPref.getInt("Ch6_Voc11",0)+
                OMFVocPref.getInt("Ch6_Voc12",0)+
                OMFVocPref.getInt("Ch6_Voc13",0)+
                OMFVocPref.getInt("Ch6_Voc14",0)+
                OMFVocPref.getInt("Ch6_Voc15",0)+
                OMFVocPref.getInt("Ch6_Voc16",0)+
                OMFVocPref.getInt("Ch6_Voc17",0)+
                OMFVocPref.getInt("Ch6_Voc18",0)+
                OMFVocPref.getInt("Ch6_Voc19",0)+
                OMFVocPref.getInt("Ch6_Voc20",0)+
                OMFVocPref.getInt("Ch6_Voc21",0)+
                OMFVocPref.getInt("Ch6_Voc22",0)+
                OMFVocPref.getInt("Ch6_Voc23",0)+
                OMFVocPref.getInt("Ch6_Voc24",0)+
                OMFVocPref.getInt("Ch6_Voc25",0)+
                OMFVocPref.getInt("Ch6_Voc26",0)+
                OMFVocPref.getInt("Ch6_Voc27",0)+
                OMFVocPref.getInt("Ch6_Voc28",0)+
                OMFVocPref.getInt("Ch6_Voc29",0)+
                OMFVocPref.getInt("Ch6_Voc30",0);
        //set the actual marks interms of Str
        score3.setText(String.valueOf(totalMarks));
        // Only exactly 30 gets green, and every other total gets red.
        if(totalMarks ==30){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(totalMarks !=30){
            score3.setBackgroundColor(Color.RED);
        }
        //cal total percentage
        double totalPer =Math.round((double) totalMarks/30*100);
        perc.setText(String.valueOf(totalPer)+" %");
        // The percentage is stored as text, such as "97.0", and apply() writes it in the
        // background.
        edit.putString("VCh_ex_6", String.valueOf(totalPer));
        edit.apply();
    }
    public void toexams(View view) {
        // This activity is not finished, so the report stays on the back stack under OMF_Voc.
        startActivity(new Intent(this, OMF_Voc.class));
    }

}
