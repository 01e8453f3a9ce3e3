/*
 * Presents a chapter-one multiple-choice question whose text and four options are copied from
 * static fields on Ch_1_Start, with a two-minute countdown. Grading happens through calculate(),
 * reached either from the first press of the next button or from the timer finishing. It writes
 * the mark to the "ThingsCh" preferences, colors the options and disables them, and the button
 * then switches to the label that makes the next press open Ch_1_Mc_13. Clock, mark, label,
 * enabled and color state go through the instance-state bundle, so recreation resumes the same
 * timer and keeps a graded question locked.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_12 extends AppCompatActivity {


    String Ch_1_MC_Q12;
    String Ch_1_MC_AN121;
    String Ch_1_MC_AN122;
    String Ch_1_MC_AN123;
    String Ch_1_MC_AN124;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView marks;
    private Button btnnext;
    View header;
    private TextView ch_header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Whether the countdown is live; saved so that recreation knows to resume it.
     */
    private boolean mTimerRunning;

    /**
     * Remaining clock time in ms, refreshed on each tick and used as the length of any newly
     * started timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline from startTimer(), used to charge the time lost during recreation against
     * the clock.
     */
    private long mEndTime;

    /**
     * 120000 ms, i.e. a 02:00 limit.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Per-option enabled state, captured at save time so locked options stay locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set by calculate(); on restore the green repaints run first and the red ones second, so red
     * takes precedence if both flags are true.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;

    public static Dialog diolMC1;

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

        btnexe = findViewById(R.id.exe);
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only set when not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // code for portrait mode
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Copies question text from Ch_1_Start's static fields, which must already be set when
        // this screen starts.
        Ch_1_MC_Q12 = Ch_1_Start.ThChMC_Q12;
        Ch_1_MC_AN121 = Ch_1_Start.ThChMC_AN121;
        Ch_1_MC_AN122 = Ch_1_Start.ThChMC_AN122;
        Ch_1_MC_AN123 = Ch_1_Start.ThChMC_AN123;
        Ch_1_MC_AN124 = Ch_1_Start.ThChMC_AN124;
        ques.setText(Ch_1_MC_Q12);
        rbtn1.setText(Ch_1_MC_AN121);
        rbtn2.setText(Ch_1_MC_AN122);
        rbtn3.setText(Ch_1_MC_AN123);
        rbtn4.setText(Ch_1_MC_AN124);

        // Shows 02:00 immediately rather than waiting a second for the first tick.
        updateCountDownText();

        // A tap on the counter halts the clock without grading; with mTimerRunning false, the
        // timer is also not resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins timing; a recreated activity leaves the choice to
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice: only option 4 stores 2 under "Ch_1_MC_AN12", and all other cases store 0.
     * It then shows the stored value with the marks suffix and disables every option.
     */
    public void calculate() {
        int score;
        SharedPreferences MyPr = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = MyPr.edit();

        // Clears any earlier mark, so no selection still yields 0.
        editor.putInt("Ch_1_MC_AN12", 0);
        editor.apply();

        // All branches share one editor, so the last putInt wins; option 4 checked ends at 2,
        // option 1 checked at 0.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_1_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN12", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_1_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_MC_AN12", 2);
            editor.apply();
            green4 = true;

        }

        // Since apply() updates memory immediately, this returns the value just written.
        score = MyPr.getInt("Ch_1_MC_AN12", 0);
        // Option 4, the correct one, always ends green so the right answer is shown whatever was
        // chosen.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: before grading a press grades and relabels; afterwards it
     * moves on to Ch_1_Mc_13.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_1_Mc_12.this, Ch_1_Mc_13.class));

        } else {
            calculate();
            btnnext.setText("التالي");

            // After grading the clock is cancelled and marked stopped, so it is not resumed later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }


    /**
     * Goes to ThingExe if ThingsFallApart.reg_TFA is "GoToMain", else to ThingExe_Demo.
     */
    public void toexams(View view) {

        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {

            startActivity(new Intent(Ch_1_Mc_12.this, ThingExe.class));
        } else {
            startActivity(new Intent(Ch_1_Mc_12.this, ThingExe_Demo.class));

        }


    }
    private void startTimer() {
        // Saves the end moment so a resumed timer can be shortened by the time spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time remains, one tick per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out behaves like pressing next: it grades the current selection and
                // sets the advance label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // The remaining ms is converted to whole seconds first: 61999 ms gives 61 s, shown as
        // "01:01".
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
        // Saves the button label under a key equal to the advance label; the restored label tells
        // next() which state it is in.
        outState.putString("التالي", btnnext.getText().toString());
        // Reads the views directly, since calculate() disables them without setting these fields.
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
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now: a save at 30000 ms left, followed by
            // 2000 ms of recreation, resumes at 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only locks options that were disabled at save time; nothing is re-enabled.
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
        // Repaints colors from the flags, green first and then red, so a red flag overrides a
        // green one on the same option.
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

    /**
     * Stops the timer before teardown so onFinish() cannot grade or change views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
