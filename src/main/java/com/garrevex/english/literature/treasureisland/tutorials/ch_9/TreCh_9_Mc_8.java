/*
 * Presents one four-option multiple-choice question under a 120-second countdown and scores the
 * selected option. Texts come from static fields of TreCh_9_Start. A fresh launch starts the
 * timer, and grading happens through calculate, triggered by the first next press or by the
 * timer's onFinish. calculate saves 2 for rbtn4 or 0 otherwise under Ch9_MUCH_8 in the TreasCh
 * preferences, then paints and locks the options. After grading, the next button's label reads
 * التالي, and pressing it opens TreCh_9_Mc_9. The saved-state Bundle carries timer, mark, label
 * and per-button flags so onRestoreInstanceState can rebuild the same screen.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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

public class TreCh_9_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private Button btnexe, btnnext;

    public static Dialog diolMC1;
    private TextView ch_header;


    String Ch_9_MC_Q8;
    String Ch_9_MC_AN81,Ch_9_MC_AN82,Ch_9_MC_AN83,Ch_9_MC_AN84;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether a countdown must be resumed. It turns false on grading
     * through next, on onFinish, or when the countdown text is tapped.
     */
    private boolean mTimerRunning;
    /**
     * Absolute end time of the countdown in System.currentTimeMillis terms, used to recompute the
     * remaining time after recreation.
     */
    private long mEndTime;

    /**
     * Each question gets 120000 ms, which updateCountDownText renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled snapshots captured in onSaveInstanceState from the views themselves and used on
     * restore to re-disable locked options.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Per-button colour flags written by calculate and replayed on restore to repaint the
     * recreated buttons.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean red4 = false,green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques =findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE prevents screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are set only when not in landscape; otherwise the header fields
        // are left unset.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and its four options are taken from static fields of TreCh_9_Start rather
        // than loaded here.
        Ch_9_MC_Q8 = TreCh_9_Start.ThChMC_Q8;
        Ch_9_MC_AN81 = TreCh_9_Start.ThChMC_AN81;
        Ch_9_MC_AN82 = TreCh_9_Start.ThChMC_AN82;
        Ch_9_MC_AN83 = TreCh_9_Start.ThChMC_AN83;
        Ch_9_MC_AN84 = TreCh_9_Start.ThChMC_AN84;

        ques.setText(Ch_9_MC_Q8);
        rbtn1.setText(Ch_9_MC_AN81);
        rbtn2.setText(Ch_9_MC_AN82);
        rbtn3.setText(Ch_9_MC_AN83);
        rbtn4.setText(Ch_9_MC_AN84);

        // Renders the current mTimeLeftInMillis once so the counter is filled before the first
        // tick.
        updateCountDownText();

        // A tap on the counter cancels the timer but leaves the question ungraded and the options
        // usable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides from the saved flag.
        if (savedInstanceState == null)
            startTimer();
    }

    /**
     * Scores the selection by writing 0 up front, so no choice means 0, then 2 if rbtn4 is checked
     * or 0 for any other checked option, colouring that option green or red.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Ch9_MUCH_8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_MUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_MUCH_8", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_MUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_MUCH_8", 2);
            editor.apply();
            green4 = true;
        }

        // Reads back the just-applied value, since apply changes the in-memory map immediately.
        // With rbtn4 checked this is 2; with rbtn1 it is 0.
        int score = sp.getInt("Ch9_MUCH_8", 0);
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // The score is shown with a fixed suffix, e.g. "0  درجة", and all options are then
        // disabled so the answer cannot change.
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. Any label other than التالي means grade, relabel and stop the
     * timer; التالي means open TreCh_9_Mc_9.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, TreCh_9_Mc_9.class);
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
     * Starts TreaExe on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, TreaExe.class);
        startActivity(i);
    }

    /**
     * Builds a one-second-tick countdown from the current remaining time and stores when it will
     * end.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps mTimeLeftInMillis current so a save captures the latest remaining time.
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
        // For 61999 ms: 61 whole seconds, giving 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String TimeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(TimeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label text keeps the grade-or-navigate choice of next across recreation.
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views at save time, since calculate disables the buttons directly.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // When the timer was running, the remaining time is end minus now. An end 15000 ms ahead
        // resumes at 15000 ms, which also counts time spent during recreation.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the disabled state is reapplied; options saved as enabled are left as the layout
        // creates them.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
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

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied last, so they override green on the same button.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling here stops ticks and keeps onFinish from grading after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
