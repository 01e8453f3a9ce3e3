/*
 * Runs a timed two-question written section of the 2021 comprehension exam. onCreate shows prompts
 * taken from Ex_2021_Start's static fields and starts a countdown. calculate grades both answers
 * by keyword, colors each field and stores its mark in the CompreExams preferences, where
 * Ex_2021_Report sums them. The next button works in two steps: the first press, or the timer
 * running out, grades the answers and relabels the button, and the next press moves on to
 * Ex_2021_TF_1. The grading outcome, each field's lock state, the marks text and the timer survive
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.app.Dialog;
import android.content.Context;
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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2021_Qus_2 extends AppCompatActivity {

    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer2_6;
    String answer3_4;

    EditText etxt1, etxt2, etxt3;

    View tail, header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning = false;

    private TextView mTextViewCountDown, marks, ch_header;

    private Button  btnexe;
    private Button btnnext;
    private Button btnverify;

    /**
     * Nine minutes: 540000 ms is 540 s, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    /**
     * Remaining time; onTick keeps it current so onSaveInstanceState can store it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Per-field outcome flags: calculate sets green and red, and verify sets yellow.
     * onRestoreInstanceState repaints the fields from them, and edit1-3 carry each field's enabled
     * state across recreation.
     */
    private boolean edit1, edit2, edit3,
            yellow1, yellow2, yellow3 = false, green1, green2, green3, red1, red2, red3;

    /**
     * Wall-clock deadline, used after recreation to work out how much time really passed.
     */
    private long mEndTime;

    TextView ques_1,ques_2, ques_3,ques_1_1, ques_1_2,ques_2_1,ques_2_2, ques_3_1, ques_3_2;

    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;

    /**
     * Static so that cancel, a layout click handler, can reach the dialog opened by openDialog.
     */
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1= (TextView) findViewById(R.id.ques_1);
        ques_2= (TextView) findViewById(R.id.ques_2);
        ques_3= (TextView) findViewById(R.id.ques_3);
        ques_1_1= (TextView) findViewById(R.id.q1_1);
        ques_2_1= (TextView) findViewById(R.id.q2_1);
        ques_3_1= (TextView) findViewById(R.id.q3_1);
        ques_3_2= (TextView) findViewById(R.id.q3_2);
        ques_2_2= (TextView) findViewById(R.id.q2_2);
        ques_1_2= (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // The third answer field is kept hidden and disabled; its flags are still saved and
        // restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE blocks screenshots and screen recording while the questions are shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Opens the soft keyboard with focus on the first answer; the input mode above keeps it
        // visible.
        UIUtil.showKeyboard(Ex_2021_Qus_2.this, etxt1);
        etxt1.requestFocus();

        btnexe.setText(R.string.passage);

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Prompt texts are read from static fields of Ex_2021_Start, so that screen must have
        // filled them before this one opens.
        q1 = Ex_2021_Start.SH_q4;
        q2 = Ex_2021_Start.SH_q5;

        q1_1= Ex_2021_Start.SH_q4_1;
        q2_1= Ex_2021_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);


        // Keywords that calculate and verify look for inside each typed answer.
        answer1_1="love";
        answer1_2="";
        answer2_1="promise";
        answer2_2="";
        answer2_3="";
        answer2_4="";
        answer2_5="";
        answer2_6="";


        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish never runs and no marks are
        // stored until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState
        // restarts it with the remaining time.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Grades each field by a substring match on its keyword (case-sensitive for field 1). It stores
     * 2 for a match and 0 otherwise under the keys the report sums, so each question is worth 2 of
     * the report's 10.
     */
    public void calculate() {

        SharedPreferences prfs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prfs.edit();


        // Field 1 is matched case-sensitively: "he loved Tana" contains "love" and scores 2, while
        // "He Loved Tana" does not and scores 0.
        if (etxt1.getText().toString().contains(answer1_1)) {

            etxt1.setBackgroundColor(Color.GREEN);

            ed.putInt("2021_Q4", 2);
            green1 = true;

            ed.apply();


        }

        if (!etxt1.getText().toString().contains(answer1_1)) {

            etxt1.setBackgroundColor(Color.RED);

            ed.putInt("2021_Q4", 0);
            ed.apply();
            red1 = true;

        }


        // Field 2 is lowercased first, so "Promise" and "PROMISE" both count.
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {

            etxt2.setBackgroundColor(Color.GREEN);
            ed.putInt("2021_Q5", 2);
            ed.apply();
            green2 = true;

        }


        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {

            etxt2.setBackgroundColor(Color.RED);
            ed.putInt("2021_Q5", 0);
            ed.apply();
            red2 = true;

        }

        // Reads the marks back straight after apply, which updates the in-memory preferences at
        // once; each field gives 0 or 2, so the total is 0, 2 or 4.
        int total_q = prfs.getInt("2021_Q4", 0) + prfs.getInt("2021_Q5", 0);
        marks.setText(Integer.toString(total_q) + "/4 درجة");
        // Locks both fields so the graded answers can't be edited afterwards.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }


    /**
     * Shows model answers only after grading, which it detects from the next button's switched
     * label or the "Time Over" text. Each field that failed its keyword check turns yellow and
     * gets the expected answer, while correct answers are left as typed. Marks already stored by
     * calculate are not changed.
     */
    public void verify (View v){

        if (btnnext.getText().toString().equals("التالي")

                || mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("he loved Tana very much");
                yellow1 = true;


            }

            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("promise");
                yellow2 = true;

            }

        }

    }


    /**
     * Two-step handler keyed on the button label: before grading it calls calculate, switches the
     * label and stops the timer; once switched, it opens Ex_2021_TF_1.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(Ex_2021_Qus_2.this, Ex_2021_TF_1.class);

            startActivity(intent);
        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Shows the reading passage in a dialog over the questions.
     */
    public void toexams(View v){

        openDialog();

    }

    /**
     * Records the deadline and counts down from mTimeLeftInMillis with a one-second tick. When
     * time runs out, onFinish grades and switches the next button just as the first press of next
     * would, and shows "Time Over", which verify also accepts.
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

                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Converts the remaining milliseconds to mm:ss; for 125400 ms, 125 whole seconds give 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is sampled at save time, so fields locked by calculate stay locked after
        // recreation.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        // The marks text and the next-button label are saved as shown; restoring the label keeps
        // next and verify on the same step.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Colors are applied in order so later rules win: yellow alone, then green, then red
        // alone, then red with yellow. A wrong answer revealed by verify has both red and yellow
        // set and ends up yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);

        }
        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);

        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);

        }
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);

        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);

        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);

        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only disables; a field that was enabled at save time keeps the state it got in onCreate.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // Recomputes the time left from the saved deadline: if 60000 ms remained at save and
        // recreation took 5000 ms, the timer restarts from 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    /**
     * Each call builds a new dialog from the passage layout and replaces the one held in diol.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);

        diol.show();

    }

    /**
     * Closes the dialog held in diol, so it relies on openDialog having run first.
     */
    public void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks or onFinish grading run after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
