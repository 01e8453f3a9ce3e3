/*
 * Runs a timed page of three short written answers: it shows three questions, and grading marks
 * each answer right or wrong by whether it contains the expected text fragments. Grading happens
 * on the next button or when a six-minute countdown ends. Each field's result, 2 or 0, is written
 * to "KCompreExams" preferences and summed into a mark out of 6. After grading, verify() swaps
 * each wrong answer for a model answer and colours it yellow. The button label then reads "Next"
 * and opens KEx_2017_Qus_2. Colour flags, enabled states, timer fields, the mark and the label are
 * saved and restored across recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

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

public class KEx_2017_Qus_1 extends AppCompatActivity {
    private Button btnnext, btnverify;
    private Button btnexe;
    View header;
    View tail;
    /**
     * For each question the fragments _1 to _3 are what an answer must contain, and _4 is the
     * model text that verify() writes into a wrong field.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4, answer2_5;
    String q1, q2, q3, q1_1, q2_1, q3_1;
    String q1_2, q2_2, q3_2;
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private TextView ch_header;
    private TextView marks;
    public static Dialog diol;
    private boolean edit1, edit2, edit3;
    /**
     * Colour flags for repainting after recreation: green or red is set by grading, and yellow by
     * verify().
     */
    private boolean green1, green2, green3;
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean red1, red2, red3;

    /**
     * 360000 ms is six minutes, first shown as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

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

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnverify.setBackgroundResource(R.color.EX2017);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts are read from KEx_2017_Start's static fields at creation.
        q1 = KEx_2017_Start.SH_q1;
        q2 = KEx_2017_Start.SH_q2;
        q3 = KEx_2017_Start.SH_q3;
        q1_1 = KEx_2017_Start.SH_q1_1;
        q2_1 = KEx_2017_Start.SH_q2_1;
        q3_1 = KEx_2017_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the full time before the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown and clears the running flag, so recreation will
        // not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When the screen is recreated, onRestoreInstanceState starts the timer with the saved
        // remaining time instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades all three fields, stores 2 or 0 per field under its own key, shows the total and
     * locks the fields.
     */
    public void calculate() {
        int score1, score2, score3;
        SharedPreferences sharedPref = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();


        // String.contains is a case-sensitive substring test, so the answer needs every fragment
        // somewhere in it, in any order.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2017_Q1", 2);
            green1 = true;
            edit.apply();
        }
        // This test is the exact negation of the one above, so each field gets either green or red
        // on any call, never both.
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2017_Q1", 0);
            edit.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2017_Q2", 2);
            edit.apply();
            green2 = true;

        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2017_Q2", 0);
            edit.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2017_Q3", 2);
            green3 = true;
            edit.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2017_Q3", 0);
            red3 = true;
            edit.apply();
        }
        // Read back after apply(), which updates the in-memory preferences at once. For example,
        // right, wrong, right gives 2 + 0 + 2 = "4/6 marks".
        score1 = sharedPref.getInt("2017_Q1", 0);
        score2 = sharedPref.getInt("2017_Q2", 0);
        score3 = sharedPref.getInt("2017_Q3", 0);
        marks.setText(Integer.toString(score1 + score2 + score3) + "/6 marks");
        // Disabled fields are saved in onSaveInstanceState so they stay locked after recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, shown by the "Next" label or "Time Over". Fields
     * that passed grading are left untouched.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // The learner's text is replaced by the model answer; the red flag stays set, so
                // restore picks yellow over red.
                etxt1.setText(answer1_4);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }


    /**
     * The label acts as state: before grading a press grades and stops the timer, and after
     * grading it opens the next question page.
     */
    public void next(View w) {

        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, KEx_2017_Qus_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View i) {
        openDialog();
    }

    private void startTimer() {
        // The deadline comes from the current remaining time, so a restarted timer continues where
        // the old one stopped.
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

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // For example, 360000 ms gives 360 s, which shows as "06:00".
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

        // The fields' entered text is not saved here; only their enabled state and colour flags
        // are.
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
        // The order matters: yellow without red, then green, then red without yellow, then red
        // with yellow overriding red. A revealed wrong answer therefore stays yellow and an
        // unrevealed one stays red.
        if (yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, because they start enabled from the layout.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is taken from the saved deadline, so time spent during recreation
            // still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    public void openDialog() {
        // Each call builds a new passage dialog and stores it in the static field that cancel()
        // closes.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2017);
        diol.show();
    }

    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching views after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
