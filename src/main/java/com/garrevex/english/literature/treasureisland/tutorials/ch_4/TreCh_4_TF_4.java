/*
 * Presents the next three true/false questions with the same five-minute countdown, grading,
 * locking and state restore as the earlier page, but scores into Ch_4_TF_10 to Ch_4_TF_12 of the
 * "TreasCh" preferences and moves on to TreCh_4_TF_5. Question texts are copied from static
 * strings on TreCh_4_Start when the page is created. calculate() is reached either from next(),
 * which also stops the countdown, or from the timer's onFinish, and both paths leave the button on
 * the label that next() treats as graded. Saved state carries the remaining time, the end time,
 * the marks text, the label, and the enabled and colour flags of the six radio buttons.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_TF_4 extends AppCompatActivity {
    private TextView marks;
    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    public static Dialog diol3;
    /**
     * 300000 ms, so a fresh page starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finishing time of the countdown in wall-clock milliseconds, reset each time
     * startTimer() runs.
     */
    private long mEndTime;

    /**
     * Enabled flags are written only in onSaveInstanceState and read only in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags record which button calculate() painted; a button is only ever painted one
     * colour, since each button has a fixed outcome.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;

    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // In landscape the header lookup and styling are skipped, leaving header and ch_header
        // null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            header = findViewById(R.id.header);
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header.setBackgroundResource(R.color.ch4);
            ch_header.setTextColor(Color.WHITE);
        }
        //timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_4_Start.ThTF010;
        q2 = TreCh_4_Start.ThTF011;
        q3 = TreCh_4_Start.ThTF012;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Draws the initial 05:00 before the timer has ticked.
        updateCountDownText();

        // A tap on the counter cancels the timer without grading; the answers stay open until
        // next() is clicked.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is left to onRestoreInstanceState, which restarts it only if it
        // was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores are zeroed and applied before the checks, so a question with neither option checked
     * ends at 0. rbtn1, rbtn4 and rbtn5 then score 2 and rbtn2, rbtn3 and rbtn6 score 0; e.g.
     * rbtn1, rbtn3 and rbtn6 checked give 2 + 0 + 0 = 2 out of 6.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // reset this page's scores
        editor.putInt("Ch_4_TF_10", 0);
        editor.putInt("Ch_4_TF_11", 0);
        editor.putInt("Ch_4_TF_12", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_TF_10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_10", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_TF_11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_11", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_12", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_12", 0);
            editor.apply();
            red6 = true;
        }

        // The values read here are the ones just stored, because apply() updates the in-memory
        // preferences before writing to disk.
        int points = sharedPreferences.getInt("Ch_4_TF_10", 0) + sharedPreferences.getInt("Ch_4_TF_11", 0) + sharedPreferences.getInt("Ch_4_TF_12", 0);
        // The explanation toast is tied to the second question and appears whenever either of its
        // options was picked.
        if (rbtn3.isChecked() || rbtn4.isChecked()) {
            Toast.makeText(this, "John Silver was a tall,strong man with clever face.", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(points) + "  " + "درجة");

        // All six buttons are disabled so the scored answers cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * A click while the label is not yet the graded one grades the page, relabels the button and
     * stops the timer; a click on the graded label opens TreCh_4_TF_5.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_4_TF_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));
    }
    //Timer
    private void startTimer() {
        // Recording the end time alongside the remaining time is what lets a restore measure time
        // that passed during recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in 1000 ms steps, keeping mTimeLeftInMillis current for saving and
        // redrawing.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the page exactly as the next button would, then
                // switches the label so the next click navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are derived first and then split, e.g. 65000 ms is 65 s, giving 1 minute
        // and 5 seconds, shown as 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    // keep timer, marks and answer state across recreation
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The label is saved because its text decides whether next() grades or navigates after
        // recreation.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at save time, so they reflect whether calculate()
        // has already run.
        edit1 = rbtn1.isEnabled(); edit2 = rbtn2.isEnabled(); edit3 = rbtn3.isEnabled(); edit4 = rbtn4.isEnabled(); edit5 = rbtn5.isEnabled(); edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1); outState.putBoolean("edit2",edit2); outState.putBoolean("edit3",edit3); outState.putBoolean("edit4",edit4); outState.putBoolean("edit5",edit5); outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4); outState.putBoolean("green5",green5); outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2); outState.putBoolean("red3",red3); outState.putBoolean("red4",red4); outState.putBoolean("red5",red5); outState.putBoolean("red6",red6);

    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is used directly when the timer had been stopped or had
        // finished.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running timer the remaining time is recomputed from the saved end time: an end
        // time 90000 ms ahead at save and 5000 ms spent recreating leave 85000 ms for the new
        // timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1"); edit2 = savedInstanceState.getBoolean("edit2"); edit3 = savedInstanceState.getBoolean("edit3"); edit4 = savedInstanceState.getBoolean("edit4"); edit5 = savedInstanceState.getBoolean("edit5"); edit6 = savedInstanceState.getBoolean("edit6");
        // Restoring can only disable buttons, matching calculate(), which never enables them.
        if (!edit1) {rbtn1.setEnabled(false);} if (!edit2) {rbtn2.setEnabled(false);} if (!edit3) {rbtn3.setEnabled(false);} if (!edit4) {rbtn4.setEnabled(false);} if (!edit5) {rbtn5.setEnabled(false);} if (!edit6) {rbtn6.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2"); green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4"); green5 = savedInstanceState.getBoolean("green5"); green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2"); red3 = savedInstanceState.getBoolean("red3"); red4 = savedInstanceState.getBoolean("red4"); red5 = savedInstanceState.getBoolean("red5"); red6 = savedInstanceState.getBoolean("red6");

        // Backgrounds are painted again from the saved flags because grading is not repeated on
        // restore.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);} if (green2){rbtn2.setBackgroundColor(Color.GREEN);} if (green3){rbtn3.setBackgroundColor(Color.GREEN);} if (green4){rbtn4.setBackgroundColor(Color.GREEN);} if (green5){rbtn5.setBackgroundColor(Color.GREEN);} if (green6){rbtn6.setBackgroundColor(Color.GREEN);}
        if (red1){rbtn1.setBackgroundColor(Color.RED);} if (red2){rbtn2.setBackgroundColor(Color.RED);} if (red3){rbtn3.setBackgroundColor(Color.RED);} if (red4){rbtn4.setBackgroundColor(Color.RED);} if (red5){rbtn5.setBackgroundColor(Color.RED);} if (red6){rbtn6.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the activity goes away so no tick or onFinish call
        // touches its views afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
