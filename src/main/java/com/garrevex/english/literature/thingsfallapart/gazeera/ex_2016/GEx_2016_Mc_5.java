/*
 * Presents one multiple-choice question, with its text and four options taken from static fields
 * of GEx_2016_Start, under a two-minute countdown. The first press of next, or the timer running
 * out, calls calculate. calculate writes 1 or 0 under EX2016_MC_AN5 in the GThingsExams
 * preferences, marks the pick red or the fourth option green, shows the mark and disables the
 * options. After grading, the button is relabelled, and the next press opens GEx_2016_Drag. Timer
 * values, mark, label, enabled states and colour flags go into the instance bundle and are
 * reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2016_Mc_5 extends AppCompatActivity {


    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String EX2016_MC_Q5;
    String EX2016_MC_AN51;
    String EX2016_MC_AN52;
    String EX2016_MC_AN53;
    String EX2016_MC_AN54;
    private Button btnnext;

    View header;
    private Button btnexe;
    private TextView ch_header;
    /**
     * Green-paint flags saved and restored with the screen. calculate never sets these three,
     * because it paints the fourth option green through g44.
     */
    private boolean g1, g2, g3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    /**
     * Two minutes, shown as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, refreshed on each tick and restored from the bundle. A restarted timer
     * counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock end of the countdown, recorded in startTimer so that restoring can compute the
     * time left from the real clock.
     */
    private long mEndTime;
    /**
     * Enabled states read from the options when state is saved. They become false after calculate
     * disables every option.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate for the correct fourth option and restored from the bundle to repaint it
     * green.
     */
    private boolean g44 = false;
    /**
     * Wrong-pick flags. calculate sets r11, r22 or r33, and onRestoreInstanceState repaints those
     * options red.
     */
    private boolean r11, r22, r33, r44 = false;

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
        // FLAG_SECURE hides the window content from screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views exist in this screen only outside landscape, and these fields are
        // assigned only here.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The static strings must be set by GEx_2016_Start first. The options appear in fixed
        // order, and calculate scores the fourth as correct.
        EX2016_MC_Q5 = GEx_2016_Start.ThingsMC_Q5;
        EX2016_MC_AN51 = GEx_2016_Start.ThingsMC_AN51;
        EX2016_MC_AN52 = GEx_2016_Start.ThingsMC_AN52;
        EX2016_MC_AN53 = GEx_2016_Start.ThingsMC_AN53;
        EX2016_MC_AN54 = GEx_2016_Start.ThingsMC_AN54;


        ques.setText(EX2016_MC_Q5);
        rbtn1.setText(EX2016_MC_AN51);
        rbtn2.setText(EX2016_MC_AN52);
        rbtn3.setText(EX2016_MC_AN53);
        rbtn4.setText(EX2016_MC_AN54);

        // Displays 02:00 immediately, before the first tick.
        updateCountDownText();
        // A tap on the counter stops the countdown without grading, leaving the next button as the
        // only way to grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // After recreation, the timer is restarted only by onRestoreInstanceState, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades and locks the question. The key starts at 0 and the checked option overwrites it: the
     * fourth writes 1 and the rest write 0. If nothing is checked, as can happen when time runs
     * out, the mark is 0.
     */
    public void calculate() {
        SharedPreferences prefs1 = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putInt("EX2016_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2016_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            r11 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN5", 0);
            r22 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2016_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            r33 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_MC_AN5", 1);
            editor.apply();
            g44 = true;
        }

        // apply changes the in-memory preferences immediately, so this read returns what was just
        // written. Choosing the fourth option gives test5 = 1, so the mark shows 1 and the Arabic
        // mark word.
        int test5 = prefs1.getInt("EX2016_MC_AN5", 0);
        // The correct answer is always highlighted
         rbtn4.setBackgroundColor(Color.GREEN);
         g44 = true;
        marks.setText(Integer.toString(test5) + "  درجة");
        // All options are disabled so that the answer cannot change after grading, and
        // onSaveInstanceState records this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Handles the next button using its label as state. Before grading, a press grades, relabels
     * the button and cancels the timer so that onFinish cannot grade again. After the relabel, a
     * press opens GEx_2016_Drag.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent mcq1 = new Intent(this, GEx_2016_Drag.class);
            startActivity(mcq1);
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
     * Opens the GThingExams screen and leaves this question ungraded.
     */
    public void toexams(View v) {
        Intent c = new Intent(this, GThingExams.class);
        startActivity(c);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis with one tick per second. mEndTime is recorded
     * first so that a later restore can measure the real time left.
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

            // On timeout, the current choice is graded and the button relabelled, so the next
            // press moves on to GEx_2016_Drag.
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
     * Shows whole seconds as mm:ss, dropping any partial second. For example, 61999 ms becomes 61
     * s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores timer values, mark text, button label, enabled states and colour flags for
     * recreation. The label's key is the same text the button gets after grading.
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

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", g1);
        outState.putBoolean("green2", g2);
        outState.putBoolean("green3", g3);
        outState.putBoolean("green4", g44);


        outState.putBoolean("red1", r11);
        outState.putBoolean("red2", r22);
        outState.putBoolean("red3", r33);
        outState.putBoolean("red4", r44);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is displayed first. If the timer was running, it becomes the
        // end time minus now: with the end at T+120000 and a restore at T+50000, the timer
        // restarts with 70000 ms.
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
        // Options are enabled when freshly inflated, so only the saved disabled states need
        // applying.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        g1 = savedInstanceState.getBoolean("green1");
        g2 = savedInstanceState.getBoolean("green2");
        g3 = savedInstanceState.getBoolean("green3");
        g44 = savedInstanceState.getBoolean("green4");


        r11 = savedInstanceState.getBoolean("red1");
        r22 = savedInstanceState.getBoolean("red2");
        r33 = savedInstanceState.getBoolean("red3");
        r44 = savedInstanceState.getBoolean("red4");

        // Red flags are applied after green ones, so if both were set for one option, the option
        // would show red.
        if (g1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (g2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (g3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (g44)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (r11)
            rbtn1.setBackgroundColor(Color.RED);
        if (r22)
            rbtn2.setBackgroundColor(Color.RED);
        if (r33)
            rbtn3.setBackgroundColor(Color.RED);
        if (r44)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onFinish cannot run calculate against views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
