/*
 * Runs one multiple-choice question against a two-minute countdown, taking the prompt and four
 * options from static strings on TreCh_5_Start. Either the first press of the next button or the
 * end of the countdown grades it: the points go to the "TreasCh" preferences under "Ch5_MUCH_5",
 * the options are coloured and locked, and the score is shown. A later press opens TreCh_5_Mc_6.
 * The button label encodes whether grading has happened, and it is saved to the instance Bundle
 * together with the timer state and the option flags, so rotation keeps the stage.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_Mc_5 extends AppCompatActivity {

    /**
     * Filled once in onCreate; later changes to the TreCh_5_Start fields are not shown.
     */
    String Ch_5_MC_Q5,Ch_5_MC_AN51, Ch_5_MC_AN52, Ch_5_MC_AN53, Ch_5_MC_AN54;
    TextView marks, ques;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;

    private Button btnexe;

    //timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should hit zero; kept so the time spent in recreation
     * is subtracted.
     */
    private long mEndTime;
    //Buttons
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Let a recreated activity repaint what calculate coloured; here only green3, red1, red2 and
     * red4 are ever set true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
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

        //prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header lookup and styling are skipped in landscape, leaving ch_header and header
            // null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        //button To exams
        btnexe = findViewById(R.id.exe);
        //find the textview in the layout
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //assigning strings
        Ch_5_MC_Q5 = TreCh_5_Start.ThChMC_Q5;
        Ch_5_MC_AN51 = TreCh_5_Start.ThChMC_AN51;
        Ch_5_MC_AN52 = TreCh_5_Start.ThChMC_AN52;
        Ch_5_MC_AN53 = TreCh_5_Start.ThChMC_AN53;
        Ch_5_MC_AN54 = TreCh_5_Start.ThChMC_AN54;

        //assigning questions and answer
        ques.setText(Ch_5_MC_Q5);
        rbtn1.setText(Ch_5_MC_AN51);
        rbtn2.setText(Ch_5_MC_AN52);
        rbtn3.setText(Ch_5_MC_AN53);
        rbtn4.setText(Ch_5_MC_AN54);

        updateCountDownText();
        // Stops the countdown without grading; because mTimerRunning is saved false, a recreated
        // activity leaves it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time;
        // starting it here as well would orphan a running timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    //calculate
    public void calculate() {
        // Writes 0 first so that no selection scores 0, then the checked option overwrites it: 2
        // for option 3 and 0 for the rest. Example: with option 4 checked it stores 0, option 4
        // turns red, option 3 turns green, and marks shows "0  درجة".
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch5_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch5_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch5_MUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        // The preceding apply has already updated the in-memory map, so the new score is read back
        // here.
        int score = sharedPreferences.getInt("Ch5_MUCH_5", 0);

        // Option 3 is shown green in every case, so the answer is revealed even when it was not
        // chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // These disabled states are captured by onSaveInstanceState, keeping the options locked
        // after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    //onclick
    public void next(View v) {
        // A label different from this text means ungraded, so a press grades; a matching label
        // means graded, so a press moves on.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_5_Mc_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, TreaExe.class));
    }


    //timer
    private void startTimer() {
        // Stores the end time so that a save mid-count can resume from it; each one-second tick
        // refreshes mTimeLeftInMillis and the display.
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
                // On timeout the current selection is graded (0 if none), and the relabel turns
                // the next press into navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates: 61999 ms is 61 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the state that recreation would lose: the timer fields, the score and button texts,
     * the enabled state of each option and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String mM = marks.getText().toString();
        outState.putString("mark", mM);
        String nEXT = btnnext.getText().toString();
        outState.putString("التالي", nEXT);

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

        String mm = savedInstanceState.getString("mark");
        marks.setText(mm);
        String nt = savedInstanceState.getString("التالي");
        btnnext.setText(nt);

        updateCountDownText();

        // The remaining time is recomputed from the saved end time: with 30000 ms left at the save
        // and 2000 ms spent recreating, the timer restarts with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A false flag disables the option; a true flag leaves the view unchanged.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red flags are applied after green ones, so red would win if both were set.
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
        // Prevents countdown callbacks from touching views or grading once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
