/*
 * Runs one timed comprehension exercise of three free-text answers. onCreate shows questions taken
 * from static fields of Ex_2005_Start and starts a countdown. Either the first press of btnnext or
 * the end of the timer calls calculate, which scores each answer 2 or 0 in SharedPreferences,
 * colours the fields and locks them. verify then replaces wrong answers with model answers, and a
 * second btnnext press opens Ex_2005_Qus_2. Timer, colours, lock state, marks and button label go
 * into the instance-state Bundle so a recreated activity shows the same stage.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2005_Qus_1 extends AppCompatActivity  {
    /*
    i made red yellow green with  boolean to make another condition in onRestore to change the background
     */
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_1_2, ques_2_2, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext;
    private TextView marks;
    private TextView mTextViewCountDown;
    /**
     * Question strings copied from Ex_2005_Start; q1_2, q2_2 and q3_2 are never assigned here, so
     * their views keep whatever the layout holds.
     */
    String q1 ,q1_1, q1_2, q2 , q2_1, q2_2 ,q3,q3_1, q3_2 ;
    String answer1_1 , answer1_2 , answer1_3;
    String answer2_1 , answer2_2, answer2_3, answer2_4;
    String answer3_1 , answer3_2 , answer3_3, answer3_4;
    private Button btnexe,btnverify;
    private CountDownTimer mCountDownTimer;
    /**
     * 540000 ms is 540 s, shown by updateCountDownText as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private boolean mTimerRunning;
    public static Dialog diol;
     /**
      * Each colour flag records that a field was painted that colour at least once;
      * onRestoreInstanceState uses the combination to repaint, since a view's background colour is
      * not restored from the Bundle here.
      */
     private boolean yellow1 , yellow2, yellow3;
     private boolean green1 , green2, green3;
     private boolean red1 , red2, red3;
     /**
      * Filled from isEnabled just before saving, so a field locked by calculate stays locked after
      * recreation.
      */
     private boolean edit1 , edit2, edit3;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should hit zero, used to subtract time spent while
     * the activity was being recreated.
     */
    private long mEndTime;
    View header, tail;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        //setting the main views
        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 =  findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        Ex_2005_Qus_1.super.getWindow().setFlags(8192,8192);
        //open the keyboard automatically
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        //setting timer to ((mTextViewCountDown))
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //getting questions
        q1 = Ex_2005_Start.SH_q1;
        q2 = Ex_2005_Start.SH_q2;
        q3 = Ex_2005_Start.SH_q3;
        q1_1 = Ex_2005_Start.SH_q1_1;
        q2_1 = Ex_2005_Start.SH_q2_1;
        q3_1 = Ex_2005_Start.SH_q3_1;
        //put the questions on text fields
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        //the correct answers (parts of words checked with contains)
        answer1_2 ="erms";
        answer1_3 ="acteria";
        answer2_1 = "French Scientist";
        answer2_2 = "French scientist";
        answer2_3 = "french scientist";
        answer2_4 = "french Scientist";
        answer3_1 = "asteurization";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        //show the remaining time
        updateCountDownText();
        //when click cancel timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is instead restarted, if it was running, by
        // onRestoreInstanceState, so starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The green and red tests for each field are exact negations, so every field gets exactly one
     * colour and one stored score of 2 or 0. For example "attacked by germs and Bacteria" contains
     * both "erms" and "acteria", so Q1 scores 2. The total is read back from the same preferences;
     * apply updates the in-memory values at once, so the three getInt calls see the scores just
     * written. Example: 2+0+2 shows "4/6".
     */
    public void calculate(){
        SharedPreferences save = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        // Partial words let case and plural variants of the first letter still match, but both
        // fragments must appear.
        if (etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)
            ){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Q1",2);
            green1 =true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)
                ){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2005_Q1",0);
            editor.apply();
            red1 =true;
        }
        // Only these four capitalisations of the phrase are accepted; any other casing scores 0.
        if  (etxt2.getText().toString().contains(answer2_1) ||
                etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3) ||
                etxt2.getText().toString().contains(answer2_4) ) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Q2",2);
            editor.apply();
            green2 =true;
        }
        if  (!etxt2.getText().toString().contains(answer2_1) &&
                !etxt2.getText().toString().contains(answer2_2) && !etxt2.getText().toString().contains(answer2_3) &&
                !etxt2.getText().toString().contains(answer2_4) ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2005_Q2",0);
            editor.apply();
            red2 =true;
        }
        if(etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Q3",2);
            green3=true;
            editor.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2005_Q3",0);
            red3=true;
            editor.apply();
        }
        int x = save.getInt("2005_Q1",0) + save.getInt("2005_Q2",0) + save.getInt("2005_Q3",0);
        marks.setText(Integer.toString(x)+"/6 درجة");
        // Locking the fields stops answers from being changed after the score has been fixed.
        etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, detected by the button label having been switched
     * or the counter showing "Time Over". The failure tests mirror calculate, so exactly the
     * fields marked red are overwritten with the model answer and turned yellow; fields are
     * disabled by then, so only code changes their text.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)
                    ) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("it will be attacked by germs and Bacteria.");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) &&
                    !etxt2.getText().toString().contains(answer2_2) && !etxt2.getText().toString().contains(answer2_3) &&
                    !etxt2.getText().toString().contains(answer2_4) ) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("French scientist");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("by pasteurization");
                yellow3 = true;
            }
        }
    }

    /**
     * The label is the stage marker: before grading a press scores and relabels, after grading a
     * press moves to the next question activity. Cancelling the timer stops onFinish from calling
     * calculate a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2005_Qus_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();
    }

    /**
     * mEndTime is set before starting so onSaveInstanceState can store it. Ticks every 1000 ms
     * keep mTimeLeftInMillis current for the display and for saving.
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
     * Example: 65400 ms gives 65 s, so minutes 1 and seconds 5, shown as "01:05".
     */
    private void updateCountDownText() {
        long t = mTimeLeftInMillis;
        int minutes = (int) (t / 1000) / 60;
        int seconds = (int) (t / 1000) % 60;
        String timeLeftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftformatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is sampled here because calculate changes it without touching edit1 to
        // edit3.
        this.edit1 = etxt1.isEnabled() ;
        this.edit2 = etxt2.isEnabled() ;
        this.edit3 = etxt3.isEnabled() ;
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the label text itself.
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
        // Repaint order decides the final colour. Yellow without red is applied first, green then
        // overrides it, then red without yellow. Red together with yellow, the state after verify,
        // ends yellow. Example: a wrong Q2 after verify has red2 and yellow2 true, so it ends
        // yellow; a correct Q2 has only green2 and ends green.
        if(yellow1 == true && red1!= true) etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 == true && red2!= true) etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 == true && red3!= true) etxt3.setBackgroundColor(Color.YELLOW);
        if(green1 ) etxt1.setBackgroundColor(Color.GREEN);
        if(green2 ) etxt2.setBackgroundColor(Color.GREEN);
        if(green3 ) etxt3.setBackgroundColor(Color.GREEN);
        if(red1 == true && yellow1!= true) etxt1.setBackgroundColor(Color.RED);
        if(red2 == true && yellow2!= true) etxt2.setBackgroundColor(Color.RED);
        if(red3 == true && yellow3!= true) etxt3.setBackgroundColor(Color.RED);
        if(red1 == true && yellow1== true) etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2== true) etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3== true) etxt3.setBackgroundColor(Color.YELLOW);
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; an enabled saved state leaves the layout default as
        // it is.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time at once, before any tick arrives.
        updateCountDownText();

        // Remaining time is recomputed from the stored end time. Example: endTime 10000 ms after
        // the current time restarts the countdown at 00:10 instead of at the older saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * diol is static, so it points at the most recently opened passage dialog across instances.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }

    /**
     * Requires openDialog to have run first, otherwise diol is null.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
