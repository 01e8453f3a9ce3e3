/*
 * Shows one multiple-choice question with a two-minute countdown, taking the question and its four
 * option texts from static fields of Sin_TFA_2020_Start. The first press of the next button, or
 * the timer running out, calls calculate(). That stores a score of 1 or 0 in shared preferences,
 * colours the options, disables them and relabels the button. Once relabelled, the button opens
 * Sin_TFA_2020_Drag. On recreation, the time left, deadline, score text, button label, enabled
 * states and colour flags are saved and restored, so a graded or running question resumes as it
 * was.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Sin_TFA_2020_Mc_5 extends AppCompatActivity {

    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Counts down on each tick and is saved and restored, so a recreated timer resumes rather than
     * restarting at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private Button btnexe;
    /**
     * Wall-clock deadline, used after recreation to work out how much time passed while the
     * activity was gone.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    String EX2020_MC_Q5;
    String EX2020_MC_AN51;
    String EX2020_MC_AN52;
    String EX2020_MC_AN53;
    String EX2020_MC_AN54;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * These edit flags mirror the options' enabled state only while saving and restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    TextView ques;
    TextView marks;
    public static Dialog diolMC1;
    private Button btnnext;

    private TextView ch_header;

    /**
     * Colour flags record which option calculate() painted, because background colours are not
     * restored by the views themselves.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green4 = false;
    private boolean red4 = false;

    View header;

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


        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);

            ch_header.setText(R.string.Sin_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled by Sin_TFA_2020_Start, or the question and
        // options show no text.
        EX2020_MC_Q5 = Sin_TFA_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = Sin_TFA_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = Sin_TFA_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = Sin_TFA_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = Sin_TFA_2020_Start.ThingsMC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);


        // Shows 02:00 at once, before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so grading then happens only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState
        // restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores and marks the answer: the fourth option is the only one that stores 1. For example,
     * with the second option checked, it turns red, 0 is stored, the fourth option turns green and
     * the score text reads 0.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes 0 first, so a 1 left over from an earlier attempt cannot survive when another
        // option, or none, is chosen.
        editor.putInt("Sin_TFA_2020_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_MC_AN5", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_MC_AN5", 1);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int marksScore = prefs.getInt("Sin_TFA_2020_MC_AN5", 0);

        // The fourth option is painted green whatever was chosen, which shows the correct answer
        // after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;


        marks.setText(Integer.toString(marksScore) + "  درجة");

        // Disabling the options locks the answer; onSaveInstanceState keeps this across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Acts in two steps, chosen by the button's current label: grade on the first press, move to
     * the next screen on the second.
     */
    public void next(View view) {

        // contentEquals compares the text itself, because getText() returns a CharSequence rather
        // than a String.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent1 = new Intent(Sin_TFA_2020_Mc_5.this, Sin_TFA_2020_Drag.class);
            startActivity(intent1);

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(Sin_TFA_2020_Mc_5.this, Mock_TFA_2020.class);
        startActivity(intent);
    }

    /**
     * Starts a timer from the current mTimeLeftInMillis with one-second ticks and records the
     * matching wall-clock deadline.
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
                // Running out of time grades the question just like the first press of the next
                // button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates; for example, 75500 ms gives 75 s, which is 1 minute and 15
        // seconds, shown as 01:15.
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
        // The button label is stored under a key equal to that label string, and it is read back
        // with the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time, so the disabling done by calculate()
        // is captured.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);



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
            // Remaining time is recomputed from the deadline. For example, a deadline 20000 ms
            // ahead of now resumes the countdown at 20 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable options; an enabled option is left as the layout created
        // it.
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


        // The green checks run before the red ones, so an option with both flags set ends up red.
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
        // Cancelling stops ticks and onFinish from touching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
