/*
 * Shows the first multiple-choice question of chapter 17 with a two-minute countdown. The answer
 * is graded when the user presses the next button or when time runs out. onCreate reads the
 * question and four answers from static fields of Ch_17_Start. calculate() stores the mark in the
 * "ThingsCh" preferences (2 for the second option, otherwise 0), colours the options and locks
 * them. The next button's label doubles as phase state: before grading a press grades, after
 * grading it opens Ch_17_Mc_2. The timer, mark, label, enabled flags and colour flags survive
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_17_Mc_1 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView ch_header;// for changing header color depend on heading color
    View header;

    /**
     * Two minutes (120000 ms). It is also the starting value of mTimeLeftInMillis, so the counter
     * reads 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Overwritten on each tick and saved on rotation. mEndTime keeps the matching wall-clock
     * deadline so the remainder can be recomputed after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    public static Dialog diolMC1;
    String Ch_17_MC_Q1, Ch_17_MC_AN11, Ch_17_MC_AN12, Ch_17_MC_AN13, Ch_17_MC_AN14;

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
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Header text and colour are only set when the orientation is not landscape.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields of Ch_17_Start, so those must be filled before this
        // activity starts. The order here decides which button calculate() scores as right.
        Ch_17_MC_Q1 = Ch_17_Start.ThChMC_Q1;
        Ch_17_MC_AN11 = Ch_17_Start.ThChMC_AN11;
        Ch_17_MC_AN12 = Ch_17_Start.ThChMC_AN12;
        Ch_17_MC_AN13 = Ch_17_Start.ThChMC_AN13;
        Ch_17_MC_AN14 = Ch_17_Start.ThChMC_AN14;
        ques.setText(Ch_17_MC_Q1);
        rbtn1.setText(Ch_17_MC_AN11);
        rbtn2.setText(Ch_17_MC_AN12);
        rbtn3.setText(Ch_17_MC_AN13);
        rbtn4.setText(Ch_17_MC_AN14);

        // Shows 02:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the counter only stops the countdown; nothing is graded and mTimerRunning
                // is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the timer. On recreation, onRestoreInstanceState decides whether
        // to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the current choice. The key is first reset to 0, and only a checked second option
     * writes 2. apply() updates the in-memory preferences at once, so the getInt below sees the
     * value just written. Example: with option 3 checked, option 3 turns red, option 2 green, and
     * the mark is 0. With nothing checked the mark is 0 and no button turns red.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        ed.putInt("Ch_17_MC_AN1", 0);
        ed.apply();

        if (rbtn1.isChecked()) {


            ed.putInt("Ch_17_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_17_MC_AN1", 2);
            green2 = true;

            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch_17_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);

            ed.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            ed.putInt("Ch_17_MC_AN1", 0);
            ed.apply();
            red4 = true;

        }
        int score = prefs.getInt("Ch_17_MC_AN1", 0);
        // Option 2 is painted green whether or not it was picked, so the right answer is revealed
        // after every grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");


        // Disabling all four options locks the answer in; onSaveInstanceState later records this
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Click handler bound from the layout. Comparing the label separates the phases. The first
     * press grades, stops the timer and relabels the button. A later press, or one after onFinish
     * has relabelled it, opens the second question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ch_17_Mc_1.this, Ch_17_Mc_2.class);
            startActivity(i);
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
     * Click handler that opens ThingExe without grading or stopping the countdown.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ch_17_Mc_1.this, ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {

        // The absolute deadline is recorded before starting, so a restored activity can work out
        // what is left from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, counting down from the current remainder: 120000 on first launch,
        // or the recomputed value after rotation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On expiry the answer is graded with whatever is checked, and the button switches
                // to its navigate label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {

        // Integer division splits the remainder. For example, 75500 ms gives 75 s, shown as 01:15.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to that label, and onRestoreInstanceState
        // reads the same key back.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is read from the views at save time rather than kept up to date elsewhere.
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

        // The views were rebuilt with layout defaults, so the saved remainder, mark and label are
        // put back before anything else.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved deadline. For example, a deadline 90 s after
        // the save and a 2 s rotation leave 88000 ms. If the deadline has already passed, the
        // value is not positive and CountDownTimer finishes at once, which grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Recreated buttons start enabled, so only the disabled state needs reapplying.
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

        // Green flags are applied before red ones, so a button carrying both ends up red.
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
        // Cancelling stops further ticks, and the grading in onFinish, once the activity is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
