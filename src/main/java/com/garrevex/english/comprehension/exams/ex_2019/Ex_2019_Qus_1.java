/*
 * Runs three timed short-answer questions that take typed text. The question texts are copied from
 * static fields of Ex_2019_Start. Grading compares each field case-insensitively with its accepted
 * answers and stores 1 or 0 under "2019_Q1" to "2019_Q3" in the "CompreExams" preferences. It then
 * sums the three into a mark out of 3, colours each field green or red, and locks the fields.
 * Grading happens on the first press of next() or when the 540-second countdown ends; the second
 * press of next() opens Ex_2019_Qus_2. After grading, verify fills in accepted answers in yellow,
 * and all colour, timer, mark and label state is saved and restored across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    private TextView marks;
    private EditText etxt1;
    private EditText etxt2, etxt3;

    String q1, q2, q3, q1_1, q2_1, q3_1;
    String q1_2, q2_2;

    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_1;
    TextView ques_1_2;

    String answer1_1, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4, answer3_5, answer3_6;
    View header, tail;

    private Button btnnext, btnverify, btnexe;

    private TextView ch_header;

    private TextView mTextViewCountDown;

    /**
     * 540000 ms is nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diol;
    /**
     * Set by verify when it overwrites a wrong field with an accepted answer; saved so that
     * restore can repaint it.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, red1, green2, red2, green3, red3 = false;
    private boolean edit1, edit2, edit3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);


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
        btnexe = (Button) findViewById(R.id.exe);

        btnverify = (Button) findViewById(R.id.verify);

        // The third field accepts at most four characters; its accepted answer "many" fits
        // exactly.
        etxt3.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });

        // The keyboard opens on the first field and focus moves there, so typing starts with
        // question one.
        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();


        btnexe.setText(R.string.passage);


        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        q1 = Ex_2019_Start.SH_q1;

        q2 = Ex_2019_Start.SH_q2;

        q3 = Ex_2019_Start.SH_q3;

        q1_1 = Ex_2019_Start.SH_q1_1;

        q2_1 = Ex_2019_Start.SH_q2_1;

        q3_1 = Ex_2019_Start.SH_q3_1;


        etxt2.setHint("....");

        etxt3.setHint("....");


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        // The second label of questions two and three is fixed text here rather than loaded from
        // Ex_2019_Start.
        ques_2_2.setText("Americans");

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText("Americans");


        // Answers must match the whole field text, ignoring case. Example: "The Blacks" matches
        // answer2_2, but a trailing space makes any answer fail.
        answer1_1 = "1968";

        answer2_1 = "blacks";
        answer2_2 = "the blacks";
        answer2_3 = "the black";
        answer2_4 = "black";

        answer3_1 = "many";


        updateCountDownText();

        mTextViewCountDown.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });


        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * For each field, exactly one of two complementary checks runs: a match writes 1 and turns the
     * field green, and a mismatch writes 0 and turns it red. The three stored values are then
     * summed. Example: "1968", "Black" and "few" give 1+1+0, so the mark shows 2/3.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor e = preferences.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

            etxt1.setBackgroundColor(Color.GREEN);
            e.putInt("2019_Q1", 1);

            green1 = true;

            e.apply();
        }
        // This condition is the exact negation of the one above, so each field is either green or
        // red after grading, never both.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

            etxt1.setBackgroundColor(Color.RED);
            e.putInt("2019_Q1", 0);

            e.apply();
            red1 = true;

        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2) || etxt2.getText().toString().equalsIgnoreCase(answer2_3) || etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {

            etxt2.setBackgroundColor(Color.GREEN);

            e.putInt("2019_Q2", 1);
            e.apply();
            green2 = true;

        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2) && !etxt2.getText().toString().equalsIgnoreCase(answer2_3) && !etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {

            etxt2.setBackgroundColor(Color.RED);

            e.putInt("2019_Q2", 0);

            e.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {

            etxt3.setBackgroundColor(Color.GREEN);
            e.putInt("2019_Q3", 1);

            green3 = true;

            e.apply();

        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {

            etxt3.setBackgroundColor(Color.RED);


            e.putInt("2019_Q3", 0);

            red3 = true;

            e.apply();

        }

        // apply() makes the values visible in memory at once, so this sum reads the scores written
        // above.
        int m = preferences.getInt("2019_Q1", 0) + preferences.getInt("2019_Q2", 0) + preferences.getInt("2019_Q3", 0);


       marks.setText(Integer.toString(m) + "/3 " + "درجة");

        // Locked fields are recorded as edit flags at save time, so they stay locked after
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, which is detected by the switched button label or by the counter
     * showing "Time Over"; otherwise it does nothing. Each field that fails its check is
     * overwritten with an accepted answer and marked yellow, and correct fields are left alone.
     * Question two is filled with answer2_3. The filled text then matches, so pressing again
     * changes nothing.
     */
    public void verify(View view) {

        // Shows the correct answers once the question has been graded
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2) && !etxt2.getText().toString().equalsIgnoreCase(answer2_3) && !etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_3);
                yellow2 = true;

            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }

        }
    }


    /**
     * The first press grades, locks the fields and switches the label; the next press sees the
     * switched label and opens Ex_2019_Qus_2.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2019_Qus_1.this, Ex_2019_Qus_2.class);
            startActivity(i);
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
     * Stores the deadline from the current remaining time and counts down in one-second ticks.
     * When it finishes, it grades and switches the label just as the first press of next() does.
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

                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 61000 ms is 61 s, which gives 1 minute and 1 second, shown as "01:01".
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


        // The button label string is itself the bundle key; onRestoreInstanceState reads back the
        // same key.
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

        // Colours are applied in stages: yellow alone, then green, then red without yellow, and
        // last red with yellow. A field that was graded red and then filled by verify therefore
        // ends yellow.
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

        // This last pass makes yellow win over red for fields that verify filled after a wrong
        // answer.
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

        // Fields are only ever disabled here; enabled ones keep their layout default.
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

        // The remaining time is recomputed from the saved deadline, so time spent while recreating
        // still counts. Example: a deadline 5000 ms ahead restarts the timer at 5 seconds.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");

            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

    }


    /**
     * Shows the passage layout in a new dialog on each call and keeps it in the static diol field
     * for cancel(View).
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2019);

        diol.show();


    }

    /**
     * Dismisses the dialog most recently created by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling the timer stops its callbacks from grading or updating views after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
