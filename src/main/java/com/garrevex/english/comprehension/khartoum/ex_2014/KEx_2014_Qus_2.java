/*
 * Runs a timed short-answer screen for two comprehension questions whose text comes from static
 * fields of KEx_2014_Start. A six-minute CountDownTimer drives the countdown label. When it ends,
 * or on the first press of the next button, calculate grades both answers by substring match,
 * saves 2 or 0 per question to the KCompreExams preferences and shows the total out of 4. After
 * that, the next button's label reads "Next": a second press opens KEx_2014_TF_1, and verify may
 * then fill in model answers. Colour flags, field enablement, marks, button label and timer state
 * are saved and rebuilt when the activity is recreated.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.app.Dialog;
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

import java.util.Locale;

public class KEx_2014_Qus_2 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown, marks, ch_header;
    TextView ques_1, ques_2, ques_3,
            ques_1_1, ques_1_2, ques_2_1, ques_2_2,
            ques_3_1, ques_3_2;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer2_5, answer2_6;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    public static Dialog diol;
    View tail, header;

    /**
     * Outcome flags per answer field, used only to rebuild background colours after recreation;
     * the index-3 flags belong to etxt3, which stays hidden and disabled here.
     */
    private boolean yellow1, yellow2, red1, red2, green1, green2,
            yellow3 = false, green3, red3,
            edit1, edit2, edit3;

    /**
     * 360000 ms is six minutes.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    /**
     * Updated on every tick and saved in the bundle, so a recreated activity can resume the
     * countdown instead of restarting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        // Only two questions are asked on this screen, so the third answer field is kept out of
        // use.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE); // Disabling ScreenShot

        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnverify.setBackgroundResource(R.color.EX2014);

        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and sub-question text is read from static strings of KEx_2014_Start; only
        // the first two question views are filled.
        q1 = KEx_2014_Start.SH_q4;
        q2 = KEx_2014_Start.SH_q5;
        q1_1 = KEx_2014_Start.SH_q4_1;
        q2_1 = KEx_2014_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Grading uses case-sensitive contains, so "ater pot" matches both "Water pot" and "water
        // pot". The full model answers in answer1_4 and answer2_4 are only written into the fields
        // by verify.
        answer1_1 = "ater pot";
        answer1_2 = "eer";
        answer1_3 = "";
        answer1_4 = "Water pot or Zeer";

        answer2_1 = "bad use";
        answer2_2 = "water resources";
        answer2_3 = "";
        answer2_4 = "people's bad use of their water resources";

        // Shows 06:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the label keeps its last value,
        // so onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer is started only on first creation; after recreation, onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades both fields, stores each question's score in preferences, shows the total and locks
     * both fields. Each field gets exactly one of green or red, because each second check is the
     * exact negation of the first.
     */
    public void calculate() {
        SharedPreferences examscores = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = examscores.edit();

        // Question 4 needs either fragment, so "a zeer" or "Water pot" earns 2.
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Q4", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Q4", 0);
            editor.apply();
            red1 = true;
        }

        // Question 5 needs both fragments: "bad use of water resources" earns 2, while "water
        // resources" alone earns 0.
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Q5", 2);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Q5", 0);
            editor.apply();
            red2 = true;
        }

        // Reads back the values just applied, which apply makes visible in memory at once. For
        // example, 2 + 0 shows "2/4 marks".
        int totalexamscore = examscores.getInt("2014_Q4", 0)
                + examscores.getInt("2014_Q5", 0);
        String result2 = Integer.toString(totalexamscore);
        marks.setText(result2 + "/4 marks");
        // Locking the fields is saved as edit1 and edit2 and reapplied after recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }

    /**
     * Reveals model answers only after grading, which is marked by the "Next" label or "Time
     * Over". Each wrong field is overwritten with its full answer and turned yellow; its red flag
     * from calculate stays set.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("Next")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    /**
     * The button's label decides the action: the first press grades and stops the timer, and the
     * next press moves on to the true/false screen.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2014_TF_1.class));
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    /**
     * Stores the wall-clock end time so that, after recreation, the time that passed while the
     * screen was rebuilt is still deducted.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * For example, 125000 ms gives 125 s, shown as "02:05".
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Captures whether calculate has locked the fields, so the lock survives recreation.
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

        // The marks text and the next label are saved as shown, because the label encodes whether
        // grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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

        // Order matters here: later checks overwrite earlier ones, so green beats the first yellow
        // pass and the final red-and-yellow checks restore yellow.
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
        // Red together with yellow means verify replaced a wrong answer, so the field ends yellow
        // rather than red.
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

        // Fields are only ever disabled here; the layout's default state stands otherwise.
        if (!edit1) {
            etxt1.setEnabled(false);
        }

        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        // Restoring the label "Next" means the following press navigates instead of grading again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // The remaining time is recomputed from the saved end time: if that is 30 s ahead, the
        // timer restarts at about 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the passage in a dialog held in the static diol, so that cancel can close it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);

        diol.show();
    }

    /**
     * Closes the passage dialog; diol is null until openDialog has run at least once.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
