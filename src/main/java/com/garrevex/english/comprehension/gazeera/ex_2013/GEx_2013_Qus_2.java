/*
 * Runs a timed two-question comprehension step of the 2013 exam: the question texts come from
 * static fields of GEx_2013_Start, and the learner types answers into two fields while a
 * nine-minute countdown runs. The first press of the next button, or the end of the timer, calls
 * calculate(). It grades both fields by substring matching, colours them, stores 2 or 0 per
 * question in the "GCompreExams" preferences, shows the total and relabels the button so the next
 * press opens GEx_2013_TF_1. verify() can then replace wrong answers with model answers. Colour
 * flags, enabled state, marks text, button label and the timer deadline are saved and restored
 * across activity recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.annotation.SuppressLint;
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

public class GEx_2013_Qus_2 extends AppCompatActivity {

    /**
     * Active timer; it is cancelled by tapping the counter, by grading in next(), and in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline recorded in startTimer, so a restored activity can subtract the current
     * time instead of relying on the last tick.
     */
    private long mEndTime;

    /**
     * Updated on every tick; it drives the display and the length of any restarted timer.
     */
    private long mTimeLeftInMillis;

    private EditText etxt1, etxt2, etxt3;
    private TextView mTextViewCountDown;

    View header, tail;

    private TextView marks;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2;
    TextView ques_3_1, ques_3_2;
    private TextView ch_header;

    private Button btnexe, btnnext, btnverify;

    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4,answer2_5,answer2_6;

    /**
     * 540000 ms is 9 minutes, so the counter first shows 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    /**
     * Record which colour each field received, so onRestoreInstanceState can repaint them; slot 3
     * belongs to etxt3, which onCreate hides and disables.
     */
    private boolean edit1, edit2,edit3;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean yellow1, yellow2, yellow3 = false;

    /**
     * Static so cancel(View) can reach it; cancel expects openDialog to have run first.
     */
    public static Dialog diol;

    @SuppressLint("SetTextI18n")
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

        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        marks = findViewById(R.id.marks);


        // GEx_2013_Start must have filled these static strings before this activity starts.
        q1 = GEx_2013_Start.SH_q4;
        q2 = GEx_2013_Start.SH_q5;
        q1_1 = GEx_2013_Start.SH_q4_1;
        q2_1 = GEx_2013_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Any one of the first three substrings accepts question 1; contains() is case-sensitive,
        // so "rbit" matches both "orbit" and "Orbits". answer1_4 is the model text that verify()
        // shows.
        answer1_1 = "rbit";
        answer1_2 = "round planet";
        answer1_3 = "round earth";
        answer1_4 = "In orbits around earth or planets";

        // Question 2 needs all three substrings; for example "Arabsat and Nilesat" lacks "audisat"
        // and scores 0.
        answer2_1 = "rabsat";
        answer2_2 = "ilesat";
        answer2_3 = "audisat";
        answer2_4 = "Arabsat, Nilesat and Saudisat";


        updateCountDownText();

        // Tapping the counter stops the clock without grading, and the display freezes at its last
        // value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A timer starts only on a fresh launch; after recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field gets exactly one colour and one stored value, because every second test is the
     * exact negation of the first. The method then reads both scores back and sums them.
     */
    public void calculate() {
        SharedPreferences myPreferences = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPreferences.edit();

        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2013_Q4", 2);
            green1 = true;
            myEditor.apply();

        }
        if (!(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3))) {
            etxt1.setBackgroundColor(Color.RED);
            myEditor.putInt("2013_Q4", 0);
            myEditor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2013_Q5", 2);
            myEditor.apply();
            green2 = true;
        }

        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))) {

            etxt2.setBackgroundColor(Color.RED);
            myEditor.putInt("2013_Q5", 0);
            myEditor.apply();
            red2 = true;
        }
        // These locals shadow the String fields q1/q2. apply() updates the in-memory preferences
        // at once, so these reads see the values just written.
        int q1 = myPreferences.getInt("2013_Q4", 0);
        int q2 = myPreferences.getInt("2013_Q5", 0);


        // The sum can only be 0, 2 or 4 out of 4.
        int sum = q1 +q2;
        marks.setText(Integer.toString(sum) + "/4 " + "درجة");

        // Disabling the fields stops edits after grading, and onSaveInstanceState records this
        // state as edit1/edit2.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Acts only after grading: either the button already carries the label set by next()/onFinish,
     * or the counter reads "Time Over". Correct answers are left as typed. Wrong ones are
     * overwritten with the model answer and marked yellow, while their red flag stays set.
     */
    @SuppressLint("SetTextI18n")
    public void verify(View v) {


        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

        }
    }

    /**
     * The button label serves as the state. On the first press the answers are graded, the timer
     * is stopped and the label is changed. On a later press GEx_2013_TF_1 is opened.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent i = new Intent(this, GEx_2013_TF_1.class);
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

    public void toexams(View v) {
        openDialog();
    }

    /**
     * The timer runs for whatever time is left, ticking every second, so a restarted timer
     * continues from the restored value.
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

            @SuppressLint("SetTextI18n")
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
     * For example, 125000 ms is 125 s, which displays as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is saved under the key "التالي", and onRestoreInstanceState reads it back
     * from that key.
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



        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());

    }

    @SuppressLint("SetTextI18n")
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

        // The order of these checks sets the final colour. Green wins when green1 is set. Red plus
        // yellow gives yellow, because verify() leaves the red flag set. Red alone gives red.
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

        // These lines can only disable a field; a field saved as enabled keeps the state it had
        // after onCreate.
        if (!edit1) etxt1.setEnabled(false);

        if (!edit2) etxt2.setEnabled(false);

        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The time left is recomputed from the saved deadline, so time spent during recreation
        // still counts. For example, a deadline 60000 ms after launch, restored 15000 ms after
        // launch, leaves 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Each call builds a new dialog showing the 2013 passage and replaces the static reference.
     */
    public void openDialog() {

        diol = new Dialog(this);

        diol.setContentView(R.layout.gpassage_2013);

        diol.show();

    }

    public void cancel(View v) {

        diol.cancel();

    }

    /**
     * Cancelling here stops ticks from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
