/*
 * Builds the exam's final report. It sums the per-question scores that earlier screens stored in
 * the "KCompreExams" preferences into three sections with maxima 10, 14 and 6, colours each
 * section, and shows and saves an overall percentage. toexams returns to the KCompreExams screen.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2019_Report extends AppCompatActivity {
TextView marks1,marks2,marks3,score1,score2,score3,perc,area3;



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
        area3.setText(" True & False");

        perc = findViewById(R.id.percentage);



        // These are the section maxima; they match the totals the colour tests and the percentage
        // divide by.
        marks1.setText("10");
        marks2.setText("14");
        marks3.setText("6");

        SharedPreferences sp = getSharedPreferences("KCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor mo = sp.edit();

        // Missing keys read as 0, so an unattempted question simply lowers its section total.
        int firstscore = sp.getInt("2019_Q1", 0);
        int secondscore = sp.getInt("2019_Q2", 0);
        int thirdscore = sp.getInt("2019_Q3", 0);
        int fourthscore = sp.getInt("2019_Q4", 0);
        int fifthscore = sp.getInt("2019_Q5", 0);

        int firstTFscore = sp.getInt("2019_TF_1", 0);
        int secondTFscore = sp.getInt("2019_TF_2", 0);
        int thirdTFscore = sp.getInt("2019_TF_3", 0);

        int firstCMUCHscore = sp.getInt("2019_CMUCH_1", 0);
        int secondCMUCHscore = sp.getInt("2019_CMUCH_2", 0);
        int thirdCMUCHscore = sp.getInt("2019_CMUCH_3", 0);
        int fourthCMUCHscore = sp.getInt("2019_CMUCH_4", 0);
        int fifthCMUCHscore = sp.getInt("2019_CMUCH_5", 0);
        int sixthCMUCHscore = sp.getInt("2019_CMUCH_6", 0);
        int seventhCMUCHscore = sp.getInt("2019_CMUCH_7", 0);

        // The first section gets the five written-question scores, including 2019_Q4 and 2019_Q5
        // from the two-question step.
        int ques_score = firstscore+secondscore+thirdscore+fourthscore+fifthscore;
        int TFscore = firstTFscore+secondTFscore+thirdTFscore;
        int CMUCHscore = firstCMUCHscore+secondCMUCHscore+thirdCMUCHscore+fourthCMUCHscore+fifthCMUCHscore+sixthCMUCHscore+seventhCMUCHscore;

        score1.setText(String.valueOf(ques_score));
        score2.setText(String.valueOf(CMUCHscore));
        score3.setText(String.valueOf(TFscore));

        if(ques_score==10){
            score1.setBackgroundColor(Color.GREEN);
        }

        if(CMUCHscore==14){
            score2.setBackgroundColor(Color.GREEN);
        }

        if(TFscore==6){
            score3.setBackgroundColor(Color.GREEN);
        }




        // A section is green only at its exact maximum; these later checks paint every other total
        // red, so each score ends with one colour.
        if(ques_score!=10){
            score1.setBackgroundColor(Color.RED);
        }

        if(CMUCHscore!=14){
            score2.setBackgroundColor(Color.RED);
        }

        if(TFscore!=6){
            score3.setBackgroundColor(Color.RED);
        }


      // The sum is taken over 30 possible marks and rounded to a whole number but kept as a
      // double: 20 marks gives 20 / 30 * 100 = 66.67, which rounds to 67 and shows as "67.0 %".
      double percentage = Math.round(((double)(ques_score+CMUCHscore+TFscore)/(10+14+6))*100);

        perc.setText(String.valueOf(percentage)+" %");

        // The same text is saved under "KComprEx2019" so it can be read outside this screen.
        mo.putString("KComprEx2019",String.valueOf(percentage));
        mo.apply();
    }


    public void toexams(View view) {
        Intent i = new Intent(this,KCompreExams.class);
        startActivity(i);
    }
}
