/*
 * Runs a timed three-question fill-in quiz for chapter 18. The question texts come from static
 * fields on Ch_18_Start. Grading happens in calculate, triggered either by the first press of next
 * or by the countdown finishing. It stores 2 or 0 marks per question in the "ThingsCh"
 * preferences, colours each field green or red, shows the total out of 6 and locks the fields. The
 * next button's label doubles as the "graded" flag: verify and the second press of next act only
 * once it has been switched. Colour flags, enabled states, marks, label and timer are saved and
 * rebuilt across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Qus_2 extends AppCompatActivity {

    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private TextView marks;
    View header;
    View tail;

    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;

    TextView ques_2_2;
    TextView ques_3_2;
    TextView ques_1_2;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;

    private Button btnverify;

    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;

    /**
     * 360000 ms is six minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero; saved so a restored activity can work
     * out how much time really remains.
     */
    private long mEndTime;

    public static Dialog diol;

    /**
     * Per-field display flags: yellow is set by verify, green and red by calculate. They are saved
     * so onRestoreInstanceState can repaint the field backgrounds.
     */
    private boolean yellow1, yellow2,yellow3=false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState so a graded, locked
     * quiz stays locked after recreation.
     */
    private boolean edit1, edit2, edit3;

    /**
     * Remaining time, updated on every tick and read by both the display and the save/restore
     * code.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);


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
        btnexe=(Button)findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is only looked up and styled in portrait; in landscape ch_header and
        // header are never assigned here.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {

            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        tail = findViewById(R.id.tail);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // This screen shows Ch_18_Start's questions 4 to 6, which matches the Ch18_Q4 to Ch18_Q6
        // preference keys written in calculate.
        q1 = Ch_18_Start.ThCh_q4;
        q2 = Ch_18_Start.ThCh_q5;
        q3 = Ch_18_Start.ThCh_q6;

        q1_1 = Ch_18_Start.ThCh_q4_1;
        q1_2 = Ch_18_Start.ThCh_q4_2;

        q2_1 = Ch_18_Start.ThCh_q5_1;
        q2_2 = Ch_18_Start.ThCh_q5_2;

        q3_1 = Ch_18_Start.ThCh_q6_1;
        q3_2 = Ch_18_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Only answer1_1, answer2_1, answer2_2 and answer3_1 are ever compared, always
        // case-insensitively; the remaining answer fields are not read anywhere in this class.
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";

        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Draws the full time before the timer's first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without grading. Because mTimerRunning becomes
        // false, a later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation, onRestoreInstanceState restarts the timer if it was running, so a fresh
        // timer is only started on a first launch.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades each field into exactly one outcome, since each pair of conditions are complements: 2
     * marks plus green, or 0 marks plus red. Because of this, a field always ends up with exactly
     * one of its green or red flags newly set.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editors = prefs.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editors.putInt("Ch18_Q4", 2);
            green1 = true;
            editors.apply();
        }


        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editors.putInt("Ch18_Q4", 0);
            editors.apply();
            red1 = true;
        }

        // Question 5 accepts either the word or the digit, so "TWO" or "2" each earn 2 marks.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editors.putInt("Ch18_Q5", 2);
            editors.apply();
            green2 = true;
        }


        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editors.putInt("Ch18_Q5", 0);
            editors.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editors.putInt("Ch18_Q6", 2);
            green3 = true;
            editors.apply();
        }


        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editors.putInt("Ch18_Q6", 0);
            red3 = true;
            editors.apply();
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. For example, right, wrong, right gives 2 + 0 + 2 = 4.
        int mark1 = prefs.getInt("Ch18_Q4", 0);
        int mark2 = prefs.getInt("Ch18_Q5", 0);
        int mark3 = prefs.getInt("Ch18_Q6", 0);
        int total = mark1 + mark2 + mark3;
        marks.setText(Integer.toString(total) + "/6 درجة");

        // Locks the answers after grading; onSaveInstanceState records this through the edit
        // flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    // Shows the correct answers once the quiz is submitted or the time is over
    public void verify(View v) {


        // Acts only after grading (next's label has been switched) or after the timer has written
        // "Time Over". Wrong fields are overwritten with an expected answer and turned yellow;
        // correct ones keep their green. Marks in preferences are left untouched.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) )
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }


            // Question 5 is filled with the word form, not the digit.
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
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

    /**
     * Works in two stages, keyed on the button label. The first press grades, relabels the button
     * and stops the timer. Once relabelled, a press opens Ch_18_Mc_1. The label string must match
     * the one checked in verify exactly.
     */
    public void next(View V) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent I = new Intent(Ch_18_Qus_2.this, Ch_18_Mc_1.class);
            startActivity(I);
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
     * Opens the ThingExe screen without grading or stopping the timer.
     */
    public void toexams(View V) {
        Intent I = new Intent(Ch_18_Qus_2.this, ThingExe.class);
        startActivity(I);
    }

    /**
     * Counts down from the current mTimeLeftInMillis rather than from the full six minutes, so a
     * restored activity resumes where it left off. The timer ticks once per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in a field lets updateCountDownText and
                // onSaveInstanceState use it.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {

                mTimerRunning = false;
                // The "Time Over" text is set before grading; verify checks for this exact text to
                // allow revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Truncates to whole seconds. For example, 125000 ms gives 125 s, which shows as 02:05, and
     * 999 ms shows as 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Reads the live enabled state, so fields disabled by calculate are saved as not editable.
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

        // The key is the label text itself; the value is whatever label the button currently
        // shows.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        if (yellow1 == true && red1 != true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 == true && red2 != true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 == true && red3 != true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1==true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if (green2==true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if (green3==true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1==true && yellow1!=true) {
            etxt1.setBackgroundColor(Color.RED);
        }

        if (red2==true && yellow2!=true) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if (red3==true && yellow3!=true) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1==true && yellow1==true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (red2==true && yellow2==true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (red3==true && yellow3==true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables fields; fields saved as editable keep whatever state the layout gives
        // them.
        if (edit1 != true) {
            etxt1.setEnabled(false);
        }
        if (edit2 != true) {
            etxt2.setEnabled(false);
        }
        if (edit3 != true) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; if the timer was stopped, this frozen value stays on
        // screen.
        updateCountDownText();

        // Recomputes the remaining time from the saved end time, so time spent during recreation
        // counts. For example, if the end time is 100000 ms past the original start and the
        // restore happens 30000 ms after that start, the timer restarts with 70000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from reaching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
