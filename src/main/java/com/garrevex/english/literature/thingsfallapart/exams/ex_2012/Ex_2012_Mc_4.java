/*
 * Shows one multiple-choice question under a two-minute countdown; the question text and its four
 * answers come from static fields of Ex_2012_Start. Grading happens once, on the next button's
 * first press or when the timer runs out: calculate stores 1 or 0 under EX2012_MC_AN4 in the
 * ThingsExams preferences, colours the answers and locks them. The next button's label then acts
 * as the state flag, so the following press opens Ex_2012_Mc_5. Remaining time, deadline, shown
 * mark, label and the enabled and colour flags go into the instance state and are replayed when
 * the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2012_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    TextView ques, marks;
    private TextView ch_header;
    View header;
    private Button btnexe, btnnext;
    /**
     * Two minutes per question; updateCountDownText shows this starting value as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still left. Each tick overwrites it, and it is saved on rotation so the display
     * can be redrawn before the timer restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. After recreation the remaining time is recomputed
     * from it, so time spent while the activity was rebuilt still counts.
     */
    private long mEndTime;

    /**
     * Record which answers calculate painted red so onRestoreInstanceState can repaint them. Only
     * red1, red2 and red4 are ever set to true; red3 stays false.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;

    /**
     * Green counterparts of the red flags; calculate only ever sets green3.
     */
    private boolean green1, green2, green3;
    private boolean green4 = false;

    /**
     * Snapshot of each answer's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    String EX2012_MC_Q4;

    String EX2012_MC_AN41, EX2012_MC_AN42, EX2012_MC_AN43, EX2012_MC_AN44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //Register the answer buttons and views
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        //Block screenshots, then change the exam name and header
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is restyled only when the device is not in landscape. In landscape ch_header
        // and header are never looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Whatever these static fields hold when onCreate runs is what the question and the four
        // answers display.
        EX2012_MC_Q4 = Ex_2012_Start.ThingsMC_Q4;

        EX2012_MC_AN41 = Ex_2012_Start.ThingsMC_AN41;
        EX2012_MC_AN42 = Ex_2012_Start.ThingsMC_AN42;
        EX2012_MC_AN43 = Ex_2012_Start.ThingsMC_AN43;
        EX2012_MC_AN44 = Ex_2012_Start.ThingsMC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);


        // Draws the starting 02:00 at once, because the first tick arrives only after the timer
        // has started.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The answers stay enabled, and the
        // next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // decides whether to restart it, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the current choice. It resets the stored score to 0 and then checks rbtn1 to rbtn4 in
     * turn. Each checked button is painted, and the stored value is set to 1 for rbtn3 and 0 for
     * any other button. If several buttons were checked, the last one in that order decides the
     * score. For example, with only rbtn3 checked the stored value is 1, and with nothing checked
     * it stays 0.
     */
    public void calculate() {

        //using the sharedpefrence
        SharedPreferences thingsExamsMarks = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = thingsExamsMarks.edit();
        // Writing 0 first keeps a previous attempt's score from surviving when no answer is
        // checked.
        edit.putInt("EX2012_MC_AN4", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("EX2012_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_MC_AN4", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("EX2012_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("EX2012_MC_AN4", 0);
            edit.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences immediately, so this read already sees the
        // value just put.
        int marksa = thingsExamsMarks.getInt("EX2012_MC_AN4", 0);
        // The correct answer is painted green after the choice is coloured, so a wrong pick shows
        // red next to the green rbtn3.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // For a correct answer this shows "1" followed by the fixed suffix.
        marks.setText(Integer.toString(marksa) + "  درجة");
        //disabled all the buttons after click
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The button's label tells the two presses apart. The first press grades, relabels the button
     * and stops the timer, and calculate runs before the relabel. Once the label equals the
     * compared text, the next press opens Ex_2012_Mc_5 instead.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2012_Mc_5.class));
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
     * Opens the exam list without grading or cancelling the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));


    }

    /**
     * Starts a one-second countdown from the current remaining time and records the deadline. For
     * example, with 120000 ms left at time T, mEndTime becomes T + 120000.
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
     * Splits the remaining whole seconds into minutes and seconds. For example, 95500 ms is 95 s,
     * which shows as 01:35.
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
        // The Bundle key is the same text the label is compared against in next.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved deadline. For example, endTime
            // 1000000 at now 990000 leaves 10000 ms. startTimer then sets mEndTime back to the
            // same deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, because a freshly inflated layout starts with them
        // enabled.
        if (!(edit1)) {
            rbtn1.setEnabled(false);
        }
        if (!(edit2)) {
            rbtn2.setEnabled(false);
        }
        if (!(edit3)) {
            rbtn3.setEnabled(false);
        }
        if (!(edit4)) {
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

        // Red is applied after green, so a button carrying both flags ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);

        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
