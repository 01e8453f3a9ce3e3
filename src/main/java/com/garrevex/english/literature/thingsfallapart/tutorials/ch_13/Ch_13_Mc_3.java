/*
 * Shows one four-option question under a two-minute countdown, with the question and answer texts
 * taken from static fields of Ch_13_Start. calculate() grades the question once, either on the
 * first press of the next button or when the timer runs out. It stores the mark in the "ThingsCh"
 * preferences, colours the options and locks them. After that, the next button's label tells
 * next() to open Ch_13_Mc_4. Timer, mark, label, lock and colour state survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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

public class Ch_13_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_13_MC_Q3, Ch_13_MC_AN31, Ch_13_MC_AN32, Ch_13_MC_AN33, Ch_13_MC_AN34;
    TextView ques, marks;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    /**
     * Kept so the tap listener, next() and onDestroy() can cancel it; it stays null on recreation
     * when no timer was running, hence the null checks.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown hits zero, saved so a recreated activity can subtract
     * the time spent rebuilding.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Background colours set in code are not kept by the views across recreation, so these flags
     * record what calculate() painted for repainting later.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    /**
     * Filled from isEnabled() at save time so that locked options stay locked after a restore.
     */
    private boolean edit1, edit2, edit3, edit4;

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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up outside landscape; in landscape ch_header and header
        // stay null and are not used again.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Ch_13_Start must have filled these static fields before this activity opens; their
        // values go straight into the views.
        Ch_13_MC_Q3 = Ch_13_Start.ThChMC_Q3;
        Ch_13_MC_AN31 = Ch_13_Start.ThChMC_AN31;
        Ch_13_MC_AN32 = Ch_13_Start.ThChMC_AN32;
        Ch_13_MC_AN33 = Ch_13_Start.ThChMC_AN33;
        Ch_13_MC_AN34 = Ch_13_Start.ThChMC_AN34;
        ques.setText(Ch_13_MC_Q3);

        rbtn1.setText(Ch_13_MC_AN31);
        rbtn2.setText(Ch_13_MC_AN32);
        rbtn3.setText(Ch_13_MC_AN33);
        rbtn4.setText(Ch_13_MC_AN34);
        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish never fires and only next()
        // can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is left to onRestoreInstanceState, so a second countdown is not
        // started here.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets the key to 0, then writes 2 only if the second option is checked; other checked
     * options turn red and keep 0. Example: the third option checked gives it red, the second
     * green, and a mark of 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        // The reset means that with nothing checked (e.g. a timeout) 0 is stored instead of an
        // earlier attempt's mark.
        editor.putInt("Ch_13_MC_AN3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_13_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        // the second answer is the correct one
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_13_MC_AN3", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_13_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_13_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score = pref.getInt("Ch_13_MC_AN3", 0);
        // The second option always turns green, so the correct answer is revealed whatever was
        // chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking stops a re-pick from changing the graded result.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and stops the timer; the second press moves on. The button label is
     * the only thing that tells them apart, which is why it is saved.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(this, Ch_13_Mc_4.class));


        } else {
            // Grading comes before the label change so that the following press navigates instead
            // of grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));

    }

    /**
     * Example: with 120000 ms left at wall time T, mEndTime becomes T + 120000 and ticks come
     * every second.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Truncates to whole seconds: 95500 ms gives 95 s, shown as "01:35", using the default
     * locale's digits.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * These values are set in code and would otherwise be lost when the activity is recreated, for
     * example on rotation.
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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time, so the time spent on
            // recreation still counts. Example: 30 s into the countdown leaves 90000 ms, shown as
            // "01:30". If the end has already passed, the value is not positive and CountDownTimer
            // finishes at once, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so an option flagged both ways ends up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Cancelling keeps onTick and onFinish from touching views or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
