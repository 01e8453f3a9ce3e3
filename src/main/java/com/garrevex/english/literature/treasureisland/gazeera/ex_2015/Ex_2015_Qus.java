/*
 * Shows three free-text questions from the 2015 exam under a six-minute countdown, grades them by
 * substring matching and then leads on to Ex_2015_Mc_1. The question texts come from static fields
 * of Ex_2015_Start, while the expected fragments and model answers are set in onCreate. Grading
 * runs once, from next() or from the timer's onFinish(). It stores 0 or 1 per question under
 * 2015_A1 to 2015_A3 and locks the fields, after which verify() can replace each wrong answer with
 * the model answer. Colour, lock, mark and timer state are saved and re-applied across recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2015_Qus extends AppCompatActivity {

    String q1, q2, q3, answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private TextView marks;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_3_2, ques_3_1, ques_2_1, ques_2_2;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private EditText etxt1, etxt2, etxt3;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexe, btnverify;
    public static Dialog diol;
    private long mEndTime;
    private TextView ch_header;
    View tail, header;

    /**
     * Six minutes for the whole page.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    /**
     * Per-field flags used to rebuild the page after recreation: green and red come from grading,
     * and yellow comes from verify().
     */
    private boolean edit1, edit2, edit3, red1, red2, red3, green1, green2, green3, yellow1, yellow2;
    private boolean yellow3 = false;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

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


        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is only styled outside landscape, so in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }


        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question texts are read from static fields on Ex_2015_Start when this screen is
        // created.
        q1 = Ex_2015_Start.ThCh_q1;
        q2 = Ex_2015_Start.ThCh_q2;
        q3 = Ex_2015_Start.ThCh_q3;

        q1_1 = Ex_2015_Start.ThCh_q1_1;
        q1_2 = Ex_2015_Start.ThCh_q1_2;

        q2_1 = Ex_2015_Start.ThCh_q2_1;
        q2_2 = Ex_2015_Start.ThCh_q2_2;

        q3_1 = Ex_2015_Start.ThCh_q3_1;
        q3_2 = Ex_2015_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // The fragment leaves off the first letter, so the contains() check accepts both Stevenson
        // and stevenson. answer1_3 is the full text that verify() shows.
        answer1_1 = "tevenson";
        answer1_2 = "";
        answer1_3 = "Robert Louis Stevenson";

        // An answer to question 2 must hold all three fragments. "middle of the eighteenth
        // century" passes, while "mid 18th century" fails because iddle is missing.
        answer2_1 = "iddle";
        answer2_2 = "ighteen";
        answer2_3 = "entury";
        answer2_4 = "the middle of eighteenth century";


        // "Pirate", "pirates" and "a pirate" all contain irate and count as correct.
        answer3_1 = "irate";


        answer3_2 = "";
        answer3_3 = "a pirate";

        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, and a later recreation will not
        // restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. A recreated screen restarts it in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * Grades each field with a case-sensitive contains(). Each pair of checks are exact opposites,
     * so every field ends either green with 1 or red with 0. The three values are read back at
     * once, which works because apply() updates the in-memory preferences immediately. For
     * example, correct answers to questions 1 and 3 only give 1 + 0 + 1 = 2, shown as 2/3.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor et = sp.edit();

        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            et.putInt("2015_A1", 1);

            green1 = true;
            et.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            et.putInt("2015_A1", 0);
            red1 = true;
            et.apply();
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            et.putInt("2015_A2", 1);

            et.apply();
            green2 = true;
        }

        // This is the negated form of the check above: missing any one fragment makes the answer
        // wrong.
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            et.putInt("2015_A2", 0);
            et.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            et.putInt("2015_A3", 1);


            green3 = true;
            et.apply();
        }

        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            et.putInt("2015_A3", 0);
            et.apply();
            red3 = true;
        }


        int total = sp.getInt("2015_A1", 0) + sp.getInt("2015_A2", 0) + sp.getInt("2015_A3", 0);
        marks.setText(Integer.toString(total) + "/" + "3" + " درجة");

        // Locking the fields keeps the graded text as it was, and onSaveInstanceState records this
        // as the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Reveals model answers only after grading, which it recognises by the next-step label or the
     * Time Over text. Each field that still lacks its fragment turns yellow and receives the full
     * answer. The replaced texts contain their fragments, so pressing again changes nothing more.
     */
    public void verify(View v) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_3);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().contains(answer3_1)) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_3);
                yellow3 = true;
            }
        }
    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer, and a
     * later press opens Ex_2015_Mc_1. The label is compared as text, so it must match the string
     * set below exactly.
     */
    public void next(View v) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent anotherActivity = new Intent(this, Ex_2015_Mc_1.class);
            startActivity(anotherActivity);
        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list screen without grading.
     */
    public void toexams(View v) {
        Intent anotherActivity = new Intent(this, GTreExams.class);
        startActivity(anotherActivity);
    }

    /**
     * Records the end time first so that save and restore can rebuild the remaining time. The
     * timer ticks once per second.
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

            // When time runs out, the page is graded as it stands and the button is relabelled, so
            // the next press navigates and verify() becomes available.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //لما يتم لف الوقت

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds into mm:ss. For example, 360000 ms is 360 s, which shows
     * as 06:00, and 61000 ms shows as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer state, the lock flags read from the fields' enabled state, all three colour
     * flag sets, the mark text and the button label.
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

        // The colours are applied in an order where later checks win. A field graded wrong and
        // then revealed ends yellow, and one graded wrong but not revealed ends red. A correctly
        // graded field has no red flag, so it stays green.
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

        // Fields are only ever disabled here and never re-enabled, matching the one-way lock in
        // calculate().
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

        // For a running timer, the remaining time is rebuilt from the saved end time, so time
        // spent during recreation still counts. For example, a 5000 ms restart with 200000 ms left
        // at saving resumes at 195000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    /**
     * Cancelling stops the ticks and onFinish() from reaching this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
