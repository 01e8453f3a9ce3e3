/*
 * Runs a timed three-question written quiz for chapter 8. The question texts come from static
 * fields of Ch_8_Start, and the user types answers into three fields. Either the six-minute
 * countdown ending or a press of the next button calls calculate, which colors each field green or
 * red, stores 2 or 0 points per question in the "ThingsCh" preferences and shows the total out of
 * 6. After grading, the next button's label switches to the finished label, and that label is what
 * later sends next to Ch_8_Mc_1 and lets verify fill in the expected answers in yellow. Timer
 * position, field colors, enabled flags, score text and button label are saved on rotation and
 * reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_8_Qus_2 extends AppCompatActivity {
    TextView marks, ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1,ques_3_2;

    View header, tail;
    private TextView ch_header;
    /**
     * Six minutes: 360000 ms / 60000 ms per minute.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on each tick; it starts at the full duration, so the first display
     * reads 06:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private Button btnnext, btnexe, btnverify;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a restore can subtract
     * the time spent recreating instead of resuming the last tick value.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    String q1, q2, q3,q1_2, q1_1, q2_1, q2_2, q3_1, q3_2, answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * Which color each answer field shows: calculate sets green or red, and verify sets yellow.
     * The flags are saved and replayed after rotation so the backgrounds can be repainted.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3 = false, green1, green2, green3, red1, red2, red3;
    private EditText etxt1, etxt2, etxt3;
    private TextView mTextViewCountDown;

    public static Dialog diol;

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves a fresh start
     * and a resume after rotation; mEndTime is set first so onSaveInstanceState can store it.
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


            // On expiry it grades and switches the button label, the same result a press of next
            // gives before time runs out.
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts remaining ms to mm:ss, e.g. 125000 ms -> 125 s -> 2 minutes and 5 seconds ->
     * "02:05".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) ((millisUntilFinished / 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }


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


        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//Detecting landscape screen
        int orientation = this.getResources().getConfiguration().orientation;

        // The header views are looked up and set only outside landscape, so ch_header and header
        // stay null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);


        }


        //to show the keyboard
        UIUtil.showKeyboard(this, etxt1);
        // Focus goes to the first answer field so typing starts there.
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        //question texts from the chapter start screen
        q1 = Ch_8_Start.ThCh_q4;
        q2 = Ch_8_Start.ThCh_q5;
        q3 = Ch_8_Start.ThCh_q6;

        q1_1 = Ch_8_Start.ThCh_q4_1;
        q1_2 = Ch_8_Start.ThCh_q4_2;
        q2_1 = Ch_8_Start.ThCh_q5_1;
        q2_2 = Ch_8_Start.ThCh_q5_2;
        q3_1 = Ch_8_Start.ThCh_q6_1;
        q3_2 = Ch_8_Start.ThCh_q6_2;


        //to display in text views
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        //expected answers


        answer1_1 = "Okonkwo";

        answer1_2 = "";

        answer1_3 = "";


        // Question 2 accepts either the word or the digit; calculate and verify both compare
        // case-insensitively against answer2_1 and answer2_2.
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";


        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Fills the counter with the starting time (06:00 on a fresh launch) before the timer
        // reports.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; because mTimerRunning becomes
        // false, a rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts only on a first launch; after rotation onRestoreInstanceState decides
        // whether to restart it, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    //comparing answers and calculating marks
    public void calculate() {
        // Grades each field independently: a match sets green and stores 2, a mismatch sets red
        // and stores 0, so the total is 0, 2, 4 or 6.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Q4", 2);

            green1 = true;
            editor.apply();

        }

        // The negated test repeats the comparison instead of using else, and exactly one of the
        // two blocks runs for each field.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q4", 0);
            editor.apply();
            red1 = true;
        }


        // Either accepted answer passes.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Q5", 2);
            editor.apply();
            green2 = true;


        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q5", 0);
            editor.apply();
            red2 = true;

        }


        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Q6", 2);
            green3 = true;
            editor.apply();

        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Q6", 0);
            red3 = true;
            editor.apply();
        }


        //to calculate total marks
        int v1 = prefs.getInt("Ch8_Q4", 0);
        int v2 = prefs.getInt("Ch8_Q5", 0);
        int v3 = prefs.getInt("Ch8_Q6", 0);
        // Totals the stored values, e.g. right, wrong, right gives 2 + 0 + 2 = 4 out of 6. Reading
        // back right after apply works because apply updates the in-memory preferences at once.
        marks.setText(Integer.toString(v1 + v2 + v3) + "/6 درجة");


        // Fields are locked after grading; onSaveInstanceState saves their enabled state, so the
        // lock survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading (the button shows the finished label) or after time has run out.
     * Each still-wrong field gets the expected answer written in and a yellow background, and the
     * stored marks are not changed.
     */
    public void verify(View view) {
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;


            }


            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                    && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;


            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;


            }


        }
    }


    //triggers new activity
    public void next(View view) {
        // The button label doubles as state: before grading a press grades and stops the timer,
        // and after grading the same press opens Ch_8_Mc_1.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent i = new Intent(this, Ch_8_Mc_1.class);
            startActivity(i);
        } else {

            calculate();


            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }


    }


    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining ms and the end time are kept; the restore uses endTime only if the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        // The enabled state is read from the views at save time, so a lock set by calculate
        // carries over.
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
        // Score text and button label are saved as shown, so the label checks in next and verify
        // still see the graded state after rotation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        //to retain the background color of edit text after rotation

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");


        // These checks run in order, and later ones overwrite earlier ones. For a field with both
        // red and yellow set, the red-only check is skipped and the final red-and-yellow pair
        // paints it yellow, matching how verify repaints a wrong answer.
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


        // Only disabling is replayed; fields that were enabled keep the layout's default.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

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


        // With the timer stopped this shows the saved remaining time; if it was running,
        // startTimer recalculates from the end time just below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the wall time spent recreating, e.g. an end time 10 s ahead at save and 2
            // s spent rotating leaves 8000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further callbacks into the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
