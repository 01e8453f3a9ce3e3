/*
 * Builds the chapter 1 score report. It reads each stored per-question mark from the "TreasCh"
 * preferences, where a missing key counts as 0, and sums the marks into three sections. Each
 * section total turns green only when it equals that section's full mark. The overall percentage
 * is shown and is also written back under "TreExeCh1" as text.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

public class TreCh_1_Report extends AppCompatActivity {
	TextView marks1, marks2, marks3, area3;
	TextView score1, score2, score3;
	TextView perc;
	Button btn ;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.thingsexamreport);

		score1 = (TextView) findViewById(R.id.scor1);
		score2 = (TextView) findViewById(R.id.scor2);
		score3 = (TextView) findViewById(R.id.scor3);
		btn = findViewById(R.id.button);

		marks1 = (TextView) findViewById(R.id.marks1);
		marks2 = (TextView) findViewById(R.id.marks2);
		marks3 = (TextView) findViewById(R.id.marks3);
		area3 = (TextView) findViewById(R.id.area3);
		area3.setText(R.string.true_and_false);
		perc = (TextView) findViewById(R.id.percentage);

		// Full marks per section, repeated in the equality checks below; their sum, 102, is the
		// percentage divisor.
		marks1.setText("14");
		marks2.setText("40");
		marks3.setText("48");

		SharedPreferences sh = getSharedPreferences("TreasCh", MODE_PRIVATE);
		SharedPreferences.Editor editor = sh.edit();

		// Q
		int Ch_1_Q1_show = sh.getInt("Ch_1_Q1", 0);
		int Ch_1_Q2_show = sh.getInt("Ch_1_Q2", 0);
		int Ch_1_Q3_show = sh.getInt("Ch_1_Q3", 0);
		int Ch_1_Q4_show = sh.getInt("Ch_1_Q4", 0);
		int Ch_1_Q5_show = sh.getInt("Ch_1_Q5", 0);
		int Ch_1_Q6_show = sh.getInt("Ch_1_Q6", 0);
		// TreCh_1_Ques_3 writes Ch_1_Q7 as 2 for a correct answer and 0 otherwise.
		int Ch_1_Q7_show = sh.getInt("Ch_1_Q7", 0);

		// MUCH-Q
		int Ch_1_MUCH_1_show = sh.getInt("Ch1_MUCH_1", 0);
		int Ch_1_MUCH_2_show = sh.getInt("Ch1_MUCH_2", 0);
		int Ch_1_MUCH_3_show = sh.getInt("Ch1_MUCH_3", 0);
		int Ch_1_MUCH_4_show = sh.getInt("Ch1_MUCH_4", 0);
		int Ch_1_MUCH_5_show = sh.getInt("Ch1_MUCH_5", 0);
		int Ch_1_MUCH_6_show = sh.getInt("Ch1_MUCH_6", 0);
		int Ch_1_MUCH_7_show = sh.getInt("Ch1_MUCH_7", 0);
		int Ch_1_MUCH_8_show = sh.getInt("Ch1_MUCH_8", 0);
		int Ch_1_MUCH_9_show = sh.getInt("Ch1_MUCH_9", 0);
		int Ch_1_MUCH_10_show = sh.getInt("Ch1_MUCH_10", 0);
		int Ch_1_MUCH_11_show = sh.getInt("Ch1_MUCH_11", 0);
		int Ch_1_MUCH_12_show = sh.getInt("Ch1_MUCH_12", 0);
		int Ch_1_MUCH_13_show = sh.getInt("Ch1_MUCH_13", 0);
		int Ch_1_MUCH_14_show = sh.getInt("Ch1_MUCH_14", 0);
		int Ch_1_MUCH_15_show = sh.getInt("Ch1_MUCH_15", 0);
		int Ch_1_MUCH_16_show = sh.getInt("Ch1_MUCH_16", 0);
		int Ch_1_MUCH_17_show = sh.getInt("Ch1_MUCH_17", 0);
		int Ch_1_MUCH_18_show = sh.getInt("Ch1_MUCH_18", 0);
		int Ch_1_MUCH_19_show = sh.getInt("Ch1_MUCH_19", 0);
		int Ch_1_MUCH_20_show = sh.getInt("Ch1_MUCH_20", 0);

		// TF
		int Ch_1_TF_1_show = sh.getInt("Ch_1_TF_1", 0);
		int Ch_1_TF_2_show = sh.getInt("Ch_1_TF_2", 0);
		int Ch_1_TF_3_show = sh.getInt("Ch_1_TF_3", 0);
		int Ch_1_TF_4_show = sh.getInt("Ch_1_TF_4", 0);
		int Ch_1_TF_5_show = sh.getInt("Ch_1_TF_5", 0);
		int Ch_1_TF_6_show = sh.getInt("Ch_1_TF_6", 0);
		int Ch_1_TF_7_show = sh.getInt("Ch_1_TF_7", 0);
		int Ch_1_TF_8_show = sh.getInt("Ch_1_TF_8", 0);
		int Ch_1_TF_9_show = sh.getInt("Ch_1_TF_9", 0);
		int Ch_1_TF_10_show = sh.getInt("Ch_1_TF_10", 0);
		int Ch_1_TF_11_show = sh.getInt("Ch_1_TF_11", 0);
		int Ch_1_TF_12_show = sh.getInt("Ch_1_TF_12", 0);
		int Ch_1_TF_13_show = sh.getInt("Ch_1_TF_13", 0);
		int Ch_1_TF_14_show = sh.getInt("Ch_1_TF_14", 0);
		int Ch_1_TF_15_show = sh.getInt("Ch_1_TF_15", 0);
		int Ch_1_TF_16_show = sh.getInt("Ch_1_TF_16", 0);
		int Ch_1_TF_17_show = sh.getInt("Ch_1_TF_17", 0);
		int Ch_1_TF_18_show = sh.getInt("Ch_1_TF_18", 0);
		int Ch_1_TF_19_show = sh.getInt("Ch_1_TF_19", 0);
		int Ch_1_TF_20_show = sh.getInt("Ch_1_TF_20", 0);
		int Ch_1_TF_21_show = sh.getInt("Ch_1_TF_21", 0);
		int Ch_1_TF_22_show = sh.getInt("Ch_1_TF_22", 0);
		int Ch_1_TF_23_show = sh.getInt("Ch_1_TF_23", 0);
		int Ch_1_TF_24_show = sh.getInt("Ch_1_TF_24", 0);

		int I = Ch_1_Q1_show + Ch_1_Q2_show + Ch_1_Q3_show + Ch_1_Q4_show + Ch_1_Q5_show + Ch_1_Q6_show + Ch_1_Q7_show;
		int II = Ch_1_MUCH_1_show + Ch_1_MUCH_2_show + Ch_1_MUCH_3_show + Ch_1_MUCH_4_show + Ch_1_MUCH_5_show + Ch_1_MUCH_6_show + Ch_1_MUCH_7_show + Ch_1_MUCH_8_show + Ch_1_MUCH_9_show + Ch_1_MUCH_10_show + Ch_1_MUCH_11_show + Ch_1_MUCH_12_show + Ch_1_MUCH_13_show + Ch_1_MUCH_14_show + Ch_1_MUCH_15_show + Ch_1_MUCH_16_show + Ch_1_MUCH_17_show + Ch_1_MUCH_18_show + Ch_1_MUCH_19_show + Ch_1_MUCH_20_show;
		int III = Ch_1_TF_1_show + Ch_1_TF_2_show + Ch_1_TF_3_show + Ch_1_TF_4_show + Ch_1_TF_5_show + Ch_1_TF_6_show + Ch_1_TF_7_show + Ch_1_TF_8_show + Ch_1_TF_9_show + Ch_1_TF_10_show + Ch_1_TF_11_show + Ch_1_TF_12_show + Ch_1_TF_13_show + Ch_1_TF_14_show + Ch_1_TF_15_show + Ch_1_TF_16_show + Ch_1_TF_17_show + Ch_1_TF_18_show + Ch_1_TF_19_show + Ch_1_TF_20_show + Ch_1_TF_21_show + Ch_1_TF_22_show + Ch_1_TF_23_show + Ch_1_TF_24_show;

		score1.setText(String.valueOf(I));
		score2.setText(String.valueOf(II));
		score3.setText(String.valueOf(III));

		// Each green test has a red opposite below, so every score ends one colour; any total
		// other than the exact maximum, above or below, is red.
		if (I == 14) {
			score1.setBackgroundColor(Color.GREEN);
		}
		if (II == 40) {
			score2.setBackgroundColor(Color.GREEN);
		}
		if (III == 48) {
			score3.setBackgroundColor(Color.GREEN);
		}
		if (I != 14) {
			score1.setBackgroundColor(Color.RED);
		}
		if (II != 40) {
			score2.setBackgroundColor(Color.RED);
		}
		if (III != 48) {
			score3.setBackgroundColor(Color.RED);
		}


		// Making y a double makes y / z floating-point; with int operands, 51 / 102 would give 0.
		double y = I + II + III;
		double z = 102;

		double percentage = ((y / z) * 100);
		// Math.round yields a whole number; 90 of 102 is 88.235, which becomes 88.0 and shows as
		// "88.0 %". The multiply and divide by 1 change nothing.
		double percentageValue = (double) Math.round(percentage * 1) / 1;

		perc.setText(percentageValue + " %");

		// Stored as the double's text, e.g. "88.0".
		editor.putString("TreExeCh1", String.valueOf(percentageValue));
		editor.apply();
	}

	public void toexams(View v) {
        // Same routing as TreCh_1_Ques_3.toexams: the full list when reg_TI is "GoToMain", the
        // demo list otherwise.
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent main = new Intent(TreCh_1_Report.this, TreaExe.class);
            startActivity(main);
        }
        else {
            Intent main =new Intent(TreCh_1_Report.this, TreaExe_Demo.class);
            startActivity(main);
        }
	}
}
