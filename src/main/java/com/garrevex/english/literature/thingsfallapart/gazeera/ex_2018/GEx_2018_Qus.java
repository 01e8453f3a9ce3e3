/*
 * Runs the timed three-question written section of an exam. The question and option texts come
 * from static fields on GEx_2018_Start, and a six-minute countdown starts on a fresh launch. When
 * the timer ends, or on the first press of the next button, calculate grades each answer by
 * keyword matching. It colours each field green or red, stores a 0 or 1 per question in the
 * "GThingsExams" preferences, shows the total and locks the fields. After grading, verify can
 * replace wrong answers with model answers in yellow. A second next press opens GEx_2018_Mc_1, and
 * the colours, locks, labels and timer survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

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

public class GEx_2018_Qus extends AppCompatActivity {

    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    View header, tail;

    private EditText etxt1, etxt2, etxt3;
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_1, answer3_2, answer3_3, answer3_4;

    private TextView mTextViewCountDown, marks, ch_header;

    private Button btnnext, btnexe, btnverify;
    private CountDownTimer mCountDownTimer;

    /**
     * 360000 ms is a six-minute exam, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time, updated on every tick, so a restarted timer continues from where
     * it stopped rather than from six minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Records per answer field which colour it received and, for edit, whether it was still
     * enabled when state was saved; onRestoreInstanceState rebuilds the field colours from these.
     */
    private boolean yellow1, yellow2, yellow3 = false, edit1, edit2, edit3, green1, green2, green3, red1, red2, red3;
    /**
     * Wall-clock moment the countdown reaches zero; it is saved so a restore can subtract the
     * current time and count time spent while the activity was being recreated.
     */
    private long mEndTime;

    public static Dialog diol;

    @Override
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

        // Block screenshots and screen recording of the exam
        int flag = WindowManager.LayoutParams.FLAG_SECURE;

        getWindow().setFlags(flag, flag);

        int orientation = getResources().getConfiguration().orientation;

        // The chapter header text and colour are only set when not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields on GEx_2018_Start must already be filled before this activity is
        // created, or the question views show their null or empty contents.
        q1 = GEx_2018_Start.ThingsEx_q1;
        q2 = GEx_2018_Start.ThingsEx_q2;
        q3 = GEx_2018_Start.ThingsEx_q3;

        q1_1 = GEx_2018_Start.ThingsEx_q1Ans1;
        q1_2 = GEx_2018_Start.ThingsEx_q1Ans2;

        q2_1 = GEx_2018_Start.ThingsEx_q2Ans1;
        q2_2 = GEx_2018_Start.ThingsEx_q2Ans2;

        q3_1 = GEx_2018_Start.ThingsEx_q3Ans1;
        q3_2 = GEx_2018_Start.ThingsEx_q3Ans2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);

        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // The _1.._3 strings are keywords that calculate and verify look for, and the _4 string is
        // the full model answer that verify writes into a wrong field.
        answer1_1 = "a war";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "the meeting would be about a war with a neighbouring clan.";

        answer2_1 = "father";
        answer2_2 = "kill";
        answer2_3 = "woman";
        answer2_4 = "His father who killed the woman from Umuofia.";

        answer3_1 = "spring";
        answer3_2 = "feet";
        answer3_3 = "";
        answer3_4 = "like someone with springs in his feet.";

        // Shows the full time (06:00) immediately instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so grading then happens only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when state was saved.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * Matching is a case-sensitive substring check, so "There was a war" passes question 1 while
     * "A War" fails. Question 2 needs all three keywords, so "His father killed the woman" passes
     * because "killed" contains "kill". Question 3 needs both of its keywords. Each question's two
     * ifs are exact opposites, so each field ends up either green with 1 or red with 0.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("GThingsExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q1", 1);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q1", 0);
            editor.apply();
            red1 = true;

        }

        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q2", 0);
            editor.apply();
            red2 = true;
        }


        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_Q3", 0);
            red3 = true;
            editor.apply();
        }


        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, correct, wrong and correct answers give 1+0+1 = 2.
        int totalMarks = sharedPreferences.getInt("EX2018_Q1", 0) + sharedPreferences.getInt("EX2018_Q2", 0) + sharedPreferences.getInt("EX2018_Q3", 0);

        marks.setText(Integer.toString(totalMarks)+"/3 درجة");

        // Disabling the fields marks them as graded; onSaveInstanceState captures this through
        // isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Acts only after grading, which is detected by the next button's post-grading label or by the
     * counter reading "Time Over". Each wrong answer, judged by the same tests as calculate, is
     * overwritten with its full model answer and marked yellow, and the stored marks are left
     * unchanged.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }


    }

    /**
     * The button's label decides the step. Before grading, a press grades, relabels the button and
     * stops the timer. After grading, a press moves on to the multiple-choice part.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2018_Mc_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time and from overwriting the
            // counter text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking every 1000 ms. On finish it
     * grades and sets the same button label that next uses to tell that grading is done.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeping the remaining time current lets onSaveInstanceState store an up-to-date
                // value.
                mTimeLeftInMillis = l;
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
     * Converts the remaining milliseconds to whole minutes and seconds. For example, 125000 ms is
     * 125 s, which shows as 02:05.
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is stored as well as the remaining time, because the remaining time is
        // recomputed from it on restore.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

         // The enabled state is read at save time, so a graded, disabled field stays locked after
         // recreation.
         edit1 = etxt1.isEnabled();
         edit2 = etxt2.isEnabled();
         edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label itself, and it is
        // read back with that same key.
        outState.putString("التالي",btnnext.getText().toString());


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

        // These four groups run in order, and later ones override earlier ones. Yellow wins when
        // both yellow and red are set. Otherwise red wins if set, then green if set, and otherwise
        // yellow if set.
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

        if (red1) {
            if (!yellow1){
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if (!yellow2){
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (!yellow3){
                etxt3.setBackgroundColor(Color.RED);
            }
        }

        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

         edit1 = savedInstanceState.getBoolean("edit1");
         edit2 = savedInstanceState.getBoolean("edit2");
         edit3 = savedInstanceState.getBoolean("edit3");

        // Only disabling is restored, and fields saved as enabled keep the default state from
        // setContentView.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time before any restart.
        updateCountDownText();

        // When the timer was running, the remaining time comes from the saved end time. For
        // example, an end time of T+200000 restored at T+50000 leaves 150000 ms to run.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
