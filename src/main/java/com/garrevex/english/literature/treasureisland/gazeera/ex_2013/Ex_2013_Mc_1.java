/*
 * Shows the first multiple-choice question of the 2013 exam and gives the user two minutes to
 * answer it. The question and option texts come from static fields on Ex_2013_Start. The answer is
 * graded in calculate, which runs either when next is first pressed or when the timer finishes.
 * Grading stores 1 or 0 under 2013_MUCH_1 in the GTreExams preferences, colors the options, shows
 * the mark and locks the choices. The next button's label carries the state: before grading a
 * press grades, and afterwards a press opens Ex_2013_Mc_2. The timer, mark, label and colors are
 * saved in the instance bundle so a rotation rebuilds the same screen, and FLAG_SECURE keeps the
 * window out of screenshots.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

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

/**
 * One instance handles one question; the button label, the timer fields and the color flags hold
 * all of its state.
 */
public class Ex_2013_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    String EX2013_MC_Q1, EX2013_MC_AN11, EX2013_MC_AN12, EX2013_MC_AN13, EX2013_MC_AN14;

    View header;
    private TextView ch_header;

    /**
     * Each red/green pair records which background calculate painted on that option, because view
     * colors are not kept when the activity is recreated; the edit flags take a snapshot of each
     * option's enabled state when the state is saved.
     */
    private boolean red1, green1, edit1;
    private boolean red2, green2, edit2;
    private boolean red3, green3, edit3;
    private boolean red4 = false, green4 = false, edit4;
    /**
     * Two minutes per question, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved with the state; mEndTime is the wall-clock deadline, used to
     * subtract the time that passed while the activity was being rebuilt.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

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


        // to set flag secure
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        // The header views are looked up and styled only outside landscape, so in landscape header
        // and ch_header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            header = findViewById(R.id.header);
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2013);
            header.setBackgroundResource(R.color.EX2013);
        }



        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static strings must be filled on Ex_2013_Start before this activity opens, or the
        // question shows null or empty text.
        EX2013_MC_Q1 = Ex_2013_Start.ThChMC_Q1;
        EX2013_MC_AN11 = Ex_2013_Start.ThChMC_AN11;
        EX2013_MC_AN12 = Ex_2013_Start.ThChMC_AN12;
        EX2013_MC_AN13 = Ex_2013_Start.ThChMC_AN13;
        EX2013_MC_AN14 = Ex_2013_Start.ThChMC_AN14;
        ques.setText(EX2013_MC_Q1);
        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);

        updateCountDownText();
        // Tapping the countdown stops the clock without grading, and the question stays open until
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

        // A fresh start begins the countdown here. After recreation, onRestoreInstanceState (which
        // runs after onCreate) restarts it from the saved deadline, so starting it here as well
        // would leave a second timer running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first so an unanswered question stores 0, then writes 1 only when option 2 is
     * checked. Checked wrong options turn red, option 2 is always painted green, and every option
     * is disabled. Example: with option 3 checked the stored value is 0, option 3 is red, option 2
     * is green and marks shows 0 with the درجة suffix.
     */
    public void calculate() {

        SharedPreferences share;
        SharedPreferences.Editor edit;
        share = getSharedPreferences("GTreExams", MODE_PRIVATE);
        edit = share.edit();
        edit.putInt("2013_MUCH_1", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("2013_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_MUCH_1", 1);

            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {

            edit.putInt("2013_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            edit.putInt("2013_MUCH_1", 0);
            edit.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written even before it reaches disk.
        int scr = share.getInt("2013_MUCH_1", 0);
        // Painted whatever the choice, so the scoring option is shown even when another option or
        // none was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        String score = Integer.toString(scr);

        marks.setText(score + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button works in two steps. The first press grades and stops the timer, and the second
     * opens question 2. The label test still picks the right step after recreation because the
     * label is restored from the bundle.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2013_Mc_2.class));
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
        startActivity(new Intent(this, GTreExams.class));
    }


    /**
     * The deadline is recorded before the timer starts, so a later restore can work out the time
     * left from the clock; the timer ticks once a second.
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

            @Override
            public void onFinish() {
                // When time runs out the answer is graded as it stands and the label changes,
                // leaving the same end state as pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    /**
     * Example: 95,400 ms left gives 95 whole seconds, shown as 01:35; the part-second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything calculate changed on screen, so the rebuilt activity shows the same graded
     * or ungraded question.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved under a key equal to the advance text, and restoring it is what stops
        // next from grading a second time.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time instead of being tracked while the
        // user answers.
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
        // mEndTime is read back only when the timer was running. If the deadline passed during
        // recreation, the computed time left can be zero or negative.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved time first, so a timer that was stopped keeps its last displayed value.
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

        // These checks only disable options; an option saved as enabled is left as the layout
        // creates it.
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

        // Greens are applied before reds, so red would win if both flags were set for one option.
        // Here calculate sets green only for option 2 and red only for the others.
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
        // Cancelled so that onFinish cannot call calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
