/*
 * Builds a score report for a four-area exam. It reads per-question results from the "LangExams"
 * shared preferences, sums them per area, and colours each area total green at full marks or red
 * otherwise. It then shows the overall percentage and saves it back under "LangEx2008". All of
 * this runs once in onCreate, and toexams opens the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2008;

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

public class Ex_2008_Report extends AppCompatActivity {

    TextView score1,score2,score3,score4,score5,marks1,marks2,marks3,marks4,marks5,area1,area2,area3,area4,area5,perc;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1  = findViewById(R.id.scor1);
        score2  = findViewById(R.id.scor2);
        score3  = findViewById(R.id.scor3);
        score4  = findViewById(R.id.scor4);
        score5  = findViewById(R.id.scor5);
        btn      = findViewById(R.id.button);
        marks1  = findViewById(R.id.marks1);
        marks2  = findViewById(R.id.marks2);
        marks3  = findViewById(R.id.marks3);
        marks4  = findViewById(R.id.marks4);
        area1   = findViewById(R.id.area1);
        area2   = findViewById(R.id.area2);
        area3   = findViewById(R.id.area3);
        area4   = findViewById(R.id.area4);
        area5   = findViewById(R.id.area5);


        // Each area label pairs with the maximum set on the same row below (marks1 to marks4).
        area1.setText("Grammar");
        area2.setText("Prefixes");
        area3.setText("Suffixes");
        area4.setText("Filling Gaps");
        perc = findViewById(R.id.percentage);

        // Only four areas are reported, so the fifth row is hidden.
        area5.setVisibility(View.INVISIBLE);


        // These maximums are the targets of the green and red checks below and add up to 31, the
        // divisor used for the percentage.
        marks1.setText("11");
        marks2.setText("5");
        marks3.setText("5");
        marks4.setText("10");



        // The editor is used only at the end, to store the computed percentage.
        final SharedPreferences sharedPreferences = getSharedPreferences("LangExams",MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();



        // Missing keys default to 0, so an unanswered question scores nothing. The grammar keys
        // skip numbers 4 and 6, which leaves exactly 11 keys, matching the grammar maximum of 11.
        int g1 = sharedPreferences.getInt("2008_Gram1",0);
        int g2 = sharedPreferences.getInt("2008_Gram2",0);
        int g3 = sharedPreferences.getInt("2008_Gram3",0);
        int g5 = sharedPreferences.getInt("2008_Gram5",0);
        int g7 = sharedPreferences.getInt("2008_Gram7",0);
        int g8 = sharedPreferences.getInt("2008_Gram8",0);
        int g9 = sharedPreferences.getInt("2008_Gram9",0);
        int g10 = sharedPreferences.getInt("2008_Gram10",0);
        int g11 = sharedPreferences.getInt("2008_Gram11",0);
        int g12 = sharedPreferences.getInt("2008_Gram12",0);
        int g13 = sharedPreferences.getInt("2008_Gram13",0);

        int p1 = sharedPreferences.getInt("2008_Prefix1",0);
        int p2 = sharedPreferences.getInt("2008_Prefix2",0);
        int p3 = sharedPreferences.getInt("2008_Prefix3",0);
        int p4 = sharedPreferences.getInt("2008_Prefix4",0);
        int p5 = sharedPreferences.getInt("2008_Prefix5",0);

        int s1 = sharedPreferences.getInt("2008_Suffix1",0);
        int s2 = sharedPreferences.getInt("2008_Suffix2",0);
        int s3 = sharedPreferences.getInt("2008_Suffix3",0);
        int s4 = sharedPreferences.getInt("2008_Suffix4",0);
        int s5 = sharedPreferences.getInt("2008_Suffix5",0);

        int w1 = sharedPreferences.getInt("2008_Word1",0);
        int w2 = sharedPreferences.getInt("2008_Word2",0);
        int w3 = sharedPreferences.getInt("2008_Word3",0);
        int w4 = sharedPreferences.getInt("2008_Word4",0);
        int w5 = sharedPreferences.getInt("2008_Word5",0);
        int w6 = sharedPreferences.getInt("2008_Word6",0);
        int w7 = sharedPreferences.getInt("2008_Word7",0);
        int w8 = sharedPreferences.getInt("2008_Word8",0);
        int w9 = sharedPreferences.getInt("2008_Word9",0);
        int w10 = sharedPreferences.getInt("2008_Word10",0);



        // Each area total is a plain sum, assuming each stored value is a per-question score.
        int gr = g1+g2+g3+g5+g7+g8+g9+g10+g11+g12+g13;
        int pr = p1+p2+p3+p4+p5;
        int sf = s1+s2+s3+s4+s5;
        int wr = w1+w2+w3+w4+w5+w6+w7+w8+w9+w10;

        score1.setText(String.valueOf(gr));
        score2.setText(String.valueOf(pr));
        score3.setText(String.valueOf(sf));
        score4.setText(String.valueOf(wr));

        // A total turns green only when it equals the area's maximum exactly.
        if(gr == 11)
            score1.setBackgroundColor(Color.GREEN);
        if(pr == 5)
            score2.setBackgroundColor(Color.GREEN);
        if(sf == 5)
            score3.setBackgroundColor(Color.GREEN);
        if(wr == 10)
            score4.setBackgroundColor(Color.GREEN);


        // These checks are the exact opposite of the ones above, so every score row ends up either
        // green or red.
        if(gr != 11)
            score1.setBackgroundColor(Color.RED);
        if(pr != 5)
            score2.setBackgroundColor(Color.RED);
        if(sf != 5)
            score3.setBackgroundColor(Color.RED);
        if(wr != 10)
            score4.setBackgroundColor(Color.RED);

        int p = gr+pr+sf+wr;

        // Converting to double before dividing avoids integer division. For example, 25 of 31
        // gives about 0.806 instead of 0.
        double x = p;
        double percentage = x/31;

        // Math.round returns a long, which is stored here as a double, so 0.806 becomes 81.0 and
        // is shown as "81.0 %".
        double perc1 = Math.round(percentage*100);
        perc.setText(String.valueOf(perc1)+ " %");

        // The percentage is saved as text in the same "LangExams" preferences. apply writes it in
        // the background without blocking the screen.
        editor.putString("LangEx2008",String.valueOf(perc1));
        editor.apply();




    }

    /**
     * Opens LangExams with a new intent. The View parameter is unused but fits the signature of a
     * click handler bound from a layout.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }
}
