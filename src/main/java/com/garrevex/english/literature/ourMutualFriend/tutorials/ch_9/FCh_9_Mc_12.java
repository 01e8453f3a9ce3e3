/*
 * Presents one timed multiple-choice question, scores the selected radio button and then opens
 * FCh_9_Drag_1. The question and its four answers are read from static fields of FCh_9_Start. A
 * two-minute CountDownTimer starts on first creation. The next button or the timer's end triggers
 * calculate, which stores a 0 or 1 mark in the OMF_exe shared preferences, colours the buttons and
 * disables them. The next button's label serves as state: after grading, pressing it again
 * navigates. The timer, mark, enabled states and colour flags are saved and restored across
 * configuration changes.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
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

public class FCh_9_Mc_12 extends AppCompatActivity {
	private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    
    private CountDownTimer mCountDownTimer;

    /**
     * Two minutes in milliseconds, which is 120000, displayed as 02:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_9_MC_Q12;
    String Ch_9_MC_AN121;
    String Ch_9_MC_AN122;
    String Ch_9_MC_AN123;
    String Ch_9_MC_AN124;
private  Button btnexe;
    
    private Button btnnext;
    
    private boolean mTimerRunning;
    /**
     * Time still left, updated on each tick and recomputed from mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time from System.currentTimeMillis, kept so recreation can subtract the time
     * that passed.
     */
    private long mEndTime;
    View header;
    private TextView ch_header;
    /**
     * The edit flags hold each button's enabled state at save time, and the green and red flags
     * hold the colour calculate applied. All of them go through the saved-state bundle.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;

    private boolean red4 = false;
    private boolean green4 = false;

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
        btnexe = (Button) findViewById(R.id.exe);
        // FLAG_SECURE blocks screenshots and display of the window on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The header is styled only when not in landscape, so ch_header and header remain null in
        // landscape.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }



        mTextViewCountDown = findViewById(R.id.txtcounter);
        
        marks = (TextView)findViewById(R.id.marks);
        
        // These texts are whatever FCh_9_Start has currently assigned to its static fields.
        Ch_9_MC_Q12 = FCh_9_Start.ThChMC_Q12 ;
        Ch_9_MC_AN121= FCh_9_Start.ThChMC_AN121 ;
        Ch_9_MC_AN122= FCh_9_Start.ThChMC_AN122 ;
        Ch_9_MC_AN123= FCh_9_Start.ThChMC_AN123 ;
        Ch_9_MC_AN124= FCh_9_Start.ThChMC_AN124 ;
        ques.setText(Ch_9_MC_Q12);
        rbtn1.setText(Ch_9_MC_AN121);
        rbtn2.setText(Ch_9_MC_AN122);
        rbtn3.setText(Ch_9_MC_AN123);
        rbtn4.setText(Ch_9_MC_AN124);
       
        
        // Puts 02:00 on screen before the timer's first one-second tick.
        updateCountDownText();

        // A tap on the countdown halts the timer but does not grade, so the answer stays
        // selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                	mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it when it had been running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    
    /**
     * Scores the selection. Only rbtn4 writes 1 under Ch_9_MC_AN12, and rbtn1 to rbtn3 or no
     * selection leave 0. Writing 0 first discards any earlier mark when nothing is checked. apply
     * changes the in-memory preferences at once, so the following getInt sees the new value.
     * Disabling all four buttons freezes the selection.
     */
    public void calculate ()
    {
        SharedPreferences mypref1;
        mypref1 = getSharedPreferences("OMF_exe",
                Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = mypref1.edit();
        editor.putInt("Ch_9_MC_AN12", 0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_9_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN12", 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_9_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN12", 1);
            editor.apply();
            green4 = true;

        }

        // For example, rbtn4 checked reads back 1 and the label shows 1 with the mark word, while
        // rbtn2 checked shows 0.
        int ChMc = mypref1.getInt("Ch_9_MC_AN12", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(ChMc) +"  درجة" );
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    
    /**
     * Before grading, a press scores the answer and switches the label. Once the label is
     * switched, a press starts FCh_9_Drag_1. Cancelling the timer here prevents onFinish from
     * scoring again.
     */
    public void next(View v) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_9_Drag_1.class);
            startActivity(intent);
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
     * Switches to the OMF_exe screen without scoring the current question.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }
    /**
     * Starts a one-second-tick countdown of mTimeLeftInMillis and stores the finish instant. It
     * receives 120000 ms on a fresh start and the remaining time after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override

            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            
            // When time expires, whatever is checked is graded, or 0 if nothing is, and the label
            // is switched so the next press navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    
    
    /**
     * Converts milliseconds to mm:ss with integer division. For example, 61900 ms becomes 61 s,
     * shown as 01:01, and leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Stores the timer values, mark text and button label together with the per-button flags. The
     * enabled flags are taken from the views at this moment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // This key is the same label string the next button carries after grading.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }
    /**
     * Called after onCreate, which skipped starting a timer. The remaining time comes from the
     * saved end instant: with 50 s left and a 3 s gap before restoring, the countdown resumes at
     * about 47 s.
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
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, mirroring what calculate did before the change.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Red is applied after green, so a button with both flags ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

	/**
	 * Cancelling stops any pending tick or onFinish from updating views or scoring once the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
}
