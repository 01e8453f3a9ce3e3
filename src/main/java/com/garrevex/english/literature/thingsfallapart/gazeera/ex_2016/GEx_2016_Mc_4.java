/*
 * Shows one multiple-choice question whose text and four options come from static fields of
 * GEx_2016_Start, and runs a two-minute countdown. The choice is graded when the next button is
 * first pressed or when the timer ends. calculate stores 1 or 0 under EX2016_MC_AN4 in the
 * GThingsExams preferences, paints the choice red or the third option green, shows the mark and
 * disables every option. The next button's label records whether grading has happened: before
 * grading, a press grades; after it, a press opens GEx_2016_Mc_5. Timer values, mark, label,
 * enabled states and colour flags are saved to the instance bundle so that a recreated screen
 * resumes where it was.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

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

public class GEx_2016_Mc_4 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String EX2016_MC_Q4;
    String EX2016_MC_AN41;
    String EX2016_MC_AN42;
    String EX2016_MC_AN43;
    String EX2016_MC_AN44;
    private Button btnnext;

    View header;
    private Button btnexe;
    private TextView ch_header;
    /**
     * Green-paint flags. calculate sets only g3, and the flags are saved and restored so the
     * colour survives recreation.
     */
    private boolean g1, g2, g3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    /**
     * Two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Updated on every tick and restored from the bundle. Both the display and a restarted timer
     * begin from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, set in startTimer. A recreated screen uses it
     * to work out the real time left instead of trusting the last tick.
     */
    private long mEndTime;
    /**
     * Enabled states of the four options, captured in onSaveInstanceState. They are all false once
     * calculate has run.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean g44 = false;
    /**
     * Red-paint flags for wrong picks. calculate sets r11, r22 or r44, and onRestoreInstanceState
     * repaints from them.
     */
    private boolean r11, r22, r33, r44 = false;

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
        // FLAG_SECURE keeps the window content out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // ch_header and header are only looked up and styled in this branch, so they stay null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // GEx_2016_Start must have filled these static strings before this screen opens. The
        // options are shown in a fixed order, and calculate treats the third as correct.
        EX2016_MC_Q4 = GEx_2016_Start.ThingsMC_Q4;
        EX2016_MC_AN41 = GEx_2016_Start.ThingsMC_AN41;
        EX2016_MC_AN42 = GEx_2016_Start.ThingsMC_AN42;
        EX2016_MC_AN43 = GEx_2016_Start.ThingsMC_AN43;
        EX2016_MC_AN44 = GEx_2016_Start.ThingsMC_AN44;


        ques.setText(EX2016_MC_Q4);
        rbtn1.setText(EX2016_MC_AN41);
        rbtn2.setText(EX2016_MC_AN42);
        rbtn3.setText(EX2016_MC_AN43);
        rbtn4.setText(EX2016_MC_AN44);

        // Shows 02:00 right away, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the question then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });
        // On recreation, onRestoreInstanceState restarts the timer, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the chosen option and locks the question. The key is first reset to 0, then the
     * checked option overwrites it: the third writes 1 and any other writes 0. With nothing
     * checked, for example when time runs out, the mark stays 0.
     */
    public void calculate() {
        SharedPreferences prefs1 = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putInt("EX2016_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2016_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            r11 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN4", 0);
            r22 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2016_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            g3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN4", 0);
            editor.apply();
            r44 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Picking the third option gives test4 = 1, so the mark shows 1 followed by the
        // Arabic mark word.
        int test4 = prefs1.getInt("EX2016_MC_AN4", 0);
        // The correct answer is always highlighted
         rbtn3.setBackgroundColor(Color.GREEN);
         g3 = true;
        marks.setText(Integer.toString(test4) + "  درجة");
        // Disabling every option stops the answer changing after grading. onSaveInstanceState
        // carries these states across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Handles the next button, whose label holds the state. Before grading, a press grades,
     * relabels the button and cancels the timer so that onFinish cannot grade a second time. After
     * the relabel, a press opens GEx_2016_Mc_5.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent mcq1 = new Intent(this, GEx_2016_Mc_5.class);
            startActivity(mcq1);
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
     * Opens the GThingExams screen without grading this question.
     */
    public void toexams(View v) {
        Intent c = new Intent(this, GThingExams.class);
        startActivity(c);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking once a second. mEndTime is set
     * first so that saved state can recover the true remaining time.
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

            // When time runs out, the question is graded with whatever option is checked and the
            // button is relabelled, so the next press moves on.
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
     * Formats the remaining time as mm:ss from whole seconds, dropping the rest. For example,
     * 95400 ms becomes 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what is needed to rebuild the screen after recreation: timer values, mark text, button
     * label, enabled states and colour flags. The label is stored under a key equal to the
     * relabelled text.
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

        outState.putBoolean("green1", g1);
        outState.putBoolean("green2", g2);
        outState.putBoolean("green3", g3);
        outState.putBoolean("green4", g44);


        outState.putBoolean("red1", r11);
        outState.putBoolean("red2", r22);
        outState.putBoolean("red3", r33);
        outState.putBoolean("red4", r44);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is shown first. If the timer was running, that value is
        // replaced by the end time minus now: with the end at T+120000 and a restore at T+30000,
        // 90000 ms are left and the timer restarts from there.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Freshly inflated options start enabled, so only the ones that were disabled need
        // changing.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        g1 = savedInstanceState.getBoolean("green1");
        g2 = savedInstanceState.getBoolean("green2");
        g3 = savedInstanceState.getBoolean("green3");
        g44 = savedInstanceState.getBoolean("green4");


        r11 = savedInstanceState.getBoolean("red1");
        r22 = savedInstanceState.getBoolean("red2");
        r33 = savedInstanceState.getBoolean("red3");
        r44 = savedInstanceState.getBoolean("red4");

        // Green flags are applied before red ones, so a button with both flags set would end up
        // red.
        if (g1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (g2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (g3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (g44)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (r11)
            rbtn1.setBackgroundColor(Color.RED);
        if (r22)
            rbtn2.setBackgroundColor(Color.RED);
        if (r33)
            rbtn3.setBackgroundColor(Color.RED);
        if (r44)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here prevents a pending onFinish from grading and touching views after the
        // screen has gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
