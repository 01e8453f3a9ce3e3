/*
 * Runs a timed true/false quiz of three questions for chapter 16. onCreate shows the question
 * texts from FCh_16_Start and starts a five-minute countdown. Either the next button or the end of
 * the countdown calls calculate, which colours the chosen radio buttons, stores a 0 or 1 per
 * question in the "OMF_exe" preferences, shows the summed mark and locks the answers. The next
 * button's label also acts as state: after grading, a press opens FCh_16_TF_2 instead of grading
 * again. The time, mark text, button label and per-button flags go into the instance-state bundle
 * and are reapplied on recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_16_TF_1 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, which the counter shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private TextView mTextViewCountDown;

    /**
     * True only while a countdown is live; it is saved so onRestoreInstanceState knows whether to
     * start a new one.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it starts at the full quiz time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer; restore subtracts the
     * current time from it so time spent recreating the activity still counts.
     */
    private long mEndTime;

    String q1,q2,q3;
    private TextView ch_header;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnexe,btnnext;
    private TextView marks;
    /**
     * The edit flags copy each radio button's enabled state at save time; false means calculate
     * had locked that button.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * The green flags record the buttons calculate marked right, and the red flags the ones it
     * marked wrong, so the colours can be repainted after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;
    public static Dialog diol3;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton)findViewById(R.id.rbtn6);
        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);

        int orientation = getResources().getConfiguration().orientation;

        // The landscape layout has no chapter header
        switch (orientation){
            case Configuration.ORIENTATION_LANDSCAPE:

                break;
            default:
                // Portrait path: shows the chapter 16 title in white on the chapter's header
                // colour.
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.FChap_16);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch16);
                ch_header.setTextColor(Color.WHITE);
                break;

        }

        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        // The question texts come from static fields of FCh_16_Start; this screen shows TF01 to
        // TF03.
        q1 = FCh_16_Start.ThTF01;
        q2 = FCh_16_Start.ThTF02;
        q3 = FCh_16_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Draws the starting time before any tick so the counter is not blank.
        updateCountDownText();
        // Tapping the counter stops the countdown for good. The timer is cancelled, and because
        // mTimerRunning is false it is not restarted after recreation, so grading then happens
        // only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only a fresh start launches the timer; on recreation onRestoreInstanceState restarts it
        // if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the answers. Each question's key is first reset to 0 and is set to 1 only if the
     * correct button of its pair is checked, so an unanswered question scores 0.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch_16_TF_1", 0);
        editor.putInt("Ch_16_TF_2", 0);
        editor.putInt("Ch_16_TF_3", 0);
        // apply() updates the in-memory preferences at once, so the getInt reads below see these
        // values without waiting for the disk write.
        editor.apply();

        // The pairs map to keys: rbtn1/rbtn2 to TF_1, rbtn3/rbtn4 to TF_2 and rbtn5/rbtn6 to TF_3.
        // rbtn1, rbtn4 and rbtn6 score 1 and turn green; the others score 0 and turn red.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_16_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_1", 0);
            editor.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_16_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_2", 1);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_3", 1);
            editor.apply();
            green6 = true;
        }


        // Example: checking rbtn1, rbtn3 and rbtn6 stores 1, 0 and 1, so final_mark is 2.
        int t1 = sharedPreferences.getInt("Ch_16_TF_1", 0);
        int t2 = sharedPreferences.getInt("Ch_16_TF_2", 0);
        int t3 = sharedPreferences.getInt("Ch_16_TF_3", 0);
        int final_mark = t1+t2+t3;
        marks.setText(Integer.toString(final_mark) + "  درجة");
        // Locking every button keeps answers from changing after grading; onSaveInstanceState
        // reads these enabled states to carry the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * Two-step handler for the next button. The first press grades and relabels the button; a
     * later press sees the new label and opens FCh_16_TF_2. The check uses the exact label text,
     * so both strings must stay identical.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(FCh_16_TF_1.this, FCh_16_TF_2.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe screen; nothing is graded or stopped first.
     */
    public void toexams(View v){
        Intent ibtnexe = new Intent(FCh_16_TF_1.this, OMF_exe.class);
        startActivity(ibtnexe);
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. The end time is recorded first so a
     * later save can rebuild the remaining time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so that a save in the middle of the quiz stores
                // it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the quiz grades itself and relabels the button, so the next
                // press just moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops the partial second. For example, 125400 ms is 125 whole seconds,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A restarted countdown uses endTime; millisLeft is used when the timer was stopped.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark and the button label are stored as shown. The label is what makes next()
        // navigate rather than grade again after recreation.
        String m = marks.getText().toString();
        outState.putString("mark",m);
        String bn = btnnext.getText().toString();
        outState.putString("التالي",bn);

        // The enabled states are read from the widgets themselves, so they reflect whatever
        // calculate locked.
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

        // Both colour sets are saved so that restore can repaint the highlights calculate set.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String m = savedInstanceState.getString("mark");
        marks.setText(m);
        String bn = savedInstanceState.getString("التالي");
        btnnext.setText(bn);
        // Shows the saved remaining time at once; this is the final value if the timer had been
        // stopped.
        updateCountDownText();

        // A running timer restarts from the saved end time. For example, 10 s left at save and 3 s
        // spent recreating leave 7000 ms.
        if (mTimerRunning) {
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

        // Only disabling is applied; buttons saved as enabled keep the state they were inflated
        // with.
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
            rbtn4.setEnabled(false);
        }if (!edit5){
            rbtn5.setEnabled(false);
        }if (!edit6){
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

        // Repaints the correct-answer highlights recorded by calculate.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }  if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        } if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        } if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        } if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        } if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Repaints the wrong-answer highlights recorded by calculate.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }  if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        } if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        } if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        } if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        } if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks and onFinish, which would otherwise keep updating and grading
        // this screen's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
