/*
 * Builds the result screen for this exam. onCreate reads per-question results stored as ints in
 * the "KTreExams" preferences file and sums them into three section scores. Each score is shown
 * next to a fixed mark and coloured green when it matches and red otherwise. An overall percentage
 * is then shown and saved back to the same file, and toexams returns to KTreExams.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2012_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area3,perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1 = (TextView) findViewById(R.id.scor1);
        score2 = (TextView) findViewById(R.id.scor2);
        score3 = (TextView) findViewById(R.id.scor3);
        marks1 = (TextView) findViewById(R.id.marks1);
        marks2 = (TextView) findViewById(R.id.marks2);
        marks3 = (TextView) findViewById(R.id.marks3);
        area3 = (TextView) findViewById(R.id.area3);

        perc = (TextView) findViewById(R.id.percentage);

        // Only the third section's title is set here; the fixed marks 3, 4 and 3 are the targets
        // the colour checks below compare against.
        area3.setText(" True & False");
        marks1.setText("3");
        marks2.setText("4");
        marks3.setText("3");

        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A key that has not been saved reads as 0, so an unanswered question adds nothing to its
        // section.
        final int A1 = sharedPreferences.getInt("2012_A1",0);
        final int A2 = sharedPreferences.getInt("2012_A2",0);
        final int A3 = sharedPreferences.getInt("2012_A3",0);

        final int MUCH_1 = sharedPreferences.getInt("2012_MUCH_1",0);
        final int MUCH_2 = sharedPreferences.getInt("2012_MUCH_2",0);
        final int MUCH_3 = sharedPreferences.getInt("2012_MUCH_3",0);
        final int MUCH_4 = sharedPreferences.getInt("2012_MUCH_4",0);
        final int MUCH_5 = sharedPreferences.getInt("2012_MUCH_5",0);

        final int TF_1 = sharedPreferences.getInt("Ex_2012_TF_1",0);
        final int TF_2 = sharedPreferences.getInt("Ex_2012_TF_2",0);
        final int TF_3 = sharedPreferences.getInt("Ex_2012_TF_3",0);
        final int TF_4 = sharedPreferences.getInt("Ex_2012_TF_4",0);

        int sc1 = A1 + A2 + A3;
        int sc2 = MUCH_1 + MUCH_2 + MUCH_3 + MUCH_4 + MUCH_5;
        int sc3 = TF_1 + TF_2 + TF_3 + TF_4;

        score1.setText(String.valueOf(sc1));
        score2.setText(String.valueOf(sc2));
        score3.setText(String.valueOf(sc3));

        // The equal and not-equal checks are complementary, so each score view ends with exactly
        // one background colour.
        if (sc1 == 3){
            score1.setBackgroundColor(Color.GREEN);
        }

        if (sc2 == 4){
            score2.setBackgroundColor(Color.GREEN);
        }

        if (sc3 == 3){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (sc1 != 3){
            score1.setBackgroundColor(Color.RED);
        }

        if (sc2 != 4){
            score2.setBackgroundColor(Color.RED);
        }
        if (sc3 != 3){
            score3.setBackgroundColor(Color.RED);
        }
        int total = sc1 + sc2 + sc3;

        // The total is divided by 10, multiplied by 100 and rounded, then widened back to double;
        // for example, 7 points gives 0.7, then 70, displayed as "70.0 %".
        double percs = Math.round((((double) total) / 10.f)*100.f);
        perc.setText(String.valueOf(percs) + " %");

        // Saved as text, for example "70.0"; apply updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.putString("KTreEx2012",String.valueOf(percs));
        editor.apply();
    }

    /**
     * Opens KTreExams without finishing this report, so the report stays on the back stack.
     */
    public void toexams(View view) {
        Intent i = new Intent(this,KTreExams.class);
        startActivity(i);
    }
}
