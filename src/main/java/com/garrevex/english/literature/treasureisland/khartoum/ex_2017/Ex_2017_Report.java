/*
 * Shows the result of a three-part exam by reading twelve integer answers from the "KTreExams"
 * preferences and summing them into three group scores. Each group score is colored green when
 * full and red otherwise. The overall percentage is displayed and saved back to the same
 * preferences. All of this happens once in onCreate, and toexams only navigates back to KTreExams.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

public class Ex_2017_Report extends AppCompatActivity {
    TextView score1, score2, score3, marks1, marks2, marks3, perc, area3;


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
        // Maximum marks per group (3, 5 and 4) match the full-score checks below and the divisor
        // 12 used for the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");
        //Getting shared preference file
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", MODE_PRIVATE);
        //Declaring and initializing our shared preference editor
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each key defaults to 0 when absent, so a question with no stored result counts as zero
        // rather than failing.
        int a1 = sharedPreferences.getInt("2017_A1", 0);
        int a2 = sharedPreferences.getInt("2017_A2", 0);
        int a3 = sharedPreferences.getInt("2017_A3", 0);
        int much1 = sharedPreferences.getInt("2017_MUCH_1", 0);
        int much2 = sharedPreferences.getInt("2017_MUCH_2", 0);
        int much3 = sharedPreferences.getInt("2017_MUCH_3", 0);
        int much4 = sharedPreferences.getInt("2017_MUCH_4", 0);
        int much5 = sharedPreferences.getInt("2017_MUCH_5", 0);
        int tf1 = sharedPreferences.getInt("Ex_2017_TF_1", 0);
        int tf2 = sharedPreferences.getInt("Ex_2017_TF_2", 0);
        int tf3 = sharedPreferences.getInt("Ex_2017_TF_3", 0);
        int tf4 = sharedPreferences.getInt("Ex_2017_TF_4", 0);



        // Groups hold three, five and four keys, so the full scores are 3, 5 and 4, and the grand
        // maximum is 12.
        int area_1 = a1 + a2 + a3;
        int area_2 = much1 + much2 + much3 + much4 + much5;
        int area_3 = tf1 + tf2 + tf3 + tf4;
       score1.setText(String.valueOf(area_1));
        score2.setText(String.valueOf(area_2));
        score3.setText(String.valueOf(area_3));

        // Green is set only on an exact full score; the != checks below paint every other value
        // red, so each score view ends with exactly one of the two colors.
        if (area_1 == 3) {
            score1.setBackgroundColor(Color.GREEN);
        }
        if (area_2 == 5) {
            score2.setBackgroundColor(Color.GREEN);
        }
        if (area_3 == 4) {
            score3.setBackgroundColor(Color.GREEN);

        }
        if (area_1 != 3) {
            score1.setBackgroundColor(Color.RED);
        }
        if (area_2 != 5) {
            score2.setBackgroundColor(Color.RED);
        }
        if (area_3 != 4) {
            score3.setBackgroundColor(Color.RED);
        }



        // Summing into a double keeps the division by 12 from truncating; e.g. 3 + 4 + 2 = 9 gives
        // 0.75, rounded to 75.0 and shown as "75.0 %".
        double totalscore = area_1 +  area_2 + area_3;
        double total=totalscore / 12;
        double percentage=Math.round(total * 100);

        perc.setText(String.valueOf(percentage)+" %");
        // Saved as a string under "KTreEx2017" in the file it was read from; apply() writes
        // asynchronously.
        editor.putString("KTreEx2017", String.valueOf(percentage));
        editor.apply();






    }
    /**
     * The View parameter lets this be bound as a click handler; it only opens KTreExams.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }
}
