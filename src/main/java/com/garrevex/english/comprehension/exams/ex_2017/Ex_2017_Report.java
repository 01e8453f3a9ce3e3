/*
 * Reads every 2017 item score from the "CompreExams" preferences and sums them into three
 * sections: written answers, multiple choice and true/false. A missing key counts as 0. Each
 * section turns green only at its full mark, and the overall percentage is shown and stored as
 * ComprEx2017.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;

public class Ex_2017_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area2,area3,perc;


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
        area2 = findViewById(R.id.area2);
        area3 = findViewById(R.id.area3);
        area2.setText(R.string.multi_choices);
        area3.setText(R.string.true_and_false);
        perc = findViewById(R.id.percentage);
        // These are the section maximums (5, 14 and 6), and together they make the 25 used as the
        // divisor below.
        marks1.setText("5");
        marks2.setText("14");
        marks3.setText("6");
        double averge;
        final SharedPreferences sh = getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor ed = sh.edit();
        int q1 = sh.getInt("2017_Q1",0);
        int q2 = sh.getInt("2017_Q2",0);
        int q3 = sh.getInt("2017_Q3",0);
        int q4 = sh.getInt("2017_Q4",0);
        int q5 = sh.getInt("2017_Q5",0);
        int tf1 = sh.getInt("2017_TF_1",0);
        int tf2 = sh.getInt("2017_TF_2",0);
        int tf3 = sh.getInt("2017_TF_3",0);
        int cmuch1 = sh.getInt("2017_CMUCH_1",0);
        int cmuch2 = sh.getInt("2017_CMUCH_2",0);
        int cmuch3 = sh.getInt("2017_CMUCH_3",0);
        int cmuch4 = sh.getInt("2017_CMUCH_4",0);
        int cmuch5 = sh.getInt("2017_CMUCH_5",0);
        int cmuch6 = sh.getInt("2017_CMUCH_6",0);
        int cmuch7 = sh.getInt("2017_CMUCH_7",0);

        // db0 is the written section, db1 the true/false section and db2 the multiple-choice
        // section. score2 shows db2 and score3 shows db1, matching the area labels set above.
        int db0 = q1+q2+q3+q4+q5;
        int db1 = tf1+tf2+tf3;
        int db2 = cmuch1+cmuch2+cmuch3+cmuch4+cmuch5+cmuch6+cmuch7;
        score1.setText(String.valueOf(db0));
        score2.setText(String.valueOf(db2));
        score3.setText(String.valueOf(db1));
        // Each section gets one of two opposite tests, so it ends either green at exactly its
        // maximum or red otherwise.
        if (db0 == 5) score1.setBackgroundColor(Color.GREEN);
        if (db1 == 6) score3.setBackgroundColor(Color.GREEN);
        if (db2 == 14) score2.setBackgroundColor(Color.GREEN);
        if (!(db0 == 5)) score1.setBackgroundColor(Color.RED);
        if (!(db1 == 6)) score3.setBackgroundColor(Color.RED);
        if (!(db2 == 14)) score2.setBackgroundColor(Color.RED);


        // Math.round returns a long that is stored back into a double. For example, 4+10+5=19,
        // 19/25=0.76, and rounding 76.0 displays as "76.0 %".
        averge=db0+db2+db1;
        double divide = averge/25;
        averge = Math.round(divide*100);
        perc.setText(String.valueOf(averge)+" %");
        // The percentage is stored as text, such as "76.0", and overwrites any earlier result.
        ed.putString("ComprEx2017",String.valueOf(averge));
        ed.apply();
    }
    /**
     * Returns to the exam list screen.
     */
    public void toexams(View view){
        startActivity(new Intent(this, CompreExams.class));
    }
}
