/*
 * Shows one timed multiple-choice question of an exam set and grades it once. The question and its
 * four answers are copied from static fields of Ex_2018_Start. A 120-second CountDownTimer starts
 * on first creation; pressing the next button before time runs out, or the timer finishing, calls
 * calculate(). That stores a mark of 0 or 1 in SharedPreferences, colours the choices and locks
 * them. The button's label doubles as state: once relabelled, the next press opens Ex_2018_Mc_2,
 * and the timer, mark, label, enabled flags and colour flags are saved and restored across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2018_Mc_1 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Two minutes per question; also the starting value of mTimeLeftInMillis, so the counter reads
     * 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the current countdown ends; saved so a recreated screen can
     * subtract the time spent rebuilding.
     */
    private long mEndTime;
    private boolean edit1 ,edit2,edit3,edit4;  //enable
    /**
     * Record which choices calculate() painted red or green, so onRestoreInstanceState can repaint
     * them on the new views.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;
    View header;

    String EX2018_MC_Q1,EX2018_MC_AN11,EX2018_MC_AN12,EX2018_MC_AN13,EX2018_MC_AN14;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Header title and colour are set only outside landscape; in landscape those views are
        // never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe=(Button) findViewById(R.id.exe);

        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Question and answer texts come from static fields on Ex_2018_Start, not from the
        // launching intent.
        EX2018_MC_Q1 = Ex_2018_Start.ThChMC_Q1;
        EX2018_MC_AN11 =Ex_2018_Start.ThChMC_AN11;
        EX2018_MC_AN12 = Ex_2018_Start.ThChMC_AN12;
        EX2018_MC_AN13 = Ex_2018_Start.ThChMC_AN13;
        EX2018_MC_AN14 = Ex_2018_Start.ThChMC_AN14;

        ques.setText(EX2018_MC_Q1);

        rbtn1.setText(EX2018_MC_AN11);
        rbtn2.setText(EX2018_MC_AN12);
        rbtn3.setText(EX2018_MC_AN13);
        rbtn4.setText(EX2018_MC_AN14);
        // Shows 02:00 right away instead of waiting for the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the question stays
        // answerable until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation onRestoreInstanceState restarts it
        // from the saved end time, so two timers are not created.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }
    /**
     * Grades the selection into the TreaExams preferences under 2018_MUCH_1: 1 when the third
     * choice is checked, otherwise 0. The picked wrong answer turns red, the third choice turns
     * green, and all four choices are disabled so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the key to 0 first, so an unanswered question records zero rather than an older
        // value.
        editor.putInt("2018_MUCH_1", 0);
        editor.apply();
        // Checks run in order 1 to 4; if more than one choice were checked, the last matching
        // branch's value would stand.
        if (rbtn1.isChecked())//A
        {
            editor.putInt("2018_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked())//B
        {
           rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_1", 0);
                 red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()){
            editor.putInt("2018_MUCH_1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();

            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_1", 0);
            editor.apply();
           red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // Example: third choice checked gives 1, and marks shows 1 followed by the unit text.
        int markValue = preferences.getInt("2018_MUCH_1", 0);
        // Painted after the branches so the correct choice is shown green whatever was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(markValue) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Two-step button: the first press grades, stops the timer and relabels the button; a press on
     * the relabelled button opens the next question. The test is an exact match on the label text.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2018_Mc_2.class);
            startActivity(i);
        } else {
            calculate();
            // This label is what switches the following press to navigation.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent i = new Intent(this, TreaExams.class);
        startActivity(i);
    }
    /**
     * Records the end time, then counts down from mTimeLeftInMillis with a tick each second; each
     * call builds a new timer stored in mCountDownTimer.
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
    /**
     * Truncates the remaining milliseconds to whole seconds and shows mm:ss; 95000 ms gives 95 s,
     * shown as 01:35.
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
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the relabelled text, keeping the
        // grade-or-advance state across recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here, since calculate() disables them without
        // updating these fields.
        edit1 = rbtn1.isEnabled(); 
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // The saved remaining time is shown first; when the timer had stopped, this stays as the
        // displayed value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time, so time spent during recreation still
        // counts: 90000 ms left at save and 2000 ms to rebuild leaves 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; enabled choices are left as the new layout created them.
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a choice with both flags would end up red.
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
        // Cancels the timer so it neither ticks nor grades after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
