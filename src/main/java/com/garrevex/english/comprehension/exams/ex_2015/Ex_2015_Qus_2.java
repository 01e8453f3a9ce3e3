/*
 * Runs the last short-answer page of the 2015 comprehension exam. It shows two questions taken
 * from static fields of Ex_2015_Start and times the attempt with a nine-minute countdown. The
 * first press of the next button, or the timer running out, calls calculate(). calculate() colours
 * each answer green or red, stores 1 or 0 under "2015_Q4" and "2015_Q5" in the "CompreExams"
 * preferences, and shows the Q1–Q5 total. The relabelled next button then acts as the graded-state
 * flag: it unlocks verify() and makes next() open Ex_2015_TF_1. Colours, enabled states, the label
 * and the timer are saved so a recreated screen looks the same.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2015_Qus_2 extends AppCompatActivity {
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    String q1, q1_1, q1_2;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    private TextView mTextViewCountDown;

    /**
     * Record which colour each field was given so onRestoreInstanceState can repaint it: yellow
     * means the correct answer was revealed, green correct, red wrong.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Filled from each field's enabled state at save time, which tells whether grading had already
     * locked it.
     */
    private boolean edit1, edit2, edit3;

    private TextView ch_header;

    private Button btnexe;

    private Button btnnext;

    private TextView marks;

    View header;
    View tail;

    private Button btnverify;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it is what gets saved and what the display shows.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so a restore can subtract the time that passed while the activity
     * was being recreated.
     */
    private long mEndTime;

    /**
     * 540000 ms is 9 minutes, so the counter first reads "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    /**
     * Static so cancel() can reach the dialog that openDialog() created.
     */
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);

        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);

        // The page has only two questions, so the third field is hidden and disabled; its colour
        // flags stay false unless a saved state sets them.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The limits fit the expected answers: "Wad Bannaga" is 11 characters (limit 12) and
        // "salt" is 4 (limit 5).
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();

        btnexe.setText(R.string.Passage);

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2015_Start.SH_q4;
        q2 = Ex_2015_Start.SH_q5;

        q1_1 = Ex_2015_Start.SH_q4_1;
        q2_1 = Ex_2015_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Answers are compared ignoring case; only answer1_1 and answer2_1 are ever checked.
        answer1_1 = "Wad Bannaga";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "salt";
        answer2_2 = "";
        answer2_3 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";

        // Shows "09:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so onFinish never runs and the
        // answers are graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the remaining time
        // instead.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Each field is tested twice with opposite conditions, so exactly one of its green or red
     * branches runs. Example: if the stored values are Q1=1, Q2=0, Q3=1 and both answers here are
     * right, the total shown is 4/5.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor edite = pref.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

            etxt1.setBackgroundColor(Color.GREEN);
            edite.putInt("2015_Q4", 1);
            green1 = true;
            edite.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

            etxt1.setBackgroundColor(Color.RED);
            edite.putInt("2015_Q4", 0);
            edite.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

            etxt2.setBackgroundColor(Color.GREEN);
            edite.putInt("2015_Q5", 1);
            edite.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

            etxt2.setBackgroundColor(Color.RED);
            edite.putInt("2015_Q5", 0);
            edite.apply();
            red2 = true;
        }

        // Q1–Q3 come from earlier pages; Q4 and Q5 are read straight back after apply(), which
        // updates the in-memory preferences at once.
        int marks1 = pref.getInt("2015_Q1", 0);
        int marks2 = pref.getInt("2015_Q2", 0);
        int marks3 = pref.getInt("2015_Q3", 0);
        int marks4 = pref.getInt("2015_Q4", 0);
        int marks5 = pref.getInt("2015_Q5", 0);

        int totalM = marks1 + marks2 + marks3 + marks4 + marks5;

        marks.setText(Integer.toString(totalM) + "/5" + " " + "درجة");

        // Locks the answers so they cannot be changed after grading.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Does something only after grading (next label set) or when time is over. It replaces each
     * wrong answer with the correct text on yellow; "Salt" still matches "salt" because the
     * comparison ignores case.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Wad Bannaga");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Salt");
                yellow2 = true;
            }

        }

    }

    /**
     * The first press grades, relabels the button and stops the timer; a press while the button
     * shows the next label moves on to the true/false page.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2015_Qus_2.this, Ex_2015_TF_1.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText( "التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is computed from the current remaining time, so a restart after a restore
        // keeps the original end moment.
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
                // Sets "Time Over", which verify() checks, then grades and relabels the button
                // just as a first press of next() would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }

        }.start();


    }

    /**
     * Example: 125400 ms gives 125 s, which shows as "02:05".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;

        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved, under a key equal to the label text, because restore relies
        // on it to keep the graded state.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // The order of these checks decides the final colour: a revealed field ends up yellow even
        // if it was red, and otherwise it shows green or red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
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

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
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

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables fields; it never re-enables them, since onCreate already leaves the first
        // two fields enabled.
        if (!edit1) {
            etxt1.setEnabled(false);
        }

        if (!edit2) {
            etxt2.setEnabled(false);
        }

        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time before the deadline-based recalculation below.
        updateCountDownText();

        // Remaining time is rebuilt from the saved deadline, so time that passed during recreation
        // still counts against the attempt.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    /**
     * Shows the passage layout in a dialog and keeps it in the static field for cancel().
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();
    }

    /**
     * Closes the passage dialog; openDialog() must have run first so diol is set.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot grade or touch views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
