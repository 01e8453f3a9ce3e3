/*
 * Runs the second five-minute true/false screen of Chapter 18, covering questions 4 to 6, with the
 * same flow as the first screen. A CountDownTimer ticks each second until either the next button's
 * first press or expiry triggers scoring. calculate() stores 0 or 2 per question under Ch18_TF_4
 * to Ch18_TF_6 in the "ThingsCh" preferences, colours the chosen buttons, shows the sum and locks
 * the buttons. Once scored, the button's label makes the next press open Ch_18_Voc_1. Timer, mark,
 * label, lock and colour state are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_TF_2 extends AppCompatActivity {

    /**
     * The answer buttons pair by question: rbtn1/rbtn2 for question 4, rbtn3/rbtn4 for question 5
     * and rbtn5/rbtn6 for question 6.
     */
    TextView ques_1 , ques_2 , ques_3;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 , rbtn5 , rbtn6;
    /**
     * The edit flags capture each button's enabled state when state is saved, so that buttons
     * locked by calculate stay locked after recreation.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6;
    /**
     * The colour flags set by calculate are the source from which onRestoreInstanceState repaints
     * button backgrounds.
     */
    private boolean green1 , green2 , green3 , green4 , green5 , green6;
    private boolean red1 , red2 , red3 , red4 , red5 , red6 = false;
    private Button btnnext , btnexe;
    private TextView marks;
    private TextView ch_header;

    View header;

    String q1 , q2 , q3;

    public static Dialog diol3;

    //Count Down

    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    /**
     * mTimerRunning marks an active countdown and controls whether a restored screen restarts it.
     */
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    /**
     * mEndTime is the wall-clock deadline, used after recreation to find how much time is really
     * left.
     */
    private long mEndTime;

    /**
     * The remainder starts at 300000 ms, shown as 05:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        btnexe = findViewById(R.id.exe);

        // The header is styled only outside landscape, so both header fields are null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // This screen takes questions 4 to 6 from static fields of Ch_18_Start.
        q1 = Ch_18_Start.ThTF04;
        q2 = Ch_18_Start.ThTF05;
        q3 = Ch_18_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 before the first tick.
        updateCountDownText();

        // A tap cancels the countdown without scoring and clears mTimerRunning. A recreated screen
        // keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        
        // The countdown begins only on a fresh start. On recreation, onRestoreInstanceState
        // restarts it when it was running, which avoids duplicate timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Turns the checked buttons into scores under Ch18_TF_4 to Ch18_TF_6, colours them, sums the
     * three keys into marks and locks every button. It is run by next or by the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences ThingsCh = getSharedPreferences("ThingsCh" , MODE_PRIVATE);
        SharedPreferences.Editor editor = ThingsCh.edit();

        // The keys are reset to 0 first so that an unanswered question or a stale earlier score
        // adds nothing.
        editor.putInt("Ch18_TF_4" , 0);
        editor.putInt("Ch18_TF_5" , 0);
        editor.putInt("Ch18_TF_6" , 0);
        editor.apply();

        // In this set, rbtn2, rbtn3 and rbtn6 earn 2 and turn green, while rbtn1, rbtn4 and rbtn5
        // write 0 and turn red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch18_TF_4" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_TF_4" , 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch18_TF_5" , 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_TF_5" , 0);
            editor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_TF_6" , 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_TF_6" , 2);
            editor.apply();
            green6 = true;
        }

        // The reads see the just-applied values, since apply() updates the in-memory preferences
        // immediately. For example, with rbtn2, rbtn4 and rbtn6 checked the total is 2 + 0 + 2 =
        // 4, out of at most 6.
        int TrueAnswers = ThingsCh.getInt("Ch18_TF_4", 0) + ThingsCh.getInt("Ch18_TF_5", 0) + ThingsCh.getInt("Ch18_TF_6", 0);

        marks.setText(Integer.toString(TrueAnswers) + "  درجة");

        // Disables all answers so that the score matches what stays on screen.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //Buttons
    public void next(View view) {
        // A label equal to this literal means scoring has already happened, so the press moves on
        // to Ch_18_Voc_1. Any other label scores the screen first.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent page = new Intent(this, Ch_18_Voc_1.class);
            startActivity(page);
        }
        else {
            // Cancelling after scoring stops onFinish from running calculate again later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe, leaving this screen unscored with its countdown still going.
     */
    public void toexams(View view) {
        Intent page = new Intent(this, ThingExe.class);
        startActivity(page);
    }

    //Count Down

    private void startTimer() {
        // The new deadline is computed from whatever time remains, which is 300000 ms at first or
        // the recomputed value after restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick saves the remaining milliseconds and redraws the clock.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current choices are scored and the label switch turns
                // the next press into navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 61000 ms is 61 s, which becomes 1 minute and 1 second and is formatted as
        // "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Problem With rotating the screen solve

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The remainder, running flag and deadline are stored together so a restore can resume or
        // keep the clock stopped.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark" , marks.getText().toString());

        // The label's key is the label literal itself. Restoring it keeps a scored screen going
        // forward instead of scoring again.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are taken from the views at save time.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);
        outState.putBoolean("edit5" , edit5);
        outState.putBoolean("edit6" , edit6);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("green5" , green5);
        outState.putBoolean("green6" , green6);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
        outState.putBoolean("red5" , red5);
        outState.putBoolean("red6" , red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is shown first. It is only accurate if the clock was stopped, and a
        // running clock is corrected just below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark") );
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running clock, the remainder is the deadline minus now. For example, a deadline
        // 90000 ms ahead resumes the clock at 01:30.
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

        // Buttons are only ever disabled here, and enabled ones keep their layout state.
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

        // The green checks come before the red ones, so red wins on a button with both flags set.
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
        // Stopping the timer here keeps onFinish from running calculate on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
