/*
 * Shows one timed multiple-choice question for chapter 10, with the question and four answer texts
 * taken from static fields of TreCh_10_Start. onCreate fills the views and starts a two-minute
 * CountDownTimer. Either the first press of the next button or the timer's onFinish calls
 * calculate, which scores the choice into the "TreasCh" preferences, colours the buttons, shows
 * the mark and disables the answers. calculate also switches the button label, so a second press
 * opens TreCh_10_Mc_4. The timer position, mark, label and the enabled and colour flags are saved
 * in onSaveInstanceState and reapplied in onRestoreInstanceState when the activity is recreated.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_Mc_3 extends AppCompatActivity {


    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    String Ch_10_MC_Q3,
            Ch_10_MC_AN31,
            Ch_10_MC_AN32,
            Ch_10_MC_AN33,
            Ch_10_MC_AN34;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    /**
     * Full time allowed for the question is 120000 ms, which shows as "02:00" before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved on recreation; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock instant at which the running timer reaches zero. After a restore the remaining
     * time is recomputed from it, so time spent during recreation is not handed back.
     */
    private long mEndTime;
    /**
     * Snapshots of each answer button's enabled state, filled only while saving and restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Only red4 has an explicit initializer, but all four are false by default as boolean fields.
     * They record which buttons calculate painted red, so the colour survives recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    /**
     * Records which buttons were painted green, for the same repaint on restore.
     */
    private boolean green1, green2, green3, green4 = false;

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
        Window window = this.getWindow();
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only in portrait. In landscape ch_header and header stay
        // null, so any later use must check orientation the same way.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Whatever the TreCh_10_Start fields hold when this activity is created is what gets
        // shown.
        Ch_10_MC_Q3 = TreCh_10_Start.ThChMC_Q3;
        Ch_10_MC_AN31 = TreCh_10_Start.ThChMC_AN31;
        Ch_10_MC_AN32 = TreCh_10_Start.ThChMC_AN32;
        Ch_10_MC_AN33 = TreCh_10_Start.ThChMC_AN33;
        Ch_10_MC_AN34 = TreCh_10_Start.ThChMC_AN34;
        ques.setText(Ch_10_MC_Q3);
        rbtn1.setText(Ch_10_MC_AN31);
        rbtn2.setText(Ch_10_MC_AN32);
        rbtn3.setText(Ch_10_MC_AN33);
        rbtn4.setText(Ch_10_MC_AN34);


        // Draws the starting time so the counter is not blank before the first tick.
        updateCountDownText();
        // Tapping the counter cancels the timer without scoring. The answers then stay open until
        // next is pressed, and a later recreation will not restart the timer because mTimerRunning
        // is false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The stored mark is first reset to 0, and 2 is written only when rbtn4 is checked. apply
     * updates the in-memory preferences at once, so the getInt below reads that value back. With
     * nothing checked the mark is 0. Example: if rbtn2 is checked, rbtn2 turns red, rbtn4 turns
     * green, and 0 is shown.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch10_MUCH_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch10_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_MUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            {
                editor.putInt("Ch10_MUCH_3", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;

            }
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_MUCH_3", 2);
            editor.apply();   green4 = true;
        }
        // The mark shown is read back from the preference rather than from a local variable, so
        // the two always agree.
        int mark = pref.getInt("Ch10_MUCH_3", 0);
        // rbtn4 is painted green whatever was chosen, so the right answer is revealed. The flag
        // lets onRestoreInstanceState repaint it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling all four answers locks the choice, and onSaveInstanceState records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * This is a two-stage button. While its label differs from the one set below, a press scores
     * the answer and stops the timer. Once that label is set, a press opens TreCh_10_Mc_4.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_10_Mc_4.class);
            startActivity(intent);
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
     * Opens TreaExe on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Starts a one-second timer for whatever remains in mTimeLeftInMillis. mEndTime is fixed first
     * so that a save taken at any moment can rebuild the deadline.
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
     * Example: 75500 ms is 75 s, giving minutes 1 and seconds 15, shown as "01:15".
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
        // The next-button label is saved under a key equal to the label text itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read straight from the views, so it shows whether calculate has
        // run.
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
        // This runs after onCreate, which skipped startTimer because the bundle was not null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Example: an end time 50 s ahead of now gives 50000 ms left, and startTimer then sets a
        // fresh end time from that value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable. Buttons not flagged keep the enabled state their views had
        // after onCreate.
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

        // Green flags are applied before red ones, so a button carrying both flags would end up
        // red.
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


    /**
     * Cancelling here stops further ticks and onFinish from touching this activity's views after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
