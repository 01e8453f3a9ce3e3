/*
 * Shows the results of one exam. It reads per-question points from the "GTreExams" preferences and
 * sums them into three section scores. Each section turns green at full marks or red otherwise,
 * and the total becomes a percentage that is shown and also saved back under "GTreEx2013". All of
 * this runs once in onCreate, and toexams opens the exam list.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

public class Ex_2013_Report extends AppCompatActivity {



    TextView score1,score2,score3,marks1,marks2,marks3,perc,area3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);

        score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        area3=findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc=findViewById(R.id.percentage);
        // These texts are the section maxima, matching the full-mark checks below: 3 + 5 + 4 = 12,
        // the divisor of the percentage.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");

        SharedPreferences preferences=getSharedPreferences("GTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // A missing key reads as 0, so a question never stored counts as no point; the key names,
        // with their differing prefixes, must match whatever stores them exactly.
        int a1=preferences.getInt("2013_A1",0);
        int a2=preferences.getInt("2013_A2",0);
        int a3=preferences.getInt("2013_A3",0);

        int much1=preferences.getInt("2013_MUCH_1",0);
        int much2=preferences.getInt("2013_MUCH_2",0);
        int much3=preferences.getInt("2013_MUCH_3",0);
        int much4=preferences.getInt("2013_MUCH_4",0);
        int much5=preferences.getInt("2013_MUCH_5",0);

        int tf1=preferences.getInt("Ex_2013_TF_1",0);
        int tf2=preferences.getInt("Ex_2013_TF_2",0);
        int tf3=preferences.getInt("Ex_2013_TF_3",0);
        int tf4=preferences.getInt("Ex_2013_TF_4",0);

        int score1int= (a1+a2+a3);
        int score2int=(much1+much2+much3+much4+much5);
        int score3int=(tf1+tf2+tf3+tf4);

        score1.setText(String.valueOf(score1int));
        score2.setText(String.valueOf(score2int));
        score3.setText(String.valueOf(score3int));

        if (score1int==3){score1.setBackgroundColor(Color.GREEN);}
        if (score2int==5){score2.setBackgroundColor(Color.GREEN);}
        if (score3int==4){score3.setBackgroundColor(Color.GREEN); }

        // These tests are the exact negation of the three above, so each score ends with exactly
        // one colour.
        if (score1int !=3){score1.setBackgroundColor(Color.RED);}
        if (score2int !=5){score2.setBackgroundColor(Color.RED);}
        if (score3int !=4){score3.setBackgroundColor(Color.RED); }

        double d=score1int+score2int+score3int;
        double p=(d/12)*100;
        // Example: scores 2, 4 and 3 give d = 9 and p = 75.0; Math.round returns a long that is
        // widened back to double, so the text reads "75.0 %".
        double rounded=Math.round(p);
        perc.setText(String.valueOf(rounded)+" %");
        // The rounded value goes as a string into the same preferences file the scores came from;
        // apply writes it in the background.
        editor.putString("GTreEx2013",String.valueOf(rounded));
        editor.apply();

    }

    public void toexams(View view) {
        Intent intent=new Intent(this, GTreExams.class);
        startActivity(intent);
    }
}
