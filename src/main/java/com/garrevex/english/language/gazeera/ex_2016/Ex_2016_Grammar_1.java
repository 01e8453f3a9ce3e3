/*
 * Runs a timed four-blank grammar exercise. The prompts, hints and correct answers come from
 * static fields of Ex_2016_Start. Grading happens once, either when the next button is first
 * pressed or when the five-minute countdown ends. Grading colours each field, stores a 1 or 0 per
 * item in the "GazeeraExams" preferences, shows the total and locks the fields. After grading, the
 * button label changes, so the next press opens Ex_2016_Grammar_2 and verify may reveal the
 * correct answers. Colour flags, enabled states, label texts and the timer deadline are saved in
 * the instance bundle and replayed when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2016;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Grammar_1 extends AppCompatActivity {
    private TextView t1, t2, t3, t4, marks;
    private EditText etxt1, etxt2, etxt3, etxt4;
    private Button calculate, btnnext;
    /**
     * Hold each field's enabled state only while saving and restoring; they are read from the
     * views in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by verify when a field's text was replaced by the correct answer; onRestoreInstanceState
     * uses them to repaint the field yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4;
    /**
     * Set by calculate for correct fields; a field never has both its green and red flag set by
     * one calculate call, because its two checks are exact opposites.
     */
    private boolean green1, green2, green3, green4;
    /**
     * A field can be both red and yellow, when calculate marked it wrong and verify then filled in
     * the answer.
     */
    private boolean red1, red2, red3, red4;
    View header, tail;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, so a recreated activity can subtract the time that passed while it was
     * being rebuilt.
     */
    private long mEndTime;
    private long mTimeLeftInMillis;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        // Set before updateCountDownText so the label shows the full time before the first tick.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        t1 = findViewById(R.id.txt1_1);
        t2 = findViewById(R.id.txt2_1);
        t3 = findViewById(R.id.txt3_1);
        t4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        calculate = findViewById(R.id.exe);
        Button verify=(Button)findViewById(R.id.verify);

        updateCountDownText();


        // Tapping the countdown cancels it, so onFinish never runs and grading then waits for the
        // next button; the label keeps the last value shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the timer when the user clicks on the timer text view
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation, onRestoreInstanceState
        // restarts it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // These static fields must already be filled when this activity starts, or the prompts and
        // hints will be empty or null.
        t1.setText(Ex_2016_Start.gram_1);
        t2.setText(Ex_2016_Start.gram_2);
        t3.setText(Ex_2016_Start.gram_3);
        t4.setText(Ex_2016_Start.gram_4);
        etxt1.setHint(Ex_2016_Start.verb_1);
        etxt2.setHint(Ex_2016_Start.verb_2);
        etxt3.setHint(Ex_2016_Start.verb_3);
        etxt4.setHint(Ex_2016_Start.verb_4);

    }

    public void next(View v) {

        // Whether the exercise is graded is judged from this label text. Only this method and
        // onFinish set it, and the bundle restores it.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent i = new Intent(this, Ex_2016_Grammar_2.class);
            startActivity(i);
        } else {

            // Grade first, then change the label, then cancel the timer so onFinish cannot run
            // calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, GazeeraExams.class);
        startActivity(i);
    }

    public void verify(View v) {
        // Answers are revealed only after grading, or once the countdown label reads "Time Over".
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field gets a yellow background, the correct answer as its text, and its
            // yellow flag. Correct fields keep the green from calculate.
            if (!etxt1.getText().toString().equals(Ex_2016_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2016_Start.v1_ans);
                yellow1 = true;
            }


            if (!etxt2.getText().toString().equals(Ex_2016_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2016_Start.v2_ans);
                yellow2 = true;
            }


            if (!etxt3.getText().toString().equals(Ex_2016_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2016_Start.v3_ans);
                yellow3 = true;
            }


            if (!etxt4.getText().toString().equals(Ex_2016_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2016_Start.v4_ans);
                yellow4 = true;
            }



            // Keeps the revealed answers from being edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * Grades the four fields by exact String.equals, so case or extra spaces count as wrong. For
     * each field one of its two checks runs: it paints green and stores 1, or paints red and
     * stores 0, under keys 2016_Gram1 to 2016_Gram4.
     */
    public void calculate() {
        SharedPreferences exams = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = exams.edit();

        if (etxt1.getText().toString().equals(Ex_2016_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram1", 1);
            green1 = true;
            // apply writes to disk in the background, but the in-memory preferences, which the sum
            // below reads, change at once.
            editor.apply();
        }

        if (!etxt1.getText().toString().equals(Ex_2016_Start.v1_ans)) {


            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram1", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2016_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_2016_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2016_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2016_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram3", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2016_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram4", 1);
            editor.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_2016_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram4", 0);
            editor.commit();
            red4 = true;
        }

        // The total is read back from the preferences, with 0 for a missing key. With only answers
        // 1 and 3 right, it is 1+0+1+0 = 2, shown as "2/4" followed by the suffix text.
        int marksx = exams.getInt("2016_Gram1", 0)
                + exams.getInt("2016_Gram2", 0)
                + exams.getInt("2016_Gram3", 0)
                + exams.getInt("2016_Gram4", 0);

        marks.setText(Integer.toString(marksx) + "/" + 4 + " درجة");

        // Locks the answers after grading; onSaveInstanceState keeps this through recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is now plus the time remaining, so a timer restarted on restore keeps
        // counting toward the same moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the remaining time with one tick per 1000 ms, refreshing the label on
        // each tick.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This label text also unlocks verify, so it must be set even though the button
                // label changes too.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        long millisToFormat = mTimeLeftInMillis; // Create a temporary variable to be used in the calculations
        // Integer division drops the fraction: 125000 ms is 125 s, giving 2 minutes and 5 seconds,
        // shown as "02:05"; 59999 ms shows as "00:59".
        int minutes = (int) (millisToFormat / 1000) / 60;
        int seconds = (int) (millisToFormat / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read live from the views; onSaveInstanceState is the only place that
        // sets these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal text that next and verify compare against.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the values restored here replace the label, colours and timer
        // that onCreate set up.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The repaint order matters because later checks override earlier ones. A field with only
        // yellow ends yellow, green replaces yellow, red alone ends red, and red with yellow ends
        // yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        updateCountDownText();
        // Remaining time is the saved deadline minus now. For example, 120000 ms left at save and
        // 30 s spent on recreation gives 90000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Fields are only ever disabled here, because a newly created activity starts with all
        // four enabled.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls, which would otherwise update views and
        // run calculate on this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
