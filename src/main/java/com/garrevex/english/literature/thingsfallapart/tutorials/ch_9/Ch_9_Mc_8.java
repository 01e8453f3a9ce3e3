/*
 * Shows chapter 9 multiple-choice question 8 with a two-minute countdown, grades the chosen option
 * and then leads on to Ch_9_Mc_9. onCreate fills the question and four options from static strings
 * in Ch_9_Start and starts the timer only on a fresh launch. Either next() or the timer's onFinish
 * calls calculate(), which stores the score under "Ch_9_MC_AN8" in the "ThingsCh" preferences,
 * colours the options and locks them. The Next button's text doubles as the step marker, and
 * timer, score text, label, enabled flags and colour flags are saved and reapplied across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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

public class Ch_9_Mc_8 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;


    private TextView ch_header;
    View header;
    String Ch_9_MC_Q8, Ch_9_MC_AN81, Ch_9_MC_AN82, Ch_9_MC_AN83, Ch_9_MC_AN84;
    /**
     * Time allowed for the question, 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; a restarted timer counts down from it and it is
     * saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch millis set by startTimer, used on restore to charge the time
     * that passed while the activity was rebuilt.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * Enabled state of the four options captured when saving; false means the question was already
     * graded.
     */
    private boolean edit1,edit2, edit3, edit4;
    /**
     * Colour flags set by calculate() and saved so the green and red backgrounds survive
     * recreation.
     */
    private boolean green1,green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;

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

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter title and header colour are applied only when the orientation is not
        // landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks  = (TextView)findViewById(R.id.marks);


        // Question and option text are read from static fields of Ch_9_Start, so they hold
        // whatever that class has assigned when this activity is created.
        Ch_9_MC_Q8 = Ch_9_Start.ThChMC_Q8;
        Ch_9_MC_AN81 = Ch_9_Start.ThChMC_AN81;
        Ch_9_MC_AN82 = Ch_9_Start.ThChMC_AN82;
        Ch_9_MC_AN83 = Ch_9_Start.ThChMC_AN83;
        Ch_9_MC_AN84 = Ch_9_Start.ThChMC_AN84;

        ques.setText(Ch_9_MC_Q8);
        rbtn1.setText(Ch_9_MC_AN81);
        rbtn2.setText(Ch_9_MC_AN82);
        rbtn3.setText(Ch_9_MC_AN83);
        rbtn4.setText(Ch_9_MC_AN84);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the clock without grading; the options stay selectable and
        // next() can still grade later.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer with the remaining time, so
        // starting one here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer: the key is reset to 0, then each checked option overwrites it, 2 for
     * rbtn1 and 0 for the others, so with nothing checked the score stays 0. Picking rbtn3, for
     * example, stores 0, paints rbtn3 red and rbtn1 green, and sets marks to "0", two spaces and
     * the label string.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPref.edit();
        // Reset first so a score left from an earlier attempt is not read back when no option is
        // checked.
        editor.putInt("Ch_9_MC_AN8", 0);
        editor.apply();

        // rbtn1 is the only option that earns marks.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_9_MC_AN8", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN8", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_9_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN8", 0);
            editor.apply();
            red4 = true;
        }

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so this read already sees the value put above.
        int totalmarks = sharedPref.getInt("Ch_9_MC_AN8",0);
        // rbtn1 is painted green whatever was chosen, showing the correct option beside any red
        // choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(totalmarks)+ "  " + "\u062f\u0631\u062c\u0629");
        // Disabling all four locks the answer; onSaveInstanceState reads these enabled states to
        // tell a graded question from an open one.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button text works as the step marker: the first tap grades, stops the timer and relabels
     * the button; once the text equals the label string, a tap opens Ch_9_Mc_9. contentEquals
     * compares character content, so a label restored from the saved state matches too.
     */
    public void next(View v) {
        if ("\u0627\u0644\u062a\u0627\u0644\u064A".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_9_Mc_9.class));
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064A");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View v) {startActivity(new Intent(this, ThingExe.class));}

    /**
     * mEndTime is recorded before the timer starts so a later restore can subtract the current
     * time from it; ticks come once per second.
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
                // Running out of time grades the question just as next() does, and the relabel
                // makes the next tap navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064A");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds only: 95000 ms gives 95 s, shown as 01:35, and any leftover milliseconds
        // are dropped.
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064A", btnnext.getText().toString());

        // Read from the views at save time, since calculate() disables the buttons without
        // updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //Colour Of Answer Buttons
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064A"));
        // Draws the saved time before any restart changes it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is recomputed from the saved deadline: a deadline of 150000 with the clock
            // at 120000 leaves 30000 ms, so the countdown keeps running during recreation.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is needed; options that were still enabled are left as onCreate set them
        // up.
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



        // Green flags are applied before red ones, so an option flagged both ways ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, so calculate() is not run after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
