/*
 * Runs a timed quiz of three true/false questions. onCreate fills the question texts from
 * FCh_9_Start and starts a five-minute countdown. Either the first press of the next button or the
 * countdown ending calls calculate, which grades the six radio buttons and stores a 0 or 1 per
 * question in the "OMF_exe" preferences. It then shows the total and locks the answers. The next
 * button's label doubles as state: once it reads "التالي", the next press opens FCh_9_Report
 * instead of grading again. The timer, score text, label, enabled states and colour flags are
 * saved in the instance-state bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_9_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    /**
     * Flags for which buttons calculate painted red or green. onSaveInstanceState stores these
     * flags rather than the colours, so onRestoreInstanceState repaints from them.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Snapshots of each button's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState so graded answers stay locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diol3;

    /**
     * Quiz length: 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView marks;

    String q1, q2, q3;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    /**
     * Remaining time, updated on each tick and used as the length of the next CountDownTimer, so
     * restarting resumes the countdown rather than resetting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, saved so a restore can count the time
     * that passed while the activity was being recreated.
     */
    private long mEndTime;

    @SuppressLint({"ResourceAsColor", "ResourceType", "ClickableViewAccessibility"})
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

        // Header views are looked up only outside landscape, so in landscape ch_header and header
        // stay null and any later use of them must check orientation too.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
            ch_header.setTextColor(Color.WHITE);
        }

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts are read from static fields of FCh_9_Start, so that activity must have
        // set them before this one opens.
        q1 = FCh_9_Start.ThTF01;
        q2 = FCh_9_Start.ThTF02;
        q3 = FCh_9_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 straight away instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; with mTimerRunning false a later restore
        // will not restart it, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // decides whether to restart it, so a restored run is not started twice.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Grades the answers: buttons 1–2 set Ch_9_TF_1, 3–4 set Ch_9_TF_2 and 5–6 set Ch_9_TF_3, with
     * rbtn2, rbtn4 and rbtn5 worth 1 and the others worth 0.
     */
    public void calculate (){

        SharedPreferences mypreference = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = mypreference.edit();

        int num1 = 0;
        int num2 = 0;
        int num3 = 0;

        // reset the scores before grading
        editor.putInt("Ch_9_TF_1", 0);
        editor.putInt("Ch_9_TF_2", 0);
        editor.putInt("Ch_9_TF_3", 0);
        // Zeroing first means an unanswered question counts 0 instead of keeping a score from an
        // earlier attempt.
        editor.apply();

        // Each checked button overwrites its question's key in the same editor, and apply updates
        // the in-memory preferences at once, so the reads for the total already see these values.
        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_9_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_TF_1", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked())
        {
            editor.putInt("Ch_9_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_TF_2", 1);
            editor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_TF_3", 1);
            editor.apply();
            green5 = true;

        }

        if (rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        //counting total correct answers
        int total = mypreference.getInt("Ch_9_TF_1", num1) + mypreference.getInt("Ch_9_TF_2", num2) + mypreference.getInt("Ch_9_TF_3", num3);
        // Example: rbtn2, rbtn3 and rbtn5 checked gives 1 + 0 + 1 = 2, shown as the number, two
        // spaces, then the fixed suffix.
        marks.setText(Integer.toString(total) + "  " + "درجة");
        // Disabling every button locks the answers; onSaveInstanceState records this so the lock
        // survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The label is the state. With any other label the quiz is not yet graded, so this press
     * grades, relabels and stops the timer, and the relabelled button then opens FCh_9_Report.
     */
    public void next(View view)  {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, FCh_9_Report.class);
            startActivity(intent);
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
     * Opens OMF_exe; it takes a View only to match the click-handler signature.
     */
    public void toexams (View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the wall-clock end, e.g.
     * 120000 ms left at time T gives mEndTime = T + 120000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeping the latest remaining time lets onSaveInstanceState store it and lets a
                // restart resume from it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades whatever is checked and relabels the button, so the next
                // press goes to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss in whole seconds, dropping the fraction: 61500 ms is 61
     * s, which gives 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/ 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/ 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label string itself, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time, so it shows whether calculate has
        // already run.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first, so the display is correct even when the timer
        // is not resumed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent in recreation still
        // counts: remaining is the end time minus now, e.g. 20000 ms if the end was 20 s away.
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

        // This only disables buttons; one saved as enabled is left as the new layout made it.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps further ticks or onFinish from touching this activity's views and
        // preferences after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
