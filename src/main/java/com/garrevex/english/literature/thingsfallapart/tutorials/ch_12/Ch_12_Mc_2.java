/*
 * Presents the second chapter 12 multiple-choice question under a two-minute countdown, with its
 * texts taken from static fields of Ch_12_Start. Grading happens in calculate(), triggered either
 * by the timer's onFinish() or by the first press of the next button. It writes the score to the
 * "ThingsCh" preferences, paints the options, fills the mark text and disables every option. After
 * grading, the next button carries the label literal and its next press opens Ch_12_Mc_3. The
 * label, mark, timer and option state survive recreation through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_2 extends AppCompatActivity {
	
	
	TextView ques, marks;
	public static Dialog diolMC1;
	RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
	String Ch_12_MC_Q2;
	String Ch_12_MC_AN21, Ch_12_MC_AN22, Ch_12_MC_AN23, Ch_12_MC_AN24;
	private Button btnnext, btnexe;
	private TextView ch_header;
	View header;
	/**
	 * Enabled state of each option, captured only while saving the instance state.
	 */
	private boolean edit1,edit2,edit3,edit4;
	/**
	 * Per-option color flags set during grading and saved so the backgrounds can be repainted
	 * after recreation; red means a wrong checked option, green the option worth points.
	 */
	private boolean red1,red2,red3,red4 = false;
	private boolean green1,green2,green3,green4 = false;
	private TextView mTextViewCountDown;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;

	/**
	 * Question time limit: 120000 ms, or two minutes.
	 */
	private static final long START_TIME_IN_MILLIS = 120000;

	/**
	 * Remaining time, refreshed on each tick and carried across recreation.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Absolute deadline from startTimer(), used on restore to account for time that passed while
	 * the activity was recreated.
	 */
	private long mEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi);
		
		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
		rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
		
		ques = (TextView) findViewById(R.id.mc_ques1);
		marks = (TextView) findViewById(R.id.marks);
		btnnext = findViewById(R.id.next);

		Window window = getWindow();
		//Blocks screenshots and screen recording of this screen
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		// Header views are found and colored only when not in landscape; in landscape both fields
		// stay null.
		int orientation = this.getResources().getConfiguration().orientation;

		if(orientation != Configuration.ORIENTATION_LANDSCAPE){

			ch_header = findViewById(R.id.ch_header);
			ch_header.setText(R.string.Chap_12);
			header =  findViewById(R.id.header);

			header.setBackgroundResource(R.color.ch12);
		}


		btnexe = (Button) findViewById(R.id.exe);
		mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
		marks = findViewById(R.id.marks);

		// These strings come from Ch_12_Start's static fields as they stand when this activity is
		// created.
		Ch_12_MC_Q2 = Ch_12_Start.ThChMC_Q2;
		Ch_12_MC_AN21 = Ch_12_Start.ThChMC_AN21;
		Ch_12_MC_AN22 = Ch_12_Start.ThChMC_AN22;
		Ch_12_MC_AN23 = Ch_12_Start.ThChMC_AN23;
		Ch_12_MC_AN24 = Ch_12_Start.ThChMC_AN24;
		
		ques.setText(Ch_12_MC_Q2);
		rbtn1.setText(Ch_12_MC_AN21);
		rbtn2.setText(Ch_12_MC_AN22);
		rbtn3.setText(Ch_12_MC_AN23);
		rbtn4.setText(Ch_12_MC_AN24);

		// Shows "02:00" right away instead of waiting a second for the first tick.
		updateCountDownText();

		// A tap on the countdown halts the timer but does not grade, so scoring then waits for
		// next().
		mTextViewCountDown.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});

		if(savedInstanceState == null) {
			// Start the timer only on first creation, not after a restore.
			startTimer();
		}
	}
	
	/**
	 * Option 4 is the one worth points. It stores 2 under "Ch_12_MC_AN2" when option 4 is checked
	 * and 0 for any other case, reads that value back into the mark text, and disables every
	 * option. Example: with option 1 checked, 0 is stored, option 1 goes red, option 4 goes green
	 * and the mark reads 0; with option 4 checked, the mark reads 2.
	 */
	public void calculate(){
		
		SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		// The initial 0 covers the case where nothing is checked, replacing any score kept from a
		// previous attempt.
		editor.putInt("Ch_12_MC_AN2", 0);
		editor.apply();
		
		if(rbtn1.isChecked()){
			
			editor.putInt("Ch_12_MC_AN2", 0);
			rbtn1.setBackgroundColor(0xffff0000);

			red1 = true;
			editor.apply();
		}
		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(0xffff0000);
			editor.putInt("Ch_12_MC_AN2", 0);
			red2=true;
			editor.apply();
		}
		if(rbtn3.isChecked()){
			editor.putInt("Ch_12_MC_AN2", 0);
			rbtn3.setBackgroundColor(0xffff0000);
			editor.apply();
			red3 = true;
		}
		if(rbtn4.isChecked()){
			rbtn4.setBackgroundColor(0xff00ff00);
			editor.putInt("Ch_12_MC_AN2", 2);
			editor.apply();
			green4 = true;
		}
		
		// Because apply() changes the in-memory preferences immediately, this read returns the
		// value just written.
		int x = preferences.getInt("Ch_12_MC_AN2", 0);
		// Option 4 is painted green unconditionally, revealing the correct answer even when
		// another was picked.
		rbtn4.setBackgroundColor(0xff00ff00);
		green4 = true;

		marks.setText(Integer.toString(x) + "  درجة");
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);


		
	}
	
	/**
	 * Acts on the button label. Without the label literal, it grades, sets the label and stops the
	 * countdown; with it, it starts Ch_12_Mc_3. The label is saved with the instance state, so the
	 * graded state outlives rotation.
	 */
	public void next(View view){

		if("التالي".contentEquals(btnnext.getText())) {
			Intent intent = new Intent(this, Ch_12_Mc_3.class);
			startActivity(intent);
		}
		else {
			calculate();
			btnnext.setText("التالي");
			// Stopping the timer here prevents onFinish() from grading again after a manual
			// submit.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
		}

	public void toexams(View view){
			Intent i = new Intent(this, ThingExe.class);
			startActivity(i);

		}

	/**
	 * Runs a countdown over mTimeLeftInMillis with one-second ticks and sets mEndTime to now plus
	 * that time. When it expires, it grades the question and sets the label exactly as next()
	 * would.
	 */
	private void startTimer() {

		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

			@Override
			public void onTick(long l) {
				mTimeLeftInMillis = l;
				updateCountDownText();
			}

			@Override
			public void onFinish() {
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");

				calculate();
				btnnext.setText("التالي");
			}
		}.start();
		mTimerRunning = true;
	}


	private void updateCountDownText(){
		// Example: 61000 ms is 61 s, so 1 minute and 1 second, formatted as "01:01".
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
		mTextViewCountDown.setText(timeLeftFormatted);

	}


	/**
	 * Saves the remaining and deadline times, the running flag, mark text, button label, and the
	 * enabled and color flags of all four options; the label is keyed by the label literal.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		outState.putString("mark", marks.getText().toString());
		outState.putString("التالي", btnnext.getText().toString());
		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();

		outState.putBoolean("edit1",edit1);
		outState.putBoolean("edit2",edit2);
		outState.putBoolean("edit3",edit3);
		outState.putBoolean("edit4",edit4);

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
		btnnext.setText(savedInstanceState.getString("التالي"));

		// Shows the saved remaining time first; a running timer then replaces it with a value
		// based on the deadline.
		updateCountDownText();

		// The remaining time is the saved deadline minus now: a deadline 30000 ms ahead at save
		// time with 2000 ms spent recreating leaves 28000 ms.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

			startTimer();
		}

		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");

		// These checks can only disable; an option saved as enabled is left as the new view
		// created it.
		if(!edit1) {
			rbtn1.setEnabled(false);
		}
		if(!edit2) {
			rbtn2.setEnabled(false);
		}
		if(!edit3) {
			rbtn3.setEnabled(false);
		}
		if(!edit4) {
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

		if(green1){
			rbtn1.setBackgroundColor(0xff00ff00);
		}
		if(green2){
			rbtn2.setBackgroundColor(0xff00ff00);
		}
		if(green3){
			rbtn3.setBackgroundColor(0xff00ff00);
		}
		if(green4){
			rbtn4.setBackgroundColor(0xff00ff00);
		}

		// Red runs after green, so red wins for a button that has both flags.
		if(red1){
			rbtn1.setBackgroundColor(0xffff0000);
		}
		if(red2){
			rbtn2.setBackgroundColor(0xffff0000);
		}
		if(red3){
			rbtn3.setBackgroundColor(0xffff0000);
		}
		if(red4){
			rbtn4.setBackgroundColor(0xffff0000);
		}

	}




	/**
	 * Stops the countdown so onFinish() and onTick() do not reach the views of a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
