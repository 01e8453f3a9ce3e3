/*
 * Shows the sixth multiple-choice question of chapter 8 under a two-minute countdown, grades it
 * once, then leads on to TreCh_8_Mc_7. The question and its four options come from static strings
 * of TreCh_8_Start, and on a fresh launch onCreate starts the timer. calculate() runs either from
 * the first press of next() or from the timer's onFinish, and each path leaves the button with the
 * label that makes the following press navigate. Timer values, the marks text and the per-button
 * enabled and colour flags survive recreation through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_8_Mc_6 extends AppCompatActivity {

    /**
     * Two minutes in milliseconds, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    /**
     * Texts copied from TreCh_8_Start in onCreate; AN61 to AN64 label rbtn1 to rbtn4 in order.
     */
    String Ch_8_MC_Q6, Ch_8_MC_AN61, Ch_8_MC_AN62, Ch_8_MC_AN63, Ch_8_MC_AN64;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds: set to the full time at first, replaced on every tick and saved
     * under millisLeft.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute clock time at which the countdown ends, saved so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;
    /**
     * Copied from each radio button's enabled state just before saving.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set when calculate() paints a button green; restore repaints from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Set for a chosen wrong answer that calculate() painted red.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        //mc
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps this screen out of screenshots and recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        // Outside landscape the header is set to the chapter 8 title and colour; in landscape
        // these views are never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }




        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_8_MC_Q6 = TreCh_8_Start.ThChMC_Q6;
        Ch_8_MC_AN61 = TreCh_8_Start.ThChMC_AN61;
        Ch_8_MC_AN62 = TreCh_8_Start.ThChMC_AN62;
        Ch_8_MC_AN63 = TreCh_8_Start.ThChMC_AN63;
        Ch_8_MC_AN64 = TreCh_8_Start.ThChMC_AN64;

        ques.setText(Ch_8_MC_Q6);
        rbtn1.setText(Ch_8_MC_AN61);
        rbtn2.setText(Ch_8_MC_AN62);
        rbtn3.setText(Ch_8_MC_AN63);
        rbtn4.setText(Ch_8_MC_AN64);

        // Shows the remaining time now, because on recreation onCreate starts no timer to do it.
        updateCountDownText();
        // Tapping the counter cancels the countdown without grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; onRestoreInstanceState restarts a timer that
        // was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the selection: option 3 scores 2, and every other choice, or none, scores 0. The
     * score is stored in the TreasCh preferences under Ch8_MUCH_6, read back and shown. Option 3
     * is always painted green, and all buttons are disabled.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes 0 before checking the buttons, so with nothing checked the stored score is still
        // 0.
        editor.putInt("Ch8_MUCH_6", 0);
        editor.apply();

        // Each checked wrong option turns red and is flagged for restore.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch8_MUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_MUCH_6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch8_MUCH_6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_MUCH_6", 0);
            editor.apply();
            red4 = true;
        }


        // apply() has already updated the in-memory values, so checking rbtn3 reads back 2 here.
        int result = prefs.getInt("Ch8_MUCH_6", 0);
        // Always marks the correct option green, even when another one was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(result) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades the question, stops the timer and relabels the button. Once the label
     * matches, a press opens TreCh_8_Mc_7.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(TreCh_8_Mc_6.this, TreCh_8_Mc_7.class));
        } else {
            calculate(); // The Function Call
            btnnext.setText("التالي");
            // Without this cancel, onFinish would grade the question again when the time ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens TreaExe; the question is not graded and the timer keeps going.
     */
    public void toexams(View view) {
        Intent i = new Intent(TreCh_8_Mc_6.this, TreaExe.class);
        startActivity(i);
    }

    /**
     * Sets the end time from the current clock before starting one-second ticks, so it matches the
     * timer's remaining time.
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
                // When time runs out, the counter shows Time Over, the current selection is graded
                // and the button switches to the navigating label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * 120000 ms is 120 s, which gives 2 minutes and 0 seconds, shown as 02:00.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Uses the label text itself as the key; restore reads it with the same key.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The timer resumes from the saved end time minus now. For example, with 30000 ms left on
        // that clock it restarts with 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A saved false disables the button again; a saved true leaves it enabled as onCreate
        // built it.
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

        // Red is set after green, so it wins if both flags are set for one button.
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
        // Cancelling prevents later ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
