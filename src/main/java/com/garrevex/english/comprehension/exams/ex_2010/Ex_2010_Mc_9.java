/*
 * Shows the ninth multiple-choice question of the 2010 comprehension exam and gives the learner a
 * four-minute countdown. The question and its four options are copied from static fields of
 * Ex_2010_Start. calculate runs on the first press of the next button or when time runs out. It
 * stores 2 or 0 under a per-question key in the "CompreExams" preferences, shows the mark, paints
 * a wrong pick red and option 2 green, and locks the options. After the button label changes, a
 * second press opens Ex_2010_Mc_10, and the timer, mark, label, enabled states and colours survive
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Mc_9 extends AppCompatActivity {

    private Button btnexe, btnnext;
    /**
     * These record which options calculate painted, so they can be repainted after recreation.
     * Here only red1, green2, red3 and red4 are ever set.
     */
    private boolean red1, red2, red3, red4, green1, green2, green3, green4;
    /**
     * Holds each option's enabled state between onSaveInstanceState and onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved across recreation; it starts at 240000 ms,
     * four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Wall-clock deadline in ms, used on restore to charge time that passed during recreation.
     */
    private long mEndTime;
    View header;
    String EX2010_MC_Q9;
    /**
     * Static, so it is shared by every instance of this class; cancel closes the dialog openDialog
     * last created.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    String EX2010_MC_AN91,EX2010_MC_AN92,EX2010_MC_AN93,EX2010_MC_AN94;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields of Ex_2010_Start must be filled before this activity starts.
        EX2010_MC_Q9 = Ex_2010_Start.MC_Q9;
        EX2010_MC_AN91 = Ex_2010_Start.MC_AN91;
        EX2010_MC_AN92 = Ex_2010_Start.MC_AN92;
        EX2010_MC_AN93 = Ex_2010_Start.MC_AN93;
        EX2010_MC_AN94 = Ex_2010_Start.MC_AN94;

        ques.setText(EX2010_MC_Q9);

        rbtn1.setText(EX2010_MC_AN91);
        rbtn2.setText(EX2010_MC_AN92);
        rbtn3.setText(EX2010_MC_AN93);
        rbtn4.setText(EX2010_MC_AN94);

        // Fills in "04:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring; the next button is then the only way to
        // score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState decides whether to restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice: 2 for option 2, and 0 for any other option or for no choice.
     */
    public void calculate() {

        SharedPreferences st = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = st.edit();
        // Resetting to 0 first makes an unanswered question store 0 instead of an older score.
        editor.putInt("2010_CMUCH_9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2010_CMUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_CMUCH_9", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2010_CMUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_9", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences immediately, so this read sees the value just
        // put. For example, with option 2 checked the label reads "2  درجة", and with none checked
        // it reads "0  درجة".
        int marks2 = st.getInt("2010_CMUCH_9", 0);
        // Option 2 always turns green so the learner sees the correct answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(marks2) + "  " + "درجة");

        // Disabling the options fixes the answer once it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores and relabels the button. Once it carries the next-question label, a
     * press opens Ex_2010_Mc_10.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2010_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startTimer() {
        // The deadline lets a restored activity recompute time left from the wall clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from the current remaining time, so a restart resumes where it left
        // off.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is scored and the button is relabelled, so the next
                // press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Turns the remaining time into mm:ss. For example, 59500 ms is 59 s after truncation, shown
     * as "00:59".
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
        // The button label is saved under the label text itself as key, so next keeps its step
        // after recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time.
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

        // A running timer restarts with its deadline minus the current time, so time spent during
        // recreation is not given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; the others keep the enabled state from the layout.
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
        // Red is applied after green, so an option flagged both ways ends up red.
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

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }

    public void cancel(View view) {
        // Closes the dialog stored in the static field.
        diol.cancel();
    }

}
