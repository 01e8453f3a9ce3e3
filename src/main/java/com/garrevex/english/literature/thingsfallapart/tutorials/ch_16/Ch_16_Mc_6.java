/*
 * Presents one timed multiple-choice question for chapter 16 and scores it into the shared
 * preferences file "ThingsCh" under the key "Ch_16_MC_AN6". The question and its four answers come
 * from static fields of Ch_16_Start. A two-minute CountDownTimer starts in onCreate. Either its
 * onFinish or the first tap on the next button calls calculate(), which stores 2 for the first
 * option and 0 for any other, colours the options, shows the mark and locks all four buttons. The
 * button label then changes, so the next tap opens Ch_16_Mc_7. Timer, mark, label, enabled and
 * colour state survive rotation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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

import java.util.Locale;

public class Ch_16_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown, ch_header;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in ms. onCreate sets it from START_TIME_IN_MILLIS, each tick updates it, and
     * a restore recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time in ms at which the countdown reaches zero. It is saved so that a restore can
     * subtract the time spent while the activity was recreated.
     */
    private long mEndTime;
    private Button btnnext, btnexe;

    View header;

    // TotalTest Time :  2 min
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

    /**
     * greenN and redN record which option got which background colour, and editN hold each
     * button's enabled state. They go into the saved-state bundle because the code sets colours
     * and enabled flags directly.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4, edit1, edit2, edit3, edit4;

    String Ch_16_MC_Q6, Ch_16_MC_AN61, Ch_16_MC_AN62, Ch_16_MC_AN63, Ch_16_MC_AN64;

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
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;


        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // ch_header and header are looked up and styled only outside landscape, so in landscape
        // both fields stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are read from static fields of Ch_16_Start, so they show whatever that class
        // last assigned.
        Ch_16_MC_Q6 = Ch_16_Start.ThChMC_Q6;
        Ch_16_MC_AN61 = Ch_16_Start.ThChMC_AN61;
        Ch_16_MC_AN62 = Ch_16_Start.ThChMC_AN62;
        Ch_16_MC_AN63 = Ch_16_Start.ThChMC_AN63;
        Ch_16_MC_AN64 = Ch_16_Start.ThChMC_AN64;

        ques.setText(Ch_16_MC_Q6);
        rbtn1.setText(Ch_16_MC_AN61);
        rbtn2.setText(Ch_16_MC_AN62);
        rbtn3.setText(Ch_16_MC_AN63);
        rbtn4.setText(Ch_16_MC_AN64);

        // Shows 02:00 before the first tick, because mTimeLeftInMillis already holds 120000.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. After that, calculate() runs only from
        // next(), and because mTimerRunning is false a rotation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState (which runs after onCreate) restarts the timer if
        // it was running. Starting one here as well would create a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets the key to 0, then each checked option writes its value: 2 for rbtn1, 0 for the
     * others. The result is then read back, and apply() updates the in-memory preferences at once,
     * so getInt sees it. Example: with rbtn3 checked the key ends at 0, rbtn3 turns red and the
     * mark reads 0. With nothing checked the key also stays 0.
     */
    public void calculate() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences score = this.getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = score.edit();
        int x;
        edit.putInt("Ch_16_MC_AN6", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch_16_MC_AN6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_16_MC_AN6", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch_16_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_16_MC_AN6", 0);
            edit.apply();
            red4 = true;

        }

        x = score.getInt("Ch_16_MC_AN6", 0);
        // rbtn1 is painted green whatever was chosen, so the correct option is shown after every
        // scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(x) + "  درجة");
        // Disabling the buttons locks the answer, and onSaveInstanceState samples these enabled
        // states to carry the lock across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * One button both scores and advances. When its text equals the label string it opens
     * Ch_16_Mc_7. Otherwise it scores, sets that label and stops the timer, so the second tap
     * moves on.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent nextintent = new Intent(this, Ch_16_Mc_7.class);
            startActivity(nextintent);

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling stops a later onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        Intent Rst = new Intent(this, ThingExe.class);
        startActivity(Rst);
    }
    // End of scoring


    //start of timer
    private void startTimer() {
        // The deadline is taken from the current remaining time, not START_TIME_IN_MILLIS, so a
        // restarted timer keeps the shortened deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining ms so it can be saved, then redraws
        // the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the question exactly as a tap on next would and sets
                // the label, so the following tap advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95400 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35. The
        // leftover 400 ms are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    //start of save and restore state on rotate
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are kept: millisLeft redraws the counter, and endTime lets a running timer
        // resume against the wall clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to the label string, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are sampled here because calculate() changes them without touching
        // editN.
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

        // A running timer resumes with the real time left. Example: if endTime was 30000 ms ahead
        // at save time and recreation took 2000 ms, it restarts at 28000. If the deadline has
        // passed, CountDownTimer.start calls onFinish at once, which scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied. A true flag leaves the button as it was inflated.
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

        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so an option with both flags ends up red.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from calling calculate() or touching views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
