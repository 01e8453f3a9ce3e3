/*
 * Shows multiple-choice question seven of chapter ten and grades it on a two-minute countdown. The
 * question and its four options come from static fields of TreCh_10_Start. Grading happens either
 * when the next button is first pressed or when the timer runs out: it writes 2 or 0 under
 * Ch10_MUCH_7 in the "TreasCh" preferences, which TreCh_10_Report later sums. The next button's
 * label doubles as state, so once grading has relabelled it, the next press moves on to
 * TreCh_10_TF_1. Timer progress, mark text, button label and the enabled and colour flags are
 * saved in the instance bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_Mc_7 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_10_MC_AN71, Ch_10_MC_AN72, Ch_10_MC_AN73, Ch_10_MC_AN74, Ch_10_MC_Q7;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    /**
     * Full answering time of 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can work out the
     * remaining time from the clock rather than from the last tick.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured only when the instance state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Red and green flags record which backgrounds calculate painted, so the colours can be
     * repainted after recreation.
     */
    private boolean red1;
    private boolean green1, green2, green3;
    private boolean red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;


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
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.ch10);
        btnexe.setBackgroundResource(R.color.ch10);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        Ch_10_MC_Q7 = TreCh_10_Start.ThChMC_Q7;
        Ch_10_MC_AN71 = TreCh_10_Start.ThChMC_AN71;
        Ch_10_MC_AN72 = TreCh_10_Start.ThChMC_AN72;
        Ch_10_MC_AN73 = TreCh_10_Start.ThChMC_AN73;
        Ch_10_MC_AN74 = TreCh_10_Start.ThChMC_AN74;
        ques.setText(Ch_10_MC_Q7);
        rbtn1.setText(Ch_10_MC_AN71);
        rbtn2.setText(Ch_10_MC_AN72);
        rbtn3.setText(Ch_10_MC_AN73);
        rbtn4.setText(Ch_10_MC_AN74);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and the answer can still be
        // chosen and submitted with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option: the third is the only one worth 2 marks, and every other choice,
     * or no choice, scores 0. It then shows the mark and locks all four options.
     */
    public void calculate() {
        SharedPreferences preferences1 = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences1.edit();
        // The key is reset to 0 first, so an unanswered question overwrites any score left from an
        // earlier attempt.
        editor1.putInt("Ch10_MUCH_7", 0);
        editor1.apply();
        if (rbtn1.isChecked()) {
            editor1.putInt("Ch10_MUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor1.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor1.putInt("Ch10_MUCH_7", 0);
            red2 = true;
            editor1.apply();
        }
        if (rbtn3.isChecked()) {
            editor1.putInt("Ch10_MUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor1.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor1.putInt("Ch10_MUCH_7", 0);
            editor1.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int i = preferences1.getInt("Ch10_MUCH_7", 0);
        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(i) + "  درجة");
        // Disabling the options freezes the answer; onSaveInstanceState records these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press grades and relabels the button, and a press on the relabelled button opens
     * the true/false screen. The test compares the button's current text with the label that
     * grading sets.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_10_TF_1.class));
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
        Intent rep = new Intent(this, TreaExe.class);
        startActivity(rep);
    }

    /**
     * Counts down from mTimeLeftInMillis in 1 s ticks and stores the absolute end time first. For
     * example, 90000 ms left at wall time T gives mEndTime = T + 90000.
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

            // When time runs out the question is graded automatically and the button is
            // relabelled, so the next press only navigates.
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
     * Formats the remaining time as mm:ss; for example, 95000 ms gives 95 s, then 1 minute and 35
     * seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is stored under a key equal to the after-grading label text, and
     * onRestoreInstanceState reads it back under that same key.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled flags are read from the views here because calculate only disables the
        // buttons and never sets these fields.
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
        updateCountDownText();

        // A running timer is resumed from the saved end time, not from the last tick. For example,
        // with the end time at T + 120000 and recreation at T + 30000, 90000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed, since freshly created buttons are already enabled.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Red is applied after green, so if both flags were set for one option, red would be the
        // colour shown.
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
        // The timer is cancelled so its ticks and onFinish stop updating this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
