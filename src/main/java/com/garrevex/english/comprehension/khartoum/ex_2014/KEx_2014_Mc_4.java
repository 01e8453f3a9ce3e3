/*
 * Shows the fourth multiple-choice question of the 2014 exam with a two-minute countdown. Scoring
 * happens on the first press of the next button or on timeout: the second button earns 2 marks,
 * any other choice 0, and the result is stored under "2014_CMUCH_4" in the "KCompreExams"
 * preferences. Scoring turns the button text to "Next", and the next press opens KEx_2014_Mc_5.
 * Saved instance state carries the remaining time, the end time, the marks and button texts, the
 * locked buttons and their colours across recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.annotation.SuppressLint;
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

public class KEx_2014_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2014_MC_Q4, EX2014_MC_AN41, EX2014_MC_AN42, EX2014_MC_AN43,
            EX2014_MC_AN44;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Static field; cancel(View) closes whichever dialog was stored here last.
     */
    public static Dialog diol, diolMC1;
    View header;

    private TextView mTextViewCountDown;

    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at two minutes; the timer's ticks and onRestoreInstanceState keep it current.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, used to rebuild the remaining time after
     * recreation.
     */
    private long mEndTime;
    /**
     * Used only while saving and restoring, to remember which buttons were disabled.
     */
    private  boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags that calculate sets; onRestoreInstanceState reads them to repaint the buttons.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        red4 = false;
        green4 = false;


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);


        marks =(TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2014);

        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);


        // The question and answer texts are read from static fields of KEx_2014_Start.
        EX2014_MC_Q4 = KEx_2014_Start.MC_Q4;
        EX2014_MC_AN41 = KEx_2014_Start.MC_AN41;
        EX2014_MC_AN42 = KEx_2014_Start.MC_AN42;
        EX2014_MC_AN43 = KEx_2014_Start.MC_AN43;
        EX2014_MC_AN44 = KEx_2014_Start.MC_AN44;

        ques.setText(EX2014_MC_Q4);
        rbtn1.setText(EX2014_MC_AN41);
        rbtn2.setText(EX2014_MC_AN42);
        rbtn3.setText(EX2014_MC_AN43);
        rbtn4.setText(EX2014_MC_AN44);
        // Shows the full "02:00" before the timer's first tick.
        updateCountDownText();
        // A tap on the countdown only stops the timer; nothing is scored until the next button is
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
        // Skips starting here on recreation, where onRestoreInstanceState decides whether to
        // resume.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selection into preferences, paints the chosen answer red or green, always paints
     * the second button green, shows the marks and disables every button.
     */
    @SuppressLint("RestrictedApi")
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams",
                MODE_PRIVATE);
        SharedPreferences.Editor sedt = sharedPreferences.edit();
        // Resets the stored score to 0 first, so no selection scores 0 and an old result is
        // replaced.
        sedt.putInt("2014_CMUCH_4", 0);
        sedt.apply();

        if (rbtn1.isChecked()) {
            sedt.putInt("2014_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sedt.apply();
        }

        // Only the second button writes 2; every other checked button writes 0 and is painted red.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            sedt.putInt("2014_CMUCH_4", 2);
            green2 = true;
            sedt.apply();
        }
        if (rbtn3.isChecked()) {
            sedt.putInt("2014_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sedt.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sedt.putInt("2014_CMUCH_4", 0);
            sedt.apply();
            red4 = true;
        }

        // Reading back straight after apply() works because apply() updates the in-memory
        // preferences before it returns. For example, choosing rbtn4 leaves 0, paints rbtn4 red
        // and rbtn2 green, and shows "0  marks".
        int MCM4 = sharedPreferences.getInt("2014_CMUCH_4", 0);
        // Always reveal the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // Setting the flag whatever was chosen makes a restored screen show the correct answer
        // again.
        green2 = true;
        marks.setText(Integer.toString(MCM4) + "  marks");
        // Locks the answers after scoring; onSaveInstanceState reads this enabled state to keep
        // them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's text selects the action: "Next" moves on to question five, and any other text
     * scores first and stops the timer.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent starintent3 = new Intent(KEx_2014_Mc_4.this,
                    KEx_2014_Mc_5.class);
            startActivity(starintent3);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // Computes the end time from the clock before starting, so time that passes during
        // recreation is still counted.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in one-second steps from the current remaining time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            // Each tick stores the remaining milliseconds, so a save at any moment captures the
            // current value.
            @Override

            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Timeout scores the question and switches the button to "Next", as a manual press
            // would.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
               btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * 120000 ms gives 2 minutes and 0 seconds, shown as "02:00"; leftover milliseconds below a
     * second are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // The end time is saved as well as the remaining time, so a running timer can be resumed
        // by the clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Reads the live enabled state, so a question already scored stays locked after
        // recreation.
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
        // Restores the saved time first and displays it, even when the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();



        // For a running timer, the remaining time is rebuilt from the saved end time. For example,
        // an end time 30000 ms ahead of now restarts it at "00:30".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; the buttons start out enabled after onCreate.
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
        // The red flags are applied after the green ones, so red would win if a button had both.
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
     * Opens the passage layout in a dialog and stores it in the static diol field.
     */
    public void openDialog(){
        diol = new Dialog(KEx_2014_Mc_4.this);
        diol.setContentView(R.layout.kpassage_2014);
        diol.show();
    }
    /**
     * Depends on openDialog having set diol first.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops a late onFinish from scoring after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
