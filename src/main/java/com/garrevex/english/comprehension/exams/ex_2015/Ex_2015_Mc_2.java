/*
 * Presents the second timed multiple-choice question of the 2015 comprehension exam. The correct
 * option is the third, and the mark goes to 2015_CMUCH_2 in the CompreExams preferences. The
 * question text comes from Ex_2015_Start, and a four-minute countdown starts on a fresh launch.
 * Grading is triggered by the first next press or by the timer ending, after which the relabelled
 * button leads to Ex_2015_Mc_3. Instance state carries the timer, mark, label, disabled options
 * and highlight flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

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

public class Ex_2015_Mc_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnexe, btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * Shared statically between openDialog and cancel; every openDialog call overwrites it.
     */
    public static Dialog diol, diolMC1;

    /**
     * Set by startTimer and cleared when the countdown ends, when it is tapped, or when next
     * grades. A restore checks it to decide whether counting resumes.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time, kept so the remaining time can be rebuilt after recreation.
     */
    private long mEndTime;

    private TextView ch_header;
    View header;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    String EX2015_MC_Q2, EX2015_MC_AN21, EX2015_MC_AN22,
            EX2015_MC_AN23, EX2015_MC_AN24;

    private boolean edit1, edit2, edit3, edit4;
    /**
     * Highlight flags that calculate sets and onRestoreInstanceState re-applies. Boolean fields
     * default to false, so every flag starts false.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    /**
     * Four minutes, displayed initially as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Taken from Ex_2015_Start's static fields, which need to hold the second question's text
        // already.
        EX2015_MC_Q2 = Ex_2015_Start.MC_Q2;
        EX2015_MC_AN21 = Ex_2015_Start.MC_AN21;
        EX2015_MC_AN22 = Ex_2015_Start.MC_AN22;
        EX2015_MC_AN23 = Ex_2015_Start.MC_AN23;
        EX2015_MC_AN24 = Ex_2015_Start.MC_AN24;

        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);
        // Shows the full time before the first tick.
        updateCountDownText();


        // A tap here halts the countdown but does not grade; grading waits for next.
        mTextViewCountDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                }
        );

        // The timer is started only on a fresh launch; after recreation, the restore path restarts
        // it instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * The stored mark is first reset to 0, then each option is checked from 1 to 4. Only option 3
     * writes 2, and the last checked option wins if more than one is set. An empty answer scores
     * 0. Because apply() updates memory immediately, the getInt that follows returns the new
     * value. All four options are then disabled.
     */
    public void calculate() {
        SharedPreferences rs_ = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor5 = rs_.edit();
        editor5.putInt("2015_CMUCH_2", 0);

        editor5.apply();

        if (rbtn1.isChecked()) {
            editor5.putInt("2015_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor5.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor5.putInt("2015_CMUCH_2", 0);
            red2 = true;
            editor5.apply();

        }

        // Option 3 is the right answer and is worth 2.
        if (rbtn3.isChecked()) {
            editor5.putInt("2015_CMUCH_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor5.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor5.putInt("2015_CMUCH_2", 0);
            editor5.apply();
            red4 = true;
        }

        // For example, with option 3 checked this reads 2 and shows 2 followed by the unit text.
        int marks5 = rs_.getInt("2015_CMUCH_2", 0);

        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(marks5) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: before grading, a press grades and stops the timer; once
     * calculate has relabelled the button, a press opens Ex_2015_Mc_3.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2015_Mc_2.this, Ex_2015_Mc_3.class));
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
        openDialog();
    }

    /**
     * The end time is fixed from the time left just before a fresh one-second-tick timer starts.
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
     * For example, 240000 ms gives 240 s, shown as 04:00, and 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The label marks whether grading has been done, so it is saved as well.
        savedInstanceState.putString("التالي", btnnext.getText().toString());


        // Captured from the live views so that options disabled by calculate stay disabled.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time; for example, an end at
        // start+240000 restored at start+100000 resumes with 140000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never re-enabled.
        if (edit1 == false)
            rbtn1.setEnabled(false);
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


        // Red is painted after green, so red wins for any option with both flags.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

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
     * Shows the passage as a dialog over the running question.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();
    }

    /**
     * Works only after openDialog has stored a dialog.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    /**
     * The timer is stopped so that no tick touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
