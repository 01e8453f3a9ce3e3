/*
 * Shows the next chapter 14 multiple-choice question in the same way: the question and answers
 * come from static fields of TreCh_14_Start, and a two-minute countdown runs alongside. The first
 * press of next, or the end of the countdown, grades the choice into the Ch14_MUCH_16 key of the
 * TreasCh preferences, colours and locks the options and relabels the button. After that, a press
 * opens TreCh_14_Mc_17. All page state goes through the instance-state Bundle so it survives
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_16 extends AppCompatActivity {

    String Ch_14_MC_Q16, Ch_14_MC_AN161, Ch_14_MC_AN162, Ch_14_MC_AN163, Ch_14_MC_AN164;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * The edit flags hold each option's enabled state at save time. The green and red flags
     * remember the colours that calculate applied, so they can be painted again after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4;


    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    View header;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    /**
     * 120000 ms, the two minutes shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Absolute deadline in wall-clock ms, used to correct the remaining time after recreation.
     */
    private long mEndTime;
    /**
     * Begins at the full length and is replaced on every tick, so it always holds the time that is
     * left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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


        // FLAG_SECURE keeps the screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE

        );

        // The header is styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // TreCh_14_Start must have filled these static fields before this screen opens.
        Ch_14_MC_Q16 = TreCh_14_Start.ThChMC_Q16;
        Ch_14_MC_AN161 = TreCh_14_Start.ThChMC_AN161;
        Ch_14_MC_AN162 = TreCh_14_Start.ThChMC_AN162;
        Ch_14_MC_AN163 = TreCh_14_Start.ThChMC_AN163;
        Ch_14_MC_AN164 = TreCh_14_Start.ThChMC_AN164;


        ques.setText(Ch_14_MC_Q16);
        rbtn1.setText(Ch_14_MC_AN161);
        rbtn2.setText(Ch_14_MC_AN162);
        rbtn3.setText(Ch_14_MC_AN163);
        rbtn4.setText(Ch_14_MC_AN164);

        // Shows the starting value before the first tick.
        updateCountDownText();

        // Tapping the counter halts the countdown without grading, so the choice is then graded
        // only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState
        // decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    /**
     * Resets Ch14_MUCH_16 to 0, then lets the checked option write its score: 2 for rbtn2, 0 for
     * the rest. Each checked option also gets a red or green background and flag. Afterwards rbtn2
     * is painted green regardless of the choice, the stored score is shown with a fixed suffix and
     * all options are disabled. Example: choosing rbtn4 gives 0, with rbtn4 red and rbtn2 green;
     * choosing rbtn2 gives 2.
     */
    public void calculate() {

        SharedPreferences sharedpreferences;
        SharedPreferences.Editor editor;
        sharedpreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putInt("Ch14_MUCH_16", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch14_MUCH_16", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_MUCH_16", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch14_MUCH_16", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_16", 0);
            editor.apply();
            red4 = true;

        }

        // The value put above is visible here because apply updates the in-memory preferences
        // immediately.
        int newScore1 = sharedpreferences.getInt("Ch14_MUCH_16", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText((Integer.toString(newScore1)) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Decides by the button label: any label other than the fixed text grades and stops the timer,
     * while that text opens TreCh_14_Mc_17.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(this, TreCh_14_Mc_17.class));
        } else {

            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so that onFinish does not grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the TreaExe screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));

    }

    /**
     * Fixes the deadline as now plus the remaining time and starts ticking once per second. On
     * finish it grades and relabels the button, which leaves the next press to move on. Example:
     * with 30000 ms left at time T, mEndTime becomes T + 30000.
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
     * Whole seconds from the remaining ms give minutes and seconds: 61999 ms is 61 s, shown as
     * 01:01.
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
        // Saving the deadline lets the restore subtract the time that passed during recreation.
        outState.putLong("endTime", mEndTime);
        String newScore = marks.getText().toString();
        outState.putString("mark", newScore);
        String next = btnnext.getText().toString();
        // The key used here is the label text itself, and the restore reads it with the same key.
        outState.putString("التالي", next);
        // Taken from the views now, since calculate disables them without touching these fields.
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
        String newScore = savedInstanceState.getString("mark");
        marks.setText(newScore);
        String next = savedInstanceState.getString("التالي");
        btnnext.setText(next);
        updateCountDownText();

        // Remaining time is recomputed as deadline minus now. Example: with 40000 ms left and 2000
        // ms of recreation, the timer restarts near 38000 ms. A deadline already passed gives zero
        // or less, so the timer finishes immediately and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is restored; nothing here enables an option.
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

        // Red is applied after green, so red wins when both flags are set.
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
        // Stops the timer so its callbacks never reach a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
