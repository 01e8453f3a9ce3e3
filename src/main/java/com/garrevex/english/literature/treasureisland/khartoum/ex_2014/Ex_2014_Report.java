/*
 * Shows the result screen for the 2014 exam. It reads the per-question marks saved in the
 * "KTreExams" preferences and adds them into three section scores, out of 3, 5 and 4. Each score
 * is coloured green or red, and the overall percentage is shown. The rounded percentage is then
 * written back to the same preferences, and toexams goes back to the exam list.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2014_Report extends AppCompatActivity {
    TextView score1,score2,score3,marks1,marks2,marks3 ,area3,perc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1= (TextView) findViewById(R.id.scor1);
        score2= (TextView) findViewById(R.id.scor2);
        score3= (TextView) findViewById(R.id.scor3);
        marks1= (TextView) findViewById(R.id.marks1);
        marks2= (TextView) findViewById(R.id.marks2);
        marks3= (TextView) findViewById(R.id.marks3);
        area3= (TextView) findViewById(R.id.area3);
        area3.setText(" True & False");
        perc= (TextView) findViewById(R.id.percentage);
        // These are the maximum marks for each section. They must agree with the full-score checks
        // below and with the divisor 12 used for the percentage.
        marks1.setText(3+"");
        marks2.setText(5+"");
        marks3.setText(4+"");

        SharedPreferences sharedPreferences = getSharedPreferences ( "KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each key holds one question's mark. A key that was never saved reads as 0, so that
        // question adds nothing to its section.
        int A1= sharedPreferences.getInt("2014_A1",0);
        int A2= sharedPreferences.getInt("2014_A2",0);
        int A3= sharedPreferences.getInt("2014_A3",0);

        int M1= sharedPreferences.getInt("2014_MUCH_1",0);
        int M2= sharedPreferences.getInt("2014_MUCH_2",0);
        int M3= sharedPreferences.getInt("2014_MUCH_3",0);
        int M4= sharedPreferences.getInt("2014_MUCH_4",0);
        int M5= sharedPreferences.getInt("2014_MUCH_5",0);


        int D1= sharedPreferences.getInt("Ex_2014_TF_1",0);
        int D2= sharedPreferences.getInt("Ex_2014_TF_2",0);
        int D3= sharedPreferences.getInt("Ex_2014_TF_3",0);
        int D4= sharedPreferences.getInt("Ex_2014_TF_4",0);

        int score = A1 + A2 + A3;
        int score22 = M1 + M2 + M3 + M4 + M5;
        int score33 = D1 + D2 + D3 + D4;
        score1.setText(String.valueOf(score));
        score2.setText(String.valueOf(score22));
        score3.setText(String.valueOf(score33));
        // A full section mark turns its cell green and any other mark turns it red. The equal and
        // not-equal checks exclude each other, so each cell ends up with exactly one colour.
        if (score == 3)score1.setBackgroundColor(Color.GREEN);
        if (score22 == 5 )score2.setBackgroundColor(Color.GREEN);
        if (score33 == 4)score3.setBackgroundColor(Color.GREEN);
        if (score != 3)score1.setBackgroundColor(Color.RED);
        if (score22 != 5 )score2.setBackgroundColor(Color.RED);
        if (score33 != 4)score3.setBackgroundColor(Color.RED);

        int TotalScore = score + score22 + score33;
        // Dividing by 12.0 keeps the maths in floating point. For example, 2 + 5 + 3 = 10 gives
        // 83.33, which Math.round makes 83, shown as "83.0 %" because doub is a double.
        double percentage = (double)(TotalScore/12.0*100.0);
        double doub = Math.round(percentage);
        perc.setText(String.valueOf(doub)+ " %");
        // The percentage is stored as its text, such as "83.0", not as a number. apply() writes it
        // asynchronously.
        editor.putString("KTreEx2014",String.valueOf(doub));
        editor.apply();


    }
    /**
     * This is a click handler referenced from the layout. It starts the exam list activity on top
     * of this one.
     */
    public void toexams(View view){
        startActivity(new Intent(this, KTreExams.class));


    }

}
