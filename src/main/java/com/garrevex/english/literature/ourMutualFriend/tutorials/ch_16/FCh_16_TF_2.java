/*
 * Runs a timed true/false quiz for the second set of three chapter 16 questions. onCreate shows
 * the texts from FCh_16_Start and starts a five-minute countdown. The next button, or the
 * countdown's end, calls calculate, which colours the chosen buttons, stores a 0 or 1 per question
 * under the TF_4 to TF_6 keys in "OMF_exe", shows the summed mark and locks the answers. After
 * grading, the relabelled next button opens FCh_16_TF_3. The timer, mark, label and per-button
 * flags are carried through the instance-state bundle so recreation keeps the graded look and
 * remaining time.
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

public class FCh_16_TF_2 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds, shown as 05:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private TextView mTextViewCountDown;

    /**
     * True only while a countdown is live; restore restarts the timer only when this was saved as
     * true.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick; it begins at the full quiz time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, set in startTimer and used on restore to work out how much
     * time is really left.
     */
    private long mEndTime;

    String q1,q2,q3;
    private TextView ch_header;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnexe,btnnext;
    private TextView marks;
    /**
     * The edit flags hold each button's enabled state at save time; false means calculate had
     * locked it.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * The green and red flags remember which buttons calculate marked right or wrong, so restore
     * can paint them again.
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
                // Portrait path: gives the header the chapter 16 title, in white, on the chapter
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

        // This screen takes questions TF04 to TF06 from FCh_16_Start's static fields.
        q1 = FCh_16_Start.ThTF04;
        q2 = FCh_16_Start.ThTF05;
        q3 = FCh_16_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Draws the starting time at once so the counter shows a value before the first tick.
        updateCountDownText();
        // A tap on the counter cancels the countdown. With mTimerRunning false it stays stopped
        // across recreation, and grading then comes only from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the answers by resetting each question's key to 0 and setting it to 1 only when that
     * question's correct button is checked; an unanswered question stays 0.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch_16_TF_4", 0);
        editor.putInt("Ch_16_TF_5", 0);
        editor.putInt("Ch_16_TF_6", 0);
        // apply() changes the in-memory values immediately, which is what lets the getInt reads
        // below see every write in this method.
        editor.apply();

        // rbtn1/rbtn2 answer TF_4, rbtn3/rbtn4 answer TF_5 and rbtn5/rbtn6 answer TF_6. Here
        // rbtn2, rbtn3 and rbtn5 score 1 and turn green; the rest score 0 and turn red.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_16_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            editor.apply();
            red1 = true;
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_4", 1);
            editor.apply();
            green2 = true;
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_16_TF_5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_5", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_TF_6", 1);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_TF_6", 0);
            editor.apply();
            red6 = true;
        }

        // Example: checking rbtn2, rbtn4 and rbtn5 stores 1, 0 and 1, giving a mark of 2.
        int t1 = sharedPreferences.getInt("Ch_16_TF_4", 0);
        int t2 = sharedPreferences.getInt("Ch_16_TF_5", 0);
        int t3 = sharedPreferences.getInt("Ch_16_TF_6", 0);
        int final_mark = t1+t2+t3;
        marks.setText(Integer.toString(final_mark) + "  درجة");
        // Every button is locked after grading; onSaveInstanceState reads these enabled states so
        // the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * First press grades and swaps in the label; a press with that label already shown opens
     * FCh_16_TF_3. The label is compared as exact text, so both strings must match.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(FCh_16_TF_2.this, FCh_16_TF_3.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe screen without grading first.
     */
    public void toexams(View v){
        Intent ibtnexe = new Intent(FCh_16_TF_2.this, OMF_exe.class);
        startActivity(ibtnexe);
    }
    /**
     * Starts a countdown over mTimeLeftInMillis with one-second ticks; the end time is stored
     * first so a restore can measure the remaining time against the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores each tick's remaining time so that a save keeps it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answers are graded automatically and the button relabelled, so
                // the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds come from integer division; for example, 61900 ms is 61 seconds, shown as
        // 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft is shown as-is on restore; endTime is used to restart a running timer.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String m = marks.getText().toString();
        outState.putString("mark",m);
        // The button label decides whether next() grades or navigates, so it is saved with the
        // mark text.
        String bn = btnnext.getText().toString();
        outState.putString("التالي",bn);

        // Read from the widgets, so these capture exactly what calculate disabled.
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

        // Both colour sets are saved for restore to repaint.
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
        // Shows the saved remaining time; if the timer had been stopped this value stays on
        // screen.
        updateCountDownText();

        // A running timer is rebuilt from the end time. For example, 20 s left at save with 2 s
        // lost to recreation restarts it at 18000 ms.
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

        // Only disabling is applied; buttons saved as enabled are left as inflated.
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

        // Puts back the green highlights on the buttons calculate scored as right.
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

        // Puts back the red highlights on the buttons calculate scored as wrong.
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
        // Cancelling stops further ticks and the automatic grading in onFinish from reaching this
        // screen's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
