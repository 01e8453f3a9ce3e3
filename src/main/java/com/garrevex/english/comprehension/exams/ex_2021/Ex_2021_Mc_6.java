/*
 * Runs one timed multiple-choice question of the 2021 comprehension exam. onCreate fills the
 * question and four options from static strings on Ex_2021_Start and starts a four-minute
 * CountDownTimer. calculate grades the answer, reached either from the first press of the next
 * button or from the timer's onFinish: it stores 0 or 1 under 2021_CMUCH_6 in the CompreExams
 * preferences, paints the options and locks them. A second press of next, recognised by its
 * changed label, opens Ex_2021_Mc_7. Timer, label, mark text, enabled flags and colour flags go
 * into the Bundle so a recreated activity looks and counts the same.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2021_Mc_6 extends AppCompatActivity {
    View header;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView marks;
    TextView ques;

    public static Dialog diolMC1;
    public static Dialog diol;
    String EX2021_MC_Q6;
    String EX2021_MC_AN61;
    String EX2021_MC_AN62;
    String EX2021_MC_AN63;
    String EX2021_MC_AN64;



    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;

    /**
     * Four minutes: 240000 ms shows as 04:00 on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved on recreation; starts at the full four
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, used after recreation to account for time that passed
     * while the activity was gone.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate when it paints an option red or green; these flags are saved and replayed
     * so the colours come back after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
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
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        EX2021_MC_Q6 = Ex_2021_Start.MC_Q6;
        EX2021_MC_AN61 = Ex_2021_Start.MC_AN61;
        EX2021_MC_AN62 = Ex_2021_Start.MC_AN62;
        EX2021_MC_AN63 = Ex_2021_Start.MC_AN63;
        EX2021_MC_AN64 = Ex_2021_Start.MC_AN64;

        ques.setText(EX2021_MC_Q6);
        rbtn1.setText(EX2021_MC_AN61);
        rbtn2.setText(EX2021_MC_AN62);
        rbtn3.setText(EX2021_MC_AN63);
        rbtn4.setText(EX2021_MC_AN64);

        // Shows 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so the question stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; on recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved deadline, so starting here as well would
        // leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate() {

        // The key is reset to 0 first so an unanswered question scores 0, then each checked option
        // writes its value, option 4 being the only one worth 1. apply() updates the in-memory
        // preferences at once, so the getInt below reads back the value just written.
        SharedPreferences sharedPref = getSharedPreferences(
                "CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2021_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked() ) {
            editor.putInt("2021_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked() ) {

            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("2021_CMUCH_6", 0);

            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked() ){
            editor.putInt("2021_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_CMUCH_6", 1);
            editor.apply();
            green4=true;
        }
        // For example, with option 4 checked dis is 1; with option 2 checked it is 0, and option 2
        // stays red beside the green option 4.
        int dis = sharedPref.getInt("2021_CMUCH_6", 0);
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(dis) + "  درجة");
        // Disabling all options ends the question; onSaveInstanceState reads this disabled state
        // into edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the step: the first press grades and relabels, and the second press,
     * seeing the new label, moves on to Ex_2021_Mc_7. The label is saved and restored, so this
     * still works after recreation.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2021_Mc_7.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading a second time and overwriting the
            // counter with Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Shows the reading passage in a dialog on top of the question.
     */
    public void toexams(View v) {

        openDialog();

    }


    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer keeps the
        // original end point.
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
                // Running out of time grades whatever is checked, just as a press of next would,
                // and moves the button to its second step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds, truncated: 139999 ms is 139 s, shown as 02:19.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The counter is saved both as remaining time and as a deadline; the deadline is what
        // counts if the timer was still running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        outState.putString("mark", marks.getText().toString());

        // The button label doubles as the graded/not-graded state that next() checks.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views now, because calculate disables them without updating these fields.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved time first; if the timer had been stopped or had finished, this value
        // stays on screen.
        updateCountDownText();
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // With a deadline 140000 ms ahead of now, the new timer runs from 02:20 rather than
            // from the time saved earlier.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; enabled ones keep the state the layout gave them.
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

        // Greens are replayed before reds. In this question no option gets both colours, since
        // calculate paints option 4 only green and options 1 to 3 only red.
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
        if(red1 == true)
        {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2 == true)
        {
            rbtn2.setBackgroundColor(Color.RED);

        }
        if(red3 == true)
        {
            rbtn3.setBackgroundColor(Color.RED);

        }
        if(red4 == true)
        {
            rbtn4.setBackgroundColor(Color.RED);

        }


    }

    public void openDialog() {
        // A new dialog is built on each call and kept in the static diol so cancel can close it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    public void cancel(View view){
        // Closes the dialog most recently opened by openDialog.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
