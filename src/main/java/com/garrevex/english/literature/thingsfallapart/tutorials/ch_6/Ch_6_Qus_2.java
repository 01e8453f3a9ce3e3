/*
 * Runs a timed fill-in quiz screen with three questions. onCreate shows question texts taken from
 * Ch_6_Start and starts a six-minute countdown. The student's answers are marked either when the
 * next button is pressed or when the timer ends. calculate() grades each field as 2 or 0 points,
 * stores the points in the "ThingsCh" preferences under Ch6_Q4 to Ch6_Q6, colors the fields green
 * or red and locks them. The next button works in two steps: its first press marks and relabels
 * it, and after that it opens Ch_6_Mc_1. Once marking has happened, verify() can reveal the
 * expected answers in yellow. Color flags, lock state, the score text and the timer's end time
 * survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_6_Qus_2 extends AppCompatActivity {
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView ch_header;
    private boolean mTimerRunning;
    /**
     * Six minutes: 360000 ms / 1000 = 360 s = 6 × 60.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * Remaining time in ms. It is overwritten on every tick and on restore, and both
     * updateCountDownText and startTimer read it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms when the countdown reaches zero. It is saved so that a recreated
     * activity can subtract the time that passed while it was gone.
     */
    private long mEndTime;
    String q1, q1_1, q1_2;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;
    /**
     * Per-field color flags: calculate sets green or red, and verify sets yellow.
     * onRestoreInstanceState reads them to repaint the field backgrounds after recreation.
     */
    private boolean yellow1, green1, red1;
    private boolean yellow2, green2, red2;
    private boolean yellow3 = false;
    private boolean green3, red3;
    /**
     * Enabled state of each field, captured in onSaveInstanceState; false means the field has
     * already been marked.
     */
    private boolean edit1, edit2, edit3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    /**
     * Expected answers, compared case-insensitively. calculate and verify use answer1_1, answer2_1
     * or answer2_2, and answer3_1.
     */
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    public static Dialog diol;
    View header;
    View tail;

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
        // FLAG_SECURE treats the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(Ch_6_Qus_2.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question texts are read from static fields of Ch_6_Start; this screen shows its
        // fourth to sixth question sets.
        q1 = Ch_6_Start.ThCh_q4;
        q2 = Ch_6_Start.ThCh_q5;
        q3 = Ch_6_Start.ThCh_q6;
        q1_1 = Ch_6_Start.ThCh_q4_1;
        q1_2 = Ch_6_Start.ThCh_q4_2;
        q2_1 = Ch_6_Start.ThCh_q5_1;
        q2_2 = Ch_6_Start.ThCh_q5_2;
        q3_1 = Ch_6_Start.ThCh_q6_1;
        q3_2 = Ch_6_Start.ThCh_q6_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";
        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Shows 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without marking anything. The fields stay editable, and
        // the next button still marks on its next press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * A field earns 2 points on a case-insensitive match and 0 otherwise. For each field exactly
     * one of the paired if blocks runs, because their conditions are complements. Example: the
     * answers "okonkwo", "3" and "OKONKWO" give 2 + 0 + 2 = 4, so the label starts with 4/6.
     */
    public void calculate() {
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q4", 0);
            editor.apply();
            red1 = true;
        }
        // Question 5 accepts either the word or the digit, so "Two" and "2" both score 2.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q5", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q6", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q6", 0);
            red3 = true;
            editor.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even before the disk write finishes.
        int marks_1 = sh.getInt("Ch6_Q4", 0);
        int marks_2 = sh.getInt("Ch6_Q5", 0);
        int marks_3 = sh.getInt("Ch6_Q6", 0);

        int mark = marks_1 + marks_2 + marks_3;

        marks.setText(Integer.toString(mark) + "/6" + " درجة");
        // Disabled fields are how the marked state is remembered; onSaveInstanceState stores each
        // field's enabled flag.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after marking has happened, which it detects from the relabeled next button or the
     * Time Over text. Each wrong field is replaced with the expected answer and painted yellow.
     * Its red flag stays set, and onRestoreInstanceState reads red plus yellow as yellow.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;
            }
        }
    }

    /**
     * The first press grades the answers, relabels the button and stops the timer. Later presses
     * are recognised by the new label and open Ch_6_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_6_Mc_1.class);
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

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is computed from the current remaining time. After a restore, the timer
        // therefore continues from the shortened value rather than from six minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, counting down from whatever time is left.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeftInMillis1) {
                mTimeLeftInMillis = mTimeLeftInMillis1;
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
     * Formats the remaining time as mm:ss. For example, 125000 ms is 125 s, which gives 2 minutes
     * and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long mTimeLeftInMillis = this.mTimeLeftInMillis;
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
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
        // Fields are only ever disabled here, never re-enabled, so an unmarked quiz keeps its
        // editable fields.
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
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is derived from the saved end time, so seconds spent during
            // recreation still count. For example, an end time 90000 ms after now restarts the
            // display at 01:30.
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
