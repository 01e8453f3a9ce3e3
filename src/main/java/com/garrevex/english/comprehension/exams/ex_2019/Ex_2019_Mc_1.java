/*
 * Runs one timed multiple-choice question: onCreate copies a question and four options from static
 * strings on Ex_2019_Start and starts a four-minute countdown. calculate scores the answer either
 * on the first press of the next button or when the countdown finishes. It stores 2 or 0 in shared
 * preferences, colours the options, shows the mark and locks the options. The next button's label
 * doubles as state, so once it holds the scored-label literal the next press opens Ex_2019_Mc_2.
 * Timer, mark, label, enabled flags and colour flags are carried across activity recreation
 * through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2019_Mc_1 extends AppCompatActivity {

    /**
     * Static so that cancel can reach it. Each openDialog call overwrites it, so it holds only the
     * latest dialog.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero; it is used to recompute the
     * remaining time after recreation.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexe;

    /*mc1*/
    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;


    String EX2019_MC_Q1, EX2019_MC_AN11, EX2019_MC_AN12, EX2019_MC_AN13, EX2019_MC_AN14;
    View header;
    /**
     * 240000 ms is four minutes for this question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * The red and green flags mirror the background colours set on each option so
     * onRestoreInstanceState can repaint them. The edit flags hold each option's enabled state as
     * captured at save time.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView ch_header;
    /**
     * Shrinks on every tick and is the value written to the bundle and fed back into startTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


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
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);

        // The texts come from Ex_2019_Start's static fields, so those must be filled before this
        // screen is launched.
        EX2019_MC_Q1 = Ex_2019_Start.MC_Q1;
        EX2019_MC_AN11 = Ex_2019_Start.MC_AN11;
        EX2019_MC_AN12 = Ex_2019_Start.MC_AN12;
        EX2019_MC_AN13 = Ex_2019_Start.MC_AN13;
        EX2019_MC_AN14 = Ex_2019_Start.MC_AN14;
        ques.setText(EX2019_MC_Q1);
        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);

        updateCountDownText();

        // Tapping the countdown stops the timer and nothing in this class restarts it. After that,
        // scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time instead,
        // so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is first reset to 0, then each checked option overwrites it, with option 1 worth 2
     * and the others 0. Because apply updates the in-memory preferences at once, the getInt below
     * reads the value just written, and with nothing checked it stays 0. Option 1 is then painted
     * green whatever was picked, so it is always shown. All four options are disabled so the
     * choice can't change.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2019_CMUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_CMUCH_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        // Example: with option 3 checked the score is 0, option 3 turns red, option 1 turns green
        // and the mark shows "0" plus the suffix literal.
        int score = sharedPreferences.getInt("2019_CMUCH_1", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label is the state. Before scoring, a press scores, relabels the button and stops the
     * timer. Once the label equals the literal set here or in onFinish, a press opens the next
     * question, so a second press never scores again.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(Ex_2019_Mc_1.this, Ex_2019_Mc_2.class);
            startActivity(next);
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
     * The end time is derived from the current remaining time, so this serves both a fresh
     * four-minute start and a restart with whatever was left after recreation. Ticks arrive every
     * 1000 ms.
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

            // Running out of time scores whatever is checked at that moment, exactly as a first
            // press of next would.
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops the remainder.
     * For example, 125900 ms is 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is stored under a key equal to the scored-label literal. The enabled flags
     * are read from the views at this moment rather than kept current elsewhere.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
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

    /**
     * Runs after onCreate on recreation. If the timer was running, the remaining time is
     * recomputed from the saved end time, so time spent while the activity was gone still counts.
     * For example, an end 90000 ms ahead that is restored 10000 ms later leaves 80000 ms. If the
     * end has already passed, the value is zero or negative.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the disabled case is applied; an option saved as enabled is left as onCreate set it
        // up.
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

        // Green is applied before red, so an option with both flags set ends up red.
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

    /**
     * Shows the passage layout in a dialog so the text can be reread during the question. The
     * countdown keeps running meanwhile.
     */
    public void openDialog(){
        diol = new Dialog(Ex_2019_Mc_1 .this);
        diol.setContentView(R.layout.passage_2019);

        diol.show();
    }
    /**
     * Closes the dialog from openDialog, which must have run first because diol is null until
     * then.
     */
    public void cancel(View view) {
        Ex_2019_Mc_1.diol.cancel();
    }

    /**
     * Cancelling keeps ticks and onFinish from touching the views and preferences of a destroyed
     * activity. After a rotation, onRestoreInstanceState starts a fresh timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
