/*
 * Runs a timed five-blank word exercise: the five words taken from Ex_2015_Start's static fields
 * are long-pressed and dragged onto five text fields while a five-minute countdown runs. Grading
 * happens through next() or when the timer finishes. Both call calculate(), which colours each
 * field green or red, stores 1 or 0 per blank in the "LangExams" SharedPreferences and shows the
 * sum. The Next button's label is the shared state that marks grading as done: next() and verify()
 * both branch on it. It is saved and restored along with the timer and colour flags when the
 * activity is recreated. After grading, verify() fills each wrong field with the expected answer
 * in yellow.
 */
package com.garrevex.english.language.exams.ex_2015;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.YELLOW;

public class Ex_2015_Word extends AppCompatActivity{
	
	
	TextView ques, txt1, txt2, txt3, txt4, txt5, txt1_1;
	EditText tar1, tar2, tar3, tar4, tar5;
	View main, header;
	private Button btnnext;
	private TextView mTextViewCountDown, marks;
	/**
	 * The latest score from calculate(), 0 to 5, held in a static field so it is shared across
	 * instances of this class.
	 */
	public static int total_Word;

	/**
	 * Five minutes; updateCountDownText() shows it as 05:00.
	 */
	private static final long START_TIME_IN_MILLIS = 300000;
	private CountDownTimer mCountDownTimer;
	private boolean mTimerRunning;
	/**
	 * Remaining time, updated on every tick and saved on recreation; starts at the full five
	 * minutes.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Wall-clock time at which the countdown should end, so a restored timer can count time that
	 * passed while the activity was being recreated.
	 */
	private long mEndTime;
	/**
	 * Per-field colour flags: yellow after verify() revealed an answer, green or red after
	 * calculate(); onRestoreInstanceState repaints from them. The edit flags hold each field's
	 * enabled state at save time.
	 */
	private boolean yellow1, yellow2, yellow3, yellow4, yellow5,
					green1, green2, green3, green4, green5,
					red1, red2, red3, red4, red5, edit1, edit2, edit3, edit4, edit5 = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_last);
		txt1 = (TextView)findViewById(R.id.txt1);
		txt2 = (TextView)findViewById(R.id.txt2);
		txt3 = (TextView)findViewById(R.id.txt3);
		txt4 = (TextView)findViewById(R.id.txt4);
		txt5 = (TextView)findViewById(R.id.txt5);
		tar1 = (EditText)findViewById(R.id.tar1);
		tar2 = (EditText)findViewById(R.id.tar2);
		tar3 = (EditText)findViewById(R.id.tar3);
		tar4 = (EditText)findViewById(R.id.tar4);
		tar5 = (EditText)findViewById(R.id.tar5);
		ques = (TextView)findViewById(R.id.ques);
		ques.setText(R.string.word_ques);
		txt1_1 = (TextView)findViewById(R.id.txt1_1);
		btnnext = (Button)findViewById(R.id.next);
		Button exe = (Button)findViewById(R.id.exe);
		Button verify = (Button)findViewById(R.id.verify);
		main = findViewById(R.id.mainlayout);
		mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
		marks = (TextView)findViewById(R.id.marks);

		txt1.setText(Ex_2015_Start.word_1);
		txt2.setText(Ex_2015_Start.word_2);
		txt3.setText(Ex_2015_Start.word_3);
		txt4.setText(Ex_2015_Start.word_4);
		txt5.setText(Ex_2015_Start.word_5);
		txt1_1.setText(R.string.paragraph_2015);

		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
		// exercise is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);



		// Shows 05:00 before the first tick arrives.
		updateCountDownText();
		// Tapping the countdown stops it without grading; mTimerRunning being false also means a
		// later recreation will not restart it.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;

			}
		});
		// On recreation the timer is restarted from the saved end time in onRestoreInstanceState
		// instead, so starting it here as well would leave two timers running.
		if (savedInstanceState == null){
			startTimer();
		}


		// Words are drag sources on long press; the five fields are drop targets.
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
	 * The button works in two steps: the first tap grades via calculate(), stops the timer and
	 * relabels the button; once the label matches, the next tap opens the report screen. onFinish
	 * relabels it too, so after a timeout a single tap goes to the report.
	 */
	public void next(View v){

		if (btnnext.getText().toString().equals("التالي")){
			Intent toreport = new Intent (this, Ex_2015_Report.class);
			startActivity(toreport);
		}else {
			calculate();
			btnnext.setText("التالي");
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning = false;
		}



	}
	public void toexams(View v){
		Intent intent = new Intent(this, LangExams.class);
		startActivity(intent);
	}
	public void verify(View v){
		// Answers are revealed only after grading or once the timer has run out. Only then are the
		// fields locked.
		if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
			// Each field whose text differs from its expected answer is overwritten with that
			// answer and marked yellow; fields already correct keep their green. The yellow flag
			// is set alongside the red flag calculate() left, and onRestoreInstanceState reads
			// that pair as yellow.
			if (!tar1.getText().toString().equals(Ex_2015_Start.w1_ans)) {
				tar1.setBackgroundColor(YELLOW);
				tar1.setText(Ex_2015_Start.w1_ans);

				yellow1 = true;
			}
			if (!tar2.getText().toString().equals(Ex_2015_Start.w2_ans)) {
				tar2.setBackgroundColor(YELLOW);
				tar2.setText(Ex_2015_Start.w2_ans);
				yellow2 = true;
			}
			if (!tar3.getText().toString().equals(Ex_2015_Start.w3_ans)) {
				tar3.setBackgroundColor(YELLOW);
				tar3.setText(Ex_2015_Start.w3_ans);
				yellow3 = true;
			}
			if (!tar4.getText().toString().equals(Ex_2015_Start.w4_ans)) {
				tar4.setBackgroundColor(YELLOW);
				tar4.setText(Ex_2015_Start.w4_ans);
				yellow4 = true;
			}
			if (!tar5.getText().toString().equals(Ex_2015_Start.w5_ans)) {
				tar5.setBackgroundColor(YELLOW);
				tar5.setText(Ex_2015_Start.w5_ans);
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
	 * Grades all five fields against the expected answers with exact, case-sensitive string
	 * equality. Exactly one of each pair of checks is true, so every field ends either green with
	 * 1 stored or red with 0 stored under its "2015_WordN" key.
	 */
	public void calculate(){
		SharedPreferences preferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (tar1.getText().toString().equals(Ex_2015_Start.w1_ans)){
			tar1.setBackgroundColor(GREEN);
			editor.putInt("2015_Word1", 1);
			editor.apply();
			green1 = true;
		}
		if (!tar1.getText().toString().equals(Ex_2015_Start.w1_ans)){
			tar1.setBackgroundColor(RED);
			editor.putInt("2015_Word1", 0);
			editor.apply();
			red1 = true;
		}
		if (tar2.getText().toString().equals(Ex_2015_Start.w2_ans)){
			tar2.setBackgroundColor(GREEN);
			editor.putInt("2015_Word2", 1);
			editor.apply();
			green2 = true;
		}
		if (!tar2.getText().toString().equals(Ex_2015_Start.w2_ans)){
			tar2.setBackgroundColor(RED);
			editor.putInt("2015_Word2", 0);
			editor.apply();
			red2 = true;
		}
		if (tar3.getText().toString().equals(Ex_2015_Start.w3_ans)){
			tar3.setBackgroundColor(GREEN);
			editor.putInt("2015_Word3", 1);
			editor.apply();
			green3 = true;
		}
		if (!tar3.getText().toString().equals(Ex_2015_Start.w3_ans)){
			tar3.setBackgroundColor(RED);
			editor.putInt("2015_Word3", 0);
			editor.apply();
			red3 = true;
		}
		if (tar4.getText().toString().equals(Ex_2015_Start.w4_ans)){
			tar4.setBackgroundColor(GREEN);
			editor.putInt("2015_Word4", 1);
			editor.apply();
			green4 = true;
		}
		if (!tar4.getText().toString().equals(Ex_2015_Start.w4_ans)){
			tar4.setBackgroundColor(RED);
			editor.putInt("2015_Word4", 0);
			editor.apply();
			red4 = true;
		}
		if (tar5.getText().toString().equals(Ex_2015_Start.w5_ans)){
			tar5.setBackgroundColor(GREEN);
			editor.putInt("2015_Word5", 1);
			editor.apply();
			green5 = true;
		}
		if (!tar5.getText().toString().equals(Ex_2015_Start.w5_ans)){
			tar5.setBackgroundColor(RED);
			editor.putInt("2015_Word5", 0);
			editor.apply();
			red5 = true;
		}

		// The totals are read back from preferences rather than counted locally; apply() updates
		// the in-memory preferences at once, so these reads already see the values just written.
		// Example: fields 1, 3 and 4 correct give 1+0+1+1+0 = 3, shown as "3/5" followed by the
		// unit text.
		int word1 = preferences.getInt("2015_Word1", 0);
		int word2 = preferences.getInt("2015_Word2", 0);
		int word3 = preferences.getInt("2015_Word3", 0);
		int word4 = preferences.getInt("2015_Word4", 0);
		int word5  =preferences.getInt("2015_Word5", 0);

		total_Word = word1 + word2
				+ word3 + word4
				+ word5;
		marks.setText(Integer.toString(total_Word) + "/5 درجة");


		// Locking the fields here stops answers from changing after they were scored.
		tar1.setEnabled(false);
		tar2.setEnabled(false);
		tar3.setEnabled(false);
		tar4.setEnabled(false);
		tar5.setEnabled(false);
	}
	

	/**
	 * The end time is fixed from whatever mTimeLeftInMillis holds, so a restored timer resumes
	 * with the remaining time rather than five minutes. Ticks arrive once a second.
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
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("التالي");
			}
		}.start();

		mTimerRunning = true;

	}
	private void updateCountDownText() {
		// Splits whole seconds into minutes and seconds; for example 125000 ms is 125 s, giving
		// 02:05. Partial seconds are dropped.
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(),
				"%02d:%02d", minutes, seconds);

		mTextViewCountDown.setText(timeLeftFormatted);
	}


	/**
	 * Starts a drag carrying an empty plain-text clip; the word travels as the local-state view,
	 * which the drop handler identifies by id.
	 */
	View.OnLongClickListener longClickListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v) {
			View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
			v.startDrag(ClipData.newPlainText("","")
					, dragShadowBuilder, v, 0);
			return true;
		}
	};

	View.OnDragListener dragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Drags from the long-click listener pass a View as local state. Other drags, such as
			// text dragged out of a target, are left to the target's own handling.
			if (!(event.getLocalState() instanceof View)) {
				return false;
			}
			View source = (View) event.getLocalState();
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					// A grey main background shows the finger is over a target; exiting or
					// dropping resets it to white.
					main.setBackgroundColor(Color.GRAY);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					main.setBackgroundColor(Color.WHITE);
					break;
				case DragEvent.ACTION_DROP:
					main.setBackgroundColor(Color.WHITE);
					// The source id picks which word's text is copied, and the target id picks the
					// field that receives it. Any word can go into any field, and a later drop
					// replaces the earlier text.
					if(source.getId() == R.id.txt1) {
						if(v.getId() == R.id.tar1)
							tar1.setText(txt1.getText());
						if(v.getId() == R.id.tar2)
							tar2.setText(txt1.getText());
						if(v.getId() == R.id.tar3)
							tar3.setText(txt1.getText());
						if(v.getId() == R.id.tar4)
							tar4.setText(txt1.getText());
						if(v.getId() == R.id.tar5)
							tar5.setText(txt1.getText());
						source.animate().x(source.getX()).y(source.getY()).setDuration(700).start();
					}
					if(source.getId() == R.id.txt2) {
						if(v.getId() == R.id.tar1)
							tar1.setText(txt2.getText());
						if(v.getId() == R.id.tar2)
							tar2.setText(txt2.getText());
						if(v.getId() == R.id.tar3)
							tar3.setText(txt2.getText());
						if(v.getId() == R.id.tar4)
							tar4.setText(txt2.getText());
						if(v.getId() == R.id.tar5)
							tar5.setText(txt2.getText());
						source.animate().x(source.getX()).y(source.getY()).setDuration(700).start();
					}
					if(source.getId() == R.id.txt3) {
						if(v.getId() == R.id.tar1)
							tar1.setText(txt3.getText());
						if(v.getId() == R.id.tar2)
							tar2.setText(txt3.getText());
						if(v.getId() == R.id.tar3)
							tar3.setText(txt3.getText());
						if(v.getId() == R.id.tar4)
							tar4.setText(txt3.getText());
						if(v.getId() == R.id.tar5)
							tar5.setText(txt3.getText());
						source.animate().x(source.getX()).y(source.getY()).setDuration(700).start();
					}
					if(source.getId() == R.id.txt4) {
						if(v.getId() == R.id.tar1)
							tar1.setText(txt4.getText());
						if(v.getId() == R.id.tar2)
							tar2.setText(txt4.getText());
						if(v.getId() == R.id.tar3)
							tar3.setText(txt4.getText());
						if(v.getId() == R.id.tar4)
							tar4.setText(txt4.getText());
						if(v.getId() == R.id.tar5)
							tar5.setText(txt4.getText());
						source.animate().x(source.getX()).y(source.getY()).setDuration(700).start();
					}
					if(source.getId() == R.id.txt5) {
						if(v.getId() == R.id.tar1)
							tar1.setText(txt5.getText());
						if(v.getId() == R.id.tar2)
							tar2.setText(txt5.getText());
						if(v.getId() == R.id.tar3)
							tar3.setText(txt5.getText());
						if(v.getId() == R.id.tar4)
							tar4.setText(txt5.getText());
						if(v.getId() == R.id.tar5)
							tar5.setText(txt5.getText());
						source.animate().x(source.getX()).y(source.getY()).setDuration(700).start();
					}
					break;
			}
			// Returning true, including for ACTION_DRAG_STARTED, keeps each target receiving the
			// events of this drag.
			return true;
		}
	};


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Enabled state is captured so fields locked by grading or verify() stay locked after
		// recreation.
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
		// The button label is saved because next() and verify() decide from it whether grading has
		// already happened.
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

		// Later checks override earlier ones. Red with yellow ends yellow, red alone ends red,
		// green wins over a yellow flag without red, and yellow alone stays yellow.
		if (yellow1 == true && red1 == false){
			tar1.setBackgroundColor(YELLOW);
		}
		if (yellow2 == true && red2 == false){
			tar2.setBackgroundColor(YELLOW);
		}
		if (yellow3 == true && red3 == false){
			tar3.setBackgroundColor(YELLOW);
		}
		if (yellow4 == true && red4 == false){
			tar4.setBackgroundColor(YELLOW);
		}
		if (yellow5 == true && red5 == false){
			tar5.setBackgroundColor(YELLOW);
		}
		if (green1 == true){
			tar1.setBackgroundColor(GREEN);
		}
		if (green2 == true){
			tar2.setBackgroundColor(GREEN);
		}
		if (green3 == true){
			tar3.setBackgroundColor(GREEN);
		}
		if (green4 == true){
			tar4.setBackgroundColor(GREEN);
		}
		if (green5 == true){
			tar5.setBackgroundColor(GREEN);
		}
		if (red1 == true && yellow1 == false){
			tar1.setBackgroundColor(RED);
		}
		if (red2 == true && yellow2 == false){
			tar2.setBackgroundColor(RED);
		}
		if (red3 == true && yellow3 == false){
			tar3.setBackgroundColor(RED);
		}
		if (red4 == true && yellow4 == false){
			tar4.setBackgroundColor(RED);
		}
		if (red5 == true && yellow5 == false){
			tar5.setBackgroundColor(RED);
		}
		if (red1 == true && yellow1 == true){
			tar1.setBackgroundColor(YELLOW);
		}
		if (red2 == true && yellow2 == true){
			tar2.setBackgroundColor(YELLOW);
		}
		if (red3 == true && yellow3 == true){
			tar3.setBackgroundColor(YELLOW);
		}
		if (red4 == true && yellow4 == true){
			tar4.setBackgroundColor(YELLOW);
		}
		if (red5 == true && yellow5 == true){
			tar5.setBackgroundColor(YELLOW);
		}


		// Shows the saved remaining time at once; if the timer was running, the restarted one
		// replaces it on its first tick.
		updateCountDownText();

		// A running timer's remaining time is recomputed from the saved end time, so time spent
		// during recreation counts: an end time 100000 ms ahead of now resumes at 01:40.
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

		// Fields are only disabled here, never enabled; fields saved as enabled stay as onCreate
		// left them.
		if (!edit1)
			tar1.setEnabled(false);
		if (!edit2)
			tar2.setEnabled(false);
		if (!edit3)
			tar3.setEnabled(false);
		if (!edit4)
			tar4.setEnabled(false);
		if (!edit5)
			tar5.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the ticks and onFinish, which would otherwise grade and update the
		// views of a destroyed activity.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
