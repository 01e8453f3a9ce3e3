/*
 * Runs a timed two-question written exercise whose question texts come from static fields of
 * KEx_2017_Start. A six-minute countdown starts, and either the countdown finishing or the first
 * press of the next button calls calculate. calculate colours each answer box green or red, stores
 * 2 or 0 marks per question in the "KCompreExams" preferences and locks the boxes. The button
 * label then becomes "Next", which lets verify paint still-failing boxes yellow and makes next
 * open KEx_2017_TF_1. Timer, colour flags, enabled states, mark text and label survive recreation
 * through the saved-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2017_Qus_2 extends AppCompatActivity {
	private EditText etxt1, etxt2, etxt3;
	private Button btnnext, btnexe, btnverify;

	/**
	 * 360000 ms / 1000 = 360 s = 6 minutes, shown as 06:00 before the first tick.
	 */
	private static final long START_TIME_IN_MILLIS = 360000;
	View tail, header;
	String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
	String answer1_1, answer1_2, answer2_1, answer2_2, answer1_3,answer1_4,answer2_3, answer2_4, answer2_5, answer2_6;
	private TextView marks, ch_header;
	TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
	private TextView mTextViewCountDown;
	private CountDownTimer mCountDownTimer;
	/**
	 * Static, so it holds the dialog opened most recently by openDialog, which cancel closes.
	 */
	public static Dialog diol;
	private boolean mTimerRunning;
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Wall-clock time at which the countdown ends, used after recreation to work out how much time
	 * is left.
	 */
	private long mEndTime;
	/**
	 * These flags record the colour each box was given, so onRestoreInstanceState can repaint it;
	 * only yellow3 has an initializer, but boolean fields default to false anyway.
	 */
	private boolean yellow1, yellow2, yellow3 = false;
	/**
	 * Enabled states of the boxes, captured in onSaveInstanceState.
	 */
	private boolean edit1, edit2, edit3;
	private boolean green1, green2, green3;
	private boolean red1, red2, red3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ques_last);

		ques_1 = findViewById(R.id.ques_1);
		ques_2 = findViewById(R.id.ques_2);
		ques_3 = findViewById(R.id.ques_3);
		ques_1_1 = findViewById(R.id.q1_1);
		ques_2_1 = findViewById(R.id.q2_1);
		ques_3_1 = findViewById(R.id.q3_1);
		ques_3_2 = findViewById(R.id.q3_2);
		ques_2_2 = findViewById(R.id.q2_2);
		ques_1_2 = findViewById(R.id.q1_2);


		etxt1 = findViewById(R.id.etxt1);
		etxt2 = findViewById(R.id.etxt2);
		etxt3 = findViewById(R.id.etxt3);
		btnnext = findViewById(R.id.next);
		btnexe = findViewById(R.id.exe);
		btnverify = findViewById(R.id.verify);
		// The third box takes no part in this exercise: it stays disabled and hidden.
		etxt3.setEnabled(false);
		etxt3.setVisibility(View.INVISIBLE);
		// FLAG_SECURE keeps this window out of screenshots and screen recordings.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		btnexe.setText(R.string.Passage);

		tail = findViewById(R.id.tail);

		btnnext.setBackgroundResource(R.color.EX2017);
		btnexe.setBackgroundResource(R.color.EX2017);
		btnverify.setBackgroundResource(R.color.EX2017);


		btnverify.setTextColor(Color.WHITE);
		btnexe.setTextColor(Color.WHITE);
		btnnext.setTextColor(Color.WHITE);


		mTextViewCountDown = findViewById(R.id.txtcounter);

		marks = findViewById(R.id.marks);

		// Whatever these static fields hold when this activity is created is what gets shown.
		q1 = KEx_2017_Start.SH_q4;
		q2 = KEx_2017_Start.SH_q5;

		q1_1 = KEx_2017_Start.SH_q4_1;
		q2_1 = KEx_2017_Start.SH_q5_1;

		ques_1.setText(q1);
		ques_1_1.setText(q1_1);
		ques_2.setText(q2);
		ques_2_1.setText(q2_1);


		answer1_1 = "";
		answer1_2 = "";

		answer1_3 = "";
		answer1_4 = "";

		answer2_1 = "";
		answer2_2 = "";

		answer2_3 = "";
		answer2_4 = "";

		updateCountDownText();

		// Tapping the counter stops the countdown without scoring, leaving the last shown time on
		// screen.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});

		// Only a fresh start begins the timer; after recreation onRestoreInstanceState restarts it
		// if it was running.
		if (savedInstanceState == null) {
			startTimer();
		}
	}

	/**
	 * A box counts as correct when its text contains both expected answer strings, which gives
	 * green and 2 marks; otherwise it gets red and 0 marks. The two conditions for each box are
	 * exact opposites, so exactly one of the two branches runs per box.
	 */
	public void calculate() {
		SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
			etxt1.setBackgroundColor(Color.GREEN);
			editor.putInt("2017_Q4", 2);
			green1=true;
			editor.apply();
		}

		if ((!etxt1.getText().toString().contains(answer1_1)) || (!etxt1.getText().toString().contains(answer1_2))) {
			etxt1.setBackgroundColor(Color.RED);
			editor.putInt("2017_Q4", 0);
			editor.apply();
			red1=true;
		}

		if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
			etxt2.setBackgroundColor(Color.GREEN);
			editor.putInt("2017_Q5", 2);
			editor.apply();
			green2=true;
		}

		if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
			etxt2.setBackgroundColor(Color.RED);
			editor.putInt("2017_Q5", 0);
			editor.apply();
			red2=true;
		}


		// Reading back right after apply works because apply updates the in-memory preferences at
		// once. For example, 2 + 0 gives "2/4 marks".
		int b = prefs.getInt("2017_Q4", 0);
		int m = prefs.getInt("2017_Q5", 0);

		int total = b + m;

		marks.setText(Integer.toString(total) + "/4 marks");
		// Locking both boxes keeps the answers fixed once they are marked.
		etxt1.setEnabled(false);
		etxt2.setEnabled(false);
	}

	/**
	 * Acts only after marking (label "Next") or after time ran out. Each box that still fails the
	 * check turns yellow and has its text replaced with the matching answer field.
	 */
	public void verify(View view) {
		if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {


			if ((!etxt1.getText().toString().contains(answer1_1)) || (!etxt1.getText().toString().contains(answer1_2))) {
				etxt1.setBackgroundColor(Color.YELLOW);
				etxt1.setText(answer1_4);
				yellow1 = true;
			}
			if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
				etxt2.setBackgroundColor(Color.YELLOW);
				etxt2.setText(answer2_4);
				yellow2 = true;
			}

		}

	}
	/**
	 * The first press scores, stops the timer and relabels the button; once the label reads
	 * "Next", a press moves on to KEx_2017_TF_1.
	 */
	public void next(View view) {
		if (btnnext.getText().toString().equals("Next")) {
			Intent intent = new Intent(KEx_2017_Qus_2.this, KEx_2017_TF_1.class);
			startActivity(intent);
		} else {
			calculate();
			btnnext.setText("Next");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	public void toexams(View view) {
		openDialog();
	}

	private void startTimer() {
		// The end time is recorded before starting, so a restore can subtract the current time
		// from it.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();

			}

			// Does the same as the first next press, and the "Time Over" text also lets verify
			// act.
			@Override
			public void onFinish() {
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("Next");
			}
		}.start();

		mTimerRunning = true;

	}

	private void updateCountDownText() {

		// For example, 125400 ms → 125 s → 2 min 5 s → "02:05"; integer division drops the partial
		// second.
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);


	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);

		// Read at save time because calculate may have disabled the boxes since creation.
		edit1 = etxt1.isEnabled();
		edit2 = etxt2.isEnabled();
		edit3 = etxt3.isEnabled();

		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2", edit2);
		outState.putBoolean("edit3", edit3);

		outState.putBoolean("yellow1", yellow1);
		outState.putBoolean("yellow2", yellow2);
		outState.putBoolean("yellow3", yellow3);

		outState.putBoolean("green1", green1);
		outState.putBoolean("green2", green2);
		outState.putBoolean("green3", green3);

		outState.putBoolean("red1", red1);
		outState.putBoolean("red2", red2);
		outState.putBoolean("red3", red3);



		// The mark text and the button label tell the restored screen whether marking already
		// happened.
		outState.putString("mark", marks.getText().toString());

		outState.putString("next", btnnext.getText().toString());

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");

		yellow1 = savedInstanceState.getBoolean("yellow1");
		yellow2 = savedInstanceState.getBoolean("yellow2");
		yellow3 = savedInstanceState.getBoolean("yellow3");

		green1 = savedInstanceState.getBoolean("green1");
		green2 = savedInstanceState.getBoolean("green2");
		green3 = savedInstanceState.getBoolean("green3");


		red1 = savedInstanceState.getBoolean("red1");
		red2 = savedInstanceState.getBoolean("red2");
		red3 = savedInstanceState.getBoolean("red3");


		// Repainting runs in this order: yellow when not red, then green, then red when not
		// yellow, then yellow when both are set. A box flagged both red and yellow therefore ends
		// yellow, as it was after verify.
		if(yellow1 && !red1) {
			etxt1.setBackgroundColor(Color.YELLOW);
		}
		if(yellow2 && !red2) {
			etxt2.setBackgroundColor(Color.YELLOW);
		}
		if(yellow3 && !red3) {
			etxt3.setBackgroundColor(Color.YELLOW);
		}

		if(green1) {
			etxt1.setBackgroundColor(Color.GREEN);
		}
		if(green2) {
			etxt2.setBackgroundColor(Color.GREEN);
		}
		if(green3) {
			etxt3.setBackgroundColor(Color.GREEN);
		}

		if(red1 && !yellow1){
			etxt1.setBackgroundColor(Color.RED);
		}
		if(red2 && !yellow2){
			etxt2.setBackgroundColor(Color.RED);
		}
		if(red3 && !yellow3){
			etxt3.setBackgroundColor(Color.RED);
		}

		if(red1 && yellow1){
			etxt1.setBackgroundColor(Color.YELLOW);
		}
		if(red2 && yellow2){
			etxt2.setBackgroundColor(Color.YELLOW);
		}
		if(red3 && yellow3){
			etxt3.setBackgroundColor(Color.YELLOW);
		}

		// Only disabled states are reapplied; an enabled flag leaves the box as the recreated
		// layout set it.
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");

		if(!edit1) {
			etxt1.setEnabled(false);
		}
		if(!edit2) {
			etxt2.setEnabled(false);
		}
		if(!edit3) {
			etxt3.setEnabled(false);
		}

		marks.setText(savedInstanceState.getString("mark"));

		btnnext.setText(savedInstanceState.getString("next"));

		updateCountDownText();

		// Remaining time is recomputed from the saved end time, so time passed during recreation
		// still counts. For example, an end time of T+200000 restored at T+5000 leaves 195000 ms.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}

	}
	/**
	 * Shows the passage layout in a new dialog, replacing the static reference.
	 */
	public void openDialog() {
		diol = new Dialog(KEx_2017_Qus_2.this);
		diol.setContentView(R.layout.kpassage_2017);
		diol.show();
	}


	public void cancel(View view) {
		diol.cancel();
	}

	/**
	 * Cancelling stops a pending onFinish from running calculate on a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
