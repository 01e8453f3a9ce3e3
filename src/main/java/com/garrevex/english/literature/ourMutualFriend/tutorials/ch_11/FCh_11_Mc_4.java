/*
 * Presents the fourth timed multiple-choice question of chapter 11, records a 0 or 1 score in
 * shared preferences and then leads on to the fifth question. onCreate copies the question and
 * answer texts from static fields of FCh_11_Start into four radio buttons and starts a two-minute
 * countdown. calculate() runs either from the timer's onFinish or from the first tap on next(). It
 * writes "Ch_11_MC_AN4", colours the choices, shows the mark and locks the buttons. A second tap
 * then opens FCh_11_Mc_5. Timer, texts, enabled states and colour flags are kept across recreation
 * via the saved-state Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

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

/**
 * Activity whose views, countdown fields and colour flags are shared between its lifecycle
 * callbacks, calculate() and the timer callbacks.
 */
public class FCh_11_Mc_4 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques, marks;

    private Button btnexe, btnnext;

    private TextView ch_header;
    View header;

    // multiple choice
    String Ch_11_MC_Q4, Ch_11_MC_AN41, Ch_11_MC_AN42, Ch_11_MC_AN43,Ch_11_MC_AN44;

//Timer
    private TextView mTextViewCountDown;

    public static Dialog diolMC1;

    /**
     * Two minutes expressed as 120000 ms; used only as the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    /**
     * Active countdown, created anew by each startTimer() call and cancelled on a counter tap, on
     * scoring through next(), and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Whether a countdown is running; stored in the Bundle so recreation restarts the timer only
     * when it was active.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds left, refreshed on each tick; startTimer() always counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, letting a restore compute how much time is
     * really left.
     */
    private long mEndTime;

    // on restore instance state
    private boolean red1, red2, red3, red4 = false;
    /**
     * Colour flags remember which buttons calculate() painted, because the colours are re-applied
     * from these flags after recreation; the edit flags hold each button's enabled state while
     * saving and restoring.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean edit1, edit2, edit3, edit4;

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

        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//header load
        int orientation = getResources().getConfiguration().orientation;

        // Header text and colour are set only when the device is not in landscape orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_11);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);


        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and its four answers come from static fields on FCh_11_Start and must be
        // set before this screen opens.
        Ch_11_MC_Q4 = FCh_11_Start.ThChMC_Q4;
        Ch_11_MC_AN41 = FCh_11_Start.ThChMC_AN41;
        Ch_11_MC_AN42 = FCh_11_Start.ThChMC_AN42;
        Ch_11_MC_AN43 = FCh_11_Start.ThChMC_AN43;
        Ch_11_MC_AN44 = FCh_11_Start.ThChMC_AN44;
        ques.setText(Ch_11_MC_Q4);
        rbtn1.setText(Ch_11_MC_AN41);
        rbtn2.setText(Ch_11_MC_AN42);
        rbtn3.setText(Ch_11_MC_AN43);
        rbtn4.setText(Ch_11_MC_AN44);



        // Draws the initial 02:00 before the timer's first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown without scoring, leaving the answer open until
        // next() is used.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState,
        // called after onCreate, restarts it if needed.
        if (savedInstanceState == null) {

            startTimer();
        }
    }




    /**
     * Scores the answer. The key is first reset to 0 so an unanswered question scores 0, and only
     * a checked first button writes 1. For example, rbtn1 checked gives 1 and rbtn4 checked gives
     * 0. Because apply() updates the in-memory map immediately, the getInt read returns the
     * freshly written score.
     */
    public void calculate() {

       SharedPreferences pref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("Ch_11_MC_AN4", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN4", 0);
            editor.apply();
            red4= true;
        }

        int score = pref.getInt("Ch_11_MC_AN4", 0);

        // The first button is painted green after every scoring, revealing the correct answer even
        // when a different, red choice was picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        // The score is shown followed by a fixed Arabic suffix.
        marks.setText(Integer.toString(score) + "  درجة");



        // All four buttons are disabled so the choice cannot change; onSaveInstanceState later
        // reads these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first tap, while the label differs, scores, relabels the button and stops the timer.
     * Once the label matches, a tap starts FCh_11_Mc_5.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_11_Mc_5.class));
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
        startActivity(new Intent(this, OMF_exe.class));

    }

    /**
     * Stores the end time and counts down from mTimeLeftInMillis in one-second steps. When time
     * runs out it shows "Time Over", scores via calculate() and relabels the button as next()
     * would, so the following tap moves on.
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
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 119999 ms
     * becomes 119 s, 1 minute and 59 seconds, and is displayed as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }



    /**
     * Writes the timer fields, the mark and button texts, each button's enabled state and all
     * colour flags under keys that onRestoreInstanceState reads back.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the timer fields and texts first, then redraws the counter from the saved
        // remaining time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A timer that was running restarts from the saved end time minus now. For example, an end
        // time 30000 ms ahead gives a fresh 30-second countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only buttons saved as disabled are disabled again; none is re-enabled here.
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

        // Red is applied after green, so a button carrying both flags is shown red.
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

    /**
     * Stopping the countdown first keeps its callbacks from touching this activity's views once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
