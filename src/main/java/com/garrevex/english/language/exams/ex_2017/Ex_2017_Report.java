/*
 * Shows the score report for the 2017 language exam. It reads the per-question results saved in
 * the "LangExams" preferences and adds them into four section totals: grammar, prefixes, suffixes
 * and filling gaps. Each total is coloured green when it equals that section's maximum mark and
 * red otherwise. An overall percentage out of 22 is displayed and saved back under "LangEx2017".
 * toexams opens the exam list screen.
 */
package com.garrevex.english.language.exams.ex_2017;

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

public class Ex_2017_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView score4;
    TextView score5;
    Button btn;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView marks4;
    TextView marks5;
    TextView area1;
    TextView area2;
    TextView area3;
    TextView area4;
    TextView area5;
    TextView perc;
    /**
     * Everything runs once, at creation, so the report reflects the preferences as they are when
     * the screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);
        btn = findViewById(R.id.button);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);
        // The report layout has five rows. Only four are labelled here, and the fifth is hidden
        // below.
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = findViewById(R.id.percentage);
        area5.setVisibility(View.INVISIBLE);
        // These maximum marks (7+5+5+5) must add up to the 22 used as the divisor for the
        // percentage.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");


        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // A key that was never written reads as 0, so an unanswered question adds nothing to its
        // section total.
        int i = prefs.getInt("2017_Gram1",0);
        int i2 = prefs.getInt("2017_Gram2",0);
        int i3 = prefs.getInt("2017_Gram3",0);
        int i4 = prefs.getInt("2017_Gram4",0);
        int i5 = prefs.getInt("2017_Gram5",0);
        int i6 = prefs.getInt("2017_Gram6",0);
        int i7 = prefs.getInt("2017_Gram7",0);

        int i8 = prefs.getInt("2017_Prefix1",0);
        int i9 = prefs.getInt("2017_Prefix2",0);
        int i10 = prefs.getInt("2017_Prefix3",0);
        int i11 = prefs.getInt("2017_Prefix4",0);
        int i12 = prefs.getInt("2017_Prefix5",0);

        int i13 = prefs.getInt("2017_Suffix1",0);
        int i14 = prefs.getInt("2017_Suffix2",0);
        int i15 = prefs.getInt("2017_Suffix3",0);
        int i16 = prefs.getInt("2017_Suffix4",0);
        int i17 = prefs.getInt("2017_Suffix5",0);

        int i18 = prefs.getInt("2017_Word1",0);
        int i19 = prefs.getInt("2017_Word2",0);
        int i20 = prefs.getInt("2017_Word3",0);
        int i21 = prefs.getInt("2017_Word4",0);
        int i22 = prefs.getInt("2017_Word5",0);




        int sgram = i+i2+i3+i4+i5+i6+i7;
        int sprefix = i8+i9+i10+i11+i12;
        int ssuffix = i13+i14+i15+i16+i17;
        int sword = i18+i19+i20+i21+i22;

        score1.setText(String.valueOf(sgram));
        score2.setText(String.valueOf(sprefix));
        score3.setText(String.valueOf(ssuffix));
        score4.setText(String.valueOf(sword));

        // A section is green only when its total exactly equals its maximum. Any other value,
        // including one above the maximum, turns red in the block that follows.
        if (sgram==7){
            score1.setBackgroundColor(Color.GREEN);}
        if (sprefix==5){
            score2.setBackgroundColor(Color.GREEN);}
        if (ssuffix==5){
            score3.setBackgroundColor(Color.GREEN);}
        if (sword==5){
            score4.setBackgroundColor(Color.GREEN);}

        if (sgram!=7){
            score1.setBackgroundColor(Color.RED);}
        if (sprefix!=5){
            score2.setBackgroundColor(Color.RED);}
        if (ssuffix!=5){
            score3.setBackgroundColor(Color.RED);}
        if (sword!=5){
            score4.setBackgroundColor(Color.RED);}




        // The sum is held as a double so that c/full is not integer division. For example, 18
        // correct gives 18/22*100 = 81.818..., which Math.round turns into 82.
        double c = (sgram + sprefix + ssuffix + sword);
        double full=22;

        double percent = Math.round(c/full*100);
        // percent is a double, so the text reads "82.0 %" rather than "82 %".
        perc.setText(String.valueOf(percent) + " %");

        String ss = String.valueOf(percent);






        // The percentage is saved as a string such as "82.0". apply() writes it in the background
        // without blocking onCreate.
        editor.putString("LangEx2017", ss);
        editor.apply();
    }

    /**
     * Starts a new LangExams activity. This report is not finished, so it stays on the back stack.
     */
    public void toexams(View view) {

        Intent int0 = new Intent(this, LangExams.class);
        startActivity(int0);

    }
}
