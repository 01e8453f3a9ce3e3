/*
 * Runs a timed chapter 6 true/false quiz of three statements, each answered with a pair of radio
 * buttons, and scores it into shared preferences. onCreate fills the statements from Ch_6_Start
 * and starts a five-minute CountDownTimer. The quiz is scored by calculate, which runs on the
 * first press of the next button or from the timer's onFinish. Either path switches the button
 * label to the Arabic "next" text, so a second press opens Ch_6_TF_2. The label, the timer fields,
 * the score text and the per-button enabled and colour flags all go through the instance-state
 * Bundle, so a recreation keeps a running or finished quiz as it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_6_TF_1 extends AppCompatActivity {

    public static Dialog diol3;

    TextView ques_1, ques_2, ques_3;
    /**
     * Buttons work in pairs, one pair per question, matching the preference keys they write:
     * rbtn1/rbtn2 write Ch6_TF_1, rbtn3/rbtn4 write Ch6_TF_2, and rbtn5/rbtn6 write Ch6_TF_3.
     * calculate treats rbtn1, rbtn4 and rbtn6 as the right answers.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    private Button btnnext;
    private TextView marks;
    private Button btnexe;
    private TextView ch_header;
    View header;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms / 1000 / 60 = 5 minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends, set in startTimer. It is saved so a restored
     * activity can subtract the current time from it and count the time that passed during
     * recreation.
     */
    private long mEndTime;
    /**
     * Snapshot of each button's enabled state, taken in onSaveInstanceState. A value of false
     * means calculate has already locked the answers.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, so the green and red
     * backgrounds can be reapplied after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);


        // The chapter header text and colours are applied only outside landscape; in landscape the
        // header views are not looked up at all.
        Configuration configuration = getResources().getConfiguration();
        int ori = configuration.orientation;

        if (ori != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Statement texts come from static fields of Ch_6_Start. This screen shows the first three
        // and Ch_6_TF_2 shows the next three.
        q1 = Ch_6_Start.ThTF01;
        q2 = Ch_6_Start.ThTF02;
        q3 = Ch_6_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time before the countdown's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring or relabelling, so the quiz
        // stays open with no limit until next is pressed. Clearing mTimerRunning also keeps the
        // timer from resuming after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. On recreation, onRestoreInstanceState decides
        // whether to resume, so a stopped or finished countdown is not restarted at the full five
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the three answers into the ThingsCh preferences, giving 2 points per correct choice,
     * then colours the chosen buttons and disables all six. All three keys are first reset to 0,
     * so an unanswered question or a score left from an earlier attempt counts as 0. apply()
     * updates the in-memory preferences at once, so the getInt reads below see the values just
     * put. Example: rbtn1, rbtn3 and rbtn6 checked gives 2 + 0 + 2 = 4, and all three right
     * answers give the maximum of 6.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch6_TF_1", 0);
        editor.putInt("Ch6_TF_2", 0);
        editor.putInt("Ch6_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch6_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        // A wrong choice writes 0 and turns red. Only the checked button of each pair is coloured,
        // so the right answer is not shown when the wrong one was picked.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch6_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_TF_2", 2);
            editor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_TF_3", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_TF_3", 2);
            editor.apply();
            green6 = true;
        }
        // The total is read back from the preferences, so it is 0, 2, 4 or 6.
        int final_mark = sharedPreferences.getInt("Ch6_TF_1", 0) + sharedPreferences.getInt("Ch6_TF_2", 0) + sharedPreferences.getInt("Ch6_TF_3", 0);
        // The number is followed by an Arabic word for marks. This whole text is saved and
        // restored as it stands.
        marks.setText((Integer.toString(final_mark)) + "  درجة");
        // Disabling every button locks the answers. onSaveInstanceState later samples these
        // enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Two-step button driven by its own label. While the label is not the Arabic "next" text, a
     * press scores the quiz, relabels the button and stops the timer. Once the label matches, a
     * press opens Ch_6_TF_2. onFinish sets the same label, so after time runs out the first press
     * navigates.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_6_TF_1.this, Ch_6_TF_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from scoring a second time. The null check covers a
            // recreated activity whose timer was never started.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe on top of this activity and leaves the quiz state untouched.
     */
    public void toexams(View view) {

        Intent examIntent = new Intent(Ch_6_TF_1.this, ThingExe.class);
        startActivity(examIntent);

    }


    /**
     * Writes the timer fields, score text, button label and each button's enabled, green and red
     * flags under fixed keys that onRestoreInstanceState reads back. The label is stored under the
     * Arabic "next" text used as a key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled at save time, so they show whether calculate has already run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running countdown resumes from the saved end instant rather than from millisLeft.
        // Example: with 120000 ms left and a recreation taking 3000 ms, end minus now gives 117000
        // ms, which shows as 01:57 from the next tick.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restoring only disables. Buttons whose flag is true keep the enabled state the layout
        // gives them.
        if (!(edit1)) {
            rbtn1.setEnabled(false);
        }
        if (!(edit2)) {
            rbtn2.setEnabled(false);
        }
        if (!(edit3)) {
            rbtn3.setEnabled(false);
        }
        if (!(edit4)) {
            rbtn4.setEnabled(false);
        }
        if (!(edit5)) {
            rbtn5.setEnabled(false);
        }
        if (!(edit6)) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Green is applied before red, so a button with both flags true would end up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }


    /**
     * Sets the end instant from the current remaining time, then creates and starts a countdown
     * with one-second ticks. Each call replaces mCountDownTimer, which is the timer the cancel
     * calls stop.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts the remaining milliseconds to zero-padded mm:ss and drops partial seconds. Example:
     * 125900 ms → 125 s → 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Cancels the countdown so its callbacks stop once this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
