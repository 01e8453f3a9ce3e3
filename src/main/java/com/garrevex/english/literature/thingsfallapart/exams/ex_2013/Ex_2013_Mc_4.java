/*
 * Shows one timed multiple-choice question, the fourth of the 2013 set, whose question and answer
 * texts come from static fields of Ex_2013_Start. The question is graded once, either when the
 * next button is tapped or when the two-minute countdown ends. Both paths run calculate, which
 * stores 0 or 1 in shared preferences, colours the answers, shows the mark and locks the radio
 * buttons. The next button's label doubles as state: once grading has set it to the fixed Arabic
 * label, the following tap opens Ex_2013_Mc_5. Timer, mark, label, lock and colour flags are saved
 * in the instance state and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2013_Mc_4 extends AppCompatActivity {

    String EX2013_MC_Q4;
    String EX2013_MC_AN41;
    String EX2013_MC_AN42;
    String EX2013_MC_AN43;
    String EX2013_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;

    //requierd parts

    TextView ques; //for the question
    TextView marks; //for the mark
    private TextView ch_header;
    View header;


    //Time Part

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until grading, time-out or a tap on the counter; on restore it decides
     * whether a countdown is rebuilt.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds, set as now plus the time left, so a restore can
     * subtract the time that passed while the activity was recreated.
     */
    private long mEndTime;


    /**
     * 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Overwritten on every tick, so a restart after recreation continues from the last tick rather
     * than from two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    // for re-reendering
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate to record which buttons were painted red or green, so
     * onRestoreInstanceState can repaint them.
     */
    private boolean red1, green1, red2, green2, red3, green3, red4 = false, green4 = false;


    @SuppressLint("RestrictedApi")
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


        //Prevent screenshots

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //put the exam header when not in landscape

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2013);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        btnexe = (Button) findViewById(R.id.exe);


        //Time Part Code

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        //Intiiate strings and the answers
        EX2013_MC_Q4 = Ex_2013_Start.ThingsMC_Q4;
        EX2013_MC_AN41 = Ex_2013_Start.ThingsMC_AN41;
        EX2013_MC_AN42 = Ex_2013_Start.ThingsMC_AN42;
        EX2013_MC_AN43 = Ex_2013_Start.ThingsMC_AN43;
        EX2013_MC_AN44 = Ex_2013_Start.ThingsMC_AN44;


        //set the questions
        ques.setText(EX2013_MC_Q4);


        //set the answers
        rbtn1.setText(EX2013_MC_AN41);
        rbtn2.setText(EX2013_MC_AN42);
        rbtn3.setText(EX2013_MC_AN43);
        rbtn4.setText(EX2013_MC_AN44);


        //show the initial time left
        updateCountDownText();


        // Tapping the countdown stops the timer without grading; with mTimerRunning false, a
        // restore will not restart it, and onFinish never grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the full two minutes; after recreation onRestoreInstanceState
        // restarts the timer itself, and starting one here too would run two countdowns.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Resets the stored score to 0, then checks each button: only rbtn4 writes 1 and turns green,
     * and any other choice turns red and keeps 0. Because apply() updates the in-memory
     * preferences at once, the getInt below reads what was just written: rbtn2 checked gives 0,
     * rbtn4 gives 1, and nothing checked gives 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("EX2013_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2013_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2013_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_MC_AN4", 1);
            editor.apply();
            green4 = true;
        }


        int exe3 = sharedPreferences.getInt("EX2013_MC_AN4", 0);
        // rbtn4 is painted green whatever was chosen, so the keyed answer is shown after grading;
        // green4 lets a restore repaint it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // The mark is the stored number followed by a fixed Arabic label.
        marks.setText(Integer.toString(exe3) + "  درجة");
        // Disabling all four buttons locks the answer; onSaveInstanceState reads these enabled
        // states so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    public void next(View view) { //calculate the mark, or go on once it is shown
        // contentEquals compares against the CharSequence from getText, so a label restored from
        // the instance state also counts as graded.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2013_Mc_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }


    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));
    }


    /**
     * Records the deadline, then starts a countdown over mTimeLeftInMillis with one tick per
     * second; each tick stores the remaining time and redraws the counter.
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

            // When time runs out, whatever is checked is graded just as after a button tap, and
            // the label changes so the next tap moves on.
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
     * Integer division truncates: 75500 ms gives 75 s, shown as 01:15, and 120000 ms gives 02:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text; restoring it keeps the
        // graded state that next() checks.
        outState.putString("التالي", btnnext.getText().toString());


        // for don't repeat the question
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        // Colour flags are saved because calculate's background colours are only tracked through
        // these fields.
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
        // Shows the saved time first; when the timer was running, the block below replaces it with
        // a recomputed value.
        updateCountDownText();


        // Remaining time is rebuilt from the saved deadline: a deadline 50 s ahead at save time
        // with 5 s spent recreating leaves 45000 ms, and startTimer then sets a new deadline from
        // that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Buttons are only disabled here, never enabled, so unlocked buttons stay as onCreate left
        // them.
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

        // The red checks run after the green ones, so a button carrying both flags ends up red.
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
        // Cancelling stops further ticks and onFinish from reaching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
