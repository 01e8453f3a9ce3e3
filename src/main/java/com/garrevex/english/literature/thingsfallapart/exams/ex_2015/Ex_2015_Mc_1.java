/*
 * Shows the first multiple-choice question of the 2015 exam, read from the static fields of
 * Ex_2015_Start, under a two-minute countdown. The next button works in two steps. Its first
 * press, or the end of the countdown, runs calculate, which scores, colours and locks the answers
 * and sets the label to التالي. A press with that label opens Ex_2015_Mc_2. The score is written
 * to shared preferences under EX2015_MC_AN1. The timer, mark, label, enabled states and colour
 * flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2015_Mc_1 extends AppCompatActivity {

    //layout
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    //question and answers
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    //Api variables
    String EX2015_MC_Q1, EX2015_MC_AN11, EX2015_MC_AN12, EX2015_MC_AN13, EX2015_MC_AN14; //Multi
    private Button btnnext, btnexe; //Buttons
    //counter
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so a recreated screen can work
     * out the time still left.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    //Instance State restoring
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Which options calculate coloured green or red. onRestoreInstanceState repaints the buttons
     * from these after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //assign
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
//block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);

// counter
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

// assign questions
        EX2015_MC_Q1 = Ex_2015_Start.ThingsMC_Q1;
        EX2015_MC_AN11 = Ex_2015_Start.ThingsMC_AN11;
        EX2015_MC_AN12 = Ex_2015_Start.ThingsMC_AN12;
        EX2015_MC_AN13 = Ex_2015_Start.ThingsMC_AN13;
        EX2015_MC_AN14 = Ex_2015_Start.ThingsMC_AN14;
        //apply the question and answers to view
        ques.setText(EX2015_MC_Q1);
        rbtn1.setText(EX2015_MC_AN11);
        rbtn2.setText(EX2015_MC_AN12);
        rbtn3.setText(EX2015_MC_AN13);
        rbtn4.setText(EX2015_MC_AN14);


        // Shows 02:00 for the starting 120000 ms before the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //stop the counter
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is left to onRestoreInstanceState, which restarts it only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Scores the answer, with the fourth option the only one worth a mark. The key is reset to 0,
     * set to 1 only if rbtn4 is checked, then read back. apply updates the in-memory preferences
     * at once, so the read sees the new value. A checked wrong option turns red, rbtn4 always
     * turns green and all four are disabled. The mark shows as 0 or 1 followed by a fixed label.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("EX2015_MC_AN1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2015_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2015_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_MC_AN1", 1);
            editor.apply();
            green4 = true;
        }
        int An1 = sharedPreferences.getInt("EX2015_MC_AN1", 0);
        //Showing the right Ans
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(An1) + "  درجة");
        // Disabling locks the choice. onSaveInstanceState records these states so the lock holds
        // after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    //next Question
    public void next(View view) {
        // The label doubles as state. Once calculate has run it reads التالي, so a second press
        // moves on instead of scoring again.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent mc2 = new Intent(Ex_2015_Mc_1.this, Ex_2015_Mc_2.class);
            startActivity(mc2);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelled so onFinish does not run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //Back to exams
    public void toexams(View view) {
        // Opens the exam list without finishing this screen.
        Intent back = new Intent(Ex_2015_Mc_1.this, ThingExams.class);
        startActivity(back);

    }

    //timer
    private void startTimer() {
        // Recorded before starting, so a save can store an absolute end time rather than a stale
        // remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so both the display and a save use the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores whatever is selected, as a press of next would. It
                // also sets the label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Variable Instance State

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // timer
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //A1
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        //Selected

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //Green
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        //Red
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
// ABOUT TIME
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // A1
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // A running timer is recomputed from the saved end time, so time spent during recreation
        // still counts. Example: a saved end 60 s away with recreation 10 s later leaves 50000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // MC
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only a false flag changes anything. Otherwise the buttons keep the state the new layout
        // gives them.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        // MC
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so a button with both flags ends red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its onFinish cannot run calculate on the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
