/*
 * Shows one timed multiple-choice question whose text and four answer labels are read from static
 * fields of Ex_2012_Start. The answer is graded once, either when the next button is pressed or
 * when the two-minute CountDownTimer finishes. Grading writes a 0 or 1 under key 2012_MUCH_4 in
 * the TreaExams shared preferences, colours the choices, shows the score and disables all four
 * radio buttons. The next button's text doubles as state: before grading a press grades, and
 * afterwards it opens Ex_2012_Mc_5. Timer, texts, enabled flags and colour flags are saved and
 * replayed across recreation so a rotation keeps both the countdown and the graded look.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2012_Mc_4 extends AppCompatActivity {
    public static Dialog diolMC1;

    /**
     * Answer time per question, 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick and saved in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, kept so a restored activity can subtract the time
     * spent while it was being recreated.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2012_MC_Q4;
    String EX2012_MC_AN41;
    String EX2012_MC_AN42;
    String EX2012_MC_AN43;
    String EX2012_MC_AN44;
    /**
     * Enabled state of each radio button, read only when saving so restore can keep a graded
     * question locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    View header;
    /**
     * Record which button got which background in calculate(), so onRestoreInstanceState can
     * repaint the colours set in code.
     */
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private TextView ch_header;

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

        // FLAG_SECURE blocks screenshots and hides the window content in previews such as the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are only looked up and styled outside landscape, so in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2012);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The screen shows whatever values these static fields hold when onCreate runs.
        EX2012_MC_Q4 = Ex_2012_Start.ThChMC_Q4;
        EX2012_MC_AN41 = Ex_2012_Start.ThChMC_AN41;
        EX2012_MC_AN42 = Ex_2012_Start.ThChMC_AN42;
        EX2012_MC_AN43 = Ex_2012_Start.ThChMC_AN43;
        EX2012_MC_AN44 = Ex_2012_Start.ThChMC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);

        // Draws the starting time at once so the counter is not blank before the first one-second
        // tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the question stays
        // answerable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // decides from the saved flag whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades by resetting the stored value to 0 and setting it to 1 only when rbtn1 is checked;
     * any other checked choice keeps 0 and turns red. The score is then read back from the same
     * preferences, so rbtn1 checked shows 1 and rbtn3 checked shows 0.
     */
    public void calculate() {
        SharedPreferences st = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edStc = st.edit();
        // With no button checked the stored value stays 0, so an unanswered question scores 0.
        edStc.putInt("2012_MUCH_4", 0);
        edStc.apply();

        if (rbtn1.isChecked()) {
            edStc.putInt("2012_MUCH_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edStc.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edStc.putInt("2012_MUCH_4", 0);
            red2 = true;
            edStc.apply();
        }
        if (rbtn3.isChecked()) {
            edStc.putInt("2012_MUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edStc.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edStc.putInt("2012_MUCH_4", 0);
            edStc.apply();
            red4 = true;
        }

        int score;
        // apply() updates the in-memory preferences at once and writes to disk later, so this read
        // sees the value just put.
        score = st.getInt("2012_MUCH_4", 0);

        // The correct choice is painted green in every case, revealing it even when another button
        // was picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Disabling all four buttons freezes the answer; onSaveInstanceState reads these enabled
        // states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Uses the button text as a grading flag: after grading, a press opens Ex_2012_Mc_5. Before
     * grading, a press grades, relabels the button and cancels the timer so onFinish cannot grade
     * a second time.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ex_2012_Mc_4.this, Ex_2012_Mc_5.class);
            startActivity(i);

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
     * Opens the TreaExams screen; this activity is not finished here.
     */
    public void toexams(View v) {
        Intent i = new Intent(Ex_2012_Mc_4.this, TreaExams.class);
        startActivity(i);
    }


    /**
     * Counts down from mTimeLeftInMillis with one-second ticks and records mEndTime so a restore
     * can work out the real time left. When the time runs out it grades and relabels the next
     * button just as a press would.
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
     * Splits the remaining milliseconds into mm:ss, e.g. 95500 ms gives 95 s, shown as 01:35; the
     * partial second is dropped.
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
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal that next() compares against; what matters is that the saved
        // value is the current label, which tells next() whether grading is done.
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
        // Runs after onCreate, which skipped startTimer because the bundle was not null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Restarts from the saved end time so that time spent during recreation still counts. For
        // example, if the end time is T and recreation finishes at T minus 57000, the timer
        // resumes at 57000 ms. If the end has already passed, the value is zero or negative and
        // CountDownTimer calls onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; a true flag leaves the button as the new layout created it.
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
        // Green flags are applied before red ones, so a button with both flags would end up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks or onFinish from calling calculate() on views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
