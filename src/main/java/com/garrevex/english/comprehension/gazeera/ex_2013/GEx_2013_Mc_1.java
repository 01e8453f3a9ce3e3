/*
 * Presents the first 2013 multiple-choice question under a four-minute countdown and grades it
 * once. The question and its four answers come from static fields of GEx_2013_Start. The first
 * press of next calls calculate, which stores the mark in the GCompreExams preferences and colours
 * the answers; the next press opens GEx_2013_Mc_2. If the timer runs out, the answer is graded the
 * same way. The timer, mark, button label, enabled states and colour flags go into the instance
 * bundle and are rebuilt in onRestoreInstanceState, where a running timer resumes from a
 * wall-clock deadline.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2013_Mc_1 extends AppCompatActivity {
    /**
     * Four minutes: 240000 ms shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    /**
     * The green and red flags are set by calculate for each button it paints. They are the only
     * record of the colours kept across recreation, because onRestoreInstanceState repaints from
     * them.
     */
    private boolean green1, green2, green3;
    private boolean red1,red2, red3, red4 = false, green4 = false;
    /**
     * Enabled state of each answer, taken at the moment the bundle is written; after grading all
     * four are false.
     */
    private boolean edit1, edit2, edit3, edit4;
    private TextView mTextViewCountDown;
    TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock time in ms at which the countdown reaches zero, set in
     * startTimer. mTimeLeftInMillis is updated on every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    String EX2013_MC_Q1, EX2013_MC_AN11, EX2013_MC_AN12, EX2013_MC_AN13, EX2013_MC_AN14;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    public static Dialog diol;
    TextView ques;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These are read from static fields of GEx_2013_Start, so the screen shows whatever that
        // class holds when this activity is created.
        EX2013_MC_Q1 = GEx_2013_Start.MC_Q1;
        EX2013_MC_AN11 = GEx_2013_Start.MC_AN11;
        EX2013_MC_AN12 = GEx_2013_Start.MC_AN12;
        EX2013_MC_AN13 = GEx_2013_Start.MC_AN13;
        EX2013_MC_AN14 = GEx_2013_Start.MC_AN14;
        ques.setText(EX2013_MC_Q1);

        rbtn1.setText(EX2013_MC_AN11);
        rbtn2.setText(EX2013_MC_AN12);
        rbtn3.setText(EX2013_MC_AN13);
        rbtn4.setText(EX2013_MC_AN14);

        // Shows 04:00 straight away, before the first tick arrives.
        updateCountDownText();
        // Tapping the clock stops it without grading. The answers stay enabled and the shown time
        // freezes. After a rotation the timer is not resumed, because mTimerRunning is false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline, so starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the answer. Each checked button except rbtn4 is painted red and writes 0, while rbtn4
     * is painted green and writes 2. The value is read back from the same preferences, which apply
     * updates in memory at once. So choosing rbtn4 shows 2 درجة, and any other choice, or none,
     * shows 0. All answers are then disabled so the choice can't change.
     */
    public void calculate() {
        SharedPreferences mySharedPreferences = getSharedPreferences("GCompreExams", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Resetting first means an unanswered question still records 0, not a mark from an earlier
        // attempt.
        editor.putInt("2013_CMUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);

            editor.putInt("2013_CMUCH_1", 2);
            editor.apply();
            green4 = true;
        }
        int number = mySharedPreferences.getInt("2013_CMUCH_1", 0);
        // The correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(number) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label doubles as its state. Until it reads التالي, a press grades the answer
     * and stops the clock; once it does, a press opens the second question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, GEx_2013_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the deadline before starting so a recreated activity can work out the time left. It
     * ticks every 1000 ms, and at zero it grades the answer and relabels the button just as a
     * manual press would.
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
     * Integer division drops partial seconds: 125900 ms is 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * The button label is saved under the key التالي whatever text it holds, and
     * onRestoreInstanceState reads it back from that same key.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the buttons themselves at save time, not kept up to date
        // elsewhere.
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
     * Runs after onCreate on recreation. A running timer resumes from the saved deadline, not from
     * millisLeft, so time spent during recreation still counts. For example, a deadline 90000 ms
     * away at save plus 2000 ms of recreation leaves 88000 ms.
     */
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
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This only disables buttons; those saved as enabled keep the enabled state of the freshly
        // inflated layout.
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
        // Green is applied before red, so a button flagged both ways would end up red.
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
     * Shows the passage layout in a dialog so the text can be reread during the question; the
     * countdown keeps running meanwhile.
     */
    public void openDialog()

    {
        diol = new Dialog(GEx_2013_Mc_1.this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();

    }

    /**
     * Closes the dialog held in the static diol, so it depends on openDialog having run first.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancels the countdown so no tick or finish callback touches this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
