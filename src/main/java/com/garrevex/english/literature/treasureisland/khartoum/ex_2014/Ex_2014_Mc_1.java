/*
 * Shows one timed multiple-choice question and marks it. The question text and its four options
 * are read from static fields of Ex_2014_Start, and a two-minute CountDownTimer starts on first
 * creation. Marking happens when the next button is pressed while it does not read "Next", or when
 * the timer runs out. calculate() stores 0 or 1 under "2014_MUCH_1" in the "KTreExams"
 * preferences, colours the options, shows the mark and disables all four buttons, after which the
 * button opens Ex_2014_Mc_2. The timer, button label, marks text, enabled states and colour flags
 * are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2014_Mc_1 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2014_MC_Q1, EX2014_MC_AN11, EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;
    TextView mTextViewCountDown, marks, ques;
    View header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock deadline set by startTimer; after recreation it is used to work
     * out how much time is really left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    /**
     * 120000 ms is two minutes, shown as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000L;
    /**
     * Snapshot of each radio button's enabled state, filled only in onSaveInstanceState and read
     * back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The red and green flags record which options calculate coloured, so the colours can be
     * painted again after recreation.
     */
    private boolean red1,red2,red3=false,red4=false;
    private boolean green1,green2,green3=false,green4=false;
    private TextView ch_header;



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
        Activity activity = Ex_2014_Mc_1.this;
        Window window = activity.getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The landscape branch is empty, so ch_header and header are only looked up and styled in
        // portrait and stay null in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2014);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These are copied from Ex_2014_Start statics, so that screen must have filled them before
        // this activity opens.
        EX2014_MC_Q1 = Ex_2014_Start.ThChMC_Q1;
        EX2014_MC_AN11 = Ex_2014_Start.ThChMC_AN11;
        EX2014_MC_AN12 = Ex_2014_Start.ThChMC_AN12;
        EX2014_MC_AN13 = Ex_2014_Start.ThChMC_AN13;
        EX2014_MC_AN14 = Ex_2014_Start.ThChMC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);

        // Shows the starting 02:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without marking, so the question stays open until
        // the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation; after recreation onRestoreInstanceState
        // restarts it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }



    /**
     * The score is first written as 0, so an unanswered question scores 0; each checked option
     * then overwrites it, and only option 2 writes 1.
     */
    public void calculate() {
        SharedPreferences TA_score = getSharedPreferences("KTreExams", 0);
        SharedPreferences.Editor editor = TA_score.edit();
        editor.putInt("2014_MUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2014_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_MUCH_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2014_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score = TA_score.getInt("2014_MUCH_1", 0);
        // Option 2 is turned green whatever was chosen, so the right answer is always shown and a
        // wrong choice stays red beside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // For a correct answer this shows "1  marks", with two spaces.
        marks.setText(Integer.toString(score) + "  marks");

        // Disabling every option stops the answer being changed after marking; onSaveInstanceState
        // keeps this state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label acts as the screen's state: before marking a press submits, after marking
     * the label is "Next" and a press moves on.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2014_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }

    public void toexams(View view) {

        startActivity(new Intent(this, KTreExams.class));
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restart after restore keeps
        // the same end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; restarted with 75000 ms left, it counts down from 01:15.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is marked automatically and the button flips to "Next",
                // the same end state as pressing it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }
    private void updateCountDownText() {
        // For 75000 ms: 75 seconds, giving minutes 1 and seconds 15, shown as "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the absolute deadline are saved; the deadline is only used
        // on restore when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and button label are saved as displayed, so the restored screen keeps its
        // marked or unmarked state.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

        // The saved remaining time is shown even when the timer had stopped, so a stopped
        // countdown keeps its last value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracting now from the saved deadline counts the time spent during recreation; if
            // the deadline has passed the value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore only turns buttons off, never on.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option flagged both ways ends up red.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)rbtn1.setBackgroundColor(Color.RED);
        if(red2)rbtn2.setBackgroundColor(Color.RED);
        if(red3)rbtn3.setBackgroundColor(Color.RED);
        if(red4)rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks and onFinish from touching views after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
