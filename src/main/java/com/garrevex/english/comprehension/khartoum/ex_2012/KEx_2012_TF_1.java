/*
 * Runs the true/false part of the exam: three downloaded statements, each answered with one of a
 * pair of radio buttons, under a five-minute countdown. Submitting, either by the first tap on the
 * next button or when the timer runs out, scores the answers into SharedPreferences, colours the
 * chosen buttons, shows the total and disables the buttons. The button label then switches to
 * Next, and a second tap moves on to KEx_2012_Mc_1. Timer, score text, label, button locks and
 * colours are kept across recreation through the instance-state bundle, with the remaining time
 * recomputed from a wall-clock end time. A separate dialog shows the passage on request.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class KEx_2012_TF_1 extends AppCompatActivity {


    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    private TextView marks, ch_header;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until a cancel or finish. It is saved so a recreated activity knows
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds from System.currentTimeMillis(), used after recreation
     * to work out how much time is really left.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on each tick. It starts at five minutes (300000 ms) and is what the
     * display and any restart use.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * diol holds the passage dialog opened by openDialog() and closed by cancel().
     */
    public static Dialog diol, diol3;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    View header;

    /**
     * Enabled state of each radio button, captured only when saving state and re-applied on
     * restore. After calculate(), all six are false.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate() for the button chosen in each pair. They are saved and
     * replayed on restore because backgrounds set in code are not kept by the views' own saved
     * state.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Reads the statements straight from KEx_2012_Start's static fields, so this screen
        // depends on that download having completed in the same process.
        q1 = KEx_2012_Start.TF_q1;
        q2 = KEx_2012_Start.TF_q2;
        q3 = KEx_2012_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a fresh start the timer begins at five minutes; on recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the three answers. Each question's key in the KCompreExams preferences is reset to 0,
     * then set to 2 if the scoring button of its pair (rbtn2, rbtn3 or rbtn6) is checked, or to 0
     * for the other button. Example: rbtn2, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4 marks. An
     * unanswered question keeps the reset 0, so the total ranges from 0 to 6.
     */
    public void calculate() {
        SharedPreferences prf = getSharedPreferences("KCompreExams", 0);
        SharedPreferences.Editor edit = prf.edit();
        edit.putInt("2012_TF_1", 0);
        edit.putInt("2012_TF_2", 0);
        edit.putInt("2012_TF_3", 0);
        // The reset makes a blank question score 0 instead of keeping a value stored by an earlier
        // attempt.
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("2012_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_TF_1", 2);
            green2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {
            edit.putInt("2012_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_TF_2", 0);
            edit.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            edit.putInt("2012_TF_3", 0);
            edit.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_TF_3", 2);
            edit.apply();
            green6 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just put.
        int tot = prf.getInt("2012_TF_1", 0) + prf.getInt("2012_TF_2", 0) + prf.getInt("2012_TF_3",
                0);
        marks.setText(Integer.toString(tot) + "  marks");
        // Disabling every button ends the attempt; onSaveInstanceState records this through the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button's label is the state. Any label but Next means the answers are not yet submitted,
     * so a tap scores them and relabels the button; once it reads Next, a tap opens the
     * multiple-choice screen. The label is saved with the instance state, so this survives
     * rotation.
     */
    public void next(View v) {
        if ("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, KEx_2012_Mc_1.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // The timer is stopped so onFinish cannot score a second time after a manual submit.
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
     * Starts a countdown from the current mTimeLeftInMillis with one-second ticks and records the
     * matching wall-clock end time. The same method serves both the first start and a resume after
     * recreation.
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
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss using truncating integer division. For example, 300000
     * ms gives 05:00, and 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int min = (int) (millis / 1000) / 60;
        int sec = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what calculate() changes on screen plus the timer state. The checked radio buttons
     * restore themselves through the views' own saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Enabled flags are read from the views at save time rather than tracked as the user
        // works.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Remaining time comes from the saved deadline, so the seconds spent during recreation are
        // counted. For example, a deadline 90000 ms away at save time, with 2000 ms spent
        // recreating, resumes at 88000 ms. If the deadline has already passed, the value is zero
        // or negative, and the restarted timer finishes at once and scores the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // A false flag disables the button; a true flag leaves it as onCreate set it.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so if both were set for a button, the red
        // background is the one left.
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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Creates a new dialog with the passage layout each time, replacing the static reference.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();
    }

    /**
     * Closes the dialog last opened by openDialog(), so it relies on diol having been set by that
     * call first.
     */
    public void cancel(View v) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
