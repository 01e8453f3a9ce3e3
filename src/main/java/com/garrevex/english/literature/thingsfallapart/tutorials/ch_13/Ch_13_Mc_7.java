/*
 * Runs one timed multiple-choice question of the chapter 13 quiz: onCreate fills the question and
 * four options from static strings on Ch_13_Start and starts a two-minute countdown. The answer is
 * graded by calculate, either on the first tap of the next button or when the countdown finishes.
 * Grading stores 2 or 0 under this question's key in the "ThingsCh" preferences, colors the
 * options and disables them. The next button's label doubles as state: once it carries the
 * next-label, a further tap opens Ch_13_Mc_8. Timer progress, the mark text, the label and the
 * enabled and color flags are saved on recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_Mc_7 extends AppCompatActivity{

    TextView ques, marks;
    String Ch_13_MC_Q7, Ch_13_MC_AN71, Ch_13_MC_AN72, Ch_13_MC_AN73, Ch_13_MC_AN74;
    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private Button btnexe;

    /**
     * Two minutes in milliseconds; with nothing elapsed updateCountDownText shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved on recreation; startTimer counts down from
     * its current value rather than from the start.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, used to recompute the remaining time after
     * recreation.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, captured in onSaveInstanceState; all four are false once
     * calculate has run.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Color flags record which options calculate painted, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean green1, green2, green3;
    private boolean green4 = false;
    private boolean red1, red2, red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        // Marks the window secure, so its content is kept out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and color are set only outside landscape; in landscape ch_header and header
        // stay null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_13_MC_Q7 = Ch_13_Start.ThChMC_Q7;
        Ch_13_MC_AN71 = Ch_13_Start.ThChMC_AN71;
        Ch_13_MC_AN72 = Ch_13_Start.ThChMC_AN72;
        Ch_13_MC_AN73 = Ch_13_Start.ThChMC_AN73;
        Ch_13_MC_AN74 = Ch_13_Start.ThChMC_AN74;

        ques.setText(Ch_13_MC_Q7);
        rbtn1.setText(Ch_13_MC_AN71);
        rbtn2.setText(Ch_13_MC_AN72);
        rbtn3.setText(Ch_13_MC_AN73);
        rbtn4.setText(Ch_13_MC_AN74);

        // Shows the full time right away; on recreation onRestoreInstanceState redraws it from the
        // saved value.
        updateCountDownText();

        // Tapping the countdown cancels it without grading; because mTimerRunning is then false,
        // the countdown is not restarted after recreation, and only the next button grades the
        // answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the countdown here; on recreation onRestoreInstanceState restarts
        // it instead, and only if it was running, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        // Score goes to the "ThingsCh" preferences under this question's key: 2 when the third
        // option is checked, 0 otherwise.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 first means that no selection yields 0 and that any score from an earlier
        // attempt is overwritten.
        editor.putInt("Ch_13_MC_AN7", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_13_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_13_MC_AN7", 0);
            red2 = true;
            editor.apply();
        }
        // Third option is the only one scored 2; for example, checking it stores 2, and the marks
        // view then shows 2 followed by the suffix.
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_13_MC_AN7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_13_MC_AN7", 0);
            editor.apply();
            red4 = true;
        }
        // Read back right after apply, which updates the in-memory preferences at once, so the
        // value just written is returned.
        int mc_marks = preferences.getInt("Ch_13_MC_AN7", 0);
        // Third option is painted green whatever was chosen, to show the correct answer; a wrong
        // choice therefore ends with one red option and one green option.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mc_marks) + "  درجة");
        // Disabling all four locks the answer; onSaveInstanceState saves this as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First tap grades, switches the label and stops the timer; a tap when the label already
     * matches opens the next question. onFinish switches the label too, so after a time-out a
     * single tap navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_13_Mc_8.class);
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
        Intent mcqp = new Intent(this, ThingExe.class);
        startActivity(mcqp);
    }

    private void startTimer() {
        // End time is derived from the current remaining time, so a restart after recreation keeps
        // the original deadline.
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
                // Time-out grades whatever is checked; with nothing checked, the stored score is
                // 0.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Converts remaining milliseconds to whole minutes and seconds, truncating; for example,
        // 75900 ms gives 75 s, shown as 01:15.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Mark text and button label are saved as shown, so after recreation next still knows
        // whether grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time before any restart, so the display is correct even when the timer
        // was stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // A running timer resumes from the saved deadline: if it was due 30000 ms after now,
            // the countdown restarts with 30000 ms left, so time spent on recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; options saved as enabled keep whatever state the layout gives them.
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
        // Red is applied after green, so a button with both flags ends up red.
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
        // Cancels the countdown so that onFinish cannot grade or update the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
