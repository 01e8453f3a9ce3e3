/*
 * Runs one timed multiple-choice question of the 2020 exam. It shows a question and four options
 * read from static fields of Sin_TFA_2020_Start, then starts a two-minute countdown. The answer is
 * graded either on the first press of the next button or when time runs out. Grading stores 1 or 0
 * under a fixed key in the "TFAExams" preferences and shows that value. It also colours the chosen
 * option and the first option, then disables all four. The next button's label doubles as state:
 * once graded, the next press opens Sin_TFA_2020_Mc_5. The end time, label, mark text and
 * per-option flags survive recreation.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Sin_TFA_2020_Mc_4 extends AppCompatActivity {
    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    View header;
    /**
     * Two minutes. It is also the starting value of mTimeLeftInMillis, so updateCountDownText
     * shows 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is live. It is saved and checked on recreation to decide whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown should end, set by startTimer. After
     * recreation it is used to subtract the time that passed while the activity was rebuilt.
     */
    private long mEndTime;
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44;
    /**
     * Per-option flags. The edit flags hold whether each option was still enabled, and the green
     * and red flags whether it was highlighted, so onRestoreInstanceState can rebuild the graded
     * look.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3, red4 = false, green4 = false;

    @SuppressLint("MissingInflatedId")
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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header and its colour are set only when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and option text come from static fields of Sin_TFA_2020_Start, which must
        // already hold values when this activity starts.
        EX2020_MC_Q4 = Sin_TFA_2020_Start.ThingsMC_Q4;
        EX2020_MC_AN41 = Sin_TFA_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42 = Sin_TFA_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43 = Sin_TFA_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44 = Sin_TFA_2020_Start.ThingsMC_AN44;

        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        // Shows the full 02:00 before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops it for good. With mTimerRunning false, a later recreation
        // does not restart it, and no time-out grading happens.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer. The key is first reset to 0, and each checked option then overwrites it,
     * so an unanswered question scores 0. apply() updates the in-memory preferences at once, so
     * the getInt below sees the value just written. Example: option 1 checked stores 1 and turns
     * it green; option 3 checked stores 0 and turns option 3 red.
     */
    public void calculate() {
        SharedPreferences marksSP = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = marksSP.edit();
        String Sin_TFA_MC_AN4 = "Sin_TFA_2020_MC_AN4";
        int noofwrngs;

        prefsEditor.putInt(Sin_TFA_MC_AN4, 0);
        prefsEditor.apply();

        if (rbtn1.isChecked()) {
            prefsEditor.putInt(Sin_TFA_MC_AN4, 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            prefsEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            prefsEditor.putInt(Sin_TFA_MC_AN4, 0);
            red2 = true;
            prefsEditor.apply();
        }
        if (rbtn3.isChecked()) {
            prefsEditor.putInt(Sin_TFA_MC_AN4, 0);
            rbtn3.setBackgroundColor(Color.RED);
            prefsEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            prefsEditor.putInt(Sin_TFA_MC_AN4, 0);
            prefsEditor.apply();
            red4 = true;
        }
        // After the read, option one is turned green whatever was chosen, so the option scored as
        // 1 is always shown. All options are then locked.
        noofwrngs = marksSP.getInt(Sin_TFA_MC_AN4, 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Shows the stored value followed by a fixed suffix, for example 0 when option four was
        // chosen.
        marks.setText(Integer.toString(noofwrngs) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step handler driven by the button's label. The first press grades, relabels the button
     * and stops the timer. Once the label matches, the next press opens question 5. The match is
     * on the exact label text, so that text must stay identical here, in onFinish and below.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Sin_TFA_2020_Mc_5.class));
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
     * Opens the Mock_TFA_2020 screen without grading this question.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }

    /**
     * Records the wall-clock end time so it can be saved, then counts down from mTimeLeftInMillis
     * with one tick per second. On finish it grades and relabels the button just as a first press
     * of next does, so the following press navigates.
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
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining milliseconds as mm:ss using truncating division. For example, 61500 ms
     * gives 61 s and shows 01:01, while 999 ms shows 00:00.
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
        // The button label is saved under a key equal to the navigation label itself. It carries
        // whether the question was already graded.
        outState.putString("التالي", btnnext.getText().toString());

        // for buttons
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
        // The mark text and label are restored before the timer check, so a graded question keeps
        // its score and its navigating button.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the timer was live, the remaining time is recomputed from the saved end time, so time
        // spent during recreation still counts. Example: an end time 90000 ms after the start,
        // restored 30000 ms in, leaves 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // for buttons
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied. In this code a false flag arises only after calculate has
        // locked the options.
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
        // Green is applied before red, so an option with both flags would end up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, which would otherwise grade and write
        // preferences after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
