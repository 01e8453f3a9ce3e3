/*
 * Runs the tenth timed multiple-choice question for chapter 22, using the same flow as the other
 * question screens. onCreate shows the question and four options read from static fields of
 * Ch_22_Start, and starts a two-minute countdown. calculate grades the choice into the "ThingsCh"
 * preferences under "Ch_22_MC_AN10", colours the options and locks them. The next button's label
 * switches the button from grading to opening Ch_22_Drag_1. Timer progress, score text, label,
 * enabled states and colours survive recreation through the save and restore callbacks.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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

public class Ch_22_Mc_10 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

                    //question and answers from Ch_22_Start
    String Ch_22_MC_Q10, Ch_22_MC_AN101, Ch_22_MC_AN102, Ch_22_MC_AN103, Ch_22_MC_AN104;

                      //variables for timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private Button btnexe,btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, starting at 120000 (two minutes). It changes on each tick and is
     * saved when the activity is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock milliseconds. A restored timer uses it so that the
     * recreation time still counts against the user.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState to repaint the options.
     */
    private boolean green1, green2, green3,green4,red1,red2,red3,red4 = false;

    TextView marks,ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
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
        // FLAG_SECURE treats the window as secure, so screenshots of the question are blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set up only when the device is not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);
        }
        btnexe = (Button) findViewById(R.id.exe);
        // Unlike the first question screen, this one sets the exercise button's text explicitly.
        btnexe.setText(R.string.exercise);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Text comes from Ch_22_Start's static fields as they stand when this activity is created.
        Ch_22_MC_Q10 = Ch_22_Start.ThChMC_Q10;
        Ch_22_MC_AN101 = Ch_22_Start.ThChMC_AN101;
        Ch_22_MC_AN102 = Ch_22_Start.ThChMC_AN102;
        Ch_22_MC_AN103 = Ch_22_Start.ThChMC_AN103;
        Ch_22_MC_AN104 = Ch_22_Start.ThChMC_AN104;
        ques.setText(Ch_22_MC_Q10);
        rbtn1.setText(Ch_22_MC_AN101);
        rbtn2.setText(Ch_22_MC_AN102);
        rbtn3.setText(Ch_22_MC_AN103);
        rbtn4.setText(Ch_22_MC_AN104);
        updateCountDownText();
        // Tapping the counter cancels the countdown without grading, and it marks the timer as not
        // running so a restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started here only on a fresh launch. After recreation,
        // onRestoreInstanceState restarts it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the choice: rbtn1 is the correct option and stores 2, while any other option or no
     * choice stores 0. The stored value is then shown in marks and all options are disabled.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing 0 first ensures that an unanswered question stores 0 rather than a value from an
        // earlier visit.
        editor.putInt("Ch_22_MC_AN10", 0);
        editor.apply();


        // rbtn1 is the only option that scores 2 and turns green.
        if(rbtn1.isChecked()) {
            editor.putInt("Ch_22_MC_AN10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_22_MC_AN10", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch_22_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_22_MC_AN10", 0);
            editor.apply();
            red4 = true;
        }
        // The value is readable right away because apply() changes the in-memory copy before
        // writing it to disk.
        int score = sharedPreferences.getInt("Ch_22_MC_AN10", 0);
        // The correct option always ends up green. For example, if rbtn4 was chosen, rbtn4 is red,
        // rbtn1 is green, and marks shows "0" followed by the label.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking the options keeps the graded answer fixed, and the edit flags carry this lock
        // across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * A first press grades and relabels the button. Once the label matches, a press opens
     * Ch_22_Drag_1 instead.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent m = new Intent(Ch_22_Mc_10.this, Ch_22_Drag_1.class);
            startActivity(m);
        }

        else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling the countdown here stops onFinish from grading the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    /**
     * Starts the ThingExe activity.
     */
    public void toexams(View v){
        Intent i = new Intent(Ch_22_Mc_10.this, ThingExe.class);
        startActivity(i);
    }
    private void startTimer() {
        // The deadline is computed from the current remaining time, so it serves both a fresh
        // start and a restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Fires every 1000 ms, storing the remaining time and refreshing the display.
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
        // For example, 61000 ms is 61 s, which shows as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under its own text as the key, and onRestoreInstanceState reads it
        // back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled states are sampled at save time, so they show whether grading has already
        // happened.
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

        // This callback runs after onCreate. The saved remaining time is displayed first, before
        // any adjustment for elapsed time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes with the saved deadline minus the current time. For example, if
        // 20 s of a 45 s remainder passed during recreation, the timer resumes at about 25 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed here, because the freshly inflated options start out enabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so red would show on an option that had both flags.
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

    @Override
    protected void onDestroy() {
        // Stops the timer so that none of its callbacks touch views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
