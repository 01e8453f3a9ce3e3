/*
 * Presents the second timed multiple-choice question of chapter 3, with text read from static
 * fields of FCh_3_Start and a two-minute countdown. Pressing next the first time, or letting the
 * timer expire, runs calculate. calculate writes 1 or 0 under a key in the OMF_exe preferences,
 * paints the options, shows the mark and disables the options. After that, the changed button
 * label sends the next press to FCh_3_Mc_3. Timer values, mark, label and per-option enabled and
 * colour flags survive recreation through the instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

@SuppressLint("Registered")
public class FCh_3_Mc_2 extends AppCompatActivity {
	private Button btnexe;
	private Button btnnext;
	RadioButton rbtn1;
	RadioButton rbtn2;
	RadioButton rbtn3;
	RadioButton rbtn4;
	TextView ques;
	TextView marks;

	String Ch_3_MC_Q2;
	String Ch_3_MC_AN21;
	String Ch_3_MC_AN22;
	String Ch_3_MC_AN23;
	String Ch_3_MC_AN24;
	public static Dialog diolMC1;
	private TextView ch_header;
	View header;

	/**
	 * Two-minute limit, shown as 02:00.
	 */
	private static final long START_TIME_IN_MILLIS = 120000;

	private TextView mTextViewCountDown;


	private CountDownTimer mCountDownTimer;

	private boolean mTimerRunning;

	/**
	 * Holds the time left; onTick overwrites it, and onRestoreInstanceState replaces it.
	 */
	private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
	/**
	 * Clock time when the countdown should reach zero, kept so that a recreated activity can
	 * resume from the true remainder.
	 */
	private long mEndTime;

	/**
	 * edit, green and red flags exist to carry option state across recreation: whether each option
	 * was enabled, and which colour calculate gave it.
	 */
	private boolean  edit1,edit2,edit3,edit4;
	private boolean  green1,green2,green3;
	private boolean  red1,red2,red3,red4=false;
	private boolean green4=false;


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

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

		// Header views are touched only outside landscape; in landscape ch_header and header
		// remain null.
		if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
			ch_header = (TextView) findViewById(R.id.ch_header);
			ch_header.setText(R.string.FChap_3);
			//changes the color of the header
			header = findViewById(R.id.header);
			header.setBackgroundResource(R.color.ch3);
		}

		//get id of exe button
		btnexe=findViewById(R.id.exe);

		//get id of text counter
		mTextViewCountDown=findViewById(R.id.txtcounter);


		marks = (TextView) findViewById(R.id.marks);

		//read question and answers prepared by the chapter start screen
		Ch_3_MC_Q2 = FCh_3_Start.ThChMC_Q2;
		Ch_3_MC_AN21 = FCh_3_Start.ThChMC_AN21;
		Ch_3_MC_AN22 = FCh_3_Start.ThChMC_AN22;
		Ch_3_MC_AN23 = FCh_3_Start.ThChMC_AN23;
		Ch_3_MC_AN24 = FCh_3_Start.ThChMC_AN24;

		ques.setText(Ch_3_MC_Q2);
		rbtn1.setText(Ch_3_MC_AN21);
		rbtn2.setText(Ch_3_MC_AN22);
		rbtn3.setText(Ch_3_MC_AN23);
		rbtn4.setText(Ch_3_MC_AN24);

		// Fills the counter with 02:00 before the timer ticks.
		updateCountDownText();

		// A tap on the counter halts the timer without grading, leaving the answer open until next
		// is pressed.
		mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

//cancel the timer

				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				mTimerRunning = false;

			}
		});

		// A restored instance does not start a timer here; onRestoreInstanceState restarts it only
		// if it was running, so a second timer is avoided.
		if (savedInstanceState == null) {
			startTimer();
		}
	}

	public void calculate() // method to compare the answer and make result
	{

		// Writing 0 first means an unanswered question scores 0.
		SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("Ch_3_MC_AN2", 0);
		editor.apply();

		// Here the first option is the correct one: it writes 1 and turns green, while options 2
		// to 4 each write 0 and turn red.
		if(rbtn1.isChecked()){

			editor.putInt("Ch_3_MC_AN2", 1);
			rbtn1.setBackgroundColor(Color.GREEN);
			green1=true;
			editor.apply();
		}

		if(rbtn2.isChecked()){
			rbtn2.setBackgroundColor(Color.RED);

			editor.putInt("Ch_3_MC_AN2", 0);
			red2=true;

			editor.apply();
		}

        if(rbtn3.isChecked()){
            editor.putInt("Ch_3_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN2", 0);
            editor.apply();
            red4=true;
        }

        // Because apply updates the in-memory copy immediately, this read sees the value just put,
        // for example 0 if option 3 was checked.
        int mc_an1 = sp.getInt("Ch_3_MC_AN2", 0);
        // Option 1 is always painted green after grading, revealing the right answer even when
        // another option was picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(mc_an1) + "  \u062f\u0631\u062c\u0629");

        // All options are locked after grading; their enabled states are what onSaveInstanceState
        // saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Layout handler for the next button. If the label does not yet match the literal, it grades,
     * sets that label and stops the timer. If the label matches, it starts FCh_3_Mc_3.
     */
    public void next(View view)

    {

        if ("\u0627\u0644\u062a\u0627\u0644\u064a".contentEquals(btnnext.getText())) {
            Intent in2 = new Intent(this, FCh_3_Mc_3.class);
            startActivity(in2);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
            	mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

	/**
	 * Launches OMF_exe and leaves this activity on the back stack.
	 */
	public void toexams(View view) {
		Intent in2 = new Intent(this, OMF_exe.class);
		startActivity(in2);

	}

	private void startTimer() {
		// The end time is fixed before starting so that restore can subtract the current clock
		// from it.
		mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

		mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) //tick once a second
		{

			@Override
			public void onTick(long millisUntilFinished) {
				mTimeLeftInMillis=millisUntilFinished;

				updateCountDownText();
			}

			// On expiry, the counter shows Time Over, the answer is graded, and the label change
			// makes the next press move on.
			@Override
			public void onFinish() {
				mTimerRunning=false;
				mTextViewCountDown.setText("Time Over");
				calculate();
				btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
			}
		}.start();

		mTimerRunning=true;


	}


	/**
	 * Integer division turns milliseconds into whole seconds, then minutes and seconds; 61999 ms
	 * gives 61 s, shown as 01:01.
	 */
	private void updateCountDownText() {
		int minutes=(int)(mTimeLeftInMillis/1000)/60;
		int seconds=(int)(mTimeLeftInMillis/1000)%60;

		String timeFormatted= String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

		mTextViewCountDown.setText(timeFormatted);



	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("millisLeft",mTimeLeftInMillis);
		outState.putBoolean("timerRunning",mTimerRunning);
		outState.putLong("endTime",mEndTime);
		outState.putString("mark",marks.getText().toString());
		// Saving the label lets a restored screen know that grading has already happened.
		outState.putString("التالي",btnnext.getText().toString());

		//for edit enable and disable
		edit1=rbtn1.isEnabled();
		edit2=rbtn2.isEnabled();
		edit3=rbtn3.isEnabled();
		edit4=rbtn4.isEnabled();

		// Enabled states are sampled from the views when saving rather than tracked as they
		// change.
		outState.putBoolean("edit1",edit1);
		outState.putBoolean("edit2",edit2);
		outState.putBoolean("edit3",edit3);
		outState.putBoolean("edit4",edit4);

		// for green color
		outState.putBoolean("green1",green1);
		outState.putBoolean("green2",green2);
		outState.putBoolean("green3",green3);
		outState.putBoolean("green4",green4);

		// for red color
		outState.putBoolean("red1",red1);
		outState.putBoolean("red2",red2);
		outState.putBoolean("red3",red3);
		outState.putBoolean("red4",red4);


	}

	@Override
	protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the saved mark and label replace the ones onCreate set.
		mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
		mTimerRunning=savedInstanceState.getBoolean("timerRunning");
		marks.setText(savedInstanceState.getString("mark"));
		btnnext.setText(savedInstanceState.getString("التالي"));
		updateCountDownText();

		if(mTimerRunning)
		{
			// Restart length comes from the saved end time minus now; an end time 45 s ahead
			// starts a 45 s timer.
			mEndTime=savedInstanceState.getLong("endTime"); // restart from the remaining time
			mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
			startTimer();
		}

		edit1=savedInstanceState.getBoolean("edit1");
		edit2=savedInstanceState.getBoolean("edit2");
		edit3=savedInstanceState.getBoolean("edit3");
		edit4=savedInstanceState.getBoolean("edit4");

		// Options are only disabled here; enabled ones keep the layout default.
		if(!edit1)
			rbtn1.setEnabled(false);
		if(!edit2)
			rbtn2.setEnabled(false);
		if(!edit3)
			rbtn3.setEnabled(false);
		if(!edit4)
			rbtn4.setEnabled(false);


		// for green color
		green1=savedInstanceState.getBoolean("green1");
		green2=savedInstanceState.getBoolean("green2");
		green3=savedInstanceState.getBoolean("green3");
		green4=savedInstanceState.getBoolean("green4");

		// for red color
		red1=savedInstanceState.getBoolean("red1");
		red2=savedInstanceState.getBoolean("red2");
		red3=savedInstanceState.getBoolean("red3");
		red4=savedInstanceState.getBoolean("red4");

		if(green1)
			rbtn1.setBackgroundColor(Color.GREEN);
		if(green2)
			rbtn2.setBackgroundColor(Color.GREEN);
		if(green3)
			rbtn3.setBackgroundColor(Color.GREEN);
		if(green4)
			rbtn4.setBackgroundColor(Color.GREEN);


		// Red is applied after green, so it wins if both flags are set for one option.
		if(red1)
			rbtn1.setBackgroundColor(Color.RED);
		if(red2)
			rbtn2.setBackgroundColor(Color.RED);
		if(red3)
			rbtn3.setBackgroundColor(Color.RED);
		if(red4)
			rbtn4.setBackgroundColor(Color.RED);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from calling onTick or onFinish after the activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
