/*
 * Shows the scored results of the 2012 exam and stores the overall percentage. onCreate binds the
 * report layout's views and labels four categories with their maximum marks. It reads per-question
 * values from the "KhartoumExams" preferences and sums them by category. Each total is coloured
 * green at full marks and red otherwise, and the rounded percentage is written back to the same
 * preferences. toexams opens the exam list.
 */
package com.garrevex.english.language.khartoum.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.khartoum.KhartoumExams;

public class Ex_2012_Report extends AppCompatActivity {

    Button btn;
    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,
            area1,area2,area3,area4,area5,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);


        score1= (TextView) findViewById(R.id.scor1);
        score2= (TextView) findViewById(R.id.scor2);
        score3= (TextView) findViewById(R.id.scor3);
        score4= (TextView) findViewById(R.id.scor4);
        score5= (TextView) findViewById(R.id.scor5);


        btn= (Button) findViewById(R.id.button);
        btn.setText(R.string.exams);

        marks1= (TextView) findViewById(R.id.marks1);
        marks2= (TextView) findViewById(R.id.marks2);
        marks3= (TextView) findViewById(R.id.marks3);
        marks4= (TextView) findViewById(R.id.marks4);

        area1= (TextView) findViewById(R.id.area1);
        area2= (TextView) findViewById(R.id.area2);
        area3= (TextView) findViewById(R.id.area3);
        area4= (TextView) findViewById(R.id.area4);
        area5= (TextView) findViewById(R.id.area5);
        area1.setText(R.string.Grammar);
        area2.setText(R.string.Prefix);
        area3.setText(R.string.Suffix);
        area4.setText(R.string.Vocabulary);


        perc= (TextView) findViewById(R.id.percentage);




        //set the marks for each category
        area5.setVisibility(View.INVISIBLE);
        // These maximums (7, 5, 5, 5) match the number of keys summed per category below, the
        // full-mark checks and the divisor 22, so changing a category's question count means
        // changing all of these together.
        marks1.setText("7");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("5");

        // Each getInt below falls back to 0 when its key is absent, so a question with no stored
        // value adds nothing to its category total.
        final SharedPreferences prefs=getSharedPreferences("KhartoumExams",MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();


        //grammar shared prefrences
        int Gram1 = prefs.getInt("2012_Gram1",0);
        int Gram2 = prefs.getInt("2012_Gram2",0);
        int Gram3 = prefs.getInt("2012_Gram3",0);
        int Gram4 = prefs.getInt("2012_Gram4",0);
        int Gram5 = prefs.getInt("2012_Gram5",0);
        int Gram6 = prefs.getInt("2012_Gram6",0);
        int Gram7 = prefs.getInt("2012_Gram7",0);
        //prefix shared prefrences
        int Prefix1 = prefs.getInt("2012_Prefix1",0);
        int Prefix2 = prefs.getInt("2012_Prefix2",0);
        int Prefix3 = prefs.getInt("2012_Prefix3",0);
        int Prefix4 = prefs.getInt("2012_Prefix4",0);
        int Prefix5 = prefs.getInt("2012_Prefix5",0);
        //suffix shared prefrences
        int Suffix1 = prefs.getInt("2012_Suffix1",0);
        int Suffix2 = prefs.getInt("2012_Suffix2",0);
        int Suffix3 = prefs.getInt("2012_Suffix3",0);
        int Suffix4 = prefs.getInt("2012_Suffix4",0);
        int Suffix5 = prefs.getInt("2012_Suffix5",0);
        //word shared prefrences
        int Word1 = prefs.getInt("2012_Word1",0);
        int Word2 = prefs.getInt("2012_Word2",0);
        int Word3 = prefs.getInt("2012_Word3",0);
        int Word4 = prefs.getInt("2012_Word4",0);
        int Word5 = prefs.getInt("2012_Word5",0);



        int Grammar= Gram1+Gram2+Gram3+Gram4+Gram5+Gram6+Gram7;
        int Prefix= Prefix1+Prefix2+Prefix3+Prefix4+Prefix5;
        int Suffix= Suffix1+Suffix2+Suffix3+Suffix4+Suffix5;
        int Word= Word1+Word2+Word3+Word4+Word5;


        score1.setText(String.valueOf(Grammar));
        score2.setText(String.valueOf(Prefix));
        score3.setText(String.valueOf(Suffix));
        score4.setText(String.valueOf(Word));

        // The equality and inequality checks are exact complements, so each score view ends with
        // exactly one colour: green only when the total equals its category maximum, and red in
        // every other case, including a total above it.
        if (Grammar==7){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (Prefix==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (Suffix==5){
            score3.setBackgroundColor(Color.GREEN);
        }
        if (Word==5){
            score4.setBackgroundColor(Color.GREEN);
        }

        if (Grammar!=7){
            score1.setBackgroundColor(Color.RED);
        }
        if (Prefix!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (Suffix!=5){
            score3.setBackgroundColor(Color.RED);
        }
        if (Word!=5){
            score4.setBackgroundColor(Color.RED);
        }



        int p= (Grammar+Prefix+Suffix+Word);
        // Example: totals 5, 4, 3 and 4 give p = 16, and 16 / 22 * 100 ≈ 72.73. The cast to double
        // before dividing keeps the fraction; integer division would give 0 for any p below 22.
        double fper= ((double) p/22)*100;
        // Math.round returns a long that is widened back to double, so the text reads "73.0 %"
        // rather than "73 %".
        double per= Math.round(fper);
        perc.setText(per+" %");

        //put the percentage in shared preferences
        editor.putString("KLangEx2012", String.valueOf(per));
        // The stored string has the same ".0" form, e.g. "73.0". apply updates the in-memory
        // preferences at once and writes to disk later.
        editor.apply();

    }



    /**
     * Public with a single View parameter, the shape an android:onClick handler needs. It opens
     * the exam list as a new activity without finishing this one.
     */
    public void toexams(View view){

        Intent ex= new Intent(this, KhartoumExams.class);
        startActivity(ex);
    }

}
