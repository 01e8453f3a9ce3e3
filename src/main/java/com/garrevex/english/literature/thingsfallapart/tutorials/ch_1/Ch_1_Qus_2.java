/*
 * Runs one timed quiz page of three fill-in answers for chapter 1, with question text read from
 * static fields of Ch_1_Start. A six-minute CountDownTimer runs until the first press of the next
 * button or until time runs out; either path calls calculate, which colours each field, stores 2
 * or 0 points per question in the "ThingsCh" preferences and shows the sum out of 6. After
 * scoring, verify can fill in the expected answers, and a second press of next opens Ch_1_Qus_3.
 * The timer, colour flags, field states, mark text and button label go into the instance-state
 * Bundle so a rotation restores the page.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_1_Qus_2 extends AppCompatActivity {
    private TextView ch_header, marks;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1,
    ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown;
    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    View header, tail;
    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * The yellow flags record answers that verify replaced, green and red record calculate's
     * verdicts, and edit holds each field's enabled state for saving; all start false.
     */
    private boolean mTimerRunning, yellow1, yellow2, yellow3 = false, edit1, edit2, edit3, red1, green1, red2, green2, red3, green3;
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * calculate and verify accept a field if it matches either the word or the digit form of an
     * answer, ignoring case.
     */
    String  answer1_1, answer1_2, answer1_3,   answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        // Capture the layout's TextView and set the string as its text
        ques_1=  (TextView)findViewById(R.id.ques_1);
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

        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are only looked up outside landscape, so ch_header and header
        // stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        UIUtil.showKeyboard(Ch_1_Qus_2.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question texts are static fields of Ch_1_Start, so that activity must have set them
        // before this one starts.
        q1 = Ch_1_Start.ThCh_q4;
        q2= Ch_1_Start.ThCh_q5;
        q3= Ch_1_Start.ThCh_q6;
        q1_1 = Ch_1_Start.ThCh_q4_1;
        q1_2 = Ch_1_Start.ThCh_q4_2;
        q2_1 = Ch_1_Start.ThCh_q5_1;
        q2_2 = Ch_1_Start.ThCh_q5_2;
        q3_1 = Ch_1_Start.ThCh_q6_1;
        q3_2 = Ch_1_Start.ThCh_q6_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1 = "eighteen";
        answer1_2 = "18";
        answer1_3 = "";
        answer2_1 = "Unoka";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "three";
        answer3_2 = "3";
        answer3_3 = "";
        answer3_4 = "";
        updateCountDownText();

        // Tapping the counter stops the timer without scoring, so the answers stay editable and
        // the countdown shows the time left when it was tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // On a recreation, onRestoreInstanceState restarts the timer instead, so starting it here
        // as well would run two timers at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores all three fields against the expected answers and then locks them. For each field
     * exactly one of the paired if-blocks runs, because the second test is the negation of the
     * first.
     */
    public void calculate(){
        // Mode 0 is MODE_PRIVATE. The per-question scores persist under the keys Ch1_Q4 to Ch1_Q6,
        // which can outlive this screen.
        SharedPreferences shard_th = getSharedPreferences("ThingsCh", 0);
        Editor edit_th = shard_th.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)||
                etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit_th.putInt("Ch1_Q4", 2);
            edit_th.apply();
            green1 = true;

        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&
                !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            edit_th.putInt("Ch1_Q4", 0);
            edit_th.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit_th.putInt("Ch1_Q5", 2);
            edit_th.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            edit_th.putInt("Ch1_Q5", 0);
            edit_th.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)||
                etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit_th.putInt("Ch1_Q6", 2);
            edit_th.apply();
            green3 = true;
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&
                !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            edit_th.putInt("Ch1_Q6", 0);
            edit_th.apply();
            red3 = true;
        }

        // The total is read back from the preferences just written, which apply updates in memory
        // at once. For example, if the first and third answers are right, the total is 2+0+2=4 and
        // the page shows "4/6".
        int mercs_th = shard_th.getInt("Ch1_Q4", 0) + shard_th.getInt("Ch1_Q5", 0) + shard_th.getInt("Ch1_Q6", 0);
        marks.setText(Integer.toString(mercs_th) + "/6" + " " + "درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Only acts after scoring, that is, once the next button carries its post-scoring label or the
     * counter reads "Time Over". Before that, a press does nothing, so answers can't be revealed
     * early.
     */
    public void verify(View v){
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field gets the expected answer written in and a yellow background, and
            // its yellow flag is set so the colour survives a rotation.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&& !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("eighteen");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Unoka.");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&& !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("three");
                yellow3 = true;
            }
        }
    }
    /**
     * Works in two steps keyed on the button label. The first press scores, relabels the button
     * and stops the timer. Once the label has changed, the next press moves on to Ch_1_Qus_3.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ch_1_Qus_3.class);
            startActivity(i);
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
     * Opens ThingExe only when ThingsFallApart.reg_TFA equals "GoToMain", and ThingExe_Demo for
     * any other value.
     */
    public void toexams(View view){
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent i = new Intent(this, ThingExe.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(this, ThingExe_Demo.class);
            startActivity(i);
        }}

    /**
     * Records the wall-clock finish time in mEndTime so that a restore can work out how much time
     * passed while the activity was being recreated.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever mTimeLeftInMillis holds, so a restarted timer resumes instead
        // of starting again from six minutes. It ticks once per second.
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
     * Truncates to whole seconds. For example, 359500 ms becomes 359 s, which is 5 minutes and 59
     * seconds, shown as 05:59.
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
        // The enabled states are read at save time because calculate disables the fields without
        // setting these flags.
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
        outState.putString("mark", marks.getText().toString());
        // The next button's label is stored under a key equal to the post-scoring label text
        // itself, and onRestoreInstanceState reads it back with the same key.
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

        // The colour checks run in sequence, so later ones override earlier ones. Green replaces
        // the yellow-only colour, and a field flagged both red and yellow ends up yellow, as
        // verify left it after scoring.
        if(yellow1&& (!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&(!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&& (!red3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1&&(!yellow1)){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&(!yellow2)){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&(!yellow3)){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here. If a field was saved as enabled, it keeps the
        // enabled state the new layout gives it.
        if(!edit1){ etxt1.setEnabled(false);}
        if(!edit2){ etxt2.setEnabled(false);}
        if(!edit3){ etxt3.setEnabled(false);}
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is resumed from the saved end time minus the current time. For example,
        // with an end time 120000 ms ahead at save and 2000 ms spent recreating, it restarts with
        // 118000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a late onFinish from updating views and calling
        // calculate after the activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
