/*
 * Shows the first multiple-choice question of the 2017 exam, reads its text from Ex_2017_Start's
 * static fields, and gives two minutes to answer. Grading runs either on the first press of the
 * next button or when the countdown ends. It stores a mark of 0 or 1 under "EX2017_MC_AN1" in the
 * "ThingsExams" preferences, colours the choices and locks them. A second press moves on to
 * Ex_2017_Mc_2. Across recreation the instance-state bundle carries the deadline, mark, button
 * label and each choice's enabled state and colour, and onRestoreInstanceState restarts the
 * countdown from the saved deadline.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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

public class Ex_2017_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;

    /**
     * Copied from Ex_2017_Start's static fields in onCreate.
     */
    String EX2017_MC_Q1;
    String EX2017_MC_AN11;
    String EX2017_MC_AN12;
    String EX2017_MC_AN13;
    String EX2017_MC_AN14;
    private TextView ch_header;
    private Button btnnext;
    /**
     * These flags record which choices calculate() painted so onRestoreInstanceState can paint
     * them again. The recreated views start with the layout's colours.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    /**
     * Hold each choice's enabled state between saving and restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Tells onRestoreInstanceState whether to restart the countdown.
     */
    private boolean mTimerRunning;
    View header;
    private Button btnexe;

    private CountDownTimer mCountDownTimer;

    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * A wall-clock deadline set when the timer starts. A restore uses it to count the time spent
     * while the screen was recreated.
     */
    private long mEndTime;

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
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }


        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // If Ex_2017_Start has not filled these fields they are null, and setText then shows empty
        // text.
        EX2017_MC_Q1 = Ex_2017_Start.ThingsMC_Q1;
        EX2017_MC_AN11 = Ex_2017_Start.ThingsMC_AN11;
        EX2017_MC_AN12 = Ex_2017_Start.ThingsMC_AN12;
        EX2017_MC_AN13 = Ex_2017_Start.ThingsMC_AN13;
        EX2017_MC_AN14 = Ex_2017_Start.ThingsMC_AN14;

        ques.setText(EX2017_MC_Q1);
        rbtn1.setText(EX2017_MC_AN11);
        rbtn2.setText(EX2017_MC_AN12);
        rbtn3.setText(EX2017_MC_AN13);
        rbtn4.setText(EX2017_MC_AN14);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();





        // Tapping the counter stops the timer without grading. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a recreated screen onRestoreInstanceState decides whether to restart the timer, so
        // starting it here as well would run two countdowns.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    // The third answer is the correct one.
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The key is reset to 0 before the checks, so no selection scores 0 and only rbtn3 writes
        // 1. apply() updates the in-memory preferences at once, so the getInt below sees the value
        // just put.
        edit.putInt("EX2017_MC_AN1", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("EX2017_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("EX2017_MC_AN1", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("EX2017_MC_AN1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("EX2017_MC_AN1", 0);
            edit.apply();
            red4 = true;
        }
        // Example: picking rbtn3 gives qus1 = 1 and shows "1  درجة". Picking rbtn1 paints it red
        // and shows 0.
        int qus1 = sp.getInt("EX2017_MC_AN1", 0);

        // rbtn3 turns green whatever was picked, so the correct answer is always shown, and a
        // wrong pick stays red beside it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(qus1) + "  درجة");
        // Disabling all four choices fixes the answer after grading, and onSaveInstanceState
        // records this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    // First press grades the answer, the next press moves on to the next question.
    public void next(View view) {

        // The label tells whether grading has already happened. Both this method and the timer's
        // end set it right after calling calculate().
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent13 = new Intent(this, Ex_2017_Mc_2.class);

            startActivity(intent13);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }

    }

    public void toexams(View view) {

        // Opens ThingExams on top of this screen without finishing it.
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }


    private void startTimer() {
        // Stored as wall-clock time so a restore can tell how much time has passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, the current choice is graded as if next had been pressed.
                // Because the label changes, the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    private void updateCountDownText() {
        // Example: 75300 ms becomes 75 s, so minutes = 1 and seconds = 15, shown as "01:15". The
        // leftover 300 ms is dropped.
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
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read at save time, so they reflect what calculate() disabled.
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

        // This runs after onCreate, which did not start the timer for a recreated screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 50 s were left at save time and recreation took 3 s, so the timer restarts
            // at about 47 s. A stopped timer only shows its saved time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored, since a recreated choice starts enabled from the layout.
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
        // Red is applied after green, so a choice with both flags ends up red.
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
        // Cancelling keeps onFinish from calling calculate() on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
