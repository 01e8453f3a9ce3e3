/*
 * Runs a timed two-answer comprehension screen. onCreate fills the prompts from static strings on
 * Ex_2014_Start and starts a nine-minute countdown. Either the Next button or the end of the
 * countdown calls calculate, which colours each answer green or red, stores a 1 or 0 per question
 * in the "CompreExams" preferences and shows the total out of 2. After scoring, the Next button
 * gets a new label, and next and verify test that label to tell the scored state from the unscored
 * one. The colour flags, enabled states, mark text, label and timer are saved and rebuilt when the
 * activity is recreated, and a dialog shows the passage on demand.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * The third answer field is hidden and disabled at start and is never scored, but its colour and
 * enabled flags are still saved and restored with the others.
 */
public class Ex_2014_Qus_2 extends AppCompatActivity{
    private EditText etxt1, etxt2, etxt3;
    /**
     * Colour flags per answer field: green and red are set by calculate, yellow by verify when it
     * fills in a model answer; onRestoreInstanceState uses them to repaint the fields.
     */
    private boolean yellow1, yellow2, yellow3 = false, red1, red2, red3, green1, green2, green3;
    private boolean edit1, edit2, edit3;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock time at which the countdown should reach zero, kept so a
     * recreated screen can work out how much time really passed.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    TextView ques_1, ques_2, ques_3, ques_3_1, ques_3_2,
            ques_1_1, ques_2_1, ques_2_2, ques_1_2;
    View header, tail;
    public static Dialog diol;
    String answer1_1, answer1_2, answer1_3; // ques_1
    String answer2_1, answer2_2, answer2_3, answer2_4; // ques_2
    private Button btnnext, btnexe;
    String q1, q2;// questions
    String q1_1, q2_1; // question sub-texts


    private TextView marks;

    private TextView mTextViewCountDown;
    /**
     * 540000 ms is 540 s, so the countdown starts at 9 minutes and first displays 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private Button btnverify;
    private TextView ch_header;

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

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exams);
        btnverify = (Button) findViewById(R.id.verify);
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        btnexe.setText(R.string.Passage);

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = Ex_2014_Start.SH_q4;
        q2 = Ex_2014_Start.SH_q5;
        q1_1 = Ex_2014_Start.SH_q4_1;
        q2_1 = Ex_2014_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);



        // Answers are matched with contains, so any reply holding this text counts; for example
        // both "microscope" and "Through a Microscope" contain it.
        answer1_1 = "icroscope";
        answer1_2 = "";
        answer1_3 = "";

        // Because "help" and "advice" are each accepted on their own, any reply containing either
        // word matches, for example "to ask advice".
        answer2_1 = "help and advice";
        answer2_2 = "advice and help";
        answer2_3 = "help";
        answer2_4 = "advice";



        // Shows the starting time before the first tick arrives.
        updateCountDownText();


        // Tapping the clock stops the countdown without scoring, so the answers stay editable and
        // onFinish will not run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }



    /**
     * For each answer exactly one of its two branches runs, since the second test is the negation
     * of the first, so each key ends as 1 or 0. apply updates the in-memory preferences at once,
     * which is why the values read back below already hold this call's result.
     */
    public void calculate() {
        SharedPreferences shreq = getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor myedit = shreq.edit();

        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myedit.putInt("2014_Q4", 1);
            green1 = true;
            myedit.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            myedit.putInt("2014_Q4", 0);
            myedit.apply();
            red1 = true;
        }


        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) ||
                etxt2.getText().toString().contains(answer2_3) ||
                etxt2.getText().toString().contains(answer2_4)) {
            etxt2.setBackgroundColor(Color.GREEN);
            myedit.putInt("2014_Q5", 1);
            myedit.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2) &&
                !etxt2.getText().toString().contains(answer2_3) &&
                !etxt2.getText().toString().contains(answer2_4)) {
            etxt2.setBackgroundColor(Color.RED);
            myedit.putInt("2014_Q5", 0);
            myedit.apply();
            red2 = true;
        }




        // Reads back the two stored scores; for example a right first answer and a wrong second
        // one give 1 + 0 = 1, shown as "1/2" followed by the unit text.
        int q1  = shreq.getInt("2014_Q4", 0);// DEFAULT VALUE
        int q2  = shreq.getInt("2014_Q5", 0);// DEFAULT VALUE
        int total = q1 + q2;

        String totalmarks = Integer.toString(total);

        marks.setText(totalmarks + "/2 درجة");


        // Disabling both fields ends editing; onSaveInstanceState records this so a recreated
        // screen stays locked.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    // verify answers

    public void verify(View v) {
        // Model answers are only shown once scoring is done, detected by the Next button's changed
        // label or by the clock reading "Time Over"; before that a press does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Only answers that would score 0 are replaced and marked yellow; correct ones keep
            // their green colour and their text.
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("through microscope");

                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2) && !etxt2.getText().toString().contains(answer2_3) &&
                    !etxt2.getText().toString().contains(answer2_4)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("for help and advice");

                yellow2 = true;
            }
        }
    }

    /**
     * Works in two steps: the first press scores, stops the timer and relabels the button; once
     * relabelled, a press opens Ex_2014_TF_1.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")){
            Intent openintent = new Intent(this, Ex_2014_TF_1.class);
            startActivity(openintent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View v){
        openDialog();
    }

    /**
     * Starts a countdown from the current remaining time with one-second ticks, recording the
     * matching end time for restoration.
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
                // At zero the answers are scored automatically and the button is relabelled, so
                // the next press moves on and verify starts working.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }



    /**
     * Splits the remaining milliseconds into minutes and seconds, for example 125000 ms is 125 s,
     * that is 2 min and 5 s, shown as 02:05.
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

        // Saves the remaining time, the running flag and the end time so onRestoreInstanceState
        // can resume the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state shows whether scoring has already locked each field.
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

        String marking = marks.getText().toString();

        outState.putString("mark", marking);
        // The button label is saved under a key equal to the scored label text;
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // All flags are restored first, because the repainting below depends on every one of them.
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

        // Repaint order matters: green is applied, then red only where yellow is not set, then
        // yellow wherever red and yellow are both set, so a field that was scored wrong and then
        // given a model answer ends up yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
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


        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }




        // Restoration only disables fields and never re-enables them; fields left enabled keep the
        // state onCreate gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }

        // The displayed mark text is restored as saved rather than recomputed from preferences.
        String mark = savedInstanceState.getString("mark");

        marks.setText(mark);

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved end time so time spent while the
        // activity was recreated still counts; for example an end time 30000 ms ahead restarts a
        // 30-second countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in the static field so cancel can close it.
     */
    public void openDialog(){
        diol = new Dialog(Ex_2014_Qus_2.this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();
    }   // open the dialog of passage

    /**
     * Closes the most recently opened passage dialog; diol is only assigned by openDialog.
     */
    public void cancel(View view){
        diol.cancel();
    }   // close the passage dialog

    /**
     * Cancelling stops the ticks from updating the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
