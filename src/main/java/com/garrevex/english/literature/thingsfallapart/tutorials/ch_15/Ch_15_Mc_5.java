/*
 * Shows a single timed multiple-choice question with four radio-button options, filled from static
 * fields of Ch_15_Start. On first creation it starts a two-minute countdown. Grading in
 * calculate() is triggered by either the next button or the end of the countdown. It gives 2
 * points under "Ch_15_MC_AN5" in the "ThingsCh" preferences when the third option is checked, and
 * 0 otherwise, then paints and disables the options. The next button's label marks whether grading
 * has happened; after it does, the next press opens Ch_15_Mc_6. The instance-state Bundle carries
 * the timer, mark text, label, enabled flags and colour flags through recreation.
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Mc_5 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_15_MC_Q5;
    String Ch_15_MC_AN51;
    String Ch_15_MC_AN52;
    String Ch_15_MC_AN53;
    String Ch_15_MC_AN54;

    private Button btnexe;
    private Button btnnext;

    private TextView ch_header;
    View header;

    /**
     * 120000 ms is two minutes, shown as "02:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Whether a countdown is in progress; restore uses it to decide whether to start a new timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time of the countdown, so the time spent while the activity is rebuilt can be
     * taken off.
     */
    private long mEndTime;
    /**
     * Options' enabled state, filled from the widgets in onSaveInstanceState and used again in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate() for each option it paints green or red, so those colours survive
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    public static Dialog diolMC1;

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

        // FLAG_SECURE hides the window from screenshots and screen recording.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //header
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            // The chapter header is set up only when the screen is not in landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

        // The question and option texts come from static fields of Ch_15_Start.
        Ch_15_MC_Q5 = Ch_15_Start.ThChMC_Q5;
        Ch_15_MC_AN51 = Ch_15_Start.ThChMC_AN51;
        Ch_15_MC_AN52 = Ch_15_Start.ThChMC_AN52;
        Ch_15_MC_AN53 = Ch_15_Start.ThChMC_AN53;
        Ch_15_MC_AN54 = Ch_15_Start.ThChMC_AN54;
        ques.setText(Ch_15_MC_Q5);
        rbtn1.setText(Ch_15_MC_AN51);
        rbtn2.setText(Ch_15_MC_AN52);
        rbtn3.setText(Ch_15_MC_AN53);
        rbtn4.setText(Ch_15_MC_AN54);

        // Fills the counter with the starting time before any tick arrives.
        updateCountDownText();

        // A tap on the counter cancels the countdown but does not grade; the next button still
        // grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // decides.
        if(savedInstanceState==null)
            startTimer();


    }

    /**
     * Scores the answer. The third option earns 2 points; any other option, or no option, earns 0.
     * Checked wrong options turn red and set their redN flag. The third option turns green
     * whatever was picked. The mark is read back from preferences into the marks text, and every
     * option is disabled.
     */
    public void calculate() {
        SharedPreferences save = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();

        // The mark starts at 0 on every call, so leaving every option unchecked saves 0 and not a
        // previous score.
        edit.putInt("Ch_15_MC_AN5", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("Ch_15_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_15_MC_AN5", 0);
            red2 = true;
            edit.apply();
        }

        // This is the one branch that gives points.
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_15_MC_AN5",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_15_MC_AN5", 0);
            edit.apply();
            red4 = true;
        }


        // The value put just before is visible here because apply() updates the in-memory copy at
        // once; picking the first option gives 0, and picking the third gives 2.
        int x = save.getInt("Ch_15_MC_AN5", 0);

        // Runs for every answer, so the third option shows green even when it was not chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(x)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Click handler for the next button. While the label is not yet the graded label, a press
     * grades, relabels the button and stops the timer. A press after that opens Ch_15_Mc_6.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this, Ch_15_Mc_6.class));

        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Click handler that opens ThingExe.
     */
    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks, first storing the end time
     * that restore relies on.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores each tick's remaining time for display and for saving state.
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




    /**
     * Splits the remaining time into minutes and seconds; 61000 ms is 61 s, which shows as
     * "01:01".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds1 = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds1);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the countdown values, the mark text, the button label (keyed by the graded label
     * text), and the per-option enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is taken from the widgets because calculate() disables the buttons
        // directly and never sets these fields.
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

        // A running countdown is started again with its end time minus now, so time lost to
        // recreation is not given back; 45000 ms until the end time gives 45 s left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an option saved as enabled keeps its default state.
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

        // Red checks come after green ones, so red wins if both flags are set for the same option.
        if(green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);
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
     * Stops the timer so onTick and onFinish do not touch views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
