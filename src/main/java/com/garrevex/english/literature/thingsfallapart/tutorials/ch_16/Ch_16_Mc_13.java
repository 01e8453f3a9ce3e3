/*
 * Shows one timed multiple-choice question, fills its question and four answer texts from static
 * fields of Ch_16_Start, and runs a two-minute countdown. The answer is scored once, either on the
 * first tap of the next button or when the countdown ends; both paths call calculate().
 * calculate() stores 2 or 0 under a per-question key in the "ThingsCh" preferences, colors the
 * options and disables all four. The next button's label works as a step flag, so a later tap
 * opens Ch_16_Mc_14 instead of scoring again. Timer values, mark text, button label, enabled
 * states and color flags are saved in the instance-state Bundle and reapplied after the activity
 * is recreated.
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

public class Ch_16_Mc_13 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    private Button btnnext;
    private Button btnexe;

    String Ch_16_MC_Q13;
    String Ch_16_MC_AN131;
    String Ch_16_MC_AN132;
    String Ch_16_MC_AN133;
    String Ch_16_MC_AN134;

    public static Dialog diolMC1;

    /**
     * Full countdown length: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set true by startTimer(); set false on finish, on a tap of the countdown text, or after
     * scoring in next(). It is saved so a recreated activity knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Holds the remaining time and is updated on every tick. It starts at the full length, so the
     * first display reads 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, so a restored activity can count
     * the time that passed during recreation.
     */
    private long mEndTime;

    /**
     * Color flags set by calculate() for each option, so that onRestoreInstanceState can repaint
     * backgrounds lost when the views are rebuilt.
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
     * Enabled-state snapshots for the four options, filled only in onSaveInstanceState.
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

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These values are whatever Ch_16_Start's static fields hold when this activity is
        // created.
        Ch_16_MC_Q13 = Ch_16_Start.ThChMC_Q13;
        Ch_16_MC_AN131 = Ch_16_Start.ThChMC_AN131;
        Ch_16_MC_AN132 = Ch_16_Start.ThChMC_AN132;
        Ch_16_MC_AN133 = Ch_16_Start.ThChMC_AN133;
        Ch_16_MC_AN134 = Ch_16_Start.ThChMC_AN134;

        ques.setText(Ch_16_MC_Q13);
        rbtn1.setText(Ch_16_MC_AN131);
        rbtn2.setText(Ch_16_MC_AN132);
        rbtn3.setText(Ch_16_MC_AN133);
        rbtn4.setText(Ch_16_MC_AN134);

        // Draws 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so the options stay usable and
        // next() still scores them.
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
        // it from the saved end time, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes a reset 0, then lets each checked option overwrite the key: option 3 writes 2 and the
     * others write 0. With rbtn3 checked the mark shows 2, with rbtn1 it shows 0, and with none
     * checked the reset leaves 0. apply() updates the in-memory preferences at once, so the getInt
     * below sees the new value.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The reset keeps a score left under this key by an earlier attempt from surviving when
        // nothing is checked.
        editor.putInt("Ch_16_MC_AN13", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN13", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN13", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN13", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN13", 0);
            editor.apply();
            red4 = true;
        }
        int x = prefs.getInt("Ch_16_MC_AN13", 0);

        // The third option is painted green in every case, so a wrong pick shows red next to the
        // green one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        String total10 = x + "";
        marks.setText(total10 + "  " + "درجة");

        // Disabling all options locks the answer once it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first tap scores, switches the label and stops the timer. Once the label matches, the
     * next tap opens Ch_16_Mc_14. The label is saved and restored, so this step survives rotation.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, Ch_16_Mc_14.class);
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
     * The end time is recorded before the timer is built, using mTimeLeftInMillis both for the end
     * time and as the duration, with a tick every 1000 ms. A restarted timer therefore runs only
     * for the remaining time.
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
     * Whole seconds are split into minutes and seconds. For example, 95000 ms gives 95 s, which is
     * minutes 1 and seconds 35, shown as "01:35".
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
        // The key is the same literal as the label that next() compares against, and
        // onRestoreInstanceState reads that same key.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views here, because calculate() disables the
        // options without recording any flag.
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


        // A running timer is rebuilt from its saved end time. If the end time is 200000 and now is
        // 170000, 30000 ms remain and startTimer counts down from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; views rebuilt from the layout start out enabled.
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

        // Green is applied before red, so red wins if both flags are ever set for the same option.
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
