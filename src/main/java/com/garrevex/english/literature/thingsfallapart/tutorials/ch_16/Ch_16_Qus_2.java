/*
 * Runs a timed three-question fill-in quiz. onCreate fills the question texts from Ch_16_Start,
 * opens the keyboard on the first field and starts a six-minute countdown unless the activity is
 * being recreated. Grading happens in calculate, which runs on the first press of the next button
 * or when the timer finishes. It colours each field, stores 2 or 0 points per question in the
 * "ThingsCh" preferences, shows the total and locks the fields. After grading, verify reveals the
 * expected answers in yellow, and a second press of next moves on to Ch_16_Mc_1. Colour flags,
 * field states, mark text, button label and timer values are carried across recreation by
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.app.Activity;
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

public class Ch_16_Qus_2 extends AppCompatActivity {


    /**
     * Question texts and accepted answers; calculate and verify compare only answer1_1, answer2_1,
     * answer2_2 and answer3_1.
     */
    String  q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,
            answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,
            answer3_1,answer3_2,answer3_3,answer3_4;

    View header, tail;

    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private TextView marks,ch_header;
    private Button btnnext, btnverify, btnexe;
    /**
     * Per-field flags for fields 1 to 3: yellowN is set when verify revealed the answer, and
     * greenN or redN when calculate graded the field right or wrong. editN records whether the
     * field was still enabled at save time. All of them are saved and restored so colours and
     * locks survive recreation.
     */
    private boolean edit1,edit2,edit3,mTimerRunning,yellow1,yellow2,yellow3,green1,green2,green3,red1,red2,red3;
    /**
     * 360000 ms / 1000 = 360 s, which is six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * Remaining time, updated on every tick and saved in the bundle; it starts at the full six
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored timer can subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;
    public static Dialog diol;
    private EditText etxt1,etxt2,etxt3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1= findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1= findViewById(R.id.q2_1);
        ques_3_1= findViewById(R.id.q3_1);
        ques_3_2= findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);
        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext= findViewById(R.id.next);
        btnexe= findViewById(R.id.exe);
        btnverify= findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header only exists in the portrait layout
        if((getResources().getConfiguration().orientation) != Configuration.ORIENTATION_LANDSCAPE)
        {
            // ch_header and header are assigned only here, so both stay null in landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        // Opens the soft keyboard on the first answer field so the user can start typing at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and sub-question texts are read from static fields of Ch_16_Start.
        q1= Ch_16_Start.ThCh_q4;
        q2= Ch_16_Start.ThCh_q5;
        q3= Ch_16_Start.ThCh_q6;
        q1_1= Ch_16_Start.ThCh_q4_1;
        q1_2= Ch_16_Start.ThCh_q4_2;
        q2_1= Ch_16_Start.ThCh_q5_1;
        q2_2= Ch_16_Start.ThCh_q5_2;
        q3_1= Ch_16_Start.ThCh_q6_1;
        q3_2= Ch_16_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Accepted answers are compared case-insensitively; question 2 accepts either the word or
        // the digit.
        answer1_1="Okonkwo"; answer1_2="";answer1_3="";
        answer2_1="two"; answer2_2="2";answer2_3="";
        answer3_1="Okonkwo"; answer3_2="";answer3_3="";answer3_4="";

        // Shows 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it and clears mTimerRunning, so recreation does not restart
        // it. The shown time stays frozen, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start, begin the countdown. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time, and starting here as well would leave two
        // timers running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Grades the three fields: a correct answer stores 2 and turns green, a wrong one stores 0 and
     * turns red, under keys Ch16_Q4 to Ch16_Q6. apply updates the in-memory preferences at once,
     * so the getInt reads below see the new values. For example, right, wrong, right gives 2+0+2 =
     * 4, shown as "4/6" plus the label string. The fields are then disabled, and
     * onSaveInstanceState records that.
     */
    public void calculate()
    {
        SharedPreferences sp= getSharedPreferences("ThingsCh", Activity.MODE_PRIVATE);
        SharedPreferences.Editor s =sp.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            s.putInt("Ch16_Q4",2);
            green1=true;
            s.apply();
        }

        // This is the complement of the test above, so every field gets exactly one of green or
        // red.
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            s.putInt("Ch16_Q4",0);
            s.apply();
            red1=true;
        }

        // Either accepted form passes with case ignored, so "TWO" and "2" both count.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            s.putInt("Ch16_Q5",2);
            s.apply();
            green2=true;
        }

        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            s.putInt("Ch16_Q5",0);
            s.apply();
            red2=true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            s.putInt("Ch16_Q6",2);
            green3=true;
            s.apply();
        }

        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            s.putInt("Ch16_Q6",0);
            red3=true;
            s.apply();
        }

        int result;
        result = (sp.getInt("Ch16_Q4",0)+sp.getInt("Ch16_Q5",0)+sp.getInt("Ch16_Q6",0));
        marks.setText(Integer.toString(result)+"/6"+ " "+"\u062f\u0631\u062c\u0629");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals the expected answers, but only after grading: the next button must carry the label
     * that next and onFinish set, or the countdown must read "Time Over". Each field that lacks an
     * accepted answer is overwritten with the expected text and turned yellow, while correct
     * fields keep their green. Before grading this does nothing.
     */
    public void verify(View view)
    {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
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
     * Two-stage button. While the label differs from the post-grading label, a press grades,
     * relabels the button and stops the timer. Once relabelled, a press opens Ch_16_Mc_1.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {
            startActivity(new Intent(this, Ch_16_Mc_1.class));
        }
        else
        {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records the end time.
     * Callers set mTimeLeftInMillis first: the full six minutes on a fresh start, or the remainder
     * on restore.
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
                // On expiry, grading runs automatically and the button is relabelled, so verify
                // becomes active and the next press leaves the screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss with integer division; for example, 95000 ms gives 95 s,
     * which is 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values and the visible quiz state. Field enabled states are read from the
     * views here because calculate disables them directly. The button label is stored under a key
     * equal to the post-grading label string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();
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
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getLong and getBoolean return 0 or false when a key is absent.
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

        // These colour checks run in order, and each later setBackgroundColor overrides an earlier
        // one. A field graded red and later revealed by verify has both flags and ends yellow,
        // while a red field that was never revealed stays red.
        if (yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // This only disables; fields saved as enabled keep their default enabled state.
        if(!edit1)
        {
            etxt1.setEnabled(false);
        }
        if(!edit2)
        {
            etxt2.setEnabled(false);
        }
        if(!edit3)
        {
            etxt3.setEnabled(false);
        }

        // Restoring the mark text and button label makes next and verify behave as they did before
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        updateCountDownText();

        // A running timer resumes from the saved end time: if recreation took 2 s, the remainder
        // is 2 s less than when it was saved. If the end time has already passed, the remainder is
        // zero or negative, CountDownTimer finishes at once, and onFinish grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    /**
     * Cancels the countdown so it cannot tick or grade after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
