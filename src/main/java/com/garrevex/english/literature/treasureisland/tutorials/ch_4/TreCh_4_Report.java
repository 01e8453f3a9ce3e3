/*
 * Builds the chapter 4 exam report from the "TreasCh" preferences. It sums the two fill-in scores,
 * thirteen multiple-choice keys and eighteen true/false keys, shows each section next to its
 * maximum of 4, 26 and 36, and colours a section green only on a full score. The overall
 * percentage is also written back as a string under "TreExeCh4", so opening this screen is what
 * records the chapter result.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

public class TreCh_4_Report extends AppCompatActivity {

    TextView score1,score2,score3,marks1,marks2,marks3,area3,perc;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thingsexamreport);
        score1=(TextView) findViewById(R.id.scor1);
        score2=(TextView) findViewById(R.id.scor2);
        score3=(TextView) findViewById(R.id.scor3);
        btn=(Button)findViewById(R.id.button);
        marks1=(TextView)findViewById(R.id.marks1);
        marks2=(TextView)findViewById(R.id.marks2);
        marks3=(TextView)findViewById(R.id.marks3);
        area3=(TextView)findViewById(R.id.area3);
        area3.setText(R.string.true_and_false);
        perc=(TextView)findViewById(R.id.percentage);




        int n1,n2,n3,n4,n5,n6,n7,n8,n9,n10,n11,n12,n13;

        // These section maximums also drive the colouring below, and they add up to the 66 used
        // for the percentage.
        marks1.setText("4");
        marks2.setText("26");
        marks3.setText("36");



        SharedPreferences thetre = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = thetre.edit();

        // Any key never written, such as one for a section not yet taken, reads as 0 and simply
        // lowers the totals.
        int firstscore = thetre.getInt("Ch_4_Q1",0);
        int secondscore = thetre.getInt("Ch_4_Q2",0);



        int qon1=0;
        int qon2=0;
        int qon3=0;
        int qon4=0;
        int qon5=0;
        int qon6=0;
        int qon7=0;
        int qon8=0;
        int qon9=0;
        int qon10=0;
        int qon11=0;
        int qon12=0;
        int qon13=0;
        int qon14=0;
        int qon15=0;
        int qon16=0;
        int qon17=0;
        int qon18=0;

        n1=thetre.getInt("Ch4_MUCH_1", 0);
        n2=thetre.getInt("Ch4_MUCH_2", 0);
        n3=thetre.getInt("Ch4_MUCH_3", 0);
        n4=thetre.getInt("Ch4_MUCH_4", 0);
        n5=thetre.getInt("Ch4_MUCH_5", 0);
        n6=thetre.getInt("Ch4_MUCH_6", 0);
        n7=thetre.getInt("Ch4_MUCH_7", 0);
        n8=thetre.getInt("Ch4_MUCH_8", 0);
        n9=thetre.getInt("Ch4_MUCH_9", 0);
        n10=thetre.getInt("Ch4_MUCH_10", 0);
        n11=thetre.getInt("Ch4_MUCH_11", 0);
        n12=thetre.getInt("Ch4_MUCH_12", 0);
        n13=thetre.getInt("Ch4_MUCH_13", 0);



        qon1=thetre.getInt("Ch_4_TF_1", 0);
        qon2=thetre.getInt("Ch_4_TF_2", 0);
        qon3=thetre.getInt("Ch_4_TF_3", 0);
        qon4=thetre.getInt("Ch_4_TF_4", 0);
        qon5=thetre.getInt("Ch_4_TF_5", 0);
        qon6=thetre.getInt("Ch_4_TF_6", 0);
        qon7=thetre.getInt("Ch_4_TF_7", 0);
        qon8=thetre.getInt("Ch_4_TF_8", 0);
        qon9=thetre.getInt("Ch_4_TF_9", 0);
        qon10=thetre.getInt("Ch_4_TF_10", 0);
        qon11=thetre.getInt("Ch_4_TF_11", 0);
        qon12=thetre.getInt("Ch_4_TF_12", 0);
        qon13=thetre.getInt("Ch_4_TF_13", 0);
        qon14=thetre.getInt("Ch_4_TF_14", 0);
        qon15=thetre.getInt("Ch_4_TF_15", 0);
        qon16=thetre.getInt("Ch_4_TF_16", 0);
        qon17=thetre.getInt("Ch_4_TF_17", 0);
        qon18=thetre.getInt("Ch_4_TF_18", 0);


        int qs1 = (firstscore+secondscore);

        int qs2=n1+n2+n3+n4+n5+n6+n7+n8+n9+n10+n11+n12+n13;

        int qs3=qon1+qon2+qon3+qon4+qon5+qon6+qon7+qon8+qon9+qon10+qon11+qon12+qon13+qon14+qon15+qon16+qon17+qon18;


        score1.setText(String.valueOf(qs1));
        score2.setText(String.valueOf(qs2));
        score3.setText(String.valueOf(qs3));


        // Each section ends with exactly one colour, since the equal and not-equal checks are
        // complements.
        if(qs1 == 4){
            score1.setBackgroundColor(Color.GREEN);
        }

        if(qs2 == 26){
            score2.setBackgroundColor(Color.GREEN);
        }

        if(qs3 == 36){
            score3.setBackgroundColor(Color.GREEN);
        }

        if(qs1 !=4){
            score1.setBackgroundColor(Color.RED);        }

        if(qs2 !=26){
            score2.setBackgroundColor(Color.RED);        }

        if(qs3 !=36){
            score3.setBackgroundColor(Color.RED);        }



        // The sum is held in a double so the division by 66 is not integer division, which would
        // give 0 for any total below 66. For example, 4 + 20 + 30 = 54 gives 54 / 66 * 100 ≈ 81.8,
        // which rounds to 82.
        double totalscore = qs1+qs2+qs3;
        double totalscore2 = totalscore/66*100;

        // Math.round returns a long that is widened back to double, so the text reads "82.0 %"
        // rather than "82 %", and the same string is stored in the preferences.
        totalscore2 = Math.round(totalscore2);

        perc.setText(String.valueOf(totalscore2) + " %");
        editor.putString("TreExeCh4",String.valueOf(totalscore2));
        editor.apply();



    }




    public void toexams(View view) {

        startActivity(new Intent(this, TreaExe.class));

    }
}
