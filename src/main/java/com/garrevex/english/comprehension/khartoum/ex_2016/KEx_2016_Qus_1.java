/*
 * Shows three timed short-answer questions, grades each typed answer by key-phrase matching,
 * stores the marks in shared preferences and then moves on to KEx_2016_Qus_2. onCreate fills the
 * question labels from static fields of KEx_2016_Start and starts a six-minute CountDownTimer.
 * calculate runs once, from the next button or when the timer finishes, and locks the three
 * fields. After that, verify can replace each failed answer with a model answer highlighted
 * yellow. Colour flags, enabled states, marks text, button label and the timer deadline go through
 * the instance-state bundle so recreation shows the same state.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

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

public class KEx_2016_Qus_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnverify, btnexe;
    private TextView ch_header, mTextViewCountDown, marks;
    View header, tail;
    /**
     * Static, so the passage dialog built in openDialog can be reached again by cancel.
     */
    public static Dialog diol;
    String q1, q2, q3;
    String q1_1, q2_1, q3_1;
    String q1_2, q2_2, q3_2;
    /**
     * Key phrases per answer: the leading entries are matched with contains in calculate and
     * verify. answer1_4, answer2_4 and answer3_4 are the texts verify writes into a failed field.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4, answer2_5;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2,
            ques_2_2, ques_1_2;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3;
    /**
     * Colour flags per field: green and red are set by calculate and yellow by verify, and
     * onRestoreInstanceState repaints the backgrounds from them.
     */
    private boolean green1, green2, green3, red1, red2, red3, yellow1, yellow2;
    private boolean yellow3 = false;

    private long mEndTime;
    /**
     * Six minutes: 360000 ms is 360 s, which shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);

        tail=findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnverify.setBackgroundResource(R.color.EX2016);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question labels come from static fields on KEx_2016_Start, so whatever those hold when
        // this screen is created is what gets shown.
        q1 = KEx_2016_Start.SH_q1;
        q2 = KEx_2016_Start.SH_q2;
        q3 = KEx_2016_Start.SH_q3;
        q1_1 = KEx_2016_Start.SH_q1_1;
        q2_1 = KEx_2016_Start.SH_q2_1;
        q3_1 = KEx_2016_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // The key phrases are set here before any grading can run, since both calculate and verify
        // read them.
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

        updateCountDownText();

        // Tapping the clock stops the countdown and clears mTimerRunning without grading, so
        // onFinish never runs and a recreation does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it if the saved flag says it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Answer one passes only when it contains all three phrases. The opposite test below
        // catches any missing phrase, so exactly one of the two blocks runs and writes 2 or 0 for
        // the key.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q1", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q1", 0);
            editor.apply();
            red1 = true;
        }
        // Answer two needs one phrase; answer three below needs two, with the same paired pass and
        // fail blocks.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // Each key holds 2 or 0, so the total is out of 6; right, wrong, right gives 2 + 0 + 2 =
        // 4, shown as "4/6 marks". apply has already updated the in-memory values that these reads
        // see.
        int grand_total = prefs.getInt("2016_Q1", 0) + prefs.getInt("2016_Q2", 0) + prefs.getInt("2016_Q3", 0);
        marks.setText(Integer.toString(grand_total) + "/6 marks");

        // Locking the fields marks the questions as graded; onSaveInstanceState stores these
        // enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View v) {

        // Model answers are revealed only after grading, once the button reads "Next" or the clock
        // shows "Time Over", so pressing verify earlier does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses the same failing conditions as calculate, so only fields graded red are
            // overwritten with the model answer and turned yellow.
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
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

    public void next(View v) {

        // The first press grades, stops the timer and sets the label to "Next"; the second press
        // matches that literal and opens the next question screen.
        if (btnnext.getText().toString().equals("Next")) {
            Intent i = new Intent(this, KEx_2016_Qus_2.class);
            startActivity(i);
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

    private void startTimer() {
        // mEndTime is the wall-clock deadline; restore subtracts the current time from it so time
        // spent during recreation still counts.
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
                // When time runs out the answers are graded as they stand and the button switches
                // to "Next", as a manual press would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    private void updateCountDownText() {
        // For example 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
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
        // The enabled state is read from the views at save time, so it reflects whether calculate
        // has locked them.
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

        // Order matters because every branch sets the same background and the last match wins. A
        // field graded red and then revealed by verify ends yellow, a field that is only red ends
        // red, and a passing field is painted green.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        // Fields are only disabled here, never re-enabled, so an ungraded screen stays editable.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1) {
            etxt1.setEnabled(false);

        }
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Only a running timer restarts, with the remaining time recomputed from the deadline; a
        // deadline 90000 ms ahead restored 3000 ms later restarts with 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Each call builds a fresh passage dialog and keeps it in the static field that cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();
    }

    /**
     * Relies on openDialog having run first, since diol is only assigned there.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and stops onFinish from grading on a screen that is
        // being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
