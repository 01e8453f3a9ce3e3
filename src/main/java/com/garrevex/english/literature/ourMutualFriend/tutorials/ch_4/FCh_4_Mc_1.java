/*
 * Shows one timed multiple-choice question from chapter 4 and grades it when the user presses the
 * next button or when the two-minute countdown ends. The question and its four answer texts come
 * from static fields of FCh_4_Start. Grading in calculate writes 1 or 0 under a per-question key
 * in the "OMF_exe" shared preferences, colours the buttons, shows the mark and locks the choices.
 * The next button works in two stages, keyed on its own label: the first press grades, and the
 * second opens FCh_4_Mc_2. The timer, mark, label, enabled states and colour flags pass through
 * the instance-state bundle, so a recreated activity resumes where it was.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_Mc_1 extends AppCompatActivity {
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Question and answer texts, copied once in onCreate from FCh_4_Start's static fields.
     */
    String Ch_4_MC_Q1, Ch_4_MC_AN11, Ch_4_MC_AN12, Ch_4_MC_AN13, Ch_4_MC_AN14;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes, shown as "02:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; it is saved so a restored activity
     * can work out how much time really passed.
     */
    private long mEndTime;
    /**
     * Colour flags record which buttons calculate painted red or green, so onRestoreInstanceState
     * can repaint them; edit flags carry each button's enabled state through the bundle.
     */
    private boolean  red4 = false, green4 = false, edit1, edit2, edit3, edit4,
            green1, green2, green3, red1, red2, red3;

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
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is looked up
        // and styled only in other orientations.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        Ch_4_MC_Q1 = FCh_4_Start.ThChMC_Q1;
        Ch_4_MC_AN11 = FCh_4_Start.ThChMC_AN11;
        Ch_4_MC_AN12 = FCh_4_Start.ThChMC_AN12;
        Ch_4_MC_AN13 = FCh_4_Start.ThChMC_AN13;
        Ch_4_MC_AN14 = FCh_4_Start.ThChMC_AN14;

        ques.setText(Ch_4_MC_Q1);
        rbtn1.setText(Ch_4_MC_AN11);
        rbtn2.setText(Ch_4_MC_AN12);
        rbtn3.setText(Ch_4_MC_AN13);
        rbtn4.setText(Ch_4_MC_AN14);

        // Paints the current time left, so the counter shows a value even when no timer is started
        // in this call.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish will not run and
        // the user must press next to get a mark.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it from the saved deadline, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The stored value is reset to 0 and applied first, so with nothing selected the mark is 0,
     * and only the third button writes 1. Because apply updates the in-memory preferences at once,
     * the getInt below reads back what was just written. Example: with rbtn1 checked, rbtn1 turns
     * red and the mark shows 0; with rbtn3 checked, the key becomes 1 and the mark shows 1.
     */
    public void calculate() {
        final SharedPreferences exe = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        final SharedPreferences.Editor editor = exe.edit();
        editor.putInt("Ch_4_MC_AN1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN1",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN1", 0);
            editor.apply();
            red4 =true;
        }

        int finalNum = exe.getInt("Ch_4_MC_AN1", 0);
        // The third button is painted green after the checks, whatever was selected, so it is
        // marked green after every grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(finalNum) + "  درجة");
        // Disabling all four buttons locks the answer once the mark is shown; onSaveInstanceState
        // reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label acts as the state. Before grading it holds its initial text, so the first
     * press grades, stops the timer and switches the label. Any press while the label is that next
     * text opens FCh_4_Mc_2. onFinish sets the same label, so after a timeout a single press moves
     * on.
     */
    public void next(View button) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this,FCh_4_Mc_2.class);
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

    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View button) {
        Intent intent = new Intent(this,OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is built from the current time left, so a restored run keeps its original
        // deadline instead of starting two fresh minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and
        // displayed.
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
     * Milliseconds are cut to whole seconds and split; for example, 75400 ms gives 75 s, shown as
     * "01:15".
     */
    private void updateCountDownText() {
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

        // The label is stored under its own text as key, and onRestoreInstanceState reads the same
        // key, so the two must stay identical.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate changes the views
        // but not these fields.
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

        // This runs after onCreate, which did not start a timer for a restored instance.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer restarts from the saved deadline, not from millisLeft, so the time spent
        // recreating the activity still counts. For example, a deadline 50000 ms away gives a
        // 50-second countdown. If the deadline has already passed, CountDownTimer calls onFinish
        // at once, which grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Buttons are only ever disabled here; a saved true leaves the view enabled as onCreate
        // made it.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }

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

        // Red is applied after green, so a button with both flags set ends up red.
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
        // Cancelling stops onFinish from grading and touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
