/*
 * Builds the chapter's result screen from scores held in the "OMF_exe" shared preferences: nine
 * multiple-choice keys, five drag keys and six true/false keys, each read as 0 when missing. It
 * shows each section's total and colours it green only at full marks (9, 5 and 6), otherwise red.
 * It also shows the percentage of the 20 possible points and stores it under "Ch_ex_18".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_18_Report extends AppCompatActivity {

TextView score1,score2,score3,score4,score5,area1,area4,marks1,marks2,marks3,marks4,marks5,perc;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.report);
    score1=(TextView)findViewById(R.id.scor1);
    score2=(TextView)findViewById(R.id.scor2);
    score3=(TextView)findViewById(R.id.scor3);
    score4=(TextView)findViewById(R.id.scor4);
    score5=(TextView)findViewById(R.id.scor5);
    marks1=(TextView)findViewById(R.id.marks1);
    marks2=(TextView)findViewById(R.id.marks2);
    marks3=(TextView)findViewById(R.id.marks3);
    marks4=(TextView)findViewById(R.id.marks4);
    marks5=(TextView)findViewById(R.id.marks5);
    area1=(TextView)findViewById(R.id.area1);
    area4=(TextView)findViewById(R.id.area4);
    perc=(TextView)findViewById(R.id.percentage);

    marks1.setText("");
    // These are the section maxima, matching the full-mark checks below.
    marks2.setText("9");
    marks3.setText("5");
    marks5.setText("6");
    // The first and fourth sections have no score on this screen, so their areas are hidden.
    area1.setVisibility(View.INVISIBLE);
    area4.setVisibility(View.INVISIBLE);
    SharedPreferences.Editor editor;
    SharedPreferences prefs = getSharedPreferences("OMF_exe",MODE_PRIVATE);
    editor = prefs.edit();
    //display shared preferences scores
    int mca1=prefs.getInt("Ch_18_MC_AN1", 0);
    int mca2=prefs.getInt("Ch_18_MC_AN2", 0);
    int mca3=prefs.getInt("Ch_18_MC_AN3", 0);
    int mca4=prefs.getInt("Ch_18_MC_AN4", 0);
    int mca5=prefs.getInt("Ch_18_MC_AN5", 0);
    int mca6=prefs.getInt("Ch_18_MC_AN6", 0);
    int mca7=prefs.getInt("Ch_18_MC_AN7", 0);
    int mca8=prefs.getInt("Ch_18_MC_AN8", 0);
    int mca9=prefs.getInt("Ch_18_MC_AN9", 0);
    int d1=prefs.getInt("Ch18_D1", 0);
    int d2=prefs.getInt("Ch18_D2", 0);
    int d3=prefs.getInt("Ch18_D3", 0);
    int d4=prefs.getInt("Ch18_D4", 0);
    int d5=prefs.getInt("Ch18_D5", 0);
    int t1=prefs.getInt("Ch_18_TF_1", 0);
    int t2=prefs.getInt("Ch_18_TF_2", 0);
    int t3=prefs.getInt("Ch_18_TF_3", 0);
    int t4=prefs.getInt("Ch_18_TF_4", 0);
    int t5=prefs.getInt("Ch_18_TF_5", 0);
    int t6=prefs.getInt("Ch_18_TF_6", 0);
    // Each key holds 0 or 1 per question, so each sum counts correct answers in its section.
    int tot_mc=mca1+mca2+mca3+mca4+mca5+mca6+mca7+mca8+mca9;
    int tot_d=d1+d2+d3+d4+d5;
    int tot_tf=t1+t2+t3+t4+t5+t6;
    score2.setText(String.valueOf(tot_mc));
    score3.setText(String.valueOf(tot_d));
    score5.setText(String.valueOf(tot_tf));
    // Exactly one of the two checks for each section holds, so every section ends up either green
    // or red.
    if(tot_mc==9){
        score2.setBackgroundColor(Color.GREEN);
    }
    if(tot_d==5){
        score3.setBackgroundColor(Color.GREEN);
    }
    if(tot_tf==6){
        score5.setBackgroundColor(Color.GREEN);
    }
    if(tot_mc!=9){
        score2.setBackgroundColor(Color.RED);
    }
    if(tot_d!=5){
        score3.setBackgroundColor(Color.RED);
    }
    if(tot_tf!=6){
        score5.setBackgroundColor(Color.RED);
    }
    // Example: 9 + 3 + 5 = 17 points, and 17 / 20 * 100 = 85. Because the rounded long is held in
    // a double, the screen shows "85.0 %".
    double s=tot_mc+tot_d+tot_tf;
    double y=Math.round(s/20*100);
    perc.setText(String.valueOf(y)+" %");
    // The percentage is saved in the same text form, for example "85.0".
    editor.putString("Ch_ex_18",String.valueOf(y));
    editor.apply();
}
/**
 * Opens the OMF_exe screen.
 */
public void toexams(View view){
    Intent intent=new Intent(this, OMF_exe.class);
    startActivity(intent);
}
}
