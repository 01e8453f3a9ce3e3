/*
 * Presents one timed multiple-choice question for chapter 20 and stores its grade in shared
 * preferences. onCreate fills in the question and four options from static strings on Ch_20_Start
 * and starts a two-minute CountDownTimer. The question is graded when the next button is first
 * pressed or when the timer runs out; both paths run calculate and relabel the button, so the
 * following press opens Ch_20_Mc_7. onSaveInstanceState writes out the button label, the mark
 * text, each option's enabled state and the red/green flags, and onRestoreInstanceState replays
 * them after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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

public class Ch_20_Mc_6 extends AppCompatActivity {

    /**
     * The running timer. startTimer replaces it, and it is cancelled by next, by a click on the
     * countdown label and by onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    /**
     * The wall-clock time at which the countdown ends, kept so that time spent while the activity
     * is recreated is still counted.
     */
    private long mEndTime;

    /**
     * 120000 ms is 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnnext;
    private Button btnexe;

    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;

    String Ch_20_MC_Q6;
    String Ch_20_MC_AN61;
    String Ch_20_MC_AN62;
    String Ch_20_MC_AN63;
    String Ch_20_MC_AN64;

    /**
     * Each option's enabled state, captured at save time. They are false after grading, so restore
     * locks the options again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Color flags set by calculate and replayed on restore, because backgrounds set at runtime are
     * not part of the saved view state.
     */
    private boolean red1;
    private boolean green1;
    private boolean red2;
    private boolean green2;
    private boolean red3;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full duration is the default; onRestoreInstanceState runs after onCreate and
        // overwrites it with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter title and header color are set only outside landscape; in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers come from static fields of Ch_20_Start, not from the launching
        // intent.
        Ch_20_MC_Q6 = Ch_20_Start.ThChMC_Q6;
        Ch_20_MC_AN61 = Ch_20_Start.ThChMC_AN61;
        Ch_20_MC_AN62 = Ch_20_Start.ThChMC_AN62;
        Ch_20_MC_AN63 = Ch_20_Start.ThChMC_AN63;
        Ch_20_MC_AN64 = Ch_20_Start.ThChMC_AN64;

        ques.setText(Ch_20_MC_Q6);
        rbtn1.setText(Ch_20_MC_AN61);
        rbtn2.setText(Ch_20_MC_AN62);
        rbtn3.setText(Ch_20_MC_AN63);
        rbtn4.setText(Ch_20_MC_AN64);

        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore when it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer only if it was running, so
        // it is started here only on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the checked option, stores the mark under Ch_20_MC_AN6 in ThingsCh, shows it,
     * highlights the fourth option green as the correct one and disables all four options.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = settings.edit();

        // The stored mark is reset to 0 first, so with no option checked the result is 0.
        editor.putInt("Ch_20_MC_AN6", 0);
        editor.apply();


        // Only the fourth option scores. If several branches ran, the last one checked decides the
        // stored value.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_20_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_20_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN6", 2);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put.
        // For example, with the fourth option checked it reads 2 and the label shows "2  درجة".
        int ChT1MC_1 = settings.getInt("Ch_20_MC_AN6", 0);

        // The correct answer is always marked green, even when a wrong pick was painted red.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(ChT1MC_1) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label tells the two states apart: before grading, a press grades and stops the
     * timer; afterwards, the same press opens Ch_20_Mc_7.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_20_Mc_7.class);
            // This activity is not finished, so back returns to the graded question.
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a later save records a stopped timer and restore does not restart
            // it.
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Records the absolute end time before starting, so a restore can work out how much time is
     * left. The timer ticks every 1000 ms.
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
                // On expiry the question is graded as if next had been pressed, and the relabeled
                // button then leads on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * For example, 95400 ms gives 95 s, which is 1 minute and 35 seconds, formatted as 01:35. The
     * integer division drops the partial second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the graded label text.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views here rather than kept up to date elsewhere.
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

        // The mark and label are restored first, so a graded question stays graded, and the saved
        // time is shown even if the timer is not resumed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            // The time left is recomputed from the saved end: if the end was 1,000,000 ms and now
            // is 940,000 ms, the timer restarts with 60,000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled keep their default state.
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

        // Greens are painted before reds, so a button with both flags ends up red.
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
        // Cancelling stops onTick and onFinish from touching views or calling calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
