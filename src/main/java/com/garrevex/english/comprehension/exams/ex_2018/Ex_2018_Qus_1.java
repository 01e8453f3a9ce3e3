/*
 * Shows three short written-answer questions, read from static fields of Ex_2018_Start, and grades
 * them against a nine-minute countdown. calculate() is reached from the first press of next or
 * from the timer finishing. It checks that each answer contains fixed key fragments, stores 2 or 0
 * per question in the CompreExams preferences, colours each field green or red, totals the mark
 * out of 6 and locks the fields. After grading, verify() fills each wrong field with a model
 * answer in yellow, and the next press of next opens Ex_2018_Qus_2. The timer, mark, button label,
 * enabled flags and colour flags are carried across recreation in the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

@SuppressWarnings({"ALL", "unused"})
public class Ex_2018_Qus_1 extends AppCompatActivity {

    // Nine minutes (540000 ms), shown as 09:00 before the first tick.
    private static final long START_TIME_IN_MILLIS = 540000;


    private TextView ch_header;
    private Button btnexe;
    private TextView mTextViewCountDown;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;


    private Button btnnext;
    // Per-field colour flags: yellow is set by verify(), green and red by calculate();
    // onRestoreInstanceState repaints the fields from them.
    private boolean yellow1;
    private boolean yellow2, green1, green2, red1, red2;
    private boolean yellow3 = false;
    private boolean green3, red3;
    private Button btnverify;
    private TextView marks;


    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;

    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    // Wall-clock end of the countdown, saved so that a restore can subtract the time spent away.
    private long mEndTime;
    View header;
    // Static, so the dialog built by openDialog() stays reachable from cancel(View).
    public static Dialog diol;
    View tail;

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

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
        // Opens the soft keyboard on the first answer field and focuses it, so typing can start at
        // once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        q1 = Ex_2018_Start.SH_q1;
        q2 = Ex_2018_Start.SH_q2;
        q3 = Ex_2018_Start.SH_q3;
        q1_1 = Ex_2018_Start.SH_q1_1;
        q2_1 = Ex_2018_Start.SH_q2_1;
        q3_1 = Ex_2018_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


        // key word fragments the answers must contain
        answer1_1 = "uthor";
        // Each fragment drops its first letter, so the match ignores the case of that letter only:
        // "Author" and "author" both contain "uthor", while "AUTHOR" does not.
        answer1_2 = "ecturer";
        answer1_3 = "";
        answer2_1 = "hysical";
        answer2_2 = "ardship";
        answer2_3 = "";
        answer3_1 = "lind";
        answer3_2 = "eaf";
        answer3_3 = "umb";
        answer3_4 = "";

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only on a fresh start; after recreation, onRestoreInstanceState restarts the timer from
        // the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // Each field takes exactly one of its two branches below, because the second condition is the
    // negation of the first. Every question therefore ends with 2 or 0 stored and a green or red
    // background.
    public void calculate() {


        SharedPreferences Settings = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Settings.edit();
        // Question one needs both fragments: "an American author and lecturer" scores 2, while "an
        // author" scores 0.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.parseColor("#00FF00"));
            editor.putInt("2018_Q1", 2);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.parseColor("#FF0000"));
            editor.putInt("2018_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.parseColor("#00FF00"));
            editor.putInt("2018_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.parseColor("#FF0000"));
            editor.putInt("2018_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Question three needs all three fragments: "blind, deaf and dumb" passes, but "blind and
        // deaf" scores 0.
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) && etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.parseColor("#00FF00"));
            editor.putInt("2018_Q3", 2);
            green3 = true;
            editor.apply();

        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) || !etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.parseColor("#FF0000"));
            editor.putInt("2018_Q3", 0);
            red3 = true;
            editor.apply();

        }

        // Reads back the three values just applied, which apply() has already put in memory; for
        // example, right, wrong, right gives 2 + 0 + 2 = 4, shown as 4/6.
        int score = Settings.getInt("2018_Q1", 0) + Settings.getInt("2018_Q2", 0) + Settings.getInt("2018_Q3", 0);
        marks.setText(Integer.toString(score) + "/6 درجة");

        // Locking the fields means the graded text cannot be edited afterwards;
        // onSaveInstanceState records this through the enabled flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    // Does nothing until grading has happened, judged by the relabelled button or the Time Over
    // text. Then each field that fails the same test as calculate() is overwritten with a model
    // answer and marked yellow. Stored scores are left unchanged.
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.parseColor("#FFFF00"));
                etxt1.setText("an American author and lecturer");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.parseColor("#FFFF00"));
                etxt2.setText("great physical hardships");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) || !etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.parseColor("#FFFF00"));
                etxt3.setText("blind, deaf and dumb");
                yellow3 = true;
            }
        }

    }

    // Two-step button: the first press grades, relabels the button and stops the timer; once the
    // label matches, a press opens Ex_2018_Qus_2.
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this,Ex_2018_Qus_2.class);
            startActivity(intent);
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

    // Records the end time before starting so it can be saved; the countdown runs from the full
    // limit on a first start, or from the recomputed remainder after a restore.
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

    // Whole minutes and seconds of the remaining time, with the fraction dropped: 61500 ms is 61
    // s, shown as 01:01.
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

        /*
         * enabled state of the answer fields
         */
        this.edit1 = etxt1.isEnabled();
        this.edit2 = etxt2.isEnabled();
        this.edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        /*
         * highlight colours of the answer fields
         */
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
        // Stored under a key equal to the label text next() compares; onRestoreInstanceState reads
        // it back with that same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        this.yellow1 = savedInstanceState.getBoolean("yellow1");
        this.yellow2 = savedInstanceState.getBoolean("yellow2");


        this.yellow3 = savedInstanceState.getBoolean("yellow3");

        this.green1 = savedInstanceState.getBoolean("green1");
        this.green2 = savedInstanceState.getBoolean("green2");
        this.green3 = savedInstanceState.getBoolean("green3");

        this.red1 = savedInstanceState.getBoolean("red1");
        this.red2 = savedInstanceState.getBoolean("red2");
        this.red3 = savedInstanceState.getBoolean("red3");

        // Paint order matters: a field with both yellow and red always ends yellow, red alone ends
        // red, and green wins only over a yellow that has no red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.parseColor("#FFFF00"));
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.parseColor("#FFFF00"));
        }

        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.parseColor("#FFFF00"));
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.parseColor("#00FF00"));
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.parseColor("#FF0000"));
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.parseColor("#FF0000"));
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.parseColor("#FF0000"));
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.parseColor("#FFFF00"));
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.parseColor("#FFFF00"));
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.parseColor("#FFFF00"));
        }


        this.edit1 = savedInstanceState.getBoolean("edit1");
        this.edit2 = savedInstanceState.getBoolean("edit2");
        this.edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, because freshly created views start enabled.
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


        // A running timer resumes from the saved end time minus now, so with 200000 ms left at
        // save and 50000 ms spent away, 150000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    // Each call builds a new dialog showing the passage layout and replaces the static reference.
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();
    }

    // Closes the dialog most recently opened by openDialog(); diol stays null until one has been
    // opened.
    public void cancel(View view) {
        diol.cancel();
    }

    // Cancelling stops onFinish from calling calculate() and touching views after the activity is
    // gone.
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
