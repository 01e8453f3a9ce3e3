/*
 * Runs the second page of a timed reading-comprehension exercise: two free-text answers are graded
 * by keyword matching, the scores are written to shared preferences, and a report screen reads
 * them later. A nine-minute countdown grades the page automatically when it ends; pressing the
 * next button before then grades it by hand. After grading, the same button moves on to the
 * true/false page and verify() reveals model answers. Grading results, colours, lock state and
 * timer deadline go into the saved instance state, so rotating the screen restores the page
 * without re-grading.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Sin_Compr_2020_Qus_2 extends AppCompatActivity {
    View tail;
    View header;
    private TextView mTextViewCountDown;
    private TextView marks;
    private EditText etxt1, etxt2, etxt3;
    /**
     * 540000 ms is 9 minutes, which is 540 s and shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private Button btnexe, btnnext, btnverify;
    private CountDownTimer mCountDownTimer;
    /**
     * Per-box flags. yellow means verify() replaced the text with the model answer, and green or
     * red is the grading result. edit holds the enabled state, and all of these go through the
     * instance-state bundle.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, yellow1, yellow2, yellow3 = false,
            green1, green2, green3, red1, red2, red3;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so the remaining time can be recomputed after the activity is recreated
     * instead of resuming from a stale tick value.
     */
    private long mEndTime;
    TextView ques_1, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_2;
    TextView ques_3, ques_3_1, ques_3_2;
    private TextView ch_header;
    int y, x;

    public static Dialog diol;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    /**
     * The _1 to _3 strings are keywords matched as substrings, and _4 is the full model answer
     * that verify() writes into a wrong box. Of answer3_*, the second box's test uses answer3_1.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exams);
        btnverify = (Button) findViewById(R.id.verify);
        // The third box is disabled and hidden, so only two answers take part on this page.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);


        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question texts come from static fields of Sin_Compr_2020_Start, so that activity must
        // have filled them first.
        q1 = Sin_Compr_2020_Start.SH_q4;
        q2 = Sin_Compr_2020_Start.SH_q5;

        q1_1 = Sin_Compr_2020_Start.SH_q4_1;
        q2_1 = Sin_Compr_2020_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText("Because");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "unkind";
        answer1_2 = "shouted";
        answer1_3 = "boy";
        answer1_4 = "Joanna shouted at a poor little boy";

        answer2_1 = "hen";
        answer2_2 = "not lay";
        answer2_3 = "golden";
        answer2_4 = "the hen will not lay golden eggs while you are being unkind";

        answer3_1 = "unkind";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the starting time (09:00) before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. The answers stay editable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades both boxes, colours them, stores 2 or 0 points per question under Sin_2020_Q4 and
     * Sin_2020_Q5, shows the total and locks the boxes.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edi = prefs.edit();

        // Question 4 is correct if the text contains "unkind", or contains both "shouted" and
        // "boy". Matching is case-sensitive, so "she shouted at a boy" passes but "Unkind" alone
        // does not.
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edi.putInt("Sin_2020_Q4", 2);
            green1 = true;
            edi.apply();
        }
        if (etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edi.putInt("Sin_2020_Q4", 2);
            green1 = true;
            edi.apply();
        }
        // Red only when neither of the two tests above marked the box green.
        if (green1 == false) {
            etxt1.setBackgroundColor(Color.RED);
            edi.putInt("Sin_2020_Q4", 0);
            edi.apply();
            red1 = true;
        }

        // Question 5 needs all four substrings "hen", "not lay", "golden" and "unkind". The model
        // answer passes, but "the hen will not lay golden eggs" fails for lack of "unkind".
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3) && etxt2.getText().toString().contains(answer3_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edi.putInt("Sin_2020_Q5", 2);
            edi.apply();
            green2 = true;
        }
        // The exact negation of the previous test, so the second box ends up either green or red.
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3) || !etxt2.getText().toString().contains(answer3_1)) {
            etxt2.setBackgroundColor(Color.RED);
            edi.putInt("Sin_2020_Q5", 0);
            edi.apply();
            red2 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the scores just
        // written.
        int q4Score = prefs.getInt("Sin_2020_Q4", 0);
        int q5Score = prefs.getInt("Sin_2020_Q5", 0);

        int total = q4Score + q5Score;
        // The maximum is 4, two questions at 2 points each.
        marks.setText(Integer.toString(total) + "/" + "4" + " " + "درجة");

        // Disabled boxes mark the page as graded, and onSaveInstanceState saves this state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Shows model answers for wrong boxes, but only once the page is graded or time is up.
     */
    public void verify(View v) {
        // The button label becomes "التالي" only in next() or onFinish(), both right after
        // calculate().
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The negation of the question 4 green test in calculate(). A wrong answer is replaced
            // with the full model answer and flagged yellow.
            if (!etxt1.getText().toString().contains(answer1_1) && !(etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3) || !etxt2.getText().toString().contains(answer3_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    /**
     * The first press grades, stops the timer and relabels the button. The next press opens the
     * true/false page.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(Sin_Compr_2020_Qus_2.this, Sin_Compr_2020_TF_1.class);
            startActivity(myIntent);
        } else {
            calculate();
            btnnext.setText("التالي");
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
     * Counts down from mTimeLeftInMillis, which is the full 9 minutes on launch or the recomputed
     * remainder after restore.
     */
    private void startTimer() {

        // Records the deadline before starting, so a later restore can compute how much time is
        // left.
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
                // On timeout the page is graded as if next had been pressed, and the relabel lets
                // next and verify() act afterwards.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 61500 ms is
     * 61 s, which shows as 01:01.
     */
    private void updateCountDownText() {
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
        // Reads the lock state from the views, because calculate() disables the boxes rather than
        // setting a flag.
        boolean enabled1 = etxt1.isEnabled();
        boolean enabled2 = etxt2.isEnabled();
        boolean enabled3 = etxt3.isEnabled();
        edit1 = enabled1;
        edit2 = enabled2;
        edit3 = enabled3;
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
        // The key is the label string itself. Restoring it keeps the button's one-press-grade,
        // second-press-advance behaviour.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate, so it overrides onCreate's fresh defaults with the saved state.
     */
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
        // Later checks override earlier ones: yellow without red, then green, then red without
        // yellow, then red with yellow, which shows yellow.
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


        // Only ever disables a box. When edit is true, the box keeps the state onCreate left it
        // in.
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
        // Recomputes the remaining time from the deadline. If rotated with 300000 ms left and 5000
        // ms passing, the timer restarts with 295000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the reading passage in a dialog. The dialog is kept in a static field so cancel() can
     * close it.
     */
    public void openDialog() {
        diol = new Dialog(Sin_Compr_2020_Qus_2.this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }

    /**
     * diol must already be set by openDialog() before this button handler runs.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so ticks and onFinish() no longer touch this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
