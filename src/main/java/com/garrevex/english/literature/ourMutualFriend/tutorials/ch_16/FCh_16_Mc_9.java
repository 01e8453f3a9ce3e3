/*
 * Shows one timed multiple-choice question, grades it once and then lets the user move on to the
 * next question. onCreate fills the question and its four options from static fields of
 * FCh_16_Start and starts a two-minute CountDownTimer. Grading happens in calculate, either on the
 * first press of the next button or when the timer finishes. It stores 1 or 0 under Ch_16_MC_AN9
 * in the OMF_exe preferences, which FCh_16_Report sums later. Grading also sets the button to the
 * label that next() checks, so a second press opens FCh_16_Mc_10. Option colors, enabled states,
 * remaining time and the mark text survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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

public class FCh_16_Mc_9 extends AppCompatActivity {
    private Button btnexe, btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_16_MC_Q9, Ch_16_MC_AN91, Ch_16_MC_AN92, Ch_16_MC_AN93, Ch_16_MC_AN94;
    TextView ques, marks;
    /**
     * 120000 ms is 2 min × 60 s × 1000 ms, so the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 2 minutes
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private boolean mTimerRunning;
    View header;

    /**
     * Highlight flags for each option, set by calculate and replayed by onRestoreInstanceState,
     * because button backgrounds are not restored on their own.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    /**
     * Enabled state of each option, captured at save time; false after grading, so the options are
     * locked again on restore.
     */
    private boolean edit1, edit2, edit3, edit4;

    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown reaches zero. It is kept so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        red4 = false;
        green4 = false;
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when not in landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_16_MC_Q9 = FCh_16_Start.ThChMC_Q9;
        Ch_16_MC_AN91 = FCh_16_Start.ThChMC_AN91;
        Ch_16_MC_AN92 = FCh_16_Start.ThChMC_AN92;
        Ch_16_MC_AN93 = FCh_16_Start.ThChMC_AN93;
        Ch_16_MC_AN94 = FCh_16_Start.ThChMC_AN94;

        ques.setText(Ch_16_MC_Q9);
        rbtn1.setText(Ch_16_MC_AN91);
        rbtn2.setText(Ch_16_MC_AN92);
        rbtn3.setText(Ch_16_MC_AN93);
        rbtn4.setText(Ch_16_MC_AN94);

        updateCountDownText();
        // Tapping the counter stops the timer without grading; the answer is still scored only by
        // next() or onFinish.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the answer as 1 only if the fourth option is checked and 0 otherwise. Checked wrong
     * options turn red, the mark is shown, and all four options are disabled so the answer cannot
     * change.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing 0 first means an unanswered question, or a retry after an earlier correct
        // answer, leaves 0 rather than an old 1.
        editor.putInt("Ch_16_MC_AN9", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN9", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN9", 1);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the last value put
        // above.
        int mc_ans = sharedPreferences.getInt("Ch_16_MC_AN9", 0);

        // The fourth option is painted green whether or not it was chosen, so the graded screen
        // shows it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mc_ans) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button. A press while the text equals that label
     * opens FCh_16_Mc_10.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_16_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is recorded before the timer starts, so save and restore can work out the
        // time left from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from the current remaining time. onTick keeps mTimeLeftInMillis up
        // to date for onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is graded with whatever is checked, and the button is
                // relabeled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 95000 ms is 95 s, which gives minutes 1 and seconds 35 and shows "01:35".
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) ((millisUntilFinished / 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Time left, running state and end time are saved together so restore can rebuild the
        // countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is saved so that after restore next() can still tell whether grading
        // already happened.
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

        // A running timer is resumed from the saved end time minus now, so time spent during
        // recreation still counts. For example, an end time 30000 ms ahead restarts at 00:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; options that were enabled keep their default state from
        // onCreate.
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
        // Red is applied after green, so red shows if both flags were set for one option.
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
        // Cancelling here stops timer callbacks from updating views or grading after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
