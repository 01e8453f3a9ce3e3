/*
 * Shows one multiple-choice question with four radio answers, taken from static fields of
 * Ex_2015_Start, under a two-minute countdown. Grading happens once, either on the first press of
 * next() or in the timer's onFinish. calculate() stores 1 or 0 under "2015_MUCH_5" in the
 * "TreaExams" preferences, colours the buttons and locks them. The next button's label doubles as
 * the stage flag: once it carries the label set after grading, the same button moves on to
 * Ex_2015_TF_1. Timer values, colour flags, enabled states, the mark text and the button label go
 * into the instance Bundle, so a recreated activity shows the same stage.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Remaining countdown time in ms. onTick keeps it current and the instance Bundle carries it
     * across recreation.
     */
    private long mTimeLeftInMillis = Ex_2015_Mc_5.START_TIME_IN_MILLIS;
    /**
     * Two minutes: 120000 ms shows as 02:00 in updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;
    public static Dialog diolMC1;
    View header;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, set in startTimer. On restore it is used to
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    String EX2015_MC_Q5, EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54;
    /**
     * Colour flags recorded by calculate() so that onRestoreInstanceState can repaint the buttons;
     * a set flag means that button was painted that colour.
     */
    private boolean red1, red2, red3 , red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Snapshots of the buttons' enabled states, filled only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape; no other method here uses them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Questions
        EX2015_MC_Q5 = Ex_2015_Start.ThChMC_Q5;

        //Answers
        EX2015_MC_AN51 = Ex_2015_Start.ThChMC_AN51;
        EX2015_MC_AN52 = Ex_2015_Start.ThChMC_AN52;
        EX2015_MC_AN53 = Ex_2015_Start.ThChMC_AN53;
        EX2015_MC_AN54 = Ex_2015_Start.ThChMC_AN54;

        // The question and answers come from Ex_2015_Start's static fields, so those must already
        // hold this exam's text when the activity starts. They are not saved in the Bundle; each
        // onCreate reads them again.
        ques.setText(EX2015_MC_Q5);

        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);


        // Shows 02:00 before the first tick, or until onRestoreInstanceState puts back the saved
        // time.
        updateCountDownText();

        // Tapping the counter only stops the timer: nothing is graded and the answers stay
        // selectable. With mTimerRunning false, a recreated activity will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the question, where only rbtn4 earns 1. Example: with rbtn2 checked, rbtn2 turns red
     * and the key stays 0; rbtn4 is painted green whatever was chosen; the mark shows 0; and all
     * four buttons are disabled so the choice cannot change after grading.
     */
    public void calculate() {

        SharedPreferences shared = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Resets the stored score first, so with no button checked the mark reads 0 rather than a
        // value left from an earlier attempt.
        editor.putInt("2015_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2015_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_MUCH_5", 0);
            red2 = true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt("2015_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_MUCH_5", 1);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        int s = shared.getInt("2015_MUCH_5", 0);

        // The correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(s) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label decides the action. Before grading, a press grades and relabels the button;
     * after grading, a press opens Ex_2015_TF_1. The timer is cancelled here so that onFinish
     * cannot grade a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2015_Mc_5.this, Ex_2015_TF_1.class));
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
     * Opens the TreaExams screen without grading or stopping the timer.
     */
    public void toexams(View view){
        Intent TreaExams = new Intent(this,TreaExams.class);
        startActivity(TreaExams);
    }

    /**
     * Starts a countdown from the current mTimeLeftInMillis with one-second ticks and records its
     * end time for restoring. Each tick updates the remaining time and the display. On finishing,
     * the question is graded and the button relabelled, just as a first press of next would do.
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
        // Whole seconds split into minutes and seconds. For example, 95400 ms gives 95 s, shown as
        // 01:35; the sub-second remainder is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, mark text, button label, enabled states and colour flags. The label
     * is stored under a key equal to the post-grading label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the buttons at save time, so they show whether calculate()
        // has already locked them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved time is shown first. If the timer was running, the remaining time is then
        // recomputed from the saved end time. For example, a restore 10 s after a save with 60000
        // ms left starts a new timer at about 50000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here; a true flag leaves a button in its layout state.
        if (edit1 == false) {

            rbtn1.setEnabled(false);

        }

        if (edit2 == false) {

            rbtn2.setEnabled(false);

        }

        if (edit3 == false) {

            rbtn3.setEnabled(false);

        }
        if (edit4 == false) {

            rbtn4.setEnabled(false);

        }


        // Greens are applied before reds, so a button with both flags ends red; calculate() never
        // flags rbtn4 red.
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true) {

            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2 == true) {

            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3 == true) {

            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4 == true) {

            rbtn4.setBackgroundColor(Color.GREEN);

        }



        if (red1 == true) {

            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2 == true) {

            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3 == true) {

            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {

            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancels the timer so that onTick and onFinish stop running once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
