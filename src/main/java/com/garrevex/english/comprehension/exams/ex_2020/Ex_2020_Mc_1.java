/*
 * Runs one timed multiple-choice question of the 2020 comprehension exam. onCreate fills the
 * question and four options from static strings on Ex_2020_Start and starts a four-minute
 * countdown. The question is graded either on the first press of the next button or when the
 * countdown ends: calculate stores 1 or 0 under "2020_CMUCH_1" in the "CompreExams" preferences,
 * colors the options and locks them. A second press of next opens Ex_2020_Mc_2. The timer, mark
 * text, button label, lock flags and color flags are saved and restored, so a recreated screen
 * resumes where it left off.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

import android.app.Dialog;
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

public class Ex_2020_Mc_1 extends AppCompatActivity{
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

     TextView ques;
     TextView marks;


    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    /**
     * Whether each option was still enabled at the last save. Restore only ever disables, so a
     * false here relocks that option after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;


    /**
     * Color flags set by calculate and carried through the saved state; onRestoreInstanceState
     * reads them to repaint the option backgrounds on the new views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private boolean mTimerRunning;

    /**
     * 240000 ms is four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Updated by onTick and used as the starting length by startTimer, so after a restore it holds
     * the remaining time rather than the full four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so a restore can subtract the
     * current time and count the time that passed while the screen was gone.
     */
    private long mEndTime;

    String EX2020_MC_Q1;
    String EX2020_MC_AN11;
    String EX2020_MC_AN12;
    String EX2020_MC_AN13;
    String EX2020_MC_AN14;
    View header;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);



        // Ex_2020_Start must have set these static strings before this screen opens; they are
        // copied once here.
        EX2020_MC_Q1 =Ex_2020_Start.MC_Q1;
        EX2020_MC_AN11 =Ex_2020_Start.MC_AN11;
        EX2020_MC_AN12 =Ex_2020_Start.MC_AN12;
        EX2020_MC_AN13 =Ex_2020_Start.MC_AN13;
        EX2020_MC_AN14 =Ex_2020_Start.MC_AN14;


        // Setting Questions
        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        // Shows the starting time before any tick arrives; after a recreation,
        // onRestoreInstanceState overwrites it.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This stops the countdown without grading. mTimerRunning is cleared, so a
                // recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time, and only if it was running.
        if (savedInstanceState == null){
            startTimer();
        }

    }
    /**
     * Grades by first writing 0, then overwriting it with 1 if rbtn3 is checked or with 0 if any
     * other option is. apply updates the in-memory preferences at once, so the getInt below reads
     * the value just written. With no option checked, the stored and shown mark is 0.
     */
    public void calculate(){

        //////////////  Calculation...........................................




        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor Editor = sharedPreferences.edit();

        // Reset to 0 so that a 1 from an earlier attempt cannot survive when nothing is checked.
        Editor.putInt("2020_CMUCH_1",0);
        Editor.apply();

        if (rbtn1.isChecked()){
            Editor.putInt("2020_CMUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            Editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            Editor.putInt("2020_CMUCH_1",0);
            red2=true;
            Editor.apply();

        }
        if(rbtn3.isChecked()){
            Editor.putInt("2020_CMUCH_1",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            Editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            Editor.putInt("2020_CMUCH_1",0);
            Editor.apply();
            red4=true;
        }

        int valueSp =sharedPreferences.getInt("2020_CMUCH_1", 0);
        // rbtn3 is painted green whatever was chosen, so a wrong choice shows red beside the
        // correct answer in green.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(valueSp)+"  درجة");
        // Disabling all four options locks the answer; onSaveInstanceState records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The button label acts as the state. Before grading, a press grades and relabels; after
     * relabeling, the same press opens the next question. Example: the first press shows the mark
     * and stops the timer, and the second press opens Ex_2020_Mc_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(this, Ex_2020_Mc_2.class);
            startActivity(i);

        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time and from overwriting the
            // countdown text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }
    /**
     * Static handle to the dialog from the latest openDialog call; cancel closes the dialog
     * through this field.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    public void toexams(View view) {
        openDialog();

    }



    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the matching end
     * time. It is called from onCreate on first launch and from onRestoreInstanceState when the
     * saved state says the timer was running.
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
                // Time-out grades the same way a press of next does and relabels the button, so
                // the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 185000 ms is 185 s, which gives 3 minutes and 5 seconds, shown as 03:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // millisLeft covers a stopped timer; endTime lets a running timer be recomputed from the
        // clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same label string that next compares against. It stores whatever the
        // button shows, so restore puts back the before-grading or after-grading state.
        outState.putString("التالي", btnnext.getText().toString());
        // The lock state is read from the views here rather than tracked, because calculate
        // disables the views directly.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; for a running timer, the recomputed value below replaces
        // it.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time is E and now is E minus 60000, 60000 ms remain and the
            // timer restarts at 01:00. If the end time has already passed, the remainder is zero
            // or negative, CountDownTimer finishes at once, and the question is graded.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();


        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");


        // This only disables; options that were enabled at save time keep the state the new layout
        // gave them.
        if (!(edit1)){ rbtn1.setEnabled(false); }
        if (!(edit2)){ rbtn2.setEnabled(false); }
        if (!(edit3)){ rbtn3.setEnabled(false); }
        if (!(edit4)){ rbtn4.setEnabled(false); }


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");



        // Green is applied before red, so a button flagged both ways would end up red.
        if(green1) {rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2) {rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3) {rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4) {rbtn4.setBackgroundColor(Color.GREEN); }
        if(red1) {rbtn1.setBackgroundColor(Color.RED); }
        if(red2) {rbtn2.setBackgroundColor(Color.RED); }
        if(red3) {rbtn3.setBackgroundColor(Color.RED); }
        if(red4) {rbtn4.setBackgroundColor(Color.RED); }

    }

    public void openDialog(){

        // Each call builds a new dialog with the passage_2020 layout and overwrites diol, so only
        // the latest dialog can be closed through cancel.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();




    }
    /**
     * Closes the dialog held in diol, so openDialog must have run first.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish no longer update or grade a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
