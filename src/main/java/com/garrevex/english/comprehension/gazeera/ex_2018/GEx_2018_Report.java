/*
 * Builds the 2018 exam report from the "GCompreExams" preferences. Three groups of stored
 * per-question scores are summed, shown against maxima of 6, 14 and 6, and coloured green only at
 * full marks. The total over 26 becomes a rounded percentage that is displayed and saved back
 * under "GComprEx2018", and the button handler returns to GCompreExams.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.gazeera.GCompreExams;

public class GEx_2018_Report extends AppCompatActivity {

    TextView score1;
    TextView score2;
    TextView score3;
    TextView marks1;
    TextView marks2;
    TextView marks3;
    TextView area3;
    TextView perc;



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

        // These maxima must stay in step with the 6, 14 and 6 used for colouring and with the 26
        // divisor below.
        marks1.setText("6");
        marks2.setText("14");
        marks3.setText("6");


        SharedPreferences sh = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sh.edit();

        // A key that was never written reads as 0, so an unanswered item counts as wrong.
        int q1 = sh.getInt("2018_Q1",0);
        int q2 = sh.getInt("2018_Q2",0);
        int q3 = sh.getInt("2018_Q3",0);
        int tf1 = sh.getInt("2018_TF_1",0);
        int tf2 = sh.getInt("2018_TF_2",0);
        int tf3 = sh.getInt("2018_TF_3",0);
        int cmuch1 = sh.getInt("2018_CMUCH_1",0);
        int cmuch2 = sh.getInt("2018_CMUCH_2",0);
        int cmuch3 = sh.getInt("2018_CMUCH_3",0);
        int cmuch4 = sh.getInt("2018_CMUCH_4",0);
        int cmuch5 = sh.getInt("2018_CMUCH_5",0);
        int cmuch6 = sh.getInt("2018_CMUCH_6",0);
        int cmuch7 = sh.getInt("2018_CMUCH_7",0);

        int firstarea = q1 + q2 +q3;
        int lastarea = tf1 + tf2 + tf3;
        int midarea = cmuch1 + cmuch2 + cmuch3 + cmuch4 + cmuch5 +
                cmuch6 + cmuch7;

        score1.setText(String.valueOf(firstarea));
        score2.setText(String.valueOf(midarea));
        score3.setText(String.valueOf(lastarea));

        // Exactly one check of each pair matches, so each score ends green or red.
        if (firstarea==6){
            score1.setBackgroundColor(0xFF00FF00);
        }
        if (midarea==14){
            score2.setBackgroundColor(0xFF00FF00);
        }
        if (lastarea==6){
            score3.setBackgroundColor(0xFF00FF00);
        }
        if (firstarea!=6){
            score1.setBackgroundColor(0xFFFF0000);
        }
        if (midarea!=14){
            score2.setBackgroundColor(0xFFFF0000);
        }
        if (lastarea!=6){
            score3.setBackgroundColor(0xFFFF0000);
        }

        // Math.round returns a long that is stored back as a double, so the text reads like "77.0
        // %": 20 of 26 gives 0.769..., times 100 is 76.92, which rounds to 77.
        double h = (double)(firstarea+midarea+lastarea);
        h = h/26;
        h*=100;
        h = Math.round(h);
        perc.setText(String.valueOf(h)+" %");
        // Saved as that same string, with the decimal included.
        editor.putString("GComprEx2018",String.valueOf(h));
        editor.apply();

    }



    public void toexams(View view) {
        Intent i;
        i = new Intent(GEx_2018_Report.this,GCompreExams.class);
        startActivity(i);
    }
}
