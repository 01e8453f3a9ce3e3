/*
 * Runs a timed short-answer quiz of three questions, whose texts come from static fields of
 * NKRD_Tre_2020_Start, and grades each typed answer by keyword containment. Each answer scores 0
 * or 1 under the keys A1 to A3 in the "TreaExams" SharedPreferences, where NKRD_Tre_2020_Report
 * later reads them. The next button works in two states told apart by its label: the first press
 * grades and relabels it, and the second press opens NKRD_Tre_2020_Mc_1. The countdown ending also
 * grades and relabels. Answer colours, enabled states, the label and the timer are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NKRD_Tre_2020_Qus extends AppCompatActivity {

    private Button btnnext, btnexe, btnverify;
    private TextView ch_header;
    View header, tail;
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1_2, ques_1_1, ques_1, ques_2, ques_3, ques_2_2, ques_3_1, ques_3_2, ques_2_1;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms is 6 minutes, which updateCountDownText shows as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    String answer1_1, answer1_2, answer1_3, answer1_4,
            answer2_1, answer2_2, answer2_3, answer2_4,
            answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView marks;
    /**
     * Record which colour each answer field was given, so onRestoreInstanceState can repaint the
     * fields after recreation; edit1 to edit3 hold whether each field was still enabled when state
     * was saved.
     */
    private boolean yellow1, yellow2, green1, green2, green3, red1, red2, red3, edit1, edit2, edit3;
    /**
     * Wall-clock time at which the running countdown should reach zero; on restore it is used to
     * work out how much time is left.
     */
    private long mEndTime;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;

    public  static Dialog diol;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private boolean yellow3 = false;

    /**
     * Updated on every tick, so a saved or restarted timer resumes from the remaining time rather
     * than from 6 minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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


        // block screenshots and screen recording
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are looked up only in portrait, so in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail =  findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question texts are read from static fields, so they must already be set by
        // NKRD_Tre_2020_Start before this activity is created.
        q1 = NKRD_Tre_2020_Start.ThCh_q1;
        q2 = NKRD_Tre_2020_Start.ThCh_q2;
        q3 = NKRD_Tre_2020_Start.ThCh_q3;
        q1_1 = NKRD_Tre_2020_Start.ThCh_q1_1;
        q1_2 = NKRD_Tre_2020_Start.ThCh_q1_2;
        q2_1 = NKRD_Tre_2020_Start.ThCh_q2_1;
        q2_2 = NKRD_Tre_2020_Start.ThCh_q2_2;
        q3_1 = NKRD_Tre_2020_Start.ThCh_q3_1;
        q3_2 = NKRD_Tre_2020_Start.ThCh_q3_2;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // For each question, _1 and _2 are keywords that must both appear in the typed answer, and
        // _4 is the model answer that verify writes into a wrong field.
        answer1_1 = "fruit";
        answer1_2 = "fish";
        answer1_3 = "";
        answer1_4 = "eat fruit and catch fish";
        answer2_1 = "hide";
        answer2_2 = "Hispaniola";
        answer2_3 = " ";
        answer2_4 = "to hide the Hispaniola";
        answer3_1 = "refuse";
        answer3_2 = "join";
        answer3_3 = "";
        answer3_4 = "he refused to join them";


        // Shows "06:00" straight away instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; clearing mTimerRunning also stops
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it, and
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades all three fields, writes 0 or 1 per question to preferences, shows the sum read back
     * from preferences, and locks the fields; it is called from next() and when the timer
     * finishes.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The match is a substring test on the lower-cased text, so "fruits" and "Fruit" pass.
        // Empty input fails and scores 0.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)
                && etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_A1", 1);
            green1 = true;
            editor.apply();

        }
        // The negated test is the exact complement of the one above, so each field ends up either
        // green or red.
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)
                || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_A1", 0);
            red1 = true;
            editor.apply();
        }

        // Unlike question 1 this test is case-sensitive, so "hide the hispaniola" fails because
        // "Hispaniola" needs a capital H.
        if (etxt2.getText().toString().contains(answer2_1)
                && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_A2", 1);
            editor.apply();
            green2 = true;
        }
        // A second accepted answer: any text containing both "cut" and "rope" also scores 1.
        if (etxt2.getText().toString().contains("cut")
                && etxt2.getText().toString().contains("rope")) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_A2", 1);
            editor.apply();
            green2 = true;
        }
        // Red only when neither accepted answer set green2.
        if (green2 == false) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_A2", 0);
            editor.apply();
            red2 = true;
        }

        // Also case-sensitive: "Refused to join" fails because it lacks the lowercase "refuse",
        // while "he refused to join them" passes.
        if (etxt3.getText().toString().contains(answer3_1)
                && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_A3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)
                || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_A3", 0);
            editor.apply();
            red3 = true;
        }


        // The sum is read back from preferences; apply() updates the in-memory values at once, so
        // the scores just put are already visible here.
        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        int a1 = prefs.getInt("NKRD_Tre_2020_A1", 0);
        int a2 = prefs.getInt("NKRD_Tre_2020_A2", 0);
        int a3 = prefs.getInt("NKRD_Tre_2020_A3", 0);

        int sum1 = a1 + a2 + a3;

        marks.setText(Integer.toString(sum1) + "/3 درجة");
        // The disabled state is what onSaveInstanceState stores as edit1 to edit3.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Works only once grading has happened, shown by the relabelled button or the "Time Over"
     * text. It replaces each wrong answer with its model answer on yellow. Question 2 is judged by
     * the green2 flag, while questions 1 and 3 re-test the current text. The model answers contain
     * their own keywords, so a second press changes nothing more.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")
        ) {

            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)
                    || !etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (green2 == false) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)
                    || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }
    }

    public void next(View view) {

        // The label is the only record of whether this screen has already been graded.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, NKRD_Tre_2020_Mc_1.class);
            startActivity(intent);
        } else {
            // Grading comes first, then the relabel, then the timer is cancelled so onFinish
            // cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    public void toexams(View view) {
        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis, ticking every second, and records the wall-clock end
     * time for restoring.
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
                // The "Time Over" text also lets verify run, and the relabel makes the next press
                // open the following screen.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division, for example 359000 ms gives 359 s, which is 5 minutes and 59 seconds,
        // shown as "05:59".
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
        // The enabled states are taken from the views at save time, so they show whether calculate
        // has locked the fields.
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
        // The button label is stored under a key equal to the graded label text itself.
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

        // Colours are applied in sequence and the last matching rule wins: yellow without red,
        // then green, then red without yellow, then red with yellow. For example, a field that was
        // graded red and then revealed has red1 and yellow1 both set, so it ends up yellow.
        if (yellow1 == true && red1 != true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 != true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 != true) {
            etxt3.setBackgroundColor(Color.YELLOW);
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
        if (red1 == true && yellow1 != true) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 != true) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 != true) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1== true && yellow1 == true) {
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

        // Fields are only ever disabled here; ones saved as enabled keep their default state.
        if (edit1 != true) {
            etxt1.setEnabled(false);
        }
        if (edit2 != true) {
            etxt2.setEnabled(false);
        }
        if (edit3 != true) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next() and verify aware that grading already happened.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time, which is what stays on screen when the timer was
        // stopped.
        updateCountDownText();

        if (mTimerRunning) {
            // The remaining time is recomputed from the wall clock, so time spent during
            // recreation still counts against the answers.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish, which would otherwise update and grade the views of
        // a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
