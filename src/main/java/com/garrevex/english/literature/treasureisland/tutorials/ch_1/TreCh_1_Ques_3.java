/*
 * Runs one timed, typed-answer question. onCreate shows the q7 text from TreCh_1_Start and starts
 * a six-minute CountDownTimer. Grading happens once, on the first next() press or when the timer
 * finishes: calculate() colours the field, writes the mark under "Ch_1_Q7" in the "TreasCh"
 * preferences that TreCh_1_Report sums, and locks all input. After that, btnnext's new label makes
 * next() open TreCh_1_Mc_1 and lets verify() reveal the model answer. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, colour flags, enabled states, mark and label across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_1_Ques_3 extends AppCompatActivity {
	TextView ques_1, ques_2, ques_3;
	TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
	private EditText etxt1, etxt2, etxt3;
	
	String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
	String answer1_1, answer1_2;
	String answer2_1, answer2_2, answer2_3;
	String answer3_1, answer3_2, answer3_3, answer3_4;
	private Button btnexe, btnnext, btnverify;
	public static Dialog diol;
	
	private TextView ch_header;
	View header, tail;
	private TextView mTextViewCountDown, marks;
	private CountDownTimer mCountDownTimer;
	
	private boolean mTimerRunning;
	/**
	 * Snapshots of each field's enabled state, taken when state is saved, so that graded fields
	 * stay locked after recreation.
	 */
	private boolean edit1, edit2, edit3;
	
	/**
	 * Per-field colour flags: green is set by a correct grade, red by a wrong one, and yellow once
	 * verify() reveals the answer. onRestoreInstanceState rebuilds backgrounds from them, and all
	 * of them start false.
	 */
	private boolean yellow1, yellow2, yellow3 = false;
	private boolean green1, green2, green3;
	private boolean red1, red2, red3;
	
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	
	/**
	 * Wall-clock end of the countdown, kept so a recreated screen can compute the real remainder.
	 */
	private long mEndTime;
	
	/**
	 * 300000 + 60000 = 360000 ms, so the clock starts at 06:00.
	 */
	private static final long START_TIME_IN_MILLIS = 300000 + 60000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ques);
		
		ques_1 = (TextView) findViewById(R.id.ques_1);
		ques_2 = (TextView) findViewById(R.id.ques_2);
		ques_3 = (TextView) findViewById(R.id.ques_3);
		ques_1_1 = (TextView) findViewById(R.id.q1_1);
		ques_2_1 = (TextView) findViewById(R.id.q2_1);
		ques_3_1 = (TextView) findViewById(R.id.q3_1);
		ques_3_2 = (TextView) findViewById(R.id.q3_2);
		ques_2_2 = (TextView) findViewById(R.id.q2_2);
		ques_1_2 = (TextView) findViewById(R.id.q1_2);
		
		etxt1 = (EditText) findViewById(R.id.etxt1);
		etxt2 = (EditText) findViewById(R.id.etxt2);
		etxt3 = (EditText) findViewById(R.id.etxt3);
		
		btnnext = (Button) findViewById(R.id.next);
		btnexe = (Button) findViewById(R.id.exe);
		btnverify = (Button) findViewById(R.id.verify);
		
		// Only the first field is used; the second and third are disabled here, hidden below, and
		// nothing in this class re-enables them.
		etxt2.setEnabled(false);
		etxt3.setEnabled(false);
		
		// Caps typed answers at 30 characters; the 28-character model answer fits.
		etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		
		// FLAG_SECURE blocks screenshots and screen recording of this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		
		// In landscape the title and header colour are skipped, and ch_header and header stay
		// null.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			ch_header = (TextView) findViewById(R.id.ch_header);
			ch_header.setText(R.string.Tre_Ch_1);
			
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch1);
		}
		
		etxt2.setVisibility(View.INVISIBLE);
		etxt3.setVisibility(View.INVISIBLE);
		
		UIUtil.showKeyboard(TreCh_1_Ques_3.this, etxt1);
		etxt1.requestFocus();
		
		tail = findViewById(R.id.tail);
		mTextViewCountDown = findViewById(R.id.txtcounter);
		marks = (TextView) findViewById(R.id.marks);
		
		// The strings are read from TreCh_1_Start's static fields at this moment; only the q7 ones
		// reach the screen.
		q1 = TreCh_1_Start.ThCh_q7;
		q2 = TreCh_1_Start.ThCh_q8;
		q3 = TreCh_1_Start.ThCh_q9;
		q1_1 = TreCh_1_Start.ThCh_q7_1;
		q1_2 = TreCh_1_Start.ThCh_q7_2;
		q2_1 = TreCh_1_Start.ThCh_q8_1;
		q2_2 = TreCh_1_Start.ThCh_q8_2;
		q3_1 = TreCh_1_Start.ThCh_q9_1;
		q3_2 = TreCh_1_Start.ThCh_q9_2;
		
		ques_1.setText(q1);
		ques_1_1.setText(q1_1);
		ques_1_2.setText(q1_2);
		
		// Grading is by case-sensitive substring: "the middle of the eighteenth century" contains
		// both "iddle" and "eighteen" and passes, while "mid 1700s" fails.
		answer1_1 = "iddle";
		answer1_2 = "eighteen";
		
		updateCountDownText();
		
		// Tapping the countdown text stops the timer
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				// With the flag cleared, a rotation won't restart the timer and onFinish never
				// grades, so only next() can.
				mTimerRunning = false;
			}
		});
		
		// On recreation onRestoreInstanceState restarts the timer from the saved end time, so
		// starting here too would run two timers.
		if (savedInstanceState == null) {
			startTimer();
		}
		
	}
	
	public void calculate() {
		SharedPreferences sh = getSharedPreferences("TreasCh", MODE_PRIVATE);
		SharedPreferences.Editor editor = sh.edit();
		
		// Both tests check the same condition, so exactly one branch runs: green and 2 marks, or
		// red and 0 for anything else, including empty text. Each put overwrites Ch_1_Q7, so
		// regrading replaces the mark rather than adding to it.
		if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
			etxt1.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch_1_Q7", 2);
			green1 = true;
			
			editor.apply();
		}
		if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
			etxt1.setBackgroundColor(Color.RED);
			editor.putInt("Ch_1_Q7", 0);
			
			editor.apply();
			red1 = true;
		}
		
		// apply() updates the in-memory preferences at once, so this read returns the mark just
		// written, e.g. 2 shows as "2/2".
		int m = sh.getInt("Ch_1_Q7", 0);
		
		marks.setText(Integer.toString(m) + "/2 " + "درجة");
		
		// Disabling every field makes the grade final, and the save step records it.
		etxt1.setEnabled(false);
		etxt2.setEnabled(false);
		etxt3.setEnabled(false);
	}
	
	public void verify(View v) {
		// Acts only after grading, detected by the label set in next() or the "Time Over" clock
		// text. A correct answer stays green. Once the model answer is written it passes the
		// check, so a second press does nothing.
		if ((btnnext.getText().toString().equals("التالي")) ||
				(mTextViewCountDown.getText().toString().equals("Time Over"))) {
			
			if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
				ques_1_1.setText("");
				
				etxt1.setBackgroundColor(Color.YELLOW);
				etxt1.setText("the middle of the eighteenth");
				
				yellow1 = true;
			}
		}
	}
	
	public void next(View v) {
		// Two-step button: the first press grades, relabels and stops the timer, and later presses
		// open TreCh_1_Mc_1. onFinish also sets the label, so after a timeout one press navigates.
		if (btnnext.getText().toString().equals("التالي")) {
			Intent exa3 = new Intent(TreCh_1_Ques_3.this, TreCh_1_Mc_1.class);
			startActivity(exa3);
			
		} else {
			calculate();
			btnnext.setText("التالي");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
		
	}
	
	public void toexams(View v) {
		// Picks the full exercises list when reg_TI equals "GoToMain" and the demo list otherwise;
		// a null reg_TI throws here.
		if (TreasureIsland.reg_TI.equals("GoToMain")) {
			Intent main = new Intent(TreCh_1_Ques_3.this, TreaExe.class);
			startActivity(main);
		} else {
			Intent main = new Intent(TreCh_1_Ques_3.this, TreaExe_Demo.class);
			startActivity(main);
		}
	}
	
	private void startTimer() {
		// The end is fixed as now plus the remainder before starting, so a rotation can recompute
		// what is left from the clock.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		
		mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick, every 1000 ms, stores the remainder so it can be saved.
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}
			
			@Override
			public void onFinish() {
				mTimerRunning = false;
				// "Time Over" is the text verify() checks; the answer is then graded as if next()
				// had been pressed.
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("التالي");
			}
		}.start();
		
		mTimerRunning = true;
	}
	
	private void updateCountDownText() {
		// Integer division drops the milliseconds: 95500 ms becomes 95 s, shown as "01:35".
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
		
		outState.putString("mark", marks.getText().toString());
		// The key equals the label text itself, and the restore step reads that same key, so both
		// must change together.
		outState.putString("التالي", btnnext.getText().toString());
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
		
		// The last matching check wins. A revealed wrong answer has red and yellow set and ends
		// yellow, an unrevealed wrong one ends red, and a correct one ends green.
		if (yellow1 && !red1) {
			etxt1.setBackgroundColor(Color.YELLOW);
		}
		if (yellow2 && !red2) {
			etxt2.setBackgroundColor(Color.YELLOW);
		}
		if (yellow3 && !red3) {
			etxt3.setBackgroundColor(Color.YELLOW);
		}
		if (green1) {
			etxt1.setBackgroundColor(Color.GREEN);
		}
		if (green2) {
			etxt2.setBackgroundColor(Color.GREEN);
		}
		if (green3) {
			etxt3.setBackgroundColor(Color.GREEN);
		}
		if (red1 && !yellow1) {
			etxt1.setBackgroundColor(Color.RED);
		}
		if (red2 && !yellow2) {
			etxt2.setBackgroundColor(Color.RED);
		}
		if (red3 && !yellow3) {
			etxt3.setBackgroundColor(Color.RED);
		}
		if (red1 && yellow1) {
			etxt1.setBackgroundColor(Color.YELLOW);
		}
		if (red2 && yellow2) {
			etxt2.setBackgroundColor(Color.YELLOW);
		}
		if (red3 && yellow3) {
			etxt3.setBackgroundColor(Color.YELLOW);
		}
		
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		
		// Only disabling is restored; other fields keep the state onCreate gave them.
		if (!edit1) {
			etxt1.setEnabled(false);
		}
		if (!edit2) {
			etxt2.setEnabled(false);
		}
		if (!edit3) {
			etxt3.setEnabled(false);
		}
		
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("التالي"));
		
		updateCountDownText();
		
		// Recomputing from the end time counts the time spent recreating: an end at now+90000 with
		// 5000 ms lost leaves 85000 ms.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching views or grading after destruction.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
