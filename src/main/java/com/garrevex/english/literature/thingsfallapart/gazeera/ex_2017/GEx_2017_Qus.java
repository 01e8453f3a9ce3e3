/*
 * Runs a timed three-question short-answer quiz. onCreate fills the question views from static
 * fields of GEx_2017_Start and starts a six-minute countdown. Marking happens when the learner
 * first presses the next button or when the timer finishes. calculate() checks each typed answer
 * by substring, colours each field green or red, writes 0 or 1 per question to the GThingsExams
 * preferences and shows the total, after which verify() can swap wrong answers for model answers
 * in yellow. The colour flags, field enabled states, mark text, button label and timer are saved
 * and rebuilt across recreation, and the button label serves as the marked-or-not state that
 * next() and verify() test.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2017_Qus extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer1_4, answer2_4, answer3_4;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Colour flags record which background each field was given so onRestoreInstanceState can
     * repaint it; a field can be both red (from calculate) and yellow (from verify). The trailing
     * initializer sets only edit3, but every boolean field defaults to false anyway.
     */
    private boolean yellow1, yellow2, yellow3, green1, green2, green3, red1, red2, red3, edit1, edit2, edit3 = false;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private Button btnnext, btnexe, btnverify;
    private TextView marks;
    private TextView ch_header;
    View tail, header;

    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    public static Dialog diol;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Lowered on each tick and used as the starting length whenever startTimer is called,
     * including after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a restored activity can work out how
     * much time passed while it was gone.
     */
    private long mEndTime;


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
        // Caps the third and second answers at 20 and 15 characters; the first field has no limit.
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // A secure window is blocked from screenshots and screen recording by the system.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are set only when not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question and option texts come from static fields of GEx_2017_Start, so they hold
        // whatever that class set before this activity was opened.
        q1 = GEx_2017_Start.ThingsEx_q1;
        q2 = GEx_2017_Start.ThingsEx_q2;
        q3 = GEx_2017_Start.ThingsEx_q3;
        q1_1 = GEx_2017_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2017_Start.ThingsEx_q1Ans2;
        q2_1 = GEx_2017_Start.ThingsEx_q2Ans1;
        q2_2 = GEx_2017_Start.ThingsEx_q2Ans2;
        q3_1 = GEx_2017_Start.ThingsEx_q3Ans1;
        q3_2 = GEx_2017_Start.ThingsEx_q3Ans2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Answers are checked as substrings of what the user typed
        answer1_1 = "vil";
        answer1_2 = "orest";
        answer1_3 = "";
        // The _4 strings are the model answers verify() writes into a wrong field; for example
        // "Evil Forest" contains both "vil" and "orest", so it would itself be marked right.
        answer1_4 = "Evil Forest";
        answer2_1 = "hite man";
        answer2_2 = "Mr Brown";
        answer2_3 = "";
        answer2_4 = "the white man";
        answer3_1 = "issionaries";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "the missionaries";
        // Shows 06:00 at once, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here skips onFinish(), so marking then waits for the next button, and
                // mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is instead restarted in onRestoreInstanceState, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Marks all three fields: for each question exactly one of two complementary checks runs, so
     * each field ends green or red and its key holds 1 or 0. Question 1 needs both substrings,
     * question 2 either one, question 3 its single substring. Matching is case-sensitive, so "EVIL
     * FOREST" fails question 1.
     */
    public void calculate() {
        SharedPreferences thingsExams = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thingsExams.edit();
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor((Color.GREEN));
            editor.putInt("EX2017_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor((Color.RED));
            editor.putInt("EX2017_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor((Color.GREEN));
            editor.putInt("EX2017_Q2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor((Color.RED));
            editor.putInt("EX2017_Q2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor((Color.GREEN));
            editor.putInt("EX2017_Q3", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor((Color.RED));
            editor.putInt("EX2017_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; with all three right the mark shows 3 out of 3.
        int total = thingsExams.getInt("EX2017_Q1", 0) + thingsExams.getInt("EX2017_Q2", 0) + thingsExams.getInt("EX2017_Q3", 0);
        marks.setText(Integer.toString(total) + "/3 درجة");
        // Locking the fields stops answers changing after marking; onSaveInstanceState records
        // this through isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after marking, when the button shows the label that next() and onFinish() set or
     * the counter shows "Time Over"; before that a press does nothing. Each wrong field gets its
     * model answer, a yellow background and its yellow flag, while the stored marks stay as
     * calculate() wrote them.
     */
    public void verify(View view) {
        if ((btnnext.getText().toString().equals("التالي")) || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor((Color.YELLOW));
                etxt1.setText(answer1_4);
                yellow1 = true;

            }

            if ((!etxt2.getText().toString().contains(answer2_1)) && (!etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor((Color.YELLOW));
                etxt2.setText(answer2_4);
                yellow2 = true;
            }


            if (!(etxt3.getText().toString().contains(answer3_1))) {
                etxt3.setBackgroundColor((Color.YELLOW));
                etxt3.setText(answer3_4);

                yellow3 = true;
            }
        }

    }

    /**
     * The first press, while the label is unchanged, marks the answers, relabels the button and
     * stops the timer. A later press, or any press after the timer has finished and relabelled the
     * button, opens GEx_2017_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2017_Mc_1.class);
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
     * Opens the GThingExams screen; this activity is not finished here.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GThingExams.class);
        startActivity(intent);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the end time;
     * onFinish marks the answers the same way a first press of next does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current on each tick is what lets onSaveInstanceState
                // save it.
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
     * With 95000 ms left, 95 seconds gives minutes 1 and seconds 35, shown as 01:35; integer
     * division drops any part of a second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saves timer state and visible quiz state. The edit flags are read from isEnabled() so fields
     * disabled by calculate() stay locked after recreation, and the button label is saved under a
     * key equal to its post-marking text.
     */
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
        // Runs after onCreate, so the values set here override those onCreate just loaded.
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
        // Repaint order matters: yellow for revealed-only fields, green, red for fields marked
        // wrong but never revealed, then yellow for fields marked red and then revealed by
        // verify(), so a revealed answer ends yellow rather than red.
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
        // Restoring the label also restores whether next() and verify() treat the quiz as marked.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time, so time spent during recreation still
        // counts; an end time 10 s after now gives 10000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate() after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
