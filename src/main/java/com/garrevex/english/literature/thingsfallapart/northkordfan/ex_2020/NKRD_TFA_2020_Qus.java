/*
 * Runs a timed section of three written questions. onCreate fills the question text from static
 * fields of NKRD_TFA_2020_Start, sets keyword answers and starts a six-minute countdown. Either
 * the first press of next() or the timer's onFinish calls calculate(). calculate() colours each
 * field green or red by keyword matching, stores 1 or 0 per question in the "TFAExams"
 * preferences, shows the total and locks the fields. It also relabels the next button, and
 * verify() and next() read that label as the sign that grading is done. Colour flags, field
 * enablement, marks, button label and timer survive activity recreation through the saved-state
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NKRD_TFA_2020_Qus extends AppCompatActivity {
    private TextView marks;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private Button btnnext, btnexe, btnverify;
    View header, tail;
    private TextView ch_header;

    // Edit and color state of the answer fields
    private boolean edit1, edit2, edit3, green1 = false, yellow1 = false, yellow2 = false, yellow3 = false,
            green2 = false, green3 = false, red1 = false, red2 = false, red3 = false;

    /**
     * 360000 ms is six minutes, so the counter first shows 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * This is false after the timer finishes or is cancelled. The restore path reads it to decide
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown ends. It is saved so that a recreated
     * activity can subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    public static Dialog diol;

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

        // FLAG_SECURE blocks screenshots and hides the screen content in the recent-apps preview
        // while the questions are visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are applied only outside landscape. In landscape, ch_header
        // and header stay null, so any new use of them must be guarded.
        if(this.getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and sub-question texts are read from static fields of the start screen, so
        // those fields must be filled before this activity is created.
        q1 = NKRD_TFA_2020_Start.ThingsEx_q1;
        q2 = NKRD_TFA_2020_Start.ThingsEx_q2;
        q3 = NKRD_TFA_2020_Start.ThingsEx_q3;
        q1_1 = NKRD_TFA_2020_Start.ThingsEx_q1Ans1;
        q1_2 = NKRD_TFA_2020_Start.ThingsEx_q1Ans2;
        q2_1 = NKRD_TFA_2020_Start.ThingsEx_q2Ans1;
        q2_2 = NKRD_TFA_2020_Start.ThingsEx_q2Ans2;
        q3_1 = NKRD_TFA_2020_Start.ThingsEx_q3Ans1;
        q3_2 = NKRD_TFA_2020_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Grading uses case-sensitive substring checks. For example, "we greet you, Umuofia"
        // passes Q1, but "greet umuofia" fails because of the lower-case u. The _4 strings are the
        // full model answers that verify() writes into fields that fail.
        answer1_1 = "greet";
        answer1_2 = "Umuofia";
        answer1_3 = "";
        answer1_4 = "We greet you Umuofia";

        answer2_1 = "notice";
        answer2_2 = "him";
        answer2_3 = "";
        answer2_4 = "Nobody took any notice of him when he returned";

        answer3_1 = "punish";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "to punish Okonkwo";

        // This shows the starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts fresh only on the first creation. On recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each question has a pass test and its exact complement, so every call sets either the green
     * or the red flag per field and writes 1 or 0 to its preference key. The total is then read
     * back from the preferences.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TFAExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        // Q1 passes only if both keywords appear somewhere in the text.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_Q1", 0);
            editor.apply();
            red1 = true;
        }
        // The substrings "obody" and "o one" match both "Nobody" and "nobody", and both "No one"
        // and "no one". For example, "Nobody noticed him" passes because "noticed" contains
        // "notice", while "Nobody saw him" fails.
        if((etxt2.getText().toString().contains("obody")||etxt2.getText().toString().contains("o one")) && etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_Q2", 1);
            editor.apply();
            green2 = true;
        }
        // This tests the flag rather than repeating the condition. green2 is a field, so once it
        // is set true it stays true for later checks.
        if (!green2) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Q3 passes for any text containing "punish", such as "they wanted to punish him".
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_Q3", 0);
            red3 = true;

            editor.apply();
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written, even before they reach disk.
        int qq1 = pref.getInt("NKRD_TFA_2020_Q1", 0);
        int qq2 = pref.getInt("NKRD_TFA_2020_Q2", 0);
        int qq3 = pref.getInt("NKRD_TFA_2020_Q3", 0);
        // The score ranges from 0 to 3, one point per written question.
        int qmarks = (qq1 + qq2 + qq3);
        marks.setText(Integer.toString(qmarks) + "/3 " + "درجة");
        // Disabling the fields freezes the graded text. onSaveInstanceState captures this through
        // isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * This acts only after grading, when the button was relabelled by next() or onFinish, or when
     * the counter reads "Time Over". Each failing field's text is replaced by the model answer and
     * coloured yellow. Passing fields keep their green colour. Q1 and Q3 recheck the current text,
     * and Q2 uses the green2 flag.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1)) || !(etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!green2) {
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
     * This is a two-step button. The first press grades, stops the timer and relabels the button.
     * The second press, which sees the new label, opens the multiple-choice screen
     * NKRD_TFA_2020_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(NKRD_TFA_2020_Qus.this, NKRD_TFA_2020_Mc_1.class);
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
     * This returns to the Mock_TFA_2020 screen without grading.
     */
    public void toexams(View view) {
        Intent intent = new Intent(NKRD_TFA_2020_Qus.this, Mock_TFA_2020.class);
        startActivity(intent);

    }

    /**
     * The countdown runs from the current mTimeLeftInMillis, not from START_TIME_IN_MILLIS, so a
     * restart after restore continues where it stopped. It ticks once every 1000 ms.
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
     * Integer division truncates partial seconds. For example, 95500 ms gives 95 s, which displays
     * as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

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
        // The button label is stored under a key that is the same text as the relabelled label.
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
        if (yellow1 == true) {
            if(red1 == false){
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2 == true) {
            if(red2 == false){
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3 == true) {
            if(red3 == false){
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            if(yellow1 == false){
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2 == true) {
            if(yellow2 == false){
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3 == true) {
            if(yellow3 == false){
                etxt3.setBackgroundColor(Color.RED);
            }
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
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, if endTime was
        // 120000 ms ahead at save and recreation takes 2000 ms, the timer restarts with 118000 ms
        // left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Cancelling here stops ticks and onFinish from updating views or grading after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
