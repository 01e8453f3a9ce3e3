/*
 * Reads the twelve per-question marks saved in the "GTreExams" preferences for this exam. It
 * totals them into three sections worth 3, 5 and 4 marks and shows each section total beside its
 * maximum, coloured green only when full. It then turns the grand total into a rounded percentage,
 * displays it, and saves it back to the same preferences under "GTreEx2012".
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

public class Ex_2012_Report extends AppCompatActivity {

    TextView score1,score2,score3,perc,marks1,marks2,marks3,area3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);
        // These maxima are the same numbers that the colour checks and the divisor of 12 below
        // rely on, so changing a section's size means changing all three places.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");


        SharedPreferences prefs = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int ScoInt1 ;
        int ScoInt21 ;
        int ScoInt31 ;

        int ScoInt41 ;
        int ScoInt42 ;
        int ScoInt43 ;
        int ScoInt44 ;
        int ScoInt45 ;

        int ScoInt611 ;
        int ScoInt622 ;
        int ScoInt633 ;
        int ScoInt644 ;

        int ScoInt2 ;
        int ScoInt3 ;
        int ScoInt4 ;
        // A key that was never written reads as 0, so any mark not saved simply lowers the total.
        ScoInt1 = prefs.getInt("2012_A1",0);
        ScoInt21 = prefs.getInt("2012_A2",0);
        ScoInt31 = prefs.getInt("2012_A3",0);
        ScoInt41 = prefs.getInt("2012_MUCH_1",0);
        ScoInt42 = prefs.getInt("2012_MUCH_2",0);
        ScoInt43 = prefs.getInt("2012_MUCH_3",0);
        ScoInt44 = prefs.getInt("2012_MUCH_4",0);
        ScoInt45 = prefs.getInt("2012_MUCH_5",0);
        ScoInt611 = prefs.getInt("Ex_2012_TF_1",0);
        ScoInt622 = prefs.getInt("Ex_2012_TF_2",0);
        ScoInt633 = prefs.getInt("Ex_2012_TF_3",0);
        ScoInt644 = prefs.getInt("Ex_2012_TF_4",0);


        ScoInt2 =ScoInt1 + ScoInt21 + ScoInt31 ;
        ScoInt3 =ScoInt41 + ScoInt42 + ScoInt43 + ScoInt44 + ScoInt45;
        ScoInt4 =ScoInt611+ ScoInt622 + ScoInt633 + ScoInt644;

        score1.setText(String.valueOf(ScoInt2));
        score2.setText(String.valueOf(ScoInt3));
        score3.setText(String.valueOf(ScoInt4));

        // Each section gets exactly one colour because each ==/!= pair covers every value. For
        // example, a multiple-choice total of 4 fails ==5 and passes !=5, so it turns red.
        if (ScoInt2==3){score1.setBackgroundColor(Color.GREEN);}
        if (ScoInt3==5){score2.setBackgroundColor(Color.GREEN);}
        if (ScoInt4==4){score3.setBackgroundColor(Color.GREEN);}
        if (ScoInt2!=3){score1.setBackgroundColor(Color.RED);}
        if (ScoInt3!=5){score2.setBackgroundColor(Color.RED);}
        if (ScoInt4!=4){score3.setBackgroundColor(Color.RED);}

        // Holding the sum in a double makes the division below floating-point; with ints, 7/12
        // would give 0. For example, 7 marks gives 7/12*100 = 58.33, which rounds to 58 and shows
        // as "58.0 %" because the long from Math.round is widened back to a double.
        double ScoInt5 =ScoInt2 + ScoInt3 + ScoInt4;
        double ScoInt= Math.round((ScoInt5/12)*100);
        perc.setText(String.valueOf(ScoInt)+" %");
        // The stored string has the same ".0" form as the label, and apply() writes it in the
        // background without blocking onCreate.
        editor.putString("GTreEx2012",String.valueOf(ScoInt));
        editor.apply();
    }

    public void toexams(View view) {
        Intent in = new Intent(this,GTreExams.class);
        startActivity(in);
    }


}
