/*
 * Shows the result of the chapter 16 vocabulary exam. It reads twenty stored values from the
 * "OMF_Voc" preferences, sums them into a score shown in the third row of the shared report
 * layout, and colours that score. It then saves the rounded percentage back to the same
 * preferences under "VCh_ex_16". Only the third row is used: the other four area views are hidden
 * and their marks cleared. The button handler returns to OMF_Voc.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_16;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

public class FCh_16_Report extends AppCompatActivity {

    TextView perc, score1, score2, score3, score4, score5, marks1, marks2, marks3, marks4, marks5,
            area1, area2, area3, area4, area5;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);
        score5 = findViewById(R.id.scor5);

        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);

        btn = findViewById(R.id.button);

        area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);

        perc = findViewById(R.id.percentage);

        // The third row's label and the button share one string resource.
        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);

        marks1.setText("");
        marks2.setText("");
        // "20" is the maximum mark, matching the twenty keys summed below and the divisor used for
        // the percentage.
        marks3.setText("20");
        marks4.setText("");
        marks5.setText("");

        area1.setVisibility(View.INVISIBLE);
        area2.setVisibility(View.INVISIBLE);
        area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences data = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = data.edit();
        // A key that was never written reads as 0, so an unanswered item adds nothing to the
        // score.
        int A = data.getInt("Ch16_Voc1",0);
        int B = data.getInt("Ch16_Voc2",0);
        int C = data.getInt("Ch16_Voc3",0);
        int D = data.getInt("Ch16_Voc4",0);
        int E = data.getInt("Ch16_Voc5",0);
        int F = data.getInt("Ch16_Voc6",0);
        int G = data.getInt("Ch16_Voc7",0);
        int H = data.getInt("Ch16_Voc8",0);
        int I = data.getInt("Ch16_Voc9",0);
        int J = data.getInt("Ch16_Voc10",0);
        int K = data.getInt("Ch16_Voc11",0);
        int L = data.getInt("Ch16_Voc12",0);
        int M = data.getInt("Ch16_Voc13",0);
        int N = data.getInt("Ch16_Voc14",0);
        int O = data.getInt("Ch16_Voc15",0);
        int P = data.getInt("Ch16_Voc16",0);
        int Q = data.getInt("Ch16_Voc17",0);
        int R = data.getInt("Ch16_Voc18",0);
        int S = data.getInt("Ch16_Voc19",0);
        int T = data.getInt("Ch16_Voc20",0);
        int score_ixam = (A+B+C+D+E+F+G+H+I+J+K+L+M+N+O+P+Q+R+S+T);
        score3.setText(String.valueOf(score_ixam));

        // Green appears only for a score of exactly 20. Both checks compare the raw sum, so any
        // other value, including one above 20, turns red.
        if (score_ixam==20){
            score3.setBackgroundColor(Color.GREEN);

        }
        if (score_ixam!=20){
            score3.setBackgroundColor(Color.RED);

        }

        double p = (score_ixam);
        // Math.round returns a long that is widened back to double. A score of 15 gives 15/20*100
        // = 75, displayed as "75.0 %".
        double score_per = Math.round((p/20)*100);
        perc.setText(String.valueOf(score_per)+" %");

        // Store the chapter percentage for the vocabulary overview
        edit.putString("VCh_ex_16" , String.valueOf(score_per));
        // apply writes asynchronously. The stored value is the same text as the display without
        // the " %", e.g. "75.0".
        edit.apply();
    }

    /**
     * Its public signature with a single View parameter is the form Android requires for a layout
     * onClick handler.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_16_Report.this, OMF_Voc.class));
    }
}
