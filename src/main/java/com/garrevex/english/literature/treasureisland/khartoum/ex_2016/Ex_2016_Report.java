/*
 * Builds the score report for the 2016 exam from per-question marks saved earlier in the
 * "KTreExams" preferences. It sums twelve stored marks into three section totals and shows each
 * total next to its maximum of 3, 5 and 4. Each total is coloured green when it reaches that
 * maximum and red otherwise. It then shows an overall rounded percentage and saves it under
 * "KTreEx2016"; toexams opens KTreExams.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

//EX2016
public class Ex_2016_Report extends AppCompatActivity {
    TextView score1,score2,score3;
    TextView marks1,marks2,marks3;
    TextView area3;
    TextView perc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1 = (TextView) this.findViewById(R.id.scor1);
        score2 = (TextView) this.findViewById(R.id.scor2);
        score3 = (TextView) this.findViewById(R.id.scor3);

        marks1 = (TextView) this.findViewById(R.id.marks1);
        marks2 = (TextView) this.findViewById(R.id.marks2);
        marks3 = (TextView) this.findViewById(R.id.marks3);
        area3 = (TextView) this.findViewById(R.id.area3);
        area3.setText(" True & False");
        perc = (TextView) this.findViewById(R.id.percentage);

        // These are the section maximums, and the colour checks below compare against the same 3,
        // 5 and 4.
        marks1.setText("3");
        marks2.setText("5");
        marks3.setText("4");





        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing key reads as 0, so an unanswered question adds nothing. A1 to A3 form section
        // one, MUCH_1 to MUCH_5 section two, and TF_1 to TF_4 section three.
        int nat1=sharedPreferences.getInt("2016_A1",0);
        int nat2=sharedPreferences.getInt("2016_A2",0);
        int nat3=sharedPreferences.getInt("2016_A3",0);
        int nat4=sharedPreferences.getInt("2016_MUCH_1",0);
        int nat5=sharedPreferences.getInt("2016_MUCH_2",0);
        int nat6=sharedPreferences.getInt("2016_MUCH_3",0);
        int nat7=sharedPreferences.getInt("2016_MUCH_4",0);
        int nat8=sharedPreferences.getInt("2016_MUCH_5",0);
        int nat9=sharedPreferences.getInt("Ex_2016_TF_1",0);
        int nat10=sharedPreferences.getInt("Ex_2016_TF_2",0);
        int nat11=sharedPreferences.getInt("Ex_2016_TF_3",0);
        int nat12=sharedPreferences.getInt("Ex_2016_TF_4",0);

        int fin1=0,fin2=0,fin3=0;
        fin1=fin1+nat1+nat2+nat3;
        fin2=fin2+nat4+nat5+nat6+nat7+nat8;
        fin3=fin3+nat9+nat10+nat11+nat12;



        score1.setText(String.valueOf(fin1));
        score2.setText(String.valueOf(fin2));
        score3.setText(String.valueOf(fin3));



        if (fin1==3){
            score1.setBackgroundColor(Color.GREEN);
        }
        if (fin2==5){
            score2.setBackgroundColor(Color.GREEN);
        }
        if (fin3==4){
            score3.setBackgroundColor(Color.GREEN);
        }

        // These tests are the exact negations of the ones above, so each score ends with one
        // colour.
        if (fin1!=3){
            score1.setBackgroundColor(Color.RED);
        }
        if (fin2!=5){
            score2.setBackgroundColor(Color.RED);
        }
        if (fin3!=4){
            score3.setBackgroundColor(Color.RED);
        }



        // The cast applies only to fin1, but it makes the whole sum a double, so the division
        // below is not integer division. 12 is the total maximum, 3+5+4. For example, totals 2, 4
        // and 3 give 9/12*100 = 75.0, and 3, 5 and 3 give 91.67, which rounds to 92.0 and shows as
        // "92.0 %".
        double all = (double) fin1+fin2+fin3;
        double percentage = ((all/12)*100);
        double finall = Math.round(percentage);

        perc.setText(String.valueOf(finall)+" %");

        // The rounded double is stored as a string such as "75.0", and apply() writes it in the
        // background.
        editor.putString("KTreEx2016",String.valueOf(finall));
        editor.apply();

    }
    /**
     * Starts KTreExams as a new activity without finishing this one, so this report stays on the
     * back stack.
     */
    public void toexams(View view){

        Intent i = new Intent(Ex_2016_Report.this,KTreExams.class);
        startActivity(i);
    }
}
