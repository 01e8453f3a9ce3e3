/*
 * Shows one timed multiple-choice question whose text and four answers are read from static fields
 * of Ex_2019_Start. It scores the choice into the "KTreExams" preferences under "2019_MUCH_3",
 * then leads on to Ex_2019_Mc_4. A two-minute CountDownTimer starts on first creation, and scoring
 * happens either on the first press of the next button or when the timer finishes; both paths run
 * calculate and then relabel the button "Next". The button label doubles as the state: while it
 * reads anything other than "Next" a press scores, and once it reads "Next" a press moves on.
 * Timer, label, mark text and answer colours are carried across recreation in the saved-instance
 * Bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2019_Mc_3 extends AppCompatActivity {

	TextView ques, marks;

	RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


	String EX2019_MC_AN31, EX2019_MC_AN32, EX2019_MC_AN33,
			EX2019_MC_AN34;
	String EX2019_MC_Q3;
	private TextView ch_header;
	View header;

	private Button btnexe, btnnext;


	public static Dialog diolMC1;

	/**
	 * Mirror each answer's enabled state only while saving; on restore they decide which answers
	 * are disabled again.
	 */
	private boolean edit1, edit2, edit3, edit4;
	/**
	 * Set by calculate for a checked wrong answer, so its red background can be repainted after
	 * recreation.
	 */
	private boolean red1, red2, red3, red4;
	/**
	 * Set by calculate for the correct answer, which is painted green whenever the question is
	 * scored.
	 */
	private boolean green1, green2, green3, green4;


	private TextView mTextViewCountDown;

	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;
	/**
	 * Wall-clock time in milliseconds at which the running countdown reaches zero, saved so a
	 * restored activity can work out how much time is really left.
	 */
	private long mEndTime;

	private static final long START_TIME_IN_MILLIS = 120000;//2 minutes
	/**
	 * Lowered on each tick; both the display and the saved state read it.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

	@SuppressLint("SetTextI18n")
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

		Window window = getWindow();

		// FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
		window.setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);


		// the header only exists in the portrait layout
		if (getResources().getConfiguration().orientation != 2) {
			ch_header = findViewById(R.id.ch_header);
			ch_header.setText(R.string.KTre_EX2019);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.EX2019);

		}

		btnexe = findViewById(R.id.exe);

		btnnext.setBackgroundResource(R.color.EX2019);

		btnexe.setBackgroundResource(R.color.EX2019);
		btnexe.setText(R.string.exams);

		{
			mTextViewCountDown = findViewById(R.id.txtcounter);

		}

		marks = (TextView) findViewById(R.id.marks);

		// The question and answers are read from static fields of Ex_2019_Start, not from the
		// Intent.
		EX2019_MC_Q3 = Ex_2019_Start.ThChMC_Q3;

		EX2019_MC_AN31 = Ex_2019_Start.ThChMC_AN31;
		EX2019_MC_AN32 = Ex_2019_Start.ThChMC_AN32;
		EX2019_MC_AN33 = Ex_2019_Start.ThChMC_AN33;
		EX2019_MC_AN34 = Ex_2019_Start.ThChMC_AN34;

		ques.setText(EX2019_MC_Q3);

		rbtn1.setText(EX2019_MC_AN31);
		rbtn2.setText(EX2019_MC_AN32);
		rbtn3.setText(EX2019_MC_AN33);
		rbtn4.setText(EX2019_MC_AN34);

		// Shows 02:00 before the first tick, since mTimeLeftInMillis still holds 120000 here.
		updateCountDownText();

		// Tapping the countdown stops the timer without scoring, so afterwards only the next
		// button can trigger calculate.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});
		// On recreation the timer is resumed from onRestoreInstanceState instead, using the saved
		// end time.
		if (savedInstanceState == null) {
			startTimer();
		}

	}

	/**
	 * Scores the current choice. The key is reset to 0, then a checked first answer writes 1 and
	 * is painted green, while any other checked answer writes 0 and is painted red. apply updates
	 * the in-memory preferences at once, so the getInt below already sees the value: rbtn1 checked
	 * gives "1  marks", rbtn3 checked gives "0  marks". With nothing checked, the reset 0 stands.
	 * All four answers are then disabled so the choice cannot change after scoring.
	 */
	public void calculate() {
		SharedPreferences prefs = getSharedPreferences("KTreExams", MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		{
			// Reset first, so an unanswered question is stored as 0 rather than keeping an earlier
			// result.
			edit.putInt("2019_MUCH_3", 0);
			edit.apply();
		}
		if(rbtn1.isChecked()){
			{
				edit.putInt("2019_MUCH_3", 1);
			}

			rbtn1.setBackgroundColor(Color.GREEN);
			green1 = true;
			edit.apply();

		}
		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(Color.RED);
			{
				edit.putInt("2019_MUCH_3", 0);
			}
			red2 = true;
			edit.apply();

		}
		if(rbtn3.isChecked()){
			{
				edit.putInt("2019_MUCH_3", 0);
			}
			rbtn3.setBackgroundColor(Color.RED);
			edit.apply();
			red3 = true;
		}
		if(rbtn4.isChecked()){
			rbtn4.setBackgroundColor(Color.RED);
			{
				edit.putInt("2019_MUCH_3", 0);
			}
			edit.apply();
			red4 = true;
		}

		int marksvalue = prefs.getInt("2019_MUCH_3", 0);
		// always highlight the correct answer
		rbtn1.setBackgroundColor(Color.GREEN);
		green1 = true;
		marks.setText(Integer.toString(marksvalue) + "  marks");
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);

	}

	/**
	 * The first press scores, relabels the button and cancels the timer, so onFinish cannot score
	 * a second time. A later press, with the label reading "Next", opens Ex_2019_Mc_4.
	 */
	public void next(View v) {
		if ("Next".contentEquals(btnnext.getText()))
			startActivity(new Intent(Ex_2019_Mc_3.this, Ex_2019_Mc_4.class));
		else {
			calculate();
			btnnext.setText("Next");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	public void toexams(View v) {
		startActivity(new Intent(Ex_2019_Mc_3.this, KTreExams.class));

	}

	private void startTimer() {
		// The end time is the current time plus whatever is left, so the same method serves a
		// fresh start at 120000 ms and a resumed one.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		// Ticks every 1000 ms, and onFinish scores the question just as the first next press does.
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
				calculate();
				btnnext.setText("Next");
			}
		}.start();

		mTimerRunning = true;

	}

	private void updateCountDownText() {
		// Whole seconds split into minutes and seconds: 95400 ms is 95 s, giving 1 and 35 and
		// "01:35".
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormated);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		// The mark text and the next label are saved as strings, so the scored or unscored state
		// survives recreation.
		outState.putString("mark", marks.getText().toString());
		outState.putString("next", btnnext.getText().toString());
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

		// Shown through updateCountDownText even when the timer had been stopped, so the display
		// keeps the frozen time.
		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("next"));
		updateCountDownText();

		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			// Remaining time is recomputed from the saved end time, so time spent recreating still
			// counts: an end 60000 ms away at saving, restored 2000 ms later, leaves 58000.
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		// Answers are only ever disabled here; a saved enabled state leaves the button as the
		// layout created it.
		if(!edit1){
			rbtn1.setEnabled(false);
		}
		if(!edit2){
			rbtn2.setEnabled(false);
		}
		if(!edit3){
			rbtn3.setEnabled(false);
		}
		if(!edit4){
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
			rbtn1.setBackgroundColor(Color.GREEN);
		}
		if(green2){
			rbtn2.setBackgroundColor(Color.GREEN);
		}
		if(green3){
			rbtn3.setBackgroundColor(Color.GREEN);
		}
		if(green4){
			rbtn4.setBackgroundColor(Color.GREEN);
		}
		if(red1){
			rbtn1.setBackgroundColor(Color.RED);
		}
		if(red2){
			rbtn2.setBackgroundColor(Color.RED);
		}
		if(red3){
			rbtn3.setBackgroundColor(Color.RED);
		}
		if(red4){
			rbtn4.setBackgroundColor(Color.RED);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancel the timer so it stops ticking and cannot call calculate after the activity is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
