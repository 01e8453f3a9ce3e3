/*
 * Shows one multiple-choice question of chapter 3 with four options, taken from static strings on
 * Ch_3_Start, under a two-minute countdown. A press of next() while the button lacks its checked
 * label, or the end of the timer, calls calculate(). calculate() stores 2 or 0 under Ch_3_MC_AN12
 * in the ThingsCh preferences, colors the options, shows the mark and disables the options. After
 * that, next() opens Ch_3_Mc_13. Countdown, mark, button label, enabled states and color flags are
 * carried through the instance-state Bundle so a recreated screen picks up where it left off.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

public class Ch_3_Mc_12 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    View header;
    String Ch_3_MC_Q12;
    String Ch_3_MC_AN121;
    String Ch_3_MC_AN122;
    String Ch_3_MC_AN123;
    String Ch_3_MC_AN124;
    /**
     * Two minutes per question: 120000 ms first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time still left. Each tick updates it, updateCountDownText displays it, and a restarted
     * timer begins from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time on the System.currentTimeMillis() clock, kept so a restored screen can
     * deduct the time that passed while it was recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        btnexe = findViewById(R.id.exe);        //exe btn

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is filled in only when not in landscape; in landscape those views are
        // not touched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);      //header color
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //question and answers prepared by Ch_3_Start
        Ch_3_MC_Q12 = Ch_3_Start.ThChMC_Q12;
        Ch_3_MC_AN121 = Ch_3_Start.ThChMC_AN121;
        Ch_3_MC_AN122 = Ch_3_Start.ThChMC_AN122;
        Ch_3_MC_AN123 = Ch_3_Start.ThChMC_AN123;
        Ch_3_MC_AN124 = Ch_3_Start.ThChMC_AN124;

        // The Ch_3_Start values are copied once at creation; later changes to them are not picked
        // up by this screen.
        ques.setText(Ch_3_MC_Q12);
        rbtn1.setText(Ch_3_MC_AN121);
        rbtn2.setText(Ch_3_MC_AN122);
        rbtn3.setText(Ch_3_MC_AN123);
        rbtn4.setText(Ch_3_MC_AN124);

        // Puts the starting time on screen at once, ahead of the first tick.
        updateCountDownText();
        // A tap on the countdown halts the timer without scoring. The options stay usable, and
        // since onFinish can no longer run, scoring waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer is started here only on a fresh start. After recreation,
        // onRestoreInstanceState restarts it from the saved deadline; starting it here too would
        // leave two timers running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }   //oncreate bundle ends

    /**
     * Scores the chosen option. The key is reset to 0, then whichever option is checked overwrites
     * it: 2 for the first option, 0 for the rest. With nothing checked, 0 remains. Since apply()
     * updates the in-memory preferences immediately, the getInt below reads the value just put.
     * Example: first option checked stores 2 and shows "2" with the suffix; fourth option checked
     * turns it red and stores 0.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The reset keeps a score from an earlier attempt from showing when no option is checked.
        editor.putInt("Ch_3_MC_AN12", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN12", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN12", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN12", 0);
            editor.apply();
            red4 = true;

        }
        int score = prefs.getInt("Ch_3_MC_AN12", 0);
        // The first option, the correct one, is painted green regardless of the choice, so a wrong
        // answer shows red next to the right one.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // All options are disabled to lock the answer; onSaveInstanceState captures these states
        // so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * One button, two steps. While the label is not yet the checked one, a press scores the answer
     * and stops the timer; afterwards a press opens Ch_3_Mc_13.
     */
    public void next(View v) {
        //the button text shows whether the answer has already been checked
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(Ch_3_Mc_12.this, Ch_3_Mc_13.class);
            startActivity(in);
        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen without finishing this one, so it remains on the back stack.
     */
    public void toexams(View v) {
        Intent in = new Intent(Ch_3_Mc_12.this, ThingExe.class);
        startActivity(in);
    }

    private boolean edit1, edit2, edit3, edit4;
    /**
     * These flags remember which colors calculate() applied, because background colors are not
     * kept across recreation; onRestoreInstanceState repaints from them.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    /**
     * Stores the deadline before starting a countdown from mTimeLeftInMillis with one-second
     * ticks, so a save at any time holds both the remaining time and the end time.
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

            @Override
            public void onFinish() {
                // On timeout, the current selection is scored and the button takes the checked
                // label, so the following press navigates as it would after a manual check.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds are split into two-digit minutes and seconds: 61000 ms is 61 s, shown as
     * 01:01. Milliseconds beyond whole seconds are dropped, so 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the state needed to rebuild the screen. The button label is included because next()
     * decides from it whether the answer has been checked.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are taken from the views at save time, telling whether calculate()
        // has already run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer resumes from the saved deadline rather than the saved remaining time, so
        // time spent during recreation is deducted. Example: a deadline 45000 ms after now
        // restarts the timer with 45000 ms. Until the first tick, the display shows the saved
        // remaining time set above.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied; an option with a true flag keeps whatever state its new
        // view was created with.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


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


        // Red flags are applied after green ones, so a button with both set ends up red.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and onFinish from reaching the views and preferences of a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
