/*
 * Runs a timed true/false exercise of three questions. onCreate shows three question texts taken
 * from FCh_8_Start and starts a five-minute countdown; the six radio buttons form three pairs,
 * with rbtn1/rbtn2 answering the first question, rbtn3/rbtn4 the second and rbtn5/rbtn6 the third.
 * calculate grades the answers, either on the first press of the next button or when the countdown
 * ends. It stores 0 or 1 per question in the "OMF_exe" preferences, shows the sum in the marks
 * label, colours each checked answer and locks all six buttons. The timer fields and the
 * edit/green/red flags carry this state through onSaveInstanceState and onRestoreInstanceState,
 * and a second press of next opens FCh_8_TF_2.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_TF_1 extends AppCompatActivity {
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4  , rbtn5 ,rbtn6;
    String q1,q2,q3;
    public static Dialog diol3;
    /**
     * Full exercise time: 300000 ms is 300 s, first shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is ticking; grading, tapping the counter and onFinish all clear it,
     * and the saved value tells onRestoreInstanceState whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline (System.currentTimeMillis plus the time left), set in startTimer so that
     * time passing while the screen is recreated still counts against the exercise.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, updated on every tick and formatted by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView ch_header,marks;
    View header;
    /**
     * The edit flags mirror whether each radio button is still enabled. The green and red flags
     * record the background colour calculate gave each button, so onRestoreInstanceState can
     * repaint it. Java starts all of these as false.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 =findViewById(R.id.ques_1);
        ques_2 =findViewById(R.id.ques_2);
        ques_3 =findViewById(R.id.ques_3);
        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);
        rbtn5 =findViewById(R.id.rbtn5);
        rbtn6 =findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe= findViewById(R.id.exe);

        // Header
        if ( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            // The header views are looked up and styled only outside landscape; in landscape
            // ch_header and header stay null, so any later use of them needs the same orientation
            // check.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question texts are read from static fields of FCh_8_Start, so they hold whatever that
        // class set before this screen opened.
        q1= FCh_8_Start.ThTF01;
        q2= FCh_8_Start.ThTF02;
        q3= FCh_8_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows the full time (05:00) at once instead of waiting for the first tick.
        updateCountDownText();
        // Cancels the countdown without grading. mTimerRunning is cleared, so a recreated screen
        // keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Each key is reset to 0 first, so an unanswered question or an earlier attempt scores
     * nothing. The checked button of each pair then writes 1 for rbtn2, rbtn3 or rbtn5 (painted
     * green) and 0 for the others (painted red). The score is read back through prefs, which works
     * because apply updates the in-memory values at once. Example: checking rbtn2, rbtn4 and rbtn5
     * gives 1 + 0 + 1 = 2. Disabling all six buttons afterwards freezes the answers.
     */
    public void calculate() {
        SharedPreferences prefs= this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("Ch_8_TF_1",0);
        edit.putInt("Ch_8_TF_2",0);
        edit.putInt("Ch_8_TF_3",0);
        edit.apply();
        if(rbtn1.isChecked()){
            edit.putInt("Ch_8_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_8_TF_1",1);
            green2=true;
            edit.apply();
        }
        if (rbtn3.isChecked()){
            edit.putInt("Ch_8_TF_2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_8_TF_2",0);
            edit.apply();
            red4=true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_8_TF_3",1);
            edit.apply();
            green5=true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_8_TF_3",0);
            edit.apply();
            red6=true;
        }
        int TRF,total;
        // The sum of the three stored values, from 0 to 3.
        TRF= prefs.getInt("Ch_8_TF_1",0) + prefs.getInt("Ch_8_TF_2",0)
                +prefs.getInt("Ch_8_TF_3",0);
        total= TRF;
        marks.setText(Integer.toString(total)+"  "+ "درجة");
        // These disabled states are what onSaveInstanceState later reads back into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The next button works in two stages, keyed on its label. While the label differs from the
     * fixed string below, a press grades, sets that string as the label and stops the timer; once
     * the label matches, a press opens FCh_8_TF_2. Saving the label in the Bundle keeps the
     * current stage across recreation.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, FCh_8_TF_2.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps onFinish from running calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        // Opens OMF_exe without grading and without stopping the timer.
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * Builds a fresh countdown with one-second ticks from mTimeLeftInMillis and records the
     * matching deadline, so callers must set mTimeLeftInMillis first, as onRestoreInstanceState
     * does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answers are graded as they stand and the button is relabelled, so
                // the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division splits milliseconds into whole minutes and seconds: 125000 ms is 125 s,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The edit flags are refreshed from the buttons just before saving; the green and red flags
     * change only in calculate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    /**
     * When the timer was running, the remaining time is recomputed from the saved deadline. For
     * example, a screen saved with 60000 ms left and restored 5000 ms later resumes at 55000 ms.
     * Otherwise the saved remaining time is only displayed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning ) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only disabled here; an enabled flag leaves its button as it is.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }
        if (edit5==false){
            rbtn5.setEnabled(false);
        }
        if (edit6==false){
            rbtn6.setEnabled(false);
        }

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

        // Colours are repainted from the flags because calculate set them directly on the views.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating or grading this screen after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
