/*
 * Builds the score report for this exam from the "KTreExams" preferences that the question screens
 * fill. It sums twelve stored 0/1 results into three sections of four, paints each section green
 * only when it scores 4 of 4 and red otherwise, and shows the rounded overall percentage. It also
 * saves that percentage as a string under "KTreEx2015".
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2015_Report extends AppCompatActivity {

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

        score1 = (TextView)findViewById(R.id.scor1);
        score2 = (TextView)findViewById(R.id.scor2);
        score3 = (TextView)findViewById(R.id.scor3);
        marks1 = (TextView)findViewById(R.id.marks1);
        marks2 = (TextView)findViewById(R.id.marks2);
        marks3 = (TextView)findViewById(R.id.marks3);
        area3 = (TextView)findViewById(R.id.area3);
        area3.setText(" True & False");
        perc = (TextView)findViewById(R.id.percentage);
        // Each section's maximum is fixed at 4, which matches the four keys summed for it below
        // and the 4-of-4 check that paints it green.
        marks1.setText("4");
        marks2.setText("4");
        marks3.setText("4");
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A key that has never been written reads as 0, so an unanswered question counts as wrong.
        int mqs1 = sharedPreferences.getInt("2015_A1",0);
        int mqs2 = sharedPreferences.getInt("2015_A2",0);
        int mqs3 = sharedPreferences.getInt("2015_A3",0);
        int mqs4 = sharedPreferences.getInt("2015_A4",0);
        int muchl1 = sharedPreferences.getInt("2015_MUCH_1",0);
        int muchl2 = sharedPreferences.getInt("2015_MUCH_2",0);
        int muchl3 = sharedPreferences.getInt("2015_MUCH_3",0);
        int muchl4 = sharedPreferences.getInt("2015_MUCH_4",0);
        int tf_1 = sharedPreferences.getInt("Ex_2015_TF_1",0);
        int tf_2 = sharedPreferences.getInt("Ex_2015_TF_2",0);
        int tf_3 = sharedPreferences.getInt("Ex_2015_TF_3",0);
        int tf_4 = sharedPreferences.getInt("Ex_2015_TF_4",0);

        int a = mqs1 + mqs2 + mqs3 + mqs4;
        int b = muchl1 + muchl2 + muchl3 + muchl4;
        int c = tf_1 + tf_2 + tf_3 + tf_4;


        score1.setText(String.valueOf(a));
        score2.setText(String.valueOf(b));
        score3.setText(String.valueOf(c));

        if (a == 4){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (b == 4){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (c == 4){
            score3.setBackgroundColor(Color.GREEN);
        }

        if (!(a == 4)){
            score1.setBackgroundColor(Color.RED);
        }
        if (!(b == 4)){
            score2.setBackgroundColor(Color.RED);
        }
        if (!(c == 4)){
            score3.setBackgroundColor(Color.RED);
        }

        // Dividing by 12.0 keeps the division in floating point; 9 of 12 gives 75.0, shown as
        // "75.0 %" and saved as "75.0".
        double d = ((a + b + c)/12.0) * 100;
        double percentage = (double)Math.round(d);

        perc.setText(String.valueOf(percentage)+" %");
        editor.putString("KTreEx2015",String.valueOf(percentage));
        editor.apply();
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }
}
