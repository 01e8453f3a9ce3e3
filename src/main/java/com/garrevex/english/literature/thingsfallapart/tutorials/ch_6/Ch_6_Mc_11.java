/*
 * Shows one timed multiple-choice question and grades the chosen radio button into a score stored
 * in shared preferences. onCreate fills the question and the four answers from static strings held
 * by Ch_6_Start, then starts a two-minute CountDownTimer. Grading happens in calculate, which runs
 * either when the next button is pressed or when the timer runs out. calculate stores the score,
 * colours the answers and disables them, and the button's label then switches so the following
 * press opens the next question. The score text, label, enabled states, colour flags and timer
 * state go into the Bundle on save and are reapplied on restore, so a recreated screen keeps its
 * graded look and its remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_6_Mc_11 extends AppCompatActivity {
    public static Dialog diolMC1;

    View header;
    private TextView ch_header;
    private Button btnnext;
    RadioButton  rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_6_MC_Q11;
    String Ch_6_MC_AN111, Ch_6_MC_AN112, Ch_6_MC_AN113,Ch_6_MC_AN114;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private Button  btnexe;

    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, which updateCountDownText renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Holds the remaining time, which each tick updates and which survives recreation; startTimer
     * counts down from this field, not from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock instant, on the System.currentTimeMillis scale, when the countdown should
     * end; a restored screen uses it to count the time that passed while the activity was gone.
     */
    private long mEndTime;

    private boolean edit1,edit2,edit3,edit4;
    /**
     * calculate sets these flags so onRestoreInstanceState can repaint the answer backgrounds; the
     * trailing initializer covers only green4, though every boolean field starts false anyway.
     */
    private boolean green1,green2,green3,red4,red1,red2, red3, green4 = false;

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

        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        final int orientation = getResources().getConfiguration().orientation;
        // ch_header and header are looked up only outside landscape, so in landscape both fields
        // stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // The static fields of Ch_6_Start must already hold the texts when this activity is
        // created; they are read once here and never refreshed.
        Ch_6_MC_Q11 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_Q11;
        Ch_6_MC_AN111 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN111;
        Ch_6_MC_AN112 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN112;
        Ch_6_MC_AN113 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN113;
        Ch_6_MC_AN114 =  com.garrevex.english.literature.thingsfallapart.tutorials.ch_6.Ch_6_Start.ThChMC_AN114;



        ques.setText(Ch_6_MC_Q11);
        rbtn1.setText(Ch_6_MC_AN111);
        rbtn2.setText(Ch_6_MC_AN112);
        rbtn3.setText(Ch_6_MC_AN113);
        rbtn4.setText(Ch_6_MC_AN114);


        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the answers stay selectable
        // and only the next button can grade them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh creation starts the timer here; after recreation, onRestoreInstanceState,
        // which runs after onCreate, restarts it if the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Writes the score to the key Ch_6_MC_AN11 in the ThingsCh preferences: 2 when the second
     * answer is checked and 0 otherwise, including when nothing is checked because the timer
     * expired.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writing 0 first means an unanswered question still overwrites any score left by an
        // earlier attempt.
        editor.putInt("Ch_6_MC_AN11", 0);
        editor.apply();
        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_6_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        // The second answer is the one that earns marks: checking it stores 2, and the marks view
        // then shows "2" followed by the suffix.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN11", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("Ch_6_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked())
        {   rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN11", 0);
            editor.apply();
            red4 = true;

        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just put, even if the disk write is still pending.
        int value = prefs.getInt("Ch_6_MC_AN11", 0);

        // The correct answer is painted green whatever was picked, so a wrong choice shows red
        // beside the green right answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(value) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Works in two stages keyed on the button's text: while the label differs from the literal
     * compared here, a press grades; once the label matches, a press opens Ch_6_Mc_12.
     */
    public void next(View view) {

        if("التالي".equals(btnnext.getText().toString())){
            Intent ourIntent = new Intent(this, Ch_6_Mc_12.class);
            startActivity(ourIntent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    public void toexams(View view){
        Intent ourIntent = new Intent(this, ThingExe.class);
        startActivity(ourIntent);
    }

    /**
     * Records the end instant before starting so that save and restore can recompute the time
     * left; ticks arrive once per second.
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

            // On expiry the question is graded with whatever is checked, possibly nothing, and the
            // label is switched so the next press navigates.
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
     * Uses whole seconds only: 95500 ms gives 95 s, shown as 01:35.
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

        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the navigation literal, and restore reads that
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);


        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the end instant minus now, so time spent away is counted:
        // with the end at T+60000 and a restore at T+20000, 40000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable buttons, never re-enable them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }

        if (!edit2){
            rbtn2.setEnabled(false);
        }

        if (!edit3){
            rbtn3.setEnabled(false);
        }


        if (!edit4){
            rbtn4.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");




        // The red checks run after the green ones, so a button holding both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks and onFinish from touching views or preferences once
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
