/*
 * Runs a timed, two-question written exercise for chapter 13. onCreate loads the question texts
 * from static fields of TreCh_13_Start and starts a six-minute countdown. Grading happens in
 * calculate, which is reached either from next or from the timer's onFinish. It colours each
 * answer field, stores 2 or 0 per question in the "TreasCh" preferences and shows the total out of
 * 4. After grading, the next button's label changes; that label is what lets verify fill in model
 * answers and makes next open TreCh_13_Mc_1. Timer, colours, enabled flags and labels are carried
 * across recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_13_Ques_1 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2, answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3,
            answer3_1, answer3_2, answer2_4;
    View tail;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext, btnexe, btnverify;

    /**
     * 360000 ms is six minutes, the full countdown a fresh start begins with.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private boolean mTimerRunning;

    /**
     * Per-field colour flags: yellow marks an answer that verify replaced, while green and red
     * record calculate's verdict. They are saved and replayed on restore so the backgrounds can be
     * re-applied after recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time that passes while the activity is recreated still counts
     * against the user.
     */
    private long mEndTime;
    /**
     * Enabled state of each field as captured in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify=(Button) findViewById(R.id.verify);
        // The third field is hidden and disabled; only two answers are graded here.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE blocks screenshots and shows a blank preview in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up outside landscape, so in landscape ch_header and
        // header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question texts come from static fields and must already be set by TreCh_13_Start
        // before this activity opens.
        q1 = TreCh_13_Start.ThCh_q1;
        q2 = TreCh_13_Start.ThCh_q2;
        q1_1 = TreCh_13_Start.ThCh_q1_1;
        q1_2 = TreCh_13_Start.ThCh_q1_2;
        q2_1 = TreCh_13_Start.ThCh_q2_1;
        q2_2 = TreCh_13_Start.ThCh_q2_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        // Question 1 accepts either the words or the digits, compared ignoring case. Question 2 is
        // matched by the substrings "Ben" and "cave", and answer2_4 is the model answer that
        // verify writes in.
        answer1_1 = "Seven hundred thousand";
        answer1_2 = "700000";
        answer1_3 = "";
        answer2_1 = "Ben";
        answer2_2 = "cave";
        answer2_3 = "";
        answer2_4 = "Ben Gunn's cave";

        // Shows "06:00" at once rather than waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, and the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it from the saved deadline, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field has a positive check and its exact negation, so each field gets one colour and
     * one score. Scores are read back from preferences to build the total. Example: Q1 "700000"
     * scores 2, and Q2 "ben's cave" lacks the case-sensitive "Ben" and scores 0, giving 2/4.
     */
    public void calculate() {
        SharedPreferences results = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = results.edit();
        if (etxt1.getText()
                .toString()
                .equalsIgnoreCase(
                        answer1_1)
                || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt(
                    "Ch_13_Q1",
                    2);
            green1 = true;
            // apply writes to disk asynchronously but updates the in-memory values at once, so the
            // getInt calls below see these scores.
            editor.apply();
        }
        if (!etxt1
                .getText()
                .toString()
                .equalsIgnoreCase(
                        answer1_1)
                && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt(
                    "Ch_13_Q1",
                    0);
            editor.apply();
            red1 = true;
        }
        // Passes only if both substrings appear, case-sensitively, anywhere and in any order, so
        // "Ben Gunn's cave" and "cave of Ben" both score 2.
        if (etxt2.getText()
                .toString()
                .contains(answer2_1)
                && etxt2.getText().toString()
                .contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt(
                    "Ch_13_Q2",
                    2);

            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText()
                .toString()
                .contains(answer2_1)
                && etxt2.getText().toString()
                .contains(answer2_2))) {

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt(
                    "Ch_13_Q2",
                    0);
            editor.apply();
            red2 = true;
        }

        int mark1 = results
                .getInt(
                        "Ch_13_Q1",
                        0);
        int mark2 = results
                .getInt(
                        "Ch_13_Q2",
                        0);
        int sum_marks = mark1 + mark2;
        // The denominator is 4 because each of the two questions is worth 2.
        marks.setText(Integer.toString(sum_marks) + "/" + 4+" درجة");
        // Locks all fields once graded; onSaveInstanceState records this and
        // onRestoreInstanceState re-applies it.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, when the next button carries its post-grading label, or when the
     * timer text reads "Time Over". Each wrong answer is then overwritten with the model answer in
     * yellow, and correct answers are left alone. Stored scores are not touched.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1
                    .getText()
                    .toString()
                    .equalsIgnoreCase(
                            answer1_1)
                    && !etxt1
                    .getText()
                    .toString()
                    .equalsIgnoreCase(answer1_2)
                    ) {

                etxt1.setBackgroundColor(Color.YELLOW);
                // Question 1 is filled with the word form, not the digits.
                etxt1
                        .setText(answer1_1);
                yellow1 = true;
            }
            if (!(etxt2.getText()
                    .toString()
                    .contains(answer2_1)
                    && etxt2.getText()
                    .toString()
                    .contains(answer2_2))) {
                etxt2
                        .setBackgroundColor(Color.YELLOW);
                etxt2
                        .setText(answer2_4);
                yellow2 = true;
            }

        }
    }


        /**
         * The first press grades, relabels the button and stops the timer; any later press opens
         * TreCh_13_Mc_1. The button label is the only record of which stage the exercise is in, so
         * it is saved and restored with the instance state.
         */
        public void next (View v){
            if (btnnext.getText().toString().equals("التالي")) {
                startActivity(new Intent(this, TreCh_13_Mc_1.class));
            } else {
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }

        public void toexams (View v){
            startActivity(new Intent(this, TreaExe.class));
        }

        /**
         * Counts down from whatever mTimeLeftInMillis holds when called, ticking once a second.
         * Callers set it first: the full time on a fresh start, or the deadline minus now on
         * restore. mEndTime is fixed here so a later save can carry the deadline.
         */
        private void startTimer () {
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
                    // On expiry the answers are graded automatically and the button is relabelled,
                    // so verify becomes usable and next moves on.
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");

                }
            }.start();
        }

        /**
         * Integer division drops partial seconds, so 125400 ms gives 125 s, shown as "02:05".
         */
        private void updateCountDownText () {
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);
        }

        @Override
        protected void onSaveInstanceState (Bundle outState){
            super.onSaveInstanceState(outState);
            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            // Read live from the views, so the locking done by calculate is kept.
            edit1 = etxt1.isEnabled();
            edit2 = etxt2.isEnabled();
            edit3 = etxt3.isEnabled();
            outState.putBoolean("edit1", edit1);
            outState.putBoolean("edit2", edit2);
            outState.putBoolean("edit3", edit3);
            //saving state
            outState.putBoolean("yellow1", yellow1);
            outState.putBoolean("yellow2", yellow2);
            outState.putBoolean("yellow3", yellow3);
            outState.putBoolean("green1", green1);
            outState.putBoolean("green2", green2);
            outState.putBoolean("green3", green3);
            outState.putBoolean("red1", red1);
            outState.putBoolean("red2", red2);
            outState.putBoolean("red3", red3);
            outState.putString("mark", marks.getText().toString());
            outState.putString("التالي", btnnext.getText().toString());
        }

        @Override
        protected void onRestoreInstanceState (Bundle savedInstanceState){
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

            if(yellow1 && !red1){
                etxt1.setBackgroundColor(Color.YELLOW);
            }
            if(yellow2 && !red2){
                etxt2.setBackgroundColor(Color.YELLOW);
            }
            if(yellow3 && !red3){
                etxt3.setBackgroundColor(Color.YELLOW);
            }
            if(green1){
                etxt1.setBackgroundColor(Color.GREEN);
            }
            if(green2){
                etxt2.setBackgroundColor(Color.GREEN);
            }
            if(green3){
                etxt3.setBackgroundColor(Color.GREEN);
            }
            if(red1 && !yellow1){
                etxt1.setBackgroundColor(Color.RED);
            }
            if(red2 && !yellow2){
                etxt2.setBackgroundColor(Color.RED);
            }
            if(red3 && !yellow3){
                etxt3.setBackgroundColor(Color.RED);
            }
            if(red1 && yellow1){
                etxt1.setBackgroundColor(Color.YELLOW);
            }
            if(red2 && yellow2){
                etxt2.setBackgroundColor(Color.YELLOW);
            }
            if(red3 && yellow3){
                etxt3.setBackgroundColor(Color.YELLOW);
            }
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");

            // Only disabling is replayed; a field saved as enabled keeps the state onCreate gave
            // it.
            if (edit1 == false) {
                etxt1.setEnabled(false);
            }
            if (edit2 == false) {
                etxt2.setEnabled(false);
            }
            if (edit3 == false) {
                etxt3.setEnabled(false);
            }

            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));
            // Shows the saved remaining time as mm:ss before any restart.
            updateCountDownText();
            // Only a running timer is resumed, so rotating the screen does not pause the
            // countdown. If the deadline already passed, the remaining time is zero or negative
            // and CountDownTimer calls onFinish immediately, which grades the answers.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }
    }

    /**
     * Cancelling here stops a timer belonging to a destroyed instance from grading on its old
     * views or writing scores.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
