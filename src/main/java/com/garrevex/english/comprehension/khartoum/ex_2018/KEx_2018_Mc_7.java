/*
 * Runs one timed multiple-choice question of the 2018 exam. onCreate copies the question and four
 * option texts from static fields of KEx_2018_Start, shows them and starts a two-minute countdown.
 * Grading happens in calculate, which is reached either from the first press of the next button or
 * when the countdown finishes; it stores the mark in the KCompreExams preferences, colours the
 * options and locks them. The next button's label doubles as the page state: once it reads Next,
 * another press opens KEx_2018_Report. The timer, marks text, label, enabled flags and colour
 * flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

import android.app.Dialog;
import android.content.Context;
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

public class KEx_2018_Mc_7 extends AppCompatActivity {
    /**
     * Declaring the content view variables and widgets
     **/
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2018_MC_Q7, EX2018_MC_AN71, EX2018_MC_AN72, EX2018_MC_AN73, EX2018_MC_AN74;
    private TextView ch_header;

    /**
     * Declaring the Dialog variable
     **/
    public static Dialog diol, diolMC1;

    /**
     * Declaring the buttons
     **/
    private Button btnnext;
    private Button btnexe;
    /**
     * Declaring the countdown variables
     **/
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is ticking; onSaveInstanceState saves it so a recreated activity
     * knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, used to work out the time left
     * after recreation.
     */
    private long mEndTime;
    private long mTimeLeftInMillis;
    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and replayed in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options were painted so that onRestoreInstanceState can repaint them after
     * recreation.
     */
    private boolean green1, red1, green2, red2, green3, red3;
    private boolean red4 = false;
    private boolean green4 = false;
    /**
     * 120000 ms is two minutes, shown as "02:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before updateCountDownText runs below so the counter starts at the full time;
        // onRestoreInstanceState overwrites it on recreation.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        /**
         * Getting the values from the KEx_2018_Start activity
         */
        EX2018_MC_Q7 = KEx_2018_Start.MC_Q7;
        // These are static fields of KEx_2018_Start, read once here, so the page shows whatever
        // they hold when this activity is created.
        EX2018_MC_AN71 = KEx_2018_Start.MC_AN71;
        EX2018_MC_AN72 = KEx_2018_Start.MC_AN72;
        EX2018_MC_AN73 = KEx_2018_Start.MC_AN73;
        EX2018_MC_AN74 = KEx_2018_Start.MC_AN74;
        /**
         * Assigning the values to the corresponding variables
         */
        ques.setText(EX2018_MC_Q7);
        rbtn1.setText(EX2018_MC_AN71);
        rbtn2.setText(EX2018_MC_AN72);
        rbtn3.setText(EX2018_MC_AN73);
        rbtn4.setText(EX2018_MC_AN74);
        updateCountDownText();
        /**
         * Enabling the on click events for the widgets
         */
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading; onFinish then never
                // runs, so grading waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. After recreation, onRestoreInstanceState
        // restarts it if it was running, so two timers never run at once from this path.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Verification for the questions for all the widgets
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing 0 first clears any mark left from an earlier attempt, so with no option checked
        // the stored score is 0.
        editor.putInt("2018_CMUCH_7", 0);
        editor.apply();

        // Options one to three are wrong answers: each writes 0 and turns red if checked.
        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Only option four writes 2 marks.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_7", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written. For example, with option four checked it returns 2 and the label reads "2
        // marks".
        int score = sharedPreferences.getInt("2018_CMUCH_7", 0);
        // Whatever was chosen, option four is painted green afterwards, so the right answer is
        // always shown; a checked wrong option stays red beside it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  marks");
        // Locking the options fixes the answer; onSaveInstanceState records these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /*Code for the next button to execute from here*/

    /**
     * Enabling the next button to complete the questions quickly
     */
    public void next(View view) {
        // The label is the page state: any label other than Next means not yet graded. Because
        // onRestoreInstanceState restores the label, the phase survives recreation.
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2018_Report.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Showing the passage which we were given for the question
     */
    public void toexams(View view) {
        openDialog();


    }

    /**
     * Code for the CountDownTimer to execute from here
     */
    private void startTimer() {
        // mEndTime is fixed here so that the time left can be recomputed from the clock after
        // recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, so the counter updates once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answer is graded automatically and the label is flipped,
                // so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving minutes 2 and seconds 5, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and the label are set in code, so they are saved as strings to be put
        // back in onRestoreInstanceState.
        String edit_text1 = marks.getText().toString();
        String edit_text2 = btnnext.getText().toString();
        outState.putString("mark", edit_text1);
        outState.putString("next", edit_text2);

        // Enabled states are read from the views at save time, so they reflect whether calculate
        // has run.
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
        btnnext.setText(savedInstanceState.getString("next"));
        // Shows the saved time left before any restart of the timer.
        updateCountDownText();
        // The time left is recomputed from the wall clock so that time spent during recreation
        // counts. Example: endTime is save time + 50000 and restore happens 20000 ms later,
        // leaving 30000 ms, shown as "00:30".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only turn options off; an option saved as enabled is left as it is after
        // onCreate.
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
        // Reds are applied after greens, so an option flagged both ways ends up red.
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

    /*Code for calling the passage relevant to the paragraph from here*/
    public void openDialog() {
        // A new Dialog is created on every call and kept in the static diol, which all instances
        // of this class share.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }

    public void cancel(View view) {
        // Closes the dialog most recently created by openDialog, so openDialog must have run
        // first.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops its callbacks, which update views and write preferences,
        // from outliving the activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
