/*
 * Runs a timed six-minute, three-question written section of an exam and grades it into shared
 * preferences. onCreate fills the question texts from static fields of GEx_2014_Start and starts a
 * countdown. Grading happens in calculate(), either when the timer finishes or on the first press
 * of next(). calculate() colours each answer field, stores 1 or 0 per question and shows the
 * total. After grading, the button label changes, so verify() can show model answers and a second
 * press of next() moves on to GEx_2014_Mc_1. Timer, colours, enabled state and labels survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2014_Qus extends AppCompatActivity {
    /**
     * 6 * 60 * 1000 = 360000 ms. This is also the starting value of mTimeLeftInMillis, so a fresh
     * screen shows 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 6 * 60 * 1000; // 6 minutes

    String q1, q2, q3;

    private Button btnnext, btnverify, btnexe;

    public static Dialog diol;
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    private EditText etxt1, etxt2, etxt3;
    private TextView marks;
    TextView ques_1, ques_2, ques_3;

    private TextView ch_header;
    View header, tail;

    /**
     * Records which colour each answer field was given, so that onRestoreInstanceState can repaint
     * the fields after recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    /**
     * The edit flags take a snapshot of each field's enabled state when state is saved, because
     * disabling in calculate() must survive recreation.
     */
    private boolean green1, green2, green3, red1, red2, red3, edit1, edit2, edit3;

    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick, so it holds the remaining time that startTimer resumes from and
     * onSaveInstanceState stores.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline (now plus remaining ms). After recreation it is used to subtract the
     * time spent while the activity was gone.
     */
    private long mEndTime;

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

        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE marks the window content as secure, which blocks screenshots of the
        // questions and answers.
        this.getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the header views are not looked up, so ch_header and header stay null
        // there.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(GEx_2014_Qus.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question texts and their two answer lines are copied from static fields held by
        // GEx_2014_Start.
        q1 = GEx_2014_Start.ThingsEx_q1;
        q2 = GEx_2014_Start.ThingsEx_q2;
        q3 = GEx_2014_Start.ThingsEx_q3;
        q1_1 = GEx_2014_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2014_Start.ThingsEx_q1Ans2;
        q2_1 = GEx_2014_Start.ThingsEx_q2Ans1;
        q2_2 = GEx_2014_Start.ThingsEx_q2Ans2;
        q3_1 = GEx_2014_Start.ThingsEx_q3Ans1;
        q3_2 = GEx_2014_Start.ThingsEx_q3Ans2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Expected fragments that calculate() and verify() look for with contains() in the typed
        // text. The _4 string of each group is the full answer that verify() writes into a field.
        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";

        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. onFinish then never runs, so grading
        // waits for the next button.
        mTextViewCountDown.setOnClickListener((v) -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });

        // if there is no data for the state of the Activity start the timer,
        // otherwise the data for the state of the Activity will restore the timer
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades all three fields against their fragments, paints each one green or red and writes 1
     * or 0 under EX2014_Q1..Q3. It then reads those keys back, shows the total out of 3 and
     * disables the fields so the graded text cannot change.
     */
    public void calculate() {
        SharedPreferences s = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor e = s.edit();


        // Question 1 passes only if the text contains all three fragments. The negated test below
        // is its exact complement, so exactly one of the two branches runs on each call.
        if (etxt1.getText().toString().contains(answer1_1) &&
                etxt1.getText().toString().contains(answer1_2) &&
                etxt1.getText().toString().contains(answer1_3)
        ) {
            etxt1.setBackgroundColor(Color.GREEN);

            e.putInt("EX2014_Q1", 1);
            green1 = true;
            e.apply();
        }


        if ((!etxt1.getText().toString().contains(answer1_1)) ||
                (!etxt1.getText().toString().contains(answer1_2)) ||
                (!etxt1.getText().toString().contains(answer1_3))

        ) {
            etxt1.setBackgroundColor(Color.RED);
            e.putInt("EX2014_Q1", 0);
            e.apply();
            red1 = true;
        }


        // Question 2 needs two fragments and question 3 needs one. Each uses the same
        // pass/complement pattern.
        if (etxt2.getText().toString().contains(answer2_1) &&
                etxt2.getText().toString().contains(answer2_2)
        ) {

            etxt2.setBackgroundColor(Color.GREEN);
            e.putInt("EX2014_Q2", 1);
            e.apply();
            green2 = true;
        }
        if ((!etxt2.getText().toString().contains(answer2_1)) ||
                (!etxt2.getText().toString().contains(answer2_2))

        ) {
            etxt2.setBackgroundColor(Color.RED);
            e.putInt("EX2014_Q2", 0);
            e.apply();
            red2 = true;
        }


        if (etxt3.getText().toString().contains(answer3_1)
        ) {

            etxt3.setBackgroundColor(Color.GREEN);
            e.putInt("EX2014_Q3", 1);
            green3 = true;
            e.apply();
        }
        if ((!etxt3.getText().toString().contains(answer3_1))) {

            etxt3.setBackgroundColor(Color.RED);
            e.putInt("EX2014_Q3", 0);
            red3 = true;
            e.apply();
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if Q1 and Q3 pass and Q2 fails, the sum is 1+0+1 = 2 and the label
        // starts with "2/3".
        int q1 = s.getInt("EX2014_Q1", 0);
        int q2 = s.getInt("EX2014_Q2", 0);
        int q3 = s.getInt("EX2014_Q3", 0);


        int sum = q1 + q2 + q3;
        String sumstr = Integer.toString(sum);
        marks.setText(sumstr + "/3 " + "درجة");

        // onSaveInstanceState records these disabled states, and onRestoreInstanceState applies
        // them again.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading: either next() has set its post-grading label or the timer text
     * reads "Time Over". Each question that fails the same test as in calculate() is painted
     * yellow and its text is replaced with the model answer.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1) ||
                    !etxt1.getText().toString().contains(answer1_2) ||
                    !etxt1.getText().toString().contains(answer1_3)
            ) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) ||
                    !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * Two-stage button. The first press grades, relabels the button and stops the timer. Once the
     * label matches the post-grading text, a press opens GEx_2014_Mc_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2014_Mc_1.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Starts from mTimeLeftInMillis rather than the full duration, so a timer restarted after
     * recreation resumes where it was. It ticks once a second.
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
     * Whole seconds are split into minutes and seconds. For example, 125400 ms gives 125 s, which
     * shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read from the fields at save time, because calculate() disables them
        // directly.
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
        // The button label is stored, with the label text itself as the key. It tells the restored
        // screen whether grading has already happened, which both next() and verify() depend on.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the timer flags and the colour flags, repaints the fields, disables those that were
     * graded, and restarts the timer if it was running.
     */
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

        // Rules are applied in order and the last match wins. Green overrides a yellow-only field,
        // and a field that was red and then shown its model answer comes back yellow.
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

        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // The remaining time is recomputed from the saved deadline. For example, if 4000 ms passed
        // during recreation, the timer resumes 4 s shorter than when state was saved.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
