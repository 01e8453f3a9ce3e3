/*
 * Shows the first multiple-choice question of the 2014 exam, read from the static fields of
 * Ex_2014_Start, under a two-minute countdown. Grading happens on the first press of the next
 * button or when the countdown ends. calculate writes a 0 or 1 score to the ThingsExams
 * preferences, colours the choices and disables them. The button's label then changes, and its
 * second press opens Ex_2014_Mc_2. Timer, label, mark text, enabled states and colour flags go
 * into the instance state and are put back after recreation, with the remaining time worked out
 * from a stored end time.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2014_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private Button btnnext;
    /**
     * Copies of the question and its four choices, read from Ex_2014_Start in onCreate.
     */
    String EX2014_MC_Q1, EX2014_MC_AN11, EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /**
     * Colour flags are set by calculate, and edit flags come from the buttons' enabled state. Both
     * are only written to and read back from the instance state.
     */
    private boolean red1, red2, red3, red4, green1, green2, green3, green4, edit1 = false, edit2, edit3, edit4;

    private TextView mTextViewCountDown;
    private Button btnexe;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * mTimeLeftInMillis is the time shown and the time a new timer starts from. mEndTime is the
     * wall-clock moment the running timer ends, kept so a restore can subtract the current time
     * from it.
     */
    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * 120000 ms, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are set only when the orientation is not landscape; in landscape, ch_header
        // and header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2014);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2014_MC_Q1 = Ex_2014_Start.ThingsMC_Q1;
        EX2014_MC_AN11 = Ex_2014_Start.ThingsMC_AN11;
        EX2014_MC_AN12 = Ex_2014_Start.ThingsMC_AN12;
        EX2014_MC_AN13 = Ex_2014_Start.ThingsMC_AN13;
        EX2014_MC_AN14 = Ex_2014_Start.ThingsMC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);

        // Shows 02:00 before the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. Because mTimerRunning is then false, a
        // later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started from onRestoreInstanceState instead, using the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        // The score key is reset to 0 first, so with no choice checked the mark reads 0.
        SharedPreferences s = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putInt("EX2014_MC_AN1", 0);
        editor.apply();

        // Only the third choice stores 1; the others store 0 and turn red. Each apply() updates
        // the in-memory preferences at once, so the getInt below sees the value just written.
        if (rbtn1.isChecked()) {
            editor.putInt("EX2014_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("EX2014_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }
        // Reads the stored value back for the mark, e.g. a checked third choice shows 1 followed
        // by the label text. The third choice is then painted green whatever was picked, and all
        // four are disabled so the answer cannot change.
        int marks_int = s.getInt("EX2014_MC_AN1", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(String.valueOf(marks_int) + "  " + "درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label doubles as state: grading sets it to this text. So the first press grades and
        // stops the timer, and the second press opens Ex_2014_Mc_2. contentEquals compares the
        // button's text character by character.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2014_Mc_1.this, Ex_2014_Mc_2.class));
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
        // Goes back to the exam list.
        startActivity(new Intent(Ex_2014_Mc_1.this, ThingExams.class));
    }

    private void startTimer() {
        // Records the end time before starting, so save and restore can rebuild the remaining
        // time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps mTimeLeftInMillis current, so a save holds the time left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the question with whatever is checked and switches
                // the button to its second-stage label.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds, e.g. 65000 ms gives 65 s, shown as 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read at save time; after grading all four are false.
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

        // Runs after onCreate, which skipped startTimer for a recreation.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from real time: with mEndTime 50000 and a current time of 30000,
        // 20000 ms are left. A stopped timer just shows its saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here, never re-enabled, since a fresh layout starts with them
        // enabled.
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

        // Greens are applied before reds, so a button with both flags ends red.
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
        // Cancelling keeps the timer from running calculate on the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
