/*
 * Shows one four-option multiple-choice question under a two-minute countdown, then scores it,
 * colours the options and locks them. The question and option texts are copied from static fields
 * of FCh_4_Start. Scoring is done by calculate, which runs when the timer's onFinish fires or on
 * the first press of the next button. calculate stores 1 or 0 under "Ch_4_MC_AN8" in the "OMF_exe"
 * preferences and shows that score. The next button's text doubles as state: once it holds the
 * label written after scoring, another press opens FCh_4_Mc_9. Countdown, score text, button text,
 * enabled states and colour flags go into the instance Bundle and are reapplied on recreation,
 * where a running countdown resumes from its saved deadline.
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

public class FCh_4_Mc_8 extends AppCompatActivity {
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q8, Ch_4_MC_AN81, Ch_4_MC_AN82, Ch_4_MC_AN83, Ch_4_MC_AN84;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown finishes or is stopped by a counter tap or by
     * scoring through next; it is saved so recreation knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Remaining countdown time, refreshed on each tick; startTimer counts down from this value,
     * not from the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds set by startTimer; after recreation the remaining
     * time is recomputed from it, so time spent while the activity was rebuilt still counts.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView marks;
    TextView ques;
    /**
     * Enabled state of each option, captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate; they exist only so the green and red backgrounds can be
     * repainted after the views are rebuilt.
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
        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Configuration config = getResources().getConfiguration();
        // The header is filled in only when not in landscape; in landscape ch_header and header
        // stay null.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are read once from static fields of FCh_4_Start, so those must be set before
        // this activity starts.
        Ch_4_MC_Q8 = FCh_4_Start.ThChMC_Q8;
        Ch_4_MC_AN81 = FCh_4_Start.ThChMC_AN81;
        Ch_4_MC_AN82 = FCh_4_Start.ThChMC_AN82;
        Ch_4_MC_AN83 = FCh_4_Start.ThChMC_AN83;
        Ch_4_MC_AN84 = FCh_4_Start.ThChMC_AN84;
        ques.setText(Ch_4_MC_Q8);
        rbtn1.setText(Ch_4_MC_AN81);
        rbtn2.setText(Ch_4_MC_AN82);
        rbtn3.setText(Ch_4_MC_AN83);
        rbtn4.setText(Ch_4_MC_AN84);
        // Shows the current remaining time right away, before the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it when the saved running flag is true.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the question by writing 0 or 1 to preferences and reading it back, then shows the
     * score, paints the options and disables them; called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sp.edit();
        int marks = 0;

        // Resetting to 0 first means that with no option checked the stored and shown score is 0.
        sEditor.putInt("Ch_4_MC_AN8", 0);
        sEditor.apply();

        // Only rbtn1 writes 1; the branches run in order 1 to 4, so the value read back is
        // whatever the last checked branch wrote.
        if (rbtn1.isChecked()) {
            sEditor.putInt("Ch_4_MC_AN8", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            sEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sEditor.putInt("Ch_4_MC_AN8", 0);
            red2 = true;
            sEditor.apply();
        }
        if (rbtn3.isChecked()) {
            sEditor.putInt("Ch_4_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sEditor.putInt("Ch_4_MC_AN8", 0);
            sEditor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so getInt sees the value just put even
        // though the disk write is asynchronous; this local marks shadows the TextView field.
        marks = sp.getInt("Ch_4_MC_AN8", 0);
        // the correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // this.marks is the TextView; a checked rbtn1 gives "1" followed by two spaces and the
        // fixed suffix.
        this.marks.setText(Integer.toString(marks) + "  درجة");
        // Disabling all four locks the answer after scoring, and onSaveInstanceState records these
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores and relabels the button; a press when the text already equals the
     * label opens FCh_4_Mc_9.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_4_Mc_9.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate a second time later.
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
     * Counts down from the current mTimeLeftInMillis, which after recreation is the recomputed
     * remainder, and records the matching deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval updates the display once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the question is scored as if submitted, and the label is set so the
                // next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Splits whole seconds into minutes and seconds, e.g. 75500 ms gives 75 s, which becomes 1
     * minute 15 seconds and is shown as "01:15".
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
        // Saved for the display; a running timer is resumed from endTime instead.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button text is saved under a key equal to the label string itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the views now because this is the only place the edit
        // flags are captured.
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

        // Example: a deadline 90 s ahead at save time, restored 5 s later, gives 85000 ms. If the
        // deadline has passed, the value is zero or negative and CountDownTimer finishes at once,
        // so onFinish scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These only disable; an option saved as enabled keeps whatever state the new view has.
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

        // Green flags are applied before red ones, so an option with both flags ends up red.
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
        // Cancelling keeps tick and finish callbacks from touching the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
