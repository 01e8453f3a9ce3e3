/*
 * Shows the third multiple-choice question of chapter 18 with four radio options and a two-minute
 * countdown, then scores the chosen answer. Scoring starts either from the first press of the next
 * button or from the countdown ending, and both paths call calculate. calculate writes 0 or 2 to
 * shared preferences, shows the mark, colours the options and disables them. The next button's own
 * label acts as state: once it holds the label set after scoring, the next press opens Ch_18_Mc_4
 * instead. Timer, label, mark and option flags survive recreation through onSaveInstanceState and
 * onRestoreInstanceState.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Mc_3 extends AppCompatActivity {
    String Ch_18_MC_Q3;

    String Ch_18_MC_AN31;
    String Ch_18_MC_AN32;
    String Ch_18_MC_AN33;
    String Ch_18_MC_AN34;
     RadioButton rbtn1;
     RadioButton rbtn2;
     RadioButton rbtn3;
     RadioButton rbtn4;
     TextView ques;
     TextView marks;
    private Button btnnext;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnexe;
    View header;
    /**
     * Two minutes in milliseconds; a fresh page counts down from here, while a restored page
     * overwrites the remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; it is saved so a
     * restore can subtract the current time instead of trusting the last tick.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, read from the views only while saving and
     * restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted, so the colours set in code can be put back after the
     * views are rebuilt.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    public static Dialog diolMC1;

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
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_18_MC_Q3 = Ch_18_Start.ThChMC_Q3;

        Ch_18_MC_AN31 = Ch_18_Start.ThChMC_AN31;
        Ch_18_MC_AN32 = Ch_18_Start.ThChMC_AN32;
        Ch_18_MC_AN33 = Ch_18_Start.ThChMC_AN33;
        Ch_18_MC_AN34 = Ch_18_Start.ThChMC_AN34;
        ques.setText(Ch_18_MC_Q3);
        rbtn1.setText(Ch_18_MC_AN31);
        rbtn2.setText(Ch_18_MC_AN32);
        rbtn3.setText(Ch_18_MC_AN33);
        rbtn4.setText(Ch_18_MC_AN34);

        // Fills the counter before any tick, e.g. "02:00" on a fresh start, or the frozen saved
        // time when a restored timer is not restarted.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, and nothing restarts it, so the
        // page then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState decides whether to restart the timer, so
        // starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // The second option is the correct answer and is worth 2 marks.
    public void calculate() {
        // Mode 0 is MODE_PRIVATE; the same file holds other pages' scores under their own keys.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Reset first, so that with no option checked, or with a score left from an earlier
        // attempt, the stored result ends as 0.
        editor.putInt("Ch_18_MC_AN3", 0);
        editor.apply();
        // Each branch writes the score for its option and records the red or green colour; only
        // the second option writes 2.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_18_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_18_MC_AN3", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_18_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written, e.g. 2 if option two was checked and 0 if option three was.
        int num = prefs.getInt("Ch_18_MC_AN3", 0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red
        // beside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        String numText = Integer.toString(num);
        marks.setText(numText + "  " + "درجة");
        // Disabling all four options locks the answer, and the enabled flags saved later keep it
        // locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Compares the button label with the text set after scoring: a match opens the next question,
     * and otherwise this press scores.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_18_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from scoring a second time and overwriting the label
            // later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens ThingExe without scoring; the countdown is not cancelled here and keeps running in
     * this activity.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is stored before starting, so a restore can compute the remaining time from
        // the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every second; each tick stores the remaining milliseconds so that a save captures
        // them.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the page scores whatever is checked and switches the button to
            // navigation, the same as a manual press.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 75500 ms becomes 75 s, shown as
        // "01:15".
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
        // The key is the same text as the post-scoring label; it keeps the current label so a
        // restore knows whether scoring already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, so disabled options after scoring are stored as false.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time, which the restarted timer's ticks replace if it was
        // running.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // E.g. an end time of 100000 and a current time of 70000 leave 30000 ms; if the end
            // passed while the activity was gone, the value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, because the rebuilt layout starts them enabled.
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
        // Green is applied before red, so red would win if both were set for the same option.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views or scoring after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
