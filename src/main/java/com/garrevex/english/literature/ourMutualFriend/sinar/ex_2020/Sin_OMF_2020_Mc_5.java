/*
 * Shows one timed multiple-choice question, fills its four options from static strings on
 * Sin_OMF_2020_Start, and grades it either when the next button is pressed or when a two-minute
 * CountDownTimer finishes. Grading stores 1 or 0 under a fixed key in the "OMFExams" shared
 * preferences, colours the options, shows the mark and disables all four options. The next
 * button's label doubles as state: once grading has set it to a fixed label string, the next press
 * opens Sin_OMF_2020_Drag instead of grading again. Timer progress, the mark, the label, enabled
 * states and colour flags are saved in the instance bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Sin_OMF_2020_Mc_5 extends AppCompatActivity {
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Question and option texts copied from Sin_OMF_2020_Start in onCreate; rbtn1 to rbtn4 show
     * AN51 to AN54 in that order.
     */
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;

    TextView ques, marks;


    private boolean mTimerRunning;
    /**
     * Full countdown length: 120000 ms is two minutes, shown as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;;
    /**
     * Wall-clock time at which the countdown reaches zero; saved so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;


    /**
     * The edit flags carry the options' enabled state across recreation; the green and red flags
     * record which option backgrounds were coloured so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;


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

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;

        // The chapter header text and header colour are set only when the device is not in
        // landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_OMF_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2020_MC_Q5 = Sin_OMF_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = Sin_OMF_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = Sin_OMF_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = Sin_OMF_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = Sin_OMF_2020_Start.ThingsMC_AN54;


        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish will not grade this
        // question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved
        // deadline, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Only rbtn1 being checked leads to a stored score of 1; any other choice, or none, leaves 0.
     * A checked wrong option is painted red and its red flag set so the colour survives
     * recreation.
     */
    public void calculate() {
        SharedPreferences spref_rbtn = getSharedPreferences("OMFExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = spref_rbtn.edit();

        // Writing 0 first means an unanswered question, with no option checked, still overwrites
        // any earlier score for this key.
        editor.putInt("Sin_OMF_EX2020_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Sin_OMF_EX2020_MC_AN5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN5", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even before it reaches disk; for example, rbtn3 checked gives 0.
        int num = spref_rbtn.getInt("Sin_OMF_EX2020_MC_AN5", 0);
        // the correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        // The mark text is the number, two spaces, then a fixed suffix string.
        marks.setText(Integer.toString(num) + "  \u062f\u0631\u062c\u0629");

        // Disabling the options stops the answer being changed after grading; onSaveInstanceState
        // reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label decides the action: before grading it grades and relabels the button; after
     * grading it opens Sin_OMF_2020_Drag.
     */
    public void next(View view) {

        if ("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString())) {
            Intent i = new Intent(Sin_OMF_2020_Mc_5.this, Sin_OMF_2020_Drag.class);
            startActivity(i);

        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");


            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View view) {
        Intent i = new Intent(Sin_OMF_2020_Mc_5.this, Mock_OMF_2020.class);
        startActivity(i);
    }

    private void startTimer() {
        // mEndTime is recomputed from the current time so the next save records a correct absolute
        // deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time, so a save mid-countdown
        // captures it.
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

    private void updateCountDownText() {
        // Remaining time is cut to whole seconds, then split; for example, 95400 ms gives 95 s,
        // shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    public static Dialog diolMC1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label string set after grading.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());

        // Enabled states are read at save time rather than tracked, so they reflect the disabling
        // done by calculate.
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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        // The counter is redrawn from the saved remaining time first, so it shows a value even
        // when the timer is stopped.
        updateCountDownText();

        // A running timer resumes from the saved deadline: if the deadline was 40000 ms away at
        // save and 5000 ms passed during recreation, the timer restarts with 35000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, never enabled, because a freshly inflated layout starts
        // with them enabled.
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
        // Red is applied after green, so an option flagged both ends up red.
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
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise update
        // views and grade after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
