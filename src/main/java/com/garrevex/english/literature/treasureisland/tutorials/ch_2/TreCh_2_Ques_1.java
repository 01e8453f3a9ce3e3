/*
 * Runs a timed two-question written quiz for chapter 2. onCreate shows question texts taken from
 * static fields of TreCh_2_Start and starts a six-minute countdown. Grading happens when the next
 * button is first pressed or when the countdown ends. calculate stores 2 or 0 per answer in the
 * TreasCh preferences, colours the fields green or red and locks them, and verify can then swap
 * wrong answers for model answers in yellow. Colour, lock, marks and timer state are carried
 * across recreation through the saved-state methods, and a later press of next opens TreCh_2_Mc_1.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_2_Ques_1 extends AppCompatActivity {

    private TextView ch_header;

    private Button btnnext;
    private Button btnexe;
    private Button btnverify;

    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private TextView marks;

    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;

    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_2, answer3_3, answer3_4;

    private EditText etxt1, etxt2, etxt3;

    /**
     * Per-field colour flags: yellow marks a model answer written in by verify, green and red the
     * grade result; they are saved so onRestoreInstanceState can redraw the backgrounds.
     */
    private boolean yellow1, yellow2, yellow3;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each answer field, read just before saving so a graded, locked screen stays
     * locked after recreation.
     */
    private boolean edit1, edit2, edit3;


    private static final long START_TIME_IN_MILLIS = 360000; // 6 min
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown finishes, is tapped, or grading stops it; saved so
     * onRestoreInstanceState knows whether to resume the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick; both the countdown text and the saved state read it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown should end; a restored
     * screen subtracts the current time from it to learn how much is left.
     */
    private long mEndTime;

    private TextView mTextViewCountDown;

    View header;
    View tail;

    public static Dialog diol;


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


        // The third answer field is disabled here and hidden below, so only two answers are typed
        // and graded.
        etxt3.setEnabled(false);
        // Caps the first answer at 15 characters; its model answer "the black spot" is 14, so it
        // still fits.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});


        // FLAG_SECURE keeps the quiz out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header is looked up and styled only outside landscape orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);

            header.setBackgroundResource(R.color.ch2);
        }

        etxt3.setVisibility(View.INVISIBLE);

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(TreCh_2_Ques_1.this, etxt1);

        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question and clue texts are read from static fields of TreCh_2_Start, which are expected
        // to be set before this screen starts.
        q1 = TreCh_2_Start.ThCh_q1;
        q2 = TreCh_2_Start.ThCh_q2;
        q3 = TreCh_2_Start.ThCh_q3;

        q1_1 = TreCh_2_Start.ThCh_q1_1;
        q1_2 = TreCh_2_Start.ThCh_q1_2;
        q2_1 = TreCh_2_Start.ThCh_q2_1;
        q2_2 = TreCh_2_Start.ThCh_q2_2;
        q3_1 = TreCh_2_Start.ThCh_q3_1;
        q3_2 = TreCh_2_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        // An answer counts as right when it contains both fragments of its pair, case-sensitively:
        // "the black spot" and "a black spot" both contain "lack" and "pot", while "BLACK SPOT"
        // contains neither.
        answer1_1 = "lack";
        answer1_2 = "pot";
        answer1_3 = "";
        answer1_4 = "the black spot";
        // Likewise for question 2: "horses rode over him" passes because it holds "orse" and "rode
        // over"; the _4 strings are the model answers that verify writes into failing fields.
        answer2_1 = "orse";
        answer2_2 = "rode over";
        answer2_3 = "";
        answer2_4 = "Horsemen rode over him";


        // Shows 06:00 at once instead of waiting for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without grading and clears mTimerRunning. A
                // recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start launches the timer; after recreation onRestoreInstanceState decides
        // whether to resume it, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades both answers, stores 2 or 0 per question in the TreasCh preferences that
     * TreCh_2_Report later sums, shows the total out of 4, and locks the fields.
     */
    public void calculate() {

        SharedPreferences preferences = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // For each field exactly one of the paired conditions holds, so each field ends either
        // green with 2 or red with 0.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_Q1", 0);
            editor.apply();
            red1 = true;

        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_Q2", 0);
            editor.apply();
            red2 = true;
        }


        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // these reads see the marks just stored. For example, one right and one wrong answer give
        // 2 + 0 = 2, shown as 2/4.
        int marks1 = preferences.getInt("Ch_2_Q1", 0);
        int marks2 = preferences.getInt("Ch_2_Q2", 0);

        int totalmarks = marks1 + marks2;
        marks.setText(Integer.toString(totalmarks) + "/" + "4" + " " + "درجة");

        // Locking the fields ends input; the edit flags carry the lock across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }


    /**
     * Acts only after grading, when the next button already shows its post-grading label, or when
     * the countdown text reads exactly "Time Over" as set in onFinish. Each field that still fails
     * the check is overwritten with its model answer and turned yellow; verify itself writes no
     * marks.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    /**
     * The button label is the state of this two-step button. The first press grades, stops the
     * timer and switches the label; a press with the switched label, whether set here or by
     * onFinish, opens TreCh_2_Mc_1.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(this, TreCh_2_Mc_1.class));

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time when the six
            // minutes run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }


    /**
     * Counts down from mTimeLeftInMillis, so it serves both a fresh start (six minutes) and a
     * resume with the recomputed remainder.
     */
    private void startTimer() {

        // Records the wall-clock end before starting, for onSaveInstanceState to save.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remainder so a save mid-run has it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is what verify checks for. Grading then runs without a
                // button press, and the label change makes the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }


    /**
     * Formats the remainder as mm:ss, truncating to whole seconds: 125900 ms gives 125 s, shown as
     * 02:05.
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Saves timer fields, lock states, colour flags, the marks text and the next button label; the
     * label is stored under a key equal to the post-grading label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        // Reads the live enabled states now so a graded, locked screen is restored locked.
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


    /**
     * Runs after onCreate has rebuilt fresh views, so every saved colour, lock and label has to be
     * reapplied here.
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


        // The colour passes run in order: a field graded red and then revealed by verify skips the
        // red-only pass and ends yellow, and a green field ends green.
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

        // Only disabling is needed, since onCreate leaves the first two fields enabled.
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
        // Restoring the label also restores which step next takes.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remainder even when the timer is not resumed, for example after a tap
        // stopped it.
        updateCountDownText();

        // A running timer resumes from the saved end time: if the countdown was due to end 100000
        // ms after the moment of restore, end minus now leaves 100000 ms to run.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views or preferences after the screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
