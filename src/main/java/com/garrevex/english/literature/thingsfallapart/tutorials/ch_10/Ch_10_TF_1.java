/*
 * Runs a timed true/false quiz of three questions. onCreate loads the question texts from static
 * fields of Ch_10_Start and starts a five-minute countdown. The quiz is graded when the next
 * button is first pressed or when the countdown finishes. calculate() writes 0 or 2 points per
 * question into the "ThingsCh" preferences, reads them back to show the total, colours the chosen
 * buttons and locks all six. After grading, the button label changes, so the following press opens
 * Ch_10_TF_2 instead of grading again. onSaveInstanceState and onRestoreInstanceState carry the
 * timer, colours, lock state and label across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_10_TF_1 extends AppCompatActivity {
	private TextView ch_header;
	View header;
	private Button btnexe, btnnext;
	private TextView marks;
	TextView ques_1, ques_2, ques_3;
	String q1, q2, q3;
	public static Dialog diol3;

	private CountDownTimer mCountDownTimer;
	private TextView mTextViewCountDown;

	private long mTimeLeftInMillis;
	private long mEndTime;
	private boolean mTimerRunning;
	RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
	private boolean edit1, edit2, edit3, edit4, edit5, edit6;
	// Which answer buttons were marked right or wrong, kept across recreation
	private boolean red1, green1, red2, green2, red3, green3, red4, green4, red5, green5, red6 = false, green6;

	/**
	 * Five minutes per attempt; updateCountDownText shows 300000 ms as 300 s, which is "05:00".
	 */
	private static final long START_TIME_IN_MILLIS = 300000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.true_false);
		ques_1 = (TextView) findViewById(R.id.ques_1);
		ques_2 = (TextView) findViewById(R.id.ques_2);
		ques_3 = (TextView) findViewById(R.id.ques_3);

		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
		rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
		rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
		rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
		btnnext = (Button) findViewById(R.id.next);
		btnexe = (Button) findViewById(R.id.exe);
		// The header text and colour are set only when the screen is not in landscape; in
		// landscape these views are left untouched.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

			ch_header = (TextView) findViewById(R.id.ch_header);
			ch_header.setText(R.string.Chap_10);
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch10);
			ch_header.setTextColor(Color.WHITE);
		}
		mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
		marks = (TextView) findViewById(R.id.marks);

		// The question texts are read from static fields of Ch_10_Start, so that class must fill
		// them before this screen opens.
		q1 = Ch_10_Start.ThTF01;
		q2 = Ch_10_Start.ThTF02;
		q3 = Ch_10_Start.ThTF03;

		ques_1.setText(q1);
		ques_2.setText(q2);
		ques_3.setText(q3);

		mTimeLeftInMillis = START_TIME_IN_MILLIS;

		updateCountDownText();

		// Tapping the countdown stops the timer without grading, so the answers are then graded
		// only through the next button. Setting mTimerRunning to false also stops a later
		// recreation from restarting the timer.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});

		// Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
		// restarts it from the saved end time when it was running.
		if (savedInstanceState == null) {
			startTimer();
		}

	}

	/**
	 * Grades three questions, each answered by a pair of radio buttons (1–2, 3–4, 5–6). The
	 * correct choice scores 2 and the other choice, or none, scores 0; buttons 2, 4 and 5 are
	 * correct here.
	 */
	public void calculate() {
		SharedPreferences share = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// All three scores are reset first, so an unanswered question counts 0 instead of keeping
		// the score from an earlier attempt.
		editor.putInt("Ch10_TF_1", 0);
		editor.putInt("Ch10_TF_2", 0);
		editor.putInt("Ch10_TF_3", 0);

		// apply() updates the in-memory preferences at once, so the getInt reads below see every
		// value written in this method.
		editor.apply();
		// A wrong choice is painted red and flagged, so onRestoreInstanceState can repaint it
		// after recreation.
		if (rbtn1.isChecked() == true) {
			editor.putInt("Ch10_TF_1", 0);
			rbtn1.setBackgroundColor(Color.RED);
			red1 = true;
			editor.apply();
		}
		if (rbtn2.isChecked() == true) {
			rbtn2.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch10_TF_1", 2);
			green2 = true;
			editor.apply();
		}

		if (rbtn3.isChecked() == true) {
			editor.putInt("Ch10_TF_2", 0);
			rbtn3.setBackgroundColor(Color.RED);
			editor.apply();
			red3 = true;
		}

		if (rbtn4.isChecked() == true) {
			rbtn4.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch10_TF_2", 2);
			editor.apply();
			green4 = true;
		}
		if (rbtn5.isChecked() == true) {
			rbtn5.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch10_TF_3", 2);
			editor.apply();
			green5 = true;
		}

		if (rbtn6.isChecked() == true) {
			rbtn6.setBackgroundColor(Color.RED);
			editor.putInt("Ch10_TF_3", 0);
			editor.apply();
			red6 = true;
		}

		// The total ranges from 0 to 6. For example, choosing buttons 2, 3 and 5 gives 2 + 0 + 2 =
		// 4, shown as "4  درجة".
		int Ch10_TF_1 = share.getInt("Ch10_TF_1", 0);
		int Ch10_TF_2 = share.getInt("Ch10_TF_2", 0);
		int Ch10_TF_3 = share.getInt("Ch10_TF_3", 0);
		int total = Ch10_TF_1 + Ch10_TF_2 + Ch10_TF_3;


		// This toast appears whenever the first question was answered, whether right or wrong.
		if (rbtn1.isChecked() == true || rbtn2.isChecked() == true) {
			Toast.makeText(this, "Chielo did", Toast.LENGTH_LONG).show();
		}
		marks.setText(Integer.toString(total) + "  درجة");

		// All six buttons are locked so the answers can't change after grading;
		// onSaveInstanceState reads this lock back through isEnabled.
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);
		rbtn5.setEnabled(false);
		rbtn6.setEnabled(false);


	}

	/**
	 * The button label holds the state. The first press grades the quiz, relabels the button and
	 * stops the timer, and the next press opens Ch_10_TF_2.
	 */
	public void next(View view) {
		// The label is the only record that grading happened, which is why it is saved and
		// restored across recreation.
		if ("التالي".equals(btnnext.getText().toString())) {
			Intent i = new Intent(Ch_10_TF_1.this, Ch_10_TF_2.class);
			startActivity(i);
		} else {
			calculate();
			btnnext.setText("التالي");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	/**
	 * Opens ThingExe and passes no extras.
	 */
	public void toexams(View view) {
		Intent i = new Intent(Ch_10_TF_1.this, ThingExe.class);
		startActivity(i);
	}

	/**
	 * Counts down from the current mTimeLeftInMillis, ticking once a second. mEndTime stores the
	 * wall-clock finish so that a restore can work out what is left.
	 */
	private void startTimer() {
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}

			// On expiry the quiz is graded as if next had been pressed, and the button is
			// relabelled so its next press moves on.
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

	private void updateCountDownText() {

		// Whole seconds are split into minutes and seconds: 125000 ms is 125 s, which is 2 min 5 s
		// and shows as "02:05". Leftover milliseconds are dropped.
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
		outState.putString("mark", marks.getText().toString());
		outState.putString("التالي", btnnext.getText().toString());
		// Lock state is read from the views at save time, because calculate disables them directly
		// without setting these fields.
		edit1 = rbtn1.isEnabled();
		edit2 = rbtn2.isEnabled();
		edit3 = rbtn3.isEnabled();
		edit4 = rbtn4.isEnabled();
		edit5 = rbtn5.isEnabled();
		edit6 = rbtn6.isEnabled();


		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2", edit2);
		outState.putBoolean("edit3", edit3);
		outState.putBoolean("edit4", edit4);
		outState.putBoolean("edit5", edit5);
		outState.putBoolean("edit6", edit6);


		outState.putBoolean("green1", green1);
		outState.putBoolean("green2", green2);
		outState.putBoolean("green3", green3);
		outState.putBoolean("green4", green4);
		outState.putBoolean("green5", green5);
		outState.putBoolean("green6", green6);


		outState.putBoolean("red1", red1);
		outState.putBoolean("red2", red2);
		outState.putBoolean("red3", red3);
		outState.putBoolean("red4", red4);
		outState.putBoolean("red5", red5);
		outState.putBoolean("red6", red6);
	}

	/**
	 * When the screen is recreated, this runs after onCreate, so every view lookup is already
	 * done.
	 */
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
			// Time spent during recreation is counted. For example, if the end was 90000 ms away
			// at save time and the restore comes 2000 ms later, 88000 ms remain.
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		// This only disables buttons that were locked; the others keep their state from onCreate.
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		edit5 = savedInstanceState.getBoolean("edit5");
		edit6 = savedInstanceState.getBoolean("edit6");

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
		if (!edit5) { rbtn5.setEnabled(false); }
		if (!edit6) {
			rbtn6.setEnabled(false);
		}

		green1 = savedInstanceState.getBoolean("green1");
		green2 = savedInstanceState.getBoolean("green2");
		green3 = savedInstanceState.getBoolean("green3");
		green4 = savedInstanceState.getBoolean("green4");
		green5 = savedInstanceState.getBoolean("green5");
		green6 = savedInstanceState.getBoolean("green6");

		red1 = savedInstanceState.getBoolean("red1");
		red2 = savedInstanceState.getBoolean("red2");
		red3 = savedInstanceState.getBoolean("red3");
		red4 = savedInstanceState.getBoolean("red4");
		red5 = savedInstanceState.getBoolean("red5");
		red6 = savedInstanceState.getBoolean("red6");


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

		if (green5) {
			rbtn5.setBackgroundColor(Color.GREEN);
		}

		if (green6) {
			rbtn6.setBackgroundColor(Color.GREEN);
		}


		// Red is applied after green, so a button whose flags are both set shows red.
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

		if (red5) {
			rbtn5.setBackgroundColor(Color.RED);
		}

		if (red6) {
			rbtn6.setBackgroundColor(Color.RED);
		}


	}

	/**
	 * Cancelling the countdown stops its onFinish from grading or updating the views of a
	 * destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
