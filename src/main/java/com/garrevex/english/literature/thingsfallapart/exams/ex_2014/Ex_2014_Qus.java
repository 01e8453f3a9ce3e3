/*
 * Runs a timed three-question written section: the question texts and their prompt lines are
 * copied from static fields of Ex_2014_Start, the learner types into three fields, and a
 * six-minute CountDownTimer starts on a fresh launch. Grading happens in calculate(), which is
 * reached either from next() or from the timer's onFinish(). It writes a 0 or 1 score per question
 * to the "ThingsExams" preferences, colours each field green or red, locks the fields and relabels
 * the next button. Once the button is relabelled, next() moves on to Ex_2014_Mc_1, and verify()
 * fills wrong fields with model answers in yellow. The colour flags, field enablement, marks text,
 * button label and timer state survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2014_Qus extends AppCompatActivity {

    /**
     * Label views for the three questions and the two prompt lines under each; they are filled
     * once in onCreate.
     */
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_3_2, ques_2_1, ques_2_2, ques_3_1;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    /**
     * Expected-answer fragments: question 1 uses answer1_1, question 2 uses answer2_1 to
     * answer2_3, and question 3 uses answer3_1 to answer3_3.
     */
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;

    private Button btnnext, btnexe, btnverify;
    private EditText etxt1, etxt2, etxt3;
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;
    View header, tail;

    private CountDownTimer mCountDownTimer;

    /**
     * Per-field state: edit* records whether each answer field was still enabled at save time,
     * green* and red* record calculate()'s verdicts, and yellow* records that verify() showed the
     * model answer. All start false, and the colour flags are only ever set to true in this class.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, green1, green2, green3, red1, red2, red3, yellow1, yellow2, yellow3 = false;

    public static Dialog diol;
    /**
     * Six minutes (360000 ms) for the whole section.
     */
    private static final long START_TIME_IN_MILLIS = 360000L;
    /**
     * Remaining time, updated on each tick and carried across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero; on restore it is used to subtract
     * the time that passed while the activity was being recreated.
     */
    private long mEndTime;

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

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // exam is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and background are only set outside landscape orientation; in landscape
        // these views are never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(Ex_2014_Qus.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2014_Start.ThingsEx_q1;
        q2 = Ex_2014_Start.ThingsEx_q2;
        q3 = Ex_2014_Start.ThingsEx_q3;

        q1_1 = Ex_2014_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2014_Start.ThingsEx_q1Ans2;
        q2_1 = Ex_2014_Start.ThingsEx_q2Ans1;
        q2_2 = Ex_2014_Start.ThingsEx_q2Ans2;
        q3_1 = Ex_2014_Start.ThingsEx_q3Ans1;
        q3_2 = Ex_2014_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "Umuofia";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "people";
        answer2_2 = "live";
        answer2_3 = "customs";
        answer3_1 = "clan";
        answer3_2 = "muofia";
        answer3_3 = "seven years";
        answer3_4 = "";

        // Shows the full "06:00" before the first tick arrives: 360000 ms is 360 s, which gives 6
        // minutes and 0 seconds.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the answers stay editable, and
        // the section then only ends when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades all three fields and stores each result under EX2014_Q1 to EX2014_Q3 so
     * Ex_2014_Report can add them up. It then shows the total out of 3 and disables the fields.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Question 1 passes only on a case-insensitive exact match, so "umuofia" scores 1 but
        // "Umuofia." with a trailing dot scores 0.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            editor.putInt("EX2014_Q1", 1);
            etxt1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            editor.putInt("EX2014_Q1", 0);
            editor.apply();
            etxt1.setBackgroundColor(Color.RED);
            red1 = true;
        }

        // Question 2 needs all three words somewhere in the text. The match ignores case, so an
        // answer that starts with "People" counts.
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)) {
            editor.putInt("EX2014_Q2", 1);
            etxt2.setBackgroundColor(Color.GREEN);
            editor.apply();
            green2 = true;
        }
        // This failing branch is the exact negation of the passing one above, so each call writes
        // exactly one of 0 or 1.
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)) {
            editor.putInt("EX2014_Q2", 0);
            editor.apply();
            etxt2.setBackgroundColor(Color.RED);
            red2 = true;
        }

        // Question 3 is case-sensitive and needs "clan" or "muofia" plus "seven years". For
        // example, "left Umuofia for seven years" scores 1 because "Umuofia" contains "muofia",
        // while "left the Clan for seven years" scores 0.
        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {
            if (etxt3.getText().toString().contains(answer3_3)) {
                editor.putInt("EX2014_Q3", 1);
                green3 = true;
                editor.apply();
                etxt3.setBackgroundColor(Color.GREEN);
            }
        }
        // Either failing check (no place word, or no "seven years") stores 0; both may run, and
        // the stored result is the same.
        if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
            editor.putInt("EX2014_Q3", 0);
            red3 = true;
            editor.apply();
            etxt3.setBackgroundColor(Color.RED);
        }
        if (!etxt3.getText().toString().contains(answer3_3)) {
            editor.putInt("EX2014_Q3", 0);
            red3 = true;
            editor.apply();
            etxt3.setBackgroundColor(Color.RED);
        }
        // Reads the scores back from the preferences; apply() updates the in-memory copy at once,
        // so the sum already includes the values just written.
        int score = sharedPreferences.getInt("EX2014_Q1", 0) + sharedPreferences.getInt("EX2014_Q2", 0) + sharedPreferences.getInt("EX2014_Q3", 0);
        marks.setText(Integer.toString(score) + "/3 درجة");
        // Disabling the fields here is what onSaveInstanceState later records as edit1 to edit3.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only once the section has been graded, that is, when the next button carries the label
     * set after grading or the counter reads "Time Over". Each field that fails its question's
     * rule gets the model answer and a yellow background, and its yellow flag is set for
     * restoration.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText("Umuofia");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);

                // The model text contains "people", "live" and "customs", so it would pass
                // question 2's rule if checked again.
                etxt2.setText("A group of people who live together and share same customs");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);

                etxt3.setText("left the clan (Umuofia) for seven years");
                yellow3 = true;
            }
            // This second question-3 check sees the text as left by the first check. After a
            // rewrite the text already contains "seven years", so this check only fires when a
            // place word was present but "seven years" was not.
            if (!etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);

                etxt3.setText("left the clan (Umuofia) for seven years");
                yellow3 = true;
            }

        }

    }

    /**
     * Two-step button: the first press grades the section, cancels the timer and relabels the
     * button, and the next press opens Ex_2014_Mc_1. The timer's onFinish also relabels the
     * button, so once time runs out a single press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2014_Qus.this, Ex_2014_Mc_1.class);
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

    /**
     * Returns to ThingExams without grading; the countdown is only cancelled in onDestroy.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2014_Qus.this, ThingExams.class);
        startActivity(intent);

    }

    /**
     * Computes the end time from the current remaining time, so a restart after recreation
     * continues the same countdown instead of starting over; ticks arrive once per second.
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
                // On expiry, grades the section, shows "Time Over" (which verify() checks for) and
                // relabels the next button so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Formats the remaining time as mm:ss, truncating to whole seconds; for example, 125900 ms
     * gives 125 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        // Enablement is read from the views at save time, so fields disabled by calculate() stay
        // locked after rotation.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);

        // The marks text and button label are saved so a graded section keeps its score, and its
        // advance-on-next behaviour, after recreation.
        savedInstanceState.putString("mark", marks.getText().toString());
        savedInstanceState.putString("التالي", btnnext.getText().toString());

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

        // Colours are applied in a fixed order, with later steps overriding earlier ones: yellow
        // alone, then green, then red alone, then red with yellow. For example, a field graded red
        // and then filled by verify() has both red and yellow set and ends up yellow.
        if (yellow1 == true && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && !red3) {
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

        // Only disables fields; fields that were enabled keep whatever state the recreated layout
        // gives them.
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

        // Shows the saved remaining time; for a running timer it is corrected just below.
        updateCountDownText();

        // For a running timer, the remaining time is taken from the saved end time so that time
        // spent during recreation is counted; if 4000 ms passed since saving, the countdown
        // resumes 4 s shorter.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from reaching a destroyed activity; after a
        // rotation, onRestoreInstanceState starts a new timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
