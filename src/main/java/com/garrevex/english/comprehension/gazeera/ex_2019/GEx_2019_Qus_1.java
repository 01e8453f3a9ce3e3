/*
 * Shows the first short-answer page of the 2019 comprehension exam: three questions whose texts
 * come from GEx_2019_Start static fields, three answer fields and a nine-minute countdown. The
 * first press of the next button, or the timer running out, runs calculate. It stores a 0 or 1 per
 * question in the GCompreExams preferences, colours each field green or red, shows the total out
 * of 3 and locks the fields; the relabelled button then opens GEx_2019_Qus_2. After grading,
 * verify replaces each wrong answer with a model answer on a yellow background. The timer
 * deadline, colour flags, enabled states, mark and button label survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.app.Dialog;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2019_Qus_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private TextView marks;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2, answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;
    private Button btnnext, btnverify, btnexe;
    View header, tail;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    /**
     * 540000 ms is nine minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    public static Dialog diol;
    /**
     * There is one flag per field for each colour it was given, and onRestoreInstanceState
     * repaints from them. Fields without an initializer default to false, the same as yellow3.
     */
    private boolean edit1, edit2, edit3, green1, green2, green3, red1, red2, red3, yellow1, yellow2, yellow3 = false;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques_last);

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
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Focuses the first answer field and opens the soft keyboard so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // GEx_2019_Start must have set these static fields before this activity opens.
        q1 = GEx_2019_Start.SH_q1;
        q2 = GEx_2019_Start.SH_q2;
        q3 = GEx_2019_Start.SH_q3;
        q1_1 = GEx_2019_Start.SH_q1_1;
        q2_1 = GEx_2019_Start.SH_q2_1;
        q3_1 = GEx_2019_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Answers are graded by case-sensitive substring checks. Question 1 needs both answer1_1
        // and answer1_2, question 2 needs both answer2_1 and answer2_2, and question 3 needs only
        // answer3_1. Example: "Standards of literacy" passes question 2 because it contains both
        // fragments. The *_4 strings are the model answers that verify writes into wrong fields.
        answer1_1 = "read";
        answer1_2 = "correct";
        answer1_4 = "to be sure you read it correctly";
        answer2_1 = "tandards";
        answer2_2 = "iteracy";
        answer2_4 = "standards for literacy";
        answer3_1 = "2000";
        answer3_4 = "By the year 2000";

        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false,
        // onFinish never runs, and recreation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the full nine minutes begin. After recreation, onRestoreInstanceState
        // restarts the timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // calculate the mark
    public void calculate() {

        // Each question's two checks are complements, so exactly one of 1 or 0 is written to its
        // key and one of green or red is flagged. apply updates the in-memory preferences
        // immediately, which lets the getInt calls below see the new values.
        SharedPreferences sharedPref = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q1", 1);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q2", 1);
            editor.apply();
            green2 = true;

        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Q3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Q3", 0);
            red3 = true;
            editor.apply();
        }

        int checkedValue1 = sharedPref.getInt("2019_Q1", 0);
        int checkedValue2 = sharedPref.getInt("2019_Q2", 0);
        int checkedValue3 = sharedPref.getInt("2019_Q3", 0);
        // Example: questions 1 and 3 right and question 2 wrong gives 1 + 0 + 1 = 2, shown as 2/3
        // followed by the unit word.
        int total = checkedValue1 + checkedValue2 + checkedValue3;

        marks.setText(Integer.toString(total) + "/3" + " " + "درجة");
        // Disabling the fields freezes the graded text, so only verify changes it afterwards.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    // show the model answers for wrong fields once the test is over
    public void verify(View view) {
        // This acts only after grading, which is detected by the button label or the time-over
        // text; before that a press does nothing. A second press changes nothing, because each
        // model answer passes the same substring checks.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    // button next
    public void next(View view) {
        // The label doubles as the graded flag. The first press grades, relabels the button and
        // stops the timer so that onFinish cannot grade a second time. Any later press opens the
        // next question page.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2019_Qus_2.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    // button exercise
    public void toexams(View view) {

        // Shows the gpassage_2019 layout in a new dialog.
        openDialog();
    }

    private void startTimer() {
        // The wall-clock deadline is recorded before starting so that a recreation can subtract
        // the time that passed meanwhile. Each one-second tick stores the remaining time and
        // refreshes the display.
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
                // Running out of time grades the same way as the first button press and relabels
                // the button, so the next press opens the next page.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 59999 ms is 59 whole seconds, so the display shows 00:59; the leftover 999 ms
        // are dropped by integer division.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the views at save time, so they show whether calculate has
        // already run.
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
        // The button label is saved under a key equal to the label string itself.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // Colour precedence works in four steps. Yellow paints first unless red is set, and green
        // then overrides. Red paints only where there is no yellow. The last block gives yellow
        // the final say over red, so a field that was graded red and then shown the model answer
        // comes back yellow.
        if (yellow1) {
            if (red1 != true) {
                etxt1.setBackgroundColor(Color.YELLOW);

            }
        }
        if (yellow2) {
            if (red2 != true) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if (red3 != true) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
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

        if (red1) {
            if (yellow1 != true) {
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if (yellow2 != true) {
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (yellow3 != true) {
                etxt3.setBackgroundColor(Color.RED);
            }
        }
        if (red1) {
            if (yellow1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }

        // Fields are re-disabled only when they were disabled at save time; otherwise they keep
        // the enabled state the layout gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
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
        updateCountDownText();

        // Time spent during recreation is subtracted from the remaining time. Example: a deadline
        // 300000 ms away that was saved 5000 ms ago leaves 295000 ms for the new timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog() {
        // Static field, so the dialog reference outlives this activity instance; each call
        // replaces it with a new dialog.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();
    }

    public void cancel(View view) {
        // openDialog must have run first, because diol is assigned nowhere else.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
