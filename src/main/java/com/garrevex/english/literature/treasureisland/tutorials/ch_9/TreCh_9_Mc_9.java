/*
 * Runs one timed multiple-choice question: onCreate fills the question and its four options from
 * static strings on TreCh_9_Start, then starts a two-minute countdown. Grading happens in
 * calculate(), which next() or the timer's onFinish calls. calculate() writes this question's mark
 * to the shared "TreasCh" preferences under "Ch9_MUCH_9", colours the options and locks them. The
 * button label doubles as state: before grading next() grades, and after grading it moves on to
 * TreCh_9_Mc_10. Colour, lock, label, mark and timer fields pass through
 * onSaveInstanceState/onRestoreInstanceState so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class TreCh_9_Mc_9 extends AppCompatActivity {
    /**
     * Countdown length in milliseconds; 120000 ms shows as 02:00 on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_9_MC_AN91, Ch_9_MC_AN92, Ch_9_MC_AN93, Ch_9_MC_AN94, Ch_9_MC_Q9;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated every tick and saved on recreation; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can subtract elapsed
     * time instead of restarting from mTimeLeftInMillis.
     */
    private long mEndTime;
    /**
     * Set by calculate() when an option was painted red; onRestoreInstanceState uses these to
     * repaint after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * Green counterparts of the red flags; only green2 is ever set, because option 2 is the one
     * scored 2.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView ch_header;
    View header;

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
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and styled only when the device is not in
        // landscape.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question text comes from static fields on TreCh_9_Start, so that screen must have
        // set them before this one opens.
        Ch_9_MC_Q9 = TreCh_9_Start.ThChMC_Q9;
        Ch_9_MC_AN91 = TreCh_9_Start.ThChMC_AN91;
        Ch_9_MC_AN92 = TreCh_9_Start.ThChMC_AN92;
        Ch_9_MC_AN93 = TreCh_9_Start.ThChMC_AN93;
        Ch_9_MC_AN94 = TreCh_9_Start.ThChMC_AN94;


        ques.setText(Ch_9_MC_Q9);
        rbtn1.setText(Ch_9_MC_AN91);
        rbtn2.setText(Ch_9_MC_AN92);
        rbtn3.setText(Ch_9_MC_AN93);
        rbtn4.setText(Ch_9_MC_AN94);

        // Shows 02:00 straight away, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // options stay enabled.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated activity restarts its timer in onRestoreInstanceState, so it starts here
        // only on a fresh launch.
        if (savedInstanceState == null)
            startTimer();
    }

    /**
     * The stored mark is reset to 0 first, so if no option is checked the mark is 0. A checked
     * option 2 stores 2, and the other options store 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();

        editor.putInt("Ch9_MUCH_9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_MUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_MUCH_9", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_MUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_MUCH_9", 0);
            editor.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written. For example, checking option 2 yields 2.
        int score = sharedPreferences.getInt("Ch9_MUCH_9", 0);
        // Option 2 is painted green whatever was chosen, so the correct answer is always revealed
        // next to a red wrong pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking all four options stops the answer from changing after grading;
        // onSaveInstanceState carries this lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View view) {
        // The label doubles as state: once calculate() has run, the button shows this text and a
        // tap opens the next question.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_9_Mc_10.class));

        } else {
            // The order matters: grade first, relabel the button, then stop the timer so onFinish
            // cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    private void startTimer() {
        // The end time is recorded from the current remaining time, so a restart after restoration
        // ends at the original deadline.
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
     * Integer division splits the milliseconds into minutes and seconds; for example, 95000 ms
     * gives 95 s, shown as 01:35.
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


        // make sure to call the super method so that the states of our views are saved
        super.onSaveInstanceState(savedInstanceState);
        // Save our own state now
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text, so onRestoreInstanceState
        // reads it back with the same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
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
        // Restore state members from saved instance
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is resumed from the saved end time. For example, an end time 3 s after
        // the old remaining time leaves 3 s less than before rotation.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // An option is only ever disabled here, never re-enabled; options that were enabled stay
        // in the state the layout gives them.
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

        // The red checks run after the green ones, so if both flags were set for one option, red
        // would be the colour that stays.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
