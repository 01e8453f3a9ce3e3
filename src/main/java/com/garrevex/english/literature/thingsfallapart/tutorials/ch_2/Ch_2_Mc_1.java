/*
 * Runs one timed multiple-choice question. onCreate fills the multi layout with a question and
 * four answers taken from static fields of Ch_2_Start, then starts a two-minute countdown. The
 * answer is graded either by pressing next or when the timer runs out; both paths call calculate,
 * which scores the choice into the ThingsCh preferences, colours the buttons and locks them. After
 * grading, the next button's label changes, so a second press opens Ch_2_Mc_2. The timer end time,
 * mark, label, enabled states and colour flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_1 extends AppCompatActivity {
	RadioButton rbtn1;
	RadioButton rbtn2;
	RadioButton rbtn3;
	RadioButton rbtn4;

	private TextView ch_header;
	View header;

	public static Dialog diolMC1;
	private Button btnexe;
	private TextView mTextViewCountDown;

	String Ch_2_MC_Q1;
	String Ch_2_MC_AN11;
	String Ch_2_MC_AN12;
	String Ch_2_MC_AN13;
	String Ch_2_MC_AN14;

	/**
	 * These flags record which buttons calculate painted, so that onRestoreInstanceState can
	 * repaint them after recreation.
	 */
	private boolean green1;
	private boolean green2;
	private boolean green3;
	private boolean green4;
	private boolean red1;
	private boolean red2;
	private boolean red3;
	private boolean red4=false;
	TextView marks;

	private Button btnnext;
	/**
	 * 120000 ms is two minutes, shown as 02:00 before the first tick.
	 */
	private static final long START_TIME_IN_MILLIS = 120000;

	private boolean mTimerRunning;

	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	private long mEndTime;

	private CountDownTimer mCountDownTimer;
	private boolean edit1;
	private boolean edit2;
	private boolean edit3;
	private boolean edit4;
	TextView ques;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi);
		rbtn1 	= (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 	= (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 	= (RadioButton) findViewById(R.id.rbtn3);
		rbtn4 	= (RadioButton) findViewById(R.id.rbtn4);
		ques	= (TextView) findViewById(R.id.mc_ques1);
		marks 	= (TextView) findViewById(R.id.marks);
		btnnext = (Button) findViewById(R.id.next);
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		int currentOrientation = getResources().getConfiguration().orientation;
		// The chapter header is filled only outside landscape, so in landscape ch_header and
		// header stay null.
		if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
			ch_header = (TextView)findViewById(R.id.ch_header);
			ch_header.setText(R.string.Chap_2);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch2);
		}
		btnexe = (Button)findViewById(R.id.exe);
		mTextViewCountDown 	= (TextView) findViewById(R.id.txtcounter);
		marks 				= (TextView) findViewById(R.id.marks);
		// These static fields of Ch_2_Start must already hold the texts when this screen opens.
		Ch_2_MC_Q1			=Ch_2_Start.ThChMC_Q1;
		Ch_2_MC_AN11  =Ch_2_Start.ThChMC_AN11;
		Ch_2_MC_AN12  =Ch_2_Start.ThChMC_AN12;
		Ch_2_MC_AN13  =Ch_2_Start.ThChMC_AN13;
		Ch_2_MC_AN14  =Ch_2_Start.ThChMC_AN14;
		ques.setText(Ch_2_MC_Q1);
		rbtn1.setText(Ch_2_MC_AN11);
		rbtn2.setText(Ch_2_MC_AN12);
		rbtn3.setText(Ch_2_MC_AN13);
		rbtn4.setText(Ch_2_MC_AN14);
		updateCountDownText();
		// Tapping the countdown stops it for good: with mTimerRunning false it is not resumed
		// after recreation, and grading then happens only through next.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});

		// On recreation onRestoreInstanceState restarts the timer instead, so it is not started
		// twice.
		if (savedInstanceState == null) {
			startTimer();
		}
	}

	/**
	 * Resets the key to 0, then only a checked rbtn2 writes 2. With rbtn3 checked the mark reads
	 * 0, with rbtn2 checked it reads 2, and with nothing checked it stays 0. Because apply updates
	 * the in-memory preferences at once, the getInt below sees the value just put.
	 */
	public void calculate()
	{
		SharedPreferences pref = getSharedPreferences("ThingsCh" , MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("Ch_2_MC_AN1",0);
		edit.apply();
		if(rbtn1.isChecked()){
			edit.putInt("Ch_2_MC_AN1", 0);
			rbtn1.setBackgroundColor(Color.RED);
			red1=true;
			edit.apply();
		}
		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(Color.GREEN);
			edit.putInt("Ch_2_MC_AN1", 2);
			green2=true;
			edit.apply();
		}
		if(rbtn3.isChecked()){
			edit.putInt("Ch_2_MC_AN1", 0);
			rbtn3.setBackgroundColor(Color.RED);
			edit.apply();
			red3=true;
		}
		if(rbtn4.isChecked()){
			rbtn4.setBackgroundColor(Color.RED);
			edit.putInt("Ch_2_MC_AN1", 0);
			edit.apply();
			red4=true;
		}
		int score = pref.getInt("Ch_2_MC_AN1", 0);
		// rbtn2 is painted green whatever was chosen, so it shows beside any red choice.
		rbtn2.setBackgroundColor(Color.GREEN);
		green2=true;
		// The score is shown with a fixed suffix literal, and disabling all four buttons freezes
		// the answer after grading.
		marks.setText((Integer.toString(score))+"  \u062f\u0631\u062C\u0629");
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);
	}

	public void next(View v)
	{
		// The compared literal is the label set after grading, so the first press grades and later
		// presses move on.
		if(btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064A"))
		{
			Intent in = new Intent(this, Ch_2_Mc_2.class);
			startActivity(in);
		}
		else
		{
			calculate();
			btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
			// Stopping the countdown here keeps onFinish from grading a second time.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}

	}
	public void toexams (View v)
	{
		Intent i =new Intent(this,ThingExe.class);
		startActivity(i);
	}

	private void startTimer() {
		// For example, 90000 ms left gives an end time of now plus 90000, which
		// onSaveInstanceState stores.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}
			// Time running out grades whatever is checked and switches next to its navigation
			// label, the same as a press of next.
			@Override
			public void onFinish() {
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
			}
		}.start();

		mTimerRunning = true;
	}

	private void updateCountDownText() {
		// Integer division splits the time: 75500 ms gives 75 s, that is 1 minute and 15 seconds,
		// shown as 01:15.
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
		String timeLeftFormatted = String.format(Locale.getDefault(),
				"%02d:%02d", minutes, seconds);
		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		outState.putString("mark", marks.getText().toString());
		// The label is stored under a key equal to the label literal itself and read back by that
		// key.
		outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString());

		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();

		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2", edit2);
		outState.putBoolean("edit3", edit3);
		outState.putBoolean("edit4", edit4);

		outState.putBoolean("green1",green1);
		outState.putBoolean("green2",green2);
		outState.putBoolean("green3",green3);
		outState.putBoolean("green4",green4);

		outState.putBoolean("red1",red1);
		outState.putBoolean("red2",red2);
		outState.putBoolean("red3",red3);
		outState.putBoolean("red4",red4);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");

		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));

		updateCountDownText();

		// The remaining time is recomputed from the saved end time, so time spent during
		// recreation still counts.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}

		edit1 =savedInstanceState.getBoolean("edit1");
		edit2 =savedInstanceState.getBoolean("edit2");
		edit3 =savedInstanceState.getBoolean("edit3");
		edit4 =savedInstanceState.getBoolean("edit4");
		// Only disabling is reapplied; buttons saved as enabled keep the fresh layout's state.
		if(edit1==false)
		{
			rbtn1.setEnabled(false);
		}
		if(edit2==false)
		{
			rbtn2.setEnabled(false);
		}
		if(edit3==false)
		{
			rbtn3.setEnabled(false);
		}
		if(edit4==false)
		{
			rbtn4.setEnabled(false);
		}

		green1 =savedInstanceState.getBoolean("green1");
		green2 =savedInstanceState.getBoolean("green2");
		green3 =savedInstanceState.getBoolean("green3");
		green4 =savedInstanceState.getBoolean("green4");

		red1 =savedInstanceState.getBoolean("red1");
		red2 =savedInstanceState.getBoolean("red2");
		red3 =savedInstanceState.getBoolean("red3");
		red4 =savedInstanceState.getBoolean("red4");

		// Green flags are applied before red ones, so a button with both flags ends up red.
		if(green1)
		{
			rbtn1.setBackgroundColor(Color.GREEN);
		}
		if(green2)
		{
			rbtn2.setBackgroundColor(Color.GREEN);
		}
		if(green3)
		{
			rbtn3.setBackgroundColor(Color.GREEN);
		}
		if(green4)
		{
			rbtn4.setBackgroundColor(Color.GREEN);
		}
		if(red1)
		{
			rbtn1.setBackgroundColor(Color.RED);
		}
		if(red2)
		{
			rbtn2.setBackgroundColor(Color.RED);
		}
		if(red3)
		{
			rbtn3.setBackgroundColor(Color.RED);
		}
		if(red4)
		{
			rbtn4.setBackgroundColor(Color.RED);
		}

	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps onFinish from calling calculate after destruction.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
