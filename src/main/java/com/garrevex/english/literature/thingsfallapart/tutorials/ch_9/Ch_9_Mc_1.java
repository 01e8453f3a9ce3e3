/*
 * Shows one chapter 9 multiple-choice question with four radio options, a 120-second countdown and
 * a score label, then grades the selected option. The question and option texts are copied from
 * static fields of Ch_9_Start in onCreate. Grading happens in calculate(), either when the
 * countdown ends or on the first press of the next button. It stores 2 or 0 under a key in the
 * "ThingsCh" preferences, colours and locks the options, and relabels the button so that a second
 * press opens Ch_9_Mc_2. The timer, score text, button label, lock state and colour flags are
 * saved to the instance-state bundle and reapplied on restore, so a rotation keeps the running or
 * graded screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public class Ch_9_Mc_1 extends AppCompatActivity {

    /**
     * Filled from Ch_9_Start in onCreate and used only there to set the question and option texts.
     */
    String Ch_9_MC_Q1, Ch_9_MC_AN11, Ch_9_MC_AN12, Ch_9_MC_AN13, Ch_9_MC_AN14;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;

    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes, which is also the first value of the remaining time, so a fresh screen shows
     * 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Updated on every tick and saved on rotation; startTimer uses it as the countdown length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; a restore recomputes the remaining time from it, so
     * time spent recreating the screen still counts.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, captured only when state is saved; false means calculate
     * already locked the option.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and saved across rotation so that the restore can repaint
     * rbtn1 to rbtn4.
     */
    private boolean green1, green2, green3, green4,  red4 = false;
    private boolean red1, red2, red3;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the window content in recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter title and header colour are set only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);

            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_9_MC_Q1 = Ch_9_Start.ThChMC_Q1;
        Ch_9_MC_AN11 = Ch_9_Start.ThChMC_AN11;
        Ch_9_MC_AN12 = Ch_9_Start.ThChMC_AN12;
        Ch_9_MC_AN13 = Ch_9_Start.ThChMC_AN13;
        Ch_9_MC_AN14 = Ch_9_Start.ThChMC_AN14;

        ques.setText(Ch_9_MC_Q1);
        rbtn1.setText(Ch_9_MC_AN11);
        rbtn2.setText(Ch_9_MC_AN12);
        rbtn3.setText(Ch_9_MC_AN13);
        rbtn4.setText(Ch_9_MC_AN14);

        // Shows 02:00 at once instead of waiting up to a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { // tapping the timer stops it
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity skips this because onRestoreInstanceState restarts the timer itself
        // if it was running, so the timer is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is reset to 0 first, then each checked option, checked in order 1 to 4, rewrites it:
     * 2 for the third option and 0 for the others. With the third option checked the label shows
     * 2; with nothing checked it shows 0.
     */
    public void calculate(){
        SharedPreferences mPref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt("Ch_9_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_9_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_9_MC_AN1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences immediately, so this read sees the value
        // written above before the disk write finishes.
        int saveVal = mPref.getInt("Ch_9_MC_AN1",0);
        // The third option turns green whatever was chosen, which reveals the answer; a wrong
        // chosen option keeps its red.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(saveVal)+"  درجة");
        // Disabling every option locks the answer, and onSaveInstanceState reads these enabled
        // states to keep the lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * While the button label differs from the compared text, a press grades and stops the timer.
     * Once this method or onFinish has relabelled the button, a press opens Ch_9_Mc_2. The label
     * is the only thing that tells the two modes apart, which is why it is saved across rotation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ch_9_Mc_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Records the deadline before counting down from mTimeLeftInMillis in one-second ticks.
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
                // Running out of time grades the current selection and switches the button to its
                // forward mode, the same as pressing it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division drops the sub-second part: 65400 ms becomes 65 s, shown as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The button label decides which mode next() is in after a restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // These are read from the views rather than tracked, so they reflect the lock that
        // calculate applies.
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
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // Example: the deadline is 120000 ms after the start and the restore happens 30500 ms in,
        // so 89500 ms remain and a new timer starts. If the deadline has already passed, the value
        // is zero or negative and CountDownTimer finishes at once.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables; an option saved as enabled keeps the enabled state it has on
        // creation.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so a button with both flags ends up red.
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from grading or touching the views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
