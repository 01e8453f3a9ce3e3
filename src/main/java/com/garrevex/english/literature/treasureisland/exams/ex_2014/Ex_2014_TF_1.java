/*
 * Runs one timed true/false page with two questions. onCreate shows question texts read from
 * Ex_2014_Start and starts a five-minute CountDownTimer. calculate grades the checked radio
 * buttons, either on a press of the next button or when the timer finishes. It writes 0 or 1 per
 * question to the "TreaExams" shared preferences, shows the summed mark, colours the chosen
 * answers and locks every button. The next button's label serves as the page state, and the
 * save/restore pair carries the timer, mark, label, enabled states and colour flags across
 * activity recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2014_TF_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext;
    private TextView ch_header, marks;
    TextView ques_1, ques_2, ques_3;
    private TextView mTextViewCountDown;
    private Button btnexe;
    View header;
    String q1, q2, q3;

    /**
     * 300000 ms is five minutes, so the counter starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on each tick and saved on recreation; startTimer always counts down from whatever
     * value this holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the running timer, kept so a restored activity can subtract the current
     * time instead of reusing a stale remaining value.
     */
    private long mEndTime;
    /**
     * The edit flags mirror each button's enabled state at save time; the green and red flags
     * record which buttons calculate painted, so the colours can be repainted after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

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
        // The true_false layout has six radio buttons but this page asks only two questions, so
        // the middle pair is disabled, hidden and blanked; calculate reads only rbtn1, rbtn2,
        // rbtn5 and rbtn6.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);
        int orientation = this.getResources().getConfiguration().orientation;
        // The header is styled only in portrait; the landscape branch does nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ex_2014_Start.ThTF01;
        q2 = Ex_2014_Start.ThTF02;

        // The two questions go to ques_1 and ques_3; ques_2 gets no text.
        ques_1.setText(q1);
        ques_3.setText(q2);

        updateCountDownText();
        // Tapping the countdown cancels it and marks it not running, so onFinish never grades the
        // page and a save/restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState decides
        // from the saved running flag.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        // Both keys are reset to 0 first, so an unanswered question scores 0 rather than keeping
        // an earlier attempt's value.
        SharedPreferences preferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ex_2014_TF_1", 0);
        editor.putInt("Ex_2014_TF_2", 0);
        editor.apply();

        // For the first question rbtn1 scores 1 and paints green, while rbtn2 scores 0 and paints
        // red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2014_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2014_TF_1", 0);
            red2=true;
            editor.apply();
        }

        // For the second question the key is reversed: rbtn6 scores 1 and rbtn5 scores 0.
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2014_TF_2", 0);
            editor.apply();
            red5=true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2014_TF_2", 1);
            editor.apply();
            green6=true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; rbtn1 and rbtn5 checked gives w = 1, x = 0 and a mark of 1, within the range 0
        // to 2.
        int w = preferences.getInt("Ex_2014_TF_1", 0);
        int x = preferences.getInt("Ex_2014_TF_2", 0);

        int r = w + x;
        marks.setText(Integer.toString(r) + "  " + "درجة");


        // Locks every answer after grading; onSaveInstanceState later records these disabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The first press grades, stops the timer and switches the label; once the label equals the
     * compared string, a press opens Ex_2014_TF_2.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2014_TF_2.class));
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
        startActivity(new Intent(this, TreaExams.class));
    }

    /**
     * Ticks every 1000 ms from the current remaining time, and mEndTime is fixed here so a restore
     * can work out the time truly left.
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

            // Running out of time grades the page just as a press of the next button does and sets
            // the label so the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125000 ms is 125 s, so 2 minutes and 5 seconds,
        // shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The mark is saved as its displayed text rather than recomputed, and the label is stored
        // under a key equal to the compared label string.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Before grading rbtn1, rbtn2, rbtn5 and rbtn6 are enabled; after grading all six are
        // disabled.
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

        // calculate sets only green1, green6, red2 and red5, so the other flags are saved as
        // false.
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer restarts from the wall clock: if the end time lies 200000 ms after some
        // base time and the restore happens 50000 ms after it, 150000 ms remain and the counter
        // shows "02:30".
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

        // These checks only disable; a button saved as enabled keeps the state the layout and
        // onCreate gave it.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        // Green is applied before red, so a button with both flags set ends red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from updating, or grading, a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
