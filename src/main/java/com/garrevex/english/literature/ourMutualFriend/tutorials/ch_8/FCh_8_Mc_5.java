/*
 * Shows the fifth four-option multiple-choice question of this chapter under a two-minute
 * countdown, taking its texts from static fields of FCh_8_Start. Pressing next for the first time,
 * or letting the timer expire, calls calculate(). calculate() writes a 1 or 0 score under its own
 * key in the OMF_exe preferences, paints the options, shows the mark and locks the options. The
 * next button then carries on to FCh_8_Mc_6. Countdown, mark, button label and per-option enabled
 * and colour flags are kept in the saved-instance Bundle so that recreation keeps the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    String Ch_8_MC_Q5, Ch_8_MC_AN51, Ch_8_MC_AN52, Ch_8_MC_AN53, Ch_8_MC_AN54;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    /**
     * Two minutes in milliseconds, the starting length of the countdown.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick; it is what the counter text and the saved state show.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to recompute the time left after recreation.
     */
    private long mEndTime;

    /**
     * Filled from the views just before saving and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Remember which options calculate() coloured, because the Bundle does not keep view
     * backgrounds; all start false.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only looked up outside landscape and are otherwise left null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Reads texts that FCh_8_Start must have set in its static fields before this screen
        // opens.
        Ch_8_MC_Q5 = FCh_8_Start.ThChMC_Q5;
        Ch_8_MC_AN51 = FCh_8_Start.ThChMC_AN51;
        Ch_8_MC_AN52 = FCh_8_Start.ThChMC_AN52;
        Ch_8_MC_AN53 = FCh_8_Start.ThChMC_AN53;
        Ch_8_MC_AN54 = FCh_8_Start.ThChMC_AN54;
        ques.setText(Ch_8_MC_Q5);

        rbtn1.setText(Ch_8_MC_AN51);
        rbtn2.setText(Ch_8_MC_AN52);
        rbtn3.setText(Ch_8_MC_AN53);
        rbtn4.setText(Ch_8_MC_AN54);

        // Displays 02:00 until the timer's first tick.
        updateCountDownText();

        // A tap on the counter stops the countdown but does not grade; next still has to be
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; onRestoreInstanceState handles restarting
        // it after recreation.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first set to 0 so that an empty selection scores 0. A checked first option writes
     * 1 and goes green; any other checked option writes 0 and goes red. Example: choosing the
     * fourth option stores 0, paints it red and the first green, and shows a mark of 0.
     */
    public void calculate() {
        SharedPreferences Ch_8_MCA = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = Ch_8_MCA.edit();
        editor.putInt("Ch_8_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }
        // The read-back works at once because apply() changes the in-memory preferences before
        // writing to disk.
        int w = Ch_8_MCA.getInt("Ch_8_MC_AN5", 0);
        // The first option, the one that scores 1, is painted green in every case so the scoring
        // answer is visible.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // The mark text, the score followed by a label, is saved and later restored as is.
        marks.setText(Integer.toString(w) + "  "+"درجة");
        // All options are disabled so the graded answer cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Pressing next when the label is not yet the post-grading text grades and stops the timer;
     * once that label is shown, the press opens FCh_8_Mc_6.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_8_Mc_5.this, FCh_8_Mc_6.class);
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
     * Leaves for OMF_exe; nothing is graded and the timer keeps running until onDestroy cancels
     * it.
     */
    public void toexams(View v) {
        Intent intent = new Intent(FCh_8_Mc_5.this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * mEndTime is set before starting so a restore can compute the time left. Example: saved end
     * T+90000, recreated at T+30000, gives a 60000 ms timer.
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
     * Example: 61999 ms gives 61 s, shown as 01:01, because integer division drops the remainder.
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
        outState.putString("التالي", btnnext.getText().toString());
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
        // Called after onCreate, so restored values replace those onCreate set.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Redraws the saved remaining time whether or not the timer was running.
        updateCountDownText();

        // Only a running timer is restarted, and with the time left until the saved end time,
        // which may be zero or less if that end passed meanwhile.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options can only be disabled here, never enabled again.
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

        // Red flags are applied after green ones, so red wins for an option with both set.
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
        // Stops the countdown so no tick or onFinish touches this activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}     // use for fifth MCQ Select One
