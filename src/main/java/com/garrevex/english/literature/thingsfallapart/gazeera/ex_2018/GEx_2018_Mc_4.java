/*
 * Shows one timed multiple-choice question and scores it into the private preferences file
 * "GThingsExams" under key "EX2018_MC_AN4". The question and its four options come from static
 * fields of GEx_2018_Start. A two-minute CountDownTimer starts on first creation. When the timer
 * finishes, or when the next button is first pressed, calculate() scores the selection, colours
 * the options and disables them. The button label is then switched, so the next press opens
 * GEx_2018_Mc_5. The button text is the only record that scoring has happened, and the
 * save/restore pair carries it across recreation together with the timer, mark text and per-option
 * flags.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2018_Mc_4 extends AppCompatActivity {
    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    public static Dialog diolMC1;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a timer from startTimer is counting. It is cleared by onFinish, by next, and by a
     * tap on the countdown text.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the current countdown ends. It is saved so a
     * restore can measure the time left against the real clock.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds. It starts at 120000 (02:00) and is updated on each tick, so it can
     * lag real time by up to one interval.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2018_MC_Q4, EX2018_MC_AN41, EX2018_MC_AN42, EX2018_MC_AN43,EX2018_MC_AN44;
    /**
     * Snapshot of each option's enabled state, only filled and read during save and restore.
     */
    private boolean edit1, edit2 , edit3, edit4;
    /**
     * Record which colour calculate gave each option so onRestoreInstanceState can repaint it.
     * Unset flags default to false.
     */
    private boolean green1, green2, green3 , red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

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
        btnnext= findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int ori = getResources().getConfiguration().orientation;

        // The header views are only looked up and styled outside landscape, so in landscape
        // ch_header and header stay null.
        if (ori != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question strings are copied from GEx_2018_Start at creation, so they reflect
        // whatever those static fields hold at that moment.
        EX2018_MC_Q4 = GEx_2018_Start.ThingsMC_Q4;
        EX2018_MC_AN41 = GEx_2018_Start.ThingsMC_AN41;
        EX2018_MC_AN42 = GEx_2018_Start.ThingsMC_AN42;
        EX2018_MC_AN43 = GEx_2018_Start.ThingsMC_AN43;
        EX2018_MC_AN44 = GEx_2018_Start.ThingsMC_AN44;

        ques.setText(EX2018_MC_Q4);
        rbtn1.setText(EX2018_MC_AN41);
        rbtn2.setText(EX2018_MC_AN42);
        rbtn3.setText(EX2018_MC_AN43);
        rbtn4.setText(EX2018_MC_AN44);

        // Draws the full 02:00 at once rather than waiting for the first tick.
        updateCountDownText();

        // A tap on the countdown stops the timer without scoring. The display freezes at its last
        // value, and scoring then only happens through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it if the saved state says it was running, so two timers are never started.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * First stores 0, then each checked option overwrites the key in order 1 to 4, and only option
     * 3 stores 1. The value is read back for display: option 3 shows "1" in marks, any other
     * choice or none shows "0". Option 3 is then painted green whatever was chosen, and all
     * options are disabled.
     */
    public void calculate() {

        SharedPreferences sharedPref = this.getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        int ansmarks = 0;

        editor.putInt("EX2018_MC_AN4", ansmarks);
        editor.apply();


        if (rbtn1.isChecked()) {
            ansmarks = 0;
            editor.putInt("EX2018_MC_AN4", ansmarks);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ansmarks = 0;
            editor.putInt("EX2018_MC_AN4", ansmarks);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            ansmarks = 1;
            editor.putInt("EX2018_MC_AN4", ansmarks);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ansmarks = 0;
            editor.putInt("EX2018_MC_AN4", ansmarks);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so this read
        // already sees the value stored above.
        int correctAns = sharedPref.getInt("EX2018_MC_AN4", 0);

        // Reveals the correct option unconditionally, so a wrong pick shows red beside a green
        // option 3.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(correctAns) + "  درجة");

        // Disabling locks the answer after scoring. These enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Works in two phases keyed on the button text. The first press scores and relabels the
     * button; a press while it shows the relabelled text opens the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(GEx_2018_Mc_4.this, GEx_2018_Mc_5.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without cancelling the timer; only onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(GEx_2018_Mc_4.this, GThingExams.class);
        startActivity(intent);

    }

    private void startTimer() {
        // The end time is derived from the current remaining time. On a restart after restore,
        // this reproduces the same end instant.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // With a 1000 ms interval, the 120000 ms countdown ticks roughly once per second.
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

    private void updateCountDownText() {
        // Integer division truncates. For example, 95999 ms gives 95 s, so minutes 1 and seconds
        // 35, shown as "01:35".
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
        // The bundle key for the button text is the relabelled label string itself.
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

        // Restores the frozen remaining time and draws it first, which is what a stopped timer
        // keeps showing.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is resumed from the saved end time, so time spent during recreation
        // still counts. Example: end at t+30000, restored at t+10000, so 20000 ms remain and the
        // timer restarts from 00:20.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because the freshly inflated options start with their layout's
        // enabled state.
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

        // Red flags are applied after green ones, so if both were set for an option, red is what
        // shows.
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
     * Cancelling stops later ticks or onFinish from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
