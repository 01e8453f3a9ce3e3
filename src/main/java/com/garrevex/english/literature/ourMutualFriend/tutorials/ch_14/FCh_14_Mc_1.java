/*
 * Shows one four-option chapter-14 multiple-choice question, runs a two-minute countdown, and
 * grades the learner's choice when the next button is pressed or the time runs out. The question
 * and answer texts come from static fields on FCh_14_Start. calculate() writes 1 or 0 under
 * "Ch_14_MC_AN1" in the "OMF_exe" preferences file, shows the mark, colours the options and locks
 * them. The next button's label doubles as state: before grading, a tap grades the question; once
 * the label is set to the fixed string, the same button opens FCh_14_Mc_2. The save and restore
 * callbacks carry the timer, mark, label, lock state and colour flags across recreation, and
 * onDestroy stops the timer.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    String Ch_14_MC_Q1, Ch_14_MC_AN11, Ch_14_MC_AN12, Ch_14_MC_AN13, Ch_14_MC_AN14;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    View header;
    /**
     * 120000 ms is two minutes, and it is the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * True only while a countdown is ticking; it is saved so that a recreated activity knows
     * whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero; on restore, the remaining time is
     * computed from it, so time spent during recreation is still counted.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * Snapshot of whether each option was still enabled when state was saved; on restore, false
     * disables that option again.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;

    /**
     * These flags record which option backgrounds calculate() painted, so onRestoreInstanceState
     * can repaint them; Java booleans default to false, so every flag starts cleared.
     */
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4  = false;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;

    private boolean green4  = false;

    /**
     * Remaining countdown time, overwritten on every tick and recomputed on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // ch_header and header are only assigned outside landscape, so in landscape they stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The texts are copied from the static fields of FCh_14_Start at creation time, so they
        // show whatever those fields hold at that moment.
        Ch_14_MC_Q1 = FCh_14_Start.ThChMC_Q1;
        Ch_14_MC_AN11 = FCh_14_Start.ThChMC_AN11;
        Ch_14_MC_AN12 = FCh_14_Start.ThChMC_AN12;
        Ch_14_MC_AN13 = FCh_14_Start.ThChMC_AN13;
        Ch_14_MC_AN14 = FCh_14_Start.ThChMC_AN14;
        ques.setText(Ch_14_MC_Q1);
        rbtn1.setText(Ch_14_MC_AN11);
        rbtn2.setText(Ch_14_MC_AN12);
        rbtn3.setText(Ch_14_MC_AN13);
        rbtn4.setText(Ch_14_MC_AN14);
        // This shows "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; on recreation, onRestoreInstanceState decides from
        // the saved state whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The key is first reset to 0, then the block for the checked option overwrites it; only rbtn3
     * writes 1, and with nothing checked the value stays 0. Options end up disabled, so the answer
     * cannot change after grading.
     */
    public void calculate() {
        SharedPreferences shared12 = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = shared12.edit();
        editor1.putInt("Ch_14_MC_AN1", 0);
        editor1.apply();
        if (rbtn1.isChecked()) {
            editor1.putInt("Ch_14_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor1.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor1.putInt("Ch_14_MC_AN1", 0);
            red2 = true;
            editor1.apply();
        }
        if (rbtn3.isChecked()) {
            editor1.putInt("Ch_14_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor1.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor1.putInt("Ch_14_MC_AN1", 0);
            editor1.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so this read
        // returns the value just put; for example, if rbtn3 is checked, it returns 1.
        int out1 = shared12.getInt("Ch_14_MC_AN1", 0);
        // rbtn3 is painted green whatever was picked, so the right option is shown next to a red
        // wrong pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(out1) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label acts as the state check. The first tap grades, cancels the timer so onFinish
     * cannot grade a second time, and changes the label; the second tap opens FCh_14_Mc_2.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_14_Mc_2.class));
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
     * This opens OMF_exe with a plain startActivity, so this screen stays on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));

    }

    /**
     * The end time is recorded before counting starts so that a restore can recompute the
     * remainder; ticks arrive every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept for both the display and onSaveInstanceState.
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
     * For example, 75000 ms gives 75 s, which is 1 minute and 15 seconds, shown as "01:15" with
     * the default locale's digits.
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
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because the freshly inflated layout starts with all options
        // enabled.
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

        // Green is applied before red, so if an option had both flags set, the later red call
        // would win.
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
