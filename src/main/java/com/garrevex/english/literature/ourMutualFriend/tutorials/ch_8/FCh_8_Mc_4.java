/*
 * Shows one four-option multiple-choice question under a two-minute countdown, with the question
 * and option texts copied from static fields of FCh_8_Start. The answer is graded once, either
 * when the next button is pressed while it still shows its initial label or when the timer runs
 * out. Grading stores a score of 1 or 0 under a per-question key in the OMF_exe shared
 * preferences, colours the options, shows the mark and disables the options. After grading, next()
 * changes role and opens FCh_8_Mc_5. Timer state, mark, button label, enabled flags and colour
 * flags go into the saved-instance Bundle, so recreation, such as on rotation, shows the same
 * screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_8_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    String Ch_8_MC_Q4, Ch_8_MC_AN41, Ch_8_MC_AN42, Ch_8_MC_AN43, Ch_8_MC_AN44;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /**
     * Two minutes in milliseconds; a fresh launch counts down from this.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved across recreation; updateCountDownText()
     * formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a recreated activity can subtract the
     * current time rather than reuse a stale remaining value.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate() painted green or red, so the colours can be repainted after
     * recreation; all start false.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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
        // FLAG_SECURE blocks screenshots of this screen and its display on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is filled only outside landscape; in landscape ch_header and header stay
        // null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The texts come from static fields of FCh_8_Start, so those must be set before this
        // activity starts.
        Ch_8_MC_Q4 = FCh_8_Start.ThChMC_Q4;
        Ch_8_MC_AN41 = FCh_8_Start.ThChMC_AN41;
        Ch_8_MC_AN42 = FCh_8_Start.ThChMC_AN42;
        Ch_8_MC_AN43 = FCh_8_Start.ThChMC_AN43;
        Ch_8_MC_AN44 = FCh_8_Start.ThChMC_AN44;
        ques.setText(Ch_8_MC_Q4);

        rbtn1.setText(Ch_8_MC_AN41);
        rbtn2.setText(Ch_8_MC_AN42);
        rbtn3.setText(Ch_8_MC_AN43);
        rbtn4.setText(Ch_8_MC_AN44);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the question stays answerable until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is reset to 0 first, so no selection scores 0. Each checked option then writes 1
     * (third option) or 0 (any other) and is painted green or red. Example: choosing the second
     * option leaves 0, paints it red and the third green, and the mark shows 0.
     */
    public void calculate() {
        SharedPreferences Ch_8_MCA = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = Ch_8_MCA.edit();
        editor.putInt("Ch_8_MC_AN4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write is asynchronous.
        int w = Ch_8_MCA.getInt("Ch_8_MC_AN4", 0);
        // The third option is painted green whatever was chosen, so the scoring answer is shown
        // even after a wrong choice or none.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // The mark is the stored score followed by a label; it is saved as text and restored as
        // is.
        marks.setText(Integer.toString(w) + "  "+"درجة");
        // Disabling every option freezes the answer once it is graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label decides its role. Before grading, a press grades the answer and stops the
     * timer. Once the label equals the text set after grading, a press opens the fifth question.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_8_Mc_4.this, FCh_8_Mc_5.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;}
    }

    /**
     * Opens OMF_exe without grading or stopping the timer here; onDestroy cancels the timer.
     */
    public void toexams(View v) {
        Intent intent = new Intent(FCh_8_Mc_4.this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Counts down mTimeLeftInMillis in one-second ticks. Recording mEndTime first lets a recreated
     * activity work out the real time left. Example: with an end time of T+60000 and a restore at
     * T+15000, 45000 ms remain.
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
     * Example: 95500 ms gives 95 s, shown as 01:35; fractional seconds are dropped.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so it overrides what onCreate set on the views.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time even when the timer had been stopped.
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. If that moment passed during
        // recreation, the new length is zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled.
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

        // Green flags are applied before red ones, so an option with both set shows red.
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
}     // use for fourth MCQ Select One
