/*
 * Builds the chapter 8 exam report by reading per-question scores that the chapter 8 exercise
 * screens stored in the "TreasCh" preferences. It sums them into three section totals and shows
 * each beside a fixed maximum, green when it matches and red otherwise. It then turns the grand
 * total into a percentage of 24 and writes that back under "TreExeCh8". The button handler opens
 * TreaExe.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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

public class TreCh_8_Report  extends AppCompatActivity {
    TextView score1;
    TextView score2;
    TextView score3;
    Button btn;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.thingsexamreport);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);

        btn = (Button)findViewById(R.id.button);

        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);

        area3 = (TextView) findViewById(R.id.area3);

        area3.setText(R.string.true_and_false);

        perc = (TextView) findViewById(R.id.percentage);

        // Fixed maximums per section; they match the thresholds checked below and add up to the
        // divisor 24 used for the percentage.
        marks1.setText("2");
        marks2.setText("14");
        marks3.setText("8");



        // Mode 0 is MODE_PRIVATE; any key never written reads as 0, so an unattempted question or
        // section scores 0.
        SharedPreferences tre = getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor edit = tre.edit();

        int Ques1 = tre.getInt("Ch_8_Q1",0);

        int much1 = tre.getInt("Ch8_MUCH_1",0);
        int much2 = tre.getInt("Ch8_MUCH_2",0);
        int much3 = tre.getInt("Ch8_MUCH_3",0);
        int much4 = tre.getInt("Ch8_MUCH_4",0);
        int much5 = tre.getInt("Ch8_MUCH_5",0);
        int much6 = tre.getInt("Ch8_MUCH_6",0);
        int much7 = tre.getInt("Ch8_MUCH_7",0);

        int TF1 = tre.getInt("Ch_8_TF_1",0);
        int TF2 = tre.getInt("Ch_8_TF_2",0);
        int TF3 = tre.getInt("Ch_8_TF_3",0);
        int TF4 = tre.getInt("Ch_8_TF_4",0);


        // Seven multiple-choice keys and four true/false keys are summed into the second and third
        // section totals.
        int Muce = much1 + much2 + much3 + much4 + much5 + much6 + much7 ;
        int True_False = TF1 + TF2 + TF3 + TF4;

        score1.setText(String.valueOf(Ques1));
        score2.setText(String.valueOf(Muce));
        score3.setText(String.valueOf(True_False));

        // Green only for an exact match with the maximum; any other value, including one above it,
        // falls to the red checks below.
        if (Ques1 == 2) {score1.setBackgroundColor(Color.GREEN);}
        if (Muce == 14) {score2.setBackgroundColor(Color.GREEN);}
        if (True_False == 8) {score3.setBackgroundColor(Color.GREEN);}

        if (Ques1 != 2) {score1.setBackgroundColor(Color.RED);}
        if (Muce != 14) {score2.setBackgroundColor(Color.RED);}
        if (True_False != 8) {score3.setBackgroundColor(Color.RED);}

        // Kept as double so the division below is not integer division; e.g. 2 + 10 + 6 = 18 gives
        // 18 / 24 * 100 = 75.0.
        double total =  Ques1 + Muce + True_False ;
        total = total / 24 * 100;

        // Math.round returns a long that is widened back to double, so the label reads "75.0 %"
        // rather than "75 %".
        double perc1 = Math.round(total);

        perc.setText(String.valueOf(perc1)+" %");

        // Saved as text; apply() writes to disk in the background.
        edit.putString("TreExeCh8",String.valueOf(perc1));
        edit.apply();










    }

    /**
     * The public (View) signature is the form Android requires for a handler named in a layout's
     * onClick attribute.
     */
    public void toexams(View view){
        startActivity(new Intent(this, TreaExe.class));
    }


}
