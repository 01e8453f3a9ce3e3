/*
 * Runs one timed multiple-choice question of the 2015 exam. onCreate fills a question and four
 * radio options from static strings held by Ex_2015_Start, then starts a two-minute countdown.
 * Grading happens once, in calculate. It runs either when the next button is pressed while it
 * still has its initial text, or when the timer finishes. It stores 1 or 0 under "2015_MUCH_1" in
 * the "TreaExams" preferences, colours the options, shows the mark and disables the options. After
 * grading, the button label changes so a second press opens Ex_2015_Mc_2. Timer, mark, label,
 * enabled states and colour flags go through the instance-state bundle so recreation keeps them.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Two minutes; 120000 ms is drawn as "02:00" by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, refreshed on every tick and saved on recreation; startTimer uses it as the
     * duration of each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, set in startTimer; restoring
     * subtracts the current time from it so time spent during recreation still counts.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    String EX2015_MC_Q1,
            EX2015_MC_AN11, EX2015_MC_AN12, EX2015_MC_AN13, EX2015_MC_AN14;
    /**
     * Red flags record which checked wrong option calculate painted red, so onRestoreInstanceState
     * can repaint it after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * Green flags record the option painted green; calculate always sets green1.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private Button btnexe;
    /**
     * Snapshot of each option's enabled state taken at save time, used to re-disable options after
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    @SuppressLint("SetTextI18n")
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
        Window window = getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up outside landscape; in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts are copied from static fields of Ex_2015_Start at creation time, so they show
        // whatever that class holds at that moment.
        EX2015_MC_Q1 = Ex_2015_Start.ThChMC_Q1;
        EX2015_MC_AN11 = Ex_2015_Start.ThChMC_AN11;
        EX2015_MC_AN12 = Ex_2015_Start.ThChMC_AN12;
        EX2015_MC_AN13 = Ex_2015_Start.ThChMC_AN13;
        EX2015_MC_AN14 = Ex_2015_Start.ThChMC_AN14;
        ques.setText(EX2015_MC_Q1);
        rbtn1.setText(EX2015_MC_AN11);
        rbtn2.setText(EX2015_MC_AN12);
        rbtn3.setText(EX2015_MC_AN13);
        rbtn4.setText(EX2015_MC_AN14);
        // Draws "02:00" at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the question stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer from the saved end time;
        // starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the current selection, shows the mark and locks the options; called from next and
     * from the timer's onFinish.
     */
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor edit = pref.edit();
        // Resets the stored mark to 0 first, so no selection leaves 0 rather than an earlier
        // result.
        edit.putInt("2015_MUCH_1", 0);
        edit.apply();
        // rbtn1 is the scoring option: if checked it stores 1 and turns green, while the other
        // branches keep 0 and turn the checked option red.
        if (rbtn1.isChecked()) {
            edit.putInt("2015_MUCH_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2015_MUCH_1", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("2015_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2015_MUCH_1", 0);
            edit.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written. For example, rbtn1 checked gives 1, any other choice or none gives 0.
        int mar = (pref.getInt("2015_MUCH_1", 0));
        // The scoring option is painted green even when not chosen, so a wrong choice ends red
        // beside a green rbtn1.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mar) + "  " + "درجة");
        // Disabling all four options locks the answer after grading; onSaveInstanceState records
        // these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The one button both submits and continues, and its current text decides which.
     */
    public void next(View view) {

        // Once grading has replaced the label, a press opens the second question; before that, the
        // press grades.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2015_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the exams list without grading this question.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }

    private void startTimer() {
        // Stores the target end time so a restore can work out the true remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, whatever is selected is graded as on submit, and the label
            // changes so the next press continues.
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
        // Whole seconds split into minutes and seconds; for example, 75500 ms gives 75 s, shown as
        // "01:15".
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
        // The button label is stored under a key equal to the label string itself.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views, so they reflect whether grading has already run.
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
     * Runs after onCreate, which has set the texts but skipped starting the timer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Redraws the counter from the saved remaining time before any restart.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time; an end 30000 ms ahead gives
        // "00:30". If the end has already passed, the value is negative and CountDownTimer calls
        // onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; a true flag leaves the freshly created option enabled.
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

        green4= savedInstanceState.getBoolean("green4");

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

        // Red is applied after green, so an option flagged both ends red.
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
        // Cancelling stops tick and finish callbacks from reaching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
