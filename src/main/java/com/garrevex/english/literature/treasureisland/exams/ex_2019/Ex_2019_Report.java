/*
 * Shows the exam report. It reads the per-question 0 or 1 scores for three sections from the
 * "TreaExams" preferences, sums each section and colours each sum green at the section maximum or
 * red otherwise. It then shows the overall percentage and stores it under "TreEx2019". Keys never
 * written count as 0.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

public class Ex_2019_Report extends AppCompatActivity {

    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area3, perc;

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

        // These are the section maxima (3 written, 5 multiple choice, 4 true/false), 12 in total,
        // matching the divisor below.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences treData = this.getSharedPreferences("TreaExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = treData.edit();

        // These three keys are the ones Ex_2019_Qus.calculate writes.
        int A1_2015 = treData.getInt("2019_A1",0);
        int A2_2015 = treData.getInt("2019_A2",0);
        int A3_2015 = treData.getInt("2019_A3",0);

        int mc1_2019 = treData.getInt("2019_MUCH_1",0);
        int mc2_2019 = treData.getInt("2019_MUCH_2",0);
        int mc3_2019 = treData.getInt("2019_MUCH_3",0);
        int mc4_2019 = treData.getInt("2019_MUCH_4",0);
        int mc5_2019 = treData.getInt("2019_MUCH_5",0);

        int tf1_2019 = treData.getInt("Ex_2019_TF_1",0);
        int tf2_2019 = treData.getInt("Ex_2019_TF_2",0);
        int tf3_2019 = treData.getInt("Ex_2019_TF_3",0);
        int tf4_2019 = treData.getInt("Ex_2019_TF_4",0);

        int score1_2015 = A1_2015 + A2_2015 + A3_2015;
        int score2_2015 = mc1_2019 + mc2_2019 + mc3_2019 + mc4_2019 + mc5_2019;
        int score3_2015 = tf1_2019 + tf2_2019 + tf3_2019 + tf4_2019;

        score1.setText(String.valueOf(score1_2015));
        score2.setText(String.valueOf(score2_2015));
        score3.setText(String.valueOf(score3_2015));

        // Each section gets exactly one colour, because the red tests below are the exact
        // negations of these.
        if (score1_2015==3){score1.setBackgroundColor(Color.GREEN);
        }
        if(score2_2015==5){score2.setBackgroundColor(Color.GREEN);
        }
        if (score3_2015==4){score3.setBackgroundColor(Color.GREEN);
        }

        if (score1_2015!=3){score1.setBackgroundColor(Color.RED);
        }
        if(score2_2015!=5){score2.setBackgroundColor(Color.RED);
        }
        if (score3_2015!=4){score3.setBackgroundColor(Color.RED);
        }

        // Example: 2 + 4 + 3 = 9, and 9 / 12 = 0.75, giving 75; Math.round returns a long that is
        // widened to 75.0, so the screen shows "75.0 %" and "75.0" is stored.
        double percentage = Math.round(((double)(score1_2015 + score2_2015 + score3_2015 ) /12) * 100);
        perc.setText(String.valueOf(percentage)+" %");

        editor.putString("TreEx2019",String.valueOf(percentage));
        editor.apply();
    }


    /**
     * Returns to the same exams list screen as the quiz does, chosen by the reg_TI value.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(this, TreaExams.class));
        } else startActivity(new Intent(this,TreaExams_Demo.class));
    }
}
