/*
 * Runs one timed multiple-choice question. onCreate copies the question and four option texts from
 * static fields of Ch_10_Start into the layout, and starts a two-minute countdown only on a fresh
 * start. Grading happens in calculate, reached from the first press of next or from the timer's
 * onFinish: it stores the mark in the "ThingsCh" preferences, colours the options and disables
 * them. The next button's label doubles as state, so once it shows the Arabic next label a further
 * press opens Ch_10_Drag_1. The instance-state bundle carries the timer, mark, label, enabled
 * flags and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    String Ch_10_MC_Q7;
    String Ch_10_MC_AN71;
    String Ch_10_MC_AN72;
    String Ch_10_MC_AN73;
    String Ch_10_MC_AN74;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Two minutes, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends; restoring derives the time left from it, so
     * time spent while the activity was being recreated still counts down.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each option, read from the views only when state is saved and reapplied on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate so that onRestoreInstanceState can repaint each option's
     * background.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    public static Dialog diolMC1;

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

        //Screen Shot Prevent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Header Section
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up and set only outside landscape; in landscape ch_header
        // and header stay null.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //Do nothing
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_10);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch10);
                break;
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These are static fields on Ch_10_Start, so that screen has to fill them before this one
        // opens.
        Ch_10_MC_Q7 = Ch_10_Start.ThChMC_Q7;
        Ch_10_MC_AN71 = Ch_10_Start.ThChMC_AN71;
        Ch_10_MC_AN72 = Ch_10_Start.ThChMC_AN72;
        Ch_10_MC_AN73 = Ch_10_Start.ThChMC_AN73;
        Ch_10_MC_AN74 = Ch_10_Start.ThChMC_AN74;

        ques.setText(Ch_10_MC_Q7);
        rbtn1.setText(Ch_10_MC_AN71);
        rbtn2.setText(Ch_10_MC_AN72);
        rbtn3.setText(Ch_10_MC_AN73);
        rbtn4.setText(Ch_10_MC_AN74);

        // Shows 02:00 at once instead of waiting a second for the first onTick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the question stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved state in onRestoreInstanceState
        // instead of from the full two minutes here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the chosen option: only option 3 writes 2 under Ch_10_MC_AN7, while any other choice,
     * or no choice, leaves 0. Example: with option 2 checked the key holds 0, option 2 turns red,
     * option 3 is still painted green and the mark reads 0.
     */
    public void calculate() {
        SharedPreferences obj1 = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = obj1.edit();


        // Resetting the key first means a value from an earlier attempt never survives when no
        // option is checked.
        edit.putInt("Ch_10_MC_AN7", 0);
        edit.apply();

        if (rbtn1.isChecked()) {

            edit.putInt("Ch_10_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_10_MC_AN7", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {

            edit.putInt("Ch_10_MC_AN7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_10_MC_AN7", 0);
            edit.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written before it reaches disk.
        int finalScore = obj1.getInt("Ch_10_MC_AN7", 0);
        // Option 3 is painted green whatever was chosen, which reveals the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(finalScore) + "  درجة");

        // Locking the options prevents a change of answer after the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button; cancelling the timer keeps onFinish from
     * grading a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(Ch_10_Mc_7.this, Ch_10_Drag_1.class);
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

    public void toexams(View view) {
        Intent intent = new Intent(Ch_10_Mc_7.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the start constant, so a restored activity
     * resumes with only the time that was left.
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
                // Time running out grades whatever is checked and relabels the button, just as a
                // first press of next does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 95000 ms is 95 whole seconds, which gives 1 minute and 35 seconds and is shown as
     * 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The Arabic label text doubles as the bundle key.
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

        // If the timer was running, the time left becomes the saved end time minus now, so the
        // seconds spent on recreation are subtracted before startTimer runs.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a saved true leaves the freshly created, enabled view as it is.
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

        // Repaints the backgrounds set during grading from the restored flags.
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
        // Cancelling stops the timer's callbacks from updating the views of this finished
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
