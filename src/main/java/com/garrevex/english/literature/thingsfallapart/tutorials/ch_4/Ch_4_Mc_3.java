/*
 * Presents one timed multiple-choice question for chapter 4, grades it once, then lets the user
 * move on to Ch_4_Mc_4. onCreate fills the question and four choices from static fields of
 * Ch_4_Start and starts a two-minute CountDownTimer. Either the next button or the timer running
 * out calls calculate, which stores the score in SharedPreferences, colours the choices and locks
 * them. The next button's own label acts as the screen's state: before grading a click grades, and
 * afterwards a click navigates. Timer position, mark text, button label and per-choice enabled and
 * colour flags go into the instance-state Bundle and are reapplied after recreation, such as on
 * rotation.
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

public class Ch_4_Mc_3 extends AppCompatActivity {
    private TextView ch_header;
    View header;

    public static Dialog diolMC1;

    /**
     * Question and choice texts copied from static fields of Ch_4_Start in onCreate, so those
     * fields must already hold values when this activity starts.
     */
    String Ch_4_MC_Q3, Ch_4_MC_AN31, Ch_4_MC_AN32, Ch_4_MC_AN33, Ch_4_MC_AN34;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;

    /**
     * Full answer time of 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True only while a countdown is active; it is saved so that recreation knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, refreshed on every tick; startTimer counts down from whatever this
     * holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the current countdown ends; it is saved
     * so a restored activity can discount the time that passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * Enabled state of each choice, read from the views only when state is saved and used
     * afterwards to re-lock choices.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set when calculate paints a choice, so the colours can be repainted after recreation,
     * because rebuilt views do not keep backgrounds that were set in code.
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
     * All views are looked up here, before onRestoreInstanceState runs, because that method writes
     * into marks, btnnext and the radio buttons.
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
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Configuration.ORIENTATION_LANDSCAPE is 2, so the chapter header is only filled outside
        // landscape; in landscape ch_header and header stay null.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        Ch_4_MC_Q3 = Ch_4_Start.ThChMC_Q3;
        Ch_4_MC_AN31 = Ch_4_Start.ThChMC_AN31;
        Ch_4_MC_AN32 = Ch_4_Start.ThChMC_AN32;
        Ch_4_MC_AN33 = Ch_4_Start.ThChMC_AN33;
        Ch_4_MC_AN34 = Ch_4_Start.ThChMC_AN34;

        ques.setText(Ch_4_MC_Q3);
        rbtn1.setText(Ch_4_MC_AN31);
        rbtn2.setText(Ch_4_MC_AN32);
        rbtn3.setText(Ch_4_MC_AN33);
        rbtn4.setText(Ch_4_MC_AN34);

        updateCountDownText();

        // Tapping the countdown stops it without grading, so the choices stay open and no later
        // onFinish will grade automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins at two minutes; after recreation onRestoreInstanceState
        // restarts the timer from the saved end time, which avoids both a second timer and a reset
        // to full time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Gives 2 marks when rbtn1 is checked and 0 for any other choice or for none. It paints a
     * wrongly picked choice red and always paints rbtn1 green, then prints the mark and disables
     * all four choices so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences Score = Ch_4_Mc_3.this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = Score.edit();


        // Writing 0 first means an unanswered question, such as one whose timer expired with
        // nothing checked, stores 0 rather than a score left from an earlier attempt.
        editor.putInt("Ch_4_MC_AN3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this read already sees the value put above.
        int mscore = Score.getInt("Ch_4_MC_AN3", 0);

        // Example: with rbtn3 checked, rbtn3 turns red, rbtn1 turns green and marks shows 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mscore) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * While the label differs from the string tested here, a click grades, stops the timer and
     * sets that label; once they match, a click opens Ch_4_Mc_4. Because the label is saved in the
     * Bundle, this two-step flow survives recreation.
     */
    public void next(View V) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_4_Mc_4.class));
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
     * Opens ThingExe without grading; the View parameter lets this method act as a click handler.
     */
    public void toexams(View V) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Records the end time and then counts down mTimeLeftInMillis in one-second ticks. onFinish
     * grades just as next does and sets the label, so the following click navigates.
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
     * Splits the milliseconds into whole minutes and seconds: 95000 ms is 95 s, which gives 1
     * minute and 35 seconds, shown as 01:35. The default locale chooses the digits.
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
     * The edit flags are sampled from the views here, because nothing else keeps them current.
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

        // A running timer resumes from the saved end time. If the end was 90000 ms away when state
        // was saved and the restore comes 5000 ms later, 85000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // The rebuilt views start from their layout state, so only the locked choices need
        // changing.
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

        // Red is applied after green, so a choice flagged both ways ends up red.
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
     * Cancelling here stops onFinish from calling calculate on the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
