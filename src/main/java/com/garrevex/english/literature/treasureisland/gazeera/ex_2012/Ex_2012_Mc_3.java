/*
 * Shows one multiple-choice question with four radio answers and a two-minute countdown, then
 * grades the choice and stores the score in shared preferences. The question and answer texts come
 * from static fields of Ex_2012_Start. Grading runs once through calculate, started either by the
 * first press of the next button or by the timer ending. Calculate paints a checked wrong answer
 * red and rbtn3 green, writes 0 or 1 under 2012_MUCH_3, shows the mark and disables every answer.
 * A second press, recognised by the button's changed label, opens Ex_2012_Mc_4, and the timer,
 * mark, label, enabled and colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2012_Mc_3 extends AppCompatActivity {

    public static Dialog diolMC1;
    String EX2012_MC_Q3;
    String EX2012_MC_AN31;
    String EX2012_MC_AN32;
    String EX2012_MC_AN33;
    String EX2012_MC_AN34;

    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;

    private Button btnnext, btnexe;
    private TextView ch_header;

    /**
     * Two minutes per question: 120000 ms shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    /**
     * Created in startTimer and replaced on each restart; it is cancelled by a tap on the
     * countdown text, by grading through next, and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick; it drives both the shown text and the length of a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Clock time at which the countdown reaches zero, kept so a restore can recompute the
     * remainder from the clock rather than from the last tick.
     */
    private long mEndTime;

    /**
     * Enabled state of each answer, read from the views only at save time and used on restore to
     * disable them again after grading.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and saved in the bundle so the red and green backgrounds can
     * be reapplied on restore.
     */
    private boolean green1 = false, green2 = false, green3 = false, green4 = false;
    private boolean red1 = false, red2 = false, red3 = false, red4 = false;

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

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These static fields of Ex_2012_Start must already hold the texts before this activity
        // starts.
        EX2012_MC_Q3 = Ex_2012_Start.ThChMC_Q3;
        EX2012_MC_AN31 = Ex_2012_Start.ThChMC_AN31;
        EX2012_MC_AN32 = Ex_2012_Start.ThChMC_AN32;
        EX2012_MC_AN33 = Ex_2012_Start.ThChMC_AN33;
        EX2012_MC_AN34 = Ex_2012_Start.ThChMC_AN34;

        ques.setText(EX2012_MC_Q3);
        rbtn1.setText(EX2012_MC_AN31);
        rbtn2.setText(EX2012_MC_AN32);
        rbtn3.setText(EX2012_MC_AN33);
        rbtn4.setText(EX2012_MC_AN34);
        // Shows the full time first; after a recreation onRestoreInstanceState replaces it with
        // the saved remainder.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading, so onFinish will not run and
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the score key to 0 first, so with no answer checked the stored mark is 0. A checked
     * rbtn1, rbtn2 or rbtn4 turns red and keeps 0, and a checked rbtn3 stores 1. Rbtn3 is then
     * painted green whatever was chosen, so the right answer is always shown, and all answers are
     * disabled so the choice is final.
     */
    public void calculate() {

        SharedPreferences settings = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("2012_MUCH_3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2012_MUCH_3", 0);
            editor.apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            red2 = true;
            editor.putInt("2012_MUCH_3", 0);
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_MUCH_3", 1);
            editor.apply();
            rbtn3.setBackgroundColor(Color.GREEN);
            green3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_MUCH_3", 0);
            editor.apply();
            red4 = true;

        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // just put: 1 if rbtn3 was checked, otherwise 0.
        int s1 = settings.getInt("2012_MUCH_3", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // The mark is the score, two spaces and a fixed word, for example 1 and the word when
        // rbtn3 was chosen.
        marks.setText(Integer.toString(s1) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as state: before grading a press grades and relabels the button,
     * and once the label matches, a press opens the next question. onFinish sets the same label,
     * so after a timeout one press moves on.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intm = new Intent(Ex_2012_Mc_3.this, Ex_2012_Mc_4.class);
            startActivity(intm);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts GTreExams on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2012_Mc_3.this, GTreExams.class);
        startActivity(intent);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same code serves a fresh start
     * with 120000 ms and a restore with the recomputed remainder.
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
     * Converts milliseconds to mm:ss by whole seconds: 95000 ms is 95 s, shown as 01:35, and 999
     * ms is truncated to 00:00.
     */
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
        // Mark text and button label are saved so the graded state looks the same after
        // recreation; the label is stored under a key equal to the label string.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views now, so before grading all four are true.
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

        // Shows the saved remainder at once; a restarted timer's ticks then take over.
        updateCountDownText();

        // The remainder comes from the saved deadline so time spent during recreation still
        // counts: a timer started with 120000 ms and restored 30 s later restarts with 90000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; answers saved as enabled keep the state the new layout gives them.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a button with both flags ends red; here only rbtn3
        // can be green and it is never marked red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
