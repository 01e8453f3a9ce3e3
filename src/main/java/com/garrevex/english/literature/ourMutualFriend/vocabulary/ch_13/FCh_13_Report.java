/*
 * Shows the chapter 13 vocabulary result: it reads fifteen integers saved in the "OMF_Voc"
 * preferences, sums them into a score out of 15 and colors that score by whether it reaches 15. It
 * then shows the rounded percentage and stores it under another key. Only the third row of the
 * report layout is used; the other rows are blanked or hidden.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13;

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

public class FCh_13_Report extends AppCompatActivity {


    TextView score1, score2, score3, score4, score5;
    TextView marks1, marks2, marks3, marks4, marks5;
    TextView area1, area2, area3, area4, area5;
    TextView perc;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);

        score1 = findViewById(R.id.scor1);score2 = findViewById(R.id.scor2);score3 = findViewById(R.id.scor3);
        score4 = findViewById(R.id.scor4);score5 = findViewById(R.id.scor5);marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);marks3 = findViewById(R.id.marks3);marks4 = findViewById(R.id.marks4);
        marks5 = findViewById(R.id.marks5);btn = (Button)findViewById(R.id.button);area1 = findViewById(R.id.area1);
        area2 = findViewById(R.id.area2);area3 = findViewById(R.id.area3);area4 = findViewById(R.id.area4);
        area5 = findViewById(R.id.area5);perc = findViewById(R.id.percentage);

        area3.setText(R.string.vocabulary_ِarabic);
        btn.setText(R.string.vocabulary_ِarabic);
        // The one row in use shows 15 as its maximum, matching the fifteen keys read below.
        marks1.setText("");marks2.setText("");marks3.setText("15");marks4.setText("");marks5.setText("");
        area1.setVisibility(View.INVISIBLE);area2.setVisibility(View.INVISIBLE);area4.setVisibility(View.INVISIBLE);
        area5.setVisibility(View.INVISIBLE);

        SharedPreferences sh = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor edit = sh.edit();
        // A key that was never written reads as 0, so it adds nothing to the sum.
        int v1 = sh.getInt("Ch13_Voc1", 0);
        int v2 = sh.getInt("Ch13_Voc2", 0);
        int v3 = sh.getInt("Ch13_Voc3", 0);
        int v4 = sh.getInt("Ch13_Voc4", 0);
        int v5 = sh.getInt("Ch13_Voc5", 0);
        int v6 = sh.getInt("Ch13_Voc6", 0);
        int v7 = sh.getInt("Ch13_Voc7", 0);
        int v8 = sh.getInt("Ch13_Voc8", 0);
        int v9 = sh.getInt("Ch13_Voc9", 0);
        int v10 = sh.getInt("Ch13_Voc10", 0);
        int v11 = sh.getInt("Ch13_Voc11", 0);
        int v12 = sh.getInt("Ch13_Voc12", 0);
        int v13 = sh.getInt("Ch13_Voc13", 0);
        int v14 = sh.getInt("Ch13_Voc14", 0);
        int v15 = sh.getInt("Ch13_Voc15", 0);



        int sum = v1+v2+v3+v4+v5+v6+v7+v8+v9+v10+v11+v12+v13+v14+v15;

        score3.setText(String.valueOf(sum));

        // These two separate checks cover every value between them, so exactly one color is set.
        if (sum == 15){
            score3.setBackgroundColor(Color.GREEN);
        }if (sum != 15){
            score3.setBackgroundColor(Color.RED);
        }

        // Math.round gives a whole number, but it is stored as a double, so the text always ends
        // in ".0"; for example, a sum of 11 gives 1100/15 = 73.33, which becomes "73.0 %".
        double percentage = Math.round((sum*100.00)/15.00);

        perc.setText(String.valueOf(percentage) + " %");
        // The same string, such as "73.0", is written; apply saves it in the background.
        edit.putString("VCh_ex_13", String.valueOf(percentage)).apply();
    }
    /**
     * Ignores the clicked view and opens OMF_Voc without finishing this screen, so the report
     * stays on the back stack.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }
}
