/*
 * Runs a timed chapter 12 true/false quiz of three questions, whose texts come from static fields
 * of Ch_12_Start. A five-minute CountDownTimer starts on first creation. Either its expiry or the
 * first press of the next button calls calculate, which scores the picks into the "ThingsCh"
 * shared preferences, colours them, shows the total and locks the radio buttons. After grading,
 * the next button's label changes, and pressing the same button again opens Ch_12_TF_2. Timer
 * values, mark text, button label and per-button enabled and colour flags are carried across
 * recreation in the instance-state Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_TF_1 extends AppCompatActivity {

    /**
     * In calculate, rbtn1/rbtn2 write the first question's score key, rbtn3/rbtn4 the second and
     * rbtn5/rbtn6 the third.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    View header;

    private TextView marks;

    /**
     * True while the countdown is live; it is saved so onRestoreInstanceState knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on each tick and drawn by updateCountDownText; it starts at the
     * full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so the remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 1000 × 60 × 5 = 300000 ms, five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 60 * 5;
    private TextView ch_header;
    /**
     * edit* hold each radio button's enabled state at save time; green* and red* record which
     * colour calculate painted on each button, so it can be repainted after recreation.
     */
    private boolean red6 = false, edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ch_12_Start.ThTF01;
        q2 = Ch_12_Start.ThTF02;
        q3 = Ch_12_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Draws 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the answers stay editable and
        // the next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here; on recreation onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Each question's key is reset to 0, then a pick painted green sets it to 2 and a pick painted
     * red leaves it at 0, so the total ranges from 0 to 6. Example: with rbtn1, rbtn4 and rbtn5
     * checked, the total is 2 + 2 + 0 = 4. All six buttons are then disabled, so the answers
     * cannot change after grading.
     */
    public void calculate() {

        // Scores live in the "ThingsCh" preferences under keys Ch12_TF_1 to Ch12_TF_3, so each run
        // overwrites the previous attempt's values.
        SharedPreferences getShared = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getShared.edit();
        // The reset comes first so an unanswered question counts as 0 instead of keeping an
        // earlier score.
        editor.putInt("Ch12_TF_1", 0);
        editor.putInt("Ch12_TF_2", 0);
        editor.putInt("Ch12_TF_3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch12_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch12_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_TF_2", 2);
            editor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_TF_3", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_TF_3", 2);
            editor.apply();
            green6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put.
        int totalMark = getShared.getInt("Ch12_TF_1", 0) + getShared.getInt("Ch12_TF_2", 0) + getShared.getInt("Ch12_TF_3", 0);
        // A hint toast appears for the second and third questions once either of their options was
        // picked.
        if (rbtn3.isChecked() || rbtn4.isChecked())
            Toast.makeText(Ch_12_TF_1.this, "He was going to be buried after dark", Toast.LENGTH_LONG).show();
        if (rbtn5.isChecked() || rbtn6.isChecked())
            Toast.makeText(Ch_12_TF_1.this, "a torch of fire was the only light in the funeral", Toast.LENGTH_LONG).show();
        // The number is followed by a fixed suffix, and onSaveInstanceState stores this whole
        // text.
        marks.setText(Integer.toString(totalMark) + "  درجة");
        // These disabled states are what onSaveInstanceState later copies into edit1 to edit6.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The button has two steps. While its label differs from the after-grading text, a press
     * grades and stops the timer. Once the label has been switched, a press opens Ch_12_TF_2.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent n = new Intent(Ch_12_TF_1.this, Ch_12_TF_2.class);
            startActivity(n);
        } else {
            calculate();
            // Switching the label moves the button to its navigation step; the label is saved and
            // restored, so that step survives recreation.
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Click handler that opens ThingExe.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Counts down from the current mTimeLeftInMillis, ticking once a second; mEndTime is fixed
     * first so a later restore can work out the time left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time so it can be saved and redrawn.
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
     * Whole seconds are split into minutes and seconds. Example: 299500 ms gives 299 s, which is 4
     * min 59 s and shows as 04:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what is needed to rebuild the screen after rotation, whether the quiz is in progress
     * or already graded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the after-grading label text.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


    }

    /**
     * Runs after onCreate on recreation, so the saved values replace the fresh layout's state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Draws the saved time first; if the timer was running, the restarted timer's ticks take
        // over the display.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. Example: an end time 90000 ms ahead of now leaves 01:30.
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
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabling is restored; buttons that were enabled keep the enabled state of the
        // fresh layout.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        // Colours are repainted from the flags. Red is applied after green, so red shows if a
        // button carries both flags.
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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling the timer keeps it from ticking, grading and writing preferences after the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
