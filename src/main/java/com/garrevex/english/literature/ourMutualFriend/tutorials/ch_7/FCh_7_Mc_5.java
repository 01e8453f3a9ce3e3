/*
 * Shows one timed multiple-choice question for chapter 7, grades it once and stores a 0-or-1
 * result under Ch_7_MC_AN5 in the "OMF_exe" preferences, which FCh_7_Report sums. The question and
 * answer texts are copied from static fields of FCh_7_Start. A two-minute CountDownTimer starts in
 * onCreate, and either the next button or the timer's onFinish calls calculate, which scores,
 * colours and locks the options. The next button's label also serves as state: once it holds the
 * "next" text, the following tap opens FCh_7_Drag_1 instead of grading again. Timer, enabled and
 * colour flags go through the instance-state bundle, so recreating the activity keeps the graded
 * view.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_7_Mc_5 extends AppCompatActivity  {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    TextView ques,marks;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, starting at START_TIME_IN_MILLIS (120000 ms, shown as "02:00"); the forward
     * reference compiles because the constant is static final.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Wall-clock deadline used to resume the countdown after the activity is recreated.
     */
    private long mEndTime;
    private Button btnnext;
    String Ch_7_MC_Q5,Ch_7_MC_AN51,Ch_7_MC_AN52,Ch_7_MC_AN53,Ch_7_MC_AN54;
    /**
     * Per-option snapshots: edit holds whether each option was enabled, and green/red hold which
     * colour calculate painted, so onRestoreInstanceState can repaint the same colours.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    private TextView ch_header;
    View header;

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
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header only exists outside landscape layouts
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_7);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        // Clears option 4's flags at creation; onRestoreInstanceState, which runs after onCreate,
        // sets them again from the bundle.
        green4 = false;
        red4 = false;
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown= (TextView) findViewById(R.id.txtcounter);
        marks= (TextView) findViewById(R.id.marks);
        Ch_7_MC_Q5= FCh_7_Start.ThChMC_Q5;
        Ch_7_MC_AN51 = FCh_7_Start.ThChMC_AN51;
        Ch_7_MC_AN52 = FCh_7_Start.ThChMC_AN52;
        Ch_7_MC_AN53= FCh_7_Start.ThChMC_AN53;
        Ch_7_MC_AN54 = FCh_7_Start.ThChMC_AN54;

        ques.setText(Ch_7_MC_Q5);
        rbtn1.setText(Ch_7_MC_AN51);
        rbtn2.setText(Ch_7_MC_AN52);
        rbtn3.setText(Ch_7_MC_AN53);
        rbtn4.setText(Ch_7_MC_AN54);

        updateCountDownText();


        // Tapping the countdown stops the timer without grading, so the question stays open until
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


        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the checked option, shows the mark and disables all four options. Option 4 is the
     * only one that writes 1.
     */
    public void calculate(){

        SharedPreferences MC_exe = getSharedPreferences("OMF_exe", Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = MC_exe.edit();
        // Resets the stored score to 0 first, so an earlier 1 is replaced when no option or a
        // wrong option is checked.
        ed.putInt("Ch_7_MC_AN5", 0);
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("Ch_7_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;
            ed.apply();

        }if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch_7_MC_AN5", 0);

            red2 = true;
            ed.apply();
        }

        if (rbtn3.isChecked()) {
            ed.putInt("Ch_7_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_7_MC_AN5", 1);
            ed.apply();

            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put;
        // for example, with option 4 checked it reads 1 and the mark shows "1" followed by the
        // unit label.
        int ch_7_score = MC_exe.getInt("Ch_7_MC_AN5",0);
        // Option 4 is painted green whatever was chosen, so a wrong pick shows red next to the
        // green answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(ch_7_score) + "  " + "درجة");
        // Disabling locks the answer; onSaveInstanceState records these enabled states as the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v) {

        // The label decides the action: before grading it holds another text, so the first tap
        // grades and the next tap moves on.
        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_7_Mc_5.this, FCh_7_Drag_1.class));
        }
        else{

            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time after a manual
            // grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The Bundle key is the same text as the graded label, and it stores the button's current
        // caption.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
        updateCountDownText();

        // The countdown resumes from the saved deadline rather than from the last tick. For
        // example, a deadline 90000 ms away and 2000 ms spent recreating restarts the timer with
        // 88000 ms. A deadline that has already passed gives a non-positive span.
        if(mTimerRunning){

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; a freshly inflated option is already enabled.
        if(!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if(!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if(!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if(!edit4)
        {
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

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so a button with both flags set ends up red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Returns to the OMF_exe screen without grading.
     */
    public void toexams(View v){
        startActivity(new Intent(FCh_7_Mc_5.this, OMF_exe.class));

    }
    private void startTimer() {
        // Fixes the deadline so a later restore can work out how much time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second; each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // When time runs out, the question is graded with whatever option is checked, and the
            // label switches so the next tap moves on.
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        } .start();
    }
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 65432 ms gives 65 s,
        // shown as "01:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and onFinish from reaching the destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
