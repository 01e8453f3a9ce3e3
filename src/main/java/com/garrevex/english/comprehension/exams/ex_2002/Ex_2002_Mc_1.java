/*
 * Shows the first multiple-choice question of exam 2002 with four radio options and a two minute
 * countdown, and scores the choice into SharedPreferences. The question and answer text are copied
 * from Ex_2002_Start's static fields in onCreate. The first tap on the next button runs calculate,
 * which colours the options, stores 2 or 0 marks under 2002_CMUCH_1 and disables the options, then
 * relabels the button Next. A second tap opens the second question, and the timer's end runs the
 * same scoring. The remaining time, the marks text, the button label, the enabled options and the
 * colours survive recreation through the save and restore methods.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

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

import java.util.Locale;

public class Ex_2002_Mc_1 extends AppCompatActivity {
    String EX2002_MC_Q1,EX2002_MC_AN11,EX2002_MC_AN12,EX2002_MC_AN13,EX2002_MC_AN14;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView marks;
    View header;
    TextView ques;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;

    /**
     * Static; openDialog sets it and cancel closes it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero, so a restore can recompute the time
     * left from the clock instead of the frozen mTimeLeftInMillis.
     */
    private long mEndTime;

    /**
     * Snapshots of each option's enabled state, used only while saving and restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * 120000 ms, which displays as 02:00.
     */
    private final static long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Which options calculate painted red or green; restore repaints the backgrounds from these
     * flags.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;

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

        // FLAG_SECURE blocks screenshots and blanks the screen in the recent apps view.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2002);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2002);

        }

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2002);
        btnexe.setBackgroundResource(R.color.EX2002);
        btnexe.setText(R.string.Passage);

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2002_MC_Q1 = Ex_2002_Start.MC_Q1;
        EX2002_MC_AN11 = Ex_2002_Start.MC_AN11;
        EX2002_MC_AN12 = Ex_2002_Start.MC_AN12;
        EX2002_MC_AN13 = Ex_2002_Start.MC_AN13;
        EX2002_MC_AN14 = Ex_2002_Start.MC_AN14;

        ques.setText(EX2002_MC_Q1);
        rbtn1.setText(EX2002_MC_AN11);
        rbtn2.setText(EX2002_MC_AN12);
        rbtn3.setText(EX2002_MC_AN13);
        rbtn4.setText(EX2002_MC_AN14);

        // Shows 02:00 before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so the time never runs out; the
        // question stays open until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts only on first creation; after recreation, onRestoreInstanceState restarts the
        // timer if it was running, and starting it here as well would run two timers.
        if (savedInstanceState==null){
            startTimer();}
    }

    /**
     * Resets the key to 0, and only a checked third option writes 2; the value is then read back
     * for the marks text. apply updates memory at once, so getInt sees the write. Example:
     * choosing option 2 stores 0, paints it red and option 3 green; choosing nothing stores 0 and
     * paints only option 3.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("2002_CMUCH_1", 0);
        editor.apply();

        // The third option is the correct answer.
        if (rbtn1.isChecked()) {
            editor.putInt("2002_CMUCH_1", 0);
            editor.apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2002_CMUCH_1", 0);
            editor.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2002_CMUCH_1", 2);
            editor.apply();
            rbtn3.setBackgroundColor(Color.GREEN);
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2002_CMUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        int myInt = pref.getInt("2002_CMUCH_1", 0);

        // The correct option is painted green after scoring, whatever was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(myInt) + "  marks");

        // Disabled so the answer cannot change after scoring; onSaveInstanceState keeps this state
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label carries the state: any label other than Next means the question is unscored, so
     * the first tap scores, stops the timer and relabels; a tap on Next opens Ex_2002_Mc_2.
     */
    public void next(View view) {

        if ("Next".equals(btnnext.getText().toString())) {

            Intent myIntent = new Intent(this, Ex_2002_Mc_2.class);
            Ex_2002_Mc_1.this.startActivity(myIntent);
        }
        else{
                calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the passage dialog over the question.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Runs from whatever mTimeLeftInMillis holds, which is 120000 the first time or the
     * clock-derived remainder after a restore; mEndTime is fixed here for a later save.
     */
    private void startTimer(){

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
                // Running out scores the same way as the button, and the Next label lets the
                // following tap navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText(){
        // Example: 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // The marks text and button label record whether the question was already scored.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the views looked up there already exist.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Example: an end time 90 s away, restored 10 s later, leaves 80000 ms; a value at or
        // below zero makes CountDownTimer finish at once, which runs calculate.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; options saved as enabled keep the state onCreate left them in.
        if (edit1!=true) {
            rbtn1.setEnabled(false);
        }
        if (edit2!=true) {
            rbtn2.setEnabled(false);
        }
        if (edit3!=true) {
            rbtn3.setEnabled(false);
        }
        if (edit4!=true) {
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

        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so it wins if an option carried both flags.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }



    }

    /**
     * Creates a new dialog with the passage_2002 layout on each call and keeps it in diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2002);
        diol.show();
    }

    /**
     * Relies on openDialog having run first, since diol is set only there.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
