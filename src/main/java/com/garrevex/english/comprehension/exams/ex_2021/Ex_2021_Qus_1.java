/*
 * Runs one timed exam page with three typed-answer questions, grades them and can reveal model
 * answers. onCreate fills the question texts from static fields of Ex_2021_Start and starts a
 * countdown. The answers are graded either on the first press of the next button or when the timer
 * runs out. Grading stores 2 or 0 marks per question in the "CompreExams" preferences and shows
 * the sum. The color flags, enabled states, labels and timer are written to the instance bundle so
 * a recreated activity shows the same state.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2021_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    String q1, q1_1, q1_2;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;
    private TextView marks, ch_header;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    /**
     * Answer keys set in onCreate and matched as substrings by calculate() and verify().
     */
    String answer1_1, answer2_1, answer2_3, answer2_2, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4, answer3_5, answer3_6;
    /**
     * Whether each answer field was still editable, captured at save time so a recreated screen
     * keeps graded fields locked.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Per-field color flags (yellow for a revealed model answer, green for correct, red for wrong)
     * let onRestoreInstanceState repaint the backgrounds after recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1,green2,green3=false;
    private boolean red1,red2,red3=false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * 30000 * 18 = 540000 ms, a nine-minute exam, shown as 09:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 30000 * 18;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown should end, kept so remaining time can be recomputed
     * after the activity is recreated.
     */
    private long mEndTime;
    /**
     * Static so cancel(View) can reach the dialog that openDialog() made.
     */
    public static Dialog diol;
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
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        UIUtil.showKeyboard(this, etxt1); // showing keyboard
        etxt1.requestFocus(); // setting focus to the desired EditText

        btnexe.setText(R.string.passage);
        tail=findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = Ex_2021_Start.SH_q1;
        q2 = Ex_2021_Start.SH_q2;
        q3 = Ex_2021_Start.SH_q3;

        q1_1 = Ex_2021_Start.SH_q1_1;
        q2_1 = Ex_2021_Start.SH_q2_1;
        q3_1 = Ex_2021_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Question 3 needs both "broke heart" and "broken heart", because "broken heart" does not
        // contain "broke heart" as a substring.
        answer1_1 = "farm worker";
        answer2_1 = "two";
        answer2_2 = "year";
        answer2_3 = "wag";
        answer2_4 = "";
        answer3_1 = "broke heart";
        answer3_2 = "broken heart";
        answer3_3 = "sad";

        // Paints the full starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so onFinish never runs and the
        // answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity does not start a fresh timer here; onRestoreInstanceState restarts
        // it from the saved end time instead.
        if (savedInstanceState == null) {

            startTimer();
        }

    }


    /**
     * Grades the three fields, colors each one green or red, and disables all three so answers
     * cannot change after grading. Each pair of ifs tests complementary conditions, so every field
     * gets exactly one mark value and one color. Example: "Two years' wages" lowercases to text
     * containing "two", "year" and "wag", so question 2 scores 2; with question 1 right and
     * question 3 wrong the total is 2 + 2 + 0 = 4.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Matching is a substring test, case-sensitive except in question 2, so extra words around
        // the key phrase still count.
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Q1", 2);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2021_Q1", 0);
            editor.apply();
            red1=true;
        }

        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Q2", 2);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2021_Q2", 0);
            editor.apply();
            red2=true;

        }
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2) || etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Q3", 2);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2) && !etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2021_Q3", 0);
            red3=true;
            editor.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads see the marks just
        // written even before they reach disk.
        int answer1 = sharedPreferences.getInt("2021_Q1", 0);
        int answer2 = sharedPreferences.getInt("2021_Q2", 0);
        int answer3 = sharedPreferences.getInt("2021_Q3", 0);

        int result = answer1 + answer2 + answer3;
        marks.setText(Integer.toString(result) + "/6 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Only works once grading has happened, which means the next label is set or the timer shows
     * "Time Over". Each field that fails its grading test gets the model answer and a yellow
     * background. Every model answer passes its own test, so pressing again changes nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("was a farm worker");
                yellow1=true;}
            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two years wages");
                yellow2=true;

            }
            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2) && !etxt3.getText().toString().contains(answer3_3)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("of a broken heart");
                yellow3=true;
            }


        }

    }

    /**
     * The first press grades, relabels the button and stops the timer. Once the label shows the
     * next text, a press opens Ex_2021_Qus_2 instead.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2021_Qus_2.class));
        } else {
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


    /**
     * Uses the current mTimeLeftInMillis, so the same method serves a first start and a resume
     * after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onSaveInstanceState stores an up-to-date
                // value.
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
     * Converts milliseconds to whole mm:ss, dropping the fraction. Example: 61999 ms gives 61 s,
     * which is 1 minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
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
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark", marks.getText().toString());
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
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Remaining time is the saved end time minus now, so time passes while the activity is
        // being recreated. If the end time has already passed, the value is zero or less and the
        // countdown finishes right away and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the reading passage in a new dialog, replacing the static reference each time.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    /**
     * Relies on openDialog() having run first, since diol is only set there.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending onFinish from grading and writing to the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
