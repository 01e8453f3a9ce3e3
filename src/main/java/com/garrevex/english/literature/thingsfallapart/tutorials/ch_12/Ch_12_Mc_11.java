/*
 * Runs one timed multiple-choice question: the question and its four answers come from static
 * fields of Ch_12_Start, the answer is marked, and the app then moves on to Ch_12_Mc_12. A
 * two-minute CountDownTimer starts from onCreate on a fresh launch. Either the timer finishing or
 * the first tap on the next button calls calculate, which stores the mark in the "ThingsCh"
 * preferences, colours the answers and disables them. The next button's label acts as state: once
 * it equals the string that next() compares against, a further tap opens the following question.
 * The timer, label, mark text, enabled flags and colour flags go through the instance-state bundle
 * so recreation keeps the question as it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_11 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    String Ch_12_MC_Q11, Ch_12_MC_AN111, Ch_12_MC_AN112, Ch_12_MC_AN113, Ch_12_MC_AN114;
    View header;
    private TextView ch_header;

    // Countdown Timer Variables
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so onSaveInstanceState stores the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; on restore it lets the time spent during recreation
     * be subtracted.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * Snapshot of each button's enabled state, taken only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * All eight start false (Java's default for boolean fields, not just red4's initializer);
     * calculate sets them and onRestoreInstanceState repaints from them.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;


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
        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape ch_header and header are never looked up and stay null, so any later use of
        // them needs the same orientation check.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = findViewById(R.id.exe);

        //Countdown Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Set question & answers from the values prepared in Ch_12_Start
        Ch_12_MC_Q11 = Ch_12_Start.ThChMC_Q11;
        Ch_12_MC_AN111 = Ch_12_Start.ThChMC_AN111;
        Ch_12_MC_AN112 = Ch_12_Start.ThChMC_AN112;
        Ch_12_MC_AN113 = Ch_12_Start.ThChMC_AN113;
        Ch_12_MC_AN114 = Ch_12_Start.ThChMC_AN114;


        ques.setText(Ch_12_MC_Q11);
        rbtn1.setText(Ch_12_MC_AN111);
        rbtn2.setText(Ch_12_MC_AN112);
        rbtn3.setText(Ch_12_MC_AN113);
        rbtn4.setText(Ch_12_MC_AN114);

        // Shows the starting value before the timer's first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without marking, so the question then ends only
        // through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the bundle is non-null and onRestoreInstanceState decides whether to
        // restart from the saved deadline, which keeps two timers from running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Resets the stored mark to 0, and each checked button then overwrites it: only rbtn2 gives 2.
     * For example, rbtn3 checked gives 0 with rbtn3 red, and rbtn2 checked gives 2. With nothing
     * checked the mark stays 0.
     */
    public void calculate() {
        SharedPreferences shpref1 = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = shpref1.edit();
        // Clearing first means an unanswered question doesn't keep a mark from an earlier attempt
        // under this key.
        editor.putInt("Ch_12_MC_AN11", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN11", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN11", 0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so this read
        // sees the value just put.
        int score = shpref1.getInt("Ch_12_MC_AN11", 0);
        // Always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabled buttons freeze the answer; onSaveInstanceState reads this back through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A two-step button: the first tap marks and relabels, and the second tap opens Ch_12_Mc_12.
     * Because onFinish sets the same label, a tap after time runs out goes straight to the next
     * question.
     */
    public void next(View v){
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ch_12_Mc_12.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // No timer exists after a restore when the question was already answered
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe; nothing here stops the running timer.
     */
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // Fixes the deadline from the current remaining time, so a restart after restore keeps the
        // original end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks about once per second for whatever time is left: 120000 ms on a fresh start, less
        // after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // When time runs out the answer is marked as it stands, and the label is changed
                // so the next tap navigates.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division floors. For example, 75500 ms gives 75 s, which shows as "01:15", and
     * anything under 1000 ms shows "00:00". Formatting uses the device locale, so the digits may
     * be localised.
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
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key spelled the same as the label that next() checks, and it
        // is read back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the widgets now, so they reflect whether calculate has
        // already run.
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
        // Runs after onCreate, which skipped startTimer because the bundle was present.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; this stays on screen if the timer was stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent recreating. For example, with 80000 ms left at save and a
            // 500 ms gap, the timer restarts at 79500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These lines only disable buttons; they never re-enable one.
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

        // Greens are applied before reds, so red wins for a button that has both flags.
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
        // Cancelling stops onFinish from calling calculate on this destroyed instance's views; a
        // recreated instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
