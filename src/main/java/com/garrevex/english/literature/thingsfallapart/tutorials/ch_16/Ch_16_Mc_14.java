/*
 * Shows one timed multiple-choice question whose question and four answer texts come from static
 * fields of Ch_16_Start, with a two-minute countdown. The answer is scored once, either on the
 * first tap of the next button or when the countdown ends; both paths go through calculate().
 * calculate() saves 2 or 0 under this question's key in the "ThingsCh" preferences, marks the
 * options and disables them. The next button's label serves as the step flag, so a later tap moves
 * on to Ch_16_Drag_1. Timer values, mark text, label, enabled states and color flags go into the
 * instance-state Bundle and are reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Mc_14 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    private Button btnnext;
    private Button btnexe;

    String Ch_16_MC_Q14;
    String Ch_16_MC_AN141;
    String Ch_16_MC_AN142;
    String Ch_16_MC_AN143;
    String Ch_16_MC_AN144;

    public static Dialog diolMC1;

    /**
     * Countdown length of 120000 ms, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the timer finishes or is cancelled by a countdown tap or by
     * scoring. It is saved so a recreated activity knows whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, replaced on every tick. Its starting value makes the first display read
     * 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, used after recreation to subtract the time that
     * passed meanwhile.
     */
    private long mEndTime;

    /**
     * Per-option color flags written by calculate() and read back in onRestoreInstanceState to
     * repaint backgrounds.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Enabled-state snapshots for the options, filled only when state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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

        // FLAG_SECURE keeps the screen content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // Outside landscape only; in landscape ch_header and header remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These hold whatever Ch_16_Start's static fields contain at creation time.
        Ch_16_MC_Q14 = Ch_16_Start.ThChMC_Q14;
        Ch_16_MC_AN141 = Ch_16_Start.ThChMC_AN141;
        Ch_16_MC_AN142 = Ch_16_Start.ThChMC_AN142;
        Ch_16_MC_AN143 = Ch_16_Start.ThChMC_AN143;
        Ch_16_MC_AN144 = Ch_16_Start.ThChMC_AN144;

        ques.setText(Ch_16_MC_Q14);
        rbtn1.setText(Ch_16_MC_AN141);
        rbtn2.setText(Ch_16_MC_AN142);
        rbtn3.setText(Ch_16_MC_AN143);
        rbtn4.setText(Ch_16_MC_AN144);

        // Shows the starting time at once rather than waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown only stops the timer; nothing is scored, and the options stay
        // open.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A timer starts only on a fresh launch. After recreation, onRestoreInstanceState restarts
        // it from the saved end time, which avoids two parallel timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 0 first, then each checked option overwrites the key: only option 3 writes 2. With
     * rbtn3 checked the mark is 2, with rbtn2 or rbtn4 it is 0, and with nothing checked it stays
     * 0. apply() updates the in-memory preferences at once, so getInt reads the fresh value.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The initial 0 stops an older score under this key from standing when no option is
        // checked.
        editor.putInt("Ch_16_MC_AN14", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN14", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN14", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN14", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN14", 0);
            editor.apply();
            red4 = true;
        }
        int x = prefs.getInt("Ch_16_MC_AN14", 0);

        // Option 3 is always shown green, so a wrong choice appears red next to it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        String total10 = x + "";
        marks.setText(total10 + "  " + "درجة");

        // All options are disabled after scoring so the answer can't be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first tap scores, changes the label and stops the timer. A tap after the label matches
     * opens Ch_16_Drag_1. The label is restored after recreation, so the step is kept.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, Ch_16_Drag_1.class);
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

    public void toexams(View v) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * The end time is set first, using mTimeLeftInMillis as both the basis for the end time and
     * the duration, ticking each second. A resumed timer thus covers only the time left.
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
     * The time is converted to whole seconds, then split into minutes and seconds. For example,
     * 61500 ms gives 61 s, shown as "01:01".
     */
    private void updateCountDownText() {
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
        // The key is the same literal label that next() checks, and the restore step reads it back
        // under that key.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are taken from the views because calculate() disables the options
        // without setting any flag.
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


        // A running countdown resumes from its saved end time. If the end is at 150000 and now is
        // 140000, 10000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, because rebuilt views start enabled.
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

        // Red is applied after green, so red shows if both flags are ever set for one option.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
