/*
 * Runs one timed comprehension page with two short-answer questions, whose texts come from static
 * fields of KEx_2012_Start, under a six-minute countdown. Scoring happens in calculate, reached
 * either from the first press of the next button or when the timer finishes. It colours each
 * answer, stores 2 or 0 marks per question in the "KCompreExams" preferences and locks the inputs.
 * The next button's label "Next" doubles as the "already scored" state: verify only reveals
 * answers once it is set, and next then moves on to KEx_2012_TF_1. Timer, colour and lock state
 * survive activity recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Qus_2 extends AppCompatActivity {

    private Button btnnext, btnexe, btnverify;
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    View header, tail;
    /**
     * Expected answers; only answer1_1, answer1_2 and answer2_1 are compared, while answer1_4 and
     * answer2_4 are the texts that verify writes into wrong fields.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer2_6;
    String q1, q2, q3, q1_1, q2_1, q3_1, q3_2, q2_2, q1_2;
    private TextView mTextViewCountDown, ch_header;
    private static final long START_TIME_IN_MILLIS = 360000; // 6 minutes
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Static so that cancel can close whichever passage dialog openDialog created last.
     */
    public static Dialog diol;
    /**
     * Per-field result flags: green means scored correct and red means scored wrong, while yellow
     * means the correct answer was revealed. onRestoreInstanceState rebuilds the background
     * colours from these.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3 = false, green1,
            green2, green3, red1, red2, red3;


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
        // Only two questions are used, so the third input is disabled and hidden, although its
        // state is still saved and restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE stops screenshots and keeps the window off non-secure displays while the
        // exam is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnverify.setBackgroundResource(R.color.EX2012);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts come from static fields filled by KEx_2012_Start, so that activity must
        // have set them first, or the views receive null.
        q1 = KEx_2012_Start.SH_q4;
        q2 = KEx_2012_Start.SH_q5;
        q1_1 = KEx_2012_Start.SH_q4_1;
        q2_1 = KEx_2012_Start.SH_q5_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText("types");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "six";
        answer1_2 = "6";
        answer1_3 = "";
        answer1_4 = "six";
        answer2_1 = "utrient";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "nutrients";
        updateCountDownText();
        // Tapping the countdown stops it without scoring; only next or onFinish call calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the time left, so
        // starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each answer gets exactly one branch of an if/not-if pair, so each field ends up green or
     * red. Reading the scores back right after apply works because apply updates the in-memory
     * preferences at once; a full score shows "4/4 marks".
     */
    public void calculate() {
        SharedPreferences settings = this.getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The first answer is matched without regard to case, so "Six", "SIX" or "6" all earn 2
        // marks.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q4", 0);
            editor.apply();
            red1 = true;
        }

        // The second answer uses a case-sensitive substring test, so "Nutrients" and "nutrient"
        // both match "utrient", but "NUTRIENT" does not.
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
        int s1 = settings.getInt("2012_Q4", 0), s2 = settings.getInt("2012_Q5", 0);
        int sum = s1 + s2;
        marks.setText(Integer.toString(sum) + "/4 marks");
        // Inputs are locked after scoring; onSaveInstanceState records this through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }

    /**
     * Does nothing until scoring has happened, shown by a "Next" label or a "Time Over" counter.
     * Each wrong field is then overwritten with the correct answer on a yellow background, and its
     * red flag stays set.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }


    /**
     * The first press scores the page, relabels the button to "Next" and stops the timer; the
     * second press opens the next page.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(KEx_2012_Qus_2.this, KEx_2012_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // mEndTime is stored as a wall-clock deadline so a restore can work out how much time
        // passed while the activity was being recreated.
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
                btnnext.setText("Next");

            }
        }.start();
    }

    /**
     * Whole seconds are split into minutes and seconds; for example 359500 ms gives 359 s, shown
     * as "05:59".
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
        outState.putString("next", btnnext.getText().toString());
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
        // The colour checks run in order, so later ones win. A field that is both red and yellow
        // ends yellow, and a field that is red only ends red.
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
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        // Restoring the button label also restores the scored state that next and verify test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // The time left is recomputed from the saved deadline; for example, a deadline 10 s ahead
        // restarts the countdown with 10000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();
    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
