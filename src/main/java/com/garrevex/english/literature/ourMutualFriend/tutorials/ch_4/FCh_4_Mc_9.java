/*
 * Shows one four-option multiple-choice question under a two-minute countdown, then scores it,
 * colours the options and locks them. The question and option texts are copied from static fields
 * of FCh_4_Start. calculate scores it when the countdown's onFinish fires or on the first press of
 * the next button. It stores 1 or 0 under "Ch_4_MC_AN9" in the "OMF_exe" preferences and displays
 * that score. The next button's text acts as state: after scoring it holds the label, and a
 * further press opens FCh_4_Mc_10. Timer values, score text, button text, enabled states and
 * colour flags are saved to the instance Bundle and reapplied on recreation, where a running
 * countdown resumes from its saved deadline.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_Mc_9 extends AppCompatActivity {
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q9, Ch_4_MC_AN91, Ch_4_MC_AN92, Ch_4_MC_AN93, Ch_4_MC_AN94;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by startTimer and cleared when the countdown finishes or is stopped by a counter tap or
     * by next; its saved value decides whether recreation restarts the timer.
     */
    private boolean mTimerRunning;
    /**
     * Time still left, updated on every tick; startTimer begins from this value, so a restarted
     * timer continues rather than resetting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in epoch milliseconds recorded by startTimer; restoring subtracts the
     * current time from it, so time spent during recreation is charged.
     */
    private long mEndTime;
    /**
     * Two minutes, which the counter shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView marks;
    TextView ques;
    /**
     * Each option's enabled state, filled only while saving and used only while restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option colour flags written by calculate, kept so the backgrounds can be repainted after
     * recreation.
     */
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1, green2, green3, red1, red2, red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Configuration config = getResources().getConfiguration();
        // The header is set only outside landscape, so in landscape ch_header and header remain
        // null.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts come from static fields of FCh_4_Start, read once here, which must hold values
        // before this screen opens.
        Ch_4_MC_Q9 = FCh_4_Start.ThChMC_Q9;
        Ch_4_MC_AN91 = FCh_4_Start.ThChMC_AN91;
        Ch_4_MC_AN92 = FCh_4_Start.ThChMC_AN92;
        Ch_4_MC_AN93 = FCh_4_Start.ThChMC_AN93;
        Ch_4_MC_AN94 = FCh_4_Start.ThChMC_AN94;
        ques.setText(Ch_4_MC_Q9);
        rbtn1.setText(Ch_4_MC_AN91);
        rbtn2.setText(Ch_4_MC_AN92);
        rbtn3.setText(Ch_4_MC_AN93);
        rbtn4.setText(Ch_4_MC_AN94);
        // Displays the remaining time immediately instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the counter stops the countdown without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the countdown; on recreation onRestoreInstanceState restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Stores 0 or 1 in preferences, reads it back as the score, shows it, paints the options and
     * disables them; reached from next and from the countdown's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sp.edit();
        int marks = 0;

        // With the key reset to 0 first, leaving every option unchecked yields a score of 0.
        sEditor.putInt("Ch_4_MC_AN9", 0);
        sEditor.apply();

        // rbtn2 is the only branch that writes 1; branches are checked in order 1 to 4, so the
        // value read back is the last checked branch's write.
        if (rbtn1.isChecked()) {
            sEditor.putInt("Ch_4_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            sEditor.putInt("Ch_4_MC_AN9", 1);
            green2 = true;
            sEditor.apply();
        }
        if (rbtn3.isChecked()) {
            sEditor.putInt("Ch_4_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sEditor.putInt("Ch_4_MC_AN9", 0);
            sEditor.apply();
            red4 = true;
        }
        // apply changes the in-memory preferences immediately, so getInt returns the value just
        // written; this local marks hides the TextView field.
        marks = sp.getInt("Ch_4_MC_AN9", 0);
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // this.marks addresses the TextView; choosing rbtn2 shows "1" followed by two spaces and
        // the fixed suffix.
        this.marks.setText(Integer.toString(marks) + "  درجة");
        // All options are locked after scoring, and these states are captured on save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Without the label, a press scores and sets the label; with it, a press opens FCh_4_Mc_10.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_4_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent es = new Intent(this, OMF_exe.class);
        startActivity(es);
    }

    /**
     * Starts from the current mTimeLeftInMillis, which after a restore is the remainder, and
     * stores the matching deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep the mm:ss display current.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the question the same way a submit does and readies
                // the button to move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts to whole seconds, then minutes and seconds, e.g. 120000 ms gives 120 s, which is 2
     * minutes 0 seconds, shown as "02:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button text is stored under a key that is the label string itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        // The enabled flags are captured from the views only here.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: a deadline 40 s ahead when saved, restored 10 s later, leaves 30000 ms. A
        // passed deadline gives zero or less, so CountDownTimer finishes immediately and onFinish
        // scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; options saved as enabled are left as the new view has them.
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

        // Red flags are applied after green ones, so red wins when both are set on one option.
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
        // Cancelling stops timer callbacks from updating views once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
