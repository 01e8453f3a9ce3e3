/*
 * Runs one timed comprehension page with three free-text answers. onCreate fills the question
 * views from static strings on Ex_2007_Start and starts a nine-minute countdown. calculate()
 * grades the page either on the first press of next or when the timer finishes: it colours each
 * field green or red, stores 2 or 0 points per question in the CompreExams preferences and shows
 * the sum. Grading changes the next button's label, so verify() can then reveal model answers in
 * yellow, and a second press moves to Ex_2007_Qus_2. Timer, colours, enabled state, mark and label
 * survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2007_Qus_1 extends AppCompatActivity {
    /**
     * Held statically so cancel() can reach the dialog opened by openDialog(); each openDialog()
     * call replaces it.
     */
    public static Dialog diol;
    View tail, header;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_1_2, ques_2_2, ques_3_2;

    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    /**
     * Nine minutes: updateCountDownText turns 540000 into 540 seconds, which is 9 minutes and 0
     * seconds, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so a recreated activity can work
     * out how much time really passed.
     */
    private long mEndTime;

    String q1_1, q2_1, q3_1;
    String q1_2, q2_2, q3_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * Per-field display flags: yellow marks a model answer shown by verify, and green and red mark
     * the result of calculate; onRestoreInstanceState rebuilds the background colours from them.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Snapshot of each field's enabled state taken in onSaveInstanceState; false means the field
     * was already graded and locked.
     */
    private boolean edit1, edit2, edit3;


    private TextView marks;
    String q1, q2, q3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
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
        btnexe = (Button) findViewById(R.id.exams);
        btnverify = (Button) findViewById(R.id.verify);

        // The second answer is capped at seven characters; the model answer cattle fits in six.
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE); //to not take screenshots
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // The question texts come from static fields of Ex_2007_Start, so that screen must fill
        // them before this activity is created.
        q1 = Ex_2007_Start.SH_q1;
        q2 = Ex_2007_Start.SH_q2;
        q3 = Ex_2007_Start.SH_q3;
        q1_1 = Ex_2007_Start.SH_q1_1;
        q2_1 = Ex_2007_Start.SH_q2_1;
        q3_1 = Ex_2007_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        // Expected fragments are matched with contains(), so an answer counts if the fragment
        // appears anywhere in it, and letter case must match.
        answer1_1 = "aggara";
        answer1_3 = "omads";
        answer2_1 = "attle";
        answer2_2 = "";
        answer3_1 = "est";
        answer3_2 = "udan";
        answer3_3 = "";
        answer3_4 = "";


        // Draws the time left at once, so the counter is not blank before the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; mTimerRunning becomes false, so
        // a recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer instead, with the time left
        // recomputed there.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grades the three fields at 2 or 0 points each, writes each score to preferences and reads
     * them back for the total. Example: only etxt2 holds cattle, which contains attle, so 2007_Q2
     * is 2 and the others are 0, and the mark shows 2 out of 6. The fields are then disabled so
     * the graded text stays fixed.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Question 1 passes if either accepted fragment appears; the next condition is its exact
        // negation, so each call sets exactly one of green1 or red1.
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(0xFF00FF00);
            editor.putInt("2007_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)&& !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(0xFFFF0000);
            editor.putInt("2007_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(0xFF00FF00);
            editor.putInt("2007_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2007_Q2", 0);
            editor.apply();
            red2 = true;
        }

        // Question 3 needs both fragments; if either one is missing, the field turns red.
        if ((etxt3.getText().toString().contains(answer3_1) ) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(0xFF00FF00);
            editor.putInt("2007_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(0xFFFF0000);
            editor.putInt("2007_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just stored.
        int mark = (settings.getInt("2007_Q1", 0)) + (settings.getInt("2007_Q2", 0)) + (settings.getInt("2007_Q3", 0));
        marks.setText(Integer.toString(mark) + "/6 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals model answers only after grading, recognised either by the next button's changed
     * label or by the counter showing Time Over. Only fields whose text still fails the same
     * checks as calculate() are overwritten and turned yellow; correct answers keep their green.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText("The Baggra tribes or Nomads");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText("cattle");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)
                    || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(0xFFFFFF00);
                etxt3.setText("in western Sudan");
                yellow3 = true;
            }
        }
    }

    /**
     * Two-step button: the first press grades the page and stops the timer, and the changed label
     * makes the second press open Ex_2007_Qus_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2007_Qus_2.class));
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

    /**
     * Counts down from mTimeLeftInMillis, which is the full nine minutes on first start or the
     * recomputed remainder after recreation. It records the end time so the timer can be rebuilt
     * later.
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
     * Time left, updated on each tick and stored by onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private void updateCountDownText() {
        // Example: 125000 ms is 125 seconds, giving 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes,
                seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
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

        // The colour blocks run in a fixed order and later ones overwrite earlier ones: yellow
        // alone, then green, then red alone, then red with yellow. So a field that was graded red
        // and then revealed by verify ends up yellow, as it was before recreation.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(0xFFFFFF00);
        }

        if (green1) {
            etxt1.setBackgroundColor(0xFF00FF00);
        }
        if (green2) {
            etxt2.setBackgroundColor(0xFF00FF00);

        }
        if (green3) {
            etxt3.setBackgroundColor(0xFF00FF00);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(0xFFFF0000);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(0xFFFF0000);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(0xFFFF0000);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(0xFFFFFF00);

        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(0xFFFFFF00);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, never re-enabled, which matches the locked state after
        // grading.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time. If the end was 100000 ms away when
        // saved and the activity returns 30000 ms later, 70000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Shows the passage layout in a dialog; cancel() closes it through the static field, so
     * openDialog must run first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2007);

        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }



}
