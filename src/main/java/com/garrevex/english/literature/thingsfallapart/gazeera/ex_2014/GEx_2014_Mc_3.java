/*
 * Presents the third timed multiple-choice question of the 2014 exam, grades the answer, and moves
 * on to the fourth question screen. onCreate loads question and option texts from static fields of
 * GEx_2014_Start into the shared multi layout and starts a two-minute countdown. Grading happens
 * on the first press of the next button or when time runs out. It writes a 0 or 1 score to the
 * "GThingsExams" preferences, paints the options and disables them. The next button's label acts
 * as state: when it reads التالي, a press opens GEx_2014_Mc_4. Timer, mark text, lock state and
 * colors survive recreation through the saved instance state.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

import android.annotation.SuppressLint;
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

public class GEx_2014_Mc_3 extends AppCompatActivity {
    /**
     * Color flags for each option, saved and restored so the green and red backgrounds painted
     * during grading reappear after the activity is recreated.
     */
    private boolean green1, green2;
    private boolean red1, red2, red3, red4 = false ;
    private boolean green3 = false;
    private boolean green4 = false;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;

    private CountDownTimer mCountDownTimer;

    /**
     * Time allowed for the question: 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Absolute end time in ms. Restoring from it lets the countdown account for time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    private boolean mTimerRunning;

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Remaining time, kept current by each tick and reused as the duration when the timer is
     * restarted.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    /**
     * Enabled state of each option captured at save time. False marks an option already locked by
     * grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    private boolean edit4;
    String EX2014_MC_Q3, EX2014_MC_AN31, EX2014_MC_AN32,
            EX2014_MC_AN33, EX2014_MC_AN34;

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
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are configured only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts come from static fields of GEx_2014_Start, which supplies the current question
        // set.
        EX2014_MC_Q3 = GEx_2014_Start.ThingsMC_Q3;
        EX2014_MC_AN31 = GEx_2014_Start.ThingsMC_AN31;
        EX2014_MC_AN32 = GEx_2014_Start.ThingsMC_AN32;
        EX2014_MC_AN33 = GEx_2014_Start.ThingsMC_AN33;
        EX2014_MC_AN34 = GEx_2014_Start.ThingsMC_AN34;

        ques.setText(EX2014_MC_Q3);
        rbtn1.setText(EX2014_MC_AN31);
        rbtn2.setText(EX2014_MC_AN32);
        rbtn3.setText(EX2014_MC_AN33);
        rbtn4.setText(EX2014_MC_AN34);

        // Displays the starting 02:00 immediately rather than after the first one-second tick.
        updateCountDownText();
        // Tapping the countdown halts it without grading, leaving the next button as the way to
        // grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, the restore step restarts a running timer itself, so this guard
        // prevents a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the selected option. The key is first reset to 0, then each checked option overwrites
     * it, and only option 2 stores 1. apply changes the in-memory preferences immediately, so the
     * following getInt returns the fresh value. Choosing option 2 shows "1  درجة"; choosing option
     * 4 or nothing shows 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putInt("EX2014_MC_AN3", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2014_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            green2 = true;
            editor.putInt("EX2014_MC_AN3", 1);
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2014_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        int scr = pref.getInt("EX2014_MC_AN3", 0);
        // Option 2 is always shown green after grading, so a wrong choice appears in red next to
        // it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(scr) + "  " + "درجة");
        // Locks every option so the answer is fixed. The save step reads this lock back as the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, sets the label to التالي and stops the countdown. A later press with
     * that label starts the fourth question.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, GEx_2014_Mc_4.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent exams_intent = new Intent(this, GThingExams.class);
        startActivity(exams_intent);
    }

    /**
     * Builds a timer of mTimeLeftInMillis with one-second ticks and stores the matching end time.
     * Ticks write the remaining time back, so a save always has a current value.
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
     * Converts the remaining ms to whole minutes and seconds. For example, 61900 ms gives 61 s,
     * which is 1 min 1 s, shown as 01:01. Fractions of a second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer values, mark text and button label (under the key التالي), plus the lock
     * and color flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The edit fields are filled from the views only here, just before saving.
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
     * Applied on top of the fresh layout onCreate produced, in which all options are enabled and
     * have no color.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time. For a stopped timer this value stays fixed.
        updateCountDownText();
        // A running countdown restarts from the real remaining time. With an end time 45 s after
        // save and a restore 5 s later, it resumes with 40 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only locked options need handling, since the new views begin enabled.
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
        // Red is set after green, so red takes precedence if both flags were ever set for an
        // option.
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
        // Cancelling prevents tick or finish callbacks from touching views of the destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
