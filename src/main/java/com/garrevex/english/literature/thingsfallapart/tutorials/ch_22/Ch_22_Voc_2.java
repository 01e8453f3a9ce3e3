/*
 * Runs a timed matching exercise in which the user long-presses one of five labels and drops it on
 * one of five input fields, which then takes the label's text. Grading happens either from the
 * next button or when the five-minute countdown ends. Grading colours each field green or red,
 * stores 1 or 0 per field in shared preferences, shows the sum out of five and locks the fields.
 * After grading, the next button's label changes, and the following press opens the report screen,
 * while verify fills in the expected letters. Timer, colour flags, enabled states, score and
 * button label survive recreation, with the remaining time rebuilt from a saved wall-clock
 * deadline.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_22_Voc_2 extends AppCompatActivity {
	private Button btnnext, btnexams, btnveriy;
	private TextView marks;
	String base_1, base_2, base_3, base_4, base_5;
	String drag_a, drag_b, drag_c, drag_d, drag_e;
	String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
	EditText tar1, tar2, tar3, tar4, tar5;
	TextView txt1, txt2, txt3, txt4, txt5;
	/**
	 * Static, so the last computed score outlives this instance and is shared by every instance;
	 * calculate() overwrites it with the number of correct fields, 0 to 5.
	 */
	public static int total_drag = 0;
	TextView main1, main2, main3, main4, main5, main6;
	TextView sec1, sec2, sec3, sec4, sec5, sec6;
	View main;
	/**
	 * Starts a drag carrying an empty plain-text clip; the real payload is the pressed label
	 * passed as local state, which dragListener reads to learn which label is moving. Returning
	 * true consumes the long click.
	 */
	View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ClipData.Item item = new ClipData.Item("");
			ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
			View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
			v.startDrag(dragData, myShadow, v, 0);
			return true;
		}
	};
	/**
	 * Attached to the five target fields in onCreate; v is the field under the finger and the
	 * local state is the dragged label, so each drop copies that label's text into one field.
	 */
	View.OnDragListener dragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Drags from the long-click listener pass a View as local state. Other drags, such as
			// text dragged out of a target, are left to the target's own handling.
			if (!(event.getLocalState() instanceof View)) {
				return false;
			}
			View view = (View) event.getLocalState();
			int action = event.getAction();
			switch (action) {
				case DragEvent.ACTION_DROP:

					// The whole layout turns blue while a label hovers over a field and goes back
					// to white on exit or drop.
					main.setBackgroundColor(Color.WHITE);
					// Exactly one outer block matches the dragged label and at most one inner test
					// matches the field: txt3 dropped on tar2 sets only tar2 to txt3's text,
					// replacing anything typed there.
					if (view.getId() == R.id.txt1) {

						//  set the text of tar1 to the value of txt1
						if (v.getId() == R.id.tar1) {
							tar1.setText(txt1.getText());
						}

						//  set the text of tar2 to the value of txt1
						if (v.getId() == R.id.tar2) {
							tar2.setText(txt1.getText());

						}

						//  set the text of tar3 to the value of txt1
						if (v.getId() == R.id.tar3) {
							tar3.setText(txt1.getText());

						}

						//  set the text of tar4 to the value of txt1
						if (v.getId() == R.id.tar4) {
							tar4.setText(txt1.getText());

						}

						//  set the text of tar5 to the value of txt1
						if (v.getId() == R.id.tar5) {
							tar5.setText(txt1.getText());

						}
						// Animates the label to the coordinates it already has over 700 ms, so it
						// stays where it was.
						view.animate()
								.x(view.getX())
								.y(view.getY())
								.setDuration(700)
								.start();
					}

					if (view.getId() == R.id.txt2) {

						//  set the text of tar1 to the value of txt2
						if (v.getId() == R.id.tar1) {
							tar1.setText(txt2.getText());
						}

						//  set the text of tar2 to the value of txt2
						if (v.getId() == R.id.tar2) {
							tar2.setText(txt2.getText());

						}

						//  set the text of tar3 to the value of txt2
						if (v.getId() == R.id.tar3) {
							tar3.setText(txt2.getText());

						}

						//  set the text of tar4 to the value of txt2
						if (v.getId() == R.id.tar4) {
							tar4.setText(txt2.getText());

						}

						//  set the text of tar5 to the value of txt2
						if (v.getId() == R.id.tar5) {
							tar5.setText(txt2.getText());

						}
						view.animate()
								.x(view.getX())
								.y(view.getY())
								.setDuration(700)
								.start();
					}
					if (view.getId() == R.id.txt3) {

						//  set the text of tar1 to the value of txt3
						if (v.getId() == R.id.tar1) {
							tar1.setText(txt3.getText());
						}

						//  set the text of tar2 to the value of txt3
						if (v.getId() == R.id.tar2) {
							tar2.setText(txt3.getText());

						}

						//  set the text of tar3 to the value of txt3
						if (v.getId() == R.id.tar3) {
							tar3.setText(txt3.getText());

						}

						//  set the text of tar4 to the value of txt3
						if (v.getId() == R.id.tar4) {
							tar4.setText(txt3.getText());

						}

						//  set the text of tar5 to the value of txt3
						if (v.getId() == R.id.tar5) {
							tar5.setText(txt3.getText());

						}
						view.animate()
								.x(view.getX())
								.y(view.getY())
								.setDuration(700)
								.start();
					}
					if (view.getId() == R.id.txt4) {

						//  set the text of tar1 to the value of txt4
						if (v.getId() == R.id.tar1) {
							tar1.setText(txt4.getText());
						}

						//  set the text of tar2 to the value of txt4
						if (v.getId() == R.id.tar2) {
							tar2.setText(txt4.getText());

						}

						//  set the text of tar3 to the value of txt4
						if (v.getId() == R.id.tar3) {
							tar3.setText(txt4.getText());

						}

						//  set the text of tar4 to the value of txt4
						if (v.getId() == R.id.tar4) {
							tar4.setText(txt4.getText());

						}

						//  set the text of tar5 to the value of txt4
						if (v.getId() == R.id.tar5) {
							tar5.setText(txt4.getText());

						}
						view.animate()
								.x(view.getX())
								.y(view.getY())
								.setDuration(700)
								.start();
					}
					if (view.getId() == R.id.txt5) {

						//  set the text of tar1 to the value of txt5
						if (v.getId() == R.id.tar1) {
							tar1.setText(txt5.getText());
						}

						//  set the text of tar2 to the value of txt5
						if (v.getId() == R.id.tar2) {
							tar2.setText(txt5.getText());

						}

						//  set the text of tar3 to the value of txt5
						if (v.getId() == R.id.tar3) {
							tar3.setText(txt5.getText());

						}

						//  set the text of tar4 to the value of txt5
						if (v.getId() == R.id.tar4) {
							tar4.setText(txt5.getText());

						}

						//  set the text of tar5 to the value of txt5
						if (v.getId() == R.id.tar5) {
							tar5.setText(txt5.getText());

						}
						view.animate()
								.x(view.getX())
								.y(view.getY())
								.setDuration(700)
								.start();
					}
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					main.setBackgroundColor(Color.BLUE);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					main.setBackgroundColor(Color.WHITE);
					break;
			}

			// Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
			// this view registered for the rest of the drag. Without that it would never receive
			// the drop.
			return true;
		}
	};
	TextView txtcounter;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;
	/**
	 * 300000 ms is five minutes; mTimeLeftInMillis starts from this and counts down through
	 * onTick.
	 */
	private static final long START_TIME_IN_MILLIS = 300000L;
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Wall-clock time at which the countdown ends, set in startTimer; saved so a recreated
	 * activity can tell how much time passed.
	 */
	private long mEndTime;
	private TextView mTextViewCountDown;
	/**
	 * Snapshot of each target's enabled state, taken in onSaveInstanceState and reapplied in
	 * onRestoreInstanceState.
	 */
	private boolean edit1, edit2, edit3, edit4, edit5;
	/**
	 * Per-field colour flags: green and red come from calculate(), yellow from verify(); a
	 * revealed wrong answer has both red and yellow set, which onRestoreInstanceState resolves to
	 * yellow.
	 */
	private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
	private boolean green1, green2, green3, green4, green5, green6;
	private boolean red1, red2, red3, red4, red5, red6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voc);
		btnnext = findViewById(R.id.next);
		btnexams = findViewById(R.id.exams);
		mTextViewCountDown = findViewById(R.id.txtcounter);
		marks = findViewById(R.id.marks);
		txt1 = findViewById(R.id.txt1);
		txt2 = findViewById(R.id.txt2);
		txt3 = findViewById(R.id.txt3);
		txt4 = findViewById(R.id.txt4);
		txt5 = findViewById(R.id.txt5);
		tar1 = findViewById(R.id.tar1);
		tar2 = findViewById(R.id.tar2);
		tar3 = findViewById(R.id.tar3);
		tar4 = findViewById(R.id.tar4);
		tar5 = findViewById(R.id.tar5);
		main1 = findViewById(R.id.main1);
		main2 = findViewById(R.id.main2);
		main3 = findViewById(R.id.main3);
		main4 = findViewById(R.id.main4);
		main5 = findViewById(R.id.main5);
		sec1 = findViewById(R.id.sec1);
		sec2 = findViewById(R.id.sec2);
		sec3 = findViewById(R.id.sec3);
		sec4 = findViewById(R.id.sec4);
		sec5 = findViewById(R.id.sec5);
		main = findViewById(R.id.mainlayout);
		btnnext = findViewById(R.id.next);
		btnexams = findViewById(R.id.exe);
		btnveriy = findViewById(R.id.verify);
		// Words shown in the sec views and lettered options shown in the main views; the letter in
		// each option's prefix is what the answer keys below are compared against.
		base_1 = "Razor";
		base_2 = "Miserable";
		base_3 = "bang";
		base_4 = "hang";
		base_5 = "Green";

		drag_a = ("(a)_\u0645\u0648\u0633 \u0627\u0644\u062D\u0644\u0627\u0642\u0629");
		drag_b = ("(b)_\u0628\u0633\u062A\u0627\u0646 \u0623\u062E\u0636\u0631");
		drag_c = ("(c)_\u0636\u0631\u0628 \u0628\u0639\u0646\u0641");
		drag_d = ("(d)_\u062A\u0639\u064A\u0633");
		drag_e = ("(e)_\u0634\u0646\u0642");
		// Expected text of tar1 to tar5 in order; grading compares the whole field text with these
		// exact strings, so extra characters count as wrong.
		p1_ans = "a";
		p2_ans = "d";
		p3_ans = "c";
		p4_ans = "e";
		p5_ans = "b";

		main1.setText(drag_a);
		main2.setText(drag_b);
		main3.setText(drag_c);
		main4.setText(drag_d);
		main5.setText(drag_e);
		sec1.setText(base_1);
		sec2.setText(base_2);
		sec3.setText(base_3);
		sec4.setText(base_4);
		sec5.setText(base_5);
		// Shows 05:00 before the first tick arrives.
		updateCountDownText();
		// Tapping the countdown stops it for good: the timer is cancelled and marked not running,
		// so onFinish never grades and a recreation will not restart it.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});
		// After recreation, onRestoreInstanceState restarts the timer itself when it was running,
		// so starting it here too would run two timers.
		if (savedInstanceState == null) {
			startTimer();
		}
		txt1.setOnLongClickListener(longClickListener);
		txt2.setOnLongClickListener(longClickListener);
		txt3.setOnLongClickListener(longClickListener);
		txt4.setOnLongClickListener(longClickListener);
		txt5.setOnLongClickListener(longClickListener);

		tar1.setOnDragListener(dragListener);
		tar2.setOnDragListener(dragListener);
		tar3.setOnDragListener(dragListener);
		tar4.setOnDragListener(dragListener);
		tar5.setOnDragListener(dragListener);
	}


	/**
	 * The first press grades, relabels the button and stops the timer; once the label matches, the
	 * next press opens the report instead. onFinish sets the same label, so after a timeout a
	 * single press navigates.
	 */
	public void next(View view) {

		if (btnnext.getText().toString().equals("التالي")) {
			Intent i = new Intent(this, Ch_22_Report.class);
			startActivity(i);
		}
		else {
			calculate();
			btnnext.setText("التالي");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}
	}

	public void toexams(View view) {
		Intent i = new Intent(this, ThingExe.class);
		startActivity(i);
	}

	/**
	 * Answers are only revealed after grading or timeout. Each wrong field is overwritten with the
	 * expected letter and marked yellow. All fields are disabled only when the answers are
	 * revealed.
	 */
	public void verify(View v) {
		// The label test passes after next() or onFinish has graded, and the text test passes
		// after onFinish; before either, the method does nothing.
		if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
			if (!tar1.getText().toString().equals(p1_ans)) {
				tar1.setBackgroundColor(Color.YELLOW);
				tar1.setText(p1_ans);
				yellow1 = true;
			}
			if (!tar2.getText().toString().equals(p2_ans)) {
				tar2.setBackgroundColor(Color.YELLOW);
				tar2.setText(p2_ans);
				yellow2 = true;
			}
			if (!tar3.getText().toString().equals(p3_ans)) {
				tar3.setBackgroundColor(Color.YELLOW);
				tar3.setText(p3_ans);
				yellow3 = true;
			}
			if (!tar4.getText().toString().equals(p4_ans)) {
				tar4.setBackgroundColor(Color.YELLOW);
				tar4.setText(p4_ans);
				yellow4 = true;
			}
			if (!tar5.getText().toString().equals(p5_ans)) {
				tar5.setBackgroundColor(Color.YELLOW);
				tar5.setText(p5_ans);
				yellow5 = true;
			}
			tar1.setEnabled(false);
			tar2.setEnabled(false);
			tar3.setEnabled(false);
			tar4.setEnabled(false);
			tar5.setEnabled(false);
		}

	}


	/**
	 * Each field gets exactly one colour and one stored value, because its two tests are
	 * complementary.
	 */
	public void calculate() {
		int n1,n2,n3,n4,n5;
		// Mode 0 is private mode. Keys Ch22_Voc6 to Ch22_Voc10 hold 1 for a correct field and 0
		// for a wrong one, overwriting any earlier run.
		SharedPreferences prefs0 = getSharedPreferences("ThingsCh", 0);
		SharedPreferences.Editor editor = prefs0.edit();

		if (tar1.getText().toString().equals(p1_ans)) {
			tar1.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch22_Voc6", 1);
			editor.apply();
			green1 = true;
		}
		if (!tar1.getText().toString().equals(p1_ans)) {
			tar1.setBackgroundColor(Color.RED);
			editor.putInt("Ch22_Voc6", 0);
			editor.apply();
			red1 = true;
		}
		if (tar2.getText().toString().equals(p2_ans)) {
			tar2.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch22_Voc7", 1);
			editor.apply();
			green2 = true;
		}
		if (!tar2.getText().toString().equals(p2_ans)) {
			tar2.setBackgroundColor(Color.RED);
			editor.putInt("Ch22_Voc7", 0);
			editor.apply();
			red2 = true;
		}
		if (tar3.getText().toString().equals(p3_ans)) {
			tar3.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch22_Voc8", 1);
			editor.apply();
			green3 = true;
		}
		if (!tar3.getText().toString().equals(p3_ans)) {
			tar3.setBackgroundColor(Color.RED);
			editor.putInt("Ch22_Voc8", 0);
			editor.apply();
			red3 = true;
		}
		if (tar4.getText().toString().equals(p4_ans)) {
			tar4.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch22_Voc9", 1);
			editor.apply();
			green4 = true;
		}
		if (!tar4.getText().toString().equals(p4_ans)) {
			tar4.setBackgroundColor(Color.RED);
			editor.putInt("Ch22_Voc9", 0);
			editor.apply();
			red4 = true;
		}
		if (tar5.getText().toString().equals(p5_ans)) {
			tar5.setBackgroundColor(Color.GREEN);
			editor.putInt("Ch22_Voc10", 1);
			editor.apply();
			green5 = true;
		}
		if (!tar5.getText().toString().equals(p5_ans)) {
			tar5.setBackgroundColor(Color.RED);
			editor.putInt("Ch22_Voc10", 0);
			editor.apply();
			red5 = true;
		}
		// apply() updates the in-memory preferences at once, so these reads see the values just
		// written even though the disk write happens later.
		n1=prefs0.getInt("Ch22_Voc6", 0);
		n2=prefs0.getInt("Ch22_Voc7", 0);
		n3=prefs0.getInt("Ch22_Voc8", 0);
		n4=prefs0.getInt("Ch22_Voc9", 0);
		n5=prefs0.getInt("Ch22_Voc10", 0);

		// Example: tar1, tar3 and tar4 correct give 1+0+1+1+0 = 3, shown as "3/5 " followed by the
		// label word.
		total_drag=n1+n2+n3+n4+n5;
		marks.setText(Integer.toString(total_drag) + "/5 "+ "درجة");

		// Locks the fields so graded answers can no longer be edited; verify() can still overwrite
		// their text.
		tar1.setEnabled(false);
		tar2.setEnabled(false);
		tar3.setEnabled(false);
		tar4.setEnabled(false);
		tar5.setEnabled(false);

	}

	private void startTimer() {

		// Records the deadline before starting so a later restore can measure elapsed time from
		// the wall clock rather than from the last tick.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		// Ticks every second; each tick stores the remaining time so onSaveInstanceState saves an
		// up-to-date value.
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
				btnnext.setText("التالي");
			}
		}.start();

		mTimerRunning = true;
	}

	private void updateCountDownText() {
		long millisUntilFinished = mTimeLeftInMillis;
		// Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
		int minutes = (int) (millisUntilFinished / 1000) / 60;
		int seconds = (int) ((millisUntilFinished / 1000) % 60);

		@SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Reads the live enabled states now, because calculate() and verify() disable the targets
		// without updating these flags.
		edit1 = tar1.isEnabled();
		edit2 = tar2.isEnabled();
		edit3 = tar3.isEnabled();
		edit4 = tar4.isEnabled();
		edit5 = tar5.isEnabled();

		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2", edit2);
		outState.putBoolean("edit3", edit3);
		outState.putBoolean("edit4", edit4);
		outState.putBoolean("edit5", edit5);
		outState.putBoolean("yellow1", yellow1);
		outState.putBoolean("yellow2", yellow2);
		outState.putBoolean("yellow3", yellow3);
		outState.putBoolean("yellow4", yellow4);
		outState.putBoolean("yellow5", yellow5);
		outState.putBoolean("green1", green1);
		outState.putBoolean("green2", green2);
		outState.putBoolean("green3", green3);
		outState.putBoolean("green4", green4);
		outState.putBoolean("green5", green5);
		outState.putBoolean("red1", red1);
		outState.putBoolean("red2", red2);
		outState.putBoolean("red3", red3);
		outState.putBoolean("red4", red4);
		outState.putBoolean("red5", red5);


		outState.putLong("endTime", mEndTime);
		outState.putString("mark", marks.getText().toString());
		// The button's label text also serves as the key here; the saved value tells the restored
		// screen whether grading has already happened.
		outState.putString("التالي", btnnext.getText().toString());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("التالي"));
		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");

		yellow1 = savedInstanceState.getBoolean("yellow1");
		yellow2 = savedInstanceState.getBoolean("yellow2");
		yellow3 = savedInstanceState.getBoolean("yellow3");
		yellow4 = savedInstanceState.getBoolean("yellow4");
		yellow5 = savedInstanceState.getBoolean("yellow5");
		green1 = savedInstanceState.getBoolean("green1");
		green2 = savedInstanceState.getBoolean("green2");
		green3 = savedInstanceState.getBoolean("green3");
		green4 = savedInstanceState.getBoolean("green4");
		green5 = savedInstanceState.getBoolean("green5");
		red1 = savedInstanceState.getBoolean("red1");
		red2 = savedInstanceState.getBoolean("red2");
		red3 = savedInstanceState.getBoolean("red3");
		red4 = savedInstanceState.getBoolean("red4");
		red5 = savedInstanceState.getBoolean("red5");

		// Later lines overwrite earlier ones. A graded-correct field ends green and a graded-wrong
		// field ends red. A wrong field revealed by verify() has red and yellow both set and ends
		// yellow through the last group.
		if (yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
		if (yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
		if (yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
		if (yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
		if (yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);
		if (green1 ) tar1.setBackgroundColor(Color.GREEN);
		if (green2 ) tar2.setBackgroundColor(Color.GREEN);
		if (green3 ) tar3.setBackgroundColor(Color.GREEN);
		if (green4 ) tar4.setBackgroundColor(Color.GREEN);
		if (green5 ) tar5.setBackgroundColor(Color.GREEN);

		if (red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
		if (red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
		if (red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
		if (red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
		if (red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

		if (red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
		if (red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
		if (red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
		if (red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
		if (red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

		// Shows the saved remaining time; if the timer was running, the remaining time is
		// recomputed below.
		updateCountDownText();

		// Example: 200000 ms left at save and recreation 10 s later give about 190000 ms, so time
		// spent recreating counts against the user; a deadline already passed gives zero or less.
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}

		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		edit5 = savedInstanceState.getBoolean("edit5");
		// Only disables fields that were disabled at save time; the others keep the state the
		// freshly inflated layout gave them.
		if (!edit1) tar1.setEnabled(false);
		if (!edit2) tar2.setEnabled(false);
		if (!edit3) tar3.setEnabled(false);
		if (!edit4) tar4.setEnabled(false);
		if (!edit5) tar5.setEnabled(false);
	}


	@Override
	protected void onDestroy() {
		// Cancelling keeps onFinish from grading and touching this activity's views after it is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
