/*
 * Presents a timed multiple-choice question for chapter 4, taking the question and its four
 * answers from static fields of Ch_4_Start. It grades the choice into the shared preferences file
 * "ThingsCh" under "Ch_4_MC_AN8", worth 2 for the second button and 0 otherwise. Control starts in
 * onCreate, which fills the views and runs a two-minute countdown, and reaches calculate either
 * from the next button or from the timer's onFinish. The next button's text holds the graded
 * state: once it shows the label string, a press opens Ch_4_Mc_9. The saved-state callbacks carry
 * the timer, colors and locked buttons across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * @desc Activity to manage Ch_4_Mc_8 of THINGS FALL APART
 */
public class Ch_4_Mc_8 extends AppCompatActivity {
    /**
     * 60 * 2000 = 120000 ms, shown as 02:00 when the screen opens.
     */
    private static final long START_TIME_IN_MILLIS = 60 * 2000;
    public static Dialog diolMC1;
    /**
     * Filled from isEnabled only when saving state; a false value restores a button locked by
     * grading.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which buttons calculate painted red, because onRestoreInstanceState must repaint the
     * colors itself.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3;
    /**
     * green2 is set by calculate, which always paints the second button as the right answer.
     */
    private boolean green4 = false;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe;
    private Button btnnext;
    /**
     * Time still left; each tick writes it, and it is saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute deadline on the System.currentTimeMillis clock, used to resume the countdown
     * correctly after recreation.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;

    String Ch_4_MC_Q8, Ch_4_MC_AN81, Ch_4_MC_AN82, Ch_4_MC_AN83, Ch_4_MC_AN84;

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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and answers are copied once at creation from Ch_4_Start's static fields.
        Ch_4_MC_Q8 = Ch_4_Start.ThChMC_Q8;
        Ch_4_MC_AN81 = Ch_4_Start.ThChMC_AN81;
        Ch_4_MC_AN82 = Ch_4_Start.ThChMC_AN82;
        Ch_4_MC_AN83 = Ch_4_Start.ThChMC_AN83;
        Ch_4_MC_AN84 = Ch_4_Start.ThChMC_AN84;

        ques.setText(Ch_4_MC_Q8);
        rbtn1.setText(Ch_4_MC_AN81);
        rbtn2.setText(Ch_4_MC_AN82);
        rbtn3.setText(Ch_4_MC_AN83);
        rbtn4.setText(Ch_4_MC_AN84);

        // Shows the starting time straight away; a restore later overwrites it with the saved
        // value.
        updateCountDownText();

        // A tap on the countdown halts it without grading, and the cleared flag keeps recreation
        // from restarting it; only the next button then grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start runs the timer here; on recreation, onRestoreInstanceState decides whether
        // to restart it, which avoids a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice by first resetting the score key to 0, then letting each checked button
     * write its value. The second button writes 2 and turns green, and the others write 0 and turn
     * red. For example, picking the fourth button stores 0, flags red4 and shows 0, while picking
     * the second stores and shows 2. All buttons are then disabled.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ans = prefs.edit();
        ans.putInt("Ch_4_MC_AN8", 0);
        // apply changes the in-memory preferences immediately, so the getInt below returns the
        // latest value put in this method.
        ans.apply();
        if (rbtn1.isChecked()) {
            ans.putInt("Ch_4_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ans.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ans.putInt("Ch_4_MC_AN8", 2);
            green2 = true;
            ans.apply();
        }
        if (rbtn3.isChecked()) {
            ans.putInt("Ch_4_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ans.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ans.putInt("Ch_4_MC_AN8", 0);
            ans.apply();
            red4 = true;
        }
        // The value read back is 2 exactly when the second button is checked, since no other
        // branch writes 2.
        int marks1 = prefs.getInt("Ch_4_MC_AN8", 0);
        // Runs for every choice, so the right answer is always revealed in green beside a red
        // wrong pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Locks the answer; onSaveInstanceState saves these disabled states so the lock survives
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Acts in two steps. While the text is not the label string, a press grades the answer,
     * relabels the button and stops the timer. After relabeling, a press opens Ch_4_Mc_9. onFinish
     * and state restoring also set this text, so it is the marker that grading has already
     * happened.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent obj = new Intent(this, Ch_4_Mc_9.class);
            startActivity(obj);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate again once time runs out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe; the answer is not graded and the timer is left as it is.
     */
    public void toexams(View v) {
        Intent obj = new Intent(this, ThingExe.class);
        startActivity(obj);
    }

    /**
     * The deadline is stored before starting so a later restore can recompute the time left from
     * the clock; ticks arrive every 1000 ms.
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
                // On timeout the current choice is graded as it is; with none checked, the score
                // stays 0 and the second button still turns green.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division works in whole seconds: 61500 ms gives 61 s and shows 01:01, and any
     * fraction of a second is dropped. The default locale is used for formatting.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer state, the shown score and the button text, the last under a key equal to
     * the label string. It also stores the enabled states and color flags, all of which are set in
     * code and would otherwise be lost when the activity is recreated, such as on rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean ("edit1",  edit1);
        outState.putBoolean ("edit2",  edit2);
        outState.putBoolean ("edit3",  edit3);
        outState.putBoolean ("edit4",  edit4);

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
        // Called after onCreate when the activity is recreated; the views are already found and
        // filled, and no timer is running yet.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the deadline minus the current clock: saved with 30000 ms
        // left and restored 1500 ms later, it continues from 28500. A deadline already passed
        // gives zero or less, and CountDownTimer then finishes at once, grading the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Recreated buttons start enabled, so only the ones saved as locked are disabled again.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        // Reds are applied after greens, so red wins if one button carries both flags.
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
        // Stops the countdown so no tick or onFinish reaches this activity's views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
