/*
 * Runs a timed, two-question fill-in-the-blank step of the 2019 exam and grades each typed answer
 * against a fixed set of accepted words. A 9-minute CountDownTimer runs until the user presses
 * next or time runs out, and either path calls calculate(). calculate() colours each field, writes
 * a 0/1 score per question into the "CompreExams" preferences, shows the total and locks the
 * fields. The next button's label is the shared state: once it reads the post-grading text,
 * verify() may reveal answers and a second press moves on to Ex_2019_TF_1. Colours, enabled flags,
 * label, mark text and timer deadline are saved and replayed across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Qus_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3 ,ques_1_1 ,ques_2_1 ,ques_3_1 ,ques_3_2 ,ques_2_2 ,ques_1_2;
    /**
     * Only q1, q2, q1_1 and q2_1 are filled; etxt1 accepts either answer1_1 or answer1_2, and
     * etxt2 accepts any of answer2_1 to answer2_6, all compared ignoring case.
     */
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2, answer1_1, answer1_2, answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer2_6, answer3_4;
    private EditText etxt1, etxt2, etxt3;
    private TextView ch_header, marks;
    private Button btnnext, btnexe, btnverify;
    /**
     * These flags record which background each field was given, so onRestoreInstanceState can
     * repaint it; a field can have both red and yellow set when it was graded wrong and then
     * revealed.
     */
    private boolean yellow1, yellow2, yellow3 = false, green1, green2, green3, red1, red2, red3;
    private boolean edit1, edit2, edit3;
    public static Dialog diol;
    /**
     * 540000 ms is 9 minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (System.currentTimeMillis() plus time left), used to work out the
     * remaining time after the activity is recreated.
     */
    private long mEndTime;
    View header, tail;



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
        // Only two answers are asked here, so the third field stays hidden and disabled; its state
        // is still saved and restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // Limits the first answer to 10 characters, which still fits the longest accepted form "a
        // boycott" (9 characters).
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Block screenshots and screen recording of the exam
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(Ex_2019_Qus_2.this, etxt1);
        etxt1.requestFocus();

        btnexe.setText(R.string.passage);
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts are read from static fields of Ex_2019_Start, so they must be set there
        // before this activity starts.
        q1 = Ex_2019_Start.SH_q4;
        q2 = Ex_2019_Start.SH_q5;
        q1_1 = Ex_2019_Start.SH_q4_1;
        q2_1 = Ex_2019_Start.SH_q5_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        answer1_1 = "boycott";
        answer1_2 = "a boycott";
        answer2_1 = "prize";
        answer2_2 = "grant";
        answer2_3 = "afford";
        answer2_4 = "hand";
        answer2_5 = "give";
        answer2_6 = "bear";

        // Draws the full starting time before the timer's first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the timer without grading, so the fields stay editable
                // and the display keeps its last value.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it from the saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    @SuppressLint("SetTextI18n")
    public void calculate() {
        // Each answer field goes through a pair of opposite tests, so exactly one of them runs: a
        // match stores 1 and paints green, anything else (including an empty field) stores 0 and
        // paints red.
        SharedPreferences f = getSharedPreferences("CompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor e = f.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            e.putInt("2019_Q4", 1);
            green1 = true;

            e.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            e.putInt("2019_Q4", 0);
            e.apply();
            red1 = true;
        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                || etxt2.getText().toString().equalsIgnoreCase(answer2_3) || etxt2.getText().toString().equalsIgnoreCase(answer2_4)
                ||etxt2.getText().toString().equalsIgnoreCase(answer2_5)||etxt2.getText().toString().equalsIgnoreCase(answer2_6)) {
            etxt2.setBackgroundColor(Color.GREEN);
            e.putInt("2019_Q5", 1);
            e.apply();

            green2 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                &&!etxt2.getText().toString().equalsIgnoreCase(answer2_3)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_4)
                &&!etxt2.getText().toString().equalsIgnoreCase(answer2_5)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_6)) {
            etxt2.setBackgroundColor(Color.RED);
            e.putInt("2019_Q5", 0);
            e.apply();
            red2 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the scores just
        // written; for example "Boycott" plus a wrong second word gives 1 + 0 and shows "1/2"
        // followed by the Arabic unit text.
        int finalScore = f.getInt("2019_Q4", 0) + f.getInt("2019_Q5", 0);
        marks.setText(Integer.toString(finalScore) + "/2 درجة");

        // Disabled fields mark the question as graded; onSaveInstanceState keeps this so a
        // rotation cannot reopen editing.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    public void verify(View view) {
        // Reveal the expected answers only after the question has been closed
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // A wrong first answer is replaced with "a boycott" and a wrong second one with
                // "prize", painted yellow to tell them apart from the user's own answers.
                etxt1.setText(answer1_2);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                    && !etxt2.getText().toString().equalsIgnoreCase(answer2_3)&& !etxt2.getText().toString().equalsIgnoreCase(answer2_4)
                    && !etxt2.getText().toString().equalsIgnoreCase(answer2_5)&& !etxt2.getText().toString().equalsIgnoreCase(answer2_6)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
        }
    }

    public void next(View view) {
        // The button works in two steps: the first press grades and relabels it, and the second
        // press, seeing the new label, opens the true/false step.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2019_TF_1.class);
            startActivity(i);
        } else {
            // Grading runs before the label changes, so anything that checks the label can rely on
            // the scores already being stored.
            calculate();
            btnnext.setText("التالي");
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
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time, which onSaveInstanceState then
        // saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the step grades itself and relabels the next button, which
                // puts it in the same state as a manual submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Example: 125400 ms is 125 whole seconds, giving 2 minutes and 5 seconds, shown as
        // "02:05".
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


        // The enabled state is read from the views at save time, so it shows whether calculate()
        // has already locked them.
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
        // The button label is stored under a key that is the label text itself, and read back
        // under that same key.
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

        // The checks run in order and later ones win: green overrides a yellow-only field, and a
        // field that is both red and yellow ends yellow because its answer was revealed after a
        // wrong grade.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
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
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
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


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, so a field left editable at save time keeps its
        // default enabled state.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 300000 ms away at save time and 2000 ms spent recreating gives
            // 298000 ms, so the countdown ignores time lost during the rotation.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog() {
        // The dialog is kept in a static field so cancel() can close it; cancel() relies on
        // openDialog() having run first.
        Ex_2019_Qus_2.diol = new Dialog(this);
        Ex_2019_Qus_2.diol.setContentView(R.layout.passage_2019);
        Ex_2019_Qus_2.diol.show();
    }

    public void cancel(View view) {
        Ex_2019_Qus_2.diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks and onFinish, which grades and updates views, do not run
        // after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
