/*
 * Shows one multiple-choice question of chapter 3 with four options, read from static strings on
 * Ch_3_Start, under a two-minute countdown. The answer is checked either by next(), while the
 * button does not yet show its checked label, or when the timer finishes. Both paths call
 * calculate(), which stores 0 or 2 under Ch_3_MC_AN11 in the ThingsCh preferences, colors the
 * options, shows the mark and locks the options. A later press of next() opens Ch_3_Mc_12. Timer
 * state, mark, button text, enabled flags and color flags go through the instance-state Bundle, so
 * a recreated screen resumes where it was.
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

public class Ch_3_Mc_11 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * These flags, with those declared further down, record which colors calculate() painted,
     * because the background color of a view is not saved with the state; onRestoreInstanceState
     * repaints from them.
     */
    private boolean red4 = false;
    private boolean green4 = false;
    private TextView ch_header;
    private Button btnnext, btnexe;
    View header;
    String Ch_3_MC_Q11;
    String Ch_3_MC_AN111;
    String Ch_3_MC_AN112;
    String Ch_3_MC_AN113;
    String Ch_3_MC_AN114;
    /**
     * Each question gets two minutes: 120000 ms first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time. It is updated on every tick, formatted by updateCountDownText and handed to
     * a new CountDownTimer when the timer restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline on the System.currentTimeMillis() clock. It is saved so that a restored screen can
     * subtract the time that passed while it was being recreated.
     */
    private long mEndTime;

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
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and color are set only outside landscape; in landscape these views are never
        // looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);      //header color
        }

        btnexe = findViewById(R.id.exe);        //exe btn


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        //question and answers prepared by Ch_3_Start
        Ch_3_MC_Q11 = Ch_3_Start.ThChMC_Q11;
        Ch_3_MC_AN111 = Ch_3_Start.ThChMC_AN111;
        Ch_3_MC_AN112 = Ch_3_Start.ThChMC_AN112;
        Ch_3_MC_AN113 = Ch_3_Start.ThChMC_AN113;
        Ch_3_MC_AN114 = Ch_3_Start.ThChMC_AN114;

        // The Ch_3_Start fields are read once, here, so later changes to them do not reach this
        // screen.
        ques.setText(Ch_3_MC_Q11);
        rbtn1.setText(Ch_3_MC_AN111);
        rbtn2.setText(Ch_3_MC_AN112);
        rbtn3.setText(Ch_3_MC_AN113);
        rbtn4.setText(Ch_3_MC_AN114);

        // Shows the starting time right away, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring. The options stay enabled, and
        // because onFinish will no longer fire, the answer is scored only when next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start starts the timer here. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline, and starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Scores the chosen option. The key is first reset to 0 and then overwritten by whichever
     * option is checked: 2 for the third option, 0 for any other. Since apply() updates the
     * in-memory preferences at once, the getInt below sees the value just written. Example: third
     * option checked gives 2 and a mark of "2" plus the suffix; second option checked turns it red
     * and stores 0.
     */
    public void calculate() {

        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting first means a score from an earlier attempt does not survive when no option is
        // checked; the mark then reads 0.
        editor.putInt("Ch_3_MC_AN11", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN11", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN11", 0);
            editor.apply();
            red4 = true;

        }
        int score = prefs.getInt("Ch_3_MC_AN11", 0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red
        // beside the green answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all four options locks the answer. onSaveInstanceState reads these enabled
        // states to keep the lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Serves both steps of the single button. The first press checks the answer and stops the
     * timer; once the label has changed, the next press opens Ch_3_Mc_12.
     */
    public void next(View v) {
        //the button text shows whether the answer has already been checked
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(Ch_3_Mc_11.this, Ch_3_Mc_12.class);
            startActivity(in);
        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen without finishing this one, so this screen stays on the back
     * stack.
     */
    public void toexams(View v) {
        Intent in = new Intent(Ch_3_Mc_11.this, ThingExe.class);
        startActivity(in);
    }

    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    /**
     * Records the deadline before counting down from mTimeLeftInMillis in one-second ticks, so a
     * save at any moment holds both the remaining time and the end time.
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
                // When time runs out, the answer is scored as it stands and the button switches to
                // its checked label. The next press then navigates, just as after a manual check.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds are split into two-digit minutes and seconds: 75000 ms is 75 s, shown as
     * 01:15. Leftover milliseconds are dropped, so 1999 ms shows as 00:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what is needed to rebuild the screen. The button text is kept so that after recreation
     * next() still knows whether the answer was checked.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views at save time, so they show whether
        // calculate() has already run.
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

        // A running timer restarts from the saved deadline, not from the saved remaining time, so
        // time spent during recreation still counts. Example: a deadline 30000 ms ahead of now
        // restarts the timer with 30000 ms. The display set just above uses the saved remaining
        // time until the first tick corrects it.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled state is reapplied; an option whose flag is true keeps the state its
        // new view was created with.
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


        // Red is painted after green, so a button with both flags set ends up red.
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
        // Cancelling here stops ticks and onFinish from touching the views and preferences of a
        // screen that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
