/*
 * Shows the tenth timed multiple-choice question of this chapter, copying the question and four
 * answers from static strings on Ch_19_Start and counting down two minutes. Grading happens in
 * calculate, reached either from the first tap on the next button or from the timer ending. It
 * saves 2 for option 3 and 0 otherwise under "Ch_19_MC_AN10" in "ThingsCh", marks the correct
 * option green and a wrong pick red, locks the options and shows the score. The relabelled button
 * then leads to Ch_19_Mc_11. Instance-state save and restore carry the timer, label, score and
 * colour and enabled flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Mc_10 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_19_MC_Q10, Ch_19_MC_AN101, Ch_19_MC_AN102, Ch_19_MC_AN103, Ch_19_MC_AN104;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;
    private Button btnnext, btnexe;
    /**
     * Time allowed for the question, 120000 ms or two minutes; mTimeLeftInMillis counts down from
     * it.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute end time of the running countdown, kept so restored state can work out how much
     * time remains after recreation.
     */
    private long mEndTime;
    /**
     * Colour flags record which options calculate painted red or green; the edit flags hold
     * enabled states captured when the state is saved.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false, edit1, edit2, edit3, edit4;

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
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        //Controlling header via orientations
        int orientation =getResources().getConfiguration().orientation;
        // Landscape skips the header setup; any other orientation sets the chapter title text and
        // the chapter background colour.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;

            default:
                ch_header =  findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_19);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch19);
                break;
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // Question and answer texts are read from Ch_19_Start's static fields and shown unchanged.
        Ch_19_MC_Q10 = Ch_19_Start.ThChMC_Q10;
        Ch_19_MC_AN101 = Ch_19_Start.ThChMC_AN101;
        Ch_19_MC_AN102 = Ch_19_Start.ThChMC_AN102;
        Ch_19_MC_AN103 = Ch_19_Start.ThChMC_AN103;
        Ch_19_MC_AN104 = Ch_19_Start.ThChMC_AN104;
        ques.setText(Ch_19_MC_Q10);
        rbtn1.setText(Ch_19_MC_AN101);
        rbtn2.setText(Ch_19_MC_AN102);
        rbtn3.setText(Ch_19_MC_AN103);
        rbtn4.setText(Ch_19_MC_AN104);

        // Displays the full time, 02:00 on a fresh start, before the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap on the countdown cancels it without grading; the null check covers the
                // case where no timer has been created.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if the saved state says it was running.
        if (savedInstanceState == null)
            startTimer();


    }

    /**
     * Scores the chosen option: option 3 earns 2 and every other option 0, with the result written
     * to preferences and read back for the mark.
     */
    public void calculate() {
        SharedPreferences shared = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        // Resetting the key to 0 first means an empty choice, such as a timeout with nothing
        // checked, scores 0 instead of keeping an older value.
        edit.putInt("Ch_19_MC_AN10", 0);
        edit.apply();
        if (rbtn1.isChecked()) {

            edit.putInt("Ch_19_MC_AN10", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_19_MC_AN10", 0);
            red2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {

            edit.putInt("Ch_19_MC_AN10", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_19_MC_AN10", 0);
            edit.apply();
            red4 = true;

        }
        // The value put above is already visible here because apply updates the in-memory
        // preferences immediately.
        int y = shared.getInt("Ch_19_MC_AN10", 0);

        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // The mark shows the score with a unit word after it, e.g. 2 when option 3 was chosen.
        marks.setText(Integer.toString(y) + "  درجة");
        // Once graded, all options are disabled so the answer cannot change; their enabled state
        // is later saved as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The next button's label is the graded marker: before grading a tap scores the question,
     * after grading a tap moves on.
     */
    public void next(View v) {




        if ("التالي".contentEquals(btnnext.getText())) {

            // The question is graded, so this opens Ch_19_Mc_11 on top of this screen.
            startActivity(new Intent(this, Ch_19_Mc_11.class));
        } else {
            // First tap: scores the answer, relabels the button, and cancels the timer so its
            // onFinish cannot score again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));

    }

    /**
     * Records the end time, then starts a countdown from the current remaining time that ticks
     * once a second.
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
     * Splits the remaining time into whole minutes and seconds, e.g. 61999 ms gives 61 s, shown as
     * 01:01.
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

        // Remaining time, running flag and end time are saved together so a restore can either
        // resume the countdown or only show the stopped value.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the graded label, and the enabled states are
        // read into the edit flags just before saving.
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
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end minus the current time, e.g. end at 150000 and now
            // at 90000 gives 60000 ms, so time spent during recreation is not added back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only disables buttons, reproducing the lock applied by calculate.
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
        // Green flags are applied before red ones, so if both were set for one button, red would
        // be the visible colour.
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
        // Cancelling here keeps ticks and onFinish from touching the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
