/*
 * Shows a chapter 16 score summary across five sections. It reads per-question scores from the
 * "ThingsCh" preferences, sums each section and shows each sum beside a fixed maximum with a green
 * or red background. The overall total becomes a percentage of 61, which is stored back in the
 * same preferences under "Ch_ex_16".
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

public class Ch_16_Report extends AppCompatActivity{
	TextView score1, score2, score3, score4, score5,perc,marks1,marks2,marks3,marks4,marks5;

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
		perc=findViewById(R.id.percentage);

		// Fixed maxima per section are 6, 28, 5, 10 and 12, which add up to the 61 used for the
		// percentage.
		marks1.setText("6");
		marks2.setText("28");
		marks3.setText("5");
		marks4.setText("10");
		marks5.setText("12");

		SharedPreferences prefs= this.getSharedPreferences("ThingsCh", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();

		// Any key never written reads as 0, so a section that was not attempted scores 0.
		int ch_qus_1, ch_qus_2, ch_qus_3, ch_mc_1, ch_mc_2, ch_mc_3, ch_mc_4, ch_mc_5, ch_mc_6,
				ch_mc_7,ch_mc_8,ch_mc_9,ch_mc_10,ch_mc_11,ch_mc_12,ch_mc_13,ch_mc_14,ch_true1,ch_true2,ch_true3,ch_true4,ch_true5,
				ch_true6,drama1,drama2,drama3,drama4,drama5, sum1, sum2, sum3, sum4, sum5,sum;
		// Section 1 reads keys Ch16_Q1 to Ch16_Q3.
		ch_qus_1=prefs.getInt("Ch16_Q1",0);
		ch_qus_2=prefs.getInt("Ch16_Q2",0);
		ch_qus_3=prefs.getInt("Ch16_Q3",0);
		ch_mc_1=prefs.getInt("Ch_16_MC_AN1",0);
		ch_mc_2=prefs.getInt("Ch_16_MC_AN2",0);
		ch_mc_3=prefs.getInt("Ch_16_MC_AN3",0);
		ch_mc_4=prefs.getInt("Ch_16_MC_AN4",0);
		ch_mc_5=prefs.getInt("Ch_16_MC_AN5",0);
		ch_mc_6=prefs.getInt("Ch_16_MC_AN6",0);
		ch_mc_7=prefs.getInt("Ch_16_MC_AN7",0);
		ch_mc_8=prefs.getInt("Ch_16_MC_AN8",0);
		ch_mc_9=prefs.getInt("Ch_16_MC_AN9",0);
		ch_mc_10=prefs.getInt("Ch_16_MC_AN10",0);
		ch_mc_11=prefs.getInt("Ch_16_MC_AN11",0);
		ch_mc_12=prefs.getInt("Ch_16_MC_AN12",0);
		ch_mc_13=prefs.getInt("Ch_16_MC_AN13",0);
		ch_mc_14=prefs.getInt("Ch_16_MC_AN14",0);

		drama1=prefs.getInt("Ch16_D1",0);
		drama2=prefs.getInt("Ch16_D2",0);
		drama3=prefs.getInt("Ch16_D3",0);
		drama4=prefs.getInt("Ch16_D4",0);
		drama5=prefs.getInt("Ch16_D5",0);

		int save1,save2,save3,save4,save5,save6,save7,save8,save9,save10;
		save1=prefs.getInt("Ch16_Voc1",0);
		save2=prefs.getInt("Ch16_Voc2",0);
		save3=prefs.getInt("Ch16_Voc3",0);
		save4=prefs.getInt("Ch16_Voc4",0);
		save5=prefs.getInt("Ch16_Voc5",0);
		save6=prefs.getInt("Ch16_Voc6",0);
		save7=prefs.getInt("Ch16_Voc7",0);
		save8=prefs.getInt("Ch16_Voc8",0);
		save9=prefs.getInt("Ch16_Voc9",0);
		save10=prefs.getInt("Ch16_Voc10",0);

		ch_true1=prefs.getInt("Ch16_TF_1",0);
		ch_true2=prefs.getInt("Ch16_TF_2",0);
		ch_true3=prefs.getInt("Ch16_TF_3",0);
		ch_true4=prefs.getInt("Ch16_TF_4",0);
		ch_true5=prefs.getInt("Ch16_TF_5",0);
		ch_true6=prefs.getInt("Ch16_TF_6",0);

		sum1=ch_qus_1+ch_qus_2+ch_qus_3;
		sum2=ch_mc_1+ch_mc_2+ch_mc_3+ch_mc_4+ch_mc_5+ch_mc_6+ch_mc_7+ch_mc_8+ch_mc_9+ch_mc_10+
				ch_mc_11+ch_mc_12+ch_mc_13+ch_mc_14;
		sum3=drama1+drama2+drama3+drama4+drama5;
		sum4=save1+save2+save3+save4+save5+save6+save7+save8+save9+save10;
		sum5=ch_true1+ch_true2+ch_true3+ch_true4+ch_true5+ch_true6;

		score1.setText(String.valueOf(sum1));
		score2.setText(String.valueOf(sum2));
		score3.setText(String.valueOf(sum3));
		score4.setText(String.valueOf(sum4));
		score5.setText(String.valueOf(sum5));

		// A section is green only when its sum equals its maximum exactly. The checks below use
		// the opposite condition, so every score gets exactly one colour.
		if (sum1 == 6)
		{
			score1.setBackgroundColor(Color.GREEN);
		}
		if (sum2 == 28)
		{
			score2.setBackgroundColor(Color.GREEN);
		}
		if (sum3 == 5)
		{
			score3.setBackgroundColor(Color.GREEN);
		}
		if (sum4 == 10)
		{
			score4.setBackgroundColor(Color.GREEN);
		}
		if (sum5 == 12)
		{
			score5.setBackgroundColor(Color.GREEN);
		}

		if (sum1 != 6)
		{
			score1.setBackgroundColor(Color.RED);
		}
		if (sum2 != 28)
		{
			score2.setBackgroundColor(Color.RED);
		}
		if (sum3 != 5)
		{
			score3.setBackgroundColor(Color.RED);
		}
		if (sum4 != 10)
		{
			score4.setBackgroundColor(Color.RED);
		}
		if (sum5 != 12)
		{
			score5.setBackgroundColor(Color.RED);
		}


		sum=sum1+sum2+sum3+sum4+sum5;
		// Math.round returns a long that is widened back to double, so the text always ends in .0.
		// For example, 30 points gives 30/61*100 = 49.18, rounded to 49 and shown as "49.0 %".
		double percentage = Math.round(((double)sum/(double)61)*100);
		perc.setText(String.valueOf(percentage)+" %");

		// The percentage is stored as that same string, for example "49.0".
		editor.putString("Ch_ex_16",String.valueOf(percentage));
		editor.apply();


	}

	public void toexams(View view) {
		startActivity(new Intent(this, ThingExe.class));
	}
}
