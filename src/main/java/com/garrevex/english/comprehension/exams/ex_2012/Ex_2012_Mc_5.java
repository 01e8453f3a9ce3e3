/*
 * Runs one timed multiple-choice question of a 2012 comprehension exam. onCreate copies the
 * question and four answer texts from static fields of Ex_2012_Start into the views, then starts a
 * four-minute countdown. Grading happens once, either from the first press of next() or from the
 * timer's onFinish. It stores 2 or 0 under one key in the "CompreExams" preferences and colours
 * the choices. After grading, the button label is switched to the string that next() tests, so the
 * following press opens Ex_2012_Mc_6. The instance-state Bundle carries the timer, mark text,
 * label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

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

public class Ex_2012_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    View header;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Static, so the reference outlives this instance; cancel() closes whatever dialog
     * openDialog() last stored here.
     */
    public static Dialog diolMC1, diol;

    /**
     * 240000 ms is 240 s, which updateCountDownText() shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    String EX2012_MC_Q5;
    String EX2012_MC_AN51;
    String EX2012_MC_AN52;
    String EX2012_MC_AN53;
    String EX2012_MC_AN54;

    /**
     * Updated on every tick so that onSaveInstanceState can store how much time was left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; it is saved so a recreated activity can
     * subtract the current time from it.
     */
    private long mEndTime;
    /**
     * Only green4 and red4 have explicit initialisers, but every one of these fields defaults to
     * false. The green and red flags record which background colours calculate() painted, so
     * onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4,
            green1, green2, green3, green4 = false, red1, red2, red3, red4 = false;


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

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are read from static fields, so Ex_2012_Start must have filled them before
        // this activity starts.
        EX2012_MC_Q5 = Ex_2012_Start.MC_Q5;
        EX2012_MC_AN51 = Ex_2012_Start.MC_AN51;
        EX2012_MC_AN52 = Ex_2012_Start.MC_AN52;
        EX2012_MC_AN53 = Ex_2012_Start.MC_AN53;
        EX2012_MC_AN54 = Ex_2012_Start.MC_AN54;


        ques.setText(EX2012_MC_Q5);
        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);


        // Draws 04:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // answer is graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead. Skipping it here avoids a second timer and a reset to 04:00.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the chosen answer: the fourth choice is worth 2, and any other choice or no choice
     * scores 0. The key is first reset to 0, each checked button then overwrites it, and the
     * stored value is read back to build the mark text. Because apply() updates the in-memory
     * preferences at once, getInt sees the value just written. All four choices are disabled
     * afterwards so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor ref = sp.edit();
        ref.putInt("2012_CMUCH_5", 0);
        ref.apply();

        if (rbtn1.isChecked()) {

            ref.putInt("2012_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ref.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ref.putInt("2012_CMUCH_5", 0);
            red2 = true;
            ref.apply();

        }
        if (rbtn3.isChecked()) {
            ref.putInt("2012_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ref.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            ref.putInt("2012_CMUCH_5", 2);
            ref.apply();
            green4 = true;
        }
        // Example: with rbtn4 checked this reads 2 and the mark shows "2" plus the unit word. With
        // rbtn2 checked it reads 0 and rbtn2 stays red.
        int i = sp.getInt("2012_CMUCH_5", 0);

        // The fourth choice is painted green whatever was selected, so a red pick is shown next to
        // the right answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        marks.setText(Integer.toString(i) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-stage button. While the label differs from the tested string, a press grades the answer
     * and stops the timer. Once calculate() has run and the label has been replaced, the next
     * press starts Ex_2012_Mc_6.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2012_Mc_6.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate() a second time.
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
     * Counts down from whatever mTimeLeftInMillis holds, so it serves both a fresh start (240000)
     * and a resume after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and redraws the mm:ss text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answer is graded as it stands, with no choice giving 0, and
            // the label is switched so the next press navigates.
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
     * Example: 95500 ms gives 95 whole seconds, which is 1 minute and 35 seconds, displayed as
     * 01:35.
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
        // The label string itself doubles as the Bundle key for the button text.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read at save time rather than tracked, so they reflect whether
        // calculate() has already run.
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

        // This runs after onCreate, which skipped startTimer() because a Bundle was present.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // Remaining time is recomputed from the saved end time so that time spent during
        // recreation still counts. For example, an end time 150000 ms away restarts the timer with
        // 150 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable; a saved true leaves the button as the layout created it.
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


        // Green is applied before red, so a button carrying both flags would end up red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Shows the passage layout in a dialog and keeps it in the static diol field for cancel().
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);
        diol.show();
    }

    /**
     * Expects openDialog() to have stored a dialog in diol first.
     */
    public void cancel(View view) {
        diol.cancel();
    }


}
