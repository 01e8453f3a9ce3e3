/*
 * A timed four-question grammar quiz screen that takes its prompts, hint verbs and expected
 * answers from static fields of Ex_2012_Start. onCreate wires the views and, on a fresh launch,
 * starts a five-minute countdown. The first tap on the next button grades through calculate() and
 * relabels the button, and a second tap opens Ex_2012_Grammar_2; a timer that runs out grades the
 * same way. verify() reveals the expected answers only after grading or timeout. The color flags,
 * enabled states, score text, button label and timer deadline are saved and restored so the screen
 * survives recreation.
 */
package com.garrevex.english.language.gazeera.ex_2012;

import android.content.Context;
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

public class Ex_2012_Grammar_1 extends AppCompatActivity {

    private TextView marks;
    private TextView mTextViewCountDown;
    private Button btnnext;
    View tail;
    View header;
    private EditText etxt1, etxt2, etxt3, etxt4;
    /**
     * Per-box color flags: yellow marks a box whose expected answer was revealed by verify(),
     * green a match found by calculate(), red a mismatch. They are read back in
     * onRestoreInstanceState to repaint the boxes.
     */
    private boolean yellow1, yellow2, yellow3, yellow4=false;
    private boolean green3, green4, green1, green2;
    private boolean red3, red4, red1, red2;
    /**
     * Snapshot of each box's enabled state, filled in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running timer, saved so a restore can subtract the time that
     * passed while the activity was gone.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // Shows the full starting time before the timer's first tick replaces it.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated when the activity is restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(Ex_2012_Grammar_1.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // Question texts and hint verbs are read from static fields of Ex_2012_Start, so they
        // reflect whatever that class holds when this screen opens.
        txt1.setText(Ex_2012_Start.gram_1);
        txt2.setText(Ex_2012_Start.gram_2);
        txt3.setText(Ex_2012_Start.gram_3);
        txt4.setText(Ex_2012_Start.gram_4);
        etxt1.setHint(Ex_2012_Start.verb_1);
        etxt2.setHint(Ex_2012_Start.verb_2);
        etxt3.setHint(Ex_2012_Start.verb_3);
        etxt4.setHint(Ex_2012_Start.verb_4);
    }

    /**
     * The button label doubles as the graded state: before grading the first tap scores, and once
     * the label equals the literal set below the tap navigates instead.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2012_Grammar_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate() a second time after
            // the user has already been scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(Ex_2012_Grammar_1.this, GazeeraExams.class));
    }

    public void verify(View view) {
        // Answers are revealed only after grading or timeout. Otherwise the tap does
        // nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // String.equals is exact, so case, spaces or trailing blanks make a box mismatch; such
            // a box is overwritten with the expected answer and flagged yellow, while a matching
            // box keeps its color.
            if (!etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2012_Start.v4_ans);
                yellow4 = true;
            }
            // Locks all four boxes so revealed answers can't be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * Grades each box by exact comparison and stores 1 or 0 under its own preference key. The
     * paired ifs per box are complementary, so exactly one branch runs and sets either the green
     * or the red flag.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram1", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram2",0);
            editor.apply();
            red2 = true;
        }
        if(etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram3",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram3",0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram4", 1);
            // The last box uses commit(), which writes synchronously; the earlier apply() calls
            // already update the in-memory preferences, so the reads below see all four values.
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // The score is summed from the stored values. For example, boxes 1, 2 and 4 correct and
        // box 3 wrong give 1+1+0+1 = 3, shown as "3/4" followed by the Arabic word.
        int gram1 = sp.getInt("2012_Gram1",0);
        int gram2 = sp.getInt("2012_Gram2",0);
        int gram3 = sp.getInt("2012_Gram3", 0);
        int gram4 = sp.getInt("2012_Gram4", 0);
        int gram_marks = gram1 + gram2 + gram3 + gram4;
        marks.setText(Integer.toString(gram_marks) + "/4" + " " + "درجة");
        // Disabling the boxes is what onSaveInstanceState later records in the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }
    private void startTimer() {
        // The deadline is computed from the remaining time, so a restart after restore continues
        // where the countdown left off rather than from five minutes.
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

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 125000 ms gives 125 s, displayed
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read live from the boxes, because grading and verify() disable them
        // without touching the edit flags.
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
        // The button label is saved under a key equal to the relabel literal, and the restore
        // reads it back to bring back the graded state.
        outState.putString("التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        // The color ifs run in sequence and a later one overrides an earlier one: yellow-only,
        // then green, then red-only, then red with yellow. For example, a box that was graded red
        // and then revealed ends up yellow, because the last group runs last.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time before a possible restart.
        updateCountDownText();
        // The remaining time is rebuilt from the saved deadline: with a deadline 120000 ms away at
        // save time and a restore 20000 ms later, the timer restarts with 100000 ms. A deadline
        // already passed gives a non-positive value, and CountDownTimer then finishes at once and
        // grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // The boxes are only ever disabled here; boxes recorded as enabled keep the layout
        // default.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        if (edit4 == false) {
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks or onFinish, and with it grading, from running against a
        // destroyed activity; a recreated instance restarts the timer from the saved deadline
        // instead.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
