/*
 * Shows chapter 17's second multiple-choice question, limited to two minutes, and follows the same
 * flow as the first question. Texts are copied from static fields of Ch_17_Start. calculate()
 * writes the mark under its own key in the "ThingsCh" preferences; here the fourth option earns 2
 * and every other choice 0. It then colours the buttons and locks them. The next button first
 * grades; once relabelled, it opens Ch_17_Mc_3. Countdown, mark, label and per-option flags are
 * kept in the instance bundle across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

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

public class Ch_17_Mc_2 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView ch_header;// for changing header color depend on heading color
    View header;
    /**
     * 120000 ms is two minutes and seeds mTimeLeftInMillis, so the first display reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * The remaining time is updated per tick. Together with mEndTime it lets a recreated activity
     * continue the same countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    public static Dialog diolMC1;
    String Ch_17_MC_Q2, Ch_17_MC_AN21, Ch_17_MC_AN22, Ch_17_MC_AN23, Ch_17_MC_AN24;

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
        // FLAG_SECURE stops screenshots and display on non-secure screens for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // The header text and background are only set outside landscape.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The four answers map in order to rbtn1..rbtn4, so the fourth string must be the one
        // calculate() rewards.
        Ch_17_MC_Q2 = Ch_17_Start.ThChMC_Q2;
        Ch_17_MC_AN21 = Ch_17_Start.ThChMC_AN21;
        Ch_17_MC_AN22 = Ch_17_Start.ThChMC_AN22;
        Ch_17_MC_AN23 = Ch_17_Start.ThChMC_AN23;
        Ch_17_MC_AN24 = Ch_17_Start.ThChMC_AN24;
        ques.setText(Ch_17_MC_Q2);
        rbtn1.setText(Ch_17_MC_AN21);
        rbtn2.setText(Ch_17_MC_AN22);
        rbtn3.setText(Ch_17_MC_AN23);
        rbtn4.setText(Ch_17_MC_AN24);

        // Puts 02:00 on screen before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts counting here. After recreation the restore callback restarts
        // the timer if it had been running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the choice under key "Ch_17_MC_AN2". The key is zeroed first, and only a checked
     * fourth option stores 2; apply() makes the value visible to getInt immediately. Example: with
     * option 1 checked, option 1 turns red, option 4 green, and the mark is 0. If nothing is
     * checked the mark stays 0 and no option turns red.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        ed.putInt("Ch_17_MC_AN2", 0);
        ed.apply();

        if (rbtn1.isChecked()) {


            ed.putInt("Ch_17_MC_AN2", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();

        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch_17_MC_AN2", 0);
            red2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch_17_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);

            ed.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);

            ed.putInt("Ch_17_MC_AN2", 2);
            ed.apply();
            green4 = true;

        }
        int score = prefs.getInt("Ch_17_MC_AN2", 0);
        // Option 4 is always coloured green after grading, showing the right answer even when
        // another was chosen.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");


        // All options are disabled so the graded answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Layout click handler. While the label differs from the navigate text, a press grades,
     * relabels and stops the timer. Once the label matches, whether set here or by onFinish, the
     * press opens the third question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ch_17_Mc_2.this, Ch_17_Mc_3.class);
            startActivity(i);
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
     * Opens ThingExe; the current question is left ungraded and its timer keeps running.
     */
    public void toexams(View view) {
        Intent i = new Intent(Ch_17_Mc_2.this, ThingExe.class);
        startActivity(i);
    }


    private void startTimer() {

        // Stores the deadline as clock time before starting, so rotation can recompute the
        // remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from mTimeLeftInMillis in one-second steps. That is 120000 on first start,
        // or the restored remainder.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time running out grades the checked option, if any, and turns the button into
                // the navigate button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {

        // Whole seconds are split into minutes and seconds. For example, 61999 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used for the label is the label text itself; the restore callback reads the same
        // key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled flags are taken from the views at this moment.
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

        // The saved remainder, mark and button label are restored into the freshly created views.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Running timers restart from the saved deadline: the deadline minus the current time
        // gives what is left. A deadline already past gives a non-positive value, so
        // CountDownTimer finishes immediately and grading runs.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Buttons come back enabled by default, so only disabled ones are changed.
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

        // Red is applied after green, so red takes precedence on a button with both flags set.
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
        // Stops the countdown so onTick and onFinish no longer touch views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
