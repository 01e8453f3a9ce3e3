/*
 * Builds the end-of-exam report from the points the 2016 question screens stored in the
 * "KCompreExams" preferences. Three section scores are summed, shown beside full marks of 10, 14
 * and 6, and coloured green only at full marks. The overall percentage out of 30 is rounded and
 * written back under "KComprEx2016".
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2016_Report extends AppCompatActivity {

    TextView perc,area3,score1,score2,score3,marks1,marks2,marks3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        area3 = (TextView) findViewById(R.id.area3);
        area3.setText(" True & False");
        perc = (TextView)findViewById(R.id.percentage);

        // Full marks per section
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences sp = getSharedPreferences("KCompreExams", 0);
        SharedPreferences.Editor editor = sp.edit();

        // Missing keys read as 0, so a question never scored counts as zero.
        int i1 = sp.getInt("2016_Q1", 0);
        int j1 = sp.getInt("2016_Q2", 0);
        int k1 = sp.getInt("2016_Q3", 0);
        int m1 = sp.getInt("2016_Q4", 0);
        int l1 = sp.getInt("2016_Q5", 0);

        int i2 = sp.getInt("2016_TF_1", 0);
        int j2 = sp.getInt("2016_TF_2", 0);
        int k2 = sp.getInt("2016_TF_3", 0);

        int i3 = sp.getInt("2016_CMUCH_1", 0);
        int j3 = sp.getInt("2016_CMUCH_2", 0);
        int k3 = sp.getInt("2016_CMUCH_3", 0);
        int m3 = sp.getInt("2016_CMUCH_4", 0);
        int l3 = sp.getInt("2016_CMUCH_5", 0);
        int n3 = sp.getInt("2016_CMUCH_6", 0);
        int o3 = sp.getInt("2016_CMUCH_7", 0);

        // Section one sums the five question keys, section two the seven CMUCH keys and section
        // three the three TF keys, matching the full marks set on marks1 to marks3.
        int value1 = i1 + j1 + k1 + m1  + l1 ;
        int value2 = i3 + j3 + k3 + m3 + l3 + n3 + o3 ;
        int value3 = i2 + j2 + k2 ;

        score1.setText(String.valueOf(value1));
        score2.setText(String.valueOf(value2));
        score3.setText(String.valueOf(value3));

        // The green and red checks are exact complements, so each score ends with a single colour.
        if(value1 ==10){
            score1.setBackgroundColor(Color.GREEN);
        }

        if(value2 ==14){
            score2.setBackgroundColor(Color.GREEN);
        }

        if(value3 ==6){
            score3.setBackgroundColor(Color.GREEN);
        }

        if(value1 !=10){
            score1.setBackgroundColor(Color.RED);
        }

        if(value2 !=14){
            score2.setBackgroundColor(Color.RED);
        }

        if(value3 !=6){
            score3.setBackgroundColor(Color.RED);
        }


        // The sum is held in a double so the division keeps its fraction, e.g. 23 of 30 gives
        // 76.66..., which Math.round turns into 77, widened back to double and printed as "77.0
        // %".
        double percent = value1 +value2+value3;

        double p = (percent/30)*100;

        double pe = Math.round(p);

        perc.setText(String.valueOf(pe)+" %");

        // The stored percentage is the same text as displayed, including the ".0".
        editor.putString("KComprEx2016",String.valueOf(pe));
        editor.apply();

    }

    public void toexams(View view) {
        Intent back = new Intent(KEx_2016_Report.this, KCompreExams.class);
        startActivity(back);
    }
}
