/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio options from
 * static strings of Ch_21_Start and starts a two-minute CountDownTimer. Grading happens in
 * calculate, reached from the next button or when the timer ends; it stores the mark under
 * "Ch_21_MC_AN3" in the "ThingsCh" preferences, colours the options and locks them. The next
 * button's label doubles as the state: before grading a press grades, after grading it opens
 * Ch_21_Mc_4, and timer, label, mark and option flags travel through the saved-instance Bundle
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    String Ch_21_MC_Q3;
    String Ch_21_MC_AN31;
    String Ch_21_MC_AN32;
    String Ch_21_MC_AN33;
    String Ch_21_MC_AN34;
    /**
     * Time allowed per question in milliseconds; 120000 ms shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock moment the countdown reaches zero, saved so a recreated activity can tell how
     * much time really passed.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4 = false;
    private boolean green4 = false;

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
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are looked up only outside landscape; in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Texts come from static fields of Ch_21_Start, which must be filled before this activity
        // opens; option 4 is the one calculate scores.
        Ch_21_MC_Q3 = Ch_21_Start.ThChMC_Q3;
        Ch_21_MC_AN31 = Ch_21_Start.ThChMC_AN31;
        Ch_21_MC_AN32 = Ch_21_Start.ThChMC_AN32;
        Ch_21_MC_AN33 = Ch_21_Start.ThChMC_AN33;
        Ch_21_MC_AN34 = Ch_21_Start.ThChMC_AN34;
        ques.setText(Ch_21_MC_Q3);
        rbtn1.setText(Ch_21_MC_AN31);
        rbtn2.setText(Ch_21_MC_AN32);
        rbtn3.setText(Ch_21_MC_AN33);
        rbtn4.setText(Ch_21_MC_AN34);

        updateCountDownText();

        // Tapping the countdown stops the timer without grading, leaving the question open until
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
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // decides.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Enabled and colour flags per option, kept for onSaveInstanceState and the repaint in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    /**
     * Stored mark is 2 only when rbtn4 is checked, otherwise 0; a checked wrong option turns red
     * and rbtn4 turns green whatever was chosen. Example: rbtn2 checked gives mark 0, rbtn2 red,
     * rbtn4 green; nothing checked gives 0 with only rbtn4 coloured.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Resetting to 0 first stops an earlier attempt's score from surviving a wrong or empty
        // answer.
        editor.putInt("Ch_21_MC_AN3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_21_MC_AN3", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this reads the value just put.
        int score = preferences.getInt(("Ch_21_MC_AN3"), 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all options locks the answer; onSaveInstanceState records it through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Behaviour depends on the label: once it shows the post-grading label a press opens
     * Ch_21_Mc_4; otherwise it grades, relabels and cancels the timer so onFinish cannot grade
     * again.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_21_Mc_3.this, Ch_21_Mc_4.class));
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
        startActivity(new Intent(Ch_21_Mc_3.this, ThingExe.class));
    }

    /**
     * Counts down in one-second ticks from mTimeLeftInMillis, so it serves both a fresh two
     * minutes and a resume with less time.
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
                // Time running out grades automatically and relabels the button, so the next press
                // moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * 75000 ms gives 75 s, shown as 01:15; leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * The button label is saved under the label string itself as key.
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

    /**
     * Called after onCreate on recreation; since onCreate skipped the timer then, it restarts here
     * only if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left comes from the saved end time, so recreation time counts: 90000 ms ahead
            // at save plus a 2000 ms gap leaves 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        // Green is applied before red, so red wins if an option has both flags.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1) { rbtn1.setBackgroundColor(Color.RED); }
        if (red2) { rbtn2.setBackgroundColor(Color.RED); }
        if (red3) { rbtn3.setBackgroundColor(Color.RED); }
        if (red4) { rbtn4.setBackgroundColor(Color.RED); }
    }

    /**
     * Cancelling stops tick callbacks from touching views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
