/*
 * Runs one timed question with a five-minute limit. The question text comes from a static field of
 * TreCh_3_Start, and the student answers with the first two radio buttons. When the next button is
 * first pressed or the countdown ends, calculate scores the choice into the "TreasCh" preferences,
 * colours the checked button, locks every button and relabels the next button. After that, a
 * second press opens TreCh_3_Report. The timer's end time, the mark text, the button label and
 * each button's enabled and colour flags go into the instance-state bundle, so recreation can
 * rebuild the screen and resume the countdown.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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

public class TreCh_3_TF_5 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    String q1, q2, q3;
    /**
     * Only rbtn1 and rbtn2 are shown and scored; onCreate hides and disables rbtn3 to rbtn6, and
     * calculate never checks them.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView ch_header;
    private Button btnexe, btnnext;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time. Each onTick overwrites it, and onRestoreInstanceState recomputes
     * it from mEndTime so time spent during recreation is not lost.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown reaches zero, set by startTimer. A restored
     * activity subtracts the current time from it to get what is left.
     */
    private long mEndTime;
    private TextView marks;
    public static Dialog diol3;
    /**
     * Snapshot of each button's isEnabled taken in onSaveInstanceState; onRestoreInstanceState
     * uses it to re-disable buttons that calculate had locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * The green and red flags record which backgrounds calculate painted, because the restore step
     * repaints buttons only from these flags. Here calculate only ever sets green1 and red2.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;
    View header;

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
        btnnext = findViewById(R.id.next);
        // rbtn3 to rbtn6 are disabled as well as made invisible, so they can never be checked and
        // never count toward the score.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
        btnexe = findViewById(R.id.exe);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

            int rotation = getResources().getConfiguration().orientation;
            // set up the chapter header outside landscape mode
            if (rotation != Configuration.ORIENTATION_LANDSCAPE) {
                 ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Tre_Ch_3);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch3);
                ch_header.setTextColor(Color.WHITE);


            }
                mTextViewCountDown = findViewById(R.id.txtcounter);
                marks = findViewById(R.id.marks);
                // Reads whatever TreCh_3_Start last stored in its static field, so that field has
                // to be filled before this screen opens.
                q1 = TreCh_3_Start.ThTF013;
                ques_1.setText(q1);
                // Draws 05:00 at once rather than leaving the counter blank until the first
                // one-second tick.
                updateCountDownText();
                // Tapping the counter stops the countdown without scoring. The buttons stay
                // enabled and the next button still scores when pressed.
                mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });
                // Starts the timer only on a fresh launch. After recreation,
                // onRestoreInstanceState restarts it from the saved end time instead, so only one
                // timer runs.
                if (savedInstanceState == null) {
                    startTimer();
                }
            }


    /**
     * Scores the current selection and locks the answer. The key is first reset to 0, so with
     * nothing checked the stored score is 0. If rbtn1 is checked it becomes 2 and rbtn1 turns
     * green; if rbtn2 is checked it stays 0 and rbtn2 turns red. Example: with rbtn1 checked,
     * marks shows "2  درجة".
     */
    public void calculate() {
        SharedPreferences oc = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = oc.edit();
        editor.putInt("Ch_3_TF_13", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_TF_13", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_13", 0);
            red2 = true;
            editor.apply();
        }
        // Reading back straight after apply works because apply updates the in-memory preferences
        // at once; only the disk write is deferred.
        int score = oc.getInt("Ch_3_TF_13", 0);
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling all six buttons means onSaveInstanceState records them as not enabled, so the
        // answer stays locked after a rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


   /**
    * Two-step handler keyed on the button label. Until the label equals the text set after
    * scoring, a press scores the answer, stops the timer and relabels the button; after that, a
    * press opens the report. Because the label is saved and restored, the step survives rotation.
    */
   public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent i=new Intent(TreCh_3_TF_5.this,TreCh_3_Report.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens TreaExe without calling finish(), so this activity stays on the back stack with its
     * timer still counting.
     */
    public void toexams(View view) {
        Intent back=new Intent(this, TreaExe.class);
        startActivity(back);
    }

    /**
     * Computes mEndTime from the current remaining time and then starts a timer that ticks every
     * second. Example: with 300000 ms left, mEndTime is now plus 300000.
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
     * Splits the remaining milliseconds into whole minutes and seconds. Example: 125000 ms gives
     * 125 s, so minutes 2, seconds 5, shown as "02:05".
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The next button's label is stored under a key equal to its post-scoring text;
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than kept up to date as
        // fields.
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
        updateCountDownText();
        // A running timer is resumed from the saved end time, not the last tick. Example: an end
        // time 60000 ms ahead of now restarts the countdown with 60000 ms.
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

        // Only disables buttons; a button saved as enabled keeps the state onCreate gave it, so
        // rbtn3 to rbtn6 remain disabled either way.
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

        // Green flags are applied before red ones, so a button with both flags set would end up
        // red.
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
     * Cancelling the timer stops onTick and onFinish from running against a destroyed activity,
     * including when rotation builds a new instance with its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
