/*
 * Runs a timed three-question short-answer exam. The question texts come from static fields of
 * Nor_OMF_2020_Start, and a six-minute countdown starts on first creation. Grading happens when
 * next is pressed or when the timer finishes: calculate colors each box, writes 0 or 1 per
 * question to the OMFExams preferences that Nor_OMF_2020_Report totals, and locks the boxes. After
 * grading, the next button carries a fixed Arabic label; that label lets verify reveal model
 * answers and lets next move on to Nor_OMF_2020_Mc_1. Color flags, enabled states, marks, the
 * label and the timer survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Nor_OMF_2020_Qus extends AppCompatActivity {

    private Button btnnext;
    private Button btnexe;
    private Button btnverify;


    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;

    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;

    private TextView mTextViewCountDown;

    public static Dialog diol;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;


    String q1 ;
    String q2 ;
    String q3 ;

    String q1_1 ;
    String q1_2 ;

    String q2_1 ;
    String q2_2 ;

    String q3_1 ;
    String q3_2 ;

    /**
     * The _4 strings are the full answers that verify writes into a missed box; calculate and
     * verify match against some of the _1 to _3 fragments.
     */
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;

    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;

    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;



    private TextView ch_header;
    View header ;
    View tail ;

    private TextView marks;


    /**
     * green marks a question calculate scored 1, red one it scored 0, and yellow one whose model
     * answer verify filled in; onRestoreInstanceState repaints the boxes from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;

    private boolean red1;
    private boolean red2;
    private boolean red3;

    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

    /**
     * These hold whether each box was still editable when state was saved, so a graded, locked box
     * stays locked after rotation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    /**
     * 6 × 60 × 1000 = 360000 ms, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 6*60*1000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline (currentTimeMillis plus the remaining time), used to
     * recompute the remaining time after recreation.
     */
    private long mEndTime;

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

        // FLAG_SECURE makes the system block screenshots of this window and its display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Only in portrait are the header's title and color set; in landscape they stay as the
        // layout defines them.
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
        }
        else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        UIUtil.showKeyboard(Nor_OMF_2020_Qus.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These are read once here, so the Start fields must hold the questions before this
        // activity launches.
        q1 = Nor_OMF_2020_Start.ThingsEx_q1;
        q2 = Nor_OMF_2020_Start.ThingsEx_q2;
        q3 = Nor_OMF_2020_Start.ThingsEx_q3;

        q1_1 = Nor_OMF_2020_Start.ThingsEx_q1Ans1;
        q1_2 = Nor_OMF_2020_Start.ThingsEx_q1Ans2;

        q2_1 = Nor_OMF_2020_Start.ThingsEx_q2Ans1;
        q2_2 = Nor_OMF_2020_Start.ThingsEx_q2Ans2;

        q3_1 = Nor_OMF_2020_Start.ThingsEx_q3Ans1;
        q3_2 = Nor_OMF_2020_Start.ThingsEx_q3Ans2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "Charles Dickens";
        answer1_2="";
        answer1_3="";
        answer1_4 = "Charles Dickens";

        answer2_1 = "gain";
        answer2_2="death";
        answer2_3="";
        answer2_4 = "they gain by his death";

        answer3_1 = "fourteen";
        answer3_2="14";
        answer3_3 = "years";
        answer3_4= "fourteen years";


        // This draws 06:00 before the first tick, which arrives about a second later.
        updateCountDownText();

        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline;
        // starting it here too would run a second timer from six minutes.
        if (savedInstanceState==null){
            startTimer();
        }
    }


    /**
     * Rules: Q1 must match exactly, ignoring case. Q2 (case-sensitive) and Q3 are substring checks:
     * Q2 needs both "gain" and "death"; Q3 needs "fourteen" or "14" plus "years", so "he was 14
     * years" scores.
     */
    public void calculate(){

        // apply updates the in-memory preferences at once, which is why the total below already
        // sees the values written in this call.
        SharedPreferences msp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor mspe = msp.edit();

        //Evaluating first Question

        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)){

            // Q1 gets no trimming, so "CHARLES DICKENS" scores but "Charles Dickens." with a full
            // stop or a trailing space does not.
            etxt1.setBackgroundColor(0xff00ff00);
            mspe.putInt("Nor_OMF_EX2020_Q1",1);
            green1=true;
            mspe.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){

            etxt1.setBackgroundColor(0xffff0000);
            mspe.putInt("Nor_OMF_EX2020_Q1",0);
            mspe.apply();
            red1=true;
        }

        //Evaluating second Question
        if(etxt2.getText().toString().contains(answer2_1)&&
                etxt2.getText().toString().contains(answer2_2)){

            // For example, "they gain by his death" scores, while "Gain through Death" fails
            // because contains is case-sensitive.
            etxt2.setBackgroundColor(0xff00ff00);
            mspe.putInt("Nor_OMF_EX2020_Q2",1);
            mspe.apply();
            green2=true;
        }
        // This is the exact negation of the test above, so each call sets exactly one of green2 or
        // red2.
        if(!etxt2.getText().toString().contains(answer2_1)||
                !etxt2.getText().toString().contains(answer2_2)){


            etxt2.setBackgroundColor(0xffff0000);
            mspe.putInt("Nor_OMF_EX2020_Q2",0);
            mspe.apply();
            red2=true;
        }

        //Evaluating Third Question

        if((etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)||
                etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2))&&
                etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3)){

            // The input is lowercased with Locale.ROOT first, so "Fourteen Years" becomes
            // "fourteen years" and passes; "14 yrs" fails because "years" is absent.
            etxt3.setBackgroundColor(0xff00ff00);
            mspe.putInt("Nor_OMF_EX2020_Q3",1);
            green3=true;
            mspe.apply();


        }
        // This reuses the green3 flag set just above as the failure test instead of repeating the
        // three substring checks.
        if(!green3) {
            etxt3.setBackgroundColor(0xffff0000);
            mspe.putInt("Nor_OMF_EX2020_Q3",0);
            red3=true;
            mspe.apply();
        }

        // Each key holds 0 or 1, so the total runs from 0 to 3. With only Q1 and Q3 right, 1+0+1
        // gives "2/3" followed by the Arabic label.
        int total = msp.getInt("Nor_OMF_EX2020_Q1",0) +msp.getInt("Nor_OMF_EX2020_Q2",0)
                +msp.getInt("Nor_OMF_EX2020_Q3",0);

        marks.setText(Integer.toString(total) + "/3 درجة");


        // Locking the boxes freezes the graded text. onSaveInstanceState reads these enabled
        // states back into edit1 to edit3.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Before grading, neither condition holds, so a tap does nothing. After grading, Q1 and Q2
     * re-test the current text, while Q3 relies on green3 from calculate. Each missed box gets the
     * full answer on yellow.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){

                etxt1.setBackgroundColor(0xffffff00);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if(!etxt2.getText().toString().contains(answer2_1)||
                    !etxt2.getText().toString().contains(answer2_2)){

                etxt2.setBackgroundColor(0xffffff00);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            if(!green3) {
                etxt3.setBackgroundColor(0xffffff00);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

    /**
     * The button label is the phase. Any other label means the first press grades; the Arabic
     * label means the next press navigates.
     */
    public void next(View view){


        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Nor_OMF_2020_Mc_1.class));
        }
        else{
            // The label is flipped and the timer cancelled after grading, so onFinish cannot grade
            // a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * This returns to the Mock_OMF_2020 exam list.
     */
    public void toexams(View view){
        startActivity(new Intent(this, Mock_OMF_2020.class));
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer counts down from whatever time remains, which is not always the full six
        // minutes. It ticks every 1000 ms, and each tick stores the remaining time so it can be
        // saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // Timing out does the same as pressing next before grading. It also sets the "Time
                // Over" text that verify checks.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);



        // mEndTime is saved alongside the remaining millis so a running timer can account for time
        // spent during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled flags are sampled from the widgets here rather than tracked elsewhere.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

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
        // The key for the button text is the Arabic label string itself, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // This restores the remaining time even when the timer is stopped, so a paused or finished
        // countdown redisplays its last value.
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

        // These checks run in order, and the last matching one sets the color. A box that was red
        // and then revealed ends yellow, and a box with only green set ends green.
        if(yellow1==true && red1==false){

            etxt1.setBackgroundColor(0xffffff00);
        }
        if(yellow2==true && red2==false){

            etxt2.setBackgroundColor(0xffffff00);
        }
        if(yellow3==true && red3==false){

            etxt3.setBackgroundColor(0xffffff00);
        }

        if(green1==true){

            etxt1.setBackgroundColor(0xff00ff00);
        }

        if(green2==true){

            etxt2.setBackgroundColor(0xff00ff00);
        }

        if(green3==true){

            etxt3.setBackgroundColor(0xff00ff00);
        }
        if(red1==true && yellow1==false){

            etxt1.setBackgroundColor(0xffff0000);
        }

        if(red2==true && yellow2==false){

            etxt2.setBackgroundColor(0xffff0000);
        }

        if(red3==true && yellow3==false){

            etxt3.setBackgroundColor(0xffff0000);
        }
        if(red1==true && yellow1==true){

            etxt1.setBackgroundColor(0xffffff00);
        }

        if(red2==true && yellow2==true){

            etxt2.setBackgroundColor(0xffffff00);
        }

        if(red3==true && yellow3==true){

            etxt3.setBackgroundColor(0xffffff00);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // This only disables boxes. A box saved as enabled is left as the recreated layout made
        // it.
        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }





        // Restoring the label puts next and verify back into the same phase they were in before
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();


        // The remaining time is recomputed from the deadline. If the deadline was 200000 ms after
        // save time and recreation took 5000 ms, 195000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from calling calculate on this destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
