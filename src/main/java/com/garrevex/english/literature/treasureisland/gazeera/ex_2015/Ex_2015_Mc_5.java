/*
 * Shows the fifth multiple-choice question of the 2015 exam with four options and a two-minute
 * countdown, then grades it and moves on to Ex_2015_TF_1. The question and option texts are read
 * from static fields of Ex_2015_Start. Grading runs once, either from next() or from the timer's
 * onFinish(), and stores a 0 or 1 score under the key 2015_MUCH_5 in the GTreExams preferences.
 * The label of the next button doubles as state: after grading it shows the next-step text, and
 * next() then navigates instead of grading again. onSaveInstanceState and onRestoreInstanceState
 * carry the timer, the mark, the button label and the option colours and locks across recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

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

public class Ex_2015_Mc_5 extends AppCompatActivity {


    String EX2015_MC_Q5, EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    /**
     * Wall-clock time at which the countdown ends, kept so a restored screen can subtract the time
     * that passed during recreation.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;

    /**
     * Two minutes for this question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, refreshed on each tick and saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Flags that record which options are locked and which are painted green or red, so the
     * colours can be re-applied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, green4, red1, red2, red3, red4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The texts are taken from Ex_2015_Start when this screen is created, so they are whatever
        // that class holds at that moment.
        EX2015_MC_Q5 = Ex_2015_Start.ThChMC_Q5;

        EX2015_MC_AN51 = Ex_2015_Start.ThChMC_AN51;
        EX2015_MC_AN52 = Ex_2015_Start.ThChMC_AN52;
        EX2015_MC_AN53 = Ex_2015_Start.ThChMC_AN53;
        EX2015_MC_AN54 = Ex_2015_Start.ThChMC_AN54;

        ques.setText(EX2015_MC_Q5);

        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);

        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. On recreation, onRestoreInstanceState restarts it
        // from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the choice. The key is first reset to 0 and set to 1 only when option 1 is checked,
     * and a checked other option is painted red. apply() updates the in-memory preferences at
     * once, so the read-back below already sees the value. For example, choosing option 3 leaves 0
     * and shows 0 marks. Option 1 is painted green in every case, so the scoring choice always
     * shows.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor et = sp.edit();

        et.putInt("2015_MUCH_5", 0);
        et.apply();

        if (rbtn1.isChecked()) {
            et.putInt("2015_MUCH_5", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            et.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            et.putInt("2015_MUCH_5", 0);
            red2 = true;

            et.apply();
        }

        if (rbtn3.isChecked()) {
            et.putInt("2015_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);

            et.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            et.putInt("2015_MUCH_5", 0);

            et.apply();
            red4 = true;


        }

        int total = sp.getInt("2015_MUCH_5", 0);

        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(total) + "  درجة");

        // Locking the options is what onSaveInstanceState records as the edit flags, which keeps
        // them locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer, and a
     * later press opens Ex_2015_TF_1. The label is compared as text, so it must match the string
     * set below exactly.
     */
    public void next(View v) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent anotherActivity = new Intent(this, Ex_2015_TF_1.class);
            startActivity(anotherActivity);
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
     * Opens the exam list screen without grading.
     */
    public void toexams(View v) {
        Intent anotherActivity = new Intent(this, GTreExams.class);
        startActivity(anotherActivity);
    }

    /**
     * Records the end time before starting so that save and restore can rebuild the remaining
     * time. The timer ticks once per second.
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

            // When time runs out, the screen grades whatever is checked and relabels the button,
            // just as a first press of next would.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //لما يتم لف الوقت

                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Turns the remaining milliseconds into mm:ss. For example, 95000 ms is 95 s, which shows as
     * 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer state, mark text and button label, plus the lock and colour flags. The lock
     * flags are read from the views' enabled state at this point.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running timer, the remaining time is recomputed from the saved end time, so time
        // spent during recreation still counts. For example, an end time 90000 ms after saving
        // with a 2000 ms restart leaves 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here and never re-enabled, matching the one-way lock in
        // calculate().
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

        // Red flags are applied after green ones, so red would show if an option had both.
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


    /**
     * Cancelling stops the ticks and onFinish() from reaching this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
