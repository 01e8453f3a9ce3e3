/*
 * Runs one timed written-answer question for chapter 7, then moves on to TreCh_7_Mc_1. It shows
 * question text copied from static fields of TreCh_7_Start and gives the player six minutes,
 * counting down once a second. It grades the first edit box by a case-insensitive substring test
 * and stores 2 or 0 under "Ch_7_Q4" in the "TreasCh" preferences, which TreCh_7_Report adds up.
 * Grading runs either from the first press of the next button or when the timer ends; after that,
 * next() navigates and verify() can reveal the model answer. Box colours, enabled states, the mark
 * text, the button label and the timer are saved and restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_7_Ques_2 extends AppCompatActivity {
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView marks;
    View header;
    View tail;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    public static Dialog diol;
    /**
     * Six minutes in milliseconds, so the counter first shows "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick and saved in the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so a restore can subtract the time that passed while the activity was
     * being recreated.
     */
    private long mEndTime;
    /**
     * These colour flags record which colour each box was given, so onRestoreInstanceState can
     * repaint it; only the flags for the first box are ever set true in this class.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;

    private boolean red1;
    private boolean red2;
    private boolean red3;

    /**
     * Filled from each box's enabled state just before saving, then reapplied on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;
    private TextView ch_header;

    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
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
        // Only the first box takes an answer, so the second and third start disabled and hidden.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);
        // Block screenshots of the exam
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only looked up and filled outside landscape, so ch_header and
        // header stay null in landscape.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        UIUtil.showKeyboard(TreCh_7_Ques_2.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These strings must already have been set by TreCh_7_Start; only the question-1 texts are
        // shown here.
        q1 = TreCh_7_Start.ThCh_q4;
        q2 = TreCh_7_Start.ThCh_q5;
        q3 = TreCh_7_Start.ThCh_q6;
        q1_1 = TreCh_7_Start.ThCh_q4_1;
        q1_2 = TreCh_7_Start.ThCh_q4_2;
        q2_1 = TreCh_7_Start.ThCh_q5_1;
        q2_2 = TreCh_7_Start.ThCh_q5_2;
        q3_1 = TreCh_7_Start.ThCh_q6_1;
        q3_2 = TreCh_7_Start.ThCh_q6_2;

        ques_1.setText(q1);

        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);


        // A reply is accepted if it contains this text anywhere, so "he lied" passes. The reply is
        // lower-cased first, so "Lie" passes too.
        answer1_1 = "lie";
        answer1_2 = "";
        answer1_3 = "";

        // Fills the counter with the full time before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, and clearing mTimerRunning keeps a
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted from onRestoreInstanceState instead, and only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the first box: exactly one of the two tests below passes, writing green with 2 points
     * or red with 0. It then shows the stored score and locks all boxes so the answer can't change
     * after grading.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreasCh",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_Q4", 0);
            editor.apply();
            red1 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, "They LIE" lower-cases to "they lie", contains "lie", and shows
        // "2/2 " plus the suffix.
        int score = prefs.getInt("Ch_7_Q4", 0);
        marks.setText(Integer.toString(score) + "/2 " + "درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // Once graded or timed out, shows the model answer for a wrong reply
    public void verify(View v) {
        // Acts only after grading, when the button already carries the label set by next(), or
        // once the counter reads "Time Over".
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("he lied to them");
                // Setting yellow1 while red1 is also true makes a restore repaint the box yellow
                // rather than red.
                yellow1 = true;
            }
        }
    }

    public void next(View v) {
        // The first press grades and relabels the button; a press with that label opens the
        // multiple-choice screen.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent nextquespag = new Intent(TreCh_7_Ques_2.this, TreCh_7_Mc_1.class);
            startActivity(nextquespag);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the question for the exercises screen.
     */
    public void toexams(View v) {
        Intent goExe = new Intent(TreCh_7_Ques_2.this, TreaExe.class);
        startActivity(goExe);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each tick storing the remaining time and redrawing the counter.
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
                // Time running out grades whatever was typed and sets the button label, so next()
                // then navigates and verify() becomes active.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds, e.g. 125000 ms gives 125 s, shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Stores the timer, the colour flags, the enabled states, the mark text and the button label,
     * so a graded or half-done screen comes back the same.
     */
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
        // The key for the button label is the label text itself, and the same key is used when
        // restoring.
        outState.putString("التالي", btnnext.getText().toString());

    }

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

        // Order matters: yellow is applied first, green may override it, and the last three checks
        // make yellow win whenever both red and yellow are set, as happens after verify() on a
        // wrong answer.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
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
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Boxes are only ever disabled here; the second and third are already disabled by
        // onCreate, so only the first box's state really comes from the saved flag.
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
        // Restoring the label keeps next() and verify() in the graded or ungraded mode they were
        // in.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, e.g. a deadline 100000 ms ahead of
        // the save, restored 3000 ms later, restarts the timer with 97000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from running calculate() against this destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
