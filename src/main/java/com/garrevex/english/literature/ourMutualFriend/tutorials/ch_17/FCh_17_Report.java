/*
 * Builds the score report from the "OMF_exe" preferences. Six multiple-choice results and three
 * true/false results, each stored as 0 or 1 by the question screens, are summed per section. Each
 * section total is shown green when full and red otherwise. The overall percentage is displayed
 * and saved back under "Ch_ex_17".
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

public class FCh_17_Report extends AppCompatActivity {
   TextView score1, score2,score3,score4,score5,
            marks1,marks2,marks3,marks4,marks5,perc,
            area1,area3,area4;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.report);

      score1=findViewById(R.id.scor1);
      score2=findViewById(R.id.scor2);
      score3=findViewById(R.id.scor3);
      score4=findViewById(R.id.scor4);
      score5=findViewById(R.id.scor5);
      marks1=findViewById(R.id.marks1);
      marks2=findViewById(R.id.marks2);
      marks3=findViewById(R.id.marks3);
      marks4=findViewById(R.id.marks4);
      marks5=findViewById(R.id.marks5);
      area1=findViewById(R.id.area1);area3=findViewById(R.id.area3);
      area4=findViewById(R.id.area4);
      perc=findViewById(R.id.percentage);
      // Fixed maximums, 6 for the multiple-choice row and 3 for the true/false row; the unused
      // rows are blanked or hidden.
      marks1.setText("");
      marks2.setText("6");
      marks3.setText("");
      marks5.setText("3");
      area1.setVisibility(View.INVISIBLE);area3.setVisibility(View.INVISIBLE);

      area4.setVisibility(View.INVISIBLE);


      SharedPreferences prefs2=getSharedPreferences("OMF_exe", MODE_PRIVATE);
      SharedPreferences.Editor editor=prefs2.edit();
      // A missing key reads as 0, so an unanswered question counts as wrong.
      int Ch_17_MC_AN1=prefs2.getInt("Ch_17_MC_AN1", 0);
      int Ch_17_MC_AN2=prefs2.getInt("Ch_17_MC_AN2", 0);
      int Ch_17_MC_AN3=prefs2.getInt("Ch_17_MC_AN3", 0);
      int Ch_17_MC_AN4=prefs2.getInt("Ch_17_MC_AN4", 0);
      int Ch_17_MC_AN5=prefs2.getInt("Ch_17_MC_AN5", 0);
      int Ch_17_MC_AN6=prefs2.getInt("Ch_17_MC_AN6", 0);
      int Ch_17_TF_1=prefs2.getInt("Ch_17_TF_1", 0);
      int Ch_17_TF_2=prefs2.getInt("Ch_17_TF_2", 0);
      int Ch_17_TF_3=prefs2.getInt("Ch_17_TF_3", 0);

      int Ch_17_MC= Ch_17_MC_AN1+Ch_17_MC_AN2+Ch_17_MC_AN3+Ch_17_MC_AN4+Ch_17_MC_AN5+Ch_17_MC_AN6;
      int Ch_17_TF= Ch_17_TF_1 +Ch_17_TF_2+Ch_17_TF_3;

      score2.setText(String.valueOf(Ch_17_MC));
      score5.setText(String.valueOf(Ch_17_TF));


      // Exactly one check of each pair holds, so each score gets a single colour.
      if (Ch_17_MC == 6)
         score2.setBackgroundColor(Color.GREEN);
      if (Ch_17_TF == 3)
         score5.setBackgroundColor(Color.GREEN);

      if (Ch_17_MC != 6)
         score2.setBackgroundColor(Color.RED);

      if (Ch_17_TF != 3)
         score5.setBackgroundColor(Color.RED);





      // All nine results over 9, rounded to a whole percent, e.g. 4 + 2 = 6 gives 66.67, rounded
      // to 67. Because it is held in a double, the text reads "67.0 %".
      double percentage= Ch_17_MC+Ch_17_TF;
      percentage = Math.round((percentage/9) * 100);
      perc.setText(percentage+" %");

      // Saved as that same string, e.g. "67.0".
      editor.putString("Ch_ex_17",String.valueOf(percentage));
      editor.apply();
   }

   /**
    * Returns to the OMF_exe screen.
    */
   public void toexams (View view){
      Intent my=new Intent(FCh_17_Report.this, OMF_exe.class);
      startActivity(my);
   }

}
