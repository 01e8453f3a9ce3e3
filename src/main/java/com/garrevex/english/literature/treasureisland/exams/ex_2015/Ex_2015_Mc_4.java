/*
 * Shows the fourth multiple-choice question of the exam with a two-minute countdown, taking the
 * question and its four answers from static fields of Ex_2015_Start. The first press of the next
 * button, or the end of the countdown, calls calculate(). It writes 1 or 0 under "2015_MUCH_4" in
 * the "TreaExams" preferences, paints the correct answer green and a wrong pick red, then disables
 * every answer. Once graded, the button's label changes and the next press opens Ex_2015_Mc_5.
 * Remaining time, end time, mark text, label and the per-answer enabled and color flags are saved
 * to and restored from the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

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

public class Ex_2015_Mc_4 extends AppCompatActivity {

    String EX2015_MC_Q4, EX2015_MC_AN41, EX2015_MC_AN42, EX2015_MC_AN43, EX2015_MC_AN44;
    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private TextView ch_header;
    View header;


    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Each question allows 120000 ms; mTimeLeftInMillis begins here and is lowered by onTick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private Button btnexe;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends. A restore recomputes the remaining time from it,
     * so time spent during recreation still counts.
     */
    private long mEndTime;

    /**
     * Filled from isEnabled only when state is saved, then used on restore to re-disable answers.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags for picked wrong answers, kept so the red backgrounds can be reapplied after the
     * activity is recreated.
     */
    private boolean red1, red2, red3, red4 = false;
    /**
     * Only green3 is ever set, marking the correct answer for replay on restore.
     */
    private boolean green1, green2, green3, green4 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =  (RadioButton)findViewById(R.id.rbtn1);
        rbtn2=  (RadioButton)findViewById(R.id.rbtn2);
        rbtn3=  (RadioButton)findViewById(R.id.rbtn3);
        rbtn4=  (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);



        // FLAG_SECURE blocks screenshots and display on non-secure screens while the question is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;

        // Header text and color are set only when not in landscape; otherwise these lookups are
        // not made.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {


            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }




        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2015_MC_Q4 = Ex_2015_Start.ThChMC_Q4;
        EX2015_MC_AN41 = Ex_2015_Start.ThChMC_AN41;
        EX2015_MC_AN42 = Ex_2015_Start.ThChMC_AN42;
        EX2015_MC_AN43 = Ex_2015_Start.ThChMC_AN43;
        EX2015_MC_AN44 = Ex_2015_Start.ThChMC_AN44;

        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);

        updateCountDownText(); // show the initial time before the timer ticks


        // A tap on the countdown cancels it without grading; no code here resumes it, so grading
        // then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // When recreated, the timer is restarted by onRestoreInstanceState instead, which avoids
        // two countdowns running at once.
        if(savedInstanceState == null){
            startTimer();
        }



    }


    public void calculate(){

        // Writing 0 first means an unanswered question, such as one left alone until time ran out,
        // is stored as 0.
        SharedPreferences sharedPreferences=getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2015_MUCH_4", 0);
        editor.apply();



        // All checks write the same key and rbtn3 alone writes 1. Picking rbtn3 stores 1 and shows
        // "1  درجة"; picking another stores 0 and paints that answer red.
        if(rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_4", 0);
            red2 = true;
            editor.apply();

        }

        if(rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;


        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_4", 0);
            editor.apply();
            red4 = true;

        }

        // Because apply() updates the in-memory map immediately, this read returns the value just
        // put, even before it reaches disk.
        int finalMark = sharedPreferences.getInt("2015_MUCH_4", 0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(finalMark )+"  درجة");

        // Locking every answer ends the attempt; these states are what onSaveInstanceState
        // captures via isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button's label decides its action. Before grading, a press grades and cancels the timer.
     * After grading, when the label was changed here or by onFinish, a press moves to
     * Ex_2015_Mc_5.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2015_Mc_4.this, Ex_2015_Mc_5.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(Ex_2015_Mc_4.this, TreaExams.class);
        startActivity(i);
    }

    /**
     * Uses whatever mTimeLeftInMillis holds, either the initial 120000 ms or the time left after a
     * restore. mEndTime is derived from that same value so a later save stays consistent.
     */
    private void startTimer () {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer =  new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished; // remember the remaining time

                updateCountDownText(); // refresh the display every second
            }

            @Override
            public void onFinish() {
                // When time runs out the answer is graded and the button becomes navigation, just
                // as a manual press in next() does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    // Shows the remaining time as mm:ss
    private void updateCountDownText() {
        // Milliseconds become whole seconds before splitting: 119999 ms gives 119 s, shown as
        // 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis) ;
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Reads the views at save time; after grading, all four are disabled, so all flags are
        // false.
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
        // The saved remaining time is displayed straight away, and it stays that way if the timer
        // was no longer running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is resumed with end time minus now. With 30000 ms left at save and 1500
        // ms taken to recreate, 28500 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Disables only; answers saved as enabled are left in the layout's default state.
        if (!edit1) { rbtn1.setEnabled(false); }
        if (!edit2) { rbtn2.setEnabled(false); }
        if (!edit3) { rbtn3.setEnabled(false); }
        if (!edit4) { rbtn4.setEnabled(false); }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green goes on before red, so a button with both flags would show red.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1) { rbtn1.setBackgroundColor(Color.RED); }
        if (red2) { rbtn2.setBackgroundColor(Color.RED); }
        if (red3) { rbtn3.setBackgroundColor(Color.RED); }
        if (red4) { rbtn4.setBackgroundColor(Color.RED); }
    }



    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onFinish from grading and updating views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
