/*
 * Shows the second set of three timed true/false questions for this chapter, with texts from
 * TreCh_13_Start.ThTF04 to ThTF06, each answered by a pair of radio buttons. A five-minute
 * CountDownTimer runs from creation. Its end, or the first press of the next button, calls
 * calculate, which writes per-question scores to the TreasCh preferences under Ch_13_TF_4 to
 * Ch_13_TF_6, paints the chosen buttons, shows the total and disables all buttons. After grading,
 * the relabeled next button opens TreCh_13_TF_3. Saved-state callbacks carry the timer, score
 * text, label, enabled flags and colors across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_TF_2 extends AppCompatActivity {

    /**
     * Each question has a pair: rbtn1/rbtn2 for ques_1, rbtn3/rbtn4 for ques_2, and rbtn5/rbtn6
     * for ques_3.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;
    private TextView mTextViewCountDown,marks,ch_header;
    private Button btnnext,btnexe;
    private CountDownTimer mCountDownTimer;
    /**
     * Record which buttons calculate colored so the colors can be put back after recreation; only
     * the bundle round-trip reads them.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Filled from the buttons' enabled state at save time, and used at restore to disable the same
     * buttons again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean mTimerRunning;
    public static Dialog diol3;

    /**
     * Five minutes in milliseconds; the clock shows it as 05:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, so the time left can be recomputed after
     * recreation.
     */
    private long mEndTime;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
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
        // Outside landscape the chapter header gets its title, background and white text; in
        // landscape these fields remain null.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = TreCh_13_Start.ThTF04;
        q2 = TreCh_13_Start.ThTF05;
        q3 = TreCh_13_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();

        // A tap on the clock halts the countdown but grades nothing. Answering and the next button
        // still work, and a later recreation will not restart the timer because mTimerRunning is
        // false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Skipped on recreation, where onRestoreInstanceState restarts the timer with the time
        // actually left; starting it here too would leave an extra timer counting a fresh five
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Correct choices here are rbtn1, rbtn3 and rbtn5, each worth 2; the other button of a pair
     * writes 0. Resetting all three keys first means an unanswered question counts 0. The sum is
     * read back from the preferences, which apply has already updated in memory. Example: rbtn2,
     * rbtn3 and rbtn5 checked gives 0 + 2 + 2 = 4, out of a possible 6.
     */
    public void calculate(){
        SharedPreferences pref=getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        editor.putInt("Ch_13_TF_4",0);
        editor.putInt("Ch_13_TF_5",0);
        editor.putInt("Ch_13_TF_6",0);

        editor.apply();

        if (rbtn1.isChecked() ){
            editor.putInt("Ch_13_TF_4",2);
            rbtn1.setBackgroundColor(GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked() ) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("Ch_13_TF_4",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked() ){
            editor.putInt("Ch_13_TF_5",2);
            rbtn3.setBackgroundColor(GREEN);
            editor.apply();
            green3 =true;
        }
        if (rbtn4.isChecked() ){
            rbtn4.setBackgroundColor(RED);
            editor.putInt("Ch_13_TF_5",0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked() ){
            rbtn5.setBackgroundColor(GREEN);
            editor.putInt("Ch_13_TF_6",2);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked() ) {
            rbtn6.setBackgroundColor(RED);
            editor.putInt("Ch_13_TF_6",0);
            editor.apply();
            red6=true;

        }
        int total= pref.getInt("Ch_13_TF_4",0)+pref.getInt("Ch_13_TF_5",0)+pref.getInt("Ch_13_TF_6",0);

        // Locking the buttons after showing the total keeps the graded answers fixed, and the
        // disabled state is what the save callback records.
        marks.setText(Integer.toString(total)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Until grading, the label is not the literal compared here, so the first press grades,
     * cancels the timer and relabels; any later press opens TreCh_13_TF_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(TreCh_13_TF_2.this, TreCh_13_TF_3.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }
    /**
     * The end time is fixed before the timer starts so save and restore can recover it; ticks are
     * one second apart, and each stores the remaining time and redraws the clock.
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
                // On timeout the answers are graded as they stand and the label is changed, so the
                // next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example 59999 ms is 59 s, shown as
        // 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The remaining time redraws the clock on restore, while the end time lets a running timer
        // subtract the time lost during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is sampled from the buttons at save time because calculate changes it
        // without updating these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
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


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after onCreate, so the views already exist; the clock is first drawn from the
        // saved remaining time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a timer that was running is restarted, from end time minus now. If the end has
        // already passed, the value is zero or negative and CountDownTimer.start calls onFinish
        // immediately, grading the quiz.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // This only disables; a button saved as enabled keeps the state the newly created layout
        // gives it.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }
        if (!edit5){
            rbtn5.setEnabled(false);
        }
        if (!edit6){
            rbtn6.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        // Red flags are applied after green ones, so if both were set for one button its
        // background ends up red.
        if (green1){
            rbtn1.setBackgroundColor(GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Without cancelling, the timer would keep firing onTick and onFinish after the activity
        // is destroyed, touching its views and grading.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
