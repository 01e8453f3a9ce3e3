/*
 * Runs a timed, three-question fill-in exercise for chapter 12. onCreate takes the question text
 * from static fields of FCh_12_Start and starts a six-minute countdown. When the timer ends, or
 * the first time next is pressed, calculate() grades each EditText, colours it, stores a 0/1 score
 * per question in the "OMF_exe" preferences and locks the fields. After grading, verify() can fill
 * each wrong field with the model answer, and a second press of next moves on to FCh_12_Mc_1.
 * Colour flags, lock state, mark text, button label and timer end are saved and replayed across
 * recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_12_Qus_1 extends AppCompatActivity {
    TextView ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2;
    String q3_1,q3_2;
    String ca1_1,ca1_2,ca1_3,ca1_4;
    String ca2_1,ca2_2,ca2_3,ca2_4;
    String ca3_1,ca3_2,ca3_3,ca3_4;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    TextView ques_1,ques_2,ques_3;
    View header,tail;
    private TextView ch_header;
    private TextView mTextViewCountDown;

    /**
     * Records whether each answer field was still enabled when state was saved;
     * onRestoreInstanceState reads these back to keep graded fields locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    /**
     * Set by verify() when it overwrites a field with the model answer; on restore these are
     * combined with the red flags to pick each field's final colour.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

    /**
     * calculate() sets exactly one of red or green for each field on each call, depending on
     * whether that answer passed.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;

    private boolean green1;
    private boolean green2;
    private boolean green3;

    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;
    /**
     * 360000 ms is six minutes, so the counter reads 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; it is saved so a restored activity
     * can subtract the time that passed while it was being recreated.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        //exe
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        //answers_1
        etxt1 = findViewById(R.id.etxt1);
        //answers_2
        etxt2 = findViewById(R.id.etxt2);
        //answers_3
        etxt3 = findViewById(R.id.etxt3);
        //btn
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        //prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //header
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);

        }


        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question text comes from static fields of FCh_12_Start, so that activity must have
        // filled them before this one starts.
        q1 =FCh_12_Start.ThCh_q1;
        q2 =FCh_12_Start.ThCh_q2;
        q3 =FCh_12_Start.ThCh_q3;
        q1_1 =FCh_12_Start.ThCh_q1_1;
        q1_2 =FCh_12_Start.ThCh_q1_2;
        q2_1 =FCh_12_Start.ThCh_q2_1;
        q2_2 =FCh_12_Start.ThCh_q2_2;
        q3_1 =FCh_12_Start.ThCh_q3_1;
        q3_2 =FCh_12_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        //answers_1
        ca1_1 = "ortimer";
        ca1_2 = "ightwood";
        ca1_3 = "";
        ca1_4 = "Mortimer Lightwood";
        //answers_2
        ca2_1 = "illage";
        ca2_2 = "";
        ca2_3 = "";
        ca2_4 = "a village";
        //answers_3
        ca3_1 = "Mrs Boffin";
        ca3_2 = "";
        ca3_3 = "";
        ca3_4 = "Mrs Boffin";
        // Draws 06:00 at once, because the first onTick only arrives after the timer starts.
        updateCountDownText();


        // Tapping the counter stops the clock without grading. onFinish then never runs, and the
        // answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades all three answers. Each question has a pass test and its exact negation, so every
     * field ends up either green with score 1 or red with score 0. The total is read back from
     * preferences after apply(), which updates the in-memory values at once. For example,
     * "Lightwood", "town" and "mrs boffin" store 1, 0 and 1, so the mark reads 2/3 followed by the
     * suffix.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = preferences.edit();

        if (etxt1.getText().toString().contains(ca1_1) || etxt1.getText().toString().contains(ca1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q1",1);
            green1 = true;
            editor.apply();
        }
        if(!(etxt1.getText().toString().contains(ca1_1) || etxt1.getText().toString().contains(ca1_2))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q1",0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(ca2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q2",1);
            editor.apply();
            green2 = true;
        }
        if(!(etxt2.getText().toString().contains(ca2_1))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q2",0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(ca3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q3",1);
            green3 = true;
            editor.apply();
        }
        if(!(etxt3.getText().toString().equalsIgnoreCase(ca3_1))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q3",0);
            red3 = true;
            editor.apply();
        }
        int totalScore = preferences.getInt("Ch12_Q1", 0) +
                preferences.getInt("Ch12_Q2", 0) +
                preferences.getInt("Ch12_Q3", 0);
        marks.setText (Integer.toString(totalScore) + "/3 درجة");

        // Grading is final: the fields are disabled, and onSaveInstanceState records this so the
        // lock survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Does nothing until the button label has been switched by grading or the counter shows "Time
     * Over", so answers cannot be revealed mid-test. Each field that fails the same test
     * calculate() uses is replaced by its model answer in yellow; stored scores are left as they
     * are. The inserted text passes the test itself, so pressing again changes nothing.
     */
    public void verify(View view){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if ((!etxt1.getText().toString().contains(ca1_1)) && (!etxt1.getText().toString().contains(ca1_2))){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(ca1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(ca2_1)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(ca2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(ca3_1)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(ca3_4);
                yellow3 = true;
            }
        }
    }
    /**
     * Works in two steps. The first press grades, stops the timer and relabels the button; the
     * second press, now matching the new label, opens the multiple-choice part. If the timer
     * already finished, onFinish has set the label, so the first press goes straight on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_12_Mc_1.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * The end time is taken from the remaining milliseconds, so a restored timer resumes rather
     * than restarting at six minutes. When it runs out, onFinish grades and relabels just as the
     * first press of next does.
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
        // Example: 125400 ms becomes 125 s, which gives minutes 2 and seconds 5, shown as "02:05".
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
        // The button label is stored under a key spelled the same as the post-grading label, and
        // onRestoreInstanceState reads it back with that same key.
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
        // The order of these checks sets the final colour. Yellow-only is applied first, green
        // then overrides it, red-only follows, and red together with yellow is applied last. That
        // way a wrong answer replaced by verify() shows yellow, not red.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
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
        // This draws the saved remaining time. When the timer was running, the value is recomputed
        // just below and the next tick corrects the display.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is counted: with an end at T+200000 and a restore at
            // T+50000, 150000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views, or grading, after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
