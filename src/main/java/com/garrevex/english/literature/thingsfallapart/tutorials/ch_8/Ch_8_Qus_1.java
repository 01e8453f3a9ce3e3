/*
 * Runs a timed three-question fill-in quiz. onCreate shows question texts taken from static fields
 * of Ch_8_Start and starts a six-minute countdown. Grading happens either on the first press of
 * the next button or when the countdown finishes. calculate colours each answer field green or
 * red, stores 2 or 0 points per question in the "ThingsCh" preferences and shows the total out of
 * 6, and verify afterwards fills wrong fields with the expected answer in yellow. The next
 * button's label doubles as the graded flag, and timer, colour flags, enabled states, mark text
 * and label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

public class Ch_8_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    View header;
    private TextView ch_header;
    View tail;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView mTextViewCountDown, marks;
    /**
     * Quiz length: 360000 ms is 6 minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on each tick and saved on rotation; startTimer counts down from
     * whatever value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can subtract the current
     * time instead of relying on the last tick.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Per-field colour flags: yellow is set by verify, green and red by calculate;
     * onRestoreInstanceState repaints the fields from them.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3;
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

        // Input longer than 8 characters is cut off; the longest accepted answer, Obierika, is
        // exactly 8.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // ch_header and header are looked up and styled only outside landscape, so in landscape
        // those fields stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);

        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from whatever the static fields of Ch_8_Start hold when this
        // activity is created.
        q1 = Ch_8_Start.ThCh_q1;
        q2 = Ch_8_Start.ThCh_q2;
        q3 = Ch_8_Start.ThCh_q3;

        q1_1 = Ch_8_Start.ThCh_q1_1;
        q1_2 = Ch_8_Start.ThCh_q1_2;

        q2_1 = Ch_8_Start.ThCh_q2_1;
        q2_2 = Ch_8_Start.ThCh_q2_2;

        q3_1 = Ch_8_Start.ThCh_q3_1;
        q3_2 = Ch_8_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        ques_2_2.setText(q2_2);
        ques_3.setText(q3);

        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // Expected answers are compared case-insensitively in calculate and verify; questions 2
        // and 3 accept either the word or the digits.
        answer1_1 = "Obierika";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "ten";
        answer2_2 = "10";
        answer2_3 = "";

        answer3_1 = "sixteen";
        answer3_2 = "16";
        answer3_3 = "";
        answer3_4 = "";


        // Shows the full time right away, since the first tick only arrives later.
        updateCountDownText();

        // Tapping the counter cancels the countdown and clears the running flag, so onFinish will
        // not grade and the timer is not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the countdown begins here; after recreation onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    public void calculate() {


        // Scores persist in the "ThingsCh" preference file under one key per question, so each
        // grading overwrites the earlier result for this chapter.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = preferences.edit();


        // The two checks on each field are exact opposites, so every field ends up either green
        // with 2 points or red with 0; for example "obierika" still matches answer1_1.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Q1", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q1", 0);
            editor.apply();
            red1 = true;
        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch8_Q3", 2);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q3", 0);
            red3 = true;
            editor.apply();
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; right, wrong, right gives 2 + 0 + 2 = 4, shown as 4/6.
        int sum = preferences.getInt("Ch8_Q1", 0) + preferences.getInt("Ch8_Q2", 0) + preferences.getInt("Ch8_Q3", 0);


        marks.setText(Integer.toString(sum) + "/6" + " \u062f\u0631\u062c\u0629");

        // Fields are locked after grading; onSaveInstanceState records this so the lock survives
        // rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Acts only after grading, recognised by the next button showing the label set after calculate
     * or by the counter showing Time Over; before that a press does nothing.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Each field that still holds a wrong answer is replaced by the expected word and
            // marked yellow; correct fields keep their green colour and text.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Obierika");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("ten");
                yellow2 = true;

            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("sixteen");
                yellow3 = true;

            }
        }
    }

    /**
     * Two-stage button: the first press grades, stops the timer and relabels the button; once the
     * label matches, a press opens Ch_8_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064a")) {


            Intent intent = new Intent(this, Ch_8_Mc_1.class);

            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }


    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);

    }

    /**
     * Records the end time before starting so it can be saved; counts down from the current
     * remaining time in 1000 ms ticks, so a restored timer resumes rather than restarting at six
     * minutes.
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
                // On expiry the counter text becomes Time Over, which verify checks, and the quiz
                // is graded and relabelled just as in next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064a");


            }
        }.start();

    }


    /**
     * Splits the remaining milliseconds into whole minutes and seconds; for example 125000 ms is
     * 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long mMillisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (mMillisUntilFinished / 1000) / 60;
        int seconds = (int) (mMillisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read from the views, because calculate disables them directly without
        // setting these fields.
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
        // The button label is saved under a key equal to the label string itself; restore reads
        // the same key.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());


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

        // Repaint order matters: later checks overwrite earlier ones, so a field graded red and
        // then filled in by verify ends yellow, while a green field stays green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }

        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }

        if (yellow3 && !red3) {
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


        if (red1 == true && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);


        }

        if (red2 == true && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);


        }

        if (red3 == true && !yellow3) {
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
        // Fields are only ever disabled here, never re-enabled, matching the lock applied by
        // calculate.
        if (!edit1) {
            etxt1.setEnabled(false);
        }

        if (!edit2) {
            etxt2.setEnabled(false);
        }

        if (!edit3) {
            etxt3.setEnabled(false);
        }

        // Restoring the label also restores the graded state that next and verify check.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));


        // Shows the saved remaining time first; if the timer was running it is then recomputed
        // from the end time.
        updateCountDownText();


        // Remaining time is the saved end time minus now; for example an end time 200000 ms ahead
        // when saved, restored 20000 ms later, leaves 180000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running against this destroyed instance's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
