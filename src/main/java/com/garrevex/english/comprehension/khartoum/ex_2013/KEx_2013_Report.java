/*
 * Shows the 2013 exam results by reading the per-question scores stored in the "KCompreExams"
 * preferences. It sums them into three sections out of 10, 14 and 6 and paints each section green
 * on full marks or red otherwise. It also saves the rounded overall percentage as a string under
 * "KComprEx2013".
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2013_Report extends AppCompatActivity {

    TextView score1,score2,score3;

    TextView area3;
    TextView marks1,marks2,marks3;

    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.thingsexamreport);

        score1= findViewById(R.id.scor1 );
        score2= findViewById(R.id.scor2 );
        score3= findViewById(R.id.scor3 );

        marks1= findViewById(R.id.marks1);
        marks2= findViewById(R.id.marks2);
        marks3= findViewById(R.id.marks3);

        area3 = findViewById(R.id.area3);

        area3.setText(" True & False");
        perc = findViewById(R.id.percentage);

        // These are the maximum marks per section, and the colour checks below use the same
        // numbers.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");




        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);                             //String name, int mode :  0 is our sharedPref (private).
        SharedPreferences.Editor editor = prefs.edit();

        int q1,q2,q3,q4,q5,tf1,tf2,tf3,cmuch1,cmuch2,cmuch3,cmuch4,cmuch5,cmuch6,cmuch7;

        // A question that was never answered has no key and counts as 0.
        q1 = prefs.getInt("2013_Q1", 0);
        q2 = prefs.getInt("2013_Q2", 0);
        q3 = prefs.getInt("2013_Q3", 0);
        q4 = prefs.getInt("2013_Q4", 0);
        q5 = prefs.getInt("2013_Q5", 0);

        tf1 = prefs.getInt("2013_TF_1", 0);
        tf2 = prefs.getInt("2013_TF_2", 0);
        tf3 = prefs.getInt("2013_TF_3", 0);

        cmuch1 = prefs.getInt("2013_CMUCH_1", 0);
        cmuch2 = prefs.getInt("2013_CMUCH_2", 0);
        cmuch3 = prefs.getInt("2013_CMUCH_3", 0);
        cmuch4 = prefs.getInt("2013_CMUCH_4", 0);
        cmuch5 = prefs.getInt("2013_CMUCH_5", 0);
        cmuch6 = prefs.getInt("2013_CMUCH_6", 0);
        cmuch7 = prefs.getInt("2013_CMUCH_7", 0);


        int scores1 = q1+q2+q3+q4+q5;
        int scores3 = tf1+tf2+tf3;
        int scores2 = cmuch1+cmuch2+cmuch3+cmuch4+cmuch5+cmuch6+cmuch7;

        score1.setText(String.valueOf(scores1));
        score2.setText(String.valueOf(scores2));
        score3.setText(String.valueOf(scores3));


        // The equal and not-equal checks are exact opposites, so each score ends either green or
        // red.
        if(scores1==10){ score1.setBackgroundColor(Color.GREEN); }
        if(scores2==14){ score2.setBackgroundColor(Color.GREEN); }
        if(scores3==6){ score3.setBackgroundColor(Color.GREEN); }

        if(scores1!=10){ score1.setBackgroundColor(Color.RED); }
        if(scores2!=14){ score2.setBackgroundColor(Color.RED); }
        if(scores3!=6){ score3.setBackgroundColor(Color.RED); }

        //calculation

        double percentage = Math.round (( (double) (scores1 + scores2 + scores3) / 30) * 100);
        // The percentage is the total out of 30, rounded to a whole number. For example, 24 marks
        // gives 80.0 and shows "80.0 %", while 25 marks gives 83.33, which rounds to 83.0.
        perc.setText(String.valueOf(percentage) + " %");

        // The same text, for example "80.0", is stored for other screens to read.
        editor.putString("KComprEx2013", String.valueOf(percentage));
        editor.apply();

    }

    /**
     * Returns to the KCompreExams screen with a new intent.
     */
    public void toexams(View v){
        Intent intent = new Intent(this, KCompreExams.class);
        startActivity(intent);
    }



}
