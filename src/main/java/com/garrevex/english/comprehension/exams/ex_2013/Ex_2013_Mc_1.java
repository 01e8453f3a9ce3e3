/*
 * Presents the first multiple-choice question of the 2013 comprehension exam under a four-minute
 * countdown, grades it once and saves its score to shared preferences. The question and its four
 * answers come from static fields of Ex_2013_Start. The next button works in two phases, chosen by
 * its label. The first press, or the timer running out, calls calculate, which scores, colours and
 * locks the answers and relabels the button; a press after that opens the second question. Timer
 * values, the label, the mark text and per-answer colour and lock flags are saved with the
 * instance state, so a recreated activity shows the same stage.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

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

import java.util.Locale;

public class Ex_2013_Mc_1 extends AppCompatActivity {
    private TextView ch_header;
    View header;






    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;




    /**
     * Copied from Ex_2013_Start in onCreate, so they hold whatever that class last stored; they
     * are used only to fill the views.
     */
    String
            EX2013_MC_Q1, EX2013_MC_AN11, EX2013_MC_AN12, EX2013_MC_AN13, EX2013_MC_AN14;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Four minutes: 240000 ms / 1000 = 240 s, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private boolean mTimerRunning;

    /**
     * Updated on every tick, so onSaveInstanceState stores the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. After recreation the remaining time is
     * recomputed from it, so time that passed while the activity was gone still counts.
     */
    private long mEndTime;

    public static Dialog diol,diolMC1;
/**
 * Each answer's enabled state, captured when state is saved; false means the question was already
 * graded.
 */
private boolean edit1,edit2,edit3,edit4;
/**
 * Records which answer backgrounds calculate coloured, so the colours can be put back after
 * recreation.
 */
private  boolean green1,green2,green3,red1,red2,red3,red4,green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

       rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        EX2013_MC_Q1 = Ex_2013_Start.MC_Q1;
        EX2013_MC_AN11 = Ex_2013_Start.MC_AN11;
        EX2013_MC_AN12 = Ex_2013_Start.MC_AN12;
        EX2013_MC_AN13 = Ex_2013_Start.MC_AN13;
        EX2013_MC_AN14 = Ex_2013_Start.MC_AN14;
        ques.setText(EX2013_MC_Q1);
        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);
        // Shows the starting value before the first tick arrives, which is 04:00 on a fresh start.
        updateCountDownText();


        // Tapping the countdown stops it without grading. mTimerRunning is cleared so that a later
        // save and restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
 if (mCountDownTimer != null) mCountDownTimer.cancel();
 mTimerRunning = false;

            }
        });


        // Only a fresh start begins the timer; on recreation, onRestoreInstanceState restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }








    /**
     * Only rbtn3 earns 2; any other choice, or none, leaves 0. The key is reset to 0 first, so an
     * earlier score cannot survive when nothing is checked. Because apply updates the in-memory
     * preferences at once, the getInt below reads the value just written. Example: with rbtn2
     * checked, rbtn2 turns red, 0 is stored and 0 is shown; with rbtn3 checked, 2 is stored and
     * shown.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("2013_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_1", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("2013_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("2013_CMUCH_1", 0);
            editor.apply();
red4=true;


        }

        // rbtn3 is coloured green whatever was chosen, so the correct answer is always visible
        // after grading.
        int res = prefs.getInt("2013_CMUCH_1", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(res) + "  درجة");

        //prevents checking the answer twice
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label picks the phase. Before grading, a press grades and stops the timer; once
     * calculate's caller has changed the label, a press opens Ex_2013_Mc_2.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2013_Mc_2.class);

            startActivity(intent);

        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Shows the 2013 passage layout in a dialog over the question; nothing here pauses the timer
     * while the dialog is open.
     */
    public void toexams(View view) {
        openDialog();

    }


    /**
     * Counts down from mTimeLeftInMillis in 1 s steps and records the end time. onFinish grades
     * and relabels the button just as a first press of next does, so the answers are locked when
     * time runs out.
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
            @SuppressLint("SetTextI18n")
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops the remainder:
     * 75500 ms gives 75 s, which is 1 min 15 s, shown as 01:15.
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
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to that label. Restoring it keeps next in the same
        // phase, graded or not.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

        // The mark text and label are restored before the timer, so a graded question shows its
        // score again.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // A running timer resumes from the saved end time rather than from millisLeft. For
        // example, an end time of 100000 with the clock now at 70000 resumes with 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
// Buttons are only ever disabled here, never enabled, so a graded question stays locked after
// recreation.
if(!edit1)rbtn1.setEnabled(false);
        if(!edit2)rbtn2.setEnabled(false);
        if(!edit3)rbtn3.setEnabled(false);
        if(!edit4)rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red. In calculate no answer is flagged with both colours, so the
        // order does not change the result.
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
        // Cancelling stops further ticks and onFinish from running after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * The dialog is kept in a static field so that cancel can reach it; cancel depends on diol
     * having been set here first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();

    }
public void cancel(View view){
    diol.cancel();
}


}
