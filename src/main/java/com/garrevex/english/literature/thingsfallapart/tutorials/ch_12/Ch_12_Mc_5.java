/*
 * Shows one timed multiple-choice question with four radio options. The answer is graded when the
 * user presses the next button or when a two-minute countdown ends, and the timer, score text and
 * option colours are kept across activity recreation. onCreate fills the views from static strings
 * of Ch_12_Start and starts the timer only on a fresh launch. calculate stores the score in the
 * "ThingsCh" preferences and locks the options, and next either grades or opens Ch_12_Mc_6
 * depending on the button label. The save and restore callbacks carry the deadline and the red,
 * green and enabled flags, and onDestroy cancels the timer.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_12_Mc_5 extends AppCompatActivity {


    private Button btnexe;
    private Button btnnext;

    private TextView ch_header;
    View header;



    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it is saved so a restored activity knows whether to
     * start a new one.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds since the epoch, set by startTimer to the current time
     * plus mTimeLeftInMillis.
     */
    private long mEndTime;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    /**
     * Per-option flags recording which options calculate painted red, saved so
     * onRestoreInstanceState can repaint the backgrounds.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Per-option flags recording which options were painted green, saved and replayed in the same
     * way as the red flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState; the states are false
     * after grading, so a restored screen keeps the options locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;


    String Ch_12_MC_Q5;
    String Ch_12_MC_AN51;
    String Ch_12_MC_AN52;
    String Ch_12_MC_AN53;
    String Ch_12_MC_AN54;

    android.widget.TextView ques, marks;

    public static Dialog diolMC1;


    /**
     * 120000 ms, which is two minutes allowed for the question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    /**
     * Remaining time; onTick keeps it current so that saving in the middle of a countdown stores
     * the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);

        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (android.widget.TextView) findViewById(R.id.marks);


        // The question and option texts come from static fields of Ch_12_Start, so they show
        // whatever that class set before this screen opened.
        Ch_12_MC_Q5 = Ch_12_Start.ThChMC_Q5;
        Ch_12_MC_AN51 = Ch_12_Start.ThChMC_AN51;
        Ch_12_MC_AN52 = Ch_12_Start.ThChMC_AN52;
        Ch_12_MC_AN53 = Ch_12_Start.ThChMC_AN53;
        Ch_12_MC_AN54 = Ch_12_Start.ThChMC_AN54;




        ques.setText(Ch_12_MC_Q5);
        rbtn1.setText(Ch_12_MC_AN51);
        rbtn2.setText(Ch_12_MC_AN52);
        rbtn3.setText(Ch_12_MC_AN53);
        rbtn4.setText(Ch_12_MC_AN54);


        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // (which runs after onCreate) decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }


    }



    /**
     * Grades the current choice. It resets the stored score to 0, then the checked option writes
     * its score (2 for option 3, 0 otherwise) and paints itself red or green. It then reads the
     * score back, marks option 3 green, shows the score in marks and disables all four options.
     * With no option checked, the score stays 0.
     */
    public void calculate() {
        SharedPreferences myPref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor pre = myPref.edit();
        // Resetting first makes an unanswered question store 0 instead of a score left over from
        // an earlier attempt.
        pre.putInt("Ch_12_MC_AN5", 0);
        pre.apply();
        if (rbtn1.isChecked()) {
            pre.putInt("Ch_12_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            pre.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            pre.putInt("Ch_12_MC_AN5", 0);
            red2 = true;
            pre.apply();
        }

        if (rbtn3.isChecked()) {
            pre.putInt("Ch_12_MC_AN5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            pre.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            pre.putInt("Ch_12_MC_AN5", 0);
            pre.apply();
            red4 = true;
        }

        // The read-back sees the new value because apply updates the in-memory preferences at
        // once, even though the disk write happens later.
        int score = myPref.getInt("Ch_12_MC_AN5", 0);
        // Option 3 is turned green even when another option was chosen, so the scoring option is
        // shown next to a red pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // For example, choosing option 3 shows 2 followed by the unit text, and choosing option 1
        // shows 0.
        marks.setText(Integer.toString(score) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label works as the state: any label other than the one set after grading means
     * the answer is still open. The first press grades and relabels the button, and a later press
     * opens Ch_12_Mc_6.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ch_12_Mc_6.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time after a manual grade; the null
            // check covers a restore where no timer was created.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Counts down mTimeLeftInMillis in one-second ticks and records the deadline so a later
     * restore can work out how much time passed.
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
                // On timeout the answer is graded as it stands and the button is relabelled, so
                // the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts the remaining milliseconds to mm:ss. For example, 75000 ms is 75 s, which is 1
     * minute and 15 seconds, shown as 01:15; integer division drops any partial second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are stored; restore uses the deadline when the
        // timer was running and the remaining time otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the post-grading label text, so next still knows
        // after recreation whether grading has happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate disables the
        // options without updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first; it is the final value when the timer had
        // already stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running timer the remaining time is rebuilt from the deadline, so time spent
        // during recreation still counts. For example, a deadline 50000 ms ahead restarts the
        // count at 00:50.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; options saved as enabled keep the state the layout
        // gave them.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags set ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }




    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views and preferences of a
        // destroyed activity; the timer can be null after a restore in which it had stopped.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
