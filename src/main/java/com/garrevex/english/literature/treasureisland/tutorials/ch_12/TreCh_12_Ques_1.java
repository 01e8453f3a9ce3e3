/*
 * Shows a timed written-answer question whose prompt texts come from static fields of
 * TreCh_12_Start. Only the first answer field is visible and graded. A six-minute timer runs;
 * either the timeout or the first press of next calls calculate, which checks the first field for
 * two required substrings, stores 2 or 0 in shared preferences, shows the score out of 2, colours
 * the field and disables every field. Once grading has happened, verify replaces a wrong answer
 * with the model answer on yellow, and a second press of next opens TreCh_12_Mc_1. Timer, colour,
 * enabled, score and label state are saved and restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_12_Ques_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private long mEndTime;
    private boolean mTimerRunning;
    public static Dialog diol;
    /**
     * 360000 ms is six minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS= 360000;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    String q1,q2,q3, q1_1,q2_1,q3_1,q3_2,q2_2,q1_2;
    String answer1_1,answer1_2,answer2_3,answer1_3,answer1_4,answer1_5;
    String answer3_4;
    String answer3_3;
    String answer3_2;
    String answer3_1,answer1_6;
    private TextView marks;
    private Button btnnext,btnexe,btnverify;
    private boolean edit1,edit2,edit3;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Yellow flags mark a field that verify filled with the model answer; on restore they take
     * priority over red.
     */
    private boolean yellow1,yellow2;
    private boolean yellow3=false;
    private TextView ch_header;
    View header,tail;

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
        btnexe= findViewById(R.id.exe);
        btnverify =findViewById(R.id.verify);
        // Only etxt1 is shown for input; the other two fields are hidden but are still disabled
        // when grading.
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        // Opens the keyboard on the first field and focuses it so typing can begin straight away.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);
        q1 = TreCh_12_Start.ThCh_q1;
        q2 = TreCh_12_Start.ThCh_q2;
        q3 = TreCh_12_Start.ThCh_q3;
        q1_1 = TreCh_12_Start.ThCh_q1_1;
        q1_2 = TreCh_12_Start.ThCh_q1_2;
        q2_1 = TreCh_12_Start.ThCh_q2_1;
        q2_2 = TreCh_12_Start.ThCh_q2_2;
        q3_1 = TreCh_12_Start.ThCh_q3_1;
        q3_2 = TreCh_12_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        // Grading is a case-sensitive substring test: the answer must contain both "Ben" and
        // "cave". answer1_4 is the model answer that verify inserts.
        answer1_1 = "Ben";
        answer1_2 = "cave";
        answer1_3 = "";
        answer1_4 = "in Ben Gunn's cave";




        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The two conditions are exact opposites, so only one branch runs: both substrings present
     * gives green and 2 points, otherwise red and 0 points, stored under key Ch_12_Q1 in TreasCh.
     * For example, "Ben hid in the cave" scores 2, but "ben's cave" scores 0 because of the
     * lowercase b.
     */
    public  void  calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch_12_Q1", 2);
            green1=true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_Q1", 0);
            editor.apply();
            red1=true;
        }
        int s = sharedPreferences.getInt("Ch_12_Q1", 0);

        // The score is shown out of two, for example "2/2" followed by the suffix text.
        marks.setText(Integer.toString(s)+"/2 درجة");

        // All three fields are locked after grading; onSaveInstanceState reads these states so the
        // lock survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * This acts only after grading, which it detects from the next-button label or the "Time Over"
     * counter text. A wrong answer is replaced by the model answer on a yellow background.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
        }
    }
    /**
     * A first press grades the answer, relabels the button and stops the timer; a press after the
     * label has changed opens the next activity.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(TreCh_12_Ques_1.this, TreCh_12_Mc_1.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }



    }
    public void toexams(View view) {
        startActivity(new Intent(TreCh_12_Ques_1.this, TreaExe.class));
    }
    /**
     * Stores the deadline for later restores, then counts down from the current remaining time in
     * one-second ticks.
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
     * For example, 360000 ms gives 360 s, which is 6 minutes and 0 seconds, shown as 06:00.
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
        // Enabled states are read from the views at save time because grading changes them only on
        // the views.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // Repaint order matters: yellow if not red, then green, then red unless yellow, then red
        // plus yellow becomes yellow. A graded wrong answer later revealed by verify therefore
        // comes back yellow, not red.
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



        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, never enabled, so a field locked by grading stays locked
        // after rotation.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        // Restores the score text and next-button label, which also lets verify and next see the
        // graded mode again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline, so the time spent while recreating is
        // subtracted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops timer callbacks from grading or updating views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
