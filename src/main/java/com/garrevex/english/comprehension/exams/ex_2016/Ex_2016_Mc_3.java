/*
 * Shows the third multiple-choice question of the 2016 comprehension exam: four answer options, a
 * four-minute countdown and a button that first grades the answer and then opens Ex_2016_Mc_4.
 * onCreate copies the question and option texts from static fields of Ex_2016_Start. Grading is
 * done in calculate, which is reached either by the first tap on next or by the timer's onFinish.
 * calculate stores the mark in the CompreExams preferences, colors the options and disables them.
 * Timer progress, the mark text, the button label and the enabled and color flags go into the
 * saved Bundle, so a recreated activity shows the same state.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ex_2016_Mc_3 extends AppCompatActivity {

    /**
     * 240000 ms, four minutes. It is also the initial mTimeLeftInMillis, so a fresh screen shows
     * 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000 * 4;
    /**
     * Static, so it is not tied to one instance. openDialog sets it and cancel closes it, so
     * cancel expects openDialog to have run first.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2016_MC_Q3, EX2016_MC_AN31, EX2016_MC_AN32, EX2016_MC_AN33, EX2016_MC_AN34;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick, read by updateCountDownText and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Each option's enabled state as captured in onSaveInstanceState. After a restore these flags
     * are used only to disable options again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Records which backgrounds calculate painted, because colors set in code are not part of the
     * views' saved state. onRestoreInstanceState repaints from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    /**
     * Wall-clock time at which the countdown reaches zero. Keeping it lets a restore subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        red4 = false;
        green4 = false;
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the exam screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Ex_2016_Start must have filled these static fields before this activity opens.
        EX2016_MC_Q3 = Ex_2016_Start.MC_Q3;
        EX2016_MC_AN31 = Ex_2016_Start.MC_AN31;
        EX2016_MC_AN32 = Ex_2016_Start.MC_AN32;
        EX2016_MC_AN33 = Ex_2016_Start.MC_AN33;
        EX2016_MC_AN34 = Ex_2016_Start.MC_AN34;

        ques.setText(EX2016_MC_Q3);
        rbtn1.setText(EX2016_MC_AN31);
        rbtn2.setText(EX2016_MC_AN32);
        rbtn3.setText(EX2016_MC_AN33);
        rbtn4.setText(EX2016_MC_AN34);
        // Shows 04:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown only stops the clock. Nothing is graded, the options stay enabled
        // and next still grades later.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh start. On recreation onRestoreInstanceState
        // restarts it from the saved end time, so starting here as well would add a second timer
        // running from four minutes.
        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Grades the current selection. The key 2016_CMUCH_3 is first reset to 0, then each checked
     * option overwrites it: 0 for options 1 to 3, painted red, and 2 for option 4, painted green.
     * With nothing selected the stored mark stays 0.
     */
    public void calculate() {
        SharedPreferences myScore = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor = myScore.edit();


        int question3 = 0;
        sharedPrefEditor.putInt("2016_CMUCH_3", question3);
        sharedPrefEditor.apply();

        if (rbtn1.isChecked()) {
            question3 = 0;
            sharedPrefEditor.putInt("2016_CMUCH_3", question3);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sharedPrefEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            question3 = 0;
            sharedPrefEditor.putInt("2016_CMUCH_3", question3);
            red2 = true;
            sharedPrefEditor.apply();
        }
        if (rbtn3.isChecked()) {
            question3 = 0;
            sharedPrefEditor.putInt("2016_CMUCH_3", question3);
            rbtn3.setBackgroundColor(Color.RED);
            sharedPrefEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            question3 = 2;
            sharedPrefEditor.putInt("2016_CMUCH_3", question3);
            sharedPrefEditor.apply();
            green4 = true;
        }

        // Reading back works because apply updates the in-memory values at once. Option 4 is
        // painted green whatever was chosen; for example, choosing option 2 leaves option 2 red,
        // option 4 green and a mark of 0.
        int score = myScore.getInt("2016_CMUCH_3", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locks the answer. onSaveInstanceState later records this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A two-step button. While the label differs from the text written after grading, a tap grades
     * and stops the clock; once it matches, a tap opens Ex_2016_Mc_4. The check compares label
     * text, so this literal and the setText literals must stay identical.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2016_Mc_4.class);
            startActivity(intent);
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
        openDialog();
    }

    private void startTimer() {
        // The end time is recorded before starting so that a save can carry it. The countdown runs
        // from mTimeLeftInMillis and ticks once a second.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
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

    /**
     * Converts milliseconds to mm:ss. For example, 185000 ms is 185 s, which is 3 minutes and 5
     * seconds, shown as 03:05.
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

        // Saves timer progress together with everything calculate changed. mEndTime lets a restore
        // account for the time the activity was gone.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views instead of tracked, because calculate disables them directly.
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
        // On recreation this runs after onCreate, so it replaces the defaults onCreate set up.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from its end time. For example, a saved end of 100000 ms and a
        // current time of 40000 ms leaves 60000 ms, and the countdown restarts from 01:00. A
        // stopped timer keeps its saved remaining time on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled, because the freshly inflated layout
        // starts them enabled.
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

        // Green is applied before red, so a button with both flags ends up red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, which would otherwise keep calling updateCountDownText and calculate
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
