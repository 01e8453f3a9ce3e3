/*
 * Shows the fourth multiple-choice question of the same timed exam, grades it, and then opens
 * Nor_Tre_2020_Mc_5. onCreate fills the question and options from Nor_Tre_2020_Start's statics and
 * starts a two-minute countdown on a first launch. Grading runs through calculate(), either on the
 * first press of the next button or when the timer expires. It saves 1 or 0 under this question's
 * key in TreaExams, then colours and locks the options. State saving and restoring keep the
 * deadline, the mark, the button label and the option flags when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Nor_Tre_2020_Mc_4 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    TextView marks;

/**
 * Texts for question 4 and its four options, taken from Nor_Tre_2020_Start's statics. They must be
 * set before this activity starts.
 */
String EX2020_MC_Q4 , EX2020_MC_AN41 , EX2020_MC_AN42 , EX2020_MC_AN43 , EX2020_MC_AN44;

    private TextView ch_header;
    /**
     * Two minutes in milliseconds, which starts the display at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer and cleared when the timer is cancelled or finishes. It decides whether a
     * restored screen resumes counting.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time. Each tick updates it, and it is kept across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, used to subtract the time that passed during recreation.
     */
    private long mEndTime;
    /**
     * Enabled flags for the four options, read from the views when state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate() and reapplied to the options after recreation.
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

        // Marks the window secure, which blocks screenshots and recordings of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //header & background for the exam//
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header is set up only when not in landscape, leaving these fields null in
            // landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_Tre_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q4 = Nor_Tre_2020_Start.ThChMC_Q4;
        EX2020_MC_AN41 = Nor_Tre_2020_Start.ThChMC_AN41;
        EX2020_MC_AN42 = Nor_Tre_2020_Start.ThChMC_AN42;
        EX2020_MC_AN43 = Nor_Tre_2020_Start.ThChMC_AN43;
        EX2020_MC_AN44 = Nor_Tre_2020_Start.ThChMC_AN44;


       ques.setText(EX2020_MC_Q4);
       rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);

        updateCountDownText();

        // A tap here stops the countdown without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts counting here. A recreated one relies on onRestoreInstanceState,
        // which runs after this method.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        SharedPreferences pref = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

            // Writing 0 before checking the options clears any score of 1 saved by an earlier
            // attempt.
            edit.putInt("Nor_Tre_2020_MUCH_4", 0);
            edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Nor_Tre_2020_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Nor_Tre_2020_MUCH_4", 0);
            red2 = true;
            edit.apply();
        }


            if (rbtn3.isChecked()) {
                edit.putInt("Nor_Tre_2020_MUCH_4", 0);
                rbtn3.setBackgroundColor(Color.RED);
                edit.apply();
                red3 = true;
            }

        // Only option 4 gives a score of 1. Options 1 to 3 all leave 0, which is shown as "0
        // درجة".
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_Tre_2020_MUCH_4", 1);
            edit.apply();
            green4 = true;
        }
            // The value written by apply() is visible in memory right away, so this read returns
            // the fresh score.
            int score = pref.getInt("Nor_Tre_2020_MUCH_4", 0);
            // Option 4 turns green in every case, whichever option was picked.
            rbtn4.setBackgroundColor(Color.GREEN);
            green4 = true;

        marks.setText(Integer.toString(score)+"  درجة");
        // Locking every option stops the answer from being changed. The saved enabled flags
        // preserve this after a rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View view) {

        // The label tells the two presses apart. Before grading, a press grades the answer and
        // stops the timer; once the label shows the post-grading text, a press opens question 5.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Nor_Tre_2020_Mc_5.class));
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
     * Goes to Mock_Tre_2020; the timer and the grading are left untouched.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }



    private void startTimer() {
        // The deadline is stored alongside the running flag so that saved state always pairs them.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second interval drives both the stored remaining time and the on-screen counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout grades the answer and changes the label, so the next press navigates
                // onward.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * The remaining milliseconds become whole seconds, then minutes and seconds. For example,
     * 120000 ms becomes 120 s, which shows as 02:00.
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
        // The label text is saved under a key equal to the post-grading label.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time, so they reflect whether grading
        // has happened.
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
        // Restores the saved remaining time and shows it. It stays frozen if the timer was not
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the deadline minus the current time. A deadline 45,000 ms ahead
            // restarts the timer at 00:45.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only saved disabled states are applied. Enabled options keep their layout default.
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

        // Green flags are applied before red ones, so red takes precedence on the same option.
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
        // Cancelling prevents later ticks or the finish callback from running calculate after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
