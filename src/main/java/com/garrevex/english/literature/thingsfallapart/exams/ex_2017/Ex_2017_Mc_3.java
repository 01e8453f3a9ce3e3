/*
 * Shows the third multiple-choice question of a timed quiz, with texts taken from static fields of
 * Ex_2017_Start and a two-minute countdown. Grading happens once, from the next button or from the
 * timer's finish. calculate stores 1 or 0 under its own preferences key, colours the options,
 * displays the mark and locks the choices. Once graded, the button label switches to the literal
 * tested in next, and the following press opens Ex_2017_Mc_4. Countdown, mark, label, enabled
 * states and colour flags survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2017_Mc_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    TextView marks;
    private CountDownTimer mCountDownTimer;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    private boolean mTimerRunning;
    /**
     * Absolute time in ms when the countdown should end, so the time left can be recomputed after
     * recreation.
     */
    private long mEndTime;
    /**
     * Holds the time left, updated on every tick; 120000 ms starts the display at 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2017_MC_AN31,EX2017_MC_AN32,EX2017_MC_AN33,EX2017_MC_AN34,EX2017_MC_Q3;
    /**
     * Enabled states of the four options, captured when saving and reapplied when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and reapplied in onRestoreInstanceState; every one starts
     * false as a default boolean.
     */
    private boolean red1, red2, red3,red4,green1,green2,green3,green4 = false;
    public static Dialog diolMC1;
    TextView ques;
    View header;
    private TextView ch_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header is only set up outside landscape, so ch_header and header remain null in
        // landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Ex_2017_Start must have filled these static fields before this screen opens.
        EX2017_MC_Q3 = Ex_2017_Start.ThingsMC_Q3;
        EX2017_MC_AN31 = Ex_2017_Start.ThingsMC_AN31;
        EX2017_MC_AN32 = Ex_2017_Start.ThingsMC_AN32;
        EX2017_MC_AN33 = Ex_2017_Start.ThingsMC_AN33;
        EX2017_MC_AN34 = Ex_2017_Start.ThingsMC_AN34;
        ques.setText(EX2017_MC_Q3);
        rbtn1.setText(EX2017_MC_AN31);
        rbtn2.setText(EX2017_MC_AN32);
        rbtn3.setText(EX2017_MC_AN33);
        rbtn4.setText(EX2017_MC_AN34);
        // Shows 02:00 before the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Halts the countdown. Nothing is graded and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first creation starts the full timer; a recreated activity relies on
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the answer; only option 4 writes 1 under its own key. Resetting the key to 0 first
     * makes an unanswered question score 0. For example, if rbtn2 is checked it turns red, rbtn4
     * turns green and the mark reads 0.
     */
    public void calculate(){
        SharedPreferences sharedPrefs=this.getSharedPreferences("ThingsExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("EX2017_MC_AN3",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2017_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN3",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2017_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_MC_AN3",1);
            editor.apply();
            green4=true;
        }
        // apply has already updated the in-memory values, so s reflects the branches above.
        int s=sharedPrefs.getInt("EX2017_MC_AN3",0);
        // Option 4 is painted green regardless of the choice, so the right answer is always shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // The mark is followed by a fixed Arabic word.
        marks.setText(Integer.toString(s)+"  درجة");
        // Locking all options ends answering; onSaveInstanceState reads these states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press, with the label not yet the literal, grades and stops the timer; after the label
     * changes, a press opens Ex_2017_Mc_4.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2017_Mc_4.class);
            startActivity(i);
        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    public void toexams(View view) {
        // Opens ThingExams; this activity is not finished here.
        Intent i = new Intent(this, ThingExams.class);
        startActivity(i);
    }
    /**
     * Runs a countdown of mTimeLeftInMillis with 1000 ms ticks and stores the end time that
     * matches it on the wall clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the time left current so it can be displayed and saved.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the answer and sets the advancing label, as pressing
                // the button would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts the time left to mm:ss; 59999 ms gives 59 s, shown as 00:59, with partial seconds
     * cut off.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the remaining time and the end time; which one is used on restore depends on
        // timerRunning.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label literal doubles as the Bundle key for the button text.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at save time.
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
        updateCountDownText();

        // While running, the time left is recomputed from the saved end time: an end time 30000 ms
        // after now restarts the countdown at 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A true flag leaves the option as created; only false disables it.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Red is applied after green, so red wins for an option with both flags.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks or onFinish from running after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
