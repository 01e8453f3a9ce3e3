/*
 * Runs a timed section of three short typed answers, each at most six characters and compared with
 * a stored answer, ignoring case. onCreate loads the question texts from static strings on
 * Ch_12_Start, opens the keyboard on the first field and starts a six-minute countdown unless the
 * activity is being recreated. Grading happens when the next button is pressed while it still
 * shows its first label, or when time runs out. calculate() writes 2 or 0 per question to the
 * "ThingsCh" preferences, colours each field green or red and disables the fields; the button
 * label then switches so next() opens Ch_12_Mc_1. After that, verify() can replace each wrong
 * entry with the expected answer on a yellow background. Timer, colour and enabled flags, score
 * text and button label all survive recreation through the saved-state Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_12_Qus_1 extends AppCompatActivity {

    /**
     * The three answer fields. The length filters in onCreate cap each at six characters.
     */
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    public static Dialog diol;
    private TextView marks;
    View tail ;
    String q1, q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1, q3_2;
    TextView ques_1, ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1, ques_3_2;
    private TextView ch_header  ;
    View header ;

    String answer1_1, answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2, answer3_3, answer3_4;

    /**
     * Six minutes for the three questions together.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active. It is cleared on finish, on a tap on the counter, or when
     * next() grades, and it is saved so recreation knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown in milliseconds, saved so a restart can compute how much
     * time is really left.
     */
    private long mEndTime;
    // saved enabled state of the answer fields
    private boolean edit1, edit2,edit3;

    // saved background colour state of the answer fields
    private boolean green1,green2,green3;
    /**
     * Set by calculate() for each field whose text did not match.
     */
    private boolean red1,red2,red3 = false;
    /**
     * Set by verify() when it fills in the expected answer. onRestoreInstanceState lets yellow
     * take priority over red for the same field.
     */
    private boolean yellow1, yellow2 = false;
    private boolean yellow3 = false;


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

        // Each expected answer compared below is exactly six characters long, so the filter stops
        // extra input without blocking a correct answer.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only shown outside landscape orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        // UIUtil comes from the keyboard-visibility library. The soft keyboard opens on the first
        // field as soon as the screen appears.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields on Ch_12_Start must be filled before this activity starts.
        q1 = Ch_12_Start.ThCh_q1;
        q2 = Ch_12_Start.ThCh_q2;
        q3 = Ch_12_Start.ThCh_q3;

        q1_1 = Ch_12_Start.ThCh_q1_1;
        q1_2 = Ch_12_Start.ThCh_q1_2;
        q2_1 = Ch_12_Start.ThCh_q2_1;
        q2_2 = Ch_12_Start.ThCh_q2_2;
        q3_1 = Ch_12_Start.ThCh_q3_1;
        q3_2 = Ch_12_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // calculate() and verify() compare only against the first answer of each question,
        // ignoring case, so "ezeudu" scores the same as "Ezeudu".
        answer1_1 = "Ezeudu";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Iguedo";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "Mbanta";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows 06:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, leaving grading to the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting here too would run a second timer.
        if (savedInstanceState != null) {

        } else{
            startTimer();
        }

    }


    /**
     * Scores each field on its own. A match, ignoring case, earns 2 under its own key; anything
     * else, including an empty field, earns 0. The field turns green or red to match. Example:
     * "ezeudu", "abc" and an empty third field give 2 + 0 + 0 = 2, shown as 2/6.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int x;

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
           editor.putInt("Ch12_Q1", 2);
            green1 = true;
            editor.apply();
        }

        // This test is the exact negation of the one above, so each field gets exactly one of
        // green or red and exactly one score.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q1", 0);
            editor.apply();
            red1 = true;
        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q2", 2);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Q3", 2);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Q3", 0);
            red3 = true;
            editor.apply();
        }


        // apply() updates the in-memory preferences at once, so these reads see all three scores
        // just written.
        x = sharedPreferences.getInt("Ch12_Q1",0)+sharedPreferences.getInt("Ch12_Q2",0)
                +sharedPreferences.getInt("Ch12_Q3",0);
        marks.setText(Integer.toString(x)+"/6" + " " + "درجة");

        // Disabling the fields locks the graded answers. onSaveInstanceState reads these states
        // back.
        etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);
    }


    /**
     * Reveals answers only after grading, which it detects from the next-page button label or the
     * Time Over counter text; before that it does nothing. Each field that does not match is
     * overwritten with its expected answer and turned yellow. The stored score is not touched, and
     * correct fields keep their green.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Ezeudu");
                yellow1 = true;}
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Iguedo");
                yellow2 = true;}
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Mbanta");
                yellow3 = true;}
        }
    }


    /**
     * Works as a two-step button. The first press grades and stops the timer, and the second
     * press, once the label has changed, opens Ch_12_Mc_1. The label must match the string set
     * below and in onFinish.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            // for next page
            Intent intent = new Intent(this, Ch_12_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the ThingExe screen without grading or cancelling the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }


    /**
     * Counts down from the current mTimeLeftInMillis, one tick per second, and records the end
     * time for restoration.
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
                // The "Time Over" text is also what verify() checks to allow revealing answers
                // after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 360,000 ms is 360 seconds, which is 6 minutes and 0 seconds, shown as 06:00.
        // Partial seconds are dropped.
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

        // Enabled states are read from the views, since calculate() disables the fields without
        // recording it.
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
        // The button label is saved so next() and verify() still know after recreation that
        // grading has happened.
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


        // The colour passes run in order: yellow, green, red, then yellow again, so the last
        // matching rule wins. A field graded red and then revealed ends yellow, a field graded red
        // but never revealed ends red, and a green field stays green.
        if (yellow1 && !red1) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) {etxt3.setBackgroundColor(Color.YELLOW);}

        if (green1) {etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) {etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) {etxt3.setBackgroundColor(Color.GREEN);}

        if (red1 && !yellow1) {etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) {etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3) {etxt3.setBackgroundColor(Color.RED);}

        if (red1 && yellow1) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3) {etxt3.setBackgroundColor(Color.YELLOW);}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only false values are applied. A true value leaves the field as the layout created it.
        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer restarts from the saved end time, so time spent recreating still counts.
        // Example: with 10,000 ms left at save and 1,500 ms spent restarting, the countdown
        // resumes at 8,500 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancelling stops onFinish from grading or updating views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
