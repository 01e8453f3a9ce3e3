/*
 * Shows one timed multiple-choice question whose text and four options come from static fields of
 * Nor_TFA_2020_Start, grades it into shared preferences and then moves on to Nor_TFA_2020_Drag. A
 * two-minute CountDownTimer runs from creation; pressing the next button or the timer running out
 * calls calculate, which stores 0 or 1, shows the mark, colours the options and locks them. The
 * next button works in two steps: the first press grades and relabels it, and only a press on the
 * relabelled button leaves. Timer state, mark text, button label, enabled flags and colour flags
 * go through the saved-instance bundle so a recreated activity looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Nor_TFA_2020_Mc_5 extends AppCompatActivity {
    /**
     * Full answer time in milliseconds: 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnexe ;
    private boolean mTimerRunning;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques , marks;
    private TextView ch_header;
    View header;
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;
    private Button btnnext;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer, saved so a restored activity can work out how much
     * time is left.
     */
    private long mEndTime;
    /**
     * The edit flags snapshot whether each option is still enabled, taken only when state is
     * saved.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    /**
     * The green and red flags record which options were painted, so the colours can be repainted
     * after recreation.
     */
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean green4 = false ;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false ;
    public static Dialog diolMC1;

    @SuppressLint("SourceLockedOrientationActivity")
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
        // block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header text and colour are set only in portrait; in landscape this step does nothing.
        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2020_MC_Q5 = Nor_TFA_2020_Start.ThingsMC_Q5 ;
        EX2020_MC_AN51 = Nor_TFA_2020_Start.ThingsMC_AN51 ;
        EX2020_MC_AN52 = Nor_TFA_2020_Start.ThingsMC_AN52 ;
        EX2020_MC_AN53 = Nor_TFA_2020_Start.ThingsMC_AN53 ;
        EX2020_MC_AN54 = Nor_TFA_2020_Start.ThingsMC_AN54 ;
        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);
        // Shows the starting time, 02:00, before the first tick arrives.
        updateCountDownText();
        //to stop the timer to continue the test
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer; after recreation onRestoreInstanceState restarts
        // it with the time left, and starting here too would run a second full-length timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    @SuppressLint("SetTextI18n")
    public void calculate() {
        // The mark key is first reset to 0, so an unanswered question or a wrong choice stores 0;
        // only option four being checked stores 1.
        SharedPreferences counterPreferences = getSharedPreferences("TFAExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor counterEditor = counterPreferences.edit();
        counterEditor.putInt("Nor_TFA_2020_MC_AN5", 0);
        counterEditor.apply();
        // Each checked wrong option is painted red and flagged, so onRestoreInstanceState can
        // paint it again.
        if (rbtn1.isChecked()) {
                counterEditor.putInt("Nor_TFA_2020_MC_AN5", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true ;
                counterEditor.apply();
        }
        if (rbtn2.isChecked()){
                rbtn2.setBackgroundColor(Color.RED);
            counterEditor.putInt("Nor_TFA_2020_MC_AN5", 0);
            red2 = true ;
            counterEditor.apply();
        }
        if (rbtn3.isChecked()) {
                counterEditor.putInt("Nor_TFA_2020_MC_AN5", 0);
                rbtn3.setBackgroundColor(Color.RED);
                counterEditor.apply();
                red3 = true ;

        }
        if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                counterEditor.putInt("Nor_TFA_2020_MC_AN5", 1);
                counterEditor.apply();
            green4 = true ;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // put, 0 or 1.
        int result = counterPreferences.getInt("Nor_TFA_2020_MC_AN5", 0);
        // Option four is painted green and flagged whatever was picked, so the answer also shows
        // after recreation.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(result) + "  درجة" );
        // All options are locked after grading; onSaveInstanceState reads these enabled states to
        // keep the lock.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label decides the step: while it differs from the relabelled text, a press
     * grades, relabels and stops the timer; once it matches, a press opens the next question
     * activity.
     */
    public void next (View v ){
        if ("التالي".equals(btnnext.getText().toString()))
        startActivity(new Intent(this, Nor_TFA_2020_Drag.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time on an already graded
            // question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }
    private void startTimer() {
        // The deadline is the current time plus the time left, e.g. 120000 ms on a fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time so it can be saved and shown.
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

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Minutes and seconds come from whole seconds: 65000 ms is 65 s, giving 01:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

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
        // The button label is stored under a key equal to the relabelled text and read back with
        // the same key.
        outState.putString("التالي" , btnnext.getText().toString());
        // Enabled states are read from the views at save time, so they reflect whether calculate
        // has already locked them.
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
        // Runs after onCreate, so the views are already bound and the timer has not been started
        // here.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the deadline rather than the saved count: a deadline 90000
        // ms after the save, with 2000 ms spent recreating, leaves 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if(! edit1) {
            rbtn1.setEnabled(false);
        }
        if(! edit2) {
            rbtn2.setEnabled(false);
        }
        if(! edit3) {
            rbtn3.setEnabled(false);
        }
        if(! edit4) {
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
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so if an option carried both flags it would end up red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
