/*
 * An exam page that shows two comprehension questions, takes typed answers and grades them against
 * a nine-minute countdown. Question text comes from static fields of Ex_2008_Start. The first
 * press of the next button, or the timer running out, calls calculate. It writes 2 or 0 for each
 * answer into the "CompreExams" preferences, shows the total out of 10 and locks the fields. It
 * also relabels the button, so the next press opens Ex_2008_Mc_1. The colour flags, timer state
 * and button label go into the instance state so a recreated activity repaints itself.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2008_Qus_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private Button btnnext , btnexe, btnverify;
    private EditText etxt1 , etxt2 , etxt3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    String q1 , q2 , q3 ,q1_1 , q2_1 ;
    String q1_2, q2_2,  q3_1, q3_2;
    String answer1_1, answer1_2 ,answer1_3 , answer2_1 , answer2_2 , answer2_3 ,answer3_1 , answer3_2 , answer3_3 , answer3_4  ;

    /**
     * 540000 ms is nine minutes, so the counter starts at 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Each flag records a colour given to answer field 1, 2 or 3, so onRestoreInstanceState can
     * repaint the backgrounds after recreation.
     */
    private boolean green1 , yellow1 , red1, green2 , yellow2 , red2, green3 , yellow3 =false , red3;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; after a restore it gives the real time still
     * left.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3;
    private TextView ch_header;
    /**
     * Static so that cancel can close the dialog that openDialog last created; cancel needs
     * openDialog to have run first.
     */
    public static Dialog diol;
    View tail;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_ques_last);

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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);

        // This page has only two questions, so the third answer box is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE blocks screenshots and screen recording of the exam window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(Ex_2008_Qus_2.this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
       marks = findViewById(R.id.marks);


        // Three characters are enough for "Yes" or "No".
        etxt1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

        // Ex_2008_Start must have filled these static fields before this activity starts.
        q1 = Ex_2008_Start.SH_q4 ;
       q2 = Ex_2008_Start.SH_q5 ;
        q1_1 = Ex_2008_Start.SH_q4_1 ;
        q2_1 = Ex_2008_Start.SH_q5_1 ;

        etxt1.setHint("Yes/No");

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "No";
        answer1_2 = "there";
        answer1_3 = "not";

        // First letters left out so either capitalisation matches
        answer2_1 = "ugar cubes";
        answer2_2 = "yrup";
        answer2_3 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows 09:00 before the first timer tick arrives.
        updateCountDownText();

        // Tapping the counter stops the clock without grading, so the answers stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this; onRestoreInstanceState restarts the timer from the
        // saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each answer is judged by a pair of opposite tests, so one call sets exactly one of its green
     * or red flags. apply updates the in-memory preferences at once, so the sum below already sees
     * the new Q4 and Q5 values.
     */
    public void calculate()
    {
        SharedPreferences shared = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Case is ignored, so "no" and "NO" pass, but "No " with a trailing space fails.
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Q4", 2);
            green1 = true;
            editor.apply();
        }

        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2008_Q4", 0);
            editor.apply();
            red1 = true;
        }

        // Both fragments must appear somewhere in the text, in any order; "Sugar cubes and syrup"
        // passes, while "sugar cubes" alone fails.
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Q5", 2);
            editor.apply();
            green2 = true;
        }

        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2008_Q5", 0);
            editor.apply();
            red2 =true;
        }

        // Q1 to Q3 are whatever earlier pages stored, or 0 if unset; for example 2+2+0+2+0 shows
        // "6/10 درجة".
        int score = shared.getInt("2008_Q1", 0) +
                shared.getInt("2008_Q2", 0) + shared.getInt("2008_Q3", 0) +shared.getInt("2008_Q4", 0)+
                shared.getInt("2008_Q5", 0);
        marks.setText(Integer.toString(score) + "/10 درجة");
        // Locking the fields keeps graded answers fixed; onSaveInstanceState reads these enabled
        // states to keep the lock across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, seen from the relabelled button or the "Time Over"
     * text. It then replaces each wrong answer with the expected one in yellow, leaving the red
     * flag set as well.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("No");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("sugar cubes and syrup");
                yellow2 = true;
            }
        }
    }
    /**
     * The button's label is the page state: before grading a press grades and stops the clock;
     * after grading it moves on.
     */
    public void next (View view)
    {

        if(btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2008_Mc_1.class));


        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view)
    {
        openDialog();
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer ends when
        // the original one would have.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text to allow showing answers after time runs out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // For example 125000 ms gives 125 s, shown as 02:05.
        int min = (int) (mTimeLeftInMillis / 1000) / 60;
        int sec = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeleft = String.format(Locale.getDefault(),"%02d:%02d", min, sec);
        mTextViewCountDown.setText(timeleft);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Read at save time so a field locked by calculate stays locked after recreation.
        edit1 = etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putString("mark" , marks.getText().toString());
        // The button label is saved so a recreated page remembers whether grading has been done.
        outState.putString("التالي" , btnnext.getText().toString());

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

        // The checks run in order and later ones overwrite earlier colours. The last group makes
        // yellow win over red, so a wrong answer revealed by verify comes back yellow.
        if(yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2  && !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3  && !yellow3)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2  && yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3  && yellow3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; a field saved as enabled keeps the state onCreate
        // gave it.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
       btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent during
        // recreation counts; a deadline 30 s away with a 2 s restart leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the reading passage in a dialog on top of the questions.
     */
    public void openDialog() {
        diol = new Dialog( this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }

    public void cancel(View v)
    {
        diol.cancel();
    }
}
