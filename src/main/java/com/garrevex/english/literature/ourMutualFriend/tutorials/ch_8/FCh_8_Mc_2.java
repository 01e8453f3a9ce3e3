/*
 * Runs one timed multiple-choice question for chapter 8. onCreate fills the question and four
 * RadioButtons from static strings on FCh_8_Start and starts a two-minute CountDownTimer. The
 * first tap on next, or the timer running out, calls calculate. calculate stores a 0 or 1 mark in
 * the "OMF_exe" preferences, colours and locks the choices, and relabels the button so the
 * following tap opens FCh_8_Mc_3. Timer fields, enabled states and green/red flags pass through
 * the Bundle so a recreated activity keeps the remaining time, mark and colouring.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_2 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header, mTextViewCountDown;
    private Button btnnext, btnexe;
    View header;
    String Ch_8_MC_Q2, Ch_8_MC_AN21, Ch_8_MC_AN22, Ch_8_MC_AN23, Ch_8_MC_AN24;

    /**
     * Two minutes; updateCountDownText shows this as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock finish time of the running timer, saved so a recreated activity can subtract the
     * time spent rebuilding.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Highlight flags set by calculate; onRestoreInstanceState repaints green first and red
     * afterwards, so a button with both flags ends up red.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    public static Dialog diolMC1;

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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_8_MC_Q2 = FCh_8_Start.ThChMC_Q2;
        Ch_8_MC_AN21 = FCh_8_Start.ThChMC_AN21;
        Ch_8_MC_AN22 = FCh_8_Start.ThChMC_AN22;
        Ch_8_MC_AN23 = FCh_8_Start.ThChMC_AN23;
        Ch_8_MC_AN24 = FCh_8_Start.ThChMC_AN24;

        ques.setText(Ch_8_MC_Q2);
        rbtn1.setText(Ch_8_MC_AN21);
        rbtn2.setText(Ch_8_MC_AN22);
        rbtn3.setText(Ch_8_MC_AN23);
        rbtn4.setText(Ch_8_MC_AN24);

        updateCountDownText();

        // Tapping the countdown stops the timer without calling calculate, so the choices stay
        // open and a later save will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    public void calculate() {

        // Resets the mark to 0 so an unanswered question scores 0; apply updates the in-memory
        // preferences at once, so the getInt below sees the last value put.
        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("Ch_8_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }

        // rbtn3 is the only choice that stores 1 and turns green; any other checked choice stores
        // 0, turns red and sets its red flag.
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();

            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN2", 0);
            editor.apply();

            red4 = true;
        }

        // For example 1 when rbtn3 was checked, or 0 when rbtn2 was, leaving rbtn2 red while rbtn3
        // is still painted green below.
        int calcMarks = prefs.getInt("Ch_8_MC_AN2", 0);

        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(calcMarks) + "  " + "درجة");

        // Locking all four ends the attempt; onSaveInstanceState reads these enabled states so
        // they stay locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-stage handler: while the button has its initial label a tap scores, relabels and stops
     * the timer; once relabelled, a tap opens FCh_8_Mc_3.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(FCh_8_Mc_2.this, FCh_8_Mc_3.class));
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
        startActivity(new Intent(this, OMF_exe.class));
    }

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
                // Running out of time scores the question just as a tap on next would, and
                // relabels the button so the following tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole minutes and seconds of the remainder, e.g. 95400 ms gives 95 s, shown as 01:35;
        // leftover milliseconds are dropped.
        int min = (int) ((mTimeLeftInMillis / 1000) / 60);
        int sec = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", min, sec);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved as shown, so the restored screen keeps the
        // score and resumes next at the right stage.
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
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer restarts from the saved end time, e.g. an end 60000 ms ahead with 2000
        // ms spent recreating leaves 58000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; choices saved as enabled keep their default state from the new layout.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
