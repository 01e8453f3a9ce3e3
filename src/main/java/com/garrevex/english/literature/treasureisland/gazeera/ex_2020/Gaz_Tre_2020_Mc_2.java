/*
 * Presents the second timed multiple-choice question. onCreate loads the question and four answers
 * from static fields of Gaz_Tre_2020_Start into the shared layout and starts a two-minute
 * countdown. Grading runs once, on the first press of the next button or when time runs out. It
 * writes 1 or 0 under its own key in the TreaExams preferences, colours the answers, shows the
 * mark and disables the radio buttons. A later press of next, detected through the button's
 * changed label, opens Gaz_Tre_2020_Mc_3. Timer deadline, label, mark text, enabled flags and
 * colour flags are kept in the instance state across rotation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

import java.util.Locale;

public class Gaz_Tre_2020_Mc_2 extends AppCompatActivity {

    /**
     * Answer choices. Only rbtn1 earns a mark in calculate.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    /////////////////////////////////// View
    public static Dialog diolMC1;
    //////////////////////////////////// View
    View header;
    TextView ch_header;
    ///////////////////////////////////////////////MC_2///////////////////////////////////
    String EX2020_MC_Q2, EX2020_MC_AN21, EX2020_MC_AN22, EX2020_MC_AN23, EX2020_MC_AN24;
    ///////////////////////////////////////////////END MC_2///////////////////////////////////
    ////////////////////save///////////////////////////
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate so the answer colours, which are applied in code, can be repainted after
     * recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;
    ///////////////////////////////COUNT ///////////////////
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Stays true until the timer finishes, is cancelled by tapping the countdown, or grading stops
     * it. Restore reads it to decide whether to restart.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in ms since the epoch, which keeps counting correctly while the activity
     * is re-created.
     */
    private long mEndTime;

    ///////////////////////////////END COUNT ///////////////////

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
        // In landscape the header views are not looked up or styled, so those fields stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        /////////////////
        EX2020_MC_Q2 = Gaz_Tre_2020_Start.ThChMC_Q2;
        EX2020_MC_AN21 = Gaz_Tre_2020_Start.ThChMC_AN21;
        EX2020_MC_AN22 = Gaz_Tre_2020_Start.ThChMC_AN22;
        EX2020_MC_AN23 = Gaz_Tre_2020_Start.ThChMC_AN23;
        EX2020_MC_AN24 = Gaz_Tre_2020_Start.ThChMC_AN24;
        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);
        //////////////////////COUNT/////////////////////
        updateCountDownText();
        // A tap on the countdown cancels it without grading. The user can still change the answer,
        // and onFinish will not fire.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        /////////////////////////END COUNT///////////////////////////////
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    ///////////////////////SCORE//////////
    public void calculate() {
        // Shared preferences that store the score of this question
        SharedPreferences prefs = this.getSharedPreferences(
                "TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        //////////////////////CALC////////////////////////////////////////
        e.putInt("Gaz_Tre_2020_MUCH_2", 0);
        // apply changes the in-memory values immediately, so the getInt further down reads the
        // value just put.
        e.apply();
        // The checked choice records its mark (1 only for rbtn1, 0 otherwise) and turns green or
        // red.
        if (rbtn1.isChecked()) {
            e.putInt("Gaz_Tre_2020_MUCH_2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            e.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("Gaz_Tre_2020_MUCH_2", 0);
            red2 = true;
            e.apply();

        }
        if (rbtn3.isChecked()) {
            e.putInt("Gaz_Tre_2020_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("Gaz_Tre_2020_MUCH_2", 0);
            e.apply();
            red4 = true;
        }
        // For example, rbtn2 checked stores 0 and paints rbtn2 red, rbtn1 checked stores 1, and no
        // choice leaves the reset 0.
        int d = prefs.getInt("Gaz_Tre_2020_MUCH_2", 0);
        // rbtn1 is painted green regardless of the choice, marking it as the correct answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // This text, the number plus a fixed label, is what onSaveInstanceState stores as the
        // mark.
        marks.setText(Integer.toString(d) + "  درجة");
        // Disabling every choice prevents changing the answer. onSaveInstanceState records these
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    ////////////////////end score/////////////////
    ////////////////////next ex method///////////////////
    public void next(View view) {
        // The label acts as a flag. After grading sets it to this text, pressing next moves on
        // rather than grading again.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Gaz_Tre_2020_Mc_2.this, Gaz_Tre_2020_Mc_3.class));
        } else {
            // On the first press this grades, switches the label and cancels the countdown, so
            // onFinish cannot grade again later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }

    //////////////////////////end next ex method exe/////////////////////////////////

    public void toexams(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        // A missing entry falls back to "0.0", which is not "ok", so the demo screen opens.
        if (sharedPreferences.getString("reg_main", "0.0").equals("ok")) {
            startActivity(new Intent(Gaz_Tre_2020_Mc_2.this, Mock_Tre_2020.class));
        } else {
            startActivity(new Intent(Gaz_Tre_2020_Mc_2.this, Mock_Tre_2020_Demo.class));
        }
    }
    /////////////////////////////COUNT METHOD ///////////////////////////////////

    private void startTimer() {
        // The deadline is computed from the remaining time, so a restart after rotation keeps the
        // original end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks store the remaining time, so rotation can save it, and refresh the
        // display.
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
                // On timeout the current choice is graded and the button relabelled, giving the
                // same state as a first press of next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 61000 ms is 61 s, giving 1 minute and 1 second, shown as 01:01. Partial
        // seconds are dropped by integer division.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The deadline is used on restore when the timer was running. The remaining time is used
        // for display otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the label text itself. Restoring the label lets next tell whether grading
        // already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are taken from the views at save time, so they include any locking by
        // calculate.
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

        // The saved remaining time is displayed even for a stopped timer, keeping a cancelled
        // countdown frozen at its value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the deadline. For example, a deadline 30000 ms
        // ahead with 2000 ms lost re-creating gives 28000 ms. A passed deadline gives zero or
        // less, so the new timer finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable. Buttons saved as enabled keep whatever state the new views
        // start with.
        if (edit1 != true) rbtn1.setEnabled(false);
        if (edit2 != true) rbtn2.setEnabled(false);
        if (edit3 != true) rbtn3.setEnabled(false);
        if (edit4 != true) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins when a button has both flags.
        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);
    }

    ///////////////////////////////END COUNT ///////////////////

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its callbacks from updating views or grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
