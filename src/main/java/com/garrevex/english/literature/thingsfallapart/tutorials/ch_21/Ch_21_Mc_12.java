/*
 * Presents one timed multiple-choice question for chapter 21 and grades it. onCreate fills the
 * question and four answers from static fields of Ch_21_Start and starts a two-minute countdown
 * unless the activity is being recreated. The next button acts in two stages, chosen by its label:
 * the first press, or the countdown ending, calls calculate. calculate writes a score under
 * "Ch_21_MC_AN12" in the "ThingsCh" preferences, colours the choices and disables them, and then
 * the button is relabelled; a later press opens Ch_21_Mc_13. Timer, score text, label, enabled
 * flags and colour flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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

public class Ch_21_Mc_12 extends AppCompatActivity {
    private Button btnexe;
    private TextView ch_header;
    private Button btnnext;

    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes, first displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, updated per tick, saved on recreation, and recomputed from mEndTime on
     * restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock instant at which the countdown ends, used to deduct the time elapsed during
     * recreation.
     */
    private long mEndTime;
    /**
     * Enabled-state snapshots, written only inside onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags record which buttons calculate painted, so they can be repainted after
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;

    public static Dialog diolMC1;

    String Ch_21_MC_Q12;
    String Ch_21_MC_AN121;
    String Ch_21_MC_AN122;
    String Ch_21_MC_AN123;
    String Ch_21_MC_AN124;
    View header ;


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
        btnexe = findViewById(R.id.exe);
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are bound only outside landscape and stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header  = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        Ch_21_MC_Q12 = Ch_21_Start.ThChMC_Q12;
        Ch_21_MC_AN121 = Ch_21_Start.ThChMC_AN121;
        Ch_21_MC_AN122 = Ch_21_Start.ThChMC_AN122;
        Ch_21_MC_AN123 = Ch_21_Start.ThChMC_AN123;
        Ch_21_MC_AN124 = Ch_21_Start.ThChMC_AN124;
        ques.setText(Ch_21_MC_Q12);
        rbtn1.setText(Ch_21_MC_AN121);
        rbtn2.setText(Ch_21_MC_AN122);
        rbtn3.setText(Ch_21_MC_AN123);
        rbtn4.setText(Ch_21_MC_AN124);

        // Displays 02:00 before the first tick.
        updateCountDownText();

        // A tap on the counter halts the timer without grading, so only the next button can grade
        // afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; a recreated activity restarts it in
        // onRestoreInstanceState if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Gives 2 when rbtn4 is checked and 0 otherwise, displays the score, reveals the correct
     * choice, and locks all four buttons.
     */
    public void calculate() {

        // Resetting the key to 0 first means an empty selection scores 0 instead of keeping an
        // older score.
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("Ch_21_MC_AN12", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch_21_MC_AN12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();


        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_21_MC_AN12", 0);
            red2 = true;
            edit.apply();


        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch_21_MC_AN12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_21_MC_AN12", 2);
            edit.apply();
            green4 = true;
        }

        // The read reflects the latest put, because apply changes the in-memory preferences
        // immediately.
        int somevalue = sp.getInt("Ch_21_MC_AN12", 0);
        // rbtn4 turns green regardless of the choice. For example, choosing rbtn3 leaves rbtn3
        // red, rbtn4 green and a score of 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(somevalue)+"  \u062f\u0631\u062c\u0629");
        // These disabled states are what onSaveInstanceState later stores as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * The button's label selects the stage, and the label changes only after grading, so
     * navigation needs an answered question.
     */
    public void next(View v) {


        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {

            Intent intent = new Intent(Ch_21_Mc_12.this, Ch_21_Mc_13.class);
            startActivity(intent);

        } else {
            // Grading comes first. Cancelling afterwards prevents onFinish from grading again.
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens ThingExe without grading the question or stopping the countdown.
     */
    public void toexams(View v){
        Intent intent = new Intent(Ch_21_Mc_12.this, ThingExe.class);
        startActivity(intent);

    }


    /**
     * Counts down from the current mTimeLeftInMillis, so a restored timer resumes rather than
     * restarting at two minutes.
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
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();


    }

    /**
     * Whole seconds are split into minutes and seconds. For example, 61000 ms becomes 61 s, shown
     * as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label string itself.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());


        // These values come from the live views, so they show whether calculate has already locked
        // the choices.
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
     * Runs after onCreate, once the views are bound and without a timer started.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        // Displays the saved remaining time before any recomputation from the end instant.
        updateCountDownText();

        // Elapsed wall-clock time is deducted. For example, an end at T+90000 restored at T+30000
        // leaves 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // These checks can only disable buttons, restoring any lock applied before recreation.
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

        // Red is painted after green, so red shows on a button with both flags set.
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
     * Cancelling prevents ticks or onFinish from touching views or grading once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
