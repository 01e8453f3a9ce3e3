/*
 * Presents a single multiple-choice question under a two-minute countdown, grades it once, then
 * lets the user continue to the true/false screen. onCreate copies the question and four options
 * from static strings on TreCh_2_Start and starts the timer only when there is no saved state.
 * Either the first press of next or the timer's onFinish runs calculate. That stores a score under
 * one key in the "TreasCh" preferences, after which the next button is relabelled so its next
 * press opens TreCh_2_TF_1. Timer, score text, label, enabled and colour flags are carried through
 * the saved-instance Bundle across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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

public class TreCh_2_Mc_12 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    View header;
    /**
     * Time allowed per question: 120000 ms, two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time; updated on every tick, saved across recreation, and starting at the full
     * allowance.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline recorded by startTimer; a restore derives the remaining time from it, so
     * time lost during recreation is subtracted.
     */
    private long mEndTime;
    String Ch_2_MC_Q12, Ch_2_MC_AN121, Ch_2_MC_AN122, Ch_2_MC_AN123, Ch_2_MC_AN124;

    /**
     * Options' enabled state, filled only when saving and read back when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Track which backgrounds calculate set, so the colours can be reapplied to the views inflated
     * after recreation.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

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

        // FLAG_SECURE keeps the screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only; in landscape ch_header and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts come from TreCh_2_Start's static fields as they stand at this point and are not
        // read again.
        Ch_2_MC_Q12 = TreCh_2_Start.ThChMC_Q12;
        Ch_2_MC_AN121 = TreCh_2_Start.ThChMC_AN121;
        Ch_2_MC_AN122 = TreCh_2_Start.ThChMC_AN122;
        Ch_2_MC_AN123 = TreCh_2_Start.ThChMC_AN123;
        Ch_2_MC_AN124 = TreCh_2_Start.ThChMC_AN124;

        ques.setText(Ch_2_MC_Q12);
        rbtn1.setText(Ch_2_MC_AN121);
        rbtn2.setText(Ch_2_MC_AN122);
        rbtn3.setText(Ch_2_MC_AN123);
        rbtn4.setText(Ch_2_MC_AN124);

        // Displays the initial time, 02:00 on a fresh start, before any tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only stops the countdown. It does not grade the answer but clears
                // mTimerRunning. mCountDownTimer is null until startTimer has run.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With saved state present, the timer is left to onRestoreInstanceState, which restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer: stores the score under "Ch2_MUCH_12", reads it back into marks, colours
     * the options and disables all four. It runs from next's first press or from onFinish.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // Writing 0 first means a score from an earlier attempt is replaced even when nothing is
        // checked.
        editor.putInt("Ch2_MUCH_12", 0);

        editor.apply();

        // A checked option 1, 2 or 3 stores 0 and turns red; a checked option 4 stores 2; with no
        // option checked the key stays 0.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch2_MUCH_12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_MUCH_12", 0);

            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch2_MUCH_12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_MUCH_12", 2);
            editor.apply();
            green4 = true;
        }

        // Because apply() updates the in-memory map immediately, this read returns what was just
        // written: 2 for option 4, otherwise 0.
        int i = prefs.getInt("Ch2_MUCH_12", 0);
        // Option 4 turns green and is flagged here regardless of the choice, so it is green after
        // every grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(i) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label is the state: before grading a press grades and relabels; after that, a press
     * opens TreCh_2_TF_1.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent start = new Intent(this, TreCh_2_TF_1.class);
            startActivity(start);

        } else {
            // After grading, the relabel makes the following press navigate, and the cancel keeps
            // onFinish from grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe while this activity and its timer keep running.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Creates and starts a countdown of mTimeLeftInMillis with one-second ticks, and stores the
     * deadline used by restores.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept so the value can be shown and saved on recreation.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current selection is graded, and the relabel makes the
                // next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds split into minutes and seconds, truncated; 61999 ms gives 61 s, shown as
     * 01:01.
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

        // Saving the label matters because it alone decides whether next grades or navigates after
        // a rotation.
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, not maintained as they change.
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

        // The last tick's value is shown first, which is right when the timer had stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Resumes from the deadline: saved 30000 ms ahead and restored 2000 ms later leaves 28000
        // ms, and startTimer sets a new deadline from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Freshly inflated views are enabled by default, so only disabled ones are changed.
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

        // Green is applied before red, so an option with both flags shows red.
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

    /**
     * Stops this instance's timer so it doesn't tick or grade after destruction, for instance when
     * a rotation creates a new instance with its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
