/*
 * Shows one timed multiple-choice question with four answers, taken from static strings in
 * Ch_21_Start, and grades it. A two-minute CountDownTimer starts in onCreate. Either the timer
 * finishing or the first tap on the next button calls calculate, which stores the score in the
 * "ThingsCh" preferences, colours and locks the choices, and switches the button label so that a
 * second tap opens Ch_21_Drag_1. Timer state, the mark text, the button label and the lock and
 * colour flags are saved in onSaveInstanceState and reapplied in onRestoreInstanceState, which
 * restarts a running timer from its saved end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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

public class Ch_21_Mc_15 extends AppCompatActivity {
    private boolean mTimerRunning;
    // Timer
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time. It starts at 120000 ms (two minutes), is updated on each tick, and is the
     * value the timer resumes from after a restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant, in ms since the epoch, when the countdown reaches zero. A restored
     * activity subtracts the current time from it to learn how long recreation took.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_21_MC_Q15;
    String Ch_21_MC_AN151;
    String Ch_21_MC_AN152;
    String Ch_21_MC_AN153;
    String Ch_21_MC_AN154;
    TextView ques, marks;
    private Button  btnexe, btnnext;
    private TextView mTextViewCountDown;
    // saved instances
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;
    /**
     * Enabled state of each radio button, captured on save so that a graded question stays locked
     * after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    // Timer
    private CountDownTimer mCountDownTimer;
    // Toolbar
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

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

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // Question and answer texts come from static fields of Ch_21_Start, so those fields must
        // be filled before this activity is created.
        Ch_21_MC_Q15 = Ch_21_Start.ThChMC_Q15;
        Ch_21_MC_AN151 = Ch_21_Start.ThChMC_AN151;
        Ch_21_MC_AN152 = Ch_21_Start.ThChMC_AN152;
        Ch_21_MC_AN153 = Ch_21_Start.ThChMC_AN153;
        Ch_21_MC_AN154 = Ch_21_Start.ThChMC_AN154;

        ques.setText(Ch_21_MC_Q15);
        rbtn1.setText(Ch_21_MC_AN151);
        rbtn2.setText(Ch_21_MC_AN152);
        rbtn3.setText(Ch_21_MC_AN153);
        rbtn4.setText(Ch_21_MC_AN154);

        // Shows the full time (02:00) before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. The question can still be answered and
        // graded with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the checked choice: the fourth answer scores 2, and any other answer or no answer
     * scores 0. The score is written under Ch_21_MC_AN15 and read straight back, which works
     * because apply updates the in-memory preferences before writing to disk. A wrong checked
     * choice turns red, the fourth always turns green, and all four are then disabled.
     */
    public void calculate() {
        SharedPreferences sharedPreferencesT = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editorT = sharedPreferencesT.edit();

        // default Value.
        editorT.putInt("Ch_21_MC_AN15", 0);
        // Resets the stored score first, so an unanswered question reads back as 0.
        editorT.apply();

        if (rbtn1.isChecked()) {
            editorT.putInt("Ch_21_MC_AN15", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editorT.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editorT.putInt("Ch_21_MC_AN15", 0);
            red2 = true;
            editorT.apply();
        }
        if (rbtn3.isChecked()) {
            editorT.putInt("Ch_21_MC_AN15", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editorT.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editorT.putInt("Ch_21_MC_AN15", 2);
            editorT.apply();
            green4 = true;
        }
        // Example: with the fourth answer checked, the value read back is 2 and the mark shows 2
        // followed by the unit text.
        int scoreT = sharedPreferencesT.getInt("Ch_21_MC_AN15", 0);
        // Shows the correct answer green even when another choice was picked, and records that for
        // restoring.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(scoreT) + "  درجة");

        // Locking the choices stops the question from being graded again with a different answer.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button. The first tap grades, changes the label and stops the timer. Once the label
     * matches, the next tap opens Ch_21_Drag_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_21_Mc_15.this, Ch_21_Drag_1.class));
        } else {
            calculate();
            // The check above compares against this label, and the label is saved and restored
            // with the instance state.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(final View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // Records the deadline before starting so that a later save can store it. The timer starts
        // from mTimeLeftInMillis rather than the full two minutes, so a restored timer resumes
        // where it was.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // Running out of time grades whatever is checked and switches the button to its
                // next-step label, the same as a first tap on next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Converts whole seconds to minutes and seconds. For example, 75500 ms gives 75 s, shown
        // as 01:15.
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
        // The end time lets the restore step work out how much time passed while the activity was
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the widgets here because calculate disables the buttons
        // without updating these fields.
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

        // The restored label decides whether the next tap grades or moves on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: if the deadline was 90000 ms away at save time and recreation took 3000 ms, end
        // time minus now gives 87000 ms. startTimer resumes from that value and sets a fresh end
        // time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable. Buttons saved as enabled are left as they are.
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

        // Colours are reapplied from the flags. The red checks run after the green ones, so red
        // shows if both flags are set for one button.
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
        // Cancels the countdown so that its tick and finish callbacks do not run after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
