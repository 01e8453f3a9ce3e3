/*
 * Runs a timed five-item matching exercise. Labels txt1 to txt5 are long-pressed and dropped on
 * targets tar1 to tar5, and each drop copies the label's text into the target it lands on.
 * onCreate fills the draggable words and prompts from static strings on Ch_4_Start and, on a fresh
 * launch, starts a countdown. Grading happens in calculate, reached either from next or from the
 * timer's onFinish: it colours each target, stores a 0 or 1 score per item in the "ThingsCh"
 * preferences and shows the total. Colour flags, enabled states, the remaining time and the button
 * label are carried across recreation through the instance-state bundle, which
 * onRestoreInstanceState reads back.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_4_Drag_1 extends AppCompatActivity {
	View main;
	TextView main1, main2, main3, main4, main5, main6;
	TextView sec1, sec2, sec3, sec4, sec5, sec6;
	EditText tar1, tar2, tar3, tar4, tar5, tar6;
	/**
	 * The drag strings fill the main views and the base strings fill the sec views. The p*_ans
	 * strings are the expected answers, matched against target text with exact String.equals, so
	 * case and spacing must agree. Only the first five of each group are assigned.
	 */
	String base_1, base_2, base_3, base_4, base_5, base_6, drag_1, drag_2, drag_3, drag_4, drag_5, drag_6, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
	TextView txt1, txt2, txt3, txt4, txt5, txt6;
	private Button btnveriy, btnnext, btnexams;
	/**
	 * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
	 */
	private static final long START_TIME_IN_MILLIS = 300000;
	private TextView txtcounter, marks, mTextViewCountDown;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;
	/**
	 * Static, so it keeps the last score computed by calculate across instances of this activity.
	 */
	public static int total_drag;
	/**
	 * Yellow marks a target whose wrong text verify replaced with the answer, while red and green
	 * record calculate's verdict. Together they decide the colour rebuilt after recreation. All of
	 * these flags start false, as boolean fields default to false in Java.
	 */
	private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
	private boolean red1, red2, red3, red4, red5, red6 = false;
	private boolean green1, green2, green3, green4, green5, green6 = false;
	/**
	 * The edit flags only carry each target's isEnabled state through the saved bundle.
	 */
	private boolean edit1, edit2, edit3, edit4, edit5;
	/**
	 * This is the wall-clock deadline, saved so a recreated activity can subtract the time that
	 * passed while it was gone.
	 */
	private long mEndTime;
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drag);
		btnnext = (Button) findViewById(R.id.next);
		btnexams = (Button) findViewById(R.id.exe);
		btnveriy = (Button) findViewById(R.id.verify);
		// FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		main = findViewById(R.id.mainlayout);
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
		base_1 = Ch_4_Start.ThCh_S1;
		base_2 = Ch_4_Start.ThCh_S2;
		base_3 = Ch_4_Start.ThCh_S3;
		base_4 = Ch_4_Start.ThCh_S4;
		base_5 = Ch_4_Start.ThCh_S5;
		drag_1 = Ch_4_Start.ThCh_a;
		drag_2 = Ch_4_Start.ThCh_b;
		drag_3 = Ch_4_Start.ThCh_c;
		drag_4 = Ch_4_Start.ThCh_d;
		drag_5 = Ch_4_Start.ThCh_e;
		p1_ans = Ch_4_Start.ThChp1_ans;
		p2_ans = Ch_4_Start.ThChp2_ans;
		p3_ans = Ch_4_Start.ThChp3_ans;
		p4_ans = Ch_4_Start.ThChp4_ans;
		p5_ans = Ch_4_Start.ThChp5_ans;
		main1.setText(drag_1);
		main2.setText(drag_2);
		main3.setText(drag_3);
		main4.setText(drag_4);
		main5.setText(drag_5);
		sec1.setText(base_1);
		sec2.setText(base_2);
		sec3.setText(base_3);
		sec4.setText(base_4);
		sec5.setText(base_5);
		// This draws 05:00 before any tick, so the counter has text even on recreation, where no
		// timer is started here.
		updateCountDownText();
		// Tapping the counter stops the countdown for good: the timer is cancelled, so onFinish
		// never grades. Because mTimerRunning is false, a later recreation does not restart it
		// either.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});
		// On recreation, onRestoreInstanceState restarts the timer with the remaining time
		// instead. Starting one here as well would leave two timers updating the same text.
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

	View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			// The clip is empty because the drop handler identifies the source by the local-state
			// view, not by clip contents.
			ClipData data = ClipData.newPlainText("","");
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
			// Passing the label itself as local state is what the drag listener's instanceof check
			// and its id comparisons rely on.
			view.startDrag(data, shadowBuilder, view, 0);
			return true;
		}
	};

	View.OnDragListener dragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View view, DragEvent dragEvent) {
			// Drags from the long-click listener pass a View as local state. Other drags, such as
			// text dragged out of a target, are left to the target's own handling.
			if (!(dragEvent.getLocalState() instanceof View)) {
				return false;
			}
			// vie is the dragged label, and view is the target that receives this event.
			View vie = (View) dragEvent.getLocalState();
			int action = dragEvent.getAction();
			switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					// Entering and exiting a target repaint the whole layout, not the target.
					main.setBackgroundColor(Color.BLUE);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					main.setBackgroundColor(Color.WHITE);
					break;
				case DragEvent.ACTION_DROP:
					main.setBackgroundColor(Color.WHITE);
					// Each label branch copies its text into whichever target received the drop.
					// setText replaces the old text, so a second drop on a target keeps only the
					// latest word, and one label may fill several targets.
					if (vie.getId() == R.id.txt1) {
						if (view.getId() == R.id.tar1) {
							tar1.setText(txt1.getText());
						}
						if (view.getId() == R.id.tar2) {
							tar2.setText(txt1.getText());
						}
						if (view.getId() == R.id.tar3) {
							tar3.setText(txt1.getText());
						}
						if (view.getId() == R.id.tar4) {
							tar4.setText(txt1.getText());
						}
						if (view.getId() == R.id.tar5) {
							tar5.setText(txt1.getText());
						}
						// This animates the label to its current coordinates, so it stays where it
						// was. The text was copied and the label itself never moves.
						vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
					}
					if (vie.getId() == R.id.txt2) {
						if (view.getId() == R.id.tar1) {
							tar1.setText(txt2.getText());
						}
						if (view.getId() == R.id.tar2) {
							tar2.setText(txt2.getText());
						}
						if (view.getId() == R.id.tar3) {
							tar3.setText(txt2.getText());
						}
						if (view.getId() == R.id.tar4) {
							tar4.setText(txt2.getText());
						}
						if (view.getId() == R.id.tar5) {
							tar5.setText(txt2.getText());
						}
						vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
					}
					if (vie.getId() == R.id.txt3) {
						if (view.getId() == R.id.tar1) {
							tar1.setText(txt3.getText());
						}
						if (view.getId() == R.id.tar2) {
							tar2.setText(txt3.getText());
						}
						if (view.getId() == R.id.tar3) {
							tar3.setText(txt3.getText());
						}
						if (view.getId() == R.id.tar4) {
							tar4.setText(txt3.getText());
						}
						if (view.getId() == R.id.tar5) {
							tar5.setText(txt3.getText());
						}
						vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
					}
					if (vie.getId() == R.id.txt4) {
						if (view.getId() == R.id.tar1) {
							tar1.setText(txt4.getText());
						}
						if (view.getId() == R.id.tar2) {
							tar2.setText(txt4.getText());
						}
						if (view.getId() == R.id.tar3) {
							tar3.setText(txt4.getText());
						}
						if (view.getId() == R.id.tar4) {
							tar4.setText(txt4.getText());
						}
						if (view.getId() == R.id.tar5) {
							tar5.setText(txt4.getText());
						}
						vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
					}
					if (vie.getId() == R.id.txt5) {
						if (view.getId() == R.id.tar1) {
							tar1.setText(txt5.getText());
						}
						if (view.getId() == R.id.tar2) {
							tar2.setText(txt5.getText());
						}
						if (view.getId() == R.id.tar3) {
							tar3.setText(txt5.getText());
						}
						if (view.getId() == R.id.tar4) {
							tar4.setText(txt5.getText());
						}
						if (view.getId() == R.id.tar5) {
							tar5.setText(txt5.getText());
						}
						vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
					}
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
			}
			// Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
			// this target receiving the rest of the drag events.
			return true;
		}
	};

	/**
	 * The button's label is the state here. The first press grades, stops the timer and relabels
	 * the button, and a later press opens Ch_4_Drag_2. The timer's onFinish also relabels it, so
	 * after a timeout the first press only navigates, without grading again.
	 */
	public void next(View view) {
		if (btnnext.getText().toString().equals("التالي")) {
			Intent a = new Intent(Ch_4_Drag_1.this, Ch_4_Drag_2.class);
			startActivity(a);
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
	 * Opens ThingExe on top of this activity, leaving the exercise's state in place.
	 */
	public void toexams(View view) {
		Intent a = new Intent(Ch_4_Drag_1.this, ThingExe.class);
		startActivity(a);
	}

	/**
	 * Targets whose text already matches keep calculate's green. Each mismatched target gets
	 * yellow, its answer text and a yellow flag. The "Time Over" test matches the exact text
	 * onFinish writes into the counter.
	 */
	public void verify(View view) {
		// Correct answers are revealed only after grading or timeout. The targets are then
		// disabled.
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
	 * Each target is tested twice with opposite conditions, so exactly one of its green and red
	 * flags is set and one score of 1 or 0 is written. Each apply updates the in-memory
	 * preferences at once, which is why the getInt calls below already see the new scores.
	 */
	public void calculate() {
		SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		if (tar1.getText().toString().equals(p1_ans)) {
			tar1.setBackgroundColor(Color.GREEN);
			ed.putInt("Ch4_D1", 1);
			ed.apply();
			green1 = true;
		}
		if (!tar1.getText().toString().equals(p1_ans)) {
			tar1.setBackgroundColor(Color.RED);
			ed.putInt("Ch4_D1", 0);
			ed.apply();
			red1 = true;
		}
		if (tar2.getText().toString().equals(p2_ans)) {
			tar2.setBackgroundColor(Color.GREEN);
			ed.putInt("Ch4_D2", 1);
			ed.apply();
			green2 = true;
		}
		if (!tar2.getText().toString().equals(p2_ans)) {
			tar2.setBackgroundColor(Color.RED);
			ed.putInt("Ch4_D2", 0);
			ed.apply();
			red2 = true;
		}
		if (tar3.getText().toString().equals(p3_ans)) {
			tar3.setBackgroundColor(Color.GREEN);
			ed.putInt("Ch4_D3", 1);
			ed.apply();
			green3 = true;
		}
		if (!tar3.getText().toString().equals(p3_ans)) {
			tar3.setBackgroundColor(Color.RED);
			ed.putInt("Ch4_D3", 0);
			ed.apply();
			red3 = true;
		}
		if (tar4.getText().toString().equals(p4_ans)) {
			tar4.setBackgroundColor(Color.GREEN);
			ed.putInt("Ch4_D4", 1);
			ed.apply();
			green4 = true;
		}
		if (!tar4.getText().toString().equals(p4_ans)) {
			tar4.setBackgroundColor(Color.RED);
			ed.putInt("Ch4_D4", 0);
			ed.apply();
			red4 = true;
		}
		if (tar5.getText().toString().equals(p5_ans)) {
			tar5.setBackgroundColor(Color.GREEN);
			ed.putInt("Ch4_D5", 1);
			ed.apply();
			green5 = true;
		}
		if (!tar5.getText().toString().equals(p5_ans)) {
			tar5.setBackgroundColor(Color.RED);
			ed.putInt("Ch4_D5", 0);
			ed.apply();
			red5 = true;
		}
		// The score is read back from the preferences rather than counted locally. For example,
		// three matching targets give 1+1+1+0+0 = 3, shown as "3/5" followed by the unit text.
		total_drag = prefs.getInt("Ch4_D1", 0) + prefs.getInt("Ch4_D2", 0) + prefs.getInt("Ch4_D3", 0) + prefs.getInt("Ch4_D4", 0) + prefs.getInt("Ch4_D5", 0);
		marks.setText(Integer.toString(total_drag) + "/5 درجة");
		// Disabling the targets after grading stops further edits, and onSaveInstanceState records
		// this through isEnabled.
		tar1.setEnabled(false);
		tar2.setEnabled(false);
		tar3.setEnabled(false);
		tar4.setEnabled(false);
		tar5.setEnabled(false);
	}

	private void startTimer() {
		// For example, with 300000 ms left, the deadline is set five minutes from now, and each
		// restart resets it from whatever time remains.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
		// Ticks every 1000 ms write the remaining time back into mTimeLeftInMillis, so a save
		// captures the latest value.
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
				// A timeout grades the same way as the first press of next, and then relabels the
				// button so that next navigates.
				calculate();
				btnnext.setText("التالي");
			}
		}.start();
		mTimerRunning = true;
	}

	private void updateCountDownText() {
		// Integer division drops the milliseconds. For example, 125400 ms gives 125 s, which is 2
		// minutes and 5 seconds and shows as 02:05.
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
		String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// isEnabled is read here because grading or verify may have disabled the targets, and that
		// must survive recreation.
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
		// The key is the same literal that next compares against, and the value stored is the
		// button's current text.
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
		// Colours are applied in a fixed order, and later steps overwrite earlier ones. In the
		// usual case verify only yellows targets that calculate marked red. A red-and-yellow
		// target then ends yellow, a green one green and a red-only one red, matching what the
		// screen showed before recreation.
		if (yellow1 && !red1) {
			tar1.setBackgroundColor(Color.YELLOW);
		}
		if (yellow2 && !red2) {
			tar2.setBackgroundColor(Color.YELLOW);
		}
		if (yellow3 && !red3) {
			tar3.setBackgroundColor(Color.YELLOW);
		}
		if (yellow4 && !red4) {
			tar4.setBackgroundColor(Color.YELLOW);
		}
		if (yellow5 && !red5) {
			tar5.setBackgroundColor(Color.YELLOW);
		}
		if (green1) {
			tar1.setBackgroundColor(Color.GREEN);
		}
		if (green2) {
			tar2.setBackgroundColor(Color.GREEN);
		}
		if (green3) {
			tar3.setBackgroundColor(Color.GREEN);
		}
		if (green4) {
			tar4.setBackgroundColor(Color.GREEN);
		}
		if (green5) {
			tar5.setBackgroundColor(Color.GREEN);
		}
		if (red1 && !yellow1) {
			tar1.setBackgroundColor(Color.RED);
		}
		if (red2 && !yellow2) {
			tar2.setBackgroundColor(Color.RED);
		}
		if (red3 && !yellow3) {
			tar3.setBackgroundColor(Color.RED);
		}
		if (red4 && !yellow4) {
			tar4.setBackgroundColor(Color.RED);
		}
		if (red5 && !yellow5) {
			tar5.setBackgroundColor(Color.RED);
		}
		if (red1 && yellow1) {
			tar1.setBackgroundColor(Color.YELLOW);
		}
		if (red2 && yellow2) {
			tar2.setBackgroundColor(Color.YELLOW);
		}
		if (red3 && yellow3) {
			tar3.setBackgroundColor(Color.YELLOW);
		}
		if (red4 && yellow4) {
			tar4.setBackgroundColor(Color.YELLOW);
		}
		if (red5 && yellow5) {
			tar5.setBackgroundColor(Color.YELLOW);
		}
		// This shows the saved remaining time, even if the timer was stopped.
		updateCountDownText();
		if (mTimerRunning) {
			mEndTime = savedInstanceState.getLong("endTime");
			// Remaining time is the saved deadline minus now. For example, a deadline 100000 ms
			// ahead at save time, restored 4000 ms later, leaves 96000 ms.
			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
			startTimer();
		}
		edit1 = savedInstanceState.getBoolean("edit1");
		edit2 = savedInstanceState.getBoolean("edit2");
		edit3 = savedInstanceState.getBoolean("edit3");
		edit4 = savedInstanceState.getBoolean("edit4");
		edit5 = savedInstanceState.getBoolean("edit5");
		// These checks only disable. A target saved as enabled is left in whatever state the
		// recreated layout gave it.
		if (!edit1) {
			tar1.setEnabled(false);
		}
		if (!edit2) {
			tar2.setEnabled(false);
		}
		if (!edit3) {
			tar3.setEnabled(false);
		}
		if (!edit4) {
			tar4.setEnabled(false);
		}
		if (!edit5) {
			tar5.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from writing to this activity's views after it is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
