/*
 * Runs one timed multiple-choice question of the 2008 comprehension exam. onCreate fills the
 * question and four options from Ex_2008_Start and starts a four-minute countdown. The Next button
 * first scores the choice through calculate, and after the button is relabelled it opens
 * Ex_2008_Mc_2. Scoring writes 2 or 0 under this question's key in the CompreExams preferences,
 * colours the options and locks them. The end time, mark text, button label, enabled states and
 * colour flags are saved and restored, so a recreated screen comes back at the same stage.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2008_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;

    /**
     * diol is static and replaced by each openDialog call, so cancel closes whichever dialog was
     * opened last.
     */
    public static Dialog diol, diolMC1;

    private Button btnexe;
    View header;
    private TextView ch_header;
    private Button btnnext;


    String
            EX2008_MC_Q1, EX2008_MC_AN11, EX2008_MC_AN12, EX2008_MC_AN13, EX2008_MC_AN14;


    /**
     * 240000 ms is four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;


    private boolean mTimerRunning;

    /**
     * Updated on every tick, so the latest value can be saved and redrawn.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; a restore works out the remaining time
     * from this, not from the last tick.
     */
    private long mEndTime;
    /**
     * Copied from the views only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate and reapplied on restore, so the colours come back after recreation.
     */
    private boolean red1, red2, red3, green1, green2, green3, green4, red4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps screenshots and screen recordings from capturing the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);


        // The texts come from static fields of Ex_2008_Start, so that class must have filled them
        // before this screen opens.
        EX2008_MC_Q1 = Ex_2008_Start.MC_Q1;
        EX2008_MC_AN11 = Ex_2008_Start.MC_AN11;
        EX2008_MC_AN12 = Ex_2008_Start.MC_AN12;
        EX2008_MC_AN13 = Ex_2008_Start.MC_AN13;
        EX2008_MC_AN14 = Ex_2008_Start.MC_AN14;

        ques.setText(EX2008_MC_Q1);
        rbtn1.setText(EX2008_MC_AN11);
        rbtn2.setText(EX2008_MC_AN12);
        rbtn3.setText(EX2008_MC_AN13);
        rbtn4.setText(EX2008_MC_AN14);


        updateCountDownText();
        // Tapping the countdown stops it without scoring; the question stays open until Next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; on recreation onRestoreInstanceState restarts it
        // from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * The key is reset to 0 first, and only a checked first option sets it to 2. The other options
     * keep 0 and turn red. For example, choosing option 3 paints it red, stores 0 and shows 0 as
     * the mark.
     */
    public void calculate() {

        SharedPreferences shp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edt = shp.edit();

        edt.putInt("2008_CMUCH_1", 0);
        edt.apply();


        if (rbtn1.isChecked()) {
            edt.putInt("2008_CMUCH_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edt.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            edt.putInt("2008_CMUCH_1", 0);
            red2 = true;
            edt.apply();

        }
        if (rbtn3.isChecked()) {

            edt.putInt("2008_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edt.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            edt.putInt("2008_CMUCH_1", 0);
            edt.apply();
            red4 = true;
        }

        // apply has already updated the in-memory preferences, so this reads the value just
        // written.
        int score = shp.getInt("2008_CMUCH_1", 0);


        // Option 1 is painted green whether or not it was chosen, so the right answer is shown
        // after any scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling every option stops the choice from changing after it is scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label acts as the stage. Before scoring, a press scores the question, relabels
     * the button and stops the timer. Once the label matches, a press opens Ex_2008_Mc_2.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, Ex_2008_Mc_2.class);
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

    public void toexams(View view) {

        openDialog();

    }


    /**
     * Records the end time, then ticks once a second from the current remaining time. When the
     * time runs out it scores the question and relabels the button, so the next press moves on.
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
     * Splits the remaining millis into minutes and seconds; for example, 95000 ms is 95 s, shown
     * as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is stored under a key equal to the label text itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views here, because calculate changes the views but not these fields.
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
     * Restores the timer and labels first, then the disabled options, then the colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the saved end time minus now. For example, an end time
        // 240000 ms after the start, recreated at 60000 ms, leaves 180000 ms (03:00).
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is restored, because options start out enabled after recreation.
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


        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red wins where both flags are set for one option.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }


    /**
     * Cancelling stops the timer from calling calculate and touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Shows the 2008 passage layout in a dialog, so the passage can be reread during the question.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }

    /**
     * Closes the dialog held in diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
