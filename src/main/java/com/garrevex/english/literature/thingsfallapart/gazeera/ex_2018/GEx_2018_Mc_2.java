/*
 * Shows one multiple-choice question with four options and gives the student two minutes to answer
 * it. The question and option texts come from static fields on GEx_2018_Start. Grading happens in
 * calculate(), which runs either on the first press of the next button or when the countdown
 * finishes. It stores 1 or 0 in the "GThingsExams" preferences under "EX2018_MC_AN2", colours the
 * options, shows the mark and locks the choices. The next button's label doubles as state: once it
 * carries the post-grading label, a press opens GEx_2018_Mc_3. On recreation, such as a rotation,
 * the timer, mark text, label and per-option colour and enabled flags are saved and then put back.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2018_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2018_MC_Q2, EX2018_MC_AN21, EX2018_MC_AN22, EX2018_MC_AN23, EX2018_MC_AN24;
    /**
     * Snapshot of each option's enabled state, filled only when state is saved or restored; false
     * means the option was locked by grading.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option colour flags set in calculate() and written to the saved state, so
     * onRestoreInstanceState can repaint backgrounds that recreated views would otherwise lose.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private TextView ch_header;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is live; onRestoreInstanceState uses it to decide whether to start a
     * new timer.
     */
    private boolean mTimerRunning;

    /**
     * Two minutes per question; updateCountDownText renders this as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Overwritten on every tick and on restore, so it holds the time the next timer should run
     * for.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds, saved so a restored screen can subtract the time
     * spent while it was being recreated.
     */
    private long mEndTime;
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
        //---------->Screen Shot----------------//
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These are read once from static fields, so GEx_2018_Start must have filled them before
        // this screen opens.
        EX2018_MC_Q2= GEx_2018_Start.ThingsMC_Q2;
        EX2018_MC_AN21 = GEx_2018_Start.ThingsMC_AN21;
        EX2018_MC_AN22 = GEx_2018_Start.ThingsMC_AN22;
        EX2018_MC_AN23= GEx_2018_Start.ThingsMC_AN23;
        EX2018_MC_AN24 = GEx_2018_Start.ThingsMC_AN24;

        ques.setText(EX2018_MC_Q2);
        rbtn1.setText(EX2018_MC_AN21);
        rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);
        rbtn4.setText(EX2018_MC_AN24);

        // Fills the countdown field straight away, so it shows a value even when no timer is
        // started here, as on recreation.
        updateCountDownText();
        // Tapping the countdown cancels the timer and marks it stopped without grading; the next
        // button can still grade, and a later restore will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState decides
        // whether to resume, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Only the first option scores. With option 3 checked, the stored value is 0, option 3 turns
     * red, option 1 turns green and the mark reads "0" plus the mark label. With option 1 checked,
     * 1 is stored and shown.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting first means a question with no option selected scores 0 instead of keeping an
        // earlier result.
        editor.putInt("EX2018_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("EX2018_MC_AN2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("EX2018_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this read already sees the value just put.
        int correct_ans = prefs.getInt("EX2018_MC_AN2", 0);

        // Option 1 is painted green whichever option was chosen, which marks it as the correct one
        // beside any red choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(correct_ans) + "  درجة");

        // Locking every option stops the answer changing after grading; onSaveInstanceState reads
        // these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Takes a View so it can serve as a click handler. Before grading, a press grades and relabels
     * the button; the next press sees the new label and opens GEx_2018_Mc_3. Cancelling the timer
     * keeps onFinish from grading a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2018_Mc_3.class);
            startActivity(intent);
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
     * Leaves for the exam list screen without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GThingExams.class);
        startActivity(intent);
    }


    /**
     * Records the deadline before starting, so a save holds the real end time. Each timer runs
     * from the current mTimeLeftInMillis, so a timer resumed after recreation picks up where the
     * old one left off.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current means a save mid-countdown records the true remaining
                // time.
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
     * Whole seconds are truncated: 95,500 ms gives 95 s, shown as "01:35".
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

        //state has changed (screen rotation)
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the post-grading label text;
        // onRestoreInstanceState reads that same key, so the two must stay in step.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views rather than tracked in calculate(), so they
        // reflect the locks made there.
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

        // This shows the saved remaining time; a resumed timer's ticks then replace it with the
        // recomputed value.
        updateCountDownText();

        // A running timer's remaining time is recomputed from the saved deadline. Example: a
        // deadline 60,000 ms ahead, restored 3,000 ms later, resumes at 57,000 ms. If the deadline
        // has already passed, CountDownTimer finishes at once and grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locks are restored; options saved as enabled keep whatever state the new views
        // start with.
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


        // Green flags are applied before red ones, so a button with both flags ends up red.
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

    /**
     * Cancelling here stops a pending onFinish from grading and touching views of a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
