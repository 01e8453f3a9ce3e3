/*
 * Presents a single timed multiple-choice question. Its text and four answers come from static
 * strings on Ch_22_Start, and a fresh launch starts a two-minute countdown. calculate grades the
 * selection, either on the first next press or when the timer finishes. It writes 2 for the right
 * choice or 0 otherwise under a per-question key in the "ThingsCh" preferences, paints the
 * choices, shows the score and disables the buttons. Once graded, the next button's changed label
 * makes the following press open Ch_22_Mc_10. Countdown, mark, label, lock and colour state are
 * round-tripped through the instance state bundle across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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

public class Ch_22_Mc_9 extends AppCompatActivity {
    TextView ques,marks;
    public static Dialog diolMC1;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    String Ch_22_MC_Q9;
    String Ch_22_MC_AN91;
    String Ch_22_MC_AN92;
    String Ch_22_MC_AN93;
    String Ch_22_MC_AN94;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Two minutes allowed for the question; shown as 02:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Set only while a countdown is live; restore uses the saved copy to decide whether to start a
     * new one.
     */
    private boolean mTimerRunning;

    /**
     * Absolute clock time the countdown ends at, letting a restore work out how much time is truly
     * left.
     */
    private long mEndTime;

    /**
     * Starts at the full two minutes and then tracks each tick; startTimer always counts from this
     * value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshots of each choice's enabled state, taken at save time and used on restore to lock the
     * choices again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record of which choices were painted by grading; the layout is inflated fresh on recreation,
     * so restore reapplies colours from these.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;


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
        // A secure window keeps the question out of screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // Header lookup and styling happen only outside landscape, leaving ch_header and header
        // null in landscape.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_22_MC_Q9 = Ch_22_Start.ThChMC_Q9;
        Ch_22_MC_AN91 = Ch_22_Start.ThChMC_AN91;
        Ch_22_MC_AN92 = Ch_22_Start.ThChMC_AN92;
        Ch_22_MC_AN93 = Ch_22_Start.ThChMC_AN93;
        Ch_22_MC_AN94 = Ch_22_Start.ThChMC_AN94;

        ques.setText(Ch_22_MC_Q9);
        rbtn1.setText(Ch_22_MC_AN91);
        rbtn2.setText(Ch_22_MC_AN92);
        rbtn3.setText(Ch_22_MC_AN93);
        rbtn4.setText(Ch_22_MC_AN94);
        // Displays 02:00 immediately rather than after the first one-second tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading; the time shown stays put, and no
        // automatic grading follows.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer back in onRestoreInstanceState from the saved end
        // time; starting one here too would add a second, full-length countdown.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the selection. The key is zeroed, then each checked button overwrites it; rbtn2 is
     * the only one writing 2, so picking it scores 2, while any other pick or none scores 0.
     */
    public void calculate()
    {

        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = prefs.edit();


        // Zeroing first stops an older result from remaining when nothing is checked.
        prefsEditor.putInt("Ch_22_MC_AN9", 0).apply();
        if(rbtn1.isChecked()) {
            prefsEditor.putInt("Ch_22_MC_AN9", 0).apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prefsEditor.apply();

        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_22_MC_AN9", 2).apply();
            green2 = true;
            prefsEditor.apply();
        }
        if(rbtn3.isChecked())
        {
            prefsEditor.putInt("Ch_22_MC_AN9", 0).apply();
            rbtn3.setBackgroundColor(Color.RED);
            prefsEditor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_22_MC_AN9", 0).apply();

            red4 = true;
        }



        // The in-memory preferences already hold the value after apply, so a pick of rbtn2 reads
        // back as 2 here.
        int score = prefs.getInt("Ch_22_MC_AN9", 0);
        // rbtn2 turns green regardless of the pick, revealing the right answer next to any red
        // wrong pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all choices freezes the answer after grading; onSaveInstanceState reads this
        // state into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The first press grades and stops the timer, setting the label; any press once the label is
     * set opens question 10.
     */
    public void next(View v)
    {
        // Matching the label literal is how the method knows grading already happened, whether
        // through this button or the timer.
        if("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this, Ch_22_Mc_10.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, the timer's onFinish could grade again later and rewrite the
            // mark.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v)
    {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Fixes the end time from the current clock before the countdown begins: 120000 ms left at
     * time T gives an end of T+120000.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second interval; every tick saves the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Expiry grades whatever is selected, scoring 0 if nothing is, and sets the label so
            // the next press navigates.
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
     * Integer division yields whole minutes and leftover seconds: 61999 ms becomes 61 seconds,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Stores everything the re-inflated layout would lose: the timer values, the mark text, the
     * button label, and the lock and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Keyed by the label literal itself, matching the key restore reads.
        outState.putString("التالي", btnnext.getText().toString());
        // Refreshed from the views at save time, since grading disables the views but never
        // updates these fields.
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

    /**
     * Called after onCreate only when a bundle was saved; it overlays the saved state onto the new
     * views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time straight away; a running timer gets a corrected value
        // just below.
        updateCountDownText();

        // Using the saved end time accounts for time lost during recreation: an end time 45000 ms
        // from now restarts the countdown at 00:45.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A false flag disables its button to keep a graded question locked; true flags leave the
        // inflated state alone.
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

        // Red is applied after green, so if both flags are set on one button, red is what shows.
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

    /**
     * Stops the countdown so no tick or onFinish grading runs against this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
