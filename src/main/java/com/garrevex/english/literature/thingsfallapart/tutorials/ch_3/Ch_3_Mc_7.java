/*
 * Shows one timed multiple-choice question for chapter 3 and scores it once. The question and its
 * four option texts come from static fields of Ch_3_Start. Scoring runs in calculate() when the
 * user first presses the next button or when the two-minute countdown ends. It stores the mark in
 * the "ThingsCh" preferences, shows it, colours the options and locks them. The next button's
 * label then switches to the literal that next() tests, so a second press moves on to Ch_3_Mc_8.
 * Time left, end time, label, mark, lock and colour flags are saved and restored, so recreating
 * the activity neither resets the clock nor unlocks an answered question.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Mc_7 extends AppCompatActivity {


    /**
     * Copies of the question and option texts, read from Ch_3_Start in onCreate and shown
     * unchanged.
     */
    String Ch_3_MC_Q7, Ch_3_MC_AN71, Ch_3_MC_AN72, Ch_3_MC_AN73, Ch_3_MC_AN74;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the clock; starts at the full limit, is updated on every tick, and is
     * replaced from the saved state on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, in milliseconds, at which the countdown reaches zero; used to count the
     * time that passes while the activity is being recreated.
     */
    private long mEndTime;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    /**
     * 2 * 60 * 1000 = 120000 ms, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    /**
     * Snapshot of each option's enabled state, written only in onSaveInstanceState and read back
     * in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Per-option colour flags set by calculate() so the green and red backgrounds can be repainted
     * after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    private Button btnnext, btnexe;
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
        btnnext=findViewById(R.id.next);
        /** block screenshots and screen recording */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_3_MC_Q7 = Ch_3_Start.ThChMC_Q7;

        Ch_3_MC_AN71 = Ch_3_Start.ThChMC_AN71;
        Ch_3_MC_AN72 = Ch_3_Start.ThChMC_AN72;
        Ch_3_MC_AN73 = Ch_3_Start.ThChMC_AN73;
        Ch_3_MC_AN74 = Ch_3_Start.ThChMC_AN74;

        ques.setText(Ch_3_MC_Q7);

        rbtn1.setText(Ch_3_MC_AN71);
        rbtn2.setText(Ch_3_MC_AN72);
        rbtn3.setText(Ch_3_MC_AN73);
        rbtn4.setText(Ch_3_MC_AN74);
        // Shows 02:00 at once instead of waiting for the timer's first tick.
        updateCountDownText();
        // Tapping the countdown stops the clock without scoring. Clearing mTimerRunning makes a
        // later save record the timer as stopped, so a restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start runs the full countdown. On recreation, onRestoreInstanceState, which
        // Android calls after onCreate, decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the checked option and locks the question. The key is first reset to 0, so with
     * nothing checked the mark is 0. Each checked option then overwrites it, and only rbtn2 writes
     * 2. apply() updates the in-memory preferences at once, so the getInt below reads the value
     * just written. Example: choosing rbtn3 stores 0, paints rbtn3 red and shows a mark of 0.
     */
    public  void  calculate(){


        SharedPreferences sharedPreferences= getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putInt("Ch_3_MC_AN7",0);
        editor.apply();


        if(rbtn1.isChecked()){

            editor.putInt("Ch_3_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN7", 2);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){

            editor.putInt("Ch_3_MC_AN7",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_3_MC_AN7",0);
            editor.apply();
            red4 = true;
        }

        int total= sharedPreferences.getInt("Ch_3_MC_AN7",0);
        // Painted green whatever was chosen, including nothing; this also sets green2 so the
        // colour comes back after recreation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(total)+"  درجة");
        // Disabling all four stops the answer from changing after scoring; onSaveInstanceState
        // reads these states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label serves as the answered flag. Before scoring it differs from the literal, so
     * the first press scores, relabels the button and stops the clock. After this method or
     * onFinish has relabelled it, a press opens Ch_3_Mc_8.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())){

            startActivity(new Intent(Ch_3_Mc_7.this, Ch_3_Mc_8.class));

        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){ startActivity(new Intent(Ch_3_Mc_7.this, ThingExe.class));}

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the matching end time, so
     * the same method serves both the first start and a resume after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so that onSaveInstanceState saves the latest
                // value.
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
     * Splits the remaining time into whole minutes and seconds, dropping any partial second: 95500
     * ms is 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }

    /**
     * The button label is saved under the same literal that next() compares against, so restoring
     * it keeps the answered state. The enabled flags are read straight from the buttons here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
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
        // Shows the saved time even when the timer was stopped, for example after "Time Over" or a
        // tap on the counter.
        updateCountDownText();

        // A running clock resumes from the saved end time, so time spent during recreation still
        // counts. Example: end at T+60000, restored at T+15000, resumes with 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; those saved as enabled keep the layout's default
        // state.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button flagged as both ends up red.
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

    /**
     * Cancelling stops the timer from calling onFinish, and with it calculate(), after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
