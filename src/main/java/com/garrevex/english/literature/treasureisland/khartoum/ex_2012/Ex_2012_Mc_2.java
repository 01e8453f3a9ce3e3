/*
 * Presents the second timed multiple-choice question of the 2012 exam, reading its text and four
 * choices from static strings on Ex_2012_Start. A two-minute CountDownTimer runs while the user
 * picks a choice. Grading happens once, on the first tap of the next button or when time runs out;
 * it writes 1 or 0 under "2012_MUCH_2" in the "KTreExams" preferences, then colours and locks the
 * choices. After grading the button reads "Next", and its following tap opens Ex_2012_Mc_3. Saved
 * instance state carries the countdown, score text, button label, locks and colour flags through
 * recreation.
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

public class Ex_2012_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    View header;
    public static Dialog diolMC1;

    /**
     * 120,000 ms, so a fresh launch shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; //Milli Seconds
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock milliseconds, set each time the timer starts; restoring a running
     * timer recomputes the remaining time from it.
     */
    private long mEndTime;

    //to prevent cheat
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags set by calculate, saved and used by onRestoreInstanceState to repaint the
     * choices.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Filled once in onCreate from Ex_2012_Start and not saved, since a recreated activity reads
     * them again.
     */
    String EX2012_MC_Q2, EX2012_MC_AN21, EX2012_MC_AN22, EX2012_MC_AN23, EX2012_MC_AN24;

    @SuppressLint("SetTextI18n")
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
        btnnext = findViewById(R.id.next);

        //Block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and colour are set only when not in landscape.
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
        EX2012_MC_Q2 = Ex_2012_Start.ThChMC_Q2;
        EX2012_MC_AN21 = Ex_2012_Start.ThChMC_AN21;
        EX2012_MC_AN22 = Ex_2012_Start.ThChMC_AN22;
        EX2012_MC_AN23 = Ex_2012_Start.ThChMC_AN23;
        EX2012_MC_AN24 = Ex_2012_Start.ThChMC_AN24;

        //------string to put in TextView--
        ques.setText(EX2012_MC_Q2);
        rbtn1.setText(EX2012_MC_AN21);
        rbtn2.setText(EX2012_MC_AN22);
        rbtn3.setText(EX2012_MC_AN23);
        rbtn4.setText(EX2012_MC_AN24);


        updateCountDownText();
        // Tapping the countdown cancels it without grading, which leaves the shown time frozen;
        // the next button still grades.
        mTextViewCountDown.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });
        // A restored activity leaves the restart to onRestoreInstanceState, which avoids a second
        // timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice. The key is first set to 0, so an empty selection scores 0; the checked
     * choice then overwrites it, and only rbtn4 scores 1. For example, with rbtn1 checked, 0 is
     * stored, rbtn1 turns red, rbtn4 turns green and "0  marks" is shown.
     */
    public void calculate() {
        //Marks
        SharedPreferences preferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("2012_MUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2012_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_MUCH_2", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_MUCH_2", 1);
            editor.apply();
            green4 = true;
        }
        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just put.
        int mc1 = preferences.getInt("2012_MUCH_2", 0);
        //Color Question
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mc1) + "  marks");
        // Disabled choices lock the answer, and onSaveInstanceState stores these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label tells whether grading has happened; until it reads "Next", a tap grades
        // instead of navigating.
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ex_2012_Mc_2.this, Ex_2012_Mc_3.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            // Without cancelling, onFinish would call calculate again when time ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(Ex_2012_Mc_2.this, KTreExams.class);
        startActivity(i);
    }

    /**
     * Records the deadline first so it can be saved, then counts mTimeLeftInMillis down in
     * one-second ticks. Every call replaces mCountDownTimer with a new timer.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remainder, so a save at any moment captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division truncates, so 59,999 ms is 59 whole seconds and shows as 00:59.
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

        // Time that passed during recreation is taken off. A saved deadline of 500,000 with a
        // clock of 455,000 leaves 45,000 ms, shown as 00:45. A passed deadline gives a negative
        // remainder, and the timer then finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks can disable but never enable, so graded choices stay locked.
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
        // Red is applied after green, so it wins where both flags are set.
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
        // Cancelling on destroy stops callbacks from grading and updating views of an instance
        // that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
