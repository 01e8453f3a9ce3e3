/*
 * Shows one timed multiple-choice question, grades the chosen answer into shared preferences, and
 * then opens the next question. onCreate fills the question and answers from static fields of
 * Ch_6_Start and starts a two-minute CountDownTimer on a fresh launch. calculate() does the
 * grading and is reached either from next() on the first tap or from the timer's onFinish. The
 * next button's label doubles as state, so a tap grades before it is relabelled and opens
 * Ch_6_Mc_7 after. The save and restore callbacks carry the timer, mark, label, enabled flags and
 * colour flags across recreation, and rebuild a running timer from its wall-clock deadline.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

/**
 * Multiple choice question 6 of chapter 6.
 */
public class Ch_6_Mc_6 extends AppCompatActivity {

    /**
     * Four answer choices; calculate() reads their checked state, colours them and disables them,
     * and onRestoreInstanceState re-applies those results after recreation.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;


    public static Dialog diolMC1;

    private Button btnnext, btnexe;

    /**
     * Shows the remaining time as mm:ss, or "Time Over" once the timer finishes; tapping it stops
     * the timer.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until onFinish, a tap on the countdown, or grading through next(); it
     * is saved so a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    String Ch_6_MC_Q6;
    String Ch_6_MC_AN61;
    String Ch_6_MC_AN62;
    String Ch_6_MC_AN63;
    String Ch_6_MC_AN64;
    /**
     * 120000 ms is two minutes, which updateCountDownText renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Overwritten on every tick, so a saved value reflects how far the countdown has progressed.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer; the restore path subtracts the current time from it
     * so time spent during recreation still counts.
     */
    private long mEndTime;

    private TextView ch_header;
    View header;

    /**
     * Snapshot of each choice's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate() when it colours a choice and saved with the instance state, so the green
     * and red backgrounds survive recreation.
     */
    private boolean green1, green2, green3, green4 = false;

    private boolean red1, red2, red3, red4 = false;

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

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Only the portrait branch sets the chapter header text and colour; in landscape these
        // views are never looked up, so ch_header and header stay null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Whatever these static fields hold when the activity is created becomes the question and
        // answer text.
        Ch_6_MC_Q6= Ch_6_Start.ThChMC_Q6;
        Ch_6_MC_AN61=Ch_6_Start.ThChMC_AN61;
        Ch_6_MC_AN62=Ch_6_Start.ThChMC_AN62;
        Ch_6_MC_AN63=Ch_6_Start.ThChMC_AN63;
        Ch_6_MC_AN64=Ch_6_Start.ThChMC_AN64;

        ques.setText(Ch_6_MC_Q6);
        rbtn1.setText(Ch_6_MC_AN61);
        rbtn2.setText(Ch_6_MC_AN62);
        rbtn3.setText(Ch_6_MC_AN63);
        rbtn4.setText(Ch_6_MC_AN64);

        // Renders 02:00 at once, before the first tick arrives.
        updateCountDownText();
        // Cancels the countdown without grading; the choices stay enabled and the button keeps its
        // label, so grading can then only come from next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline, so a second full two-minute timer is not
        // started.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first so that an unanswered question still stores 0, then each checked choice
     * overwrites it, and only rbtn1 stores 2. apply() updates the in-memory preferences at once,
     * so the getInt below sees the last value put. For example, with rbtn3 checked, 0 is stored,
     * rbtn3 turns red, rbtn1 turns green, and marks shows 0.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_6_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_6_MC_AN6", 2);
            rbtn1.setBackgroundColor(0xFF00FF00);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch_6_MC_AN6", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN6", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("Ch_6_MC_AN6", 0);
            editor.apply();
            red4=true;
        }
        int value = prefs.getInt("Ch_6_MC_AN6", 0);
        // Whatever was picked, rbtn1 is painted green and flagged, so the correct choice is always
        // shown after grading.
        rbtn1.setBackgroundColor(0xFF00FF00);
        green1=true;
        marks.setText(Integer.toString(value) + "  " + "درجة");
        // Locks the answer; onSaveInstanceState records this through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * On the first tap it grades, relabels the button and stops the timer; once the label equals
     * the literal, a tap opens Ch_6_Mc_7. That literal must match the one set here and in
     * onFinish, or navigation never triggers.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent ExeA = new Intent(Ch_6_Mc_6.this, Ch_6_Mc_7.class);
            startActivity(ExeA);

        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe with this activity left on the back stack; nothing here cancels the timer.
     */
    public void toexams(View v) {

        Intent Exam1 = new Intent(Ch_6_Mc_6.this, ThingExe.class);
        startActivity(Exam1);
    }
    /**
     * Counts down from the current mTimeLeftInMillis rather than from the start value, so a
     * restored timer resumes, ticking once per second.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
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

    }
    /**
     * Integer division truncates, so 75500 ms becomes 75 s, shown as 01:15, and 999 ms is shown as
     * 00:00.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);



        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to the label literal and read back under the
        // same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        // Read from the views now, because calculate() disables them directly without setting
        // these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the deadline; for example, 50 s left at save with
        // 8 s spent recreating restarts with about 42 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a choice saved as enabled keeps the layout's default state.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }

        // Red is applied after green, so if both flags are set for one choice, red shows.
        if (red1 == true) {
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(0xFFFF0000);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running calculate() against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
