/*
 * Builds the chapter 11 exam report from answers saved in the "TreasCh" preferences file. It sums
 * ten multiple-choice keys and four true/false keys and shows each section's total beside its
 * maximum. Each total is coloured green only at full marks and red otherwise. The overall
 * percentage is written back to the same file under "TreExeCh11", and toexams opens TreaExe.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

public class TreCh_11_Report extends AppCompatActivity {


    Button btn;
    TextView score1, score2, score3, marks1, marks2, marks3, area1, area3, perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);


        //Initializing views

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        btn = findViewById(R.id.button);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);
        // Maximum marks per section: the first row is hidden below, 20 is the multiple-choice
        // maximum, and 8 matches four true/false keys at the 2 marks each that TF_1 stores for a
        // right answer.
        marks1.setText("0");
        marks2.setText("20");
        marks3.setText("8");


        area1 = findViewById(R.id.area1);

        marks1.setVisibility(View.INVISIBLE);
        area1.setVisibility(View.INVISIBLE);
        score1.setVisibility(View.INVISIBLE);

//Getting the data from SharedPreferences


        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        //These are the MCQs for Treasure Island at Chapter 11
        int Q11_ANSC = prefs.getInt("Ch11_MUCH_1", 0);
        int Q11_ANSC2 = prefs.getInt("Ch11_MUCH_2", 0);
        int Q11_ANSC3 = prefs.getInt("Ch11_MUCH_3", 0);
        int Q11_ANSC4 = prefs.getInt("Ch11_MUCH_4", 0);
        int Q11_ANSC5 = prefs.getInt("Ch11_MUCH_5", 0);
        int Q11_ANSC6 = prefs.getInt("Ch11_MUCH_6", 0);
        int Q11_ANSC7 = prefs.getInt("Ch11_MUCH_7", 0);
        int Q11_ANSC8 = prefs.getInt("Ch11_MUCH_8", 0);
        int Q11_ANSC9 = prefs.getInt("Ch11_MUCH_9", 0);
        int Q11_ANSC10 = prefs.getInt("Ch11_MUCH_10", 0);

        //These are the True/False Questions
        int T1 = prefs.getInt("Ch_11_TF_1", 0);
        int T2 = prefs.getInt("Ch_11_TF_2", 0);
        int T3 = prefs.getInt("Ch_11_TF_3", 0);
        int T4 = prefs.getInt("Ch_11_TF_4", 0);



        //Calculating the marks

        int sum = Q11_ANSC + Q11_ANSC2 + Q11_ANSC3 + Q11_ANSC4 + Q11_ANSC5 + Q11_ANSC6 + Q11_ANSC7 + Q11_ANSC8 + Q11_ANSC9 + Q11_ANSC10;
        int tf= T1+T2+T3+T4;

        score2.setText(String.valueOf(sum));
        score3.setText(String.valueOf(tf));

        if (sum == 20) {
            score2.setBackgroundColor(Color.GREEN);
        }

        if(tf==8) {
            score3.setBackgroundColor(Color.GREEN);
        }


        // Green and red are exclusive, so a total below the maximum, for example 18 of 20, is
        // painted red.
        if (sum != 20) {
           score2.setBackgroundColor(Color.RED);
        }

        if (tf != 8) {
            score3.setBackgroundColor(Color.RED);
        }


        // Score out of 28 possible marks, rounded to a whole percent: for sum 14 and tf 6, 20/28
        // is 0.714, times 100 rounds to 71, shown as "71.0 %" because the long from Math.round is
        // widened to double.
        double per= Math.round(((sum+tf)/28.0)*100);
        perc.setText(String.valueOf(per)+" %");
        // Saved as the same text that is displayed, e.g. "71.0".
        editor.putString("TreExeCh11", String.valueOf(per));
        editor.apply();
    }



    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

}
