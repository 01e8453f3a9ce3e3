/*
 * Runs a timed comprehension screen with two free-text answers. It grades them by substring match
 * and stores each mark in the "CompreExams" preferences under "2012_Q4" and "2012_Q5". onCreate
 * fills the question texts from static fields of Ex_2012_Start and starts a nine-minute countdown.
 * Grading runs either on the first press of next() or when the timer finishes; both paths call
 * calculate(), relabel the next button and freeze the inputs. After that, next() moves on to
 * Ex_2012_TF_1 and verify() can reveal model answers in yellow, and onSaveInstanceState and
 * onRestoreInstanceState carry the colours, enabled states, mark text, button label and timer
 * deadline across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Qus_2 extends AppCompatActivity {
    private Button btnnext, btnverify, btnexe;
    private TextView ch_header, marks;
    View header, tail;
    private EditText etxt1, etxt3, etxt2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * editN records whether answer field N was still enabled when state was saved; yellowN records
     * that verify() replaced field N with the model answer.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3;
    /**
     * greenN and redN record which outcome calculate() gave field N, so onRestoreInstanceState can
     * repaint the backgrounds.
     */
    private boolean green1, red1, green2, red2, green3, red3 = false;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    /**
     * Static so that cancel(View) can close the dialog; it holds whichever dialog openDialog()
     * created last.
     */
    public static Dialog diol;

    /**
     * 9 * 60000 = 540000 ms, a nine-minute exam.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on each tick, so it always holds the time still left and is what gets saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; after recreation the remaining time is recomputed from it rather than
     * from the last tick.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_ques_last);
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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // This screen uses only two answers, so the third field is hidden and cannot be typed
        // into.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(Ex_2012_Qus_2.this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts come from static fields of Ex_2012_Start, so that screen must have
        // set them before this one opens.
        q1 = Ex_2012_Start.SH_q4;
        q2 = Ex_2012_Start.SH_q5;
        q1_1 = Ex_2012_Start.SH_q4_1;
        q2_1 = Ex_2012_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Answers are matched with String.contains. Field 1 is lower-cased first, so "Six brothers"
        // matches "six brothers"; field 2 is case-sensitive.
        answer1_1 = "six brothers";
        answer1_2 = "five sisters";
        answer1_3 = "";
        answer2_1 = "good grazing";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Shows "09:00" at once instead of waiting one second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; because mTimerRunning becomes
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on a fresh start; after recreation onRestoreInstanceState restarts the timer from
        // the saved deadline, so the clock neither resets to nine minutes nor runs twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 2 or 0 for each question, colours each field green or red, then reads both marks back
     * to show the total out of 4 and locks the fields. It is reached from next() and from the
     * timer's onFinish.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // Both phrases must appear somewhere in the lower-cased text, so "He had Six Brothers and
        // five sisters." scores 2. The next check is the exact opposite, so exactly one of the two
        // branches runs.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q4", 0);
            editor.apply();
            red1 = true;
        }
        // No lower-casing here: "Good grazing" fails while "very good grazing land" passes.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q5", 0);
            editor.apply();
            red2 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the marks just
        // written; for example 2 + 0 gives "2/4" followed by the suffix.
        int overallmarks = prefs.getInt("2012_Q4", 0) + prefs.getInt("2012_Q5", 0);
        String s = Integer.toString(overallmarks) + "/4 درجة";

        marks.setText(s);
        // Disabling the fields freezes the graded answers, and the disabled state is what
        // onSaveInstanceState records.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    public void verify(View view) {
        // Acts only after grading, when next() or onFinish has changed the button label, or once
        // the countdown shows "Time Over"; before that, pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // Replaces the student's text with the model answer; the stored mark for the
                // question is left unchanged.
                etxt1.setText("six brothers and five sisters");
                yellow1 = true;
            }
            if(!etxt2.getText().toString().contains(answer2_1)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("were very good grazing land");
                yellow2 = true;
            }
        }
    }

    /**
     * The first press grades and stops the timer; once the label has changed, the next press opens
     * the true/false screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2012_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {

        // The deadline is taken before the timer starts, so onRestoreInstanceState can work out
        // how much time is truly left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time remains, ticking once per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades the answers automatically, and the new label makes the
                // following next() press navigate on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds only: 65999 ms gives 65 s, which shows as "01:05".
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
        // The enabled flags are read from the widgets at save time rather than tracked as answers
        // change.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label that next() sets.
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

        // Later checks win: yellow shows only when the field was not marked red, green overrides
        // that, and a field both graded red and revealed ends up yellow again.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here and never re-enabled.
        if (!edit1)
            etxt1.setEnabled(false);

        if (!edit2)
            etxt2.setEnabled(false);

        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next() from grading a second time after rotation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // For example, if the deadline was 60000 ms ahead at save and recreation took 5000 ms, the
        // timer restarts with 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);
        diol.show();
    }

    public void cancel(View view) {
        // Closes the dialog last shown by openDialog().
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
