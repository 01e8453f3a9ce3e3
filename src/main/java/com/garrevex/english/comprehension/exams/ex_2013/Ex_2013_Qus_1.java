/*
 * Presents three short-answer questions of the 2013 comprehension exam under a nine-minute
 * countdown. Question texts come from static fields of Ex_2013_Start, and answers are typed as
 * free text into three EditTexts. calculate grades each field by substring match against fixed
 * keywords at 2 marks each, stores the three scores under separate keys in the "CompreExams"
 * preferences, colours the fields green or red and locks them. Grading is reached by the first tap
 * on next or by the timer ending. After that, verify can fill wrong fields with model answers in
 * yellow, and next opens Ex_2013_Qus_2. Timer, colours, lock state, mark text and button label
 * survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Qus_1 extends AppCompatActivity {
    /**
     * Passage dialog; it is static, so it is shared by every instance of this class and replaced
     * on each openDialog call.
     */
    public static Dialog diol;
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1_1, ques_1_2, ques_1, ques_2_1, ques_2_2, ques_2, ques_3_1, ques_3_2, ques_3;
    private TextView marks;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    private Button btnnext, btnexe, btnverify;
    /**
     * Accepted keywords; calculate tests whether the typed text contains one of them. Only
     * answer1_1 to answer1_3, answer2_1, answer2_2 and answer3_1 are checked.
     */
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    View tail;
    private TextView ch_header;

    /**
     * Colour flags per field: green and red are set by calculate, yellow by verify. All are saved
     * so onRestoreInstanceState can repaint the fields.
     */
    private boolean green1, yellow1, green2, yellow2, green3, yellow3 = false;
    private boolean red1, red2, red3;
    private boolean edit1, edit2, edit3;

    /**
     * 540000 ms is nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline, used on restore to subtract the time spent during recreation.
     */
    private long mEndTime;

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
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Texts come from static fields of Ex_2013_Start, which must be filled before this
        // activity starts; the ques_x_2 views are not given text here.
        q1 = Ex_2013_Start.SH_q1;
        q2 = Ex_2013_Start.SH_q2;
        q3 = Ex_2013_Start.SH_q3;
        q1_1 = Ex_2013_Start.SH_q1_1;
        q2_1 = Ex_2013_Start.SH_q2_1;
        q3_1 = Ex_2013_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


        // Matching is a case-sensitive substring search. "the city centre" contains "city" and
        // scores, while "City" does not. "onkey" matches both "donkey" and "Donkey".
        answer1_1 = "urban";
        answer1_2 = "city";
        answer1_3 = "town";
        answer2_1 = "town";
        answer2_2 = "city";
        answer2_3 = "";
        answer3_1 = "onkey";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        updateCountDownText();

        // Tapping the countdown stops it; nothing is graded until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // When restoring, onRestoreInstanceState restarts the timer from the saved deadline
        // instead, so it does not reset to nine minutes or run twice.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Each field gets two complementary checks, so exactly one outcome applies: green and 2 marks,
     * or red and 0 marks. Example: "in the town" in field 1 contains "town" and scores 2, "at
     * home" in field 2 scores 0, and "a donkey" in field 3 scores 2, giving "4/6 marks". apply
     * updates the in-memory preferences at once, so the sum reads the new values.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q1", 2);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2) && !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q1", 0);
            editor.apply();
            red1 = true;

        }



        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q2", 0);
            editor.apply();
            red2 = true;
        }



        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q3", 2);
            green3 = true;
            editor.apply();

        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // Sum of the three per-question scores, each 0 or 2, so the label ranges from 0/6 to 6/6.
        int sum = preferences.getInt("2013_Q1", 0) + preferences.getInt("2013_Q2", 0) + preferences.getInt("2013_Q3", 0);
        marks.setText(Integer.toString(sum) + "/6 marks");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading or timeout; before that it does nothing. Each field that still fails
     * its keyword check has its text replaced by a model answer and turns yellow, while correct
     * fields keep the user's text and their green colour.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2) && !etxt1.getText().toString().contains(answer1_3)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("any of the urban centres in the area");
                yellow1 = true;

            }
            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("in the town");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("a donkey");
                yellow3 = true;
            }

        }
    }

    /**
     * The first tap grades and relabels the button; once the label equals the post-grading text,
     * the next tap opens Ex_2013_Qus_2. Cancelling the timer keeps onFinish from grading again.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2013_Qus_1.this, Ex_2013_Qus_2.class);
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
     * Ticks once per second from mTimeLeftInMillis, storing the deadline first so
     * onSaveInstanceState can save it. When the countdown finishes, the time text becomes "Time
     * Over", which also lets verify run, and grading happens as it does with next.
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

    /**
     * Integer division drops the milliseconds: 125000 ms is 125 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is stored under a key equal to its post-grading text, together with the
     * timer, lock and colour state.
     */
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
        String strJ = marks.getText().toString();
        outState.putString("mark", strJ);
        String nextText = btnnext.getText().toString();
        outState.putString("التالي", nextText);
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

        // Repaint order matters: yellow first, then green, then red only where there is no yellow,
        // then yellow again where red and yellow coexist. So a field graded wrong and then filled
        // by verify ends up yellow rather than red.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 == true && red3 == false) {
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

        // Only disabling is restored; fields that were enabled at save keep the layout default.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        String strJA = savedInstanceState.getString("mark");
        marks.setText(strJA);
        String nextText = savedInstanceState.getString("التالي");
        btnnext.setText(nextText);
        updateCountDownText();
        // Remaining time comes from the saved deadline. If the deadline has passed, the value is
        // zero or negative, and the restarted timer finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }


    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so it won't call back into this activity after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    // ***** passage dialog ***** //
    public void openDialog() {
        // Shows the passage in a new dialog; toexams is the handler that opens it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();

    }

    /**
     * Closes the passage dialog; openDialog must have run first to assign diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
