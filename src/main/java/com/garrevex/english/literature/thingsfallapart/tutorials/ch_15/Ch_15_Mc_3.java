/*
 * Runs the next timed multiple-choice question of chapter 15. The question and four answer labels
 * are copied from static fields of Ch_15_Start. A two-minute countdown starts on first creation.
 * The timer's end, or the first next press, calls calculate, which saves the score under its own
 * key in the "ThingsCh" preferences, shows it, colours the answers and locks them. The next label
 * then flips so a second press moves on to Ch_15_Mc_4. The saved-state Bundle carries the time,
 * mark text, label, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Mc_3 extends AppCompatActivity {
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    String Ch_15_MC_Q3, Ch_15_MC_AN31, Ch_15_MC_AN32, Ch_15_MC_AN33, Ch_15_MC_AN34;
    /**
     * Holds each answer's enabled state as read in onSaveInstanceState, so disabled answers stay
     * disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Marks each answer calculate painted red, for repainting on restore.
     */
    private boolean red1, red2, red3, red4 = false;
    /**
     * Marks each answer calculate painted green; in this question only green1 is set.
     */
    private boolean green1, green2, green3, green4 = false;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, starting at 120000. It is updated every tick and saved with the
     * instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown ends. A restore uses it to compute how much time is left.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;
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
        // FLAG_SECURE blocks screenshots and stops the window from appearing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The header text and colour are set only outside landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_15_MC_Q3 = Ch_15_Start.ThChMC_Q3;
        Ch_15_MC_AN31 = Ch_15_Start.ThChMC_AN31;
        Ch_15_MC_AN32 = Ch_15_Start.ThChMC_AN32;
        Ch_15_MC_AN33 = Ch_15_Start.ThChMC_AN33;
        Ch_15_MC_AN34 = Ch_15_Start.ThChMC_AN34;
        ques.setText(Ch_15_MC_Q3);
        rbtn1.setText(Ch_15_MC_AN31);
        rbtn2.setText(Ch_15_MC_AN32);
        rbtn3.setText(Ch_15_MC_AN33);
        rbtn4.setText(Ch_15_MC_AN34);
        // Shows the starting 02:00 before any tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cancels the countdown and clears mTimerRunning, so a recreated screen keeps
                // it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation no timer starts here. onRestoreInstanceState, called later, restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the question, publishes the mark and locks the answers. The timer's onFinish and the
     * first next press both reach it.
     */
    public void calculate() {
        SharedPreferences thObj = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thObj.edit();
        // The key starts at 0, so with no answer checked the mark shown is 0.
        editor.putInt("Ch_15_MC_AN3", 0);
        editor.apply();
        // Only the first answer stores 2. The later checks can still overwrite the editor if their
        // buttons are checked too.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_15_MC_AN3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN3", 0);
            red2= true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_15_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        // Because apply changes the in-memory preferences straight away, this read sees the value
        // just put: 2 when only rbtn1 is checked, 0 when nothing is checked.
        int showMarks = thObj.getInt("Ch_15_MC_AN3", 0);
        // The first answer is painted green regardless of the choice, so a wrong pick shows red
        // next to it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        // Shows the number, two spaces and a fixed word, e.g. "0  درجة".
        marks.setText(Integer.toString(showMarks) + "  "+ "درجة");

        // All answers are disabled so the graded choice stays fixed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A press before grading grades the question; a press after grading opens Ch_15_Mc_4. The
     * button label tells the two phases apart.
     */
    public void next(View view) {

        // The label is compared as characters with the text set after grading.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_15_Mc_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading a second time.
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
        // The end time is now plus what is left. For example, 120000 ms left at clock 10000 ends
        // at 130000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms to refresh the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the question and switches the label, the same as a
                // first next press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Updates the count down text as mm:ss.
     */
    private void updateCountDownText() {
        // minutes holds whole minutes and seconds holds the leftover seconds. For example, 61000 ms
        // is 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting uses the device's default locale for the digits.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what is needed to resume the countdown: time left, running flag and end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the label text itself. The saved value is the current label, so grading state
        // survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // calculate disables buttons without touching these fields, so they are refreshed from the
        // views here.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //backgrounds store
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, when the views are already bound.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        // Putting the saved label back keeps next from regrading a finished question.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Time left is recomputed from the saved end. For example, end 130000 and now 100000 leave
        // 30000 ms. A value of 0 or less makes CountDownTimer finish immediately and grade.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable buttons; new views start enabled.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }
        //backgrounds
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so red wins if a button carries both flags.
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
        // Stops the timer so its callbacks cannot reach views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
