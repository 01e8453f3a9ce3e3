/*
 * Runs the next timed multiple-choice question of the 2018 comprehension exam, with the same flow
 * as the previous question screen. The question and options come from KEx_2018_Start, and a
 * two-minute countdown starts on first creation. calculate grades once, storing 2 or 0 under
 * "2018_CMUCH_4" in "KCompreExams", revealing option 1 as correct and locking every option. After
 * grading, the Next button opens KEx_2018_Mc_5. Timer, label, marks text, enabled states and
 * colour flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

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

public class KEx_2018_Mc_4 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    /**
     * Question and option texts copied from KEx_2018_Start in onCreate.
     */
    String EX2018_MC_Q4, EX2018_MC_AN41, EX2018_MC_AN42, EX2018_MC_AN43, EX2018_MC_AN44;

    public static Dialog diolMC1, diol;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms is 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;
    /**
     * Painting flags that let onRestoreInstanceState recolour the options; the edit flags hold
     * enabled states only during save and restore.
     */
    private boolean red1, red2, red3, edit1, edit2, green1, green2, edit3, edit4, green3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Updated on each tick, and used as the starting length of a restarted timer.
     */
    private long mEndTime;
    /**
     * Absolute end time of the countdown; recomputed every time startTimer runs.
     */
    private boolean green4 = false, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // Marks the window secure so its content is kept out of screenshots and recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.Passage);
        // -1 is opaque white as an ARGB int.
        btnnext.setTextColor(-1);
        btnexe.setTextColor(-1);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2018_MC_Q4 = KEx_2018_Start.MC_Q4;
        EX2018_MC_AN41 = KEx_2018_Start.MC_AN41;
        EX2018_MC_AN42 = KEx_2018_Start.MC_AN42;
        EX2018_MC_AN43 = KEx_2018_Start.MC_AN43;
        EX2018_MC_AN44 = KEx_2018_Start.MC_AN44;

        ques.setText(EX2018_MC_Q4);
        rbtn1.setText(EX2018_MC_AN41);
        rbtn2.setText(EX2018_MC_AN42);
        rbtn3.setText(EX2018_MC_AN43);
        rbtn4.setText(EX2018_MC_AN44);
        // Fills the counter with 02:00 before the timer's first tick arrives.
        updateCountDownText();

        // A tap on the counter stops the clock but does not grade; grading then waits for the Next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState decides whether to restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The key is reset to 0, then each checked option writes its value in order 1 to 4, so only
     * option 1 checked yields 2 and every other case, including no choice, yields 0. apply changes
     * the in-memory map immediately, so the following getInt returns the value just put.
     */
    public void calculate() {
        int ans1;

        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit(); //must for sharedpreferences

        edt.putInt("2018_CMUCH_4", 0);
        edt.apply();

        if (rbtn1.isChecked()) {
            edt.putInt("2018_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edt.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edt.putInt("2018_CMUCH_4", 0);
            red2 = true;
            edt.apply();
        }
        if (rbtn3.isChecked()) {
            edt.putInt("2018_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edt.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edt.putInt("2018_CMUCH_4", 0);
            edt.apply();
            red4 = true;
        }
        ans1 = prefs.getInt("2018_CMUCH_4", 0);
        // Option 1 is painted green regardless of the choice, showing the correct answer next to
        // any red wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        // Example: with option 4 checked, option 4 is red, option 1 is green, and the label reads
        // "0  marks".
        marks.setText(Integer.toString(ans1) + "  marks");
        // Locking the options prevents a changed choice after grading; the saved enabled states
        // keep them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: any text other than "Next" grades and relabels, and "Next"
     * starts KEx_2018_Mc_5.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, KEx_2018_Mc_5.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the end time before starting, so a save can recover the true remaining time. When
     * the count runs out, onFinish shows "Time Over" and grades as if Next had been pressed.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Integer division drops partial seconds; e.g. 119999 ms is 119 s, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the screen text and the flags, since a recreated activity rebuilds its
     * views from the layout.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time; e.g. 30 s left at save and a
        // restore 5 s later gives 25000 ms for the new timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because freshly inflated options start enabled.
        if (edit1 != true)
            rbtn1.setEnabled(false);

        if (edit2 != true)
            rbtn2.setEnabled(false);

        if (edit3 != true)
            rbtn3.setEnabled(false);

        if (edit4 != true)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);

        // These run after the green checks, so red wins if an option carries both flags.
        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Shows the passage layout in a dialog; keeping it in the static diol lets cancel close it
     * later.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Stops the countdown so onFinish cannot grade or update views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
