/*
 * Runs one timed multiple-choice question from the 2004 comprehension exam. onCreate copies the
 * question and four answers from static strings on Ex_2004_Start and starts a four-minute
 * countdown. calculate grades the answer. It runs on the first press of the next button or from
 * the timer's onFinish, stores the mark in the "CompreExams" preferences, colours the answers and
 * locks them. The colour flags, enabled states and button label survive recreation through
 * onSaveInstanceState and onRestoreInstanceState. A later press of the same button opens
 * Ex_2004_Mc_7.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2004_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick and on restore, so a restarted timer resumes from what was left
     * rather than from the full four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 240000 ms is 240 s, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Wall-clock end of the countdown. It is saved so that a restore can subtract the current time
     * and drop the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Enabled state of each answer, captured only in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate. onRestoreInstanceState repaints green first and red second, so red would
     * win if both were set for one button.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    String EX2004_MC_Q6,EX2004_MC_AN61,EX2004_MC_AN62,EX2004_MC_AN63,EX2004_MC_AN64;
    /**
     * Static, so one value is shared by every instance of this class; only openDialog assigns
     * diol.
     */
    public static Dialog diol, diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the question window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2004_MC_Q6 = Ex_2004_Start.MC_Q6;
        EX2004_MC_AN61 = Ex_2004_Start.MC_AN61;
        EX2004_MC_AN62 = Ex_2004_Start.MC_AN62;
        EX2004_MC_AN63 = Ex_2004_Start.MC_AN63;
        EX2004_MC_AN64 = Ex_2004_Start.MC_AN64;

        ques.setText(EX2004_MC_Q6);
        rbtn1.setText(EX2004_MC_AN61);
        rbtn2.setText(EX2004_MC_AN62);
        rbtn3.setText(EX2004_MC_AN63);
        rbtn4.setText(EX2004_MC_AN64);

        // Shows 04:00 right away, because the first onTick arrives only after the timer has
        // started.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only the third answer earns 2. Any other choice, or no choice, leaves the stored mark at 0.
     * apply() updates the in-memory preferences at once, so the getInt below reads the value just
     * put. For example, with rbtn3 checked, v is 2 and marks shows "2" followed by the unit text.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor edit = preferences.edit();
        // Resetting to 0 first means an unanswered question never keeps a mark from an earlier
        // run.
        edit.putInt("2004_CMUCH_6", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("2004_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2004_CMUCH_6", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2004_CMUCH_6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);

            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2004_CMUCH_6", 0);
            edit.apply();
            red4 = true;
        }

        int v = preferences.getInt("2004_CMUCH_6", 0);
        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(v) + "  " + "درجة");
        // Locking all four answers makes grading final. onSaveInstanceState reads these enabled
        // states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2004_Mc_7.class);
            startActivity(i);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        openDialog();
    }

    /**
     * The end time is computed from whatever time remains, so the same method serves both a fresh
     * start and a restore. Ticks come every 1000 ms.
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
                // Clearing the flag first means a save after timeout does not restart the timer on
                // restore.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division, e.g. 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key for the label is the label text itself, and onRestoreInstanceState reads it back
        // with that same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the buttons at save time rather than tracked as they
        // change.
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

        // marks and the label are restored before the timer, so a graded question keeps its mark
        // and a press still goes forward.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end time is 30 s after now, 30000 ms remain, however long
            // the recreation took.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; a button saved as enabled keeps the state the new layout
        // gives it.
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

        // Colours are restored from the flags because the new views are created without the
        // highlights.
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

    @Override
    protected void onDestroy() {
        // Stops a running timer so that neither onTick nor onFinish touches the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the passage_2004 layout in a new dialog, stored in the static diol so that cancel can
     * close it.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2004_Mc_6.this);
        diol.setContentView(R.layout.passage_2004);
        diol.show();
    }

    /**
     * Works only after openDialog has run, since diol is assigned nowhere else.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
