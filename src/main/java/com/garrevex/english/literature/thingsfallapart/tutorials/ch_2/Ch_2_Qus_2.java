/*
 * Runs a timed three-question fill-in quiz. onCreate fills the question labels from static strings
 * on Ch_2_Start and starts a six-minute countdown. Grading in calculate comes either from the
 * first tap of next or from the timer finishing. Grading colours each field green or red, locks
 * it, stores 2 or 0 points per question in the "ThingsCh" preferences under Ch2_Q4 to Ch2_Q6, and
 * shows the sum out of 6. After grading, the next button gets a fixed label that next and verify
 * both test for, so the second tap opens Ch_2_Mc_1 and verify can reveal model answers. Colour
 * flags, enabled states, timer values and labels pass through the instance-state bundle, so
 * recreation keeps the quiz where it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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

public class Ch_2_Qus_2 extends AppCompatActivity {

    public static Dialog diol;

    View header, tail;
    private TextView ch_header;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_2_2, ques_1_2, ques_3_2;
    private TextView marks;

    private EditText etxt1, etxt2, etxt3;

    private Button btnnext, btnexe, btnverify;

    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2, answer3_3, answer3_4, answer2_3, answer1_3;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;

    //Timer requirements
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * False once the timer is cancelled by a tap, by grading or by running out;
     * onRestoreInstanceState only restarts the countdown when this was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Starts at the full six minutes (360000 ms), is lowered on each tick, and is restored from
     * the bundle after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should end; it is saved so a restored activity
     * can count the time that passed during recreation.
     */
    private long mEndTime;


    //To reserve the state of the edit texts
    private boolean yellow1, yellow2, yellow3 = false;
    /**
     * Per-field grading flags: calculate sets green and red, and verify sets yellow when it writes
     * a model answer; onRestoreInstanceState repaints the fields from them.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Hold each field's enabled state only for the save and restore round trip.
     */
    private boolean edit1, edit2, edit3;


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

        // Limits only the first field to 7 characters, the exact length of its expected answer and
        // of the text verify writes there.
        int maxLength = 7;
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Show the chapter header outside landscape
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        // Show keyboard on activity start
        UIUtil.showKeyboard(this, etxt1);
        // Another way to open keyboard
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        //TIMER
        mTextViewCountDown = findViewById(R.id.txtcounter);

        // Stop the timer when pressing on it
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Clearing the flag means a later save and restore will not restart the countdown,
                // so a tapped timer stays stopped across rotation.
                mTimerRunning = false;
            }
        });

        marks = findViewById(R.id.marks);

        // The question texts are whatever the static fields of Ch_2_Start hold when this activity
        // is created.
        q1 = Ch_2_Start.ThCh_q4;
        q2 = Ch_2_Start.ThCh_q5;
        q3 = Ch_2_Start.ThCh_q6;

        q1_1 = Ch_2_Start.ThCh_q4_1;
        q1_2 = Ch_2_Start.ThCh_q4_2;
        q2_1 = Ch_2_Start.ThCh_q5_1;
        q2_2 = Ch_2_Start.ThCh_q5_2;
        q3_1 = Ch_2_Start.ThCh_q6_1;
        q3_2 = Ch_2_Start.ThCh_q6_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 is compared as a whole word, ignoring case; questions 2 and 3 accept any text
        // that contains either of two lowercase keywords.
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "kill";
        answer2_2 = "murder";
        answer2_3 = "";

        answer3_1 = "powerful";
        answer3_2 = "strong";
        answer3_3 = "";
        answer3_4 = "";

        // Draws the starting time before the first tick, for example 06:00 on a fresh start.
        updateCountDownText();

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the three fields, disables them, and writes each question's points to the shared
     * preferences before reading them back to build the mark. Each question has two checks that
     * are exact opposites, so each field gets exactly one colour and one score. Example:
     * "Murdered" for question 2 lowercases to "murdered", which contains "murder", so the field
     * turns green and 2 is stored.
     */
    public void calculate() {

        SharedPreferences mPrefs = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();

        // The first answer must match the whole word in any case. The other two only need to
        // contain a keyword, and that check ignores case too.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch2_Q4", 2).apply();
            green1 = true;
            etxt1.setEnabled(false);
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch2_Q4", 0).apply();
            red1 = true;
            etxt1.setEnabled(false);
        }
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch2_Q5", 2).apply();
            green2 = true;
            etxt2.setEnabled(false);
        }
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch2_Q5", 0).apply();
            red2 = true;
            etxt2.setEnabled(false);
        }

        if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch2_Q6", 2).apply();
            green3 = true;
            etxt3.setEnabled(false);
        }
        if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch2_Q6", 0).apply();
            red3 = true;
            etxt3.setEnabled(false);
        }


        // apply() updates the in-memory preferences at once, so these reads see the points just
        // written.
        int score1 = mPrefs.getInt("Ch2_Q4", 0);
        int score2 = mPrefs.getInt("Ch2_Q5", 0);
        int score3 = mPrefs.getInt("Ch2_Q6", 0);


        // The maximum is 6, from three questions at 2 points each; for example, two correct
        // answers give 4, shown as "4/6" followed by the fixed suffix string.
        int total_1 = score1 + score2 + score3;
        String mark_1 = Integer.toString(total_1) + "/" + "6" + " " + "\u062f\u0631\u062c\u0629";
        marks.setText(mark_1);


    }


    /**
     * Acts only after grading, when the next button shows the finished label or the timer reads
     * "Time Over". Each field whose text would still be marked wrong is painted yellow, filled
     * with a model answer, and flagged for restoration. The written text passes the same check, so
     * a second tap leaves those fields alone.
     */
    public void verify(View view) {
        // Show the correct answers once the questions are finished
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }


            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("had been killed");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Umuofia was very powerful and strong.");
                yellow3 = true;
            }
        }


    }

    /**
     * A two-step button: the first tap grades, sets the finished label and stops the timer, and
     * any tap while that label shows opens Ch_2_Mc_1. When the timer runs out, onFinish sets the
     * same label, so the next tap moves on without grading again.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a"))
            startActivity(new Intent(this, Ch_2_Mc_1.class));
        else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            // count down timer is stopped
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens ThingExe without grading the quiz.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }


    //TIMER
    private void startTimer() {

        // Records the absolute end time before starting, so a restore can subtract the current
        // time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the time left, ticking once a second; after a restore this is the
        // reduced value computed there, not the full six minutes.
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

                // On expiry the quiz is graded automatically, and the finished label below also
                // lets verify and next treat the quiz as done.
                calculate();

                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }

        }.start();



    }

    /**
     * Turns the remaining milliseconds into mm:ss with integer division, dropping partial seconds;
     * for example, 95500 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {

        long remaining = mTimeLeftInMillis;
        int minutes = (int) ((remaining / 1000) / 60);
        int seconds = (int) ((remaining / 1000) % 60);

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormated);
    }

    // Used for count down timer
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Time left, running state and end time are saved so the restore can resume the countdown
        // or keep it stopped.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);


        // Enabled state is read from the views, so fields locked by grading stay locked after
        // recreation.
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

        // The mark text and the button label are saved as shown; the label is stored under a key
        // equal to the finished-label string.
        savedInstanceState.putString("mark", marks.getText().toString());

        savedInstanceState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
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


        // Repaints each field from its flags in a set order, where later checks override earlier
        // ones. A field flagged both red and yellow (wrong, then revealed) ends yellow, red alone
        // ends red, and green alone ends green.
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

        // Fields are only disabled here; fields that were enabled keep their default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);


        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        // Shows the restored time at once, before any restarted timer ticks.
        updateCountDownText();

        // A running timer is rebuilt from the saved end time, so time spent during recreation
        // still counts; for example, an end time 90000 ms after now leaves 90000 ms, shown as
        // 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the countdown so its tick and finish callbacks do not run against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
