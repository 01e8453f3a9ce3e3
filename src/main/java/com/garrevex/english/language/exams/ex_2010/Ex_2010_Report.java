/*
 * Builds the score report for the 2010 exam. It reads per-question results from the "LangExams"
 * shared preferences, adds them into four section totals, and shows each total next to its
 * maximum. A total that equals its maximum gets a green background and any other total gets red.
 * It then shows the overall percentage and saves it back to the same preferences. All of this work
 * happens once in onCreate, and toexams only moves on to the LangExams screen.
 */
package com.garrevex.english.language.exams.ex_2010;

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
import com.garrevex.english.language.exams.LangExams;

public class Ex_2010_Report extends AppCompatActivity {

	TextView score1;
	TextView score2;
	TextView score3;
	TextView score4;
	TextView score5;

	TextView marks1;
	TextView marks2;
	TextView marks3;
	TextView marks4;
	TextView marks5;

	TextView area1;
	TextView area2;
	TextView area3;
	TextView area4;
	TextView area5;

	TextView perc;

	Button btn;
	
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		
		score1 = findViewById(R.id.scor1);
		score2 = findViewById(R.id.scor2);
		score3 = findViewById(R.id.scor3);
		score4 = findViewById(R.id.scor4);
		score5 = findViewById(R.id.scor5);
		
		btn = findViewById(R.id.button);
		
		marks1 = findViewById(R.id.marks1);
		marks2 = findViewById(R.id.marks2);
		marks3 = findViewById(R.id.marks3);
		marks4 = findViewById(R.id.marks4);
		
		area1 = findViewById(R.id.area1);
		area2 = findViewById(R.id.area2);
		area3 = findViewById(R.id.area3);
		area4 = findViewById(R.id.area4);
		area5 = findViewById(R.id.area5);
		
		// Only four sections are used, so the fifth label row is hidden. score5 and marks5 are
		// never filled in.
		area1.setText("Grammar");
		area2.setText("Prefixes");
		area3.setText("Suffixes");
		area4.setText("Filling Gaps");
		area5.setVisibility(View.INVISIBLE);

		perc = findViewById(R.id.percentage);

		// These maxima must agree with the full-mark checks below and with the divisor 25
		// (10+5+5+5) in the percentage.
		marks1.setText("10");
		marks2.setText("5");
		marks3.setText("5");
		marks4.setText("5");

		// The same preferences object is read here and later written through editor1 under
		// "LangEx2010".
		final SharedPreferences prefs1 = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor1 = prefs1.edit();
		
		// A key that is missing reads as 0, so a question never answered counts as no mark. The
		// grammar keys skip numbers 2, 6 and 8, which leaves ten keys to match the grammar maximum
		// of 10.
		int score_2010_1_1 =prefs1.getInt("2010_Gram1",0);
		int score_2010_1_3 =prefs1.getInt("2010_Gram3",0);
		int score_2010_1_4 =prefs1.getInt("2010_Gram4",0);
		int score_2010_1_5 =prefs1.getInt("2010_Gram5",0);
		int score_2010_1_7 =prefs1.getInt("2010_Gram7",0);
		int score_2010_1_9 =prefs1.getInt("2010_Gram9",0);
		int score_2010_1_10 =prefs1.getInt("2010_Gram10",0);
		int score_2010_1_11 =prefs1.getInt("2010_Gram11",0);
		int score_2010_1_12 =prefs1.getInt("2010_Gram12",0);
		int score_2010_1_13 =prefs1.getInt("2010_Gram13",0);

		int score_2010_2_1 =prefs1.getInt("2010_Prefix1",0);
		int score_2010_2_2 =prefs1.getInt("2010_Prefix2",0);
		int score_2010_2_3 =prefs1.getInt("2010_Prefix3",0);
		int score_2010_2_4 =prefs1.getInt("2010_Prefix4",0);
		int score_2010_2_5 =prefs1.getInt("2010_Prefix5",0);

		int score_2010_3_1 =prefs1.getInt("2010_Suffix1",0);
		int score_2010_3_2 =prefs1.getInt("2010_Suffix2",0);
		int score_2010_3_3 =prefs1.getInt("2010_Suffix3",0);
		int score_2010_3_4 =prefs1.getInt("2010_Suffix4",0);
		int score_2010_3_5 =prefs1.getInt("2010_Suffix5",0);

		int score_2010_4_1 =prefs1.getInt("2010_Word1",0);
		int score_2010_4_2 =prefs1.getInt("2010_Word2",0);
		int score_2010_4_3 =prefs1.getInt("2010_Word3",0);
		int score_2010_4_4 =prefs1.getInt("2010_Word4",0);
		int score_2010_4_5 =prefs1.getInt("2010_Word5",0);


		int score_grammar = (score_2010_1_1 + score_2010_1_3 + score_2010_1_4 +
				score_2010_1_5 + score_2010_1_7 + score_2010_1_9+
				score_2010_1_10 + score_2010_1_11 + score_2010_1_12 +
				score_2010_1_13);
		int score_prefix = (score_2010_2_1 + score_2010_2_2 + score_2010_2_3+
				score_2010_2_4 + score_2010_2_5);
		int score_suffix = (score_2010_3_1 + score_2010_3_2 + score_2010_3_3+
				score_2010_3_4 + score_2010_3_5);
		int score_filling = (score_2010_4_1 + score_2010_4_2 + score_2010_4_3+
				score_2010_4_4 + score_2010_4_5);

		score1.setText(String.valueOf(score_grammar));
		score2.setText(String.valueOf(score_prefix));
		score3.setText(String.valueOf(score_suffix));
		score4.setText(String.valueOf(score_filling));


		// Each check below is paired with its exact opposite further down, so every total gets
		// exactly one colour. For example, a grammar total of 9 fails the first check and turns
		// red in the second.
		if (score_grammar==10){
			score1.setBackgroundColor(Color.GREEN);

		}
		if (score_prefix==5){
			score2.setBackgroundColor(Color.GREEN);

		}
		if (score_suffix==5){
			score3.setBackgroundColor(Color.GREEN);

		}
		if (score_filling==5){
			score4.setBackgroundColor(Color.GREEN);

		}

		if (score_grammar!=10){
			score1.setBackgroundColor(Color.RED);

		}
		if (score_prefix!=5){
			score2.setBackgroundColor(Color.RED);

		}
		if (score_suffix!=5){
			score3.setBackgroundColor(Color.RED);

		}
		if (score_filling!=5){
			score4.setBackgroundColor(Color.RED);

		}



		// Percentage of the 25 possible marks
		double showValue = Math.round((score_grammar+score_prefix+score_suffix+score_filling)/(double)25*100);
		// The cast to double stops integer division: 20/25 in ints is 0. With it, 20 marks gives
		// 0.8*100 = 80. Math.round returns the long 80, which is widened to 80.0, so the screen
		// shows "80.0 %".
		perc.setText(String.valueOf(showValue)+" %");

		// The percentage is stored as text, for example "80.0". apply() writes it in the
		// background without blocking the screen.
		editor1.putString("LangEx2010",String.valueOf(showValue));
		editor1.apply();


	}

	/**
	 * Starts the LangExams activity. finish() is not called, so this report stays on the back
	 * stack.
	 */
	public void toexams(View view) {
		Intent intent = new Intent(this,LangExams.class);
		startActivity(intent);
	}
}
