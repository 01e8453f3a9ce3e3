/*
 * Shows one multiple-choice question with four options, whose texts are copied from static fields
 * of TreCh_13_Start, beside a two-minute countdown. Grading happens in calculate. It is reached
 * either from the first press of the next button or from the timer finishing, and it stores the
 * score in shared preferences, colours the options and locks them. A second press of the same
 * button, recognised by its changed label, opens TreCh_13_Mc_9. Remaining time, end time, label,
 * mark text, enabled states and colour flags go into the instance state bundle and are read back,
 * so a rotation keeps the question in the same phase.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_8 extends AppCompatActivity {

    RadioButton rbtn1 , rbtn2 , rbtn3, rbtn4;
    TextView ques , marks;

    private Button btnnext, btnexe;

    String  Ch_13_MC_Q8 , Ch_13_MC_AN81, Ch_13_MC_AN82, Ch_13_MC_AN83, Ch_13_MC_AN84;

    private TextView ch_header;

    View header;

    public static Dialog diolMC1;

    /**
     * Full answer time of 120000 ms, which updateCountDownText shows as 02:00 before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full time, is lowered on every tick and is rebuilt from mEndTime after
     * recreation; startTimer always counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, set in startTimer as current time plus time
     * left, so remaining time can be recomputed after a restart.
     */
    private long mEndTime;

    /**
     * Colour flags record which options calculate painted, because view backgrounds are not kept
     * across recreation; onRestoreInstanceState repaints from them.
     */
    private boolean red1 , red2,red3 ,red4 = false;
    private boolean green1, green2, green3,green4 = false;
    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState and used on
     * restore to re-lock options that were already graded.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3 );
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are only looked up and styled outside landscape; in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and option texts come from static fields of TreCh_13_Start, so those fields
        // must be filled before this screen opens.
        Ch_13_MC_Q8 = TreCh_13_Start.ThChMC_Q8 ;
        Ch_13_MC_AN81 = TreCh_13_Start.ThChMC_AN81 ;
        Ch_13_MC_AN82 = TreCh_13_Start.ThChMC_AN82 ;
        Ch_13_MC_AN83 = TreCh_13_Start.ThChMC_AN83 ;
        Ch_13_MC_AN84 = TreCh_13_Start.ThChMC_AN84 ;

        ques.setText(Ch_13_MC_Q8);
        rbtn1.setText(Ch_13_MC_AN81);
        rbtn2.setText(Ch_13_MC_AN82);
        rbtn3.setText(Ch_13_MC_AN83);
        rbtn4.setText(Ch_13_MC_AN84);

        // Shows 02:00 at once instead of leaving the counter blank until the first tick a second
        // later.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the options stay open until next is
        // pressed, and with mTimerRunning false a rotation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the timer; on recreation onRestoreInstanceState, which runs
        // after onCreate, restarts it from the saved end time if it was running.
        if(savedInstanceState == null) {

            startTimer();
        }
    }

    /**
     * Grades the current choice: the score key is reset to 0, set to 2 only when rbtn4 is checked,
     * then read back. apply updates the in-memory preferences immediately, so getInt sees the new
     * value. With nothing checked the mark is 0.
     */
    public void calculate() {

        SharedPreferences shared = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("Ch13_MUCH_8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch13_MUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_8",0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch13_MUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
             if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
           editor.putInt("Ch13_MUCH_8", 2);
                editor.apply();
                 green4 = true;
    }

        int correctAn8 = shared.getInt("Ch13_MUCH_8", 0);

        // The correct option is painted green whatever was chosen, so the answer is shown even
        // after a wrong pick or a timeout.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // Example: choosing rbtn4 stores 2, and the mark text becomes the digit 2, two spaces and
        // the unit label.
        marks.setText(Integer.toString(correctAn8) + "  " +"درجة");

        // Locking every option ends the question; onSaveInstanceState reads these states so they
        // stay locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades and changes the label; a second press, with the label equal to the next
     * text, opens question 9. The label itself is the only record of which phase the screen is in.
     */
    public void next(View vieww) {

        String text = btnnext.getText().toString();
        Object nextText = "التالي";
        // Once answered, the button reads "next" and moves on to the following question
        if (text.equals(nextText)) {
            Intent iten9 = new Intent(this, TreCh_13_Mc_9.class);
            startActivity(iten9);

        } else {
            calculate();
            btnnext.setText("التالي");

            // Stopping the timer here keeps onFinish from grading a second time later and
            // rewriting the label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    /**
     * Opens the TreaExe screen; this path neither grades nor stops the timer.
     */
    public void toexams(View vieww) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }


    /**
     * Counts down from mTimeLeftInMillis in one-second steps. The end time is recorded first, so
     * saved state can rebuild the remaining time even when ticks are missed.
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

            // On timeout the current choice, possibly none, is graded and the button gets its next
            // label, exactly like a manual first press.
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
     * Splits the remaining time into whole minutes and seconds and drops the leftover
     * milliseconds: 95400 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what the views would lose on recreation; the button label is stored under a key equal
     * to the next text itself.
     */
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

    /**
     * Restores in a fixed order: time and label, then the restarted timer, then the locks, then
     * the colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the wall clock. Saved at 30 s elapsed and restored 2 s
        // later, it has 120000 - 32000 = 88000 ms left, so time spent in recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only re-locks; an option that was still enabled when saved keeps whatever state the
        // layout gives it.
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

        // Red flags are applied after green ones, so a button carrying both flags ends up red.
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
     * Cancelling here stops onTick and onFinish from running, and calculate from touching views,
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
