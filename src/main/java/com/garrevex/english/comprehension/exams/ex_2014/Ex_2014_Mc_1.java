/*
 * Runs one timed multiple-choice question. onCreate fills a question and four radio options from
 * static fields of Ex_2014_Start and starts a four-minute countdown. calculate grades the answer,
 * either on the first press of next or when the timer expires: it stores a score in the
 * CompreExams preferences, colors the options and locks them. A second press of next opens
 * Ex_2014_Mc_2. Timer state, the mark text, the button label, the enabled flags and the color
 * flags are saved and reapplied across recreation. toexams and cancel show and close a dialog with
 * the passage_2014 layout.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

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

public class Ex_2014_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;

    /**
     * 240000 ms is four minutes, so the counter shows 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * This is the wall-clock time at which the countdown reaches zero. It is saved so that a
     * restored instance can subtract the time that passed during recreation.
     */
    private long mEndTime;

    TextView ques;
    TextView marks;
    View header;


    /**
     * Because this is static, cancel closes the dialog from the latest openDialog call, which has
     * to have run first.
     */
    public static Dialog diol, diolMC1;

    String EX2014_MC_Q1, EX2014_MC_AN11, EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;

    /**
     * These are filled only in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * These record which color calculate gave each option, because the background itself is not
     * part of the saved state. In this class only red1, green2, red3 and red4 are ever set true.
     */
    private boolean
            green1, green2, green3, green4, red1, red2, red3 = false, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // The texts are copied once here, so later changes to the Ex_2014_Start fields do not
        // reach this screen.
        EX2014_MC_Q1 = Ex_2014_Start.MC_Q1;
        EX2014_MC_AN11 = Ex_2014_Start.MC_AN11;
        EX2014_MC_AN12 = Ex_2014_Start.MC_AN12;
        EX2014_MC_AN13 = Ex_2014_Start.MC_AN13;
        EX2014_MC_AN14 = Ex_2014_Start.MC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);


        // Shows the starting value, 04:00, at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time,
        // so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 2 under 2014_CMUCH_1 when the second option is checked and 0 otherwise. The key is
     * reset to 0 first, so an unanswered question still overwrites an earlier score. The checks
     * run in order 1 to 4, so if more than one option is checked, the last one decides the value.
     */
    public void calculate() {
        SharedPreferences settings;
        settings = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();

        prefsEditor.putInt("2014_CMUCH_1", 0);
        prefsEditor.apply();

        if (rbtn1.isChecked()) {

            prefsEditor.putInt("2014_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prefsEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2014_CMUCH_1", 2);
            green2 = true;
            prefsEditor.apply();
        }

        if (rbtn3.isChecked()) {
            prefsEditor.putInt("2014_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            prefsEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2014_CMUCH_1", 0);
            prefsEditor.apply();
            red4 = true;
        }


        // apply has already updated the in-memory preferences, so this read returns the value just
        // written. For example, rbtn2 checked gives 2, and rbtn3 checked gives 0.
        int x = settings.getInt("2014_CMUCH_1", 0);

        // The scoring option is painted green whatever was chosen, so it is shown even after a
        // wrong or empty answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(x) + "  درجة");

        // All options are disabled after grading, so the answer cannot change once it has been
        // scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label decides the phase. Until it equals the literal set below, a press grades,
     * relabels and stops the timer; after that, a press opens the next question. Because the label
     * is saved, the phase survives recreation.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent MC2 = new Intent(this, Ex_2014_Mc_2.class);
            startActivity(MC2);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        openDialog();

    }

    /**
     * The end time is derived from the current remaining time, so a restarted timer resumes with
     * what was left. Ticks arrive every 1000 ms and update mTimeLeftInMillis, which
     * onSaveInstanceState saves.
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


    }//end of start time

    /**
     * The value is truncated to whole seconds: 125500 ms becomes 125 s, shown as 02:05.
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
        outState.putLong("millisLeft", mTimeLeftInMillis);// save milliseconds
        // left
        outState.putBoolean("timerRunning", mTimerRunning);// save
        // timerrunning
        // boolean
        outState.putLong("endTime", mEndTime);// save end time


        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the second-phase text, and restore reads the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views here, because calculate disables the options
        // without updating these fields.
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

    }//end save method

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");//
        // fetch milliseconds left
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");//fetch
        // timerrunning
        // boolean

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. For example, an end time 30000 ms ahead of now restarts a 30-second
        // countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here. One saved as enabled keeps whatever state the new
        // view has.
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


        // Red is applied after green, so if an option had both flags, red would show.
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
        super.onDestroy();
        // Cancelling prevents onFinish from running calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();
    }

    public void cancel(View v) {

        diol.cancel();
    }


}
