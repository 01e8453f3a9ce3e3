/*
 * Runs one timed multiple-choice item of the 2021 comprehension exam. onCreate reads the question
 * and four options from static fields of Ex_2021_Start, so that class must have filled them before
 * this activity opens. A four-minute countdown starts on a fresh launch. Scoring in calculate is
 * reached from the first tap of next or from onFinish; it stores the mark in the CompreExams
 * preferences, colours the options and disables them. After that, the button label switches so
 * next opens Ex_2021_Mc_2, and the timer, mark, label and option flags are carried across
 * recreation through the saved instance state.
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

public class Ex_2021_Mc_1 extends AppCompatActivity {

    /**
     * Enabled state of each option as saved; on restore, a false flag disables the matching button
     * again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags replayed on restore. calculate sets green4 on every call, and sets red1 to red3
     * only for a checked wrong option.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;

    private TextView ch_header;
    View header;


    /**
     * Four minutes: 240000 ms / 1000 = 240 s, and 240 s / 60 = 4 min.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Absolute end time in wall-clock ms, kept so a restore can work out how much time is really
     * left.
     */
    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;

    String EX2021_MC_Q1;
    String EX2021_MC_AN11;
    String EX2021_MC_AN12;
    String EX2021_MC_AN13;
    String EX2021_MC_AN14;

    /**
     * Static holder for the passage dialog, shared by all instances of this activity so that
     * cancel can reach it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;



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
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The strings are taken from Ex_2021_Start once, here; changes there after onCreate are
        // not shown.
        EX2021_MC_Q1 = Ex_2021_Start.MC_Q1;
        EX2021_MC_AN11 = Ex_2021_Start.MC_AN11;
        EX2021_MC_AN12 = Ex_2021_Start.MC_AN12;
        EX2021_MC_AN13 = Ex_2021_Start.MC_AN13;
        EX2021_MC_AN14 = Ex_2021_Start.MC_AN14;


        ques.setText(EX2021_MC_Q1);
        rbtn1.setText(EX2021_MC_AN11);
        rbtn2.setText(EX2021_MC_AN12);
        rbtn3.setText(EX2021_MC_AN13);
        rbtn4.setText(EX2021_MC_AN14);


        // Shows 04:00 before the first tick.
        updateCountDownText();

        // Tapping the counter cancels the timer. It does not score or change the label, and it
        // clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the item. Only rbtn4 earns 1, while a checked rbtn1, rbtn2 or rbtn3 stores 0 and
     * turns red. With nothing checked, the reset value 0 remains.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = pref.edit();


        // Reset before the checks, so an unanswered item stores 0.
        editor.putInt("2021_CMUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2021_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2021_CMUCH_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2021_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_CMUCH_1", 1);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory map at once, so this read returns the value just put, for
        // example 1 when rbtn4 was checked.
        int score = pref.getInt("2021_CMUCH_1", 0);
        // rbtn4 is painted green whatever was chosen, so after scoring the right answer always
        // shows, next to a red wrong choice if there was one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label is the state: before scoring a tap submits the answer, and after scoring a
     * tap opens Ex_2021_Mc_2.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent nextPage = new Intent(Ex_2021_Mc_1.this, Ex_2021_Mc_2.class);
            startActivity(nextPage);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from scoring the item again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {openDialog();}


    /**
     * Records the end time before starting a countdown from mTimeLeftInMillis that ticks once per
     * second.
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

            // Running out of time scores the current selection, just as a manual submit does, and
            // switches the button to moving on.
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
     * Builds mm:ss with integer division; for example, 61000 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores what restore needs: the remaining and end times, the running flag, the mark text, the
     * button label and the per-option enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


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

    /**
     * Puts back the saved state. The saved remaining time is displayed first. If the timer was
     * running, that time is replaced by the end time minus now, so time spent during recreation is
     * not given back, and the timer restarts.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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


        // Only disabled buttons are touched; buttons saved as enabled keep the layout's default.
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


        // Green is painted before red, so red would win for a button with both flags.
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
     * Creates and shows a fresh passage dialog on each call, replacing the reference in diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    /**
     * Closes the dialog that openDialog most recently stored in diol.
     */
    public void cancel(View view) { diol.cancel(); }

    /**
     * Stops the countdown so it cannot tick or score after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
