/*
 * Shows one timed multiple-choice question for chapter 19, with its text and four options read
 * from static fields of Ch_19_Start, and starts a two-minute countdown on a fresh launch. Scoring
 * happens in calculate, which runs on the first press of the next button or when the countdown
 * ends. It stores 2 or 0 under this question's key in the "ThingsCh" preferences, colours the
 * options, shows the mark and locks all four options. After scoring, the button holds the
 * next-label text, so the next press opens Ch_19_Mc_6 instead of scoring again. Timer, mark,
 * button text and option flags are saved and reapplied across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Mc_5 extends AppCompatActivity {
    String Ch_19_MC_Q5, Ch_19_MC_AN51, Ch_19_MC_AN52, Ch_19_MC_AN53, Ch_19_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes in milliseconds, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved in the bundle, so a restarted timer resumes from here
     * instead of from two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown ends; after recreation the remaining time is recomputed
     * from it, since nothing ticks while the activity is gone.
     */
    private long mEndTime;
    View header;
    /**
     * The red and green flags record which backgrounds calculate painted so they can be repainted
     * after recreation; the edit flags carry the options' enabled state through the bundle.
     */
    private boolean red4 = false;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean green1;
    private boolean red3;
    private boolean green2;
    private boolean green3;
    private boolean edit1;
    private boolean edit2;private TextView ch_header;
    private boolean edit3;
    private boolean edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header only exists outside the landscape layout.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields on every creation rather than from the saved bundle.
        Ch_19_MC_Q5 = Ch_19_Start.ThChMC_Q5;
        Ch_19_MC_AN51 = Ch_19_Start.ThChMC_AN51;
        Ch_19_MC_AN52 = Ch_19_Start.ThChMC_AN52;
        Ch_19_MC_AN53 = Ch_19_Start.ThChMC_AN53;
        Ch_19_MC_AN54 = Ch_19_Start.ThChMC_AN54;
        ques.setText(Ch_19_MC_Q5);
        rbtn1.setText(Ch_19_MC_AN51);
        rbtn2.setText(Ch_19_MC_AN52);
        rbtn3.setText(Ch_19_MC_AN53);
        rbtn4.setText(Ch_19_MC_AN54);

        updateCountDownText();

        // Tapping the countdown stops it and clears the running flag, so it is not restarted after
        // recreation and onFinish never scores the question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; on recreation, onRestoreInstanceState
        // restarts it from the saved flag and end time.
        if (savedInstanceState == null) {

            startTimer();

        }

    }



    /**
     * Resets the stored score to 0, then lets each checked option overwrite it, and only option 4
     * writes 2, so no answer also scores 0. Option 4 is painted green whatever was chosen, a
     * checked wrong option red, and all options are then locked.
     */
    public void calculate() {


        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Resetting first stops a score left by an earlier attempt under this key from carrying
        // over.
        editor.putInt("Ch_19_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_19_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN5", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_19_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_MC_AN5", 2);
            editor.apply();
            green4=true;
        }
        // apply writes to disk in the background but updates the in-memory values at once, so this
        // read sees the value just put, for example 2 when option 4 was checked.
        int score = prefs.getInt("Ch_19_MC_AN5", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's text is the state. Before scoring, a press scores the question, sets the
     * next-label text and stops the timer; once that text shows, a press opens Ch_19_Mc_6.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {


            startActivity(new Intent(Ch_19_Mc_5.this, Ch_19_Mc_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate again on an already scored
            // question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Sets the end time from the time left and counts down that amount in one-second steps,
     * copying each remaining value back into mTimeLeftInMillis.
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
     * Whole seconds are split into minutes and seconds; for example 95500 ms gives 95 s, shown as
     * 01:35.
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
        // The mark and the button text are saved as shown; the button text tells next whether
        // scoring has already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, so a false value means calculate had already locked
        // that option.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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

        // A running timer restarts with the time actually left: with an end time 60000 ms after
        // the save and recreation 5000 ms later, it resumes from 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags set ends up red.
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
        // Cancelling keeps ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
