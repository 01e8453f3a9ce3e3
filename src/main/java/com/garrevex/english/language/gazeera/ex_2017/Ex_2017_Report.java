/*
 * Shows the score report for the 2017 exam from saved per-question results. It reads integers from
 * the "GazeeraExams" preferences, sums them into four section totals, and fills four rows of the
 * shared report layout. Each total is shaded green only when it equals that section's mark count,
 * otherwise red. The overall percentage of 22 marks is displayed and written back to the same
 * preferences, and the button handler returns to the exam list.
 */
package com.garrevex.english.language.gazeera.ex_2017;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

public class Ex_2017_Report extends AppCompatActivity {
     TextView score1,score2,score3,score4,score5 ,area1,area2,area3,area4,area5,perc;
    TextView marks1,marks2,marks3,marks4,marks5;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
   score1=findViewById(R.id.scor1);
        score2=findViewById(R.id.scor2);
        score3=findViewById(R.id.scor3);
   score4=findViewById(R.id.scor4);
   score5=findViewById(R.id.scor5);
    btn=findViewById(R.id.button);
    marks1=findViewById(R.id.marks1);
    marks2=findViewById(R.id.marks2);
    marks3=findViewById(R.id.marks3);
    marks4=findViewById(R.id.marks4);
    area1=findViewById(R.id.area1);
        area2=findViewById(R.id.area2);
        area3=findViewById(R.id.area3);
        area4=findViewById(R.id.area4);
        area5=findViewById(R.id.area5);
        area1.setText("Grammar");
          area2.setText("Prefixes");
        area3.setText("Suffixes");
         area4.setText("Filling Gaps");
        perc=findViewById(R.id.percentage) ;
            // This exam has four sections, so the fifth row is hidden; INVISIBLE still keeps its
            // space in the layout.
            area5.setVisibility(View.INVISIBLE);

// Maximum marks per section: 7 + 5 + 5 + 5 = 22, which must match the divisor used for the
// percentage.
marks1.setText("7");  marks2.setText("5");  marks3.setText("5");  marks4.setText("5");


  SharedPreferences std= getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
  SharedPreferences.Editor editor=std.edit();
  // A missing key reads as 0, so a question with no saved result adds nothing to its section
  // total.
  int g1=std.getInt("2017_Gram1",0);
  int g2=std.getInt("2017_Gram2",0);
  int g3=std.getInt("2017_Gram3",0);
  int g4=std.getInt("2017_Gram4",0);
  int g5=std.getInt("2017_Gram5",0);
  int g6=std.getInt("2017_Gram6",0);
  int g7=std.getInt("2017_Gram7",0);
  int p1=std.getInt("2017_Prefix1",0);
        int p2=std.getInt("2017_Prefix2",0);
        int p3=std.getInt("2017_Prefix3",0);
        int p4=std.getInt("2017_Prefix4",0);
        int p5=std.getInt("2017_Prefix5",0);
        int s1=std.getInt("2017_Suffix1",0);
        int s2=std.getInt("2017_Suffix2",0);
        int s3=std.getInt("2017_Suffix3",0);
        int s4=std.getInt("2017_Suffix4",0);
        int s5=std.getInt("2017_Suffix5",0);
        int w1=std.getInt("2017_Word1",0);
        int w2=std.getInt("2017_Word2",0);
        int w3=std.getInt("2017_Word3",0);
        int w4=std.getInt("2017_Word4",0);
        int w5=std.getInt("2017_Word5",0);

int gt=g1+g2+g3+g4+g5+g6+g7;
 int pt=p1+p2+p3+p4+p5;
 int st=s1+s2+s3+s4+s5;
 int wt=w1+w2+w3+w4+w5;

score1.setText(String.valueOf(gt));
score2.setText(String.valueOf(pt));
score3.setText(String.valueOf(st));
score4.setText(String.valueOf(wt));
// Each equality test is paired with its opposite below, so every score ends up with exactly one
// colour.
if (gt==7){ score1.setBackgroundColor(Color.GREEN);
   }       if (pt==5){ score2.setBackgroundColor(Color.GREEN);
    }       if (st==5){ score3.setBackgroundColor(Color.GREEN);
     }    if (wt==5){ score4.setBackgroundColor(Color.GREEN);

    }  if (gt!=7){ score1.setBackgroundColor(Color.RED);
}           if (pt!=5){ score2.setBackgroundColor(Color.RED);
}                    if (st!=5){ score3.setBackgroundColor(Color.RED);
}                       if (wt!=5){ score4.setBackgroundColor(Color.RED);
}
    double tot =  gt+pt+st+wt;
    // percentage of the 22 available marks, rounded but kept as a double
    double sp;
    // tot is a double, so the division is not truncated. For example, 18 / 22 * 100 = 81.8, which
    // rounds to 82 and is stored as 82.0, so the label reads "82.0 %".
    sp =  Math.round((  tot /22) * 100);
   perc.setText(sp + " %");
    // The saved value is the same string as the label without " %", for example "82.0".
    editor.putString("GLangEx2017",String.valueOf(sp));
    editor.apply();




    }
    /**
     * Opens the exam list without calling finish, so this report stays on the back stack.
     */
    public void toexams(View v){
        startActivity(new Intent(this, GazeeraExams.class));
    }
}
