/*
 * Presents the third multiple-choice question of the 2004 exam with a four-minute countdown,
 * taking the question and choices from static strings on Ex_2004_Start. Either the first press of
 * next or the end of the countdown calls calculate. calculate writes the mark under its own
 * SharedPreferences key, marks choice 1 green and any wrong pick red, disables the choices and
 * shows the score. Once the label of next has changed, the following press opens Ex_2004_Mc_4.
 * Countdown, label, mark and choice states pass through the saved Bundle, so rotation or
 * recreation resumes where the user was.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2004_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private TextView ch_header;
    private Button btnnext;
    String EX2004_MC_Q3, EX2004_MC_AN31, EX2004_MC_AN32, EX2004_MC_AN33, EX2004_MC_AN34;
    /**
     * Shared by all instances; cancel closes whichever dialog openDialog built last.
     */
    public static Dialog diol, diolMC1;

    //Timer Start
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated by every tick and read by onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time in milliseconds, which lets a restore account for time spent away from
     * the screen.
     */
    private long mEndTime;



    /**
     * Temporary copies of the choices' enabled states, filled only around saving and restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate to remember colours across recreation; red1 is never set here, because
     * choice 1 is the one always painted green.
     */
    private boolean green1, green2, green3, red4, green4, red1, red2, red3;
    private Button btnexe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //For Removing Screen Shot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Reads texts that Ex_2004_Start must have filled before this screen starts.
        EX2004_MC_Q3 = Ex_2004_Start.MC_Q3;
        EX2004_MC_AN31 = Ex_2004_Start.MC_AN31;
        EX2004_MC_AN32 = Ex_2004_Start.MC_AN32;
        EX2004_MC_AN33 = Ex_2004_Start.MC_AN33;
        EX2004_MC_AN34 = Ex_2004_Start.MC_AN34;

        ques.setText(EX2004_MC_Q3);
        rbtn1.setText(EX2004_MC_AN31);
        rbtn2.setText(EX2004_MC_AN32);
        rbtn3.setText(EX2004_MC_AN33);
        rbtn4.setText(EX2004_MC_AN34);

        // Shows the initial time before the timer starts.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here clears mTimerRunning, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // A restored screen gets its timer back from onRestoreInstanceState instead, so there is
        // never more than one countdown.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    //Calculate function
    public void calculate() {

        // Resets the stored mark to 0, then lets the checked choice overwrite it. Choice 1 is
        // worth 2 and the rest 0, so choosing choice 1 stores 2 and no choice stores 0. Because
        // apply updates memory immediately, the later getInt returns what was just put.
        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int score = 0;
        editor.putInt("2004_CMUCH_3", score);
        editor.apply();


        if (rbtn1.isChecked()) {
            int score1 = 2;
            editor.putInt("2004_CMUCH_3", score1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            int score2 = 0;
            editor.putInt("2004_CMUCH_3", score2);
            red2 = true;
            editor.apply();
        }


        if (rbtn3.isChecked()) {
            int score3 = 0;
            editor.putInt("2004_CMUCH_3", score3);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            int score4 = 0;
            editor.putInt("2004_CMUCH_3", score4);
            editor.apply();
            red4 = true;
        }

        // Example: with choice 3 checked this reads 0, and the marks view shows 0 followed by the
        // suffix text.
        int totalmark = sp.getInt("2004_CMUCH_3", 0);

        // The correct choice is shown green regardless of the pick, so a wrong answer appears red
        // beside it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(totalmark) + "  \u062F\u0631\u062C\u0629");
        // Locks the answer; the saved enabled states carry the lock through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // Matching this literal means grading has already happened, since only this method and
        // onFinish set it. Otherwise the press grades, relabels the button and stops the
        // countdown; a later press moves to the next question.
        if ("\u0627\u0644\u062A\u0627\u0644\u064A".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(Ex_2004_Mc_3.this, Ex_2004_Mc_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Without this cancel, onFinish would call calculate again when the time ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens the passage dialog so the text can be reread during the question.
     */
    public void toexams(View v) {
        openDialog();
    }

    //timer
    private void startTimer() {


        // Computed from whatever time remains, so it also serves a resume after restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each one-second tick records the remaining time and refreshes the counter text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is graded automatically and the button is relabelled for
                // moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 61000 ms is 61 s, which is 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time matters only when the timer was running; a stopped timer is restored from
        // the remaining time alone.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Keeps the shown mark and the button label, which decides what next does after a restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString());

        // Taken from the views at save time.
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

        // Runs after onCreate, so the views are already bound when their text is set here.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time is 30 s after the current time, the restarted countdown
            // runs from 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only choices that were disabled are disabled again; enabled ones keep their layout
        // state.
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


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green, so red wins on a choice that has both flags.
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


    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps it from calling calculate on a destroyed screen.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    //Function that show the passage in the multi choice only
    public void openDialog() {
        // Builds a fresh passage dialog on each call and keeps it in the static field.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2004);
        diol.show();

    }

    public void cancel(View view) {
        // Requires openDialog to have run, since that is the only place diol is set.
        diol.cancel();
    }
}
