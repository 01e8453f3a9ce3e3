/*
 * Presents the third multiple-choice question of chapter 12 on a two-minute timer, grades it once,
 * then locks the four answers. The question and answers are copied from static fields on
 * FCh_12_Start. Pressing next the first time, or the timer running out, calls calculate. That
 * method writes 1 or 0 under Ch_12_MC_AN3 in the OMF_exe preferences, paints the choices and
 * disables them. After that the relabelled next button opens FCh_12_Mc_4. Countdown, score text,
 * label, enabled states and colour flags are carried across recreation through the saved instance
 * state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

@SuppressWarnings("all")
public class FCh_12_Mc_3 extends AppCompatActivity {

	String Ch_12_MC_Q3;
	String Ch_12_MC_AN31;
	String Ch_12_MC_AN32;
	String Ch_12_MC_AN33;
	String Ch_12_MC_AN34;
	RadioButton rbtn1;
	RadioButton rbtn2;
	RadioButton rbtn3;
	RadioButton rbtn4;
	TextView ques;
	TextView marks;
	private Button btnnext;
	private Button btnexe;
	private TextView ch_header;
	View header;
	public static Dialog diolMC1;
	/**
	 * 120000 ms, two minutes, is the full time per question.
	 */
	private static final long START_TIME_IN_MILLIS = 120000 ;
	
	private TextView mTextViewCountDown;
	private CountDownTimer mCountDownTimer;
	
	private boolean mTimerRunning;
	
	/**
	 * Holds the time still to run; each tick overwrites it and startTimer uses it as the countdown
	 * length.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Deadline on the wall clock, used on restore to subtract the time that passed while the
	 * activity was recreated.
	 */
	private long mEndTime;
	
	/**
	 * Record the colours calculate gave each button, so they can be repainted after recreation.
	 */
	private boolean  red1,red2,red3,red4 = false;
	private boolean  green1,green2,green3,green4 = false;
	private boolean  edit1,edit2,edit3,edit4;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.multi);

		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
		rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
		ques = (TextView) findViewById(R.id.mc_ques1);
		marks = (TextView) findViewById(R.id.marks);
		btnnext = (Button) findViewById(R.id.next);
		
		// Marks the window secure, so screenshots and screen recording are blocked.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

		// In landscape the header views are not touched; the chapter title and colour are only set
		// in other orientations.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			ch_header = (TextView) findViewById(R.id.ch_header);
			ch_header.setText(R.string.FChap_12);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch12);

		}
		
		
		btnexe = (Button) findViewById(R.id.exe);
		
		mTextViewCountDown = findViewById(R.id.txtcounter);

		marks = (TextView) findViewById(R.id.marks);
		
		// These static fields must already be filled by FCh_12_Start; this activity only copies
		// them.
		Ch_12_MC_Q3 = FCh_12_Start.ThChMC_Q3;
		Ch_12_MC_AN31 = FCh_12_Start.ThChMC_AN31;
		Ch_12_MC_AN32 = FCh_12_Start.ThChMC_AN32;
		Ch_12_MC_AN33 = FCh_12_Start.ThChMC_AN33;
		Ch_12_MC_AN34 = FCh_12_Start.ThChMC_AN34;

		
		ques.setText(Ch_12_MC_Q3);
		rbtn1.setText(Ch_12_MC_AN31);
		rbtn2.setText(Ch_12_MC_AN32);
		rbtn3.setText(Ch_12_MC_AN33);
		rbtn4.setText(Ch_12_MC_AN34);
		
		
		updateCountDownText();
		
		// A tap on the counter halts the countdown but does not grade or lock the answers.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			
			}
		});
		// A fresh start launches the full countdown; a recreated activity gets its timer back from
		// onRestoreInstanceState.
		if(savedInstanceState == null){
			startTimer();
		}

	}

	/**
	 * The first press grades and relabels the button, later presses open the next question.
	 */
	public void next(View v) {

				if (btnnext.getText().toString().equals("التالي")) {
					Intent i = new Intent(this, FCh_12_Mc_4.class);

					startActivity(i);
				} else {
					calculate();

					btnnext.setText("التالي");
					// Stopping the timer here prevents onFinish from running calculate again
					// later.
					if (mCountDownTimer != null) {
						mCountDownTimer.cancel();
					}
					mTimerRunning = false;
				}

	}



	/**
	 * Only the third button earns 1. Example: with the first button checked, the key is set to 0,
	 * that button turns red, the third turns green and marks shows 0.
	 */
	public void calculate() {
		SharedPreferences prefs1 = getSharedPreferences("OMF_exe",
				Context.MODE_PRIVATE);

		
		SharedPreferences.Editor editor = prefs1.edit();

		// Resetting to 0 first makes an empty selection score 0 rather than leaving an older
		// value.
		editor.putInt("Ch_12_MC_AN3",  0);
		editor.apply();

		if (rbtn1.isChecked()) {
			editor.putInt("Ch_12_MC_AN3",  0);
			rbtn1.setBackgroundColor(Color.RED);
			red1 = true;
			editor.apply();
		}

		if (rbtn2.isChecked()) {

			rbtn2.setBackgroundColor(Color.RED);
			editor.putInt("Ch_12_MC_AN3",  0);
			red2=true;
			editor.apply();
		}

		if (rbtn3.isChecked()) {
			editor.putInt("Ch_12_MC_AN3",  1);
		    rbtn3.setBackgroundColor(Color.GREEN);
			editor.apply();
			green3=true;
		}
		if (rbtn4.isChecked()) {

			rbtn4.setBackgroundColor(Color.RED);
			editor.putInt("Ch_12_MC_AN3",  0);
			editor.apply();
			red4=true;
		}
		// The read sees the value just put, since apply updates the in-memory preferences
		// immediately.
		int coun1 = prefs1.getInt("Ch_12_MC_AN3",  0);
		// the correct answer is always shown in green
		rbtn3.setBackgroundColor(Color.GREEN);
		green3=true;
		marks.setText(Integer.toString(coun1) + "  درجة");
		// After grading no answer can be changed; the locked state is saved later by
		// onSaveInstanceState.
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);

	}

	public void toexams(View v) {
		Intent i = new Intent(this, OMF_exe.class);

		startActivity(i);
	}

	/**
	 * The timer ticks every second from the current remaining time, so a restart resumes where the
	 * old one stopped.
	 */
	private void startTimer() {
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		
		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}
			
			@Override
			public void onFinish() {
				// Timing out grades automatically and switches the button so the next press moves
				// on.
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();

				btnnext.setText("التالي");
			}
		}.start();
		
		mTimerRunning = true;
	}

	/**
	 * Example: 61000 ms is 61 s, which is 1 minute 1 second and displays as 01:01.
	 */
	private void updateCountDownText() {
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
		
		String timeLeftFormatted = String.format(Locale.getDefault(),
				"%02d:%02d", minutes, seconds);
		
		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Both remaining time and deadline are stored; which one restore uses depends on whether
		// the timer was running.
		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		outState.putString("mark", marks.getText().toString());
		// The key of the label entry is the label text itself; restore reads it back with the same
		// key.
		outState.putString("التالي", btnnext.getText().toString());
		
		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();
		
		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2", edit2);
		outState.putBoolean("edit3", edit3);
		outState.putBoolean("edit4", edit4);
		
		outState.putBoolean("green1", green1);
		outState.putBoolean("green2", green2);
		outState.putBoolean("green3", green3);
		outState.putBoolean("green4", green4);
		
		outState.putBoolean("red1", red1);
		outState.putBoolean("red2", red2);
		outState.putBoolean("red3", red3);
		outState.putBoolean("red4", red4);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");
	marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("التالي"));
		updateCountDownText();
		
		// A running timer restarts with the deadline minus now; saved 30000 ms ahead and restored
		// 2000 ms later gives 28000 ms.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		  // Buttons come back enabled after recreation, so only the locked ones are disabled
		  // again.
		  if(edit1 == false) {		
			  rbtn1.setEnabled(false);
		  }
		  if(edit2 == false) {		
			  rbtn2.setEnabled(false);
		  }
		  if(edit3 == false) {		
			  rbtn3.setEnabled(false);
		  }
		  if(edit4 == false) {		
			  rbtn4.setEnabled(false);
		  }
		  
		  green1 = savedInstanceState.getBoolean("green1");
			green2 = savedInstanceState.getBoolean("green2");
			green3 = savedInstanceState.getBoolean("green3");
			green4 = savedInstanceState.getBoolean("green4");
			
			red1 = savedInstanceState.getBoolean("red1");
			red2 = savedInstanceState.getBoolean("red2");
			red3 = savedInstanceState.getBoolean("red3");
			red4 = savedInstanceState.getBoolean("red4");
		 
			// Red is applied after green, so red would win if a button carried both flags.
			if(green1 == true) {
				rbtn1.setBackgroundColor(Color.GREEN);
			}
			
			if(green2 == true) {
				rbtn2.setBackgroundColor(Color.GREEN);
			}
			if(green3 == true) {
				rbtn3.setBackgroundColor(Color.GREEN);	
			}
			if(green4 == true) {
				rbtn4.setBackgroundColor(Color.GREEN);
			}
			if(red1 == true) {
				rbtn1.setBackgroundColor(Color.RED);
			}
			
			if(red2 == true) {
				rbtn2.setBackgroundColor(Color.RED);
			}
			if(red3 == true) {
				rbtn3.setBackgroundColor(Color.RED);	
			}
			if(red4 == true) {
				rbtn4.setBackgroundColor(Color.RED);
			}
		  
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no tick or timeout runs against the views after destruction.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
