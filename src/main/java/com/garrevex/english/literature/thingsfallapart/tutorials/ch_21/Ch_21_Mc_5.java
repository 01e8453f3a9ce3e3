/*
 * Shows one multiple-choice question with a two-minute countdown, grades it once, then lets the
 * user move on. onCreate fills the question and four radio buttons from static strings on
 * Ch_21_Start and starts the timer. The first press of the next button, or the timer running out,
 * calls calculate, which stores the mark in the ThingsCh preferences, colors the choices and
 * disables them. From then on the button's label marks the screen as graded, and the next press
 * opens Ch_21_Mc_6. Timer values, color flags and enabled states are saved and restored so that
 * recreating the activity keeps the remaining time and the graded look.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.annotation.SuppressLint;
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

public class Ch_21_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_21_MC_Q5, Ch_21_MC_AN51, Ch_21_MC_AN52, Ch_21_MC_AN53, Ch_21_MC_AN54;

    public static Dialog diolMC1;

    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    /**
     * Enabled state of each choice. These are read from the views only in onSaveInstanceState and
     * read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Set when calculate paints a choice red, and kept only so onRestoreInstanceState can paint it
     * red again. red4 is never set true here.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * Set for a choice painted green. In this screen only green4 ever becomes true, because rbtn4
     * holds the correct answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    View header;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown finishes, is tapped or is cancelled by grading. It
     * is saved so a recreated activity knows whether to resume counting.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. startTimer sets it, and restore uses it
     * to subtract the time that passed during recreation.
     */
    private long mEndTime;

    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE stops screenshots of this window and hides its content on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and styled only when the screen is not in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and answer texts are copied from static fields on Ch_21_Start at creation,
        // so they show whatever those fields hold when this screen opens.
        Ch_21_MC_Q5    = Ch_21_Start.ThChMC_Q5;
        Ch_21_MC_AN51   = Ch_21_Start.ThChMC_AN51;
        Ch_21_MC_AN52   = Ch_21_Start.ThChMC_AN52;
        Ch_21_MC_AN53   = Ch_21_Start.ThChMC_AN53;
        Ch_21_MC_AN54   = Ch_21_Start.ThChMC_AN54;

        ques.setText(Ch_21_MC_Q5);


        rbtn1.setText(Ch_21_MC_AN51);
        rbtn2.setText(Ch_21_MC_AN52);
        rbtn3.setText(Ch_21_MC_AN53);
        rbtn4.setText(Ch_21_MC_AN54);



        //exam is starts here
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading. The choices stay open until
        // next is pressed.
        mTextViewCountDown .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A new countdown starts only on a fresh launch. After recreation, onRestoreInstanceState
        // decides whether to resume from the saved end time, so a second timer is not started
        // here.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Resets the stored mark to 0, and writes 2 only when rbtn4 is checked, so the key ends as 0
     * or 2. apply updates the in-memory preferences at once, so the getInt below sees the value
     * just written. For example, rbtn4 checked gives a sum of 2, and the label shows 2 followed by
     * the unit word.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_21_MC_AN5", 0);
        editor.apply();


        // A checked wrong choice is painted red and flagged so the color survives recreation.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_21_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_21_MC_AN5", 0);
            red2 = true;
            editor.apply();


        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_21_MC_AN5", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // This block runs last, so if rbtn4 is checked its 2 is the value that remains.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_21_MC_AN5", 2);
            editor.apply();
            green4 = true;
        }

        int sum = prefs.getInt("Ch_21_MC_AN5", 0);

        // The correct choice is painted green whether or not it was picked, so the answer is
        // always shown after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        String k = Integer.toString(sum) + "  درجة";
        marks.setText(k);


        // Disabling every choice locks the answer. onSaveInstanceState reads these enabled states
        // to keep the lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button text acts as the state. Before grading, a press grades the answer, relabels the
     * button and stops the timer. Once the button carries the post-grading label, a press opens
     * Ch_21_Mc_6.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_21_Mc_5.this, Ch_21_Mc_6.class));


        }
        else
            {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v)
    {
        startActivity(new Intent(Ch_21_Mc_5.this,ThingExe.class));
    }
    /**
     * Records the end time first, then counts down from mTimeLeftInMillis, ticking once per
     * second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current lets onSaveInstanceState store the latest remaining
                // time.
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
     * Integer division drops partial seconds. For example, 95000 ms gives 95 s, which is 1 minute
     * and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the button label along with the timer, mark and color state, so next still knows after
     * rotation whether grading already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states come from the views themselves, because calculate disables the
        // buttons without touching the edit fields.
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

    /**
     * The saved millisLeft is displayed first. If the timer was running, the remaining time is
     * then recomputed and the countdown resumes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracting the current time counts the seconds spent recreating. For example, an
            // end time 30000 ms after now resumes at 30 seconds left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the false case acts, putting back the lock that calculate set before recreation.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // calculate paints these colors in code, and these flags are what carry them across
        // recreation.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    /**
     * Cancelling stops onTick and onFinish from running against views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
