/*
 * Shows one timed multiple-choice question for chapter 16 and writes its score to the shared
 * preferences file "ThingsCh" under "Ch_16_MC_AN7". The question and its four answers are copied
 * from static fields of Ch_16_Start. A two-minute CountDownTimer starts in onCreate. Either its
 * onFinish or the first tap on next calls calculate(), which stores 2 only when the fourth option
 * is checked, colours the options, shows the mark and disables all four buttons. The relabelled
 * button then opens Ch_16_Mc_8. Timer, mark, label, enabled and colour state are saved and
 * reapplied across rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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

public class Ch_16_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView mTextViewCountDown, ch_header;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in ms. It starts at START_TIME_IN_MILLIS, is refreshed on each tick, and is
     * recomputed from mEndTime when the activity is restored.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline in ms. It is kept so that a restored timer loses the seconds that passed
     * during recreation.
     */
    private long mEndTime;
    private Button btnnext, btnexe;

    View header;

    // TotalTest Time :  2 min
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

    /**
     * greenN and redN remember which background each option received, and editN capture whether
     * each button is enabled. Code sets these, so they must be carried in the saved-state bundle.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4, edit1, edit2, edit3, edit4;

    String Ch_16_MC_Q7, Ch_16_MC_AN71, Ch_16_MC_AN72, Ch_16_MC_AN73, Ch_16_MC_AN74;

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
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;


        // FLAG_SECURE hides the window content from screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are found and styled only outside landscape, so in landscape ch_header
        // and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts come from static fields of Ch_16_Start and reflect whatever was last assigned
        // there.
        Ch_16_MC_Q7 = Ch_16_Start.ThChMC_Q7;
        Ch_16_MC_AN71 = Ch_16_Start.ThChMC_AN71;
        Ch_16_MC_AN72 = Ch_16_Start.ThChMC_AN72;
        Ch_16_MC_AN73 = Ch_16_Start.ThChMC_AN73;
        Ch_16_MC_AN74 = Ch_16_Start.ThChMC_AN74;

        ques.setText(Ch_16_MC_Q7);
        rbtn1.setText(Ch_16_MC_AN71);
        rbtn2.setText(Ch_16_MC_AN72);
        rbtn3.setText(Ch_16_MC_AN73);
        rbtn4.setText(Ch_16_MC_AN74);

        // Displays 02:00 before the first tick, since the remaining time is 120000 ms.
        updateCountDownText();

        // A tap on the countdown halts it without scoring. Scoring then waits for next(), and the
        // false mTimerRunning keeps a rotation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState runs later and restarts a running timer itself.
        // Starting one here too would leave two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Sets the key to 0, then lets each checked option write its value: 0 for rbtn1 to rbtn3, 2
     * for rbtn4. Because apply() updates the in-memory map at once, getInt reads it back. Example:
     * rbtn2 checked gives 0, a red rbtn2 and a green rbtn4. rbtn4 checked gives a mark of 2.
     */
    public void calculate() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences score = this.getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = score.edit();
        int x;
        edit.putInt("Ch_16_MC_AN7", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch_16_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_16_MC_AN7", 0);
            red2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch_16_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_16_MC_AN7", 2);
            edit.apply();
            green4 = true;

        }

        x = score.getInt("Ch_16_MC_AN7", 0);
        // rbtn4 turns green regardless of the choice, so the correct option is always revealed
        // after scoring.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(x) + "  درجة");
        // All four buttons are disabled to fix the answer, and this lock is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A tap advances to Ch_16_Mc_8 when the button already shows the label string. Otherwise it
     * scores, switches the label and stops the timer, so answering takes two taps.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent nextintent = new Intent(this, Ch_16_Mc_8.class);
            startActivity(nextintent);

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from running calculate() again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        Intent Rst = new Intent(this, ThingExe.class);
        startActivity(Rst);
    }
    // End of scoring


    //start of timer
    private void startTimer() {
       // The deadline uses the current remaining time, so a timer resumed after rotation keeps its
       // earlier deadline.
       mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
       mTimerRunning = true;

        // One tick per 1000 ms. Each tick saves the remaining ms for onSaveInstanceState and
        // updates the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time is up the question is scored as if next had been tapped, and the label
                // is set so the following tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 59999 ms gives 59 s, so 0 minutes and 59 seconds, displayed as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    //start of save and restore state on rotate
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // millisLeft redraws the counter after restore, while endTime lets a still-running timer
        // continue against the wall clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key equals the label string, and onRestoreInstanceState reads the button text back
        // under the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read here because calculate() disables the buttons without
        // updating editN.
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

        // The timer continues with the true time left. Example: endTime 30000 ms ahead at save and
        // 2000 ms spent recreating gives a restart at 28000. A deadline already passed makes
        // CountDownTimer.start call onFinish immediately, which scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag is acted on. A true flag leaves the button as it was inflated.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option flagged both ways ends up red.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from scoring or updating views once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
