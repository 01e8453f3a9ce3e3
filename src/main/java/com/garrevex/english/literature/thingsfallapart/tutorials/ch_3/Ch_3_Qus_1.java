/*
 * Presents three chapter-3 short-answer questions with text fields, reading the question texts
 * from static fields of Ch_3_Start, and runs a six-minute countdown. Grading happens in calculate,
 * when the next button is pressed while its label is not "التالي" or when the timer expires. Each
 * field is checked against hard-coded answers and stored as 2 or 0 under "Ch3_Q1" to "Ch3_Q3" in
 * the "ThingsCh" preferences. The three scores are summed into an x/6 mark, and the fields are
 * painted and disabled. After grading, verify replaces wrong answers with model answers on a
 * yellow background. Once the label reads "التالي", the next press opens Ch_3_Mc_1. Timer values,
 * colour flags, enabled states, mark and label survive recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.app.Dialog;
import android.content.Context;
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

public class Ch_3_Qus_1
        extends AppCompatActivity {

    public static Dialog diol;

    private TextView ch_header;
    View header;

    private Button btnexe;
    private TextView mTextViewCountDown;
    private TextView marks;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * 360000 ms is six minutes, shown as "06:00" before the first tick.
     */
    private final static long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Per-field colour flags. red and green are set by calculate, and yellow by verify when it
     * replaced a wrong answer. onRestoreInstanceState combines them to repaint the fields.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private Button btnverify;
    private Button btnnext;

    View tail;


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


        // The limits match the lengths of the expected answers: "three weeks" is 11 characters and
        // "Nwoye" is 5. The model answers verify writes therefore fit these limits.
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);


        }

        // Opens the soft keyboard and puts the cursor in the first field so typing can start at
        // once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_3_Start.ThCh_q1;
        q2 = Ch_3_Start.ThCh_q2;
        q3 = Ch_3_Start.ThCh_q3;
        q1_1 = Ch_3_Start.ThCh_q1_1;
        q1_2 = Ch_3_Start.ThCh_q1_2;

        q2_1 = Ch_3_Start.ThCh_q2_1;
        q2_2 = Ch_3_Start.ThCh_q2_2;
        q3_1 = Ch_3_Start.ThCh_q3_1;
        q3_2 = Ch_3_Start.ThCh_q3_2;

        //  q1
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        //  q2
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        //  q3
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //  q1
        answer1_1 = "kemefuna";
        answer1_2 = "ather";
        answer1_3 = "";
        //  q2
        answer2_1 = "three weeks";
        answer2_2 = "";
        answer2_3 = "";
        //  q3
        answer3_1 = "Nwoye";
        answer3_2 = "";
        answer3_3 = "";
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

        if (savedInstanceState == null) {
            startTimer();

        }


    }

    public void calculate() {
        //------------------------------------   QUES   ------------------------------------------//
        SharedPreferences sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();


        // The pass and fail tests for each field are exact complements, so every call paints each
        // field once and stores exactly one score for it.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch3_Q1", 2);

            green1 = true;

            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("Ch3_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Q2", 2);
            editor.apply();

            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Q2", 0);
            editor.apply();

            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Q3", 2);
            green3 = true;
            editor.apply();

        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // The three 0-or-2 scores are read back from the in-memory preferences just written. For
        // example, correct answers to questions 1 and 3 give 2+0+2=4, shown as "4/6 درجة".
        int allMarks = sharedpreferences.getInt("Ch3_Q1", 0) + sharedpreferences.getInt("Ch3_Q2", 0) + sharedpreferences.getInt("Ch3_Q3", 0);



        marks.setText(Integer.toString(allMarks) + "/6 درجة");
        { //set the answers field disabled to disallow editing
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);

        }
    }


    /**
     * Acts only after grading, when the label is "التالي" or the countdown shows "Time Over".
     * Wrong answers are judged again from the current text, overwritten with the model answer and
     * marked yellow. The model answers pass these tests, so a second press changes nothing. The
     * stored scores are not touched.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText("Ikemefuna's father");
                yellow1 = true;

            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);

                etxt2.setText("three weeks");
                yellow2 = true;

            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Nwoye");
                yellow3 = true;

            }

        }
    }

    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_3_Mc_1.class));
        } else {
            // Grades first, then flips the label and stops the timer. Cancelling keeps onFinish
            // from grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading or stopping the countdown.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is recomputed from the current remaining time, and ticks run every 1000 ms.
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
                // On expiry it grades, shows "Time Over" (which verify also checks) and flips the
                // label so the next press navigates on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division into minutes and seconds. For example, 360000 ms gives 360 s, shown as
        // "06:00".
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
        // Only disables; fields saved as enabled keep their default editable state.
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
        // If the timer was running, it resumes with the time still left before the saved end time.
        // Otherwise the saved remaining time stays on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


        @Override
        protected void onDestroy() {
                // Cancelling stops ticks and onFinish from touching the views of a destroyed
                // activity.
                if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                }
                super.onDestroy();
        }
}
