/*
 * Presents one timed multiple-choice question whose text and four answers come from static fields
 * of Ch_3_Start, with 120 seconds to answer. Pressing next the first time, or the countdown
 * finishing, runs calculate(). calculate() writes 2 to "Ch_3_MC_AN6" in the "ThingsCh" preferences
 * if the fourth option is checked and 0 otherwise, displays that mark, colours the answers and
 * locks them. The button is relabelled, so a second press moves on to Ch_3_Mc_7. Remaining time,
 * end time, mark, label and per-answer enabled and colour flags are stored in the instance Bundle
 * and applied again when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

public class Ch_3_Mc_6 extends AppCompatActivity {
    /**
     * 120000 ms is both the countdown length and the starting mTimeLeftInMillis, so a fresh screen
     * first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    String Ch_3_MC_Q6;
    String Ch_3_MC_AN61;
    String Ch_3_MC_AN62;
    String Ch_3_MC_AN63;
    String Ch_3_MC_AN64;
    private Button btnnext;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on each tick; onSaveInstanceState stores it and updateCountDownText() formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown should hit zero; restoring a running timer derives the remainder
     * from it instead of from the last tick.
     */
    private long mEndTime;
    public static Dialog diolMC1;

    View header;
    /**
     * Snapshot of each answer's enabled state, taken only when state is saved, so a scored
     * question stays locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record of the backgrounds calculate() set; colours are not restored by the framework, so
     * these flags drive the repaint in onRestoreInstanceState.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private TextView ch_header;
    private Button btnexe;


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

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
///header
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        //header

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        Ch_3_MC_Q6 =
                Ch_3_Start.ThChMC_Q6;
        Ch_3_MC_AN61 =
                Ch_3_Start.ThChMC_AN61;
        Ch_3_MC_AN62 =
                Ch_3_Start.ThChMC_AN62;
        Ch_3_MC_AN63 =
                Ch_3_Start.ThChMC_AN63;
        Ch_3_MC_AN64 =
                Ch_3_Start.ThChMC_AN64;
        ques.setText(Ch_3_MC_Q6);
        rbtn1.setText(Ch_3_MC_AN61);
        rbtn2.setText(Ch_3_MC_AN62);
        rbtn3.setText(Ch_3_MC_AN63);
        rbtn4.setText(Ch_3_MC_AN64);
        // Puts the current remaining time in the counter before the countdown begins ticking.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the countdown only; nothing is scored, and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the countdown here; a recreated activity resumes it in
        // onRestoreInstanceState when it was running, avoiding two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The stored mark is reset to 0 and applied before the checks; only the fourth option writes
     * 2. apply() changes the in-memory preferences immediately, so getInt returns the value just
     * set. Example: fourth checked gives 2, first, second, third or nothing checked gives 0. Flags
     * set along the way let a restore repaint the answers.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_3_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN6", 0);
            red2=true;
            editor.apply();
        }
            if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN6", 2);
            editor.apply();
            green4=true;
        }
        int score = sharedPreferences.getInt("Ch_3_MC_AN6", 0);
        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * While the label is not yet the compared literal, a press scores, relabels and cancels the
     * timer; after the relabel, from here or from onFinish, a press starts Ch_3_Mc_7.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_3_Mc_7.class));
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
     * Opens ThingExe without scoring; the countdown here is only stopped by a cancel or by
     * onDestroy.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Starts a one-second-tick countdown from the current mTimeLeftInMillis and sets mEndTime to
     * match. After a restore the shorter remainder is used, e.g. 45000 ms left gives a 45-second
     * countdown.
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

            // Expiry scores the question just like a first press of next, then relabels the button
            // so the next press navigates.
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
     * Only whole seconds are shown: 119999 ms is 119 s, displayed as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft redraws the counter for a stopped timer; endTime is used only to resume a
        // running one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label under the literal it is compared with preserves whether the question
        // was already scored.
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

        // The remainder is recomputed from the saved end time, so recreation time is not lost: an
        // end time 60000 ms ahead at save and a restore 3000 ms later restart the timer at 57000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable; a button saved as enabled is left in the state the layout
        // gives it.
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
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        // Red flags are applied last, so red wins if a button has both colour flags.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling before destruction keeps a later tick or onFinish from touching views or
        // writing a score for a dead activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
