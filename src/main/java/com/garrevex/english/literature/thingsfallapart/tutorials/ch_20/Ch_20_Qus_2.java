/*
 * Runs a timed three-question fill-in quiz. The question texts come from static fields of
 * Ch_20_Start, and the typed answers are compared case-insensitively with fixed strings. Each
 * answer's score, 2 or 0, is written to the "ThingsCh" preferences under Ch20_Q4 to Ch20_Q6. A
 * six-minute countdown drives the flow: when it ends, or when the next button is first pressed,
 * calculate() grades and locks the fields and the button label changes to the Arabic "next" text.
 * That label then gates both verify() and the move to Ch_20_Mc_1. Colour flags, field enabled
 * states, the marks text, the button label and timer state are saved and restored when the
 * activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_20_Qus_2 extends AppCompatActivity {

    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;

    private EditText etxt1, etxt2, etxt3;
    private Button btnexe, btnverify, btnnext;
    public static Dialog diol;

    String answer1_1, answer2_1, answer3_1;
    String answer1_2, answer2_2, answer3_2;
    String answer1_3, answer2_3, answer3_3;
    String answer3_4;

    View header, tail;
    private TextView marks, ch_header;

    /**
     * 360000 ms is six minutes; it is the starting value of mTimeLeftInMillis and the first text
     * shown on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time; it is updated on every tick, saved in the bundle and recomputed from
     * mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, so time that passes while the activity is being
     * recreated is still counted.
     */
    private long mEndTime;

    //colors
    private boolean yellow1, yellow2, yellow3 = false;
    /**
     * Green and red are set by calculate() and yellow by verify(); onRestoreInstanceState uses
     * these flags to repaint each field.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Snapshot of whether each field was still editable when state was saved, so a graded quiz
     * stays locked after rotation.
     */
    private boolean edit1, edit2, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        //view id's and initialization

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        ques_1_1 = findViewById(R.id.q1_1);
        ques_1_2 = findViewById(R.id.q1_2);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The chapter title and header colour are set only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            int ch = R.string.Chap_20;
            ch_header.setText(ch);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }


        // Opens the soft keyboard on the first answer field at launch.
        UIUtil.showKeyboard(Ch_20_Qus_2.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question texts are read once, at creation, from static fields of Ch_20_Start.
        q1 = Ch_20_Start.ThCh_q4;
        q2 = Ch_20_Start.ThCh_q5;
        q3 = Ch_20_Start.ThCh_q6;

        q1_1 = Ch_20_Start.ThCh_q4_1;

        q1_2 = Ch_20_Start.ThCh_q4_2;

        q2_1 = Ch_20_Start.ThCh_q5_1;

        q2_2 = Ch_20_Start.ThCh_q5_2;

        q3_1 = Ch_20_Start.ThCh_q6_1;

        q3_2 = Ch_20_Start.ThCh_q6_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 2 accepts either the word or the digit form of its answer.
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


        // Shows the full time, 06:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; the last shown time stays on
        // screen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On a fresh launch the timer starts here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades all three fields. For each field, exactly one of its paired if-blocks runs: a match
     * paints it green and stores 2, otherwise it is painted red and stores 0. For example, if
     * answers 1 and 3 are right and answer 2 is wrong, the stored values are 2, 0 and 2 and the
     * marks label reads 4/6.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Q4", 2);
            green1 = true;
            ed.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Q4", 0);
            ed.apply();
            red1 = true;
        }

        // Either accepted form of question 2 counts as correct.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Q5", 2);
            ed.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Q5", 0);
            ed.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Q6", 2);
            green3 = true;
            ed.apply();
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Q6", 0);
            red3 = true;
            ed.apply();
        }

        // apply() updates the in-memory preferences before it returns, so these reads already see
        // the values just stored.
        int total = sp.getInt("Ch20_Q4", 0) + sp.getInt("Ch20_Q5", 0) + sp.getInt("Ch20_Q6", 0);

        marks.setText(Integer.toString(total) + "/6 " + "درجة");

        // Locking the fields ends the attempt, and onSaveInstanceState records this state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals answers only after grading, detected by the button label or by the counter text
     * "Time Over". Each wrong field turns yellow and gets the expected answer typed in, while its
     * red flag stays set.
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
     * The first press grades the quiz, relabels the button and stops the timer; a press once the
     * label is "next" opens Ch_20_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ch_20_Mc_1.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Counts down from the current remaining time in 1000 ms steps, so after a restore it
     * continues rather than restarting at six minutes.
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

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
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

        // Read at save time, because calculate() disables the fields without touching these flags.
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

        String mrk = marks.getText().toString();
        outState.putString("mark", mrk);

        String nex = btnnext.getText().toString();
        // The button label is stored under a key equal to the Arabic "next" text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", nex);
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

        // Repaint order matters. Yellow alone is painted first, then green, then red alone, and
        // last red with yellow ends as yellow. For example, a wrong answer that was revealed has
        // both red1 and yellow1 set: the first and third checks skip it, and the last one paints
        // it yellow, as verify() left it.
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

        // The fields are enabled by default, so only the locked state needs to be reapplied.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        String mrk = savedInstanceState.getString("mark");
        marks.setText(mrk);


        String btn = savedInstanceState.getString("التالي");
        btnnext.setText(btn);

        // Shows the saved remaining time right away, before any new tick.
        updateCountDownText();

        // The remaining time is recomputed from the stored end time. For example, if the end was
        // 100000 ms away when state was saved and 3000 ms passed during recreation, the timer
        // restarts with 97000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from reaching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
