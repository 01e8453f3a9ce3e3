/*
 * Shows one timed multiple-choice question for chapter 12, with the question and four answer texts
 * taken from static fields of Ch_12_Start. A two-minute CountDownTimer starts on first creation.
 * When it ends, or when the user presses the next button, calculate() scores the checked option
 * into the "ThingsCh" preferences, colors the options, shows the mark and locks the answers. The
 * next button's label also acts as state: once it holds the label literal, the same button opens
 * Ch_12_Drag_1. Timer, label, mark, enabled state and color flags are saved in onSaveInstanceState
 * and reapplied in onRestoreInstanceState, which runs after onCreate.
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

public class Ch_12_Mc_17 extends AppCompatActivity {


	TextView ques, marks;
	public static Dialog diolMC1;
	RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
	String Ch_12_MC_Q17;
	String Ch_12_MC_AN171, Ch_12_MC_AN172, Ch_12_MC_AN173, Ch_12_MC_AN174;
	private Button btnnext, btnexe;
	private TextView ch_header;
	View header;
	/**
	 * Snapshot of each option's enabled state, filled only in onSaveInstanceState just before it
	 * is written to the bundle.
	 */
	private boolean edit1,edit2,edit3,edit4;
	/**
	 * Color flags for each option, set in calculate() and saved so onRestoreInstanceState can
	 * repaint backgrounds that recreation would otherwise lose; red marks a wrong checked option,
	 * green the scored one.
	 */
	private boolean red1,red2,red3,red4 = false;
	private boolean green1,green2,green3,green4 = false;
	private TextView mTextViewCountDown;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;

	/**
	 * Two minutes per question: 120000 ms is 120 s.
	 */
	private static final long START_TIME_IN_MILLIS = 120000;

	/**
	 * Remaining time, overwritten on every tick and saved across recreation.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Wall-clock deadline set in startTimer(); after a restore it lets the time spent during
	 * recreation be subtracted.
	 */
	private long mEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi);

		rbtn1 = findViewById(R.id.rbtn1);
		rbtn2 = findViewById(R.id.rbtn2);
		rbtn3 = findViewById(R.id.rbtn3);
		rbtn4 = findViewById(R.id.rbtn4);

		ques = findViewById(R.id.mc_ques1);
		marks = findViewById(R.id.marks);
		btnnext = findViewById(R.id.next);

		Window window = getWindow();
		//Blocks screenshots and screen recording of this screen
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		// The header is styled only outside landscape, so in landscape ch_header and header stay
		// null.
		int orientation = this.getResources().getConfiguration().orientation;

		if(orientation != Configuration.ORIENTATION_LANDSCAPE){

			ch_header = findViewById(R.id.ch_header);
			ch_header.setText(R.string.Chap_12);
			header =  findViewById(R.id.header);

			header.setBackgroundResource(R.color.ch12);
		}

		btnexe = findViewById(R.id.exe);
		mTextViewCountDown = findViewById(R.id.txtcounter);

		marks = findViewById(R.id.marks);

		// The texts are whatever Ch_12_Start's static fields hold at the moment this activity is
		// created.
		Ch_12_MC_Q17 = Ch_12_Start.ThChMC_Q17;
		Ch_12_MC_AN171 = Ch_12_Start.ThChMC_AN171;
		Ch_12_MC_AN172 = Ch_12_Start.ThChMC_AN172;
		Ch_12_MC_AN173 = Ch_12_Start.ThChMC_AN173;
		Ch_12_MC_AN174 = Ch_12_Start.ThChMC_AN174;

		ques.setText(Ch_12_MC_Q17);
		rbtn1.setText(Ch_12_MC_AN171);
		rbtn2.setText(Ch_12_MC_AN172);
		rbtn3.setText(Ch_12_MC_AN173);
		rbtn4.setText(Ch_12_MC_AN174);

		// Shows the starting "02:00" before the first tick arrives.
		updateCountDownText();

		// Tapping the countdown stops the timer without grading, so the question is then scored
		// only through next().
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
	 * Treats option 2 as correct. It stores 2 under "Ch_12_MC_AN17" for that choice and 0
	 * otherwise, reads the stored value back for the mark text, and disables all four options.
	 * Example: with option 3 checked, 0 is stored, option 3 turns red, option 2 still turns green
	 * and the mark shows 0.
	 */
	public void calculate(){

		SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		// Writing 0 first means that if no option is checked, the stored score is 0 rather than a
		// value left over from an earlier attempt.
		editor.putInt("Ch_12_MC_AN17", 0);
		editor.apply();

		if(rbtn1.isChecked()){

			editor.putInt("Ch_12_MC_AN17", 0);
			rbtn1.setBackgroundColor(0xffff0000);

			red1 = true;
			editor.apply();
		}
		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(0xff00ff00);
			editor.putInt("Ch_12_MC_AN17", 2);
			green2=true;
			editor.apply();
		}
		if(rbtn3.isChecked()){
			editor.putInt("Ch_12_MC_AN17", 0);
			rbtn3.setBackgroundColor(0xffff0000);
			editor.apply();
			red3 = true;
		}
		if(rbtn4.isChecked()){
			rbtn4.setBackgroundColor(0xffff0000);
			editor.putInt("Ch_12_MC_AN17", 0);
			editor.apply();
			red4 = true;
		}

		// apply() updates the in-memory preferences at once, so this read sees the value just put
		// even before it reaches disk.
		int x = preferences.getInt("Ch_12_MC_AN17", 0);
		// Option 2 is always painted green, so the correct answer is revealed whatever was chosen.
		rbtn2.setBackgroundColor(0xff00ff00);
		green2=true;

		marks.setText(Integer.toString(x) + "  درجة");
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);



	}

	/**
	 * The button label decides the action. Before grading, the button scores the question,
	 * switches the label and stops the timer; after grading, it opens Ch_12_Drag_1. Because the
	 * label is saved across recreation, a graded question stays graded after rotation.
	 */
	public void next(View view){

		if("التالي".contentEquals(btnnext.getText())) {
			Intent intent = new Intent(this, Ch_12_Drag_1.class);
			startActivity(intent);
		}
		else {
			calculate();
			btnnext.setText("التالي");
			// Cancelling here keeps onFinish() from grading a second time after the user has
			// already submitted.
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
	 * Counts down mTimeLeftInMillis with one-second ticks and records the deadline in mEndTime. On
	 * finish it grades the question and switches the button label, just as a manual submit does.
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
		// Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as "01:35".
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);

	}


	/**
	 * Stores the timer state, mark text, button label, and each option's enabled and color flags;
	 * the label's key is the label literal itself.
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

		// Displays the saved remaining time before the running case recalculates it.
		updateCountDownText();

		// A running timer is rebuilt from the wall-clock deadline: if endTime was 60000 ms ahead
		// when saved and recreation took 5000 ms, 55000 ms remain.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

			startTimer();
		}

		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");

		// The saved flags only ever disable options; an option saved as enabled keeps whatever
		// state the new view already has.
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

		// Red is applied after green, so a button carrying both flags ends up red.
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
	 * Cancels the countdown so it stops calling calculate() and updating views once the activity
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
