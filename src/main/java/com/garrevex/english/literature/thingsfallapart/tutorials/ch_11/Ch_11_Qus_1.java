/*
 * A timed fill-in quiz screen with two graded blanks and a six-minute countdown. onCreate copies
 * the question text from static fields of Ch_11_Start, fixes the expected answers and starts the
 * timer unless the activity is being recreated. Grading runs in calculate, either from next() on
 * its first press or from the timer's onFinish. It colours each field, stores a score of 2 or 0
 * per question in the "ThingsCh" preferences, shows the total out of 4 and locks input. The next
 * button's label then acts as the mode flag: next() opens Ch_11_Mc_1 and verify() fills in the
 * right answers. Colour flags, enabled states, the mark text, the button label and the timer
 * values are saved and reapplied across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_11_Qus_1 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;
    private TextView marks;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * Enabled state of each field, captured only at save time so onRestoreInstanceState can
     * disable the same fields again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Colour flags for each field (yellow revealed, red wrong, green right), kept only so
     * backgrounds can be rebuilt after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 360000 ms is 6 minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    /**
     * Updated on every tick; mEndTime holds the wall-clock end so the remaining time can be
     * recomputed after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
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
        // The third field is hidden and disabled, leaving two graded blanks.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Input is capped at 8 characters; the expected answers are 6 and 7 characters long, so
        // both fit.
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // The chapter header is looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields must already be set when this activity starts, because they are read
        // once here.
        q1 = Ch_11_Start.ThCh_q1;
        q2 = Ch_11_Start.ThCh_q2;
        q3 = Ch_11_Start.ThCh_q3;
        q1_1 = Ch_11_Start.ThCh_q1_1;
        q1_2 = Ch_11_Start.ThCh_q1_2;
        q2_1 = Ch_11_Start.ThCh_q2_1;
        q2_2 = Ch_11_Start.ThCh_q2_2;
        q3_1 = Ch_11_Start.ThCh_q3_1;
        q3_2 = Ch_11_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        // Only answer1_1 and answer2_1 are compared, case-insensitively, so "A CAVE" also scores.
        answer1_1 = "a cave";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Okonkwo";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Draws the initial 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the timer and clears mTimerRunning, so onFinish never grades
        // and a later recreation does not restart the countdown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the countdown is resumed by onRestoreInstanceState instead, which avoids
        // running two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field falls into exactly one of its two branches, which writes 2 or 0 under its key.
     * The total is then read back from the same preferences, and apply() has already updated the
     * in-memory values. Example: "a cave" and "okonkwo" give 2+2, shown as 4/4; a wrong second
     * answer gives 2/4.
     */
    public void calculate() {

        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = getSharedPreferences("ThingsCh", 0);
        editor = pref.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Missing keys default to 0, but both keys were just written, so the sum is always 0, 2 or
        // 4.
        int a = pref.getInt("Ch11_Q1", 0) + pref.getInt("Ch11_Q2", 0);
        marks.setText(Integer.toString(a) + "/4 " + "درجة");

        // Locking all three fields freezes the answers; onSaveInstanceState records this through
        // isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }


    /**
     * Acts only after grading, when the button shows the post-grading label, or after the timer's
     * onFinish has written "Time Over". Each wrong field is overwritten with its correct answer
     * and turned yellow. Setting the yellow flag while the red flag is already set makes the
     * restore step keep yellow.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("a cave");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Okonkwo");
                yellow2 = true;
            }
        }

    }

    /**
     * A two-state button: before grading it grades and stops the timer, and after grading the same
     * press moves to the next screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_11_Qus_1.this, Ch_11_Mc_1.class));
        } else {
            calculate();
            // Changing the label switches both next() and verify() into post-grading mode; the
            // label is also saved and restored.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(Ch_11_Qus_1.this, ThingExe.class));

    }

    /**
     * The end time is derived from the current remaining time, so this serves both a fresh start
     * and a resume, with one tick per second.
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
                // When time runs out, grading happens automatically and the button is flipped,
                // just as a first press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);

        // Enabled states are read from the views now rather than tracked elsewhere.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putString("mark", marks.getText().toString());
        // The key is the button label string itself; onRestoreInstanceState reads it back under
        // the same key.
        outstate.putString("التالي", btnnext.getText().toString());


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

        // Order matters because later calls win. Yellow-only, green and red-only each set their
        // colour, and the final red-plus-yellow checks make a revealed wrong answer end up yellow
        // rather than red.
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


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, never enabled, since onCreate has already left etxt1 and
        // etxt2 enabled.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        // onCreate has already run, so marks and btnnext exist, and restoring the label restores
        // the mode that next() and verify() depend on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // Remaining time comes from the saved wall-clock end, so time spent during recreation
        // still counts. Example: an end 10 s away resumes with about 10000 ms.
        if (mTimerRunning) {
            // Resume the countdown from the saved end time
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from reaching views and preferences of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
