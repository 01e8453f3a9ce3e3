/*
 * Runs a timed three-question short-answer quiz: it fills the question labels from static strings
 * on FCh_8_Start, starts a six-minute countdown and waits for the user to type answers. Grading
 * happens once, in calculate, either from the first press of the next button or when the timer
 * finishes. Each answer is compared case-insensitively with its expected word, the field is
 * coloured, a 1 or 0 is written to the "OMF_exe" preferences, and the total is shown. After
 * grading, verify can show the right answers and next moves on to FCh_8_Mc_1. Colour flags, field
 * enabled states and the timer's end time survive activity recreation through the saved-state
 * bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_8_Qus_1 extends AppCompatActivity {

    public static Dialog diol;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_3;
    TextView ques_2;
    TextView ques_1;

    private Button btnnext;
    private Button btnverify;

    private Button btnexe;
    private TextView marks;
    private TextView ch_header;

    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;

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

    View tail;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 6 × 60000 = 360000 ms, so the counter starts at 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 6 * 60000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; onRestoreInstanceState uses it to work out how
     * much time is left after a recreation.
     */
    private long mEndTime;

    /**
     * The edit flags are filled from the fields' enabled state only at save time, and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Per-field colour flags: calculate sets green or red and verify sets yellow;
     * onRestoreInstanceState uses them to repaint the fields.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3=false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);
         ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
         ques_1_1 =  findViewById(R.id.q1_1);
        ques_2_1 =  findViewById(R.id.q2_1);
        ques_3_1 =  findViewById(R.id.q3_1);
        ques_3_2 =  findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);


        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        btnverify = (Button)findViewById(R.id.verify);


        // Block screenshots and screen recording of the quiz
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only set up when the screen is not in landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
             ch_header =  findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
             header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        // Show the keyboard and put the cursor in the first answer field
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail =  findViewById(R.id.tail);

        //The code below is for Timer of Sections
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks =  findViewById(R.id.marks);

        // Question texts come from static fields of FCh_8_Start. q1, q2, q3 and their _1 and _2
        // parts are shown.
        q1 = FCh_8_Start.ThCh_q1;
        q2 = FCh_8_Start.ThCh_q2;
        q3 = FCh_8_Start.ThCh_q3;
        q1_1 = FCh_8_Start.ThCh_q1_1;
        q1_2 = FCh_8_Start.ThCh_q1_2;
        q2_1 = FCh_8_Start.ThCh_q2_1;
        q2_2 = FCh_8_Start.ThCh_q2_2;
        q3_1 = FCh_8_Start.ThCh_q3_1;
        q3_2 = FCh_8_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Only the _1 values are compared with the input, and verify writes the _4 values into
        // wrong fields, so each question's _1 and _4 must hold the same word.
        answer1_1="Noddy";
        answer1_2="";
        answer1_3="";
        answer1_4="Noddy";
        answer2_1="John";
        answer2_2="";
        answer2_3="";
        answer2_4="John";
        answer3_1="Wilfer";
        answer3_2="";
        answer3_3="";
        answer3_4="Wilfer";

        // Shows 06:00 at once, before the timer's first tick a second later.
        updateCountDownText();


        // Tapping the counter stops the countdown where it is; since onFinish then never runs,
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState instead, so only one
        // timer runs.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    public void calculate()
    {
        // Mode 0 is MODE_PRIVATE; the one editor is reused for all three results.
        SharedPreferences pref = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor edit = pref.edit();
        // equalsIgnoreCase makes "noddy" and "NODDY" count as correct, but the text is not
        // trimmed, so "Noddy " with a trailing space is marked wrong.
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_Q1", 1);
            green1=true;
            edit.apply();

        }

        // The negated test means every field ends up either green with a stored 1 or red with a
        // stored 0.
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_Q1", 0);
            edit.apply();
            red1=true;
        }
       if(etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_Q2", 1);
            edit.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_Q2", 0);
            edit.apply();
            red2=true;
        }
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch8_Q3", 1);
            green3=true;
            edit.apply();
        }
        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Ch8_Q3", 0);
            red3=true;
            edit.apply();
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; for example, only the first answer right gives 1+0+0 and "1/3".
        int one= pref.getInt("Ch8_Q1", 0);
        int two= pref.getInt("Ch8_Q2", 0);
        int three= pref.getInt("Ch8_Q3", 0);

        int total = one+two+three;

        marks.setText(Integer.toString(total)+"/3"+" "+"درجة" );
       // The disabled state stops further edits, and onSaveInstanceState records it so a rotation
       // keeps the fields locked.
       etxt1.setEnabled(false);
       etxt2.setEnabled(false);
       etxt3.setEnabled(false);
    }



    /**
     * Button click handler; before grading neither condition holds and the method does nothing, so
     * answers can't be revealed early.
     */
    public void verify(View view) {
        /** Once answered or when the time is over, every wrong answer
         * turns yellow and is replaced by the correct answer
         */
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")){
            // Once a field holds the correct word, this test fails, so repeated presses leave
            // correct and already replaced fields alone.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_4);
                yellow1=true;

            }
            if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;

            }
            if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
        }




    /**
     * Two-step button: the first press grades and changes the label, and the press after that,
     * seeing the new label, opens the multiple-choice screen.
     */
    public void next(View view) {



        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(FCh_8_Qus_1.this,FCh_8_Mc_1.class));
        }
        else{
            // Grading comes before the label change, so verify only unlocks after results are
            // stored.
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }



    public void toexams(View view) {
        startActivity(new Intent(FCh_8_Qus_1.this, OMF_exe.class));
    }

    private void startTimer() {
        //mEndTime is the time at which the countdown ends, in milliseconds
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick redraws the MM:SS text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time here lets onSaveInstanceState store it and
                // updateCountDownText show it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out grades whatever has been typed, the same as the first press of
                // next.
                calculate();
                btnnext.setText("التالي");



            }
        }.start();

    }




    /**
     * For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds and shows as "02:05".
     */
    private void updateCountDownText() {//here, the mTimeLeftInMillis is of long datatype
        long millis = mTimeLeftInMillis;

        //the following calculation is just to display the time in the MM:SS format
        int minutes = (int) (millis / 1000) / 60;//for the minutes
        int seconds = (int) (millis / 1000) % 60; //for the seconds
        //the "%02" refers to short form of filling up with two digits
        //"d" refers to short form of decimal number (base 10)
        //so %02d = two digits for the minutes and two digits for the seconds
        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeft);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The remaining time and end time are both saved; which one is used depends on whether the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read from the fields themselves, so it shows whether calculate has run.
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
        // The button label is saved so that after recreation next still knows whether grading has
        // already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1") ;
        yellow2 = savedInstanceState.getBoolean("yellow2") ;
        yellow3 = savedInstanceState.getBoolean("yellow3") ;
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Later checks override earlier ones: a field with both red and yellow ends yellow through
        // the final block, green alone stays green, and red alone becomes red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        // Fields start enabled after setContentView, so only the ones saved as disabled need
        // changing.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText( savedInstanceState.getString("التالي"));
        // Redraws the counter from the restored remaining time, which is the only value shown when
        // the timer had stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is counted: if 90 s were left at save and the restore
            // happens 2 s later, the timer restarts with about 88 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching a destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
