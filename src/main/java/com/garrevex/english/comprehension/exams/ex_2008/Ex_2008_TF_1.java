/*
 * Runs the timed true/false part of the 2008 comprehension exam. The three statements come from
 * the static fields Ex_2008_Start filled, and a nine-minute countdown starts when the screen is
 * created. calculate scores the six radio buttons into SharedPreferences, colours the chosen ones,
 * shows the total and locks the buttons. Scoring happens on the first tap of the next button or
 * when the countdown ends; the button's label then changes and the next tap opens Ex_2008_Mc_1.
 * Timer, score text, label, lock state and colour flags are saved and restored so the screen
 * survives recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Ex_2008_TF_1 extends AppCompatActivity {

    /**
     * 540000 ms is 9 × 60 × 1000.
     */
    private static final long START_TIME_IN_MILLIS = 540000;//9mins
    private CountDownTimer mCountDownTimer;

    public static Dialog diol;
    /**
     * True only while a countdown is running; saved so that a recreated screen knows whether to
     * restart it.
     */
    private boolean mTimerRunning;

    private TextView marks;

    String q1;
    String q2;
    String q3;

    /**
     * One pair per statement, as calculate scores them: rbtn1/rbtn2 for the first, rbtn3/rbtn4 for
     * the second and rbtn5/rbtn6 for the third.
     */
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    /**
     * Enabled state of each button, copied at save time and used on restore to keep a scored
     * screen locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Set by calculate for each button it paints; restore repaints the buttons from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    private Button btnexe;
    private Button btnnext;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; lets a restore deduct the time the
     * screen spent being recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    public static Dialog diol3;
    View header;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        int currentOrientation = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2008);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2008);
            ch_header.setTextColor(Color.WHITE);
        }

        //Test_time_text
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read from the static fields Ex_2008_Start filled from the server reply, so they are
        // still set after that screen has finished.
        q1 = Ex_2008_Start.TF_q1;
        q2 = Ex_2008_Start.TF_q2;
        q3 = Ex_2008_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        // Tapping the counter stops the countdown without scoring and clears mTimerRunning. A
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh screen starts the countdown here. A recreated one leaves it to
        // onRestoreInstanceState, which restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Each statement is worth 2 here: rbtn2, rbtn3 and rbtn6 score 2, and their partners score 0.
     * All three keys are reset to 0 first, so an unanswered statement counts 0. apply updates the
     * in-memory preferences at once, so the reads below see the new values. Example: with rbtn2,
     * rbtn4 and rbtn6 checked, the total is 2 + 0 + 2 = 4.
     */
    public void calculate() {
        SharedPreferences mm = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor m = mm.edit();
        m.putInt("2008_TF_1", 0);
        m.putInt("2008_TF_2", 0);
        m.putInt("2008_TF_3", 0);
        m.apply();


        if (rbtn1.isChecked()) {
            m.putInt("2008_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;
            m.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);

            m.putInt("2008_TF_1", 2);
            green2 = true;
            m.apply();
        }

        if (rbtn3.isChecked()) {
            m.putInt("2008_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);

            m.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            m.putInt("2008_TF_2", 0);
            m.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            m.putInt("2008_TF_3", 0);
            m.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            m.putInt("2008_TF_3", 2);

            m.apply();
            green6 = true;
        }

        // The total is summed from the stored values, so it ranges from 0 to 6.
        int TF1 = mm.getInt("2008_TF_1", 0);
        int TF2 = mm.getInt("2008_TF_2", 0);
        int TF3 = mm.getInt("2008_TF_3", 0);
        int sum = TF1 + TF2 + TF3;
        String s = Integer.toString(sum);
        marks.setText(s + "  " + "درجة");

        // Locking all six ends answering; onSaveInstanceState picks this up through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button label doubles as state. Before scoring, a tap scores and stops the timer; once
     * the label has changed, a tap opens the multiple-choice screen.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2008_Mc_1.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The end time is fixed before the countdown starts, so a save at any point can store it.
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
                // Time running out scores the answers as they stand and switches the button label,
                // so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Example: 61500 ms gives 61 whole seconds, that is 1 minute and 1 second, shown as 01:01; the
     * initial 540000 ms shows 09:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the old countdown from ticking and scoring on a destroyed screen after
        // a recreation has started a new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the remaining time and the end time; restore uses the end time when the
        // countdown was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved so a scored screen keeps its changed label, and the next tap after
        // recreation still navigates.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Example: the screen is saved with end time T and restored 3000 ms later. The countdown
        // restarts with T minus the current time, 3000 ms less than it had. A stopped countdown
        // keeps the saved remaining time and is not restarted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here; one that was enabled keeps the state the layout
        // gave it.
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

        if (!edit5) {
            rbtn5.setEnabled(false);
        }

        if (!edit6) {
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Reds are applied after greens. calculate never sets both flags for the same button, so
        // the order does not change what its colours show.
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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Shows the passage_2008 layout in a dialog over the questions, kept in the static diol so
     * that cancel can close it.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2008_TF_1.this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }


    /**
     * Relies on openDialog having run first, since diol is set only there.
     */
    public void cancel(View view) {
        diol.cancel();
    }

}
