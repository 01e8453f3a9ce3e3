/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * Ch_23_Start's static fields and starts a two-minute countdown. Grading happens in calculate,
 * which is reached from the first press of next or from the timer's onFinish. It stores 2 or 0
 * under "Ch_23_MC_AN1" in the "ThingsCh" preferences, paints the picks and locks the buttons.
 * After grading the next button is relabelled, and a further press opens Ch_23_Mc_2. The timer
 * deadline, score, label, enabled states and colour flags survive recreation through the saved
 * Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * this is a multiple choice quiz
 */

public class Ch_23_Mc_1 extends AppCompatActivity {
    /**
     * Full quiz time, 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline set by startTimer; after recreation the remaining time is recomputed
     * from it.
     */
    private long mEndTime;
    String Ch_23_MC_Q1;
    String Ch_23_MC_AN11;
    String Ch_23_MC_AN12;
    String Ch_23_MC_AN13;
    String Ch_23_MC_AN14;
    public static Dialog diolMC1;
    private boolean edit1;
    // marks//
    private boolean green1;
    /**
     * Colour flags record which buttons calculate painted, so onRestoreInstanceState can repaint
     * them after the views are rebuilt.
     */
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean red4 = false;
    private boolean green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header exists only in portrait layout
        if (getResources().getConfiguration().orientation == 2) {

        } else {
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so the header is looked
            // up and styled in every other orientation.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        Ch_23_MC_Q1 = Ch_23_Start.ThChMC_Q1;
        Ch_23_MC_AN11 = Ch_23_Start.ThChMC_AN11;
        Ch_23_MC_AN12 = Ch_23_Start.ThChMC_AN12;
        Ch_23_MC_AN13 = Ch_23_Start.ThChMC_AN13;
        Ch_23_MC_AN14 = Ch_23_Start.ThChMC_AN14;

        ques.setText(Ch_23_MC_Q1);
        rbtn1.setText(Ch_23_MC_AN11);
        rbtn2.setText(Ch_23_MC_AN12);
        rbtn3.setText(Ch_23_MC_AN13);
        rbtn4.setText(Ch_23_MC_AN14);

        // Shows the start value before the first tick: 120000 ms is 120 s, which gives "02:00".
        updateCountDownText();
//        Tapping the counter stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is null when the screen was recreated with a stopped timer, because
                // startTimer is then never called.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Clearing the flag makes onSaveInstanceState record a stopped timer, so a
                // rotation does not restart it.
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts a running timer itself; starting it here
        // too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Grades the current choice, with the second button scored as correct. Each checked button is
     * painted and flagged, and every branch rewrites the score, so if several were checked the
     * last one in order 1 to 4 decides it.
     */
    public void calculate() {
        SharedPreferences temp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        final SharedPreferences.Editor editor = temp.edit();
        // Resetting first makes an unanswered question store 0 instead of keeping an earlier
        // attempt's score.
        editor.putInt("Ch_23_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_23_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_23_MC_AN1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_23_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        } if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_23_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put
        // before the disk write ends.
        int Ch_23_MCA = temp.getInt("Ch_23_MC_AN1", 0);
        //Display Radio button correct answer in GREEN after check button is clicked
        rbtn2.setBackgroundColor(Color.GREEN);
        // Flagged so that the correct answer is repainted after recreation, whatever the user
        // picked.
        green2 = true;
        marks.setText(Integer.toString(Ch_23_MCA) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step button: the first press grades and relabels, and any press that finds the new label
     * opens the next question. onFinish sets the same label, so after a timeout one press moves
     * on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_23_Mc_2.class);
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
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and stores the remaining time, so the current value can be saved on
        // recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At timeout the current choice is graded as if next had been pressed, and the
                // label switches so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
     * 95500 ms is 95 s, or 1 minute 35 seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are saved; restore prefers the deadline when
        // the timer was running.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from deadline minus now. For example, a deadline 40000 ms ahead
        // restarts the count at 40000 ms, which startTimer turns back into the same deadline.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; the other buttons keep the enabled state the fresh layout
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
//Marks color retrive//
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so a button with both flags ends up red.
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
        // Cancelling stops further ticks and onFinish from updating or grading this destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
