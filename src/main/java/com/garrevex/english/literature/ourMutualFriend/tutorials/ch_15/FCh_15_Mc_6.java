/*
 * Presents one timed multiple-choice question for chapter 15, marks it a single time and restores
 * that result after a configuration change. onCreate fills the question and four options from
 * static fields of FCh_15_Start and starts a two-minute CountDownTimer. Either the first press of
 * the next button or the end of the countdown calls calculate(), which stores a 0 or 1 mark in
 * SharedPreferences, colors the options and disables them. After scoring, the button label
 * changes, and the following press opens FCh_15_Mc_7. onSaveInstanceState and
 * onRestoreInstanceState carry the color and lock flags, mark text, label and timer deadline
 * across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_15_Mc_6  extends AppCompatActivity{
    /**
     * Texts taken from FCh_15_Start in onCreate; the four options map to rbtn1 through rbtn4 in
     * order.
     */
    String Ch_15_MC_Q6;
    String Ch_15_MC_AN61;
    String Ch_15_MC_AN62;
    String Ch_15_MC_AN63;
    String Ch_15_MC_AN64;


    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private Button btnnext;
    private Button btnexe;

    /**
     * Set while a countdown runs; cleared by onFinish, by tapping the counter and by scoring
     * through next. Saved so a recreated screen restarts the countdown only if one was active.
     */
    private boolean mTimerRunning;
    /**
     * Absolute deadline in milliseconds, set when a countdown starts; used on restore to subtract
     * the time that passed while the activity was being recreated.
     */
    private long mEndTime;


    private static final long START_TIME_IN_MILLIS = 120000; // 2min
    /**
     * Remaining milliseconds, refreshed on each tick and used as the length of any new
     * CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    // option colors and locks, kept across configuration changes
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean edit1,edit2,edit3,edit4;

    public static Dialog diolMC1;

    private boolean red4 = false;
    private boolean green4 = false;
    private TextView ch_header;
    View header;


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
        // FLAG_SECURE keeps the question window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // the chapter header is only set up outside landscape mode
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }


        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = ((TextView) findViewById(R.id.marks));

        // Whatever FCh_15_Start's static fields hold when this screen is created is what gets
        // displayed.
        Ch_15_MC_Q6 = FCh_15_Start.ThChMC_Q6;
        Ch_15_MC_AN61 = FCh_15_Start.ThChMC_AN61;
        Ch_15_MC_AN62 = FCh_15_Start.ThChMC_AN62;
        Ch_15_MC_AN63 = FCh_15_Start.ThChMC_AN63;
        Ch_15_MC_AN64 = FCh_15_Start.ThChMC_AN64;


        ques.setText(Ch_15_MC_Q6);
        rbtn1.setText(Ch_15_MC_AN61);
        rbtn2.setText(Ch_15_MC_AN62);
        rbtn3.setText(Ch_15_MC_AN63);
        rbtn4.setText(Ch_15_MC_AN64);

        // Shows 02:00 for the initial 120000 ms before the first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown without scoring, so time running out can no
        // longer trigger calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The countdown starts here only on a fresh launch; on recreation onRestoreInstanceState
        // restarts it when needed, avoiding a second timer.
        if (savedInstanceState == null){
            startTimer();
        }




    }

    /**
     * Marks the current choice and freezes the question. The key is reset to 0, then each checked
     * option writes its own value; only rbtn3 writes 1, so no selection leaves 0. Because apply()
     * updates the in-memory preferences immediately, getInt below sees the new value: checking
     * rbtn3 yields 1, while checking rbtn4 yields 0 and paints rbtn4 red.
     */
    public void calculate() {
        // save the mark for this question
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("Ch_15_MC_AN6", 0);


        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_15_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_15_MC_AN6", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_15_MC_AN6", 0);
            editor.apply();
            red4 = true;
        }


        //  to print out the correct mark and color the answer with green color
        int score = sharedPref.getInt("Ch_15_MC_AN6", 0);

        // Runs regardless of the selection, so rbtn3 always ends up green, even when nothing was
        // checked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;


        // Displays the score, for example 0 followed by two spaces and the mark label.
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // All options are disabled so the answer cannot change; their enabled state becomes the
        // edit flags on save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action. If it already reads as the next label, the question was scored
     * and FCh_15_Mc_7 opens. Otherwise this press scores, relabels the button and cancels the
     * timer.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_15_Mc_7.class);
            this.startActivity(intent);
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
        Intent intent = new Intent(this, OMF_exe.class);
        this.startActivity(intent);

    }

    /**
     * Begins a one-second-tick countdown from mTimeLeftInMillis and stores its deadline;
     * mTimeLeftInMillis is 120000 on a fresh start or the recomputed remainder after recreation.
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

            // On timeout, whatever is checked is scored and the button is relabelled, leaving the
            // screen in the same state as a manual submit.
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
     * Splits the remaining time into whole minutes and seconds; for example, 61999 ms is 61 s,
     * shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the timer values, the mark text and the button label; the label is stored under
        // its own text as the key and controls what next does after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Lock state is captured from the views at save time rather than kept by calculate.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();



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


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Displays the saved remainder first; a running timer then replaces it with the recomputed
        // value.
        updateCountDownText();

        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // The wall-clock deadline keeps the countdown honest across recreation: with a
            // deadline of 500,000 ms and the clock at 470,000 ms, 30,000 ms remain and the display
            // resumes at 00:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; options saved as enabled keep their current state.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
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

        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);

        }

        // The red flags are checked after the green ones, so red wins for an option that has both.
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);

        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);

        }



    }



    @Override
    protected void onDestroy() {
        // Without this cancel, remaining ticks and onFinish would keep firing after destruction,
        // calling calculate on the destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
