/*
 * Shows the third multiple-choice question of the 2015 set under a two-minute countdown, with the
 * question and its four answer texts taken from static fields of Ex_2015_Start. The next button
 * first marks the answer, either on a press or when the countdown hits zero. calculate saves a 0
 * or 1 mark under EX2015_MC_AN3 in the "ThingsExams" preferences, colours and locks the answers,
 * and relabels the button, so the next press opens Ex_2015_Mc_4. Remaining time, end time, mark
 * text, label, enabled states and colour flags survive recreation through the instance-state
 * bundle, and a countdown that was running resumes from its saved end time.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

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

public class Ex_2015_Mc_3 extends AppCompatActivity {
    TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2015_MC_AN31, EX2015_MC_AN32, EX2015_MC_AN33, EX2015_MC_AN34;
    TextView ques, marks;
    String EX2015_MC_Q3;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Countdown length of 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining milliseconds: updated per tick, saved on recreation, and used as the duration
     * whenever startTimer runs.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to account for time lost while recreating.
     */
    private long mEndTime;
    /**
     * Enabled state of each answer, captured when saving; false means calculate already locked it.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags replayed by onRestoreInstanceState; calculate here only ever sets green1, red2,
     * red3 and red4 to true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean red1;

    private boolean red2;
    private boolean red3;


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
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only, so ch_header and header remain null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts are read once at creation from Ex_2015_Start's static fields.
        EX2015_MC_Q3 = Ex_2015_Start.ThingsMC_Q3;
        EX2015_MC_AN31 = Ex_2015_Start.ThingsMC_AN31;
        EX2015_MC_AN32 = Ex_2015_Start.ThingsMC_AN32;
        EX2015_MC_AN33 = Ex_2015_Start.ThingsMC_AN33;
        EX2015_MC_AN34 = Ex_2015_Start.ThingsMC_AN34;

        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);

        // Displays the starting time (02:00 when fresh) before any tick.
        updateCountDownText();
        // A tap cancels the countdown without marking. mTimerRunning is cleared, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A recreated activity leaves restarting to onRestoreInstanceState, which runs after
        // onCreate and restarts only a countdown that was still running.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    /**
     * The key is reset to 0, then each checked answer overwrites it: rbtn1 with 1, the others with
     * 0, with a later checked answer overriding an earlier one. apply updates the in-memory
     * preferences immediately, so getInt returns the value just written. For example, rbtn3
     * checked gives 0, a red rbtn3 and a green rbtn1.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("EX2015_MC_AN3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2015_MC_AN3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN3", 0);
            editor.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2015_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        int score = prefs.getInt("EX2015_MC_AN3", 0);
        // rbtn1 turns green regardless of the choice, so it is marked even when the pick was wrong
        // or absent, in which case the score stays 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking all four answers produces the enabled flags that get saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label acts as the phase flag: after marking it reads the text set below, and a press
     * then opens Ex_2015_Mc_4.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2015_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so that onFinish does not mark the answer again.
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
     * Saves the end time, marks the countdown as running, and starts a new timer of
     * mTimeLeftInMillis with 1000 ms ticks, replacing any earlier mCountDownTimer.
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

            // When time runs out, the current selection is marked just as a first press of next
            // would mark it, and the button is relabelled to navigate.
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
     * Remaining time in whole seconds, e.g. 61999 ms gives 61 s and is shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Enabled flags are taken from the buttons themselves, while the colour flags come from
     * calculate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String mark = marks.getText().toString();
        outState.putString("mark", mark);
        String next = btnnext.getText().toString();
        // Saved under a key equal to the relabelled text, which is the key the restore reads.
        outState.putString("التالي", next);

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

        // Displays the saved value; a resumed countdown replaces it with the recomputed value on
        // its ticks.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time lost while recreating: saved end minus now, e.g. 30000 ms left
            // and 2000 ms lost leaves about 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, never re-enabled.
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
        // Red is applied after green, so red would win on a button that had both flags set.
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
        // Stops the ticks and onFinish from updating views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
