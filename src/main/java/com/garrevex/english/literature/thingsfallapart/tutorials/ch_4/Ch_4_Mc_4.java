/*
 * Presents one timed multiple-choice question for chapter 4 whose correct choice is rbtn4, grades
 * it once, then lets the user move on to Ch_4_Mc_5. onCreate loads the question and choices from
 * static fields of Ch_4_Start and starts a two-minute CountDownTimer. Either the next button or
 * the timer's end calls calculate, which saves the score in SharedPreferences, colours the choices
 * and disables them. The next button's label records whether grading has happened. Timer, mark
 * text, label and per-choice enabled and colour flags are saved to the Bundle and reapplied when
 * the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_4_Mc_4 extends AppCompatActivity {
    private TextView ch_header;
    View header;

    public static Dialog diolMC1;

    /**
     * Filled from static fields of Ch_4_Start in onCreate, so those fields must be set before this
     * activity is started.
     */
    String Ch_4_MC_Q4, Ch_4_MC_AN41, Ch_4_MC_AN42, Ch_4_MC_AN43, Ch_4_MC_AN44;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;

    /**
     * 120000 ms, which is two minutes and appears as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether a countdown has to be restarted.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds left, refreshed on every tick; each new timer counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute System.currentTimeMillis time at which the countdown ends; after recreation it is
     * used to work out the real time remaining.
     */
    private long mEndTime;

    /**
     * Whether each choice was still enabled at save time; used only to re-lock choices after
     * recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Mirror the colours calculate painted, because backgrounds set in code are lost when the
     * views are rebuilt.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;


    /**
     * The views must be found here, because onRestoreInstanceState runs later and writes into
     * them.
     */
    @SuppressLint("WrongConstant")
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
        // FLAG_SECURE blocks screenshots and screen recording of the question.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header is set up only when orientation is not Configuration.ORIENTATION_LANDSCAPE
        // (2); otherwise ch_header and header remain null.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        Ch_4_MC_Q4 = Ch_4_Start.ThChMC_Q4;
        Ch_4_MC_AN41 = Ch_4_Start.ThChMC_AN41;
        Ch_4_MC_AN42 = Ch_4_Start.ThChMC_AN42;
        Ch_4_MC_AN43 = Ch_4_Start.ThChMC_AN43;
        Ch_4_MC_AN44 = Ch_4_Start.ThChMC_AN44;

        ques.setText(Ch_4_MC_Q4);
        rbtn1.setText(Ch_4_MC_AN41);
        rbtn2.setText(Ch_4_MC_AN42);
        rbtn3.setText(Ch_4_MC_AN43);
        rbtn4.setText(Ch_4_MC_AN44);

        updateCountDownText();

        // A tap on the countdown stops it for good without grading; the user must then press next
        // to be graded.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is instead resumed by onRestoreInstanceState, so starting one
        // here as well would give two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores 2 only when rbtn4 is checked and 0 for any other choice or for none. It marks a wrong
     * pick red, always marks rbtn4 green to reveal the answer, shows the mark and disables every
     * choice.
     */
    public void calculate() {
        SharedPreferences Score = Ch_4_Mc_4.this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = Score.edit();


        // Resetting to 0 first makes an expired timer with no choice checked store 0, not an older
        // score.
        editor.putInt("Ch_4_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_MC_AN4", 2);
            editor.apply();
            green4 = true;
        }

        // apply() changes the in-memory map immediately, so this read returns the value just put.
        int mscore = Score.getInt("Ch_4_MC_AN4", 0);

        // Example: with rbtn2 checked, rbtn2 is red, rbtn4 is green and the mark is 0; with rbtn4
        // checked, rbtn4 is green and the mark is 2.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mscore) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first click, made while the label still differs from the tested string, grades and stops
     * the timer; a click after that opens Ch_4_Mc_5. The label is stored in the Bundle, so this
     * still works after rotation.
     */
    public void next(View V) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_4_Mc_5.class));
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
     * Opens ThingExe without grading this question.
     */
    public void toexams(View V) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Sets the end time from now plus the time left, then ticks every second; when it reaches
     * zero, onFinish grades and flips the label as a click on next would.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
     * Example: 61500 ms is 61 whole seconds, which is 1 minute and 1 second, shown as 01:01; the
     * default locale decides the digits.
     */
    private void updateCountDownText()
    {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The enabled flags are read from the views at this moment, since they are not tracked
     * anywhere else.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is taken from the saved end time, so time spent during recreation is
        // subtracted: an end 60000 ms away at save, restored 2000 ms later, leaves 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Fresh views start from their layout state, so only choices that were locked need
        // disabling.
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

        // The red checks run after the green ones, so red wins for a choice that has both flags.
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
     * Cancelling the timer keeps onFinish from grading into the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
