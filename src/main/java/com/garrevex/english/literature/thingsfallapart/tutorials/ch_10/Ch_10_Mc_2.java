/*
 * Presents the second timed multiple-choice question of chapter 10, taking its question and four
 * answers from static fields of Ch_10_Start and starting a two-minute countdown in onCreate.
 * Either the first press of the next button or the end of the countdown calls calculate(), which
 * saves the mark under its own key in the "ThingsCh" preferences file, shows it, colours the
 * answers and disables them. After that, the changed button label makes the next press open
 * Ch_10_Mc_3. Timer, label, mark text, lock and colour state are written to the instance-state
 * bundle and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Mc_2 extends AppCompatActivity {
    String Ch_10_MC_Q2;
    String Ch_10_MC_AN21;
    String Ch_10_MC_AN22;
    String Ch_10_MC_AN23;
    String Ch_10_MC_AN24;
    /**
     * Set by calculate() for a chosen answer other than rbtn2 and read back on restore to repaint
     * it red.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Green flags repaint the answer shown as correct after recreation; calculate() sets only
     * green2.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Whether each answer was still enabled at save time; restore uses these to keep graded
     * answers locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    TextView marks;

    /**
     * Countdown length in milliseconds: 120000, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    private TextView ch_header;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time on the counter, refreshed by every tick and replaced on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to work out the remaining time after recreation.
     */
    private long mEndTime;
    public static Dialog diolMC1;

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
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only when not in landscape.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts are copied from Ch_10_Start's static fields at creation, so they reflect those
        // fields' values at that moment.
        Ch_10_MC_Q2 = Ch_10_Start.ThChMC_Q2;
        Ch_10_MC_AN21 = Ch_10_Start.ThChMC_AN21;
        Ch_10_MC_AN22 = Ch_10_Start.ThChMC_AN22;
        Ch_10_MC_AN23 = Ch_10_Start.ThChMC_AN23;
        Ch_10_MC_AN24 = Ch_10_Start.ThChMC_AN24;
        ques.setText(Ch_10_MC_Q2);
        rbtn1.setText(Ch_10_MC_AN21);
        rbtn2.setText(Ch_10_MC_AN22);
        rbtn3.setText(Ch_10_MC_AN23);
        rbtn4.setText(Ch_10_MC_AN24);
        // Puts 02:00 on the counter before the first tick.
        updateCountDownText();
        // A tap on the counter cancels the countdown and clears the running flag; no grading
        // happens, so onFinish is skipped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer here; after recreation, the restore path decides whether
        // to restart it, which keeps the countdown from resetting.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selection: a checked rbtn2 stores 2, and every other case stores 0. The stored
     * value is then read back and displayed with a fixed suffix.
     */
    public void calculate() {
        SharedPreferences marks = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = marks.edit();
        // Writing 0 first means an empty selection still leaves a stored mark of 0.
        editor.putInt("Ch_10_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_MC_AN2", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences immediately, so this reads the value just set;
        // with rbtn3 checked it returns 0.
        int score = marks.getInt("Ch_10_MC_AN2", 0);
        // rbtn2 is always painted green after grading, so a wrong pick appears red next to the
        // correct one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // this.marks is the TextView; the local marks variable holds the preferences.
        this.marks.setText(Integer.toString(score) + "  درجة");
        // All answers are disabled so the choice cannot change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides what a press does: before grading it grades, relabels and stops the timer;
     * once it equals the literal, the press launches Ch_10_Mc_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_10_Mc_3.class);
            startActivity(intent);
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
     * Opens ThingExe; the View parameter fits Android's signature for layout onClick handlers.
     */
    public void toexams(View view) {

        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Starts a countdown with one-second ticks from the current remaining time, storing the end
     * time first for recomputation after recreation.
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
     * Converts the remaining time to mm:ss; for example, 61999 ms becomes 61 s, shown as 01:01.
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
        // The end time is stored with the remaining time because the remaining time becomes stale
        // during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String stringValue = marks.getText().toString();
        outState.putString("mark", stringValue);
        String stringValue1 = btnnext.getText().toString();
        outState.putString("التالي", stringValue1);
        // Enabled states are taken from the views, since calculate() is what disables them.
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
        // This runs after onCreate, so the saved values override what onCreate set.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String stringValue = savedInstanceState.getString("mark");
        marks.setText(stringValue);
        String stringValue1 = savedInstanceState.getString("التالي");
        btnnext.setText(stringValue1);
        updateCountDownText();
        // The countdown resumes from the saved end time: if it was due at T and the activity comes
        // back 5000 ms before T, it restarts with 5000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; answers saved as enabled are left as the layout made them.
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

        // Green is painted before red, so if an answer has both flags, red is the colour that
        // remains.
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
        // Cancelling prevents tick and finish callbacks, which update views and call calculate(),
        // from firing after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
