/*
 * Runs one timed multiple-choice question. onCreate copies the question and four answer texts from
 * static fields of TreCh_1_Start into the views and starts a two-minute CountDownTimer. Scoring
 * happens in calculate, which is reached from the first press of the next button or from the
 * timer's onFinish. calculate stores the mark under Ch1_MUCH_20 in the TreasCh preferences,
 * colours the options and locks them. The button label works as the state flag, so a second press
 * opens TreCh_1_TF_1. Timer, label, mark and colour flags are carried across recreation in the
 * saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_20 extends AppCompatActivity {
    String Ch_1_MC_Q20;
    String Ch_1_MC_AN201, Ch_1_MC_AN202, Ch_1_MC_AN203, Ch_1_MC_AN204;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    View header;
    private Button btnnext, btnexe;

    /**
     * Two minutes. The counter reads 02:00 before the first tick because updateCountDownText runs
     * on this value in onCreate.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    /**
     * Holds the remaining time, updated on each tick. mEndTime holds the wall-clock deadline,
     * which is used to recompute the remaining time after a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView ch_header;
    /**
     * The edit flags copy the options' enabled states at save time. The green and red flags record
     * the colour calculate gave each option, so onRestoreInstanceState can repaint it.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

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

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays while
        // the question is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are only looked up and filled outside landscape, so in
        // landscape ch_header and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // TreCh_1_Start must have set these static fields before this activity opens, because the
        // views show whatever they hold.
        Ch_1_MC_Q20 = TreCh_1_Start.ThChMC_Q20;

        Ch_1_MC_AN201 = TreCh_1_Start.ThChMC_AN201;
        Ch_1_MC_AN202 = TreCh_1_Start.ThChMC_AN202;
        Ch_1_MC_AN203 = TreCh_1_Start.ThChMC_AN203;
        Ch_1_MC_AN204 = TreCh_1_Start.ThChMC_AN204;

        ques.setText(Ch_1_MC_Q20);
        rbtn1.setText(Ch_1_MC_AN201);
        rbtn2.setText(Ch_1_MC_AN202);
        rbtn3.setText(Ch_1_MC_AN203);
        rbtn4.setText(Ch_1_MC_AN204);

        updateCountDownText();

        // Tapping the counter stops the timer without scoring. Because mTimerRunning becomes
        // false, a later recreation does not restart the timer, and scoring then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, using the time
        // left against the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Writes 0 first, then writes a value for each checked option: 2 only for the third option, 0
     * for the others. apply updates the in-memory preferences at once, so getInt reads the value
     * just put. For example, with rbtn3 checked the label shows 2 plus the unit text, and with
     * nothing checked it shows 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreasCh",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("Ch1_MUCH_20", 0);
        edi.apply();

        if (rbtn1.isChecked()) {
            edi.putInt("Ch1_MUCH_20", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            edi.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edi.putInt("Ch1_MUCH_20", 0);
            red2 = true;
            edi.apply();
        }
        if (rbtn3.isChecked()) {
            edi.putInt("Ch1_MUCH_20", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edi.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edi.putInt("Ch1_MUCH_20", 0);
            edi.apply();
            red4 = true;
        }
        int score = pref.getInt("Ch1_MUCH_20", 0);
        // The third option is painted green whatever was chosen, so the right answer shows after
        // scoring. green3 lets a restore repaint it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking the options fixes the answer after scoring. onSaveInstanceState reads these
        // enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before scoring, the button holds other text, so the first press scores and relabels it. Only
     * a press while it shows the relabelled text opens TreCh_1_TF_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_1_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the countdown keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens TreaExe when reg_TI equals GoToMain and TreaExe_Demo otherwise. reg_TI must be
     * non-null here.
     */
    public void toexams(View b) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent i = new Intent(this, TreaExe.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this, TreaExe_Demo.class);
            startActivity(i);
        }
    }

    private void startTimer() {
        // The deadline is now plus the time left, for example now plus 120000 ms on a fresh start.
        // Ticks arrive once per second.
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
                // When time runs out, the current choice is scored and the button switches to
                // moving on, as after a first press of the button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division turns milliseconds into mm:ss. For example, 75400 ms gives 75 s, which
        // shows as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the time left and the absolute deadline are saved, so a restore can subtract the
        // time spent recreating the activity.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to its own text. Restoring it also restores
        // whether the question has already been scored.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views here, because calculate disables the options
        // without updating the edit fields.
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


        // The time left is recomputed from the deadline. For example, with 90000 ms left at save
        // and 5000 ms spent recreating, 85000 ms remain. A deadline that has already passed gives
        // a non-positive value, and the restarted timer then finishes at once and scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options that were saved as disabled are changed.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red shows if both flags are set for one option.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from reaching the views of a destroyed instance. A
        // recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
