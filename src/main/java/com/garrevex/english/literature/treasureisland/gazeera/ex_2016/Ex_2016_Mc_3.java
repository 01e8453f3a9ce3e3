/*
 * Runs one timed multiple-choice question in a sequence of exam screens. onCreate loads the
 * question and four option texts from static fields of Ex_2016_Start and starts a two-minute
 * CountDownTimer. Grading happens once: either on the first press of the next button or when the
 * timer runs out. calculate stores a 0 or 1 mark in the "GTreExams" preferences, colours the
 * options and locks them, and the new button label then switches next() to opening Ex_2016_Mc_4.
 * Timer position, mark text, button label, enabled states and colour flags go into the instance
 * Bundle and are reapplied on restore, so recreation keeps a running or graded question as it was.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2016_Mc_3 extends AppCompatActivity {
    /**
     * Time allowed for the question: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    TextView ques, marks;
    /**
     * Copied from Ex_2016_Start's static fields in onCreate, so those must be set before this
     * activity is created.
     */
    String EX2016_MC_AN31, EX2016_MC_AN32, EX2016_MC_AN33, EX2016_MC_AN34, EX2016_MC_Q3;
    //green
    private boolean green1, green2, green3;
    //enabled state
    private boolean edit1, edit2, edit3, edit4;
    //red
    private boolean red1, red2, red3, red4 = false, green4 = false;
    /**
     * btnnext's label doubles as the question's state: it is the layout's label before grading,
     * and the label next() compares against after grading.
     */
    private Button btnnext, btnexe;
    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is live; it is saved so onRestoreInstanceState knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. It is used both for the display and as the length of
     * any timer started later.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer. After a restore, remaining time is recomputed from
     * it, so time spent during recreation still counts.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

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

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up and styled only when the device is not in
        // landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2016_MC_Q3 = Ex_2016_Start.ThChMC_Q3;
        EX2016_MC_AN31 = Ex_2016_Start.ThChMC_AN31;
        EX2016_MC_AN32 = Ex_2016_Start.ThChMC_AN32;
        EX2016_MC_AN33 = Ex_2016_Start.ThChMC_AN33;
        EX2016_MC_AN34 = Ex_2016_Start.ThChMC_AN34;
        ques.setText(EX2016_MC_Q3);
        rbtn1.setText(EX2016_MC_AN31);
        rbtn2.setText(EX2016_MC_AN32);
        rbtn3.setText(EX2016_MC_AN33);
        rbtn4.setText(EX2016_MC_AN34);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();


        // Tapping the counter stops the countdown without grading. onFinish then never runs, so
        // the answer can only be graded through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer here; after recreation, onRestoreInstanceState restarts
        // it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option. The mark key is first reset to 0, then each checked option writes
     * its own value, and only rbtn3 writes 1. Because apply updates the in-memory preferences at
     * once, the getInt below reads the value just written; with nothing checked it reads the reset
     * 0. Example: with rbtn2 checked, rbtn2 turns red, rbtn3 turns green and the mark is 0.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("GTreExams", 0);
        final SharedPreferences.Editor sEdit = sp.edit();
        sEdit.putInt("2016_MUCH_3", 0); //default=0
        sEdit.apply();
        if (rbtn1.isChecked()) {
            sEdit.putInt("2016_MUCH_3", 0); //default=0
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sEdit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sEdit.putInt("2016_MUCH_3", 0); //default=0
            red2 = true;
            sEdit.apply();
        }
        //correct
        if (rbtn3.isChecked()) {
            sEdit.putInt("2016_MUCH_3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            sEdit.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sEdit.putInt("2016_MUCH_3", 0); //default=0
            sEdit.apply();
            red4 = true;
        }
        int resultMuch0 = sp.getInt("2016_MUCH_3", 0);
        // The correct option is coloured green whatever was chosen, so the answer shows even when
        // the choice was wrong or missing.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(resultMuch0) + "  درجة");
        // Disabling all four options stops the answer being changed after grading;
        // onSaveInstanceState reads these states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades the question and stops the timer; once the button shows the label set
     * below, a press opens Ex_2016_Mc_4.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2016_Mc_3.this, Ex_2016_Mc_4.class));
        } else {
            // calculate runs before the label changes, because the label is what later presses use
            // to tell that the question is graded.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens the GTreExams screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2016_Mc_3.this, GTreExams.class));
    }

    private void startTimer() {
        // The deadline is stored so that a restore can work out how much time has passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means a saved state captures the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is graded with whatever is checked, and the
                // label change makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss using integer division. For example, 95500 ms is 95 s,
     * which gives 01:35.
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
        // Both the remaining time and the deadline are saved; restore uses the deadline when the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the graded label, so restore reapplies
        // whichever label was showing.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views just before saving, so they reflect any disabling
        // done by calculate.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //green
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        //red
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved values are reapplied and the counter redrawn. A running timer is restarted
        // with the time left until the saved deadline, which is zero or less if the deadline has
        // passed.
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
//enabled state
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are changed; the others keep the layout default.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
//green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
//red
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option flagged both would end up red; calculate only
        // ever flags the correct option green.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and onFinish from touching this activity's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
