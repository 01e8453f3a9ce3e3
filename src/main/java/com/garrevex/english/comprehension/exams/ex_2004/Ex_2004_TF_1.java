/*
 * Shows three true/false questions taken from Ex_2004_Start's static TF fields, each answered with
 * one of two radio buttons, under a nine-minute countdown. Grading runs when the countdown ends or
 * on the first press of the next button: it writes a score per question to the "CompreExams"
 * preferences, colours the chosen buttons, shows the total and disables all buttons. Once graded,
 * the next button carries a new label, and a press with that label opens Ex_2004_Mc_1. The
 * remaining time, the label, the mark and the button states are saved and restored across
 * recreation, with the timer resumed from an absolute end time.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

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

import java.util.Locale;

public class Ex_2004_TF_1 extends AppCompatActivity {

    String q1,q2,q3;

    TextView  ques_1,ques_2,ques_3;
    private TextView marks;
    /**
     * Grouped by the keys calculate writes: rbtn1 and rbtn2 answer question 1, rbtn3 and rbtn4
     * question 2, rbtn5 and rbtn6 question 3; only rbtn2, rbtn3 and rbtn6 score 2 points.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown runs; on restore it decides whether the timer is started again.
     */
    private boolean mTimerRunning;
    public static Dialog diol,diol3;

    /**
     * 540000 ms is 9 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms when the countdown ends, so the time still left can be worked out
     * again after recreation.
     */
    private long mEndTime;

    /**
     * The edit flags copy each button's enabled state for saving; a red or green flag records that
     * the colour was applied. calculate sets only red1, red4, red5, green2, green3 and green6, so
     * the rest stay false.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);

        rbtn1 =(RadioButton)findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton)findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton)findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton)findViewById(R.id.rbtn4);
        rbtn5 =(RadioButton)findViewById(R.id.rbtn5);
        rbtn6 =(RadioButton)findViewById(R.id.rbtn6);


        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);

        // Only in portrait are the header views looked up and given the exam title and colour.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2004);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2004);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        q1 = Ex_2004_Start.TF_q1;
        q2 = Ex_2004_Start.TF_q2;
        q3 = Ex_2004_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time before any tick: 540000 ms is 540 s, which gives 9 minutes and 0
        // seconds, or "09:00".
        updateCountDownText();

            // Tapping the countdown text stops the timer without grading; with mTimerRunning
            // false, a recreation will not restart it either.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });



            // Started only on first creation; after recreation onRestoreInstanceState restarts it
            // if it was running.
            if (savedInstanceState ==null){
                startTimer();
            }
    }
    public void calculate (){

        // All three keys are first set to 0, so a question left unanswered scores 0 rather than
        // keeping a score from an earlier attempt.
        SharedPreferences shared = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("2004_TF_1",0);
        editor.putInt("2004_TF_2",0);
        editor.putInt("2004_TF_3",0);
        editor.apply();

        // Each checked button overwrites its question's key with 0 or 2 and records its colour.
        // Example: rbtn2, rbtn3 and rbtn5 checked give 2 + 2 + 0 = 4, out of a maximum of 6.
        if (rbtn1.isChecked() == true) {
            editor.putInt("2004_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();;
        }
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_TF_1", 2);
            green2 = true;
            editor.apply();;

        }
        if (rbtn3.isChecked() == true) {
            editor.putInt("2004_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2004_TF_2", 0);
            editor.apply();;
            red4 = true;

        }
        if (rbtn5.isChecked() == true) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2004_TF_3", 0);
            editor.apply();;
            red5 = true;

        }
        if (rbtn6.isChecked() == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2004_TF_3", 2);
            editor.apply();
            green6 = true;

        }
          // apply updates the in-memory preferences at once, so these reads already see the scores
          // written above.
          int mark = shared.getInt("2004_TF_1", 0);
          mark +=shared.getInt("2004_TF_2", 0);
          mark +=shared.getInt("2004_TF_3", 0);
       marks.setText( Integer.toString(mark)+"  درجة");
        // Disabling locks the answers after grading; onSaveInstanceState reads these states back
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view){
        // The button's label marks the phase: after grading, from here or from the timer's end,
        // the label matches and a press moves to the multiple-choice screen; before that a press
        // grades and stops the timer.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ex_2004_Mc_1.class);
            startActivity(intent);
    }
    else{
    calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;}
    }
    public void toexams (View view){
        openDialog();
    }

    private void startTimer() {

        // The end time is set from now plus the time left, so it stays right when the timer is
        // restarted with a shorter remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every tick so a save writes the current remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time running out grades the current answers and sets the label, so a single
                // press of next then moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate ();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label string itself and read back with the
        // same key.
        outState.putString("التالي",btnnext.getText().toString());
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
     * Runs after onCreate, which skipped starting the timer because a saved state exists.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The time left is recomputed from the saved end time, so time that passed during
        // recreation still counts. If the end has already passed, the remainder is zero or
        // negative and CountDownTimer calls onFinish immediately, which grades.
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

        // Restoring only turns buttons off; a button saved as enabled is left as the new layout
        // creates it.
        if (edit1 == false){
            rbtn1.setEnabled(false);

        }
        if (edit2 == false){
            rbtn2.setEnabled(false);

        }
        if (edit3 == false){
            rbtn3.setEnabled(false);

        }
        if (edit4 == false){
            rbtn4.setEnabled(false);

        }
        if (edit5 == false){
            rbtn5.setEnabled(false);

        }
        if (edit6 == false){
            rbtn6.setEnabled(false);

        }

        green1  =savedInstanceState.getBoolean("green1");
        green2  =savedInstanceState.getBoolean("green2");
        green3  =savedInstanceState.getBoolean("green3");
        green4  =savedInstanceState.getBoolean("green4");
        green5  =savedInstanceState.getBoolean("green5");
        green6  =savedInstanceState.getBoolean("green6");

        red1  =savedInstanceState.getBoolean("red1");
        red2  =savedInstanceState.getBoolean("red2");
        red3  =savedInstanceState.getBoolean("red3");
        red4  =savedInstanceState.getBoolean("red4");
        red5  =savedInstanceState.getBoolean("red5");
        red6  =savedInstanceState.getBoolean("red6");


        // Greens are applied before reds; the flags calculate sets never overlap on one button, so
        // the order does not change the result.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }



        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * The dialog shows the passage layout; diol is static and holds only the dialog opened most
     * recently, which cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2004);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from grading and changing views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
