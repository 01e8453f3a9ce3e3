/*
 * Shows one multiple-choice question and grades it against a four-minute countdown. The question
 * and its four option texts are copied from static fields of Ex_2018_Start. Grading happens in
 * calculate(), reached either from the first press of the next button or from the timer finishing.
 * It stores 2 or 0 under one key in the CompreExams preferences, colours the options, shows the
 * mark and locks the options. After grading, the button carries the label that next() tests, so
 * the following press opens Ex_2018_Report. The timer, mark, button label, enabled flags and
 * colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

@SuppressWarnings({"ALL", "unused"})
public class Ex_2018_Mc_7 extends AppCompatActivity {


    // Four minutes (240000 ms), and the value mTimeLeftInMillis starts from, so the counter reads
    // 04:00 before the first tick.
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView ch_header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    String EX2018_MC_Q7;
    String EX2018_MC_AN71;
    String EX2018_MC_AN72;
    String EX2018_MC_AN73;
    String EX2018_MC_AN74;
    TextView ques;
    TextView marks;

    private CountDownTimer mCountDownTimer;
    // True only between startTimer() and a cancel or finish; it is saved so onRestoreInstanceState
    // knows whether to restart the countdown.
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    // Wall-clock time in ms at which the countdown ends; restoring subtracts the current time from
    // it, so time spent while the activity was recreated still counts against the limit.
    private long mEndTime;
    View header;
    // Static, so the dialog built by openDialog() stays reachable from cancel(View).
    public static Dialog diol;
    public static Dialog diolMC1;

    // Enabled state of each option, copied from the views on save and read back on restore; they
    // are false once calculate() has locked the options.
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    // Set when calculate() paints an option green; only green4 is ever set here, since option four
    // is the one graded as correct.
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    // Set when calculate() paints a checked wrong option red; onRestoreInstanceState repaints
    // backgrounds from these flags.
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields on Ex_2018_Start, so that activity has to fill them
        // before this one starts, or the views show null text.
        EX2018_MC_Q7 = Ex_2018_Start.MC_Q7;
        EX2018_MC_AN71 = Ex_2018_Start.MC_AN71;
        EX2018_MC_AN72 = Ex_2018_Start.MC_AN72;
        EX2018_MC_AN73 = Ex_2018_Start.MC_AN73;
        EX2018_MC_AN74 = Ex_2018_Start.MC_AN74;

        ques.setText(EX2018_MC_Q7);
        rbtn1.setText(EX2018_MC_AN71);
        rbtn2.setText(EX2018_MC_AN72);
        rbtn3.setText(EX2018_MC_AN73);
        rbtn4.setText(EX2018_MC_AN74);
        // Shows the full limit before the timer's first tick arrives a second later.
        updateCountDownText();

        // Tapping the counter stops the clock without grading; with mTimerRunning false, a later
        // recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only on a fresh start: after recreation, onRestoreInstanceState restarts the timer from
        // the saved end time, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // Grades the single question. Option four earns 2, and any other choice or none earns 0. The
    // checked wrong option is painted red and option four green, the score is shown, and all four
    // options are disabled so the answer cannot change.
    public void calculate() {
        SharedPreferences Settings = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Settings.edit();
        // Resets the stored result first, so a 2 left from an earlier attempt does not survive
        // when option four is not checked now, for example when time runs out with nothing
        // selected.
        editor.putInt("2018_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.parseColor("#FF0000"));
            red1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.parseColor("#FF0000"));
            editor.putInt("2018_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_7", 0);

            rbtn3.setBackgroundColor(Color.parseColor("#FF0000"));
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));
            editor.putInt("2018_CMUCH_7", 2);
            editor.apply();
            green4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, with option two checked it reads 0 and marks shows 0.
        int score = Settings.getInt("2018_CMUCH_7", 0);

        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    // Two-step button: while the label differs from the text compared here, a press grades,
    // relabels the button and stops the timer; once relabelled, a press opens Ex_2018_Report.
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this,Ex_2018_Report.class);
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

    public void toexams(View view) {
        openDialog();
    }

    // Records the end time before starting so onSaveInstanceState can save it; the countdown runs
    // from whatever mTimeLeftInMillis holds, which is the full limit on a first start or the
    // remaining time after a restore.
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

    // Splits the remaining ms into whole minutes and seconds, dropping any fraction: 125900 ms is
    // 125 s, shown as 02:05.
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text that next() compares, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
        /*
         * enabled state of the answer buttons
         */
        this.edit1 = rbtn1.isEnabled();
        this.edit2 = rbtn2.isEnabled();
        this.edit3 = rbtn3.isEnabled();
        this.edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        /*
         * highlight colours of the answer buttons
         */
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


        // A running timer resumes from the saved end time: with 100000 ms left at save and 30000
        // ms spent recreating, 70000 ms remain. A stopped timer keeps the saved remaining time
        // frozen on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        this.edit1 = savedInstanceState.getBoolean("edit1");
        this.edit2 = savedInstanceState.getBoolean("edit2");
        this.edit3 = savedInstanceState.getBoolean("edit3");
        this.edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never re-enabled, because freshly created views
        // start enabled.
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

        this.green1 = savedInstanceState.getBoolean("green1");
        this.green2 = savedInstanceState.getBoolean("green2");
        this.green3 = savedInstanceState.getBoolean("green3");
        this.green4 = savedInstanceState.getBoolean("green4");

        this.red1 = savedInstanceState.getBoolean("red1");
        this.red2 = savedInstanceState.getBoolean("red2");
        this.red3 = savedInstanceState.getBoolean("red3");
        this.red4 = savedInstanceState.getBoolean("red4");


        if (green1) {
            rbtn1.setBackgroundColor(Color.parseColor("#00FF00"));

        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.parseColor("#00FF00"));

        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.parseColor("#00FF00"));

        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));

        }

        // Reds are applied after greens, so a button with both flags set ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.parseColor("#FF0000"));

        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.parseColor("#FF0000"));

        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.parseColor("#FF0000"));

        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.parseColor("#FF0000"));

        }

    }

    // Each call builds a new dialog showing the passage layout and replaces the static reference.
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();
    }

    // Closes the dialog most recently opened by openDialog(); diol stays null until one has been
    // opened.
    public void cancel(View view) {
        diol.cancel();
    }

    // Cancelling stops onFinish from calling calculate() and touching views after the activity is
    // gone.
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
