/*
 * Shows the second timed true/false page of the same exam, with two more questions from
 * Ex_2017_Start answered by radio pairs 1/2 and 5/6. A five-minute countdown runs, and grading
 * happens on next or on time-out. Grading stores one point per correct answer under Ex_2017_TF_3
 * and Ex_2017_TF_4 in the "TreaExams" preferences, colours the choices and locks them. After
 * grading, the next button label leads to Ex_2017_Report. Timer, label, marks and button states
 * survive recreation through the instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

import android.app.Dialog;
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

public class Ex_2017_TF_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    TextView ch_header;
    private TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    View header;
    String q1, q2, q3;
    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time between ticks and seeds each new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End time in wall-clock milliseconds, kept so a restored timer can be shortened by the time
     * spent away.
     */
    private long mEndTime;
    /**
     * Filled from the views only while saving state, then reapplied when restoring.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Marks buttons painted green by calculate so the colour can be repainted after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Red counterparts of the green flags; every one of them defaults to false.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        // Buttons 3 and 4 are switched off, hidden and emptied, leaving two graded pairs.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);
        int orientation = getResources().getConfiguration().orientation;
        // Header styling happens only when not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The third and fourth question texts go into ques_1 and ques_3, beside pairs 1/2 and 5/6.
        q1=Ex_2017_Start.ThTF03;
        q2=Ex_2017_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Puts 05:00 on screen before the first tick.
        updateCountDownText();

        // A tap on the countdown stops timing without grading, and the stopped state is what gets
        // saved.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState instead, if it was still
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Here buttons 2 and 5 are the correct choices. Example: with 2 and 5 checked, both keys
     * become 1 and the mark shows 2; with 1 and 6 checked, it shows 0.
     */
    public void calculate() {
        SharedPreferences myPrefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        // Clears this page's keys before grading so an older result can't linger.
        editor.putInt("Ex_2017_TF_3", 0);
        editor.putInt("Ex_2017_TF_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2017_TF_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2017_TF_3", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2017_TF_4", 1);
            editor.apply();
            green5 = true;

        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2017_TF_4", 0);
            editor.apply();
            red6 = true;
        }
        // Reads the values just written; apply() has already updated the in-memory copy.
        int total = myPrefs.getInt("Ex_2017_TF_3", 0) + myPrefs.getInt("Ex_2017_TF_4", 0);
        marks.setText(Integer.toString(total) + "  درجة");

        // After grading no answer can be changed, and onSaveInstanceState preserves this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Same two-step label logic as the first page, but the second press opens Ex_2017_Report. That
     * screen presumably reads the stored keys, which this file cannot confirm.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2017_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish can't regrade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Leaves for TreaExams without grading this page.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, TreaExams.class));
    }

    /**
     * Starts counting down from whatever mTimeLeftInMillis holds, in 1000 ms ticks.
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
     * Example: 59000 ms is 59 s, so 0 min 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Also saves the label under a key equal to the post-grading label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Taken now so the lock from calculate carries across recreation.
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
        // Runs after onCreate, so the views are already bound.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time minus the current time, so time passed
        // during recreation is not given back.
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
        // Only disabling is reapplied; enabled buttons keep the layout defaults.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red checks come after green ones, so red shows if both flags are set for one button.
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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancels the timer so its callbacks stop once this instance is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
