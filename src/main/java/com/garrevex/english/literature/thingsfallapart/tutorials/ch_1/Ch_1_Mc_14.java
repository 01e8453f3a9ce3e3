/*
 * Runs one timed chapter-one multiple-choice question whose text and four options come from static
 * fields of Ch_1_Start, with a two-minute countdown started on a fresh launch. Pressing next the
 * first time, or the countdown ending, calls calculate to save the mark in SharedPreferences, show
 * it, colour the options and disable them. A second press opens Ch_1_Mc_15. onSaveInstanceState
 * and onRestoreInstanceState carry the timer, mark, button label and per-option enabled and colour
 * flags through recreation, such as a rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_14 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    private Button btnnext;
    TextView marks;
    private TextView ch_header;
    View header;

    private Button btnexe;
    public static Dialog diolMC1;

    /**
     * Answer time in milliseconds: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Time still left, refreshed on every tick and saved in the bundle. After recreation it is
     * where a restarted timer begins.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Planned end of the running countdown in wall-clock milliseconds, kept so the time left can
     * be recomputed after recreation.
     */
    private long mEndTime;

    String Ch_1_MC_Q14, Ch_1_MC_AN141, Ch_1_MC_AN142, Ch_1_MC_AN143, Ch_1_MC_AN144;

    private boolean edit1, edit2, edit3, edit4;

    /**
     * Per-option colour flags set by calculate. They are what the bundle keeps, so
     * onRestoreInstanceState can repaint the backgrounds.
     */
    private boolean green1, green2, green3;
    private boolean red4 = false, red1, red2, red3;

    private boolean green4 = false;


    @SuppressLint("SourceLockedOrientationActivity")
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

        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Header views are looked up and coloured only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

        Ch_1_MC_Q14 = Ch_1_Start.ThChMC_Q14;
        Ch_1_MC_AN141 = Ch_1_Start.ThChMC_AN141;
        Ch_1_MC_AN142 = Ch_1_Start.ThChMC_AN142;
        Ch_1_MC_AN143 = Ch_1_Start.ThChMC_AN143;
        Ch_1_MC_AN144 = Ch_1_Start.ThChMC_AN144;

        ques.setText(Ch_1_MC_Q14);
        rbtn1.setText(Ch_1_MC_AN141);
        rbtn2.setText(Ch_1_MC_AN142);
        rbtn3.setText(Ch_1_MC_AN143);
        rbtn4.setText(Ch_1_MC_AN144);

        updateCountDownText();

        // A tap on the countdown stops it without grading. The options stay open, and the saved
        // state records the timer as stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; a recreated screen restarts it in
        // onRestoreInstanceState only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores under "Ch_1_MC_AN14" in the "ThingsCh" preferences. The third option is the one worth
     * 2; any other choice, or none, leaves 0. A chosen wrong option turns red, and the third
     * option is turned green in every case. All four options are then disabled, so the mark cannot
     * be changed.
     */
    public void calculate() {


        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The 0 written first replaces any earlier mark, including when no option is checked.
        editor.putInt("Ch_1_MC_AN14", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_1_MC_AN14", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN14", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN14", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN14", 0);
            editor.apply();
            red4 = true;

        }


        // With apply(), the in-memory preferences change immediately, so this read returns the
        // value just written: 2 for the third option, 0 otherwise.
        int score = sharedPreferences.getInt("Ch_1_MC_AN14", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Acts on the button's label. If it is already the next label, Ch_1_Mc_15 opens. Otherwise
     * calculate runs, the label changes and the timer is stopped.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, Ch_1_Mc_15.class);
            startActivity(next);
        } else {
            calculate();

            btnnext.setText("التالي");

            // Cancelling here prevents onFinish from grading the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Picks ThingExe when ThingsFallApart.reg_TFA equals "GoToMain" and ThingExe_Demo for any
     * other value.
     */
    public void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent intent = new Intent(this, ThingExe.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ThingExe_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * The countdown length is mTimeLeftInMillis, so a restart after recreation resumes with what
     * was left. mEndTime is set first so onSaveInstanceState can store it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Create a new CountDownTimer with the total time in milliseconds
        // and the interval at which the timer should update
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the time left and the UI
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timer has finished
                mTimerRunning = false;

                // Running out of time grades the current choice and relabels the button, so one
                // press then opens the next question.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole seconds only: 119,500 ms gives 119 s, or 1 minute 59 seconds, shown as 01:59.
     */
    private void updateCountDownText() {
        // Calculate minutes and seconds from the time left in milliseconds
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        // Update the TextView with the formatted time left
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The label text of the next button is stored under a key equal to that label string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states come from the views, so a graded screen saves all four as disabled.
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

        // While the screen was rebuilt, real time kept passing, so the time left is taken from the
        // saved end time. An end 45,000 ms after the restore, for example, restarts the countdown
        // with 45,000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring can only disable an option; one saved as enabled keeps its layout state.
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

        // Red is applied after green, so an option with both flags shows red.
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
     * The timer is cancelled so that no tick or onFinish, with its calculate call, runs against
     * this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
