/*
 * Shows a single timed multiple-choice question and grades it once. onCreate loads the question
 * and four options from static strings in Ch_7_Start and starts a two-minute countdown. calculate
 * is reached from the first press of next or from the timer's onFinish. It writes the result under
 * Ch_7_MC_AN8 in the ThingsCh preferences, paints the chosen and correct options, and disables all
 * four. The button is then relabelled, so the following press moves on to Ch_7_Mc_9.
 * Instance-state methods carry the timer, label, marks and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_7_Mc_8 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    public static Dialog diolMC1;
    String Ch_7_MC_AN81,Ch_7_MC_AN82,Ch_7_MC_AN83,Ch_7_MC_AN84,Ch_7_MC_Q8;
    private Button btnexe;
    View header;

    /**
     * Time allowed per question in milliseconds, two minutes, and the first value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Whether the countdown is live; onRestoreInstanceState uses it to decide whether to build a
     * new timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, recorded by startTimer so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;

    /**
     * Each redN or greenN flag records a background that calculate painted, so
     * onRestoreInstanceState can paint it again.
     */
    private boolean red1,red2,red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Filled from the buttons' enabled states just before saving.
     */
    private boolean edit1,edit2,edit3,edit4;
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

        // Declares the window secure, so the system blocks screenshots of it and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
        // The chapter header is set only when not in landscape; in landscape ch_header and header
        // are never assigned.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields of Ch_7_Start, as they stand when this activity is
        // created.
        Ch_7_MC_Q8 = Ch_7_Start.ThChMC_Q8;
        Ch_7_MC_AN81 = Ch_7_Start.ThChMC_AN81;
        Ch_7_MC_AN82 = Ch_7_Start.ThChMC_AN82;
        Ch_7_MC_AN83 = Ch_7_Start.ThChMC_AN83;
        Ch_7_MC_AN84 = Ch_7_Start.ThChMC_AN84;

        ques.setText(Ch_7_MC_Q8);
        rbtn1.setText(Ch_7_MC_AN81);
        rbtn2.setText(Ch_7_MC_AN82);
        rbtn3.setText(Ch_7_MC_AN83);
        rbtn4.setText(Ch_7_MC_AN84);
        updateCountDownText();
        // A tap on the countdown cancels it and clears mTimerRunning, so neither onFinish nor a
        // recreation will restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this; onRestoreInstanceState restarts the timer only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Resets the key to 0, then writes 2 only if rbtn3 is checked; a checked rbtn1, rbtn2 or rbtn4
     * writes 0 and turns red. With no choice the score stays 0. apply updates the in-memory
     * preferences immediately, so the getInt below reads the value just written.
     */
    public void calculate() {
        SharedPreferences sh = this.getSharedPreferences( "ThingsCh", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = sh.edit();
        editor.putInt( "Ch_7_MC_AN8", 0 );
        editor.apply();

            if (rbtn1.isChecked()) {
                editor.putInt( "Ch_7_MC_AN8", 0 );
                rbtn1.setBackgroundColor( Color.RED );
                red1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor( Color.RED );
                editor.putInt( "Ch_7_MC_AN8", 0 );
                red2 = true;
                editor.apply();
            }
            if (rbtn3.isChecked()) {
                editor.putInt( "Ch_7_MC_AN8", 2 );
                rbtn3.setBackgroundColor(Color.GREEN);
                editor.apply();
                green3 = true;
            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt( "Ch_7_MC_AN8", 0 );
                editor.apply();
                red4 = true;
            }

            // Example: choosing rbtn1 leaves score 0, rbtn1 red and rbtn3 green, and marks shows 0
            // with the suffix.
            int score = sh.getInt( "Ch_7_MC_AN8", 0 );
            // Always reveal the correct answer
            rbtn3.setBackgroundColor( Color.GREEN );
            green3 = true;
            marks.setText(Integer.toString( score ) + "  درجة");
            // Locks all options after grading; the locked state is saved so it survives rotation.
            rbtn1.setEnabled( false );
            rbtn2.setEnabled( false );
            rbtn3.setEnabled( false );
            rbtn4.setEnabled( false );
    }

    /**
     * The label decides what a press does. Any label other than التالي grades and relabels, while
     * التالي opens Ch_7_Mc_9.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_7_Mc_9.class);
            startActivity(intent);
        } else {
           calculate();

            btnnext.setText("التالي");
            // Cancelling here means onFinish cannot grade the question a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent obj = new Intent(this, ThingExe.class);
        startActivity(obj);
    }

    /**
     * Starts from the current mTimeLeftInMillis, not from the full two minutes, so a restored
     * timer continues with what was left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remainder in the field means a save records up-to-date time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is graded with whatever option is checked, and the label
                // switches so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Example: 61000 ms is 61 s, so 1 minute and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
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
        outState.putString("mark", marks.getText().toString());
        // The key التالي holds the next-button label, which keeps the two-step behaviour of next
        // across recreation.
        outState.putString("التالي", btnnext.getText().toString());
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

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        updateCountDownText();

        // The saved remainder is displayed first. For a running timer it is replaced by the saved
        // end time minus now: an end 40 s ahead with 10 s spent recreating leaves 30000 ms,
        // restarting at 00:30.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");

        // Restoring only ever disables buttons; a true flag leaves the button as the layout
        // created it.
        if (edit1 != true) {
            rbtn1.setEnabled(false);
        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);
        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);
        }
        if (edit4 != true) {
            rbtn4.setEnabled(false);
        }

        green1  = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3  = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        red1   = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        // Green is repainted before red, so any button flagged both ways shows red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Prevents ticks and onFinish, which grades and changes views, from running after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
