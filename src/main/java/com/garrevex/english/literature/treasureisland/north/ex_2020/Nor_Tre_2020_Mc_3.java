/*
 * Shows one multiple-choice question from a timed exam, grades it, and then opens
 * Nor_Tre_2020_Mc_4. The question and option texts come from static fields of Nor_Tre_2020_Start.
 * A two-minute CountDownTimer starts in onCreate. calculate() grades the answer when the next
 * button is first pressed or when the timer finishes: it writes 1 or 0 to the TreaExams
 * preferences, colours the options and disables them. The next button's label also serves as
 * state, and the save/restore pair carries the timer, the mark text, the label and the per-option
 * flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Nor_Tre_2020_Mc_3 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    TextView marks;

/**
 * Question and option texts, copied in onCreate from Nor_Tre_2020_Start's static fields. That
 * screen must have filled them before this one opens.
 */
String EX2020_MC_Q3 , EX2020_MC_AN31 , EX2020_MC_AN32 , EX2020_MC_AN33 , EX2020_MC_AN34;

    private TextView ch_header;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer is cancelled or finishes. onRestoreInstanceState uses
     * it to decide whether to start a new timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick. It is saved so the display can be frozen or resumed
     * after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set when the timer starts. It lets a restored screen count the time
     * that passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured in onSaveInstanceState. After grading all four are
     * false, so the options stay locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record which options calculate() coloured green or red, so onRestoreInstanceState can paint
     * them again.
     */
    private boolean green1;
    private boolean red1;
    private boolean green2;
    private boolean red2;
    private boolean green3;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    View header;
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

        // FLAG_SECURE stops screenshots and screen recording of the exam window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //header & background for the exam//
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // These header views are looked up only outside landscape orientation, so in landscape
            // ch_header and header stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_Tre_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q3 = Nor_Tre_2020_Start.ThChMC_Q3;
        EX2020_MC_AN31 = Nor_Tre_2020_Start.ThChMC_AN31;
        EX2020_MC_AN32 = Nor_Tre_2020_Start.ThChMC_AN32;
        EX2020_MC_AN33 = Nor_Tre_2020_Start.ThChMC_AN33;
        EX2020_MC_AN34 = Nor_Tre_2020_Start.ThChMC_AN34;


       ques.setText(EX2020_MC_Q3);
       rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        updateCountDownText();

        // Tapping the countdown cancels the timer without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a first launch the timer starts here. On recreation onRestoreInstanceState runs after
        // onCreate and restarts the timer only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        SharedPreferences pref = getSharedPreferences("TreaExams", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

            // Resetting the key to 0 first means a 1 left from an earlier attempt cannot survive
            // when a wrong option, or no option, is checked.
            edit.putInt("Nor_Tre_2020_MUCH_3", 0);
            edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Nor_Tre_2020_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Nor_Tre_2020_MUCH_3", 0);
            red2 = true;
            edit.apply();
        }


            if (rbtn3.isChecked()) {
                edit.putInt("Nor_Tre_2020_MUCH_3", 0);
                rbtn3.setBackgroundColor(Color.RED);
                edit.apply();
                red3 = true;
            }

        // Only option 4 writes a score of 1. Checking option 2, for example, leaves 0, so the mark
        // shown is "0  درجة".
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_Tre_2020_MUCH_3", 1);
            edit.apply();
            green4 = true;
        }
            // apply() updates the in-memory preferences at once, so this read sees the value just
            // written even before it reaches disk.
            int score = pref.getInt("Nor_Tre_2020_MUCH_3", 0);
            // Option 4 is painted green whether or not it was chosen, so the green option is shown
            // after every grading.
            rbtn4.setBackgroundColor(Color.GREEN);
            green4 = true;

        marks.setText(Integer.toString(score)+"  درجة");
        // All options are locked after grading. onSaveInstanceState reads these enabled states to
        // keep them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View view) {

        // The button label acts as the screen's state. The first press grades the answer and swaps
        // in this label; a later press, or a press after the timer ends, opens question 4.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Nor_Tre_2020_Mc_4.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens Mock_Tre_2020 without grading the answer or cancelling the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }



    private void startTimer() {
        // The deadline is recorded before the timer starts, so a save taken during the countdown
        // holds a matching end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the answer the same way as the first button press. Because it also
                // sets the label, the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division by 1000, then split into minutes and seconds. For example, 65400 ms becomes
     * 65 s, which shows as 01:05.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is the same text as the post-grading label.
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
        // Restores the saved remaining time and redraws it. If the timer had stopped, this frozen
        // value stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline. With an endTime of 1,000,000 and
            // a current time of 970,000, the timer restarts with 30,000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled states are applied. Options saved as enabled keep whatever state the
        // layout gives them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Green is applied before red, so red is what stays if a button has both flags set.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running, and calculate from touching views,
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
