/*
 * Builds the score report for the 2016 language exam. It reads the per-question results saved
 * under the 2016_ keys in the private "LangExams" preferences and sums them into four section
 * totals: grammar, prefixes, suffixes and gap filling. Each total is shown next to its section
 * maximum and coloured by whether it reaches that maximum. An overall percentage is then displayed
 * and written back to the same preferences as a string. The toexams handler opens the LangExams
 * screen.
 */
package com.garrevex.english.language.exams.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

public class Ex_2016_Report extends AppCompatActivity {
    TextView score1,score2,score3,score4,score5,perc;
    TextView area1,area2,area3,area4,area5;
    TextView marks1,marks2,marks3,marks4,marks5;
    Button btn;
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        score1=(TextView) findViewById(R.id.scor1);
        score2=(TextView) findViewById(R.id.scor2);
        score3=(TextView) findViewById(R.id.scor3);
        score4=(TextView) findViewById(R.id.scor4);
        score5=(TextView) findViewById(R.id.scor5);
        btn=(Button) findViewById(R.id.button);
        marks1=(TextView) findViewById(R.id.marks1);
        marks2=(TextView) findViewById(R.id.marks2);
        marks3=(TextView) findViewById(R.id.marks3);
        marks4=(TextView) findViewById(R.id.marks4);

        area1=(TextView) findViewById(R.id.area1);
        area2=(TextView)findViewById(R.id.area2);
        area3=(TextView)findViewById(R.id.area3);
        area4=(TextView)findViewById(R.id.area4);
        area5=(TextView)findViewById(R.id.area5);

        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc=(TextView)findViewById(R.id.percentage);

        // Only four sections are scored, so the fifth area row is hidden; no label or marks text
        // is set for it.
        area5.setVisibility(View.INVISIBLE);
        // These maxima (7+5+5+5) add up to the 22 used as the divisor for the percentage below, so
        // any change here must be matched there.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // The same preferences file is read here and written at the end. Keys that were never
        // saved read as 0, so an unanswered question adds nothing to its section.
        SharedPreferences prefs = getSharedPreferences("LangExams",MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();


        int gram1 = prefs.getInt("2016_Gram1",0);
        int gram2 = prefs.getInt("2016_Gram2",0);
        int gram3 = prefs.getInt("2016_Gram3",0);
        int gram4 = prefs.getInt("2016_Gram4",0);
        int gram5 = prefs.getInt("2016_Gram5",0);
        int gram6 = prefs.getInt("2016_Gram6",0);
        int gram7 = prefs.getInt("2016_Gram7",0);
        int prefix1 = prefs.getInt("2016_Prefix1",0);
        int prefix2 = prefs.getInt("2016_Prefix2",0);
        int prefix3 = prefs.getInt("2016_Prefix3",0);
        int prefix4 = prefs.getInt("2016_Prefix4",0);
        int prefix5 = prefs.getInt("2016_Prefix5",0);
        int suffix1 = prefs.getInt("2016_Suffix1",0);
        int suffix2 = prefs.getInt("2016_Suffix2",0);
        int suffix3 = prefs.getInt("2016_Suffix3",0);
        int suffix4 = prefs.getInt("2016_Suffix4",0);
        int suffix5 = prefs.getInt("2016_Suffix5",0);
        int word1 = prefs.getInt("2016_Word1",0);
        int word2 = prefs.getInt("2016_Word2",0);
        int word3 = prefs.getInt("2016_Word3",0);
        int word4 = prefs.getInt("2016_Word4",0);
        int word5 = prefs.getInt("2016_Word5",0);


        // If each stored value is 0 or 1, total1 ranges from 0 to 7 and the other totals from 0 to
        // 5.
        int total1=gram1+gram2+gram3+gram4+gram5+gram6+gram7;

        int total2=prefix1+prefix2+prefix3+prefix4+prefix5;

        int total3=suffix1+suffix2+suffix3+suffix4+suffix5;

        int total4=word1+word2+word3+word4+word5;


        score1.setText(String.valueOf(total1));
        score2.setText(String.valueOf(total2));
        score3.setText(String.valueOf(total3));
        score4.setText(String.valueOf(total4));

        // Each equality check has a matching not-equal check, so every score gets exactly one
        // colour. Only an exact maximum is green, and any other total is red.
        if(total1==7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if(total2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if(total3==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if(total4==5){
            score4.setBackgroundColor(Color.GREEN);
        }
        if(total1!=7){
            score1.setBackgroundColor(Color.RED);
        }
        if(total2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if(total3!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if(total4!=5){
            score4.setBackgroundColor(Color.RED);
        }

        // Math.round returns a long, which is widened to a double, so the text ends in ".0". For
        // example, totals 7, 5, 3 and 1 give 16/22*100 = 72.72, which rounds to 73 and is shown as
        // "73.0 %".
        double percent = Math.round(((double) (total1 + total2 + total3 + total4) / 22) * 100);

        perc.setText(String.valueOf(percent)+" %");

        // The stored value is the same "73.0"-style string without the percent sign; apply commits
        // it asynchronously.
        editor.putString("LangEx2016", String.valueOf(percent));
        editor.apply();
    }
    /**
     * The public View-parameter signature is the form Android uses for layout onClick handlers.
     * This report is not finished, so it stays on the back stack beneath the new screen.
     */
    public void toexams(View view){
        Intent intent= new Intent(this,LangExams.class);
        startActivity(intent);
    }
}
