/*
 * Builds the chapter 9 results screen by reading the per-question marks that the question screens
 * stored in the "TreasCh" preferences. It sums ten multiple-choice marks and eight true/false
 * marks, shows each total against its maximum, and colours each total green or red. It also stores
 * the overall percentage back under "TreExeCh9". The first score row is hidden, so only the two
 * exam sections are shown.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

public class TreCh_9_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, area1, area3,perc;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = findViewById(R.id.scor1);
        score2 = findViewById(R.id.scor2);
        score3 = findViewById(R.id.scor3);
        btn = findViewById(R.id.button);
        marks1 = findViewById(R.id.marks1);
        marks2 = findViewById(R.id.marks2);
        marks3 = findViewById(R.id.marks3);
        area3 = findViewById(R.id.area3);
        area1 = findViewById(R.id.area1);
        area3.setText(R.string.true_and_false);
        perc=findViewById(R.id.percentage);
        // The first section row is hidden and given a 0 maximum, so the screen shows only the
        // multiple-choice and true/false sections.
        marks1.setVisibility(View.INVISIBLE);
        area1.setVisibility(View.INVISIBLE);
        score1.setVisibility(View.INVISIBLE);
        marks1.setText("0");
        // These maxima match the thresholds used below: 20 for the multiple-choice section and 16
        // for true/false, 36 in all.
        marks2.setText("20");
        marks3.setText("16");

        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // A key with no stored value reads as 0, so an unanswered question adds nothing to its
        // section.
        int st1 = sharedPreferences.getInt("Ch9_MUCH_1", 0);
        int st2 = sharedPreferences.getInt("Ch9_MUCH_2", 0);
        int st3 = sharedPreferences.getInt("Ch9_MUCH_3", 0);
        int st4 = sharedPreferences.getInt("Ch9_MUCH_4", 0);
        int st5 = sharedPreferences.getInt("Ch9_MUCH_5", 0);
        int st6 = sharedPreferences.getInt("Ch9_MUCH_6", 0);
        int st7 = sharedPreferences.getInt("Ch9_MUCH_7", 0);
        int st8 = sharedPreferences.getInt("Ch9_MUCH_8", 0);
        int st9 = sharedPreferences.getInt("Ch9_MUCH_9", 0);
        int st10 = sharedPreferences.getInt("Ch9_MUCH_10", 0);

        int sTF1 = sharedPreferences.getInt("Ch_9_TF_1", 0);
        int sTF2 = sharedPreferences.getInt("Ch_9_TF_2", 0);
        int sTF3 = sharedPreferences.getInt("Ch_9_TF_3", 0);
        int sTF4 = sharedPreferences.getInt("Ch_9_TF_4", 0);
        int sTF5 = sharedPreferences.getInt("Ch_9_TF_5", 0);
        int sTF6 = sharedPreferences.getInt("Ch_9_TF_6", 0);
        int sTF7 = sharedPreferences.getInt("Ch_9_TF_7", 0);
        int sTF8 = sharedPreferences.getInt("Ch_9_TF_8", 0);

        int MUCH = st1 + st2 + st3 + st4 + st5 + st6 + st7 + st8 + st9 + st10;
        int TF = sTF1 + sTF2 +sTF3 + sTF4 + sTF5 + sTF6 + sTF7 + sTF8;

        score2.setText(String.valueOf(MUCH));
        score3.setText(String.valueOf(TF));
        // Green means full marks for that section; any other total, lower or higher, turns red.
        if (MUCH == 20)
            score2.setBackgroundColor(Color.GREEN);
        if (TF == 16)
            score3.setBackgroundColor(Color.GREEN);
        if (MUCH != 20)
            score2.setBackgroundColor(Color.RED);
        if (TF != 16)
            score3.setBackgroundColor(Color.RED);

        // The cast makes the division floating-point; for example, 14 + 12 = 26 gives 26/36*100 =
        // 72.22, which rounds to 72.0 and shows as "72.0 %".
        double percentage=(double) (MUCH+TF)/36 * 100;
        percentage=Math.round(percentage);
        perc.setText(String.valueOf(percentage) + " " + "%");
        // The same rounded text, for example "72.0", is saved under "TreExeCh9" for other screens
        // to read.
        editor.putString("TreExeCh9",String.valueOf(percentage));
        editor.apply();

    }
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }


}
