/*
 * Shows one timed multiple-choice question for chapter 7, with the question and four answers taken
 * from static fields of Ch_7_Start and a two-minute countdown. Grading is done in calculate(),
 * which runs either when the next button is pressed with its initial label or when the timer
 * finishes. It stores 2 or 0 under Ch_7_MC_AN3 in the ThingsCh preferences, colours the answers
 * and locks them. After grading, the button's label changes, and the next press opens Ch_7_Mc_4.
 * The timer, score text, label, enabled states and colour flags are carried across recreation by
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView mTextViewCountDown;
    private Button  btnnext,btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time in milliseconds. It starts at the 120000 ms limit (two minutes), is
     * updated on each tick and is the value saved as millisLeft.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer so that a restore can work
     * out the remaining time from the real clock.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Snapshot of each answer button's enabled state. It is filled only while saving, so that a
     * graded question stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate for answers painted green and replayed in onRestoreInstanceState to repaint
     * them after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    String Ch_7_MC_Q3;
    String Ch_7_MC_AN31,Ch_7_MC_AN32,Ch_7_MC_AN33,Ch_7_MC_AN34;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById((R.id.rbtn1));
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header and chapter title are set up only outside landscape orientation; in landscape
        // they are left untouched.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Whatever the Ch_7_Start fields hold at this point is shown. Answer 1 goes to rbtn1, and
        // so on through rbtn4.
        Ch_7_MC_Q3 = Ch_7_Start.ThChMC_Q3;
        Ch_7_MC_AN31 = Ch_7_Start.ThChMC_AN31;
        Ch_7_MC_AN32 = Ch_7_Start.ThChMC_AN32;
        Ch_7_MC_AN33 = Ch_7_Start.ThChMC_AN33;
        Ch_7_MC_AN34 = Ch_7_Start.ThChMC_AN34;

        ques.setText(Ch_7_MC_Q3);
        rbtn1.setText(Ch_7_MC_AN31);
        rbtn2.setText(Ch_7_MC_AN32);
        rbtn3.setText(Ch_7_MC_AN33);
        rbtn4.setText(Ch_7_MC_AN34);

        // Shows 02:00 from the initial mTimeLeftInMillis before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops the timer without grading, so the question stays open
        // until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh start; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice: rbtn1 scores 2, any other answer scores 0, and no selection keeps the
     * reset 0. Example: with rbtn3 checked, 0 is stored, rbtn3 turns red, rbtn1 is painted green
     * and the marks text shows 0 followed by the unit text.
     */
    public void calculate(){

        SharedPreferences settings = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = settings.edit();
        // The stored score is reset first so that an unanswered question reads back as 0 rather
        // than a score from an earlier attempt.
        editor.putInt("Ch_7_MC_AN3",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so reading back here sees the score
        // just written.
        int value = (settings.getInt("Ch_7_MC_AN3", 0));

        // The correct answer is highlighted whatever was chosen, so a wrong pick shows red beside
        // the green answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(value) + "  درجة");
        // Locking all four answers prevents regrading; these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button; a press once the label matches that text
     * opens question 4.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent4 = new Intent(this,Ch_7_Mc_4.class);
            startActivity(intent4);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // The countdown is cancelled so that onFinish cannot call calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen without grading this question.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. On finish it grades the question and
     * relabels the button, so the next press moves on.
     */
    private void startTimer() {
        // Example: at clock time T with 120000 ms left, mEndTime is T + 120000, which a restore
        // turns back into the remaining time.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 95400 ms gives 95 s, shown as 01:35,
        // and the fraction of a second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, score text and button label, plus per-answer flags. The label is
     * stored under a key equal to the label text itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are read from the views now, because edit1 to edit4 are not kept
        // current anywhere else.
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
     * Runs after onCreate on recreation. It restores the score text and label, and restarts the
     * timer from the saved end time if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time comes from the wall clock rather than the saved millisLeft, so time
        // that passed during recreation still counts. Example: an endTime 50000 ms after now
        // restarts a 50 s countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; a saved true leaves the new view at its layout default.
        if(edit1==false)
            rbtn1.setEnabled(false);

        if(edit2==false)
            rbtn2.setEnabled(false);

        if(edit3==false)
            rbtn3.setEnabled(false);

        if(edit4==false)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags set ends up red.
        if(red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * The countdown is cancelled so that its callbacks stop updating this activity's views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
