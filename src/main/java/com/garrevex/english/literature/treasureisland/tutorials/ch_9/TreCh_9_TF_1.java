/*
 * Runs a timed true/false quiz page of three questions, each answered with a pair of radio
 * buttons, under a five-minute countdown. Grading happens in calculate, reached either by the
 * first press of the next button or when the countdown ends. It stores a score per question in
 * shared preferences, colours the chosen buttons, shows the total and locks every answer. A second
 * press of the next button opens TreCh_9_TF_2. The timer state, mark text, button label and each
 * button's enabled state and colour flags go into the instance bundle and are reapplied after a
 * configuration change, with the remaining time recomputed from a stored wall-clock deadline.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_9_TF_1 extends AppCompatActivity {

    public static Dialog diol3;

    TextView ques_1, marks, ques_2, ques_3;
    String q1, q2, q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline in milliseconds, set when the timer starts, so the time left can be
     * recomputed after a restore.
     */
    private long mEndTime;


    // Enabled state and answer highlight of each radio button, kept across configuration changes
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Only red1 is written with an initializer, but boolean fields all default to false anyway, so
     * every flag starts cleared.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;


    /**
     * Five minutes, which updateCountDownText first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // The header is styled only outside landscape, so in landscape ch_header and header stay
        // null and must not be used without a check.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
            ch_header.setTextColor(Color.WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question texts are whatever these static fields of TreCh_9_Start hold when this
        // screen is created.
        q1 = TreCh_9_Start.ThTF01;
        q2 = TreCh_9_Start.ThTF02;
        q3 = TreCh_9_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        // Tapping the counter stops the countdown without grading; clearing mTimerRunning also
        // keeps a later restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With saved state, the timer is not started here; onRestoreInstanceState restarts it only
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each question pair is scored 2 for the button counted correct (rbtn2, rbtn3, rbtn5) and 0
     * otherwise, so the total ranges from 0 to 6.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All three keys are reset first so an unanswered question, or one left over from an
        // earlier attempt, counts as 0.
        editor.putInt("Ch_9_TF_1", 0);
        editor.putInt("Ch_9_TF_2", 0);
        editor.putInt("Ch_9_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_9_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_TF_1", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_9_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_TF_2", 0);
            editor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_TF_3", 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // The sum can be read back at once because apply updates the in-memory preferences
        // straight away; for example rbtn2, rbtn3 and rbtn6 checked give 2 + 2 + 0 = 4.
        int total = sharedPreferences.getInt("Ch_9_TF_1", 0) + sharedPreferences.getInt("Ch_9_TF_2", 0) + sharedPreferences.getInt("Ch_9_TF_3", 0);

        // The hint is shown only when the first question was answered, whichever of its two
        // buttons was chosen.
        if (rbtn1.isChecked() || rbtn2.isChecked())
            Toast.makeText(TreCh_9_TF_1.this, "Ben Gunn told Jim that his friends are in the stockade.", Toast.LENGTH_LONG).show();

        // The number is followed by a fixed unit label, and this text is what onSaveInstanceState
        // stores under "mark".
        marks.setText(Integer.toString(total) + "  " + "درجة");

        // Disabling all six locks the answers; onSaveInstanceState reads these enabled states to
        // carry the lock across a restore.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view) {

        // Once the answers are graded the button reads "next" and moves on to the following page
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, TreCh_9_TF_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling here stops onFinish from grading a second time and overwriting the shown
            // result.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        startActivity(new Intent(this, TreaExe.class));
    }

    private void startTimer() {
        // The deadline is taken from the current time left, so a restarted timer after a restore
        // keeps the original end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks are one second apart, and each tick stores the time left so it can be saved in the
        // bundle.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // On timeout the page grades whatever is checked and relabels the button, so the
                // next press moves on instead of grading.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Milliseconds are cut to whole seconds first; for example 65500 ms gives 65 s, shown as
        // 01:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views at save time, since calculate disables the
        // buttons without updating these fields.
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
        // This runs after onCreate, so the views found there already exist when the saved values
        // are written into them.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline rather than the saved count;
        // for example a deadline 120000 ms ahead and a two-second restart leave 118000 ms.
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


        // Buttons are only disabled here, never enabled, so those saved as enabled keep the state
        // the freshly created views already have.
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


        // Colours come from the saved flags because background colours set in calculate are not
        // carried over by the view itself; calculate sets at most one flag per button.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against the views of an activity that
        // is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
