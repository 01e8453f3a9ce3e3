/*
 * Runs the second short-answer page of the 2018 comprehension exam. It shows two questions taken
 * from static fields on KEx_2018_Start, runs a six-minute countdown, and grades both answers into
 * the "KCompreExams" preferences as 2018_Q4 and 2018_Q5, worth 2 marks each. Grading happens
 * either when the timer finishes or on the first press of the next button. That press relabels the
 * button "Next", and the next press moves on to KEx_2018_TF_1. After grading, verify can mark
 * answers that fail the check in yellow and replace their text. Colour flags, enabled states, the
 * marks text, the button label and the timer are saved and rebuilt when the activity is recreated.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

/**
 * Screen state lives both in the views and in the boolean flags, because recreation rebuilds the
 * views from those flags rather than from the views themselves.
 */
public class KEx_2018_Qus_2 extends AppCompatActivity {
    /**
     * Static so that cancel(View), wired from the passage layout, can reach the dialog; openDialog
     * must have run first.
     */
    public static Dialog diol;
    private Button btnnext, btnexe;
    View header, tail;
    /**
     * The green, red and yellow flags record which colour grading or verify gave each box, and the
     * edit flags hold enabled states captured on save; the third set tracks etxt3, which this page
     * hides.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,green1,green2,green3,yellow1,yellow2,yellow3= false,red1,red2,red3;

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;

    /**
     * 360000 ms is six minutes, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown,marks,ch_header;
    private EditText etxt1, etxt2, etxt3;
    private Button btnverify;
    String q1, q2, q3, q1_1, q2_1, q3_1, q3_2, q2_2, q1_2,answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer2_5,answer2_6;

    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick, so it always holds the time left from the last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, used to work out the time left after
     * recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // Only two questions appear on this page, so the third answer box is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE keeps the exam content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);

        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnverify.setBackgroundResource(R.color.EX2018);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static fields must already be filled in by KEx_2018_Start before this activity
        // opens.
        q1 = KEx_2018_Start.SH_q4;
        q2 = KEx_2018_Start.SH_q5;
        q1_1 = KEx_2018_Start.SH_q4_1;
        q2_1 = KEx_2018_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);


        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";

        // Shows 06:00 straight away instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, and clearing mTimerRunning keeps a
        // rotation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is resumed in onRestoreInstanceState instead, so starting it
        // here would create a second timer.
        if (savedInstanceState == null ) {
            startTimer();
        }
    }

    /**
     * The green test and the red test on each box are exact opposites, so each box gets one colour
     * and one stored score, either 2 or 0. The two boxes are then disabled so the graded answers
     * cannot be changed.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q4", 2);green1=true;
            editor.apply();
        }if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q4", 0);
            editor.apply();
            red1=true;

        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q5", 2);
            editor.apply();green2=true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q5", 0);
            editor.apply();
            red2=true;
        }
        // apply updates the in-memory preferences at once, so these reads see the scores just
        // written; for example, Q4 right and Q5 wrong shows "2/4 marks".
        int m = preferences.getInt("2018_Q4", 0) + preferences.getInt("2018_Q5", 0);
        marks.setText(Integer.toString(m) + "/4 marks");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Does anything only after grading, which it detects from the button label "Next" or the
     * counter text "Time Over". Each box that fails the answer check is turned yellow and has its
     * text replaced.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
               yellow1=true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
        }
    }

    /**
     * The button label acts as the page state: the first press grades and stops the timer, and the
     * second press opens the true/false part.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2018_TF_1.class));
        } else {
            // Grades before the label changes, so a second press can never skip grading.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the end time first, so onSaveInstanceState always has an end time that matches the
     * running timer.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, which is the full six minutes on a fresh start
        // and less after recreation, ticking once a second.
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
                btnnext.setText("Next");
            }
        }.start();
    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // For example, 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The enabled states are read from the boxes at save time, and the marks text and button
        // label are saved so that a graded page stays graded.
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // Later checks overwrite earlier ones, so the order matters. A box that was graded red and
        // then revealed by verify has both red and yellow set, and ends up yellow through the last
        // three checks.
        if(yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }if(yellow3&&!red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }if(red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Only disables boxes; boxes that were enabled stay as onCreate left them.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Remaining time is worked out from the saved wall-clock end, so time spent during
        // recreation still counts; an end time 40 s ahead resumes with about 40 s left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * Shows the reading passage in a dialog so the student can read it during the exam.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its tick and finish callbacks do not run after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
