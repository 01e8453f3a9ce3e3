/*
 * Runs one timed true/false question from the 2021 comprehension exam. Only the first statement
 * and its two radio choices are shown, while the other two questions and four choices stay hidden.
 * A nine-minute CountDownTimer drives the clock text. Either the first press of the next button or
 * the timer running out calls calculate, which grades the choice, stores and shows the mark, locks
 * every choice and relabels the button, so the next press opens Ex_2021_Mc_1. Timer, mark, button
 * label, enabled states and answer colours are carried across recreation in the instance-state
 * bundle, and the passage can be reopened in a dialog.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2021_TF_2 extends AppCompatActivity{


    String q1,q2,q3;
    /**
     * Flags for the choices that calculate painted red (mark 0) or green (mark 2). They are saved
     * and restored so the colours survive recreation. calculate only ever sets red1 and green2.
     */
    private boolean red1 , red2 , red3 , red4 , red5 , red6=false;
    private boolean green1 , green2 , green3 , green4 , green5 , green6;
    TextView ques_1 , ques_2 , ques_3;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 , rbtn5 , rbtn6 ;
    public static Dialog diol;
    public static Dialog diol3;
    private Button btnnext , btnexe;
    private TextView marks;
    /**
     * Enabled state of each choice, captured just before saving so that restore can lock the
     * choices again after grading.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Nine minutes: 540000 ms / 1000 = 540 s = 9 min.
     */
    private  static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. startTimer counts down from this value, so restore
     * must set it before restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. It is saved so that restore can subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;
    View header;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1=findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The layout holds three statements and six choices, but here only the first statement
        // with rbtn1 and rbtn2 takes part.
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);


        mTextViewCountDown  = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        ques_1.setText("It is clear that the worst character in this story was Tito");

        // Shows 09:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the clock cancels the countdown and clears mTimerRunning. A later restore then
        // leaves the timer stopped, and mTimeLeftInMillis keeps its last ticked value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead. Starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences shared = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putInt("2021_TF_4", 0);
        edit.apply();

        if(rbtn1.isChecked()){
            edit.putInt("2021_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2021_TF_4", 2);
            green2 = true;
            edit.apply();
        }
        int results = shared.getInt("2021_TF_4", 0);
        marks.setText(Integer.toString(results)+"  درجة");
        // Every choice is disabled after grading so the answer can no longer change.
        // onSaveInstanceState records this lock.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button's label decides what a press does. Before grading, a press grades, relabels the
     * button and stops the clock. Once it carries the Arabic label, a press opens Ex_2021_Mc_1.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this, Ex_2021_Mc_1.class));
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
       openDialog();
    }

    /**
     * Each call builds a new timer from mTimeLeftInMillis with one-second ticks and resets
     * mEndTime to now plus that time. An earlier timer is not cancelled here, so it must be
     * started only once per instance.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Example: 61500 ms gives 61 s, which is 1 minute and 1 second, shown as "01:01". The
        // integer divisions drop the leftover 500 ms.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onRestoreInstanceState. The Arabic label string also serves
        // as the key for the button text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled flags are refreshed from the views right before saving, so they reflect
        // whether calculate has locked the choices.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("green5" , green5);
        outState.putBoolean("green6" , green6);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
        outState.putBoolean("red5" , red5);
        outState.putBoolean("red6" , red6);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // mTimeLeftInMillis is set first, so the clock text shows the saved value even when the
        // timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the end time rather than taken as saved, so
            // time spent during recreation still counts. With an end time 300000 ms ahead at save
            // and a restore 2000 ms later, 298000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is restored. Choices that were enabled keep the layout's default state.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);
        if(!edit5) rbtn5.setEnabled(false);
        if(!edit6) rbtn6.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Greens are applied before reds, so a choice with both flags ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);

    }

    /**
     * Shows the passage layout in a dialog held in the static diol, the field that cancel closes.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);

        diol.show();
    }
    @SuppressLint("SetTextI18n")
    public void cancel (View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so the timer no longer updates views or grades after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
