/*
 * Runs the first true/false page of the chapter 19 quiz: three questions taken from FCh_19_Start,
 * each answered with one of a pair of radio buttons, under a five-minute countdown. The first
 * press of the next button, or the countdown running out, calls calculate. It stores a 0/1 result
 * per question in the "OMF_exe" preferences, colours the chosen answers, shows the mark and locks
 * the buttons, and the relabelled button then opens FCh_19_TF_2. Tapping the countdown only stops
 * it. onSaveInstanceState and onRestoreInstanceState carry the remaining time, mark text, button
 * label, lock state and colours across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_TF_1 extends AppCompatActivity {
    View header;
    /**
     * Question texts are read from static fields of FCh_19_Start, so they must be set there before
     * this screen opens.
     */
    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    /**
     * Buttons work in pairs per question: rbtn1/rbtn2 write Ch_19_TF_1, rbtn3/rbtn4 Ch_19_TF_2,
     * rbtn5/rbtn6 Ch_19_TF_3.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView ch_header;
    private Button btnnext, btnexe;
    private TextView marks;

    public static Dialog diol3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; restoring from it counts the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * edit flags snapshot each button's enabled state for saving; green and red record which
     * buttons calculate coloured, so the colours can be reapplied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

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

        // The header view is looked up and styled only when the screen is not in landscape
        // orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        q1 = FCh_19_Start.ThTF01;
        q2 = FCh_19_Start.ThTF02;
        q3 = FCh_19_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full 05:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish will not call
        // calculate for this screen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets all three results first, so an unanswered question scores 0 and a result left
        // from an earlier attempt does not carry over.
        editor.putInt("Ch_19_TF_1", 0);
        editor.putInt("Ch_19_TF_2", 0);
        editor.putInt("Ch_19_TF_3", 0);
        editor.apply();

        // Per the values written here, rbtn2, rbtn3 and rbtn5 are the correct answers: each writes
        // 1 and turns green, while its partner writes 0 and turns red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_19_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_TF_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_19_TF_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_TF_2", 0);
            editor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_TF_3", 1);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just put;
        // choosing rbtn2, rbtn4 and rbtn5 gives 1 + 0 + 1 = 2.
        int trf1 = sharedPreferences.getInt("Ch_19_TF_1", 0);
        int trf2 = sharedPreferences.getInt("Ch_19_TF_2", 0);
        int trf3 = sharedPreferences.getInt("Ch_19_TF_3", 0);

        int five = trf1 + trf2 + trf3;
        String f = Integer.toString(five);
        marks.setText(f + "  درجة");

        // Locking every button stops answers changing after grading; onSaveInstanceState reads
        // this locked state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * One button serves two roles, chosen by its current label: first press grades and stops the
     * timer, a later press moves on.
     */
    public void next(View view) {
        // The button text switches to "next" once the answers have been marked
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent b = new Intent(this, FCh_19_TF_2.class);
            startActivity(b);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops the timer's onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent v = new Intent(this,OMF_exe.class);
        startActivity(v);
    }

    private void startTimer() {
        // The end time is recorded before starting, so a restore can work out how much time is
        // really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked and relabels the button, so the
                // next press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and remainder; for example 61500 ms is 61 s, shown
        // as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mEndTime is saved even when the timer is stopped, but it is used on restore only while
        // the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        outState.putString("mark", mark);
        String button = btnnext.getText().toString();
        // The key for the button label is the "next" label text itself.
        outState.putString("التالي", button);
        // Enabled states are read at save time because calculate disables the buttons without
        // recording it anywhere else.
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

        // The saved remaining time is what the counter shows when the timer had been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String mark = savedInstanceState.getString("mark");
        marks.setText(mark);
        String button = savedInstanceState.getString("التالي");
        btnnext.setText(button);
        updateCountDownText();

        // A running timer is restarted from the saved end time; for example, an end time 120000 ms
        // after the current time restarts at 02:00.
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
        // Buttons are only ever disabled here; the recreated views already start enabled.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);
        if(!edit5) rbtn5.setEnabled(false);
        if(!edit6) rbtn6.setEnabled(false);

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

        // Colours set in calculate are reapplied from the saved flags.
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
        // Cancelling keeps a pending tick or onFinish from updating views of an activity that is
        // being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
