/*
 * Shows the second timed set of three chapter 12 true/false questions and grades them into the
 * "ThingsCh" preferences under keys Ch12_TF_4 to Ch12_TF_6. A five-minute countdown runs from
 * first creation. The first press of the next button, or the countdown's end, calls calculate,
 * which scores, colours and locks the six radio buttons and displays the total. After that the
 * button's label changes, and its next press opens Ch_12_Voc_1. Everything needed to rebuild the
 * screen after rotation goes through the instance-state Bundle, and the saved end time lets the
 * countdown resume.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_TF_2 extends AppCompatActivity {

    /**
     * In calculate, each pair writes one score key: rbtn1/rbtn2 write Ch12_TF_4, rbtn3/rbtn4 write
     * Ch12_TF_5 and rbtn5/rbtn6 write Ch12_TF_6.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    View header;

    private TextView marks;

    /**
     * Set while the countdown runs and saved, so a restore can decide whether to resume the timer.
     */
    private boolean mTimerRunning;
    /**
     * Time left on the countdown, starting at the full five minutes and updated by each tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to resume after recreation.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 1000 × 60 × 5 = 300000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 60 * 5;
    private TextView ch_header;
    /**
     * edit* copy the buttons' enabled states when saving; green* and red* note the colour
     * calculate gave each button so a restore can repaint it.
     */
    private boolean red6 = false, edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;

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
        // In landscape these header lookups are skipped, so ch_header and header remain null
        // there.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts are read from static fields of Ch_12_Start.
        q1 = Ch_12_Start.ThTF04;
        q2 = Ch_12_Start.ThTF05;
        q3 = Ch_12_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows 05:00 until the first tick.
        updateCountDownText();
        // A tap on the counter only halts the timer; nothing is graded and the answers remain
        // editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Recreation skips this; onRestoreInstanceState resumes the timer instead when it was
        // running.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Resets the three keys to 0, then sets a key to 2 for a pick that is painted green and keeps
     * 0 for one painted red. Example: rbtn2, rbtn3 and rbtn5 checked gives 2 + 2 + 0 = 4, out of
     * at most 6. It finishes by showing the total and disabling every answer button.
     */
    public void calculate() {

        // The same "ThingsCh" preferences file is shared with other screens; only keys Ch12_TF_4
        // to Ch12_TF_6 are written here.
        SharedPreferences getShared = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getShared.edit();
        // Zeroing first makes an unanswered question count as 0 rather than a stale earlier score.
        editor.putInt("Ch12_TF_4", 0);
        editor.putInt("Ch12_TF_5", 0);
        editor.putInt("Ch12_TF_6", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch12_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_TF_4", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch12_TF_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_TF_5", 0);
            editor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_TF_6", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_TF_6", 2);
            editor.apply();
            green6 = true;
        }

        // Because apply updates the in-memory values immediately, this sum sees the scores just
        // put.
        int totalMark = getShared.getInt("Ch12_TF_4", 0) + getShared.getInt("Ch12_TF_5", 0) + getShared.getInt("Ch12_TF_6", 0);

        // The total is shown with a fixed suffix, and the whole text is later saved and restored.
        marks.setText(Integer.toString(totalMark) + "  درجة");
        // Disabling prevents re-answering after grading; onSaveInstanceState reads these states
        // back into edit1 to edit6.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The first press grades, stops the timer and switches the label. Once the label matches the
     * after-grading text, a press goes on to Ch_12_Voc_1.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent n = new Intent(Ch_12_TF_2.this, Ch_12_Voc_1.class);
            startActivity(n);
        } else {
            calculate();
            // The label doubles as the button's step marker and is kept across recreation by the
            // saved Bundle.
            btnnext.setText("التالي");
            // With the timer stopped, onFinish will not grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Click handler that starts ThingExe.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Fixes mEndTime from the current clock before starting a one-second-tick countdown of
     * mTimeLeftInMillis.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the latest remaining time for saving and display.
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
     * Renders the time left as mm:ss. Example: 61000 ms is 61 s, which is 1 min 1 s and shows as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Stores timer values, the mark and label text, the enabled states and the colour flags so a
     * rotation can rebuild the screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used for the label is the after-grading label text itself.
        outState.putString("التالي", btnnext.getText().toString());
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

    /**
     * Called after onCreate on recreation, so these values overwrite the fresh layout.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved time; a resumed timer then keeps the display current.
        updateCountDownText();

        // The time left is taken from the saved end time minus now, so time spent recreating is
        // subtracted. Example: an end time 45000 ms ahead gives 00:45.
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
        // Only disabled states are reapplied; the fresh layout supplies the enabled ones.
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
        // Red is painted after green, so a button with both flags ends up red.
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
     * The timer is cancelled so it cannot fire onFinish and touch views or preferences after the
     * activity ends.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
