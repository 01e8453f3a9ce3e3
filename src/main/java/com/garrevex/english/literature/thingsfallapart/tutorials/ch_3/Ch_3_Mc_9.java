/*
 * Shows one chapter-3 multiple-choice question with four radio options, reading the question and
 * option texts from static fields of Ch_3_Start, and runs a two-minute countdown beside it.
 * Grading happens in calculate, either when the next button is pressed while its label is not yet
 * "التالي" or when the countdown finishes. calculate stores the score under "Ch_3_MC_AN9" in the
 * "ThingsCh" preferences, colours the options and disables them. The next button's label doubles
 * as state: once it reads "التالي", the next press opens Ch_3_Mc_10. Timer values, mark text,
 * button label, enabled states and colour flags go into the instance-state bundle and are
 * reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Mc_9 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView ch_header;
    View header;

    private Button btnexe;
    private TextView mTextViewCountDown;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private boolean mTimerRunning;
    String Ch_3_MC_Q9, Ch_3_MC_AN91, Ch_3_MC_AN92, Ch_3_MC_AN93, Ch_3_MC_AN94;
    /**
     * 120000 ms is two minutes, so updateCountDownText shows "02:00" before the first tick.
     */
    private final static long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time in ms at which the countdown ends. It is saved so that a recreated activity
     * can work out how much time really passed.
     */
    private long mEndTime;
    /**
     * Remaining time, overwritten on every tick. It is saved in the bundle and reused when the
     * timer restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private Button btnnext;
    /**
     * Copies of the radio buttons' enabled state, refreshed only in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record which backgrounds calculate painted so onRestoreInstanceState can repaint them. In
     * this class calculate sets only green1, red2, red3 and red4.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up only in portrait. In landscape ch_header and header stay
        // null, so any new use of them must check orientation first.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These values are static fields of Ch_3_Start, so they hold whatever was assigned there
        // earlier in the same process.
        Ch_3_MC_Q9 = Ch_3_Start.ThChMC_Q9;
        Ch_3_MC_AN91 = Ch_3_Start.ThChMC_AN91;
        Ch_3_MC_AN92 = Ch_3_Start.ThChMC_AN92;
        Ch_3_MC_AN93 = Ch_3_Start.ThChMC_AN93;
        Ch_3_MC_AN94 = Ch_3_Start.ThChMC_AN94;

        ques.setText(Ch_3_MC_Q9);
        rbtn1.setText(Ch_3_MC_AN91);
        rbtn2.setText(Ch_3_MC_AN92);
        rbtn3.setText(Ch_3_MC_AN93);
        rbtn4.setText(Ch_3_MC_AN94);

        updateCountDownText();
        // Tapping the countdown stops it without grading. Clearing mTimerRunning keeps a later
        // recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on a fresh start; on recreation onRestoreInstanceState decides whether to
        // restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Resets the stored score to 0, then each checked option overwrites it: option 1 gives 2 and
     * any other gives 0 and turns red. For example, with rbtn3 checked the key stays 0, rbtn3
     * turns red, and marks shows "0  درجة". With nothing checked the score stays 0.
     */
    public void calculate() {
        // Store scores in an Shared Preference ------------------------------------------------
        SharedPreferences sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the getInt below sees the value just put.
        editor.putInt("Ch_3_MC_AN9", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN9", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN9", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN9", 0);
            editor.apply();
            red4 = true;

        }

        int Ch_3_MC_AN9 = sharedpreferences.getInt("Ch_3_MC_AN9", 0);


        // the first option is the correct answer and is always shown in green
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(Ch_3_MC_AN9) + "  درجة");
        { //set the answers field disabled to disallow editing
            // Disabling the options also records grading for onSaveInstanceState, which reads
            // isEnabled.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
        }
    }

    public void next(View view) {
        // Navigation depends on an exact match with this literal label, which calculate's callers
        // set after grading.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_3_Mc_10.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens ThingExe without grading or stopping the countdown.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is recomputed from the current remaining time. For example, 45000 ms left
        // gives an end of now plus 45000, with ticks every 1000 ms.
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
                // On expiry it grades and switches the label so the next press navigates on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division gives whole seconds. For example, 95000 ms is 95 s, which shows as
        // "01:35".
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
        // The key is the label word itself, and the value is the button's current text.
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
        // Shows the saved remaining time first. If the timer was running, it is then restarted
        // from the saved end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with an end time of T+60000 and recreation at T+15000, the countdown
            // resumes with 45000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; buttons saved as enabled keep their default state.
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

        // Red flags are applied after green ones, so if both were set for a button, red is what
        // shows.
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
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
