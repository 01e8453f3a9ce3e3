/*
 * Shows the second multiple-choice question of the 2012 exam, built the same way as the first
 * screen. The texts come from Ex_2012_Start's static fields, a two-minute countdown runs, and
 * grading writes 1 or 0 under "2012_MUCH_2" in the "GTreExams" preferences, next to the first
 * question's key. Here option 4 is the scoring answer. Grading is triggered by the first press of
 * next or by the timer finishing; after that the next button shows the label literal and its
 * following press opens Ex_2012_Mc_3. Timer, mark, button text, option enabled states and colour
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2012_Mc_2 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    TextView marks;
    private boolean mTimerRunning;

    /**
     * Absolute deadline of the countdown, kept so a restore can subtract the current time from it.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, refreshed on each tick; 120000 at the start, displayed as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView ques;

    String EX2012_MC_Q2, EX2012_MC_AN21, EX2012_MC_AN22,
            EX2012_MC_AN23, EX2012_MC_AN24;

    View header;

    /**
     * Enabled-state snapshots, filled only while saving instance state.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and reapplied after recreation.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * green4 is the one calculate always sets, since option 4 is the scoring answer here.
     */
    private boolean red4 = false;
    private boolean green4 = false;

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

        // Keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are set up only outside landscape, so in landscape these ids are never
        // looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe = (Button) findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and option texts are copied from Ex_2012_Start at creation time; later
        // changes to those fields are not shown.
        EX2012_MC_Q2 = Ex_2012_Start.ThChMC_Q2;

        EX2012_MC_AN21 = Ex_2012_Start.ThChMC_AN21;
        EX2012_MC_AN22 = Ex_2012_Start.ThChMC_AN22;
        EX2012_MC_AN23 = Ex_2012_Start.ThChMC_AN23;
        EX2012_MC_AN24 = Ex_2012_Start.ThChMC_AN24;

        ques.setText(EX2012_MC_Q2);

        rbtn1.setText(EX2012_MC_AN21);
        rbtn2.setText(EX2012_MC_AN22);
        rbtn3.setText(EX2012_MC_AN23);
        rbtn4.setText(EX2012_MC_AN24);


        // Shows 02:00 on a fresh start before the first tick.
        updateCountDownText();
        // A tap on the countdown cancels it and clears mTimerRunning without grading, so a
        // rotation afterwards will not restart the timer either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With a saved state the timer is left to onRestoreInstanceState, which restarts it only
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Only a checked option 4 stores 1. Options 1 to 3, or no selection, leave the 0 written
     * first. Because apply updates the in-memory preferences immediately, getInt returns the value
     * just applied.
     */
    public void calculate() {
        SharedPreferences prfq = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor perQuestion = prfq.edit();
        // Starting from 0 ensures an unanswered question scores nothing even if an earlier attempt
        // stored 1.
        perQuestion.putInt("2012_MUCH_2", 0);
        perQuestion.apply();

        if (rbtn1.isChecked()) {
            perQuestion.putInt("2012_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            perQuestion.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            perQuestion.putInt("2012_MUCH_2", 0);
            red2 = true;
            perQuestion.apply();
        }
        if (rbtn3.isChecked()) {
            perQuestion.putInt("2012_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            perQuestion.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            perQuestion.putInt("2012_MUCH_2", 1);
            perQuestion.apply();
            green4 = true;
        }

        // Example: option 2 checked gives 0, option 2 red and option 4 green; option 4 checked
        // gives 1.
        int score = prfq.getInt("2012_MUCH_2", 0);

        // Option 4 is painted green after every grading, revealing the correct answer even when
        // another option was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // Locking the options freezes the graded answer; onSaveInstanceState reads these enabled
        // states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and stops the timer, then sets the label literal; the next press,
     * recognised by that same literal, opens Ex_2012_Mc_3.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this,
                    Ex_2012_Mc_3.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts the GTreExams screen with no flags; this activity is not finished.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GTreExams.class);
        startActivity(intent);
    }


    /**
     * Fixes the absolute deadline before starting a one-second countdown from mTimeLeftInMillis.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time, so a save mid-countdown captures it.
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
     * Seconds are truncated to whole values: 119999 ms gives 119 s, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer, the mark text, the button label (keyed by the label literal), the enabled
     * state of each option and all colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }




    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Displays the saved time first; a running timer then gets a fresh value below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline: a deadline 45 s away restarts
            // the count at 45000 ms, and a past deadline gives zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; enabled options keep the state the new layout gave them.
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

        // Red calls come after green, so red would win for an option flagged both ways.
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
        // Stops further timer callbacks once the activity is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
