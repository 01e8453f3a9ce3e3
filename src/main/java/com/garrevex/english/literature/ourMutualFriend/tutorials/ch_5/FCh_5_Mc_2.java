/*
 * Shows the second timed multiple-choice question from the FCh_5_Start static strings, using the
 * same layout and two-minute countdown as the first. Grading through calculate() writes a 1 or 0
 * under "Ch_5_MC_AN2" in the "OMF_exe" preferences, shows the mark, colours the options and locks
 * them. Here the correct option is the third radio button. The next button's caption switches
 * next() from grading to opening FCh_5_Mc_3. Countdown, caption, mark, lock and colour state are
 * bundled in onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class FCh_5_Mc_2 extends AppCompatActivity {
	/**
	 * Two minutes, shown as 02:00.
	 */
	private static final long START_TIME_IN_MILLIS = 120000;
	public static Dialog diolMC1;
	String Ch_5_MC_Q2, Ch_5_MC_AN21, Ch_5_MC_AN22, Ch_5_MC_AN23, Ch_5_MC_AN24;
	RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
	TextView marks, ques;
	private TextView ch_header;
	/**
	 * Enabled states are captured in onSaveInstanceState and used on restore to re-lock graded
	 * options.
	 */
	private boolean edit1, edit2, edit3, edit4;
	/**
	 * Green and red flags per option record the background colour set by calculate(), so it can be
	 * repainted after recreation.
	 */
	private boolean green1, green2, green3;
	private Button btnexe, btnnext;
	private TextView mTextViewCountDown;
	private boolean red1, red2, red3;
	View header;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;
	/**
	 * Updated on every tick, so the value saved on rotation is the time actually left.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Absolute deadline; on restore the remaining time is this minus the current time.
	 */
	private long mEndTime;
	private boolean red4 = false, green4 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi);
		rbtn1 = findViewById(R.id.rbtn1);
		rbtn2 = findViewById(R.id.rbtn2);
		rbtn3 = findViewById(R.id.rbtn3);
		rbtn4 = findViewById(R.id.rbtn4);
		ques = findViewById(R.id.mc_ques1);
		marks = findViewById(R.id.marks);
		btnnext = findViewById(R.id.next);
		// Marks the window secure, blocking screenshots of the question.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		// Header text and colour are set only when not in landscape; in landscape those fields
		// stay null.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			ch_header = findViewById(R.id.ch_header);
			ch_header.setText(R.string.FChap_5);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch5);
		}
		btnexe = findViewById(R.id.exe);
		mTextViewCountDown = findViewById(R.id.txtcounter);
		marks = findViewById(R.id.marks);
		Ch_5_MC_Q2 = FCh_5_Start.ThChMC_Q2;
		Ch_5_MC_AN21 = FCh_5_Start.ThChMC_AN21;
		Ch_5_MC_AN22 = FCh_5_Start.ThChMC_AN22;
		Ch_5_MC_AN23 = FCh_5_Start.ThChMC_AN23;
		Ch_5_MC_AN24 = FCh_5_Start.ThChMC_AN24;
		ques.setText(Ch_5_MC_Q2);
		rbtn1.setText(Ch_5_MC_AN21);
		rbtn2.setText(Ch_5_MC_AN22);
		rbtn3.setText(Ch_5_MC_AN23);
		rbtn4.setText(Ch_5_MC_AN24);
		// Shows the full time immediately, before the timer's first tick.
		updateCountDownText();

		// Tapping the clock stops the countdown with no grading; the cleared running flag keeps a
		// restore from restarting it.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});
		// On recreation the timer is restarted by onRestoreInstanceState instead, so it is started
		// only when there is no saved state.
		if (savedInstanceState == null) {
			startTimer();
		}
	}

	/**
	 * Starts from 0 so an unanswered question scores 0. Only a checked option 3 writes 1 and turns
	 * green; options 1, 2 and 4 write 0 and turn red.
	 */
	public void calculate() {
		SharedPreferences prefs = this.getSharedPreferences("OMF_exe", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Ch_5_MC_AN2", 0);
		editor.apply();
		if (rbtn1.isChecked()) {
			editor.putInt("Ch_5_MC_AN2", 0);
			rbtn1.setBackgroundColor(Color.RED);
			red1 = true;
			editor.apply();
		}
		if (rbtn2.isChecked()) {
			rbtn2.setBackgroundColor(Color.RED);
			editor.putInt("Ch_5_MC_AN2", 0);
			red2 = true;
			editor.apply();
		}
		if (rbtn3.isChecked()) {
			editor.putInt("Ch_5_MC_AN2", 1);
			rbtn3.setBackgroundColor(Color.GREEN);
			editor.apply();
			green3 = true;
		}
		if (rbtn4.isChecked()) {
			rbtn4.setBackgroundColor(Color.RED);
			editor.putInt("Ch_5_MC_AN2", 0);
			editor.apply();
			red4 = true;
		}
		// The read follows apply(), which has already updated the in-memory map, so picking option
		// 3 shows 1 and any other choice shows 0.
		int score3 = prefs.getInt("Ch_5_MC_AN2", 0);
		// Option 3 is always painted green after grading, revealing the right answer even when
		// another was picked.
		rbtn3.setBackgroundColor(Color.GREEN);
		green3 = true;
		String message3 = Integer.toString(score3) + "  درجة";
		marks.setText(message3);
		// Locking all four stops re-answering; the locks survive recreation through edit1..edit4.
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);
	}

	/**
	 * A caption equal to the literal means grading is done, so the press opens FCh_5_Mc_3.
	 * Otherwise it grades, sets the caption and stops the countdown.
	 */
	public void next(View v) {
		if ("التالي".contentEquals(btnnext.getText())) {
			Intent i1 = new Intent(this, FCh_5_Mc_3.class);
			startActivity(i1);
		} else {
			calculate();
			btnnext.setText("التالي");
			// Without this cancel, the timer's onFinish would grade again later.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	public void toexams(View v) {
		// Leaves for OMF_exe; this activity stays on the back stack.
		Intent intent = new Intent(com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5.FCh_5_Mc_2.this, OMF_exe.class);
		startActivity(intent);
	}

	private void startTimer() {
		// Callers set mTimeLeftInMillis before this, since both the deadline and the timer length
		// are taken from it.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}

			@Override
			public void onFinish() {
				// Expiry grades and flips the caption, so the learner's next press moves on.
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("التالي");
			}
		}.start();

		mTimerRunning = true;
	}

	private void updateCountDownText() {
		// 125000 ms becomes 125 s, which is 2 minutes and 5 seconds, shown as 02:05; leftover
		// milliseconds are dropped.
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		outstate.putLong("millisLeft", mTimeLeftInMillis);
		outstate.putBoolean("timerRunning", mTimerRunning);
		outstate.putLong("endTime", mEndTime);
		outstate.putString("mark", marks.getText().toString());
		// The caption is saved under a key equal to the caption literal, and read back with the
		// same key.
		outstate.putString("التالي", btnnext.getText().toString());
		// The current enabled state of each button is read here, so whatever calculate() locked is
		// what gets saved.
		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();

		outstate.putBoolean("edit1", edit1);
		outstate.putBoolean("edit2", edit2);
		outstate.putBoolean("edit3", edit3);
		outstate.putBoolean("edit4", edit4);
		outstate.putBoolean("green1", green1);
		outstate.putBoolean("green2", green2);
		outstate.putBoolean("green3", green3);
		outstate.putBoolean("green4", green4);
		outstate.putBoolean("red1", red1);
		outstate.putBoolean("red2", red2);
		outstate.putBoolean("red3", red3);
		outstate.putBoolean("red4", red4);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("التالي"));
		updateCountDownText();
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			// Elapsed real time is taken off; for example, a deadline 30 s away resumes the timer
			// at 30000 ms.
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		// Only false flags act, re-disabling buttons; true leaves them as created.
		if (!edit1) {
			rbtn1.setEnabled(false);
		}
		if (!edit2) {
			rbtn2.setEnabled(false);
		}
		if (!edit3) {
			rbtn3.setEnabled(false);
		}
		if (!edit4) {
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

		// Because the red checks run after the green ones, red overrides green for a button that
		// has both flags.
		if (green1) {
			rbtn1.setBackgroundColor(Color.GREEN);
		}
		if (green2) {
			rbtn2.setBackgroundColor(Color.GREEN);
		}
		if (green3) {
			rbtn3.setBackgroundColor(Color.GREEN);
		}
		if (green4) {
			rbtn4.setBackgroundColor(Color.GREEN);
		}
		if (red1) {
			rbtn1.setBackgroundColor(Color.RED);
		}
		if (red2) {
			rbtn2.setBackgroundColor(Color.RED);
		}
		if (red3) {
			rbtn3.setBackgroundColor(Color.RED);
		}
		if (red4) {
			rbtn4.setBackgroundColor(Color.RED);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so no tick or onFinish runs against destroyed views.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
