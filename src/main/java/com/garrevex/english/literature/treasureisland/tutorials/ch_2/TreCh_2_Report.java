/*
 * Builds the chapter 2 exam report. It sums scores stored in the TreasCh preferences into three
 * section totals and colours each section green only at full marks. It then turns the grand total
 * into a rounded percentage, shows it, and saves it back under TreExeCh2. All the work happens
 * once in onCreate; toexams opens TreaExe.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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

public class TreCh_2_Report extends AppCompatActivity {

    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area3;
    TextView perc;
    Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        btn=findViewById(R.id.button);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        area3=findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc=findViewById(R.id.percentage);

        // Maximum marks per section: two written answers at 2 each give 4, and 4 + 24 + 34 gives
        // the divisor 62 used below.
        marks1.setText("4");
        marks2.setText("24");
        marks3.setText("34");
        SharedPreferences preferences = this.getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        int score_1, score_2, score_3,score_4,score_5,score_6,score_7,score_8,score_9,score_10,score_11,score_12,score_13,score_14,score_15,score_16,score_17,score_18,score_19,score_20,
        score_21,score_22,score_23,score_24,score_25,score_26,score_27,score_28,score_29,score_30,score_31;

        // These two keys are the ones TreCh_2_Ques_1 writes as 2 or 0. A missing key reads as 0,
        // so an unfinished quiz screen adds nothing to its section.
        score_1 = preferences.getInt("Ch_2_Q1",0);
        score_2 = preferences.getInt("Ch_2_Q2",0);




        // Twelve keys make up the second section and seventeen the third.
        score_3 = preferences.getInt("Ch2_MUCH_1",0);
        score_4 = preferences.getInt("Ch2_MUCH_2",0);
        score_5 = preferences.getInt("Ch2_MUCH_3",0);
        score_6 = preferences.getInt("Ch2_MUCH_4",0);
        score_7 = preferences.getInt("Ch2_MUCH_5",0);
        score_8 = preferences.getInt("Ch2_MUCH_6",0);
        score_9 = preferences.getInt("Ch2_MUCH_7",0);
        score_10 = preferences.getInt("Ch2_MUCH_8",0);
        score_11 = preferences.getInt("Ch2_MUCH_9",0);
        score_12 = preferences.getInt("Ch2_MUCH_10",0);
        score_13 = preferences.getInt("Ch2_MUCH_11",0);
        score_14 = preferences.getInt("Ch2_MUCH_12",0);


        score_15 = preferences.getInt("Ch_2_TF_1",0);
        score_16 = preferences.getInt("Ch_2_TF_2",0);
        score_17 = preferences.getInt("Ch_2_TF_3",0);
        score_18 = preferences.getInt("Ch_2_TF_4",0);
        score_19 = preferences.getInt("Ch_2_TF_5",0);
        score_20 = preferences.getInt("Ch_2_TF_6",0);
        score_21 = preferences.getInt("Ch_2_TF_7",0);
        score_22 = preferences.getInt("Ch_2_TF_8",0);
        score_23 = preferences.getInt("Ch_2_TF_9",0);
        score_24 = preferences.getInt("Ch_2_TF_10",0);
        score_25 = preferences.getInt("Ch_2_TF_11",0);
        score_26 = preferences.getInt("Ch_2_TF_12",0);
        score_27 = preferences.getInt("Ch_2_TF_13",0);
        score_28 = preferences.getInt("Ch_2_TF_14",0);
        score_29 = preferences.getInt("Ch_2_TF_15",0);
        score_30 = preferences.getInt("Ch_2_TF_16",0);
        score_31 = preferences.getInt("Ch_2_TF_17",0);


        int total_score1 = score_1 + score_2;
        int total_score2 = score_3 + score_4 + score_5 + score_6 + score_7 + score_8 + score_9 + score_10 +  score_11 + score_12 + score_13 +score_14;
        int total_score3 = score_15 + score_16 + score_17 + score_18 + score_19 + score_20 + score_21 + score_22 + score_23 + score_24 + score_25 + score_26 + score_27
                + score_28 + score_29 + score_30 + score_31;

        score1.setText(String.valueOf(total_score1));
        score2.setText(String.valueOf(total_score2));
        score3.setText(String.valueOf(total_score3));

        // Exactly one check of each pair applies, so a section is green at its maximum and red
        // otherwise.
        if(total_score1==4){
            score1.setBackgroundColor(Color.GREEN);
        }if(total_score2==24){
            score2.setBackgroundColor(Color.GREEN);
        }if(total_score3==34){
            score3.setBackgroundColor(Color.GREEN);
        }

        if(total_score1!=4){
            score1.setBackgroundColor(Color.RED);

        }
        if(total_score2!=24){
            score2.setBackgroundColor(Color.RED);

        }
        if(total_score3!=34){
            score3.setBackgroundColor(Color.RED);

        }
        // Worked example: totals 4, 18 and 30 give 52 / 62 * 100 = 83.87, which rounds to 84;
        // because round is a double, it prints as "84.0 %".
        double total_per = total_score1 + total_score2 + total_score3;
        double percentage = ((total_per / 62) *100);
        double round = Math.round(percentage);
        perc.setText(String.valueOf(round)+ " " +"%");
        // The percentage is saved as text, for example "84.0", under TreExeCh2; the editor opened
        // at the start is committed only here.
        editor.putString("TreExeCh2",String.valueOf(round));
        editor.apply();
    }



    public void toexams(View view) {
        Intent intent = new Intent(TreCh_2_Report.this, TreaExe.class);
        startActivity(intent);
    }
}
