/*
 * Runs one timed multiple-choice question of the 2012 exam. onCreate fills the question and four
 * radio choices from static strings on Ex_2012_Start and starts a two-minute countdown. The answer
 * is graded once, either on the first tap of the next button or when the countdown runs out:
 * calculate stores 1 or 0 under "2012_MUCH_1" in the "KTreExams" preferences, colours the choices
 * and locks them. The button's label then reads "Next", and the following tap opens Ex_2012_Mc_2.
 * The two instance-state methods carry the timer, score text, label, locks and colour flags
 * through recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2012_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnexe;
    View header;
    public static Dialog diolMC1;

    /**
     * Two minutes per question, which is also the starting value of mTimeLeftInMillis on a fresh
     * launch.
     */
    private static final long START_TIME_IN_MILLIS = 120000; //Milli Seconds
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer and saved, so a restore can subtract the time that
     * passed during recreation.
     */
    private long mEndTime;

    //to prevent cheat
    private boolean edit1, edit2, edit3, edit4;
    String EX2012_MC_Q1, EX2012_MC_AN11, EX2012_MC_AN12, EX2012_MC_AN13, EX2012_MC_AN14;
    /**
     * Records which choices calculate painted red or green, so that onRestoreInstanceState can
     * repaint them.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @SuppressLint("SetTextI18n")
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

        //Block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = findViewById(R.id.exe);

        //Changing Content
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.exams);

        //Stopwatch Counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

//---------------All data get from from Ex_2012_Start--------------
        EX2012_MC_Q1 = Ex_2012_Start.ThChMC_Q1;
        EX2012_MC_AN11 = Ex_2012_Start.ThChMC_AN11;
        EX2012_MC_AN12 = Ex_2012_Start.ThChMC_AN12;
        EX2012_MC_AN13 = Ex_2012_Start.ThChMC_AN13;
        EX2012_MC_AN14 = Ex_2012_Start.ThChMC_AN14;
//------string to put in TextView--
        ques.setText(EX2012_MC_Q1);
        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);


        updateCountDownText();
        mTextViewCountDown.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });
        // With a saved bundle, onRestoreInstanceState decides whether to restart the timer, and
        // starting one here as well would leave a second timer running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the current selection. The key is first reset to 0, so no selection scores 0; the
     * checked choice then overwrites it, and only rbtn2 scores 1. Example: with rbtn3 checked, 0
     * is stored, rbtn3 turns red, rbtn2 turns green and "0  marks" is shown.
     */
    public void calculate() {
        //Marks
        SharedPreferences preferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("2012_MUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2012_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_MUCH_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_MUCH_1", 0);
            editor.apply();
            red4 = true;

        }
        // Read back from preferences, because apply() updates the in-memory values at once, so
        // this is the value just written.
        int mc1 = preferences.getInt("2012_MUCH_1", 0);
        //Color Question
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mc1) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Any label other than "Next" means the answer is not yet graded, so this tap grades and
     * relabels. Only the following tap opens Ex_2012_Mc_2.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ex_2012_Mc_1.this, Ex_2012_Mc_2.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Leaves without grading, and this activity stays on the back stack with its countdown still
     * running.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ex_2012_Mc_1.this, KTreExams.class);
        startActivity(i);
    }

    /**
     * Each call builds a new timer from mTimeLeftInMillis with one-second ticks and replaces the
     * field, so any earlier timer would keep running unreferenced.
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

            @Override
            public void onFinish() {
                // Timing out grades the answer and relabels the button, just as the first tap on
                // it does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Fractions of a second are dropped, so 65,900 ms shows 01:05 and 120,000 ms shows 02:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The marks text and button label record whether and how the answer was graded, so both
        // are saved along with the timer.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //saving result
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        //to prevent cheat
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //color result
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer is rebuilt from the saved deadline so that time spent during recreation
        // still counts. For example, a deadline of 1,000,000 with a clock of 970,000 leaves 30,000
        // ms (00:30). If the deadline has passed, the remainder is negative; the CountDownTimer
        // then finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only ever disables a choice, so a locked answer stays locked after rotation.
        if (!(edit1)) {
            rbtn1.setEnabled(false);
        }
        if (!(edit2)) {
            rbtn2.setEnabled(false);
        }
        if (!(edit3)) {
            rbtn3.setEnabled(false);
        }
        if (!(edit4)) {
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

        // Green is painted before red, so a choice with both flags ends up red.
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
        // Stops ticks and onFinish from reaching this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
