/*
 * Runs one timed multiple-choice question: the question and its four answer labels are copied from
 * static fields of TreCh_5_Start, and a two-minute countdown starts. The question is scored once,
 * either on the first press of the next button or when the countdown ends. Scoring stores 2 or 0
 * under "Ch5_MUCH_8" in the "TreasCh" preferences, paints the options, prints the mark and locks
 * the radio buttons. The next button's label acts as state: once it holds the move-on label, a
 * press opens TreCh_5_Mc_9. Timer values, mark text, button label and the enabled and colour flags
 * go into the instance-state bundle so recreation rebuilds the same screen.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_Mc_8 extends AppCompatActivity {
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so a restored screen can work out
     * what is left from the real clock instead of the last tick.
     */
    private long mEndTime;
    /**
     * Full countdown length: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS =120000;
    /**
     * Remaining time, overwritten on every tick and used as the length when startTimer builds a
     * new countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;

    private Button btnexe, btnnext;

    String
            Ch_5_MC_Q8,
            Ch_5_MC_AN81,Ch_5_MC_AN82,Ch_5_MC_AN83,Ch_5_MC_AN84;

    /**
     * Each radio button's enabled state, captured only while saving instance state and read back
     * on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option, and read on restore to repaint the options after
     * recreation.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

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
        // Marks the window secure, so the system blocks screenshots and screen recording of the
        // question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Checks the orientation of the screen
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These values are read from TreCh_5_Start's static fields at creation time, so the screen
        // shows whatever they hold at that moment.
        Ch_5_MC_Q8 = TreCh_5_Start.ThChMC_Q8;
        Ch_5_MC_AN81 = TreCh_5_Start.ThChMC_AN81;
        Ch_5_MC_AN82 = TreCh_5_Start.ThChMC_AN82;
        Ch_5_MC_AN83 = TreCh_5_Start.ThChMC_AN83;
        Ch_5_MC_AN84 = TreCh_5_Start.ThChMC_AN84;
        ques.setText(Ch_5_MC_Q8);
        rbtn1.setText(Ch_5_MC_AN81);
        rbtn2.setText(Ch_5_MC_AN82);
        rbtn3.setText(Ch_5_MC_AN83);
        rbtn4.setText(Ch_5_MC_AN84);

        // Shows the starting value, 02:00, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring, and mTimerRunning is
                // cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it if it was running, and starting it here as well would leave two timers
        // counting.
        if (savedInstanceState==null){
            startTimer();
        }






    }


    /**
     * Resets the stored mark to 0 and overwrites it with 2 only when the first option is checked;
     * then it reads the mark back and shows it. If nothing is checked, for example when time runs
     * out, the mark is 0 and only the correct option is painted. A wrong pick ends up red beside
     * the green first option. All four options are then disabled so the choice cannot change after
     * scoring.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Clearing first means any earlier score for this question is replaced even when no option
        // is checked.
        editor.putInt("Ch5_MUCH_8", 0);
        editor.apply();

        // score the checked answer and colour it; the first option is the correct one
        if (rbtn1.isChecked()) {
            editor.putInt("Ch5_MUCH_8", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_8", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch5_MUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_MUCH_8", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even if the disk write is still pending. Example: first option checked gives 2; any
        // other option, or none, gives 0.
        int value2 = preferences.getInt("Ch5_MUCH_8", 0);

        // Painted whatever was chosen, so the correct answer is always revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(value2) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Two-step button. While the label is not the move-on label, a press scores and stops the
     * timer. Once it is, a press opens TreCh_5_Mc_9. The label is saved and restored with the
     * bundle, so the step survives rotation.
     */
    public void next(View view) {

        String test_next = btnnext.getText().toString();
        if ("التالي".equals(test_next)) {
            Intent intent = new Intent(this, TreCh_5_Mc_9.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cancelling here keeps onFinish from running calculate a second time on an already
            // scored question.
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
    /**
     * Builds a countdown of mTimeLeftInMillis with one-second ticks and records the matching end
     * time. Each call replaces the field with a new timer, so any earlier one must already be
     * cancelled.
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

            // When time runs out, whatever is checked is scored, possibly nothing, and the label
            // is switched so the next press only moves on.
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
     * Formats the remaining time as mm:ss, dropping partial seconds. Example: 95400 ms gives 95 s,
     * which is 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the countdown state, mark text, button label and the per-option enabled and colour
     * flags, which is everything onRestoreInstanceState needs to rebuild either the unscored or
     * the scored screen.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views at save time, so these reflect whether calculate has already locked
        // the options.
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
     * Restores saved values and repaints. Because onCreate skips startTimer when a bundle exists,
     * this is where a running countdown resumes.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time first; if the countdown is not resumed below, this value
        // stays on screen.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. Example: the end time is 30000 ms ahead at save and the restore happens
        // 2000 ms later, leaving 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an enabled one keeps the state it got from the
        // layout.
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


        // Red is applied after green, so if both flags were set for the same option its background
        // would end up red.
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
     * Cancels the countdown so onTick and onFinish cannot run after the activity is destroyed,
     * where onFinish would still score and write preferences.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
