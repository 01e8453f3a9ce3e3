/*
 * Shows the results screen for the 2013 exam. onCreate reads 22 per-question integers from the
 * "LangExams" preferences and sums them into four areas of 7, 5, 5 and 5 questions. Each area sum
 * is shown beside its maximum, with a green background when it equals that maximum and red
 * otherwise. An overall rounded percentage is displayed and saved back to the same preferences
 * under "LangEx2013". toexams opens the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2013;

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

public class Ex_2013_Report extends AppCompatActivity {
    /**
     * The numeric suffixes index rows of the shared report layout; only rows one to four are used
     * here.
     */
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,area1,area2,area3,area4,area5,perc;
    Button btn;
    @Override
    protected void onCreate(Bundle b){
        super.onCreate(b);
        setContentView(R.layout.report);
        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        score4 = (TextView)findViewById(R.id.scor4);
        score5 = (TextView)findViewById(R.id.scor5);
        btn = (Button)findViewById(R.id.button);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        marks4 = (TextView)findViewById(R.id.marks4);
        area1 = (TextView)findViewById(R.id.area1);
        area2 = (TextView)findViewById(R.id.area2);
        area3 = (TextView)findViewById(R.id.area3);
        area4 = (TextView)findViewById(R.id.area4);
        area5 = (TextView)findViewById(R.id.area5);
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc=(TextView)findViewById(R.id.percentage);
        // The fifth row is hidden rather than removed, so it keeps its space in the layout.
        area5.setVisibility(View.INVISIBLE);
        // These maxima match how many keys each area reads below and the thresholds used for the
        // green and red colours.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A question never stored defaults to 0, so it adds nothing to its area total.
        int gram1 = sharedPreferences.getInt("2013_Gram1",0);
        int gram2 = sharedPreferences.getInt("2013_Gram2",0);
        int gram3 = sharedPreferences.getInt("2013_Gram3",0);
        int gram4 = sharedPreferences.getInt("2013_Gram4",0);
        int gram5 = sharedPreferences.getInt("2013_Gram5",0);
        int gram6 = sharedPreferences.getInt("2013_Gram6",0);
        int gram7 = sharedPreferences.getInt("2013_Gram7",0);
        int pref1 = sharedPreferences.getInt("2013_Prefix1",0);
        int pref2 = sharedPreferences.getInt("2013_Prefix2",0);
        int pref3 = sharedPreferences.getInt("2013_Prefix3",0);
        int pref4 = sharedPreferences.getInt("2013_Prefix4",0);
        int pref5 = sharedPreferences.getInt("2013_Prefix5",0);
        int suff1 = sharedPreferences.getInt("2013_Suffix1",0);
        int suff2 = sharedPreferences.getInt("2013_Suffix2",0);
        int suff3 = sharedPreferences.getInt("2013_Suffix3",0);
        int suff4 = sharedPreferences.getInt("2013_Suffix4",0);
        int suff5 = sharedPreferences.getInt("2013_Suffix5",0);
        int word1 = sharedPreferences.getInt("2013_Word1",0);
        int word2 = sharedPreferences.getInt("2013_Word2",0);
        int word3 = sharedPreferences.getInt("2013_Word3",0);
        int word4 = sharedPreferences.getInt("2013_Word4",0);
        int word5 = sharedPreferences.getInt("2013_Word5",0);


        int totalGram,totalPref,totalSuff,totalWord;
        totalGram = gram1+gram2+gram3+gram4+gram5+gram6+gram7;
        totalPref = pref1+pref2+pref3+pref4+pref5;
        totalSuff=suff1+suff2+suff3+suff4+suff5;
        totalWord=word1+word2+word3+word4+word5;
        score1.setText(""+totalGram);
        score2.setText(""+totalPref);
        score3.setText(""+totalSuff);
        score4.setText(""+totalWord);
        if(totalGram==7)
            score1.setBackgroundColor(Color.GREEN);
        if(totalPref==5) score2.setBackgroundColor(Color.GREEN);
        if(totalSuff==5) score3.setBackgroundColor(Color.GREEN);
        if(totalWord==5) score4.setBackgroundColor(Color.GREEN);

        // These tests are the exact opposite of the green ones above, so each score ends up with
        // exactly one colour.
        if(totalGram!=7)score1.setBackgroundColor(Color.RED);
        if(totalPref!=5) score2.setBackgroundColor(Color.RED);
        if(totalSuff!=5) score3.setBackgroundColor(Color.RED);
        if(totalWord!=5) score4.setBackgroundColor(Color.RED);
        double totalNew,totalMax;
        // maximum marks over all four areas
        double tStatic = 22.00;
        totalNew=totalGram+totalPref+totalSuff+totalWord;
        // Example: 18 of 22 gives 81.818…, Math.round makes 82, and since the result is held in a
        // double the label reads "82.0 %".
        totalMax=Math.round(((totalNew/tStatic)*100));

        perc.setText(""+totalMax+ " %");


        // The key is saved as text such as "82.0", not as a number, and apply() writes it without
        // blocking the UI thread.
        editor.putString("LangEx2013",String.valueOf(totalMax));
        editor.apply();
    }
    /**
     * Takes a View so it can serve as a click handler. This screen is not finished, so it stays on
     * the back stack beneath LangExams.
     */
    public void toexams(View v){
        startActivity(new Intent(Ex_2013_Report.this, LangExams.class));
    }
}
