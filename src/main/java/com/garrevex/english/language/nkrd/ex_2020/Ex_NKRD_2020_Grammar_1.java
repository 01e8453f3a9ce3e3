/*
 * Runs a timed four-blank grammar exercise. It shows sentences and verb hints from static fields
 * of Ex_NKRD_2020_Start, counts down five minutes, and scores typed answers against that class's
 * answer strings. Scoring happens on the first tap of the next button or when the timer ends. Both
 * paths disable the fields and switch the button label, and that label then serves as the phase
 * marker that next and verify test. Each field's result is stored as 1 or 0 in the LangExams
 * preferences, and the total is read back from them. Colour flags, enabled states, the label, the
 * mark text and the timer's end time pass through the saved-instance Bundle, so a recreated screen
 * looks the same and keeps counting.
 */
package com.garrevex.english.language.nkrd.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_NKRD_2020_Grammar_1 extends AppCompatActivity {

    private TextView  mTextViewCountDown;
    private TextView marks;
    private EditText etxt1, etxt2, etxt3, etxt4;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * False once the timer is stopped by a tap, by scoring or by finishing; it is saved so a
     * recreated screen restarts only a timer that was running.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick and starting at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, used to recompute the remaining
     * time after recreation.
     */
    private long mEndTime;

    /**
     * Per-field flags, numbered 1 to 4 to match etxt1 to etxt4: verify sets yellow when it
     * replaced the text with the right answer, and calculate sets red or green for wrong or right
     * answers. They exist so onRestoreInstanceState can repaint the backgrounds.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Copies of each field's enabled state, filled only while saving and read back while
     * restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View tail, header;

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
        Button verify = findViewById(R.id.verify);
        // Fills the label with the starting time before any tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it for good, because startTimer runs only on first creation
        // or when a saved state says the timer was running.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity resumes its timer in onRestoreInstanceState instead, from the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the keyboard on the first blank so typing can start at once.
        UIUtil.showKeyboard(Ex_NKRD_2020_Grammar_1.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // Sentences and hints come from static fields of Ex_NKRD_2020_Start, and the answers
        // checked later are that class's v1_ans to v4_ans.
        txt1.setText(Ex_NKRD_2020_Start.gram_1);
        txt2.setText(Ex_NKRD_2020_Start.gram_2);
        txt3.setText(Ex_NKRD_2020_Start.gram_3);
        txt4.setText(Ex_NKRD_2020_Start.gram_4);

        etxt1.setHint(Ex_NKRD_2020_Start.verb_1);
        etxt2.setHint(Ex_NKRD_2020_Start.verb_2);
        etxt3.setHint(Ex_NKRD_2020_Start.verb_3);
        etxt4.setHint(Ex_NKRD_2020_Start.verb_4);
    }

    /**
     * Two-phase button keyed on its own label: before scoring, a tap grades the answers and
     * relabels the button, and once the label reads التالي the next tap opens
     * Ex_NKRD_2020_Grammar_2.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(Ex_NKRD_2020_Grammar_1.this, Ex_NKRD_2020_Grammar_2.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading the answers a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Picks the full or demo exam list from the Register preferences: only a reg_main value of
     * "ok" opens Mock2020, and a missing key reads as "0.0" and so opens Mock2020_Demo.
     */
    public void toexams(View v) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        if (sharedPreferences.getString("reg_main", "0.0").equals("ok")) {
            startActivity(new Intent(Ex_NKRD_2020_Grammar_1.this, Mock2020.class));
        } else {

            startActivity(new Intent(Ex_NKRD_2020_Grammar_1.this, Mock2020_Demo.class));
        }
    }

    /**
     * Comparison is exact String equality, so a field that already matches keeps its typed text
     * and its green background.
     */
    public void verify(View v) {


        // Answers are revealed only after scoring or time-out; before that the fields are left
        // open. Yellow marks a field whose text was replaced by the right answer, so it no
        // longer shows what was typed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_NKRD_2020_Start.v1_ans);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_NKRD_2020_Start.v2_ans);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_NKRD_2020_Start.v3_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_NKRD_2020_Start.v4_ans);
                yellow4 = true;
            }

            // These disabled states are what onSaveInstanceState records, so the fields stay
            // locked after rotation.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * Grades each field by exact comparison with its answer, so case and spaces count, then paints
     * it green or red and records 1 or 0 under NKRD_2020_Gram1 to Gram4. The two checks for each
     * field are opposite conditions, so exactly one of them runs.
     */
    public void calculate() {


        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        if (etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Gram1", 1);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Gram1", 0);
            red1 = true;
            editor.apply();
        }

        if (etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Gram2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Gram3", 1);
            green3 = true;

            editor.apply();
        }

        if (!etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Gram3", 0);
            editor.apply();
            red3 = true;
        }

        if (etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Gram4", 1);
            // commit writes synchronously, unlike apply above; either way the values are already
            // in the in-memory preferences before the total is read.
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // The total is read back from the preferences rather than counted locally; with blanks 1
        // and 3 right this gives 1+0+1+0 = 2, shown as 2/4 درجة.
        int marksTotal = sharedPreferences.getInt("NKRD_2020_Gram1", 0) + sharedPreferences.getInt("NKRD_2020_Gram2", 0) + sharedPreferences.getInt("NKRD_2020_Gram3", 0) + sharedPreferences.getInt("NKRD_2020_Gram4", 0);
        marks.setText(Integer.toString(marksTotal) + "/4 درجة");

        // Locks the fields after grading, whether it was reached from next or from the timer's
        // onFinish.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking each second, and records the end
     * time so a later restore can subtract the elapsed wall-clock time.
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
                // At zero, the label "Time Over" becomes what verify checks, and the answers are
                // graded as a tap on next would grade them.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds: 125999 ms becomes 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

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
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4");

        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");

        // Repainting goes in passes and later passes win: a field both red and yellow ends yellow
        // because verify replaced its wrong text, red without yellow stays red, and green alone
        // stays green.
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

        // Shows the saved remaining time at once; if the timer restarts below, its ticks replace
        // this with the recomputed value.
        updateCountDownText();

        // Time spent during recreation counts against the exam: an end time 90000 ms away at save
        // and a restore 2000 ms later leave 88000 ms. If the end time has passed, the remaining
        // value is zero or less, and CountDownTimer calls onFinish right away, which grades the
        // answers.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");

        // Only disabling is applied, so fields saved as enabled keep the state the new layout
        // gives them.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        if (!edit4){
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops a later onFinish from grading and touching the
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
