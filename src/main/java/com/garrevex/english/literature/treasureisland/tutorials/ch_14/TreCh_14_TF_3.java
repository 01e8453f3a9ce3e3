/*
 * Runs a timed true/false quiz screen with three questions. onCreate fills the question texts from
 * static strings on TreCh_14_Start and starts a five-minute countdown. Grading happens on the
 * first press of the next button or when the countdown finishes. calculate scores each question in
 * the "TreasCh" preferences as 2 or 0, paints the chosen buttons green or red, shows the sum and
 * locks all six choices. The next button's label also records state: once it holds the set string,
 * a press opens TreCh_14_TF_4 instead of grading again. Rotation keeps the timer, label, score
 * text, enabled flags and colour flags through save and restore.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_TF_3 extends AppCompatActivity {
    /**
     * The six choices pair up by question, as calculate's key writes show: rbtn1/rbtn2 answer the
     * first question, rbtn3/rbtn4 the second and rbtn5/rbtn6 the third.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    public static Dialog diol3;

    TextView ques_1, ques_2, ques_3;

    String q1, q2, q3;
    View header;
    private TextView ch_header;

    /**
     * 300000 ms is five minutes, so a fresh screen shows 05:00 before the timer ticks.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshots of each choice's enabled state. They are filled only in onSaveInstanceState so
     * that onRestoreInstanceState can lock the choices again after recreation.
     */
    private boolean edit1;
    private boolean edit3;
    private boolean edit2;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Flags recording which choices calculate painted. Repainting after recreation is driven from
     * these flags, not from the views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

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

        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are whatever TreCh_14_Start's static fields hold when this screen is
        // created.
        q1 = TreCh_14_Start.ThTF07;
        q2 = TreCh_14_Start.ThTF08;
        q3 = TreCh_14_Start.ThTF09;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Fills the counter with the current remainder before any timer is created or restored.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the quiz waits for the next
        // button. The saved state then records the timer as not running, so a rotation does not
        // restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Gives 2 points to each question whose green choice is checked and 0 otherwise. Each key is
     * first reset to 0, so an unanswered question scores 0 and no earlier value leaks into the
     * total. Example: with rbtn1, rbtn3 and rbtn5 checked, the total is 2 + 0 + 2 = 4, shown with
     * the suffix. It is called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences THmarks = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edt = THmarks.edit();

        edt.putInt("Ch_14_TF_7", 0);
        edt.putInt("Ch_14_TF_8", 0);
        edt.putInt("Ch_14_TF_9", 0);
        // This apply is what stores the zeros for unanswered questions, because the later applies
        // run only inside checked branches.
        edt.apply();

        if (rbtn1.isChecked()) {
            edt.putInt("Ch_14_TF_7", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edt.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edt.putInt("Ch_14_TF_7", 0);
            red2 = true;
            edt.apply();
        }
        if (rbtn3.isChecked()) {
            edt.putInt("Ch_14_TF_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edt.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch_14_TF_8", 2);
            edt.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch_14_TF_9", 2);
            edt.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            edt.putInt("Ch_14_TF_9", 0);
            edt.apply();
            red6 = true;
        }

        // The total is read back from the preferences. apply updates the in-memory values at once,
        // so these reads already see the writes above.
        int total = THmarks.getInt("Ch_14_TF_7", 0) + THmarks.getInt("Ch_14_TF_8", 0) + THmarks.getInt("Ch_14_TF_9", 0);
        marks.setText(Integer.toString(total) + "  درجة");

        // Disabling every choice freezes the graded answers. onSaveInstanceState reads these
        // enabled states so the choices stay locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The first press, while the label is not yet the set string, grades the quiz and stops the
     * timer. Any later press, or a press after the timer ran out, opens TreCh_14_TF_4. The literal
     * compared here must match the one set below and in onFinish.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(TreCh_14_TF_3.this, TreCh_14_TF_4.class));
        else {
            calculate();
            // Changing the label makes the next press navigate instead of grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(TreCh_14_TF_3.this, TreaExe.class));
    }

    /**
     * Fixes a wall-clock end time from the current remainder, so a restore can tell how much time
     * passed during recreation. Each 1000 ms tick stores the remainder in mTimeLeftInMillis and
     * redraws the counter.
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
                // When time runs out, the quiz grades itself and switches the label, so the user
                // can only move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remainder as mm:ss from whole seconds. For example, 125400 ms is 125 s, which is
     * 2 minutes 5 seconds and shows as 02:05.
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

        // The end time is saved beside the remainder so a running countdown can be resumed against
        // the wall clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps next's choice between grading and navigating across recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views now, because calculate changes the views but
        // not these fields.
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

        // The counter is first drawn from the saved remainder. If the timer had been stopped, that
        // value stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the saved end time minus now, so time spent during
        // recreation still counts. If that remainder is zero or negative, CountDownTimer's start
        // calls onFinish at once and the quiz is graded.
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
        // Only disabling is replayed. Choices saved as enabled keep whatever state the new views
        // start with.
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
        // Green flags are applied before red ones, so a button with both flags set ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching this activity's views after it
        // is destroyed. That includes rotation, where the new instance starts its own timer on
        // restore.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
