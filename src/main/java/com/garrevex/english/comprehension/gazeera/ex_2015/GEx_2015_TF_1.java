/*
 * Shows the three true/false statements loaded by GEx_2015_Start, runs a nine-minute countdown and
 * grades the answers once. Grading happens in calculate, called on the first tap of the next
 * button or when the countdown ends. It writes a score per question to the GCompreExams
 * preferences, sums the scores, colours the chosen buttons and disables all six. The next button's
 * label holds the state: once calculate has run, the label matches the string next() compares, and
 * a further tap opens GEx_2015_Mc_1. Timer values, the mark text, the label and the button flags
 * are saved across recreation, and a running timer resumes from its stored end time.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

public class GEx_2015_TF_1 extends AppCompatActivity {

    // instance fields
    private TextView mTextViewCountDown, marks;
    private Button btnexe, btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * Java booleans default to false, so all 18 flags start false. The green and red flags record
     * which buttons calculate coloured; the edit flags capture each button's enabled state only
     * while saving.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;
    /**
     * This is the wall-clock time at which the countdown ends, kept so a restore can subtract the
     * current time from it.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * 540000 ms is 540 seconds, or nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView ch_header;
    View header;
    TextView ques_1, ques_2, ques_3;
    /**
     * The buttons answer in pairs: rbtn1 and rbtn2 for q1, rbtn3 and rbtn4 for q2, rbtn5 and rbtn6
     * for q3, as the preference keys in calculate show.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    /**
     * diol holds the dialog most recently opened by openDialog, and cancel closes it.
     */
    public static Dialog diol, diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        // elements assigning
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
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // texts assigning
        q1 = GEx_2015_Start.TF_q1;
        q2 = GEx_2015_Start.TF_q2;
        q3 = GEx_2015_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        
        // This shows 09:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops the timer without grading. Because mTimerRunning
        // becomes false, a rotation will not restart the timer either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead of a full nine minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // All three scores are reset to 0 first, so an unanswered question scores 0 rather than
        // keeping a previous attempt's value.
        editor.putInt("2015_TF_1", 0);

        editor.putInt("2015_TF_2", 0);
        editor.putInt("2015_TF_3", 0);
        editor.apply();

        // In each pair one button scores 2 and the other 0; rbtn2, rbtn3 and rbtn6 are the ones
        // worth 2. For example, choosing rbtn2, rbtn4 and rbtn6 gives 2 + 0 + 2 = 4 out of 6.
        if (rbtn1.isChecked()) {
            editor.putInt("2015_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2015_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2015_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_TF_3", 2);
            editor.apply();
            green6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written.
        int sum = prefs.getInt("2015_TF_1", 0) + prefs.getInt("2015_TF_2", 0) + prefs.getInt("2015_TF_3", 0);

        marks.setText(Integer.toString(sum) + "  درجة");

        // After grading, the buttons are disabled, so the answers can no longer be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View v) {
        // The first tap grades and relabels the button; the next tap navigates. Because the label
        // is restored after recreation, this two-step state survives a rotation.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, GEx_2015_Mc_1.class);
            startActivity(intent);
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
     * This opens a dialog over the questions, and cancel(View) closes it.
     */
    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The end time is stored before the timer starts, so onSaveInstanceState can save it while
        // the timer runs.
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
                        // When time runs out, the answers are graded automatically and the label
                        // is set, so the next tap on the button navigates.
                        mTimerRunning = false;
                        mTextViewCountDown.setText("Time Over");
                        calculate();
                        btnnext.setText("التالي");
                    }
                }.start();

            }


            private void updateCountDownText() {
                // For example, 125000 ms becomes 125 seconds, which is 2 minutes and 5 seconds,
                // shown as 02:05.
                int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
                int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

                String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

                mTextViewCountDown.setText(timeLeftFormatted);

            }

            @Override
            protected void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);

                outState.putLong("millisLeft", mTimeLeftInMillis);
                outState.putBoolean("timerRunning", mTimerRunning);
                outState.putLong("endTime", mEndTime);
                outState.putString("mark", marks.getText().toString());
                // The key is the label string itself; onRestoreInstanceState reads it back with
                // the same key.
                outState.putString("التالي", btnnext.getText().toString());

                // The enabled states are read from the widgets here, since nothing else sets the
                // edit flags.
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
                btnnext.setText(savedInstanceState.getString("التالي"));
                // This first shows the saved remaining time; if the timer was running, the value
                // is then recomputed from the deadline.
                updateCountDownText();

                if (mTimerRunning) {
                    mEndTime = savedInstanceState.getLong("endTime");
                    // For example, a deadline 90000 ms after the current time restarts the timer
                    // with 90000 ms. A deadline that has already passed gives zero or less, and
                    // CountDownTimer then finishes at once, which grades the answers.
                    mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                    startTimer();
                }

                edit1 = savedInstanceState.getBoolean("edit1");
                edit2 = savedInstanceState.getBoolean("edit2");
                edit3 = savedInstanceState.getBoolean("edit3");
                edit4 = savedInstanceState.getBoolean("edit4");
                edit5 = savedInstanceState.getBoolean("edit5");
                edit6 = savedInstanceState.getBoolean("edit6");


                // Buttons are only ever disabled here; a button saved as enabled keeps its state
                // from the layout.
                if (!edit1)
                    rbtn1.setEnabled(false);
                if (!edit2)
                    rbtn2.setEnabled(false);
                if (!edit3)
                    rbtn3.setEnabled(false);
                if (!edit4)
                    rbtn4.setEnabled(false);
                if (!edit5)
                    rbtn5.setEnabled(false);
                if (!edit6)
                    rbtn6.setEnabled(false);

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

                // The colours are reapplied only on recreation, since calculate set them directly
                // the first time. The green flags are applied before the red ones, so a button
                // with both flags ends up red.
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

            /**
             * A new dialog is created on each call, and the static field keeps only the latest one
             * for cancel.
             */
            public void openDialog() {
                diol = new Dialog(this);
                diol.setContentView(R.layout.gpassage_2015);
                diol.show();
            }

            public void cancel(View v) {
                diol.cancel();
            }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from grading and writing preferences after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
