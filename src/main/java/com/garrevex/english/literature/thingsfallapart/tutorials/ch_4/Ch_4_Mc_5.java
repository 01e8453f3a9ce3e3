/*
 * Runs question five of chapter four's multiple-choice quiz as a timed screen. onCreate fills a
 * question and four choices from static strings on Ch_4_Start and starts a two-minute countdown.
 * Either the first press of the next button or the countdown running out calls calculate.
 * calculate scores the choice, stores the mark in the "ThingsCh" preferences, colours the choices
 * and disables them. After that the button's label changes, and a press opens Ch_4_Mc_6 instead.
 * Timer, label, mark, enabled states and colour flags are saved and restored when the activity is
 * recreated, for example on rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_5 extends AppCompatActivity {

    private boolean green4 = false;

    TextView marks, ques;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    public static Dialog diolMC1;
    private TextView ch_header;

    private Button btnnext, btnexe;

    View header;

    String Ch_4_MC_Q5, Ch_4_MC_AN51, Ch_4_MC_AN52, Ch_4_MC_AN53, Ch_4_MC_AN54;

    /**
     * Full quiz time of 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick, so it is both what gets saved and what a restarted
     * countdown runs from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set by startTimer; on restore it is
     * used to subtract the time spent while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Enabled state of each choice, copied from the buttons only when saving state, so a scored
     * question stays locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags record which choices calculate painted, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // finding all our views by their id's
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // checking whether{if this activity is on landscape mode than don't show
        // the header and if this activity is on portrait mode than show the header}
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // taking the question and answers from Ch_4_Start

        Ch_4_MC_Q5 = Ch_4_Start.ThChMC_Q5;
        Ch_4_MC_AN51 = Ch_4_Start.ThChMC_AN51;
        Ch_4_MC_AN52 = Ch_4_Start.ThChMC_AN52;
        Ch_4_MC_AN53 = Ch_4_Start.ThChMC_AN53;
        Ch_4_MC_AN54 = Ch_4_Start.ThChMC_AN54;

        // we set our quenstion and answers to the views
        ques.setText(Ch_4_MC_Q5);
        rbtn1.setText(Ch_4_MC_AN51);
        rbtn2.setText(Ch_4_MC_AN52);
        rbtn3.setText(Ch_4_MC_AN53);
        rbtn4.setText(Ch_4_MC_AN54);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels it and clears mTimerRunning, so no timeout scoring happens
        // and a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the current choice and locks the question; it is called from next on the first press
     * and from the timer's onFinish. The key is first reset to 0, so a mark from an earlier
     * attempt does not carry over when nothing is selected.
     */
    public void calculate() {
        // initializing shared preferences and editor
        SharedPreferences sp = getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("Ch_4_MC_AN5", 0);
        editor.apply();
        // checking the correct ans and placing it to the shared preference
        // in int formate as 2

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_MC_AN5", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // reading this question's mark back from the shared preference
        int marks = sp.getInt("Ch_4_MC_AN5", 0);

        // Highlighting the correct answer in green
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        this.marks.setText(Integer.toString(marks) + "  درجة");
        // Disabling all four choices stops the answer from being changed after scoring;
        // onSaveInstanceState reads these states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    // first press checks the answer and shows the mark,
    // the next press opens the next question
    public void next(View V) {

        // The label itself is the state, and it is saved and restored, so the two-step behaviour
        // survives rotation; onFinish also sets it, so after a timeout a single press moves on.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_4_Mc_6.class));
        } else {
            calculate();

            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {

        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, in one-second ticks, and sets mEndTime to
     * now plus that amount, so the same method serves a fresh start and a resume.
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
                // On expiry the question is scored as if the button had been pressed, and the
                // label switch makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Integer division splits the remaining time: for example, 95500 ms gives 95 s, which is 1
     * minute and 35 seconds, shown as 01:35.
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

        // The button label is stored under a key that is the label text itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because only calculate changes
        // them.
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
        // The mark text and button label are restored first, so a question that was already scored
        // reopens showing its mark and the navigate label.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time: if the end was 60 s away at save and
        // recreation took 2 s, 58000 ms remain. A stopped timer only has its frozen value
        // displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only disables choices; a choice saved as enabled is left as the layout created
        // it.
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

        // Red is applied after green, so a button with both flags set would show red.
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
        // Cancelling the timer stops its callbacks from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
