/*
 * Shows one timed multiple-choice question of chapter 16 and scores it when the next button is
 * pressed or a two-minute CountDownTimer runs out. The question and its four options come from
 * static fields of FCh_16_Start. Scoring goes through calculate, which writes 1 or 0 under
 * "Ch_16_MC_AN1" in the "OMF_exe" preferences, colours the options and locks them. The next
 * button's label doubles as state: before scoring, a press runs calculate; afterwards, a press
 * opens FCh_16_Mc_2. Timer values, mark text, label and per-option flags pass through the
 * saved-instance Bundle so recreation keeps the question's progress.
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

public class FCh_16_Mc_1 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    String Ch_16_MC_Q1, Ch_16_MC_AN11, Ch_16_MC_AN12, Ch_16_MC_AN13, Ch_16_MC_AN14;
    /**
     * Two minutes per question; mTimeLeftInMillis starts at this value and is overwritten on each
     * tick, so a restart resumes from what is left.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the current countdown ends; saved so a recreated activity can
     * subtract the time spent while it was gone.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * Enabled state of each option, captured at save time; false means the question was already
     * scored.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option colour flags set by calculate and replayed by onRestoreInstanceState, because
     * recreated views come back with the layout's colours.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false, green4 = false;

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
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header views are looked up only outside landscape, so ch_header and header
        // stay null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_16_MC_Q1 = FCh_16_Start.ThChMC_Q1;
        Ch_16_MC_AN11 = FCh_16_Start.ThChMC_AN11;
        Ch_16_MC_AN12 = FCh_16_Start.ThChMC_AN12;
        Ch_16_MC_AN13 = FCh_16_Start.ThChMC_AN13;
        Ch_16_MC_AN14 = FCh_16_Start.ThChMC_AN14;
        ques.setText(Ch_16_MC_Q1);
        rbtn1.setText(Ch_16_MC_AN11);
        rbtn2.setText(Ch_16_MC_AN12);
        rbtn3.setText(Ch_16_MC_AN13);
        rbtn4.setText(Ch_16_MC_AN14);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring, so the options stay selectable
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the checked option and ends the question. Option 4 is the one worth a mark: its
     * branch stores 1 and the others store 0. The mark is read back through prefs, which apply
     * updates in memory at once. For example, checking rbtn2 paints it red, stores 0 and shows 0
     * with the unit word. Option 4 is then painted green whatever was picked, and all four options
     * are disabled.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Resets the stored mark first, so with nothing checked the question scores 0 rather than
        // keeping an earlier attempt.
        prefsEditor.putInt("Ch_16_MC_AN1", 0);
        prefsEditor.apply();
        if (rbtn1.isChecked()) {
            prefsEditor.putInt("Ch_16_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prefsEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch_16_MC_AN1", 0);
            red2 = true;
            prefsEditor.apply();
        }
        if (rbtn3.isChecked()) {
            prefsEditor.putInt("Ch_16_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            prefsEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch_16_MC_AN1", 1);
            prefsEditor.apply();
            green4 = true;
        }
        int count1 = prefs.getInt("Ch_16_MC_AN1", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(count1) + "  " + "درجة");
        // These disabled states are what onSaveInstanceState records as the answered state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label only equals the next-label after calculate has run, either here or in onFinish;
     * until then a press scores the question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_16_Mc_1.this, FCh_16_Mc_2.class));
        } else {
            // Scores, relabels so the following press moves on, and stops the timer so onFinish
            // cannot score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the question for the OMF_exe screen without scoring.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_16_Mc_1.this, OMF_exe.class));
    }

    /**
     * Records the end instant before starting, so a save taken mid-countdown can restore the
     * correct remainder.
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
     * Splits the remaining milliseconds into whole minutes and seconds: 95000 ms gives 95 s, shown
     * as 01:35. Partial seconds are dropped, so 999 ms shows 00:00.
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
        // The label is stored under a key equal to the next-label text.
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the views now, because calculate changes the views but not these fields.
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
        // A running timer resumes from end time minus now, so time spent during recreation counts
        // against the answer. A stopped timer keeps its saved remainder and is not restarted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // The recreated options come up in the layout's enabled state, so only the disabled case
        // needs replaying.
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
        // Green is painted before red, so an option with both flags would end red. Here a wrong
        // pick restores as that option red and option 4 green.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from firing against this destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
