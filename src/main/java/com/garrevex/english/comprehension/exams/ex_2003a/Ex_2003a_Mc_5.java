/*
 * Presents the fifth multiple-choice question of the 2003a comprehension exam under a two-minute
 * countdown, scores the selected option and then opens Ex_2003a_Mc_6. onCreate loads the question
 * text from Ex_2003a_Start and starts the timer unless the activity is being recreated. Grading
 * happens in calculate, reached from the first press of the next button or from the timer
 * finishing. It writes the score to shared preferences, colours the options and disables them.
 * Remaining time, deadline, labels and per-option colour and enabled flags are saved and restored
 * across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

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

import java.util.Locale;

public class Ex_2003a_Mc_5 extends AppCompatActivity {

	String EX2003a_MC_Q5 , EX2003a_MC_AN51 , EX2003a_MC_AN52 , EX2003a_MC_AN53 , EX2003a_MC_AN54;
	TextView ques , marks;
	RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4;
	View header;
	private TextView ch_header;
	private static final long START_TIME_IN_MILLIS = 120000;
	private TextView mTextViewCountDown;
	private Button btnnext;
	private Button btnexe;
	public static Dialog diol;
	private boolean mTimerRunning;
	public static Dialog diolMC1;

	private CountDownTimer mCountDownTimer;
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	private long mEndTime;
	/**
	 * Flags set by grading for each option painted red or green, used to repaint after recreation.
	 * All begin false.
	 */
	private boolean red1 , red2 , red3 , red4 = false;
	private boolean green1 , green2 , green3 , green4 = false;
	/**
	 * Snapshot of which options were still enabled, taken when state is saved.
	 */
	private boolean edit1 , edit2 , edit3 , edit4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi);

		rbtn1= findViewById(R.id.rbtn1);
		rbtn2= findViewById(R.id.rbtn2);
		rbtn3= findViewById(R.id.rbtn3);
		rbtn4= findViewById(R.id.rbtn4);
		ques= findViewById(R.id.mc_ques1);
		marks = findViewById(R.id.marks);

		btnnext = findViewById(R.id.next);

		// block screenshots and screen recording
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE ,
				WindowManager.LayoutParams.FLAG_SECURE);


		// The header views are found only in non-landscape orientation and remain null otherwise.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
			ch_header = findViewById(R.id.ch_header);
			ch_header.setText(R.string.Compre_EX2003a);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.EX2003a);
		}

		btnexe = findViewById(R.id.exe);
		btnnext.setBackgroundResource(R.color.EX2003a);
		btnexe.setBackgroundResource(R.color.EX2003a);
		btnexe.setText(R.string.Passage);
		btnnext.setTextColor(Color.WHITE);
		btnexe.setTextColor(Color.WHITE);

		mTextViewCountDown = findViewById(R.id.txtcounter);
		marks = findViewById(R.id.marks);
		// The question and the four answers are read from static fields of Ex_2003a_Start at
		// creation time.
		EX2003a_MC_Q5 = Ex_2003a_Start.MC_Q5;
		EX2003a_MC_AN51 = Ex_2003a_Start.MC_AN51;
		EX2003a_MC_AN52 = Ex_2003a_Start.MC_AN52;
		EX2003a_MC_AN53 = Ex_2003a_Start.MC_AN53;
		EX2003a_MC_AN54 = Ex_2003a_Start.MC_AN54 ;
		ques.setText(EX2003a_MC_Q5);
		rbtn1.setText(EX2003a_MC_AN51);
		rbtn2.setText(EX2003a_MC_AN52);
		rbtn3.setText(EX2003a_MC_AN53);
		rbtn4.setText(EX2003a_MC_AN54);

		updateCountDownText();

		// A tap on the countdown cancels it but does not grade, leaving grading to the next
		// button.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});

		// A recreated activity skips this, because onRestoreInstanceState decides whether to
		// restart the timer.
		if (savedInstanceState == null) {
			startTimer();

		}

	}

	public void  calculate(){
		int marks1;
		SharedPreferences sf = getSharedPreferences("CompreExams" , MODE_PRIVATE);
		SharedPreferences.Editor edit = sf.edit();

		// The score key is cleared to 0 before checking, so an unanswered question scores 0 rather
		// than keeping an older value.
		edit.putInt("2003a_CMUCH_5" , 0);
		edit.apply();

		if (rbtn1.isChecked()){
			edit.putInt("2003a_CMUCH_5" , 0);
			rbtn1.setBackgroundColor(Color.RED);
			red1 = true;
			edit.apply();
		}
		if (rbtn2.isChecked()){
			rbtn2.setBackgroundColor(Color.RED);
			edit.putInt("2003a_CMUCH_5" , 0);
			red2 = true;
			edit.apply();
		}
		if (rbtn3.isChecked()){
			edit.putInt("2003a_CMUCH_5" , 2);
			rbtn3.setBackgroundColor(Color.GREEN);
			edit.apply();
			green3 = true;

		}
		if (rbtn4.isChecked()){
			rbtn4.setBackgroundColor(Color.RED);
			edit.putInt("2003a_CMUCH_5" , 0);
			edit.apply();
			red4 = true;
		}

		// Because apply changes the in-memory map immediately, this read returns what was just
		// written. Example: with the third option checked it yields 2 and the label shows "2
		// marks"; otherwise it yields 0.
		marks1 = sf.getInt("2003a_CMUCH_5" , 0);
		// The third option is always shown green after grading, whichever option was selected.
		rbtn3.setBackgroundColor(Color.GREEN);
		green3 = true;
		marks.setText(Integer.toString(marks1) + "  marks");
		// The options are locked so the answer cannot change after grading. Their enabled states
		// are what onSaveInstanceState records.
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);

	}

	public void next(View v){
		// A label of "Next" means grading is done and a press moves on; any other label means this
		// press grades.
		if ("Next".contentEquals(btnnext.getText())){

			startActivity(new Intent(Ex_2003a_Mc_5.this, Ex_2003a_Mc_6.class));
		} else {
			calculate();
			btnnext.setText("Next");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	public void toexams(View v){
		openDialog();
	}



	private void startTimer() {
		// A wall-clock end time lets onRestoreInstanceState compute how much time really remains.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}

			@Override
			public void onFinish() {
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				// On timeout the current selection is graded automatically, and the button label
				// switches so the next press moves on.
				calculate();
				btnnext.setText("Next");
			}
		}.start();

		mTimerRunning = true;
	}

	private void updateCountDownText() {
		// For 61000 ms the whole seconds are 61, giving minute 1 and second 1, formatted "01:01".
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(),
				"%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These saved keys must match the ones read in onRestoreInstanceState.
		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		outState.putString("mark" , marks.getText().toString());
		outState.putString("next" , btnnext.getText().toString());
		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();
		outState.putBoolean("edit1" , edit1);
		outState.putBoolean("edit2" , edit2);
		outState.putBoolean("edit3" , edit3);
		outState.putBoolean("edit4" , edit4);

		outState.putBoolean("green1" , green1);
		outState.putBoolean("green2" ,green2);
		outState.putBoolean("green3" , green3);
		outState.putBoolean("green4" , green4);

		outState.putBoolean("red1" , red1);
		outState.putBoolean("red2" ,red2);
		outState.putBoolean("red3" , red3);
		outState.putBoolean("red4" , red4);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("next"));

		updateCountDownText();

		// The timer resumes against the saved deadline. For example, a deadline 30000 ms away at
		// save, with 1500 ms spent recreating, restarts the countdown at 28500 ms.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

			startTimer();
		}

		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");

		// The layout inflates the options enabled, so only disabled states are reapplied.
		if (edit1==false){
			rbtn1.setEnabled(false);
		}
		if (edit2==false){
			rbtn2.setEnabled(false);
		}
		if (edit3==false){
			rbtn3.setEnabled(false);
		}
		if (edit4==false){
			rbtn4.setEnabled(false);
		}

		green1 = savedInstanceState.getBoolean("green1");
		green2  = savedInstanceState.getBoolean("green2");
		green3 = savedInstanceState.getBoolean("green3");
		green4 = savedInstanceState.getBoolean("green4");

		red1 = savedInstanceState.getBoolean("red1");
		red2   = savedInstanceState.getBoolean("red2");
		red3 = savedInstanceState.getBoolean("red3");
		red4 = savedInstanceState.getBoolean("red4");

		if (green1){
			rbtn1.setBackgroundColor(Color.GREEN);
		}
		if (green2){
			rbtn2.setBackgroundColor(Color.GREEN);
		}
		if (green3){
			rbtn3.setBackgroundColor(Color.GREEN);
		}
		if (green4){
			rbtn4.setBackgroundColor(Color.GREEN);
		}

		// Red is painted after green, so red takes effect on an option flagged both ways.
		if (red1){
			rbtn1.setBackgroundColor(Color.RED);
		}
		if (red2){
			rbtn2.setBackgroundColor(Color.RED);
		}
		if (red3){
			rbtn3.setBackgroundColor(Color.RED);
		}
		if (red4){
			rbtn4.setBackgroundColor(Color.RED);
		}
	}

	public void openDialog() {
		// A fresh dialog with the passage layout is created on every call, and the static
		// reference that cancel uses is overwritten.
		diol = new Dialog(this);
		diol.setContentView(R.layout.passage_2003a  );
		diol.show();
	}

	public void cancel(View v){
		diol.cancel();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled so its callbacks do not reach views after the activity is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

}
