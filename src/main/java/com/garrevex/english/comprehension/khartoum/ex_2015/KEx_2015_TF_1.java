/*
 * Runs the timed true/false section of the 2015 exam. It shows three statements taken from the
 * static fields that KEx_2015_Start filled, under a five-minute countdown. The answers are scored
 * either when the user presses the next button for the first time or when the timer ends. Scoring
 * writes per-question marks to SharedPreferences, then colours and locks the radio buttons. The
 * button label "Next" serves as the state flag: once it is set, pressing the button moves on to
 * the multiple-choice screen. The timer, marks text, button label and button colours and enabled
 * states are saved and restored across configuration changes.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

/**
 * The true/false screen. The radio buttons come in pairs, one pair per question: 1–2, 3–4 and 5–6.
 */
public class KEx_2015_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. updateCountDownText formats this value, and it is the value
     * saved across recreation.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time at which the countdown should reach zero. It lets a restored timer account
     * for the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView marks, ch_header;
    View header;
    /**
     * Static holder for the passage dialog, so that cancel(View) can close it.
     */
    public static Dialog diol, diol3;

    /**
     * Enabled state of each radio button, captured only when the instance state is saved.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * The green and red flags record which buttons calculate() coloured, so the colours can be
     * repainted after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    /**
     * Five minutes: 300,000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before the layout exists so the first updateCountDownText shows 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

    btnnext.setBackgroundResource(R.color.EX2015);
    btnexe.setBackgroundResource(R.color.EX2015);

        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Read straight from the statics set by KEx_2015_Start; they are null if that screen did
        // not finish loading.
        q1 = KEx_2015_Start.TF_q1;
        q2 = KEx_2015_Start.TF_q2;
        q3 = KEx_2015_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without scoring and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it if it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the three questions and fixes the result on screen. Each key is first reset to 0, so
     * an unanswered question scores 0. In each pair, the checked button then sets the key: rbtn2,
     * rbtn3 and rbtn5 give 2 marks and turn green, while rbtn1, rbtn4 and rbtn6 give 0 and turn
     * red. For example, rbtn2, rbtn4 and rbtn5 checked gives 2 + 0 + 2 = 4 marks, out of at most
     * 6.
     */
    public void calculate() {

        SharedPreferences prefs =
                getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("2015_TF_1", 0);
        editor.putInt("2015_TF_2", 0);
        editor.putInt("2015_TF_3", 0);

        // apply() updates the in-memory preferences at once, so the getInt calls below see these
        // writes before the disk write completes.
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2015_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_TF_1", 2);
            green2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2015_TF_3", 0);
            editor.apply();
            red6 = true;
        }


        // The total is read back from the preferences rather than kept in a local variable.
        int sum = prefs.getInt("2015_TF_1", 0) +
                prefs.getInt("2015_TF_2", 0) + prefs.getInt("2015_TF_3", 0);

        marks.setText(Integer.toString(sum) + "  marks");
        // Disabling every button stops the answers from being changed after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * Two-step button: the first press scores the answers, stops the timer and relabels the button
     * "Next"; a press while it reads "Next" opens KEx_2015_Mc_1. The check compares the literal
     * text, so changing the label string would break the second step.
     */
    public void next(View view) {

        if ("Next".equals(btnnext.getText().toString())) {
            Intent i = new Intent(KEx_2015_TF_1.this, KEx_2015_Mc_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Shows the reading passage in a dialog above the questions.
     */
    public void toexams(View view) {

        openDialog();
    }

    /**
     * Records the wall-clock end time and starts a one-second countdown from the current
     * mTimeLeftInMillis. Because of this, a restart after restore continues from the remaining
     * time, not from five minutes.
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
                // Time running out has the same effect as the first press of the next button: the
                // answers are scored and the button becomes "Next".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
              calculate();
              btnnext.setText("Next");

            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to mm:ss. For example, 65,500 ms gives 65 s, so 1 minute
     * and 5 seconds, shown as "01:05"; 300,000 ms shows "05:00".
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves the timer, the marks text, the button label, the enabled state of each button and its
     * colour flags so the screen can be rebuilt exactly after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
       outState.putString("next",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Shows the saved remaining time first. This value is only replaced when the timer was
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // A running timer is recomputed from its end time. For example, an end time of 1,000,000
        // with a current time of 940,000 leaves 60,000 ms, and the timer restarts from 01:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // The buttons are enabled again by the new layout, so only the ones that were saved as
        // disabled need to be turned off.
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
        if (edit5 != true) {
            rbtn5.setEnabled(false);
        }

        if (edit6 != true){
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // The red flags are applied after the green ones, so red wins if both are set for the same
        // button.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Builds a new dialog with the passage layout on each call and stores it in diol.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();
    }
    /**
     * Click handler inside the dialog layout. It depends on openDialog having set diol first.
     */
    public void cancel(View v){
        diol.cancel();
    }

    /**
     * Stops the countdown so that onFinish cannot score or update views after the activity is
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
