/*
 * Shows one timed multiple-choice question from chapter 12, taking the question and four option
 * texts from static fields of TreCh_12_Start, and grades it once, either when the next button is
 * first pressed or when the two-minute countdown ends. Grading in calculate stores 2 (fourth
 * option checked) or 0 under Ch12_MUCH_10 in the TreasCh preferences, colors the options, shows
 * the score and disables every option. The next button's label doubles as the graded flag: after
 * grading, a press opens TreCh_12_TF_1 instead. Timer values, score text, label and per-option
 * flags go into the instance Bundle so a rotation keeps them.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_Mc_10 extends AppCompatActivity {

    /**
     * Filled from TreCh_12_Start in onCreate; the question goes to ques and answer N goes to
     * rbtnN.
     */
    String Ch_12_MC_Q10,
            Ch_12_MC_AN101,
            Ch_12_MC_AN102,
            Ch_12_MC_AN103,
            Ch_12_MC_AN104;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    /**
     * btnnext's text is compared in next to decide between grading and moving on, so its label is
     * part of the screen's state.
     */
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Starts at two minutes, is updated on every tick and is recomputed from mEndTime after a
     * restore; the forward reference compiles because START_TIME_IN_MILLIS is a static final
     * constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock deadline in milliseconds, kept so time that passes during a rotation is still
     * subtracted.
     */
    private long mEndTime;
    /**
     * Tells onRestoreInstanceState whether to restart the countdown.
     */
    private boolean mTimerRunning;

    // TO Save Instance
    private boolean red4 = false;
    /**
     * green/red flags mirror the colors calculate paints, so onRestoreInstanceState can repaint
     * them after a rotation.
     */
    private boolean green4 = false;

    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;


    View header;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.multi);

        // The ids of the radio buttons
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Not in Landscape Mode
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            //toolbar Start Here
            ch_header = findViewById(R.id.ch_header);
            // The header text and color are applied only when the screen is not in landscape.
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }


        btnexe = findViewById(R.id.exe);
        // CountDownTimer
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These static fields must already be assigned before this screen opens.
        Ch_12_MC_Q10 = TreCh_12_Start.ThChMC_Q10;
        Ch_12_MC_AN101 = TreCh_12_Start.ThChMC_AN101;
        Ch_12_MC_AN102 = TreCh_12_Start.ThChMC_AN102;
        Ch_12_MC_AN103 = TreCh_12_Start.ThChMC_AN103;
        Ch_12_MC_AN104 = TreCh_12_Start.ThChMC_AN104;


        ques.setText(Ch_12_MC_Q10);
        rbtn1.setText(Ch_12_MC_AN101);
        rbtn2.setText(Ch_12_MC_AN102);
        rbtn3.setText(Ch_12_MC_AN103);
        rbtn4.setText(Ch_12_MC_AN104);

        // CountDownTimer
        updateCountDownText();

        // Tapping the countdown stops it without grading; the shown time freezes and the answer
        // stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after a rotation onRestoreInstanceState restarts it
        // from the saved deadline if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the checked option, paints it red or green, always paints the fourth option green,
     * shows the score and locks every option. Example: with rbtn4 checked the key ends as 2; with
     * rbtn2 checked or nothing checked it stays 0.
     */
    public void calculate() {

        SharedPreferences myPrefs;
        myPrefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor te = myPrefs.edit();
        // Resetting to 0 first makes an unanswered question score 0 and overwrites any earlier
        // score under this key.
        te.putInt("Ch12_MUCH_10", 0);
        te.apply();
        // Each checked wrong option writes 0, paints red and sets its red flag for restoring.
        if (rbtn1.isChecked()) {
            te.putInt("Ch12_MUCH_10", 0);
            rbtn1.setBackgroundColor(Color.rgb(255, 0, 0));
            red1 = true;
            te.apply();


        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.rgb(255, 0, 0));
            te.putInt("Ch12_MUCH_10", 0);
            red2 = true;
            te.apply();

        }
        if (rbtn3.isChecked()) {
            te.putInt("Ch12_MUCH_10", 0);
            rbtn3.setBackgroundColor(Color.rgb(255, 0, 0));
            te.apply();
            red3 = true;

        }
        // The fourth option is the one that scores 2.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.rgb(0, 255, 0));
            te.putInt("Ch12_MUCH_10", 2);
            te.apply();
            green4 = true;

        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put,
        // before the disk write finishes.
        int sc = myPrefs.getInt("Ch12_MUCH_10", 0);


        // Always mark the correct answer
        rbtn4.setBackgroundColor(Color.rgb(0, 255, 0));

        // The score text is the number, two spaces, then a fixed unit string.
        marks.setText(Integer.toString(sc) + "  " + "\u062f\u0631\u062c\u0629");


        // Disabling all options locks the answer; onSaveInstanceState records these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and stops the timer; once the label has been changed, a press starts
     * TreCh_12_TF_1. The label is restored after rotation, so the check still works.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(TreCh_12_Mc_10.this, TreCh_12_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }

    }
    public void toexams(View v) {
        // No finish call, so this question stays on the back stack.
        startActivity(new Intent(this, TreaExe.class));

    }
    private void startTimer() {
        // The deadline is built from the time still left, so a restart after rotation counts down
        // only the remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick keeps mTimeLeftInMillis current so it can be saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades the question automatically and sets the label so the
                // next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds: 95000 ms gives 95 s, so 1 and 35, shown as
        // "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    // To save the answer in case of rotating the screen
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the deadline are saved, since the deadline gives the true
        // remaining time on restore.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Score text and button label are saved as shown; the label is stored under a key that is
        // the label text itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here, so they reflect calculate having run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        // The color flags set in calculate are saved as they are.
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
        // Views exist here because this runs after onCreate.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Draws the saved time first; a running timer then overrides it on its first tick.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 90000 ms after the save, restored 5000 ms later, leaves 85000 ms
            // to count.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable; a flag of true leaves the option as created.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        } if (edit2 == false) {
            rbtn2.setEnabled(false); }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        } if (edit4 == false) {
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

        // Red is applied after green, so if both flags were true for one option it would end up
        // red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.rgb(0, 255, 0));
        } if (green2 == true) {
            rbtn2.setBackgroundColor(Color.rgb(0, 255, 0));
        } if (green3 == true) {
            rbtn3.setBackgroundColor(Color.rgb(0, 255, 0));
        } if (green4 == true) {
            rbtn4.setBackgroundColor(Color.rgb(0, 255, 0));
        } if (red1 == true) {
            rbtn1.setBackgroundColor(Color.rgb(255, 0, 0));
        } if (red2 == true) {
            rbtn2.setBackgroundColor(Color.rgb(255, 0, 0));
        } if (red3 == true) {
            rbtn3.setBackgroundColor(Color.rgb(255, 0, 0));
        } if (red4 == true) {
            rbtn4.setBackgroundColor(Color.rgb(255, 0, 0));
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks, so calculate cannot run on views of a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
