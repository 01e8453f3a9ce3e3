/*
 * Shows the third multiple-choice question of chapter 17 with four radio-button answers and a
 * two-minute countdown, grades the chosen answer into shared preferences, and then links on to
 * Ch_17_Mc_4. The question and answer texts are read from static fields of Ch_17_Start in
 * onCreate. Grading happens once, either when next is pressed while its label is not yet the
 * Arabic next text, or when the timer finishes. calculate then colours the buttons, shows the
 * score and disables the answers. The next label, colour flags, enabled states and timer deadline
 * are saved in onSaveInstanceState and re-applied in onRestoreInstanceState, so a rotation keeps
 * the graded state and the remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.app.Dialog;
import android.content.Context;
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

public class Ch_17_Mc_3 extends AppCompatActivity {

    View header;
    /**
     * Question and answer texts, copied from static fields of Ch_17_Start rather than from
     * resources.
     */
    String   Ch_17_MC_Q3,
             Ch_17_MC_AN31, Ch_17_MC_AN32, Ch_17_MC_AN33, Ch_17_MC_AN34;

    TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time in ms at which the countdown should reach zero; it is saved so a recreated
     * activity can work out the real time left.
     */
    private long mEndTime;

    /**
     * Full answering time: 120000 ms / 1000 = 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    public static Dialog diolMC1;
    private TextView ch_header;
    private Button btnexe, btnnext;

    /**
     * Remaining time, updated on every tick; startTimer counts down from this value, so a restored
     * value resumes the countdown rather than restarting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Per-button enabled state, captured only while saving the instance state.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate so the red and green highlights can be repainted in
     * onRestoreInstanceState.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    private boolean red4 = false;
    private boolean green4 = false;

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


        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up in portrait; in landscape ch_header and header stay
        // null, so any new use of them needs this same check.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_17_MC_Q3 = Ch_17_Start.ThChMC_Q3;
        Ch_17_MC_AN31 = Ch_17_Start.ThChMC_AN31;
        Ch_17_MC_AN32 = Ch_17_Start.ThChMC_AN32;
        Ch_17_MC_AN33 = Ch_17_Start.ThChMC_AN33;
        Ch_17_MC_AN34 = Ch_17_Start.ThChMC_AN34;


        ques.setText(Ch_17_MC_Q3);
        rbtn1.setText(Ch_17_MC_AN31);
        rbtn2.setText(Ch_17_MC_AN32);
        rbtn3.setText(Ch_17_MC_AN33);
        rbtn4.setText(Ch_17_MC_AN34);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so the question stays open until next is
        // pressed; with mTimerRunning false, a rotation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead; starting it here as well would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the checked answer. For example, rbtn4 stores 2, any other answer stores 0, and no
     * choice also leaves 0. It then paints the chosen button red or green, always marks rbtn4
     * green, shows the score and locks the answers.
     */
    public void calculate() {

        SharedPreferences shr = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shr.edit();
        // Resetting the key to 0 first means that when nothing is checked, as when time runs out
        // untouched, the stored score is 0 rather than a value left from an earlier attempt.
        editor.putInt("Ch_17_MC_AN3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_17_MC_AN3",   0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN3",   0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_17_MC_AN3",   0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // Only the fourth answer scores, and it is worth 2 marks.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_17_MC_AN3",   2);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // just put, e.g. 2 when rbtn4 was checked.
        int score = shr.getInt("Ch_17_MC_AN3", 0);
        // The correct answer is highlighted green whatever was chosen, so a wrong pick shows red
        // beside the green one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Disabling the answers stops a second choice after grading; this disabled state is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button text serves as state. Before grading it is anything other than the next label, so
     * the first press grades and relabels, and only a second press opens Ch_17_Mc_4.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ch_17_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time and overwriting the result just
            // shown.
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
     * Sets the deadline to now plus the remaining time, then ticks once a second from
     * mTimeLeftInMillis. For example, with 45000 ms left the deadline is 45 s ahead.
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
                // On expiry, the current choice, if any, is graded just as a press of next would
                // grade it, and the button is relabelled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds are split into minutes and seconds: 75500 ms gives 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The last ticked value is saved alongside the deadline; the deadline lets a running timer
        // resume by real elapsed time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the next label itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());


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

        // Runs after onCreate, so the views already exist and no timer was started there.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved time first; if the timer was running, the time is recomputed below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline, so time spent during recreation still
            // counts. For example, a deadline 30000 ms ahead that is reached 2000 ms later leaves
            // 28000 ms. If the deadline has already passed, this value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only ever disables; buttons that were enabled at save time keep whatever state
        // the layout gives them.
        if (edit1 == false)
            rbtn1.setEnabled(false);

        if (edit2 == false)
            rbtn2.setEnabled(false);

        if (edit3 == false)
            rbtn3.setEnabled(false);

        if (edit4 == false)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green is applied before red, so when both flags of one button are set, red is the colour
        // left showing.
        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);


        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
