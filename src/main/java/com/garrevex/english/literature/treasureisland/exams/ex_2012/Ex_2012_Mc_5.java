/*
 * Shows the fifth timed multiple-choice question, with the question and four answer labels taken
 * from static fields of Ex_2012_Start, and grades it once. Grading happens on a press of the next
 * button or when the two-minute CountDownTimer ends. calculate() stores 0 or 1 under 2012_MUCH_5
 * in the TreaExams preferences, colours the choices red or green, shows the score and disables the
 * radio buttons. The label of the next button tells next() whether grading is done; once it is, a
 * press moves to Ex_2012_TF_1. Countdown, texts and per-button enabled and colour flags go through
 * onSaveInstanceState and come back in onRestoreInstanceState.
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

public class Ex_2012_Mc_5 extends AppCompatActivity {
    public static Dialog diolMC1;

    /**
     * Two minutes per question; updateCountDownText shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time still left, refreshed by each tick and carried across recreation in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time from System.currentTimeMillis, used on restore to subtract the time that
     * passed while the activity was rebuilt.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2012_MC_Q5;
    String EX2012_MC_AN51;
    String EX2012_MC_AN52;
    String EX2012_MC_AN53;
    String EX2012_MC_AN54;

    /**
     * Captured from the buttons when saving, so a graded question stays locked after rotation.
     */
    private boolean edit1, edit2, edit3, edit4;

    View header;
    /**
     * Remember which buttons calculate() painted, because colours set in code are repainted from
     * these on restore.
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

        // FLAG_SECURE stops screenshots and blanks the window in previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the chapter title and header colour are set; in landscape both fields
        // remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2012);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts come from whatever the static fields of Ex_2012_Start hold at this moment.
        EX2012_MC_Q5 = Ex_2012_Start.ThChMC_Q5;
        EX2012_MC_AN51 = Ex_2012_Start.ThChMC_AN51;
        EX2012_MC_AN52 = Ex_2012_Start.ThChMC_AN52;
        EX2012_MC_AN53 = Ex_2012_Start.ThChMC_AN53;
        EX2012_MC_AN54 = Ex_2012_Start.ThChMC_AN54;

        ques.setText(EX2012_MC_Q5);
        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the counter halts the countdown without grading; the answer can still be
        // changed until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity does not start a fresh timer; restore resumes it from the saved end
        // time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades by storing 0, then 1 only if rbtn4 is checked; rbtn1 to rbtn3 keep 0 and turn red.
     * The score is read back from preferences, e.g. rbtn2 checked gives 0 and rbtn4 checked gives
     * 1; nothing checked also gives 0.
     */
    public void calculate() {
        SharedPreferences st = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edStc = st.edit();
        edStc.putInt("2012_MUCH_5", 0);
        edStc.apply();

        if (rbtn1.isChecked()) {
            edStc.putInt("2012_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edStc.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edStc.putInt("2012_MUCH_5", 0);
            red2 = true;
            edStc.apply();
        }
        if (rbtn3.isChecked()) {
            edStc.putInt("2012_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edStc.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edStc.putInt("2012_MUCH_5", 1);
            edStc.apply();
            green4 = true;
        }

        int score;
        // apply() changes the in-memory values immediately, so this returns what was just put.
        score = st.getInt("2012_MUCH_5", 0);

        // rbtn4 is painted green whatever was chosen, so the correct choice is always shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Locking all four buttons ends the attempt; their disabled state is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A first press grades, sets the label checked above and cancels the timer so onFinish cannot
     * grade again; any later press opens Ex_2012_TF_1.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Ex_2012_Mc_5.this, Ex_2012_TF_1.class);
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
     * Opens TreaExams without finishing this activity.
     */
    public void toexams(View v) {
        Intent i = new Intent(Ex_2012_Mc_5.this, TreaExams.class);
        startActivity(i);
    }


    /**
     * Starts one-second ticks from mTimeLeftInMillis and stores the wall-clock end. On expiry it
     * shows "Time Over", grades the current choice and relabels the next button, so an untouched
     * question scores 0.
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
     * Whole seconds split into minutes and seconds, e.g. 61999 ms gives 61 s, shown as 01:01.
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
        // Keyed by the same literal next() compares against; the saved label preserves whether
        // grading already happened.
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
        // Called after onCreate, which did not start a timer for a recreated activity.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The new duration is end time minus now, e.g. 30000 ms left at save and 2000 ms of
        // recreation leaves 28000 ms. If this is zero or negative, the timer's onFinish runs at
        // once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags act, disabling buttons that were locked before recreation.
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
        // Greens are applied first and reds second, so a button carrying both flags ends red.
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
        // Stops pending ticks and onFinish so calculate() never runs against views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
