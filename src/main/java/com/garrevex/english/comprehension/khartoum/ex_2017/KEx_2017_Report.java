/*
 * Shows the 2017 exam result by reading the per-question marks stored in the "KCompreExams"
 * preferences and summing them into three sections. Each section is compared with its maximum, and
 * the overall percentage is stored under "KComprEx2017". A section score is green only at its
 * maximum and red otherwise.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.KCompreExams;

public class KEx_2017_Report extends AppCompatActivity {

	TextView marks1, marks2, marks3, score1, score2, score3, area3, perc;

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

		// The section maxima 10 + 14 + 6 add up to the 30 used as the percentage divisor.
		marks1.setText("10");
		marks2.setText("14");
		marks3.setText("6");

		SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// A missing key reads as 0, so a question never answered adds nothing.
		int Q1 = prefs.getInt("2017_Q1", 0);
		int Q2 = prefs.getInt("2017_Q2", 0);
		int Q3 = prefs.getInt("2017_Q3", 0);
		int Q4 = prefs.getInt("2017_Q4", 0);
		int Q5 = prefs.getInt("2017_Q5", 0);

		int TF1 = prefs.getInt("2017_TF_1", 0);
		int TF2 = prefs.getInt("2017_TF_2", 0);
		int TF3 = prefs.getInt("2017_TF_3", 0);

		int CMUCH1 = prefs.getInt("2017_CMUCH_1", 0);
		int CMUCH2 = prefs.getInt("2017_CMUCH_2", 0);
		int CMUCH3 = prefs.getInt("2017_CMUCH_3", 0);
		int CMUCH4 = prefs.getInt("2017_CMUCH_4", 0);
		int CMUCH5 = prefs.getInt("2017_CMUCH_5", 0);
		int CMUCH6 = prefs.getInt("2017_CMUCH_6", 0);
		int CMUCH7 = prefs.getInt("2017_CMUCH_7", 0);

		int n1 = Q1 + Q2 + Q3 + Q4 + Q5;
		int n3 = TF1 + TF2 + TF3;
		int n2 = CMUCH1 + CMUCH2 + CMUCH3 + CMUCH4 + CMUCH5 + CMUCH6 + CMUCH7;

		score1.setText(String.valueOf(n1));
		score2.setText(String.valueOf(n2));
		score3.setText(String.valueOf(n3));

		if(n1 == 10) {
			score1.setBackgroundColor(Color.GREEN);
		}
		if(n2 == 14) {
			score2.setBackgroundColor(Color.GREEN);
		}
		if(n3 == 6) {
			score3.setBackgroundColor(Color.GREEN);
		}

		// For example, 10 + 9 + 4 = 23 → 100 × 23 / 30 = 76.67 → rounded to 77.0; m is a double,
		// so it shows as "77.0 %".
		double p = n1 + n2 + n3;
		double pe = 100 * (p / 30.0);
		pe = Math.round(pe);
		double m = pe;

		// These conditions are the exact opposites of the green checks, so each score ends with
		// exactly one colour.
		if(n1 != 10) {
			score1.setBackgroundColor(Color.RED);
		}
		if(n2 != 14) {
			score2.setBackgroundColor(Color.RED);
		}
		if(n3 != 6) {
			score3.setBackgroundColor(Color.RED);
		}

		perc.setText(String.valueOf(m) + " %");

		// The percentage is saved as a string, including its ".0".
		editor.putString("KComprEx2017", String.valueOf(m));
		editor.apply();
	}
	/**
	 * Goes back to the KCompreExams screen.
	 */
	public void toexams(View view) {
		Intent intent = new Intent(KEx_2017_Report.this, KCompreExams.class);
		startActivity(intent);
	}
}
