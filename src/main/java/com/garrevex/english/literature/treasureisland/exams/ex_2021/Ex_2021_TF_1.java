/*
 * Runs the first timed true/false page of the 2021 exam. onCreate fills two questions from static
 * strings on Ex_2021_Start, hides the middle pair of radio buttons and starts a five-minute
 * CountDownTimer. calculate does the grading and is reached either by the first tap on the next
 * button or by the timer's onFinish. It stores a 0 or 2 mark per question in the "TreaExams"
 * SharedPreferences, colours the chosen buttons, shows the total and disables the buttons. The
 * next button's label doubles as the page state, and it goes through the saved-instance Bundle
 * along with the timer, mark and per-button flags.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2021_TF_1 extends AppCompatActivity {
	TextView ques_1,ques_2,ques_3;
	String q1;String q2;String q3;

	RadioButton rbtn1;
	RadioButton rbtn2;
	RadioButton rbtn3;
	RadioButton rbtn4;
	RadioButton rbtn5;
	RadioButton rbtn6;

	private Button  btnnext; private Button btnexe;
	private TextView ch_header;	View header;

	private TextView  marks;  public static Dialog diol3;
	/**
	 * 5 × 60 × 1000 ms, so the counter first reads 05:00.
	 */
	private static final long START_TIME_IN_MILLIS = 300000; // 300sec=five minute
	private TextView mTextViewCountDown;
	private CountDownTimer mCountDownTimer;

	private boolean mTimerRunning;

	/**
	 * Remaining time; drives the counter text and is saved on recreation.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Wall-clock time in ms when the running countdown ends; restore uses it to work out how much
	 * time is left.
	 */
	private long mEndTime;

	/**
	 * Copies of each button's enabled state, filled only in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	private boolean edit1, edit2,edit3,edit4,edit5,edit6;
	/**
	 * Colour flags so grading colours can be repainted after recreation; calculate here sets only
	 * red1, green2, red5 and green6.
	 */
	private boolean green1, green2,green3,green4,green5,green6;
	private  boolean red1,red2,red3,red4,red5;
	private boolean  red6=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.true_false);

		ques_1= findViewById(R.id.ques_1);
		ques_2= findViewById(R.id.ques_2);
		ques_3= findViewById(R.id.ques_3);

		rbtn1=  findViewById(R.id.rbtn1);
		rbtn2=  findViewById(R.id.rbtn2);
		rbtn3=  findViewById(R.id.rbtn3);
		rbtn4=  findViewById(R.id.rbtn4);
		rbtn5=  findViewById(R.id.rbtn5);
		rbtn6=  findViewById(R.id.rbtn6);

		btnnext =   findViewById(R.id.next);

		// rbtn3 and rbtn4 are disabled, hidden and blanked, so the page offers just two true/false
		// pairs: rbtn1/rbtn2 and rbtn5/rbtn6.
		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);

		rbtn3.setVisibility(View.INVISIBLE) ;
		rbtn4.setVisibility(View.INVISIBLE) ;

		rbtn3.setText("") ;
		rbtn4.setText("") ;


		btnexe = findViewById(R.id.exe);


		if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			ch_header= findViewById(R.id.ch_header);
			ch_header.setText( R.string.exam_title_Treas_2021);
			header=findViewById(R.id.header);
			header.setBackgroundResource( R.color.EX2021 );
			ch_header.setTextColor(Color.WHITE);
		}

		mTextViewCountDown = findViewById(R.id.txtcounter);
		marks= findViewById(R.id.marks);

		// The two question texts go into ques_1 and ques_3; ques_2 keeps whatever the layout gives
		// it.
		q1=Ex_2021_Start.ThTF01 ;
		q2=Ex_2021_Start.ThTF02 ;

		ques_1.setText(q1);
		ques_3.setText(q2);

		// Shows 05:00 at once instead of waiting for the first tick a second later.
		updateCountDownText();
		// Tapping the counter stops the countdown. It doesn't grade or change the button label, and
		// it clears mTimerRunning.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;
			}
		});
		// After recreation onRestoreInstanceState restarts the timer from the saved end time, so
		// starting one here as well would run two timers.
		if (savedInstanceState == null) {
			startTimer();
		}
	}

	// Grades both questions, colours the chosen answers and locks them
	public void calculate() {
		SharedPreferences sp=getSharedPreferences("TreaExams",MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();

		// Both marks are reset to 0 first, so an unanswered question scores 0 rather than keeping
		// a mark from an earlier attempt.
		ed.putInt("Ex_2021_TF_1",0);
		ed.putInt("Ex_2021_TF_2",0);

		// apply updates the in-memory preferences at once and writes to disk later, which is why
		// the getInt reads below see the values just put.
		ed.apply();

		// For the first question rbtn1 is the wrong choice (0, red) and rbtn2 the right one (2,
		// green).
		if(rbtn1.isChecked()){
			ed.putInt("Ex_2021_TF_1",0);
			rbtn1.setBackgroundColor(Color.RED);red1=true;

			ed.apply();
		}
		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(Color.GREEN);
			ed.putInt("Ex_2021_TF_1",2);green2=true;

			ed.apply();
		}

		// For the second question rbtn5 is wrong and rbtn6 is right.
		if(rbtn5.isChecked()){
			rbtn5.setBackgroundColor(Color.RED);
			ed.putInt("Ex_2021_TF_2",0);
			ed.apply();red5=true;

		}
		if(rbtn6.isChecked()){
			rbtn6.setBackgroundColor(Color.GREEN);

			ed.putInt("Ex_2021_TF_2",2);
			ed.apply();green6=true;
		}
		// Example: rbtn2 and rbtn5 chosen gives x = 2, y = 0, z = 2; both right gives 4; nothing
		// chosen gives 0.
		int x=sp.getInt("Ex_2021_TF_1",0) ;

		int y=sp.getInt("Ex_2021_TF_2",0) ;

		int z=x+y;

		marks.setText( Integer.toString(z)+ "  "+"درجة"  ) ;

		// Locking the buttons freezes the answers after grading; onSaveInstanceState reads these
		// enabled states back from the views.
		rbtn1.setEnabled(false);
		rbtn2.setEnabled(false);

		rbtn3.setEnabled(false);
		rbtn4.setEnabled(false);
		rbtn5.setEnabled(false);

		rbtn6.setEnabled(false);
	}

	/**
	 * Two-step handler: while the label is anything other than the Arabic next text, a tap grades,
	 * relabels the button and stops the timer; after that, a tap opens Ex_2021_TF_2.
	 */
	public void next(View view){
		if(btnnext.getText().toString().equals("التالي")){
			startActivity(new Intent(this,Ex_2021_TF_2.class));
		}
		else {
			calculate();
			btnnext.setText("التالي");
			// Cancelling here keeps onFinish from firing later and grading a second time.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			mTimerRunning =false;
		}
	}

	/**
	 * Picks the exam list screen from TreasureIsland.reg_TI: TreaExams when it equals "GoToMain",
	 * TreaExams_Demo for any other value.
	 */
	public void toexams(View view) {
		if (TreasureIsland.reg_TI.equals("GoToMain")) {
			startActivity(new Intent(Ex_2021_TF_1.this, TreaExams.class));
		} else {
			startActivity(new Intent(Ex_2021_TF_1.this, TreaExams_Demo.class));
		}
	}
	// After 1 second, a call to onTick(long) will follow, notifying us of the tick.
	private void startTimer() {
		// The end time is kept so a restore can subtract the time that passed while the activity
		// was being recreated.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis = millisUntilFinished;
				updateCountDownText();
			}
			@Override
			public void onFinish() {
				// On expiry the page is graded and relabelled, so the next tap moves on just as
				// after a manual submit.
				mTimerRunning = false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("التالي");
			}
		}.start();
		// This flag tells onSaveInstanceState and onRestoreInstanceState whether a countdown must
		// be resumed.
		mTimerRunning = true;
	}

	private void updateCountDownText() {
		// Whole seconds are split into minutes and seconds: 125000 ms → 125 s → 2 min 5 s →
		// "02:05".
		int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
		int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

		String timeLeftFormatted = String.format(Locale.getDefault(),
				"%02d:%02d", minutes, seconds);
		mTextViewCountDown.setText(timeLeftFormatted);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("millisLeft", mTimeLeftInMillis);
		outState.putBoolean("timerRunning", mTimerRunning);
		outState.putLong("endTime", mEndTime);
		outState.putString("mark",marks.getText().toString());
		// The label is saved under a key equal to the Arabic next text; restoring it keeps next()
		// on the right step.
		String t= btnnext.getText().toString();
		outState.putString("التالي",t);

		// Enabled states are read from the views because calculate disables the views directly and
		// never updates these flags.
		edit1 =rbtn1.isEnabled();
		edit2 =rbtn2.isEnabled();
		edit3 =rbtn3.isEnabled() ;
		edit4 =rbtn4.isEnabled() ;
		edit5 =rbtn5.isEnabled();
		edit6 =rbtn6.isEnabled();

		outState.putBoolean("edit1", edit1);
		outState.putBoolean("edit2",edit2);
		outState.putBoolean("edit3",edit3);
		outState.putBoolean("edit4", edit4);
		outState.putBoolean("edit5", edit5);
		outState.putBoolean("edit6",edit6);

		outState.putBoolean("green1",green1);
		outState.putBoolean("green2",green2);
		outState.putBoolean("green3",green3);
		outState.putBoolean("green4",green4);
		outState.putBoolean("green5",green5);
		outState.putBoolean("green6",green6);

		outState.putBoolean("red1",red1);
		outState.putBoolean("red2",red2);
		outState.putBoolean("red3",red3);
		outState.putBoolean("red4",red4);
		outState.putBoolean("red5",red5);
		outState.putBoolean("red6", red6);

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
		mTimerRunning = savedInstanceState.getBoolean("timerRunning");
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText( savedInstanceState.getString("التالي") ) ;

		updateCountDownText();

		// Only a countdown that was running is resumed. Example: 90000 ms left at save and 10000
		// ms spent recreating resumes at 80000 ms, not 90000.
		if (mTimerRunning) {

			mEndTime = savedInstanceState.getLong("endTime");

			mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

			startTimer();
		}
		edit1=savedInstanceState.getBoolean("edit1") ;
		edit2=savedInstanceState.getBoolean("edit2") ;
		edit3=savedInstanceState.getBoolean("edit3") ;
		edit4=savedInstanceState.getBoolean("edit4") ;
		edit5=savedInstanceState.getBoolean("edit5");
		edit6=savedInstanceState.getBoolean("edit6") ;

		// Buttons are only ever disabled here; onCreate already disabled rbtn3 and rbtn4, so the
		// views match their state at save time.
		if(!edit1) rbtn1.setEnabled(false);
		if(!edit2) rbtn2.setEnabled(false);
		if(!edit3) rbtn3.setEnabled(false);
		if(!edit4) rbtn4.setEnabled(false);
		if(!edit5) rbtn5.setEnabled(false);
		if(!edit6) rbtn6.setEnabled(false);

		green1=savedInstanceState.getBoolean("green1") ;
		green2=savedInstanceState.getBoolean("green2") ;
		green3=savedInstanceState.getBoolean("green3") ;
		green4=savedInstanceState.getBoolean("green4");
		green5=savedInstanceState.getBoolean("green5") ;
		green6=savedInstanceState.getBoolean("green6") ;

		red1=savedInstanceState.getBoolean("red1") ;
		red2=savedInstanceState.getBoolean("red2") ;
		red3=savedInstanceState.getBoolean("red3") ;
		red4=savedInstanceState.getBoolean("red4") ;
		red5=savedInstanceState.getBoolean("red5") ;
		red6=savedInstanceState.getBoolean("red6");

		// calculate sets at most one colour flag per button, so each button gets back the single
		// colour it had.
		if(green1)rbtn1.setBackgroundColor(Color.GREEN) ;
		if(green2)rbtn2.setBackgroundColor(Color.GREEN) ;
		if(green3)rbtn3.setBackgroundColor(Color.GREEN) ;
		if(green4)rbtn4.setBackgroundColor(Color.GREEN) ;
		if(green5)rbtn5.setBackgroundColor(Color.GREEN) ;
		if(green6) rbtn6.setBackgroundColor(Color.GREEN) ;

		if(red1)rbtn1.setBackgroundColor(Color.RED) ;
		if(red2)rbtn2.setBackgroundColor(Color.RED) ;
		if(red3)rbtn3.setBackgroundColor(Color.RED) ;
		if(red4)rbtn4.setBackgroundColor(Color.RED) ;
		if(red5)rbtn5.setBackgroundColor(Color.RED) ;
		if(red6)rbtn6.setBackgroundColor(Color.RED) ;

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the views of an activity that is
		// gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
