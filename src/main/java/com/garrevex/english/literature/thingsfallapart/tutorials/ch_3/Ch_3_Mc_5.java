/*
 * Shows one multiple-choice question under a two-minute countdown; the question text and its four
 * answers are copied from static fields of Ch_3_Start. The first press of the next button, or the
 * timer running out, calls calculate(). calculate() stores a mark of 2 for the third option and 0
 * otherwise in the "ThingsCh" preferences, shows that mark, paints the answers and disables all
 * four. The button label then changes, so the next press opens Ch_3_Mc_6. Timer values, mark,
 * label, enabled flags and colour flags are put in the saved-instance Bundle, so a recreated
 * activity, for example after rotation, resumes where it stopped.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Mc_5 extends AppCompatActivity {
    /**
     * Two minutes, and also the first value of mTimeLeftInMillis, so the first
     * updateCountDownText() call on a fresh launch shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    String Ch_3_MC_Q5;
    String Ch_3_MC_AN51;
    String Ch_3_MC_AN52;
    String Ch_3_MC_AN53;
    String Ch_3_MC_AN54;
    private Button btnnext;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set in startTimer(); a restore
     * subtracts the current time from it, so time that passed during recreation is counted.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    View header;
    /**
     * Enabled state of each answer, read from the buttons only in onSaveInstanceState and
     * reapplied on restore, so answers stay locked after scoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Which answers calculate() painted green or red; background colours are not part of saved
     * view state, so onRestoreInstanceState repaints from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private TextView ch_header;
    private Button btnexe;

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

        // FLAG_SECURE blocks screenshots and display on non-secure screens while the question is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
///header
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        //header
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        Ch_3_MC_Q5 =
                Ch_3_Start.ThChMC_Q5;
        Ch_3_MC_AN51 =
                Ch_3_Start.ThChMC_AN51;
        Ch_3_MC_AN52 =
                Ch_3_Start.ThChMC_AN52;
        Ch_3_MC_AN53 =
                Ch_3_Start.ThChMC_AN53;
        Ch_3_MC_AN54 =
                Ch_3_Start.ThChMC_AN54;
        ques.setText(Ch_3_MC_Q5);
        rbtn1.setText(Ch_3_MC_AN51);
        rbtn2.setText(Ch_3_MC_AN52);
        rbtn3.setText(Ch_3_MC_AN53);
        rbtn4.setText(Ch_3_MC_AN54);
        // Fills the counter with the current remaining time (02:00 on a fresh launch) before any
        // tick arrives.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown without scoring and clears mTimerRunning; the button label is
                // left unchanged.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The countdown starts here only on a fresh launch; after recreation
        // onRestoreInstanceState restarts it if the saved state says it was running, so it is
        // never started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first reset to 0 and applied, then each checked option writes its value; apply()
     * updates the in-memory preferences at once, so the getInt below reads what was just written.
     * Example: third option checked gives 2; any other option, or none checked, gives 0. The
     * colour flags it sets are what onRestoreInstanceState uses to repaint.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_3_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN5", 0);
            red2=true;
            editor.apply();
        }
            if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN5", 0);
            editor.apply();
            red4=true;
        }
        int score = sharedPreferences.getInt("Ch_3_MC_AN5", 0);
        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step button: while the label differs from the compared literal, a press scores, relabels
     * and stops the timer; once relabelled (here or in onFinish), a press opens Ch_3_Mc_6.
     * contentEquals compares against the CharSequence that getText() returns.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_3_Mc_6.class));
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
     * Opens ThingExe; this activity's timer keeps running until it is cancelled or the activity is
     * destroyed.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, one tick per second, and records the
     * matching end time. A restore calls this with the recomputed remainder, so a timer with 90000
     * ms left restarts at 90 seconds, not 120.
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

            // When time runs out the question is scored as if next had been pressed, and the
            // relabel makes the following press navigate.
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
     * Whole seconds are split into minutes and seconds: 75500 ms gives 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time alone refills the counter when the timer was stopped; the end time is
        // what resumes a running one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the same literal it is compared with, so after recreation
        // next() still knows whether this question was scored.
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

        // For a running timer the remainder comes from the saved end time: if endTime was 30000 ms
        // ahead when saved and the restore happens 2000 ms later, the timer restarts with 28000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only disables buttons; one saved as enabled keeps whatever state the layout
        // gives it.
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
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is applied after green, so a button with both flags set ends up red.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending tick or onFinish from updating views or scoring after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
