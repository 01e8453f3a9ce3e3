/*
 * Presents one timed multiple-choice question and records its score in the "TreaExams" shared
 * preferences under "2016_MUCH_4", then moves on to Ex_2016_Mc_5. The question and its four
 * options are taken from static fields of Ex_2016_Start. Scoring happens on the first tap of the
 * next button or when the two-minute countdown ends. Either way, calculate() paints and locks the
 * options and the button is relabelled, so the following tap navigates instead. The edit and
 * green/red flags link calculate() to the save and restore callbacks. Those callbacks carry the
 * result, colours, label and remaining time across configuration changes.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2016_Mc_4 extends AppCompatActivity {

    public static Dialog diolMC1;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Question and option texts for this screen, copied in onCreate from Ex_2016_Start, which must
     * have set them beforehand.
     */
    String EX2016_MC_Q4, EX2016_MC_AN41, EX2016_MC_AN42, EX2016_MC_AN43, EX2016_MC_AN44;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    /**
     * 120000 ms is two minutes, displayed as 02:00 before counting starts.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown will end; saved and used on restore to find how much time is
     * really left.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state at save time; calculate() disables all four, so all
     * are false after scoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record of which options were coloured by calculate(), so the colours can be repainted on
     * restore.
     */
    private boolean green1, red1, green2, red2, green3, red3,
            red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE hides the question from screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and background are only applied outside landscape orientation.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2016_MC_Q4 = Ex_2016_Start.ThChMC_Q4;
        EX2016_MC_AN41 = Ex_2016_Start.ThChMC_AN41;
        EX2016_MC_AN42 = Ex_2016_Start.ThChMC_AN42;
        EX2016_MC_AN43 = Ex_2016_Start.ThChMC_AN43;
        EX2016_MC_AN44 = Ex_2016_Start.ThChMC_AN44;

        ques.setText(EX2016_MC_Q4);
        rbtn1.setText(EX2016_MC_AN41);
        rbtn2.setText(EX2016_MC_AN42);
        rbtn3.setText(EX2016_MC_AN43);
        rbtn4.setText(EX2016_MC_AN44);

        // Renders the initial time, 02:00 on a fresh launch, before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown text cancels it permanently for this screen; the answer is then
        // only scored through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // A recreated activity does not start the timer here; onRestoreInstanceState restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void next(View view) {
        // Matching the advance label means calculate() already ran, so this tap opens Ex_2016_Mc_5
        // instead of scoring.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2016_Mc_5.class));

        } else {

            // First tap: score and lock, relabel, then cancel the timer so onFinish cannot run
            // calculate() again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the TreaExams list without scoring.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));

    }

    private void startTimer() {
        // The end time is fixed before starting so a later restore can measure remaining time by
        // the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Starts from mTimeLeftInMillis with one-second ticks, so a restarted timer continues from
        // where it stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updated on every tick so a save captures the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out scores the currently checked option like a first tap, then the relabel
                // makes the next tap advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // E.g. 61999 ms becomes 61 whole seconds, split into 1 minute and 1 second, shown as
        // 01:01.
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
        // Saved under a key equal to the advance label; restoring the label keeps next() on the
        // same branch after recreation.
        outState.putString("التالي", btnnext.getText().toString());


        // Taken from the views because calculate() disables all options at once.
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

        // The saved time is shown first; a running timer then gets a fresh value from the clock.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // E.g. an end time 45000 ms ahead of now restarts the countdown at 45000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is reapplied; options saved as enabled keep the fresh view's state.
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


        // Red flags are applied after green ones, so a button with both ends up red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }

        if (green2 == true) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }

        if (green3 == true) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }

        if (green4 == true) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(0xFFFF0000);

        }

        if (red2 == true) {
            rbtn2.setBackgroundColor(0xFFFF0000);

        }

        if (red3 == true) {
            rbtn3.setBackgroundColor(0xFFFF0000);

        }

        if (red4 == true) {
            rbtn4.setBackgroundColor(0xFFFF0000);

        }


    }

    public void calculate() {
        SharedPreferences myPrefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();


        // Writing 0 first makes an unanswered question score 0.
        editor.putInt("2016_MUCH_4", 0);
        editor.apply();

        // Each checked branch writes and applies its own value; only rbtn2 stores 1, any other
        // checked option paints itself red.
        if (rbtn1.isChecked()) {
            editor.putInt("2016_MUCH_4", 0);
            rbtn1.setBackgroundColor(0xFFFF0000);
            red1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(0xFF00FF00);
            editor.putInt("2016_MUCH_4", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_MUCH_4", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("2016_MUCH_4", 0);
            editor.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns what was
        // just written; e.g. rbtn2 checked gives 1.
        int result = myPrefs.getInt("2016_MUCH_4", 0);

        // rbtn2 is painted green regardless of the pick, so a red choice appears next to the
        // option that scores.
        rbtn2.setBackgroundColor(0xFF00FF00);
        green2 = true;


        // Displays the score followed by the fixed word, e.g. 0 when nothing was checked.
        marks.setText(Integer.toString(result) + "  " + "درجة");

        // All options are disabled so the answer cannot change; onSaveInstanceState stores these
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and prevents onFinish from scoring after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
