/*
 * Runs one timed multiple-choice question of the 2002 comprehension exam. onCreate fills the
 * question and four options from Ex_2002_Start's static fields and starts a two-minute countdown.
 * The answer is graded by calculate, which runs either on the first press of the next button or
 * when the countdown ends. Grading stores the score in the "CompreExams" preferences, colours the
 * options and locks them. The button then reads "Next", and a second press opens Ex_2002_Mc_7.
 * Timer, score text, button text, option locks and colours survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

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

import java.util.Locale;

public class Ex_2002_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    public static  Dialog diol;
    View header;
    String EX2002_MC_Q6;
    String EX2002_MC_AN61;
    String EX2002_MC_AN62;
    String EX2002_MC_AN63;
    String EX2002_MC_AN64;
    /**
     * Two minutes per question; 120000 ms is shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick and saved on recreation; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running countdown, used after recreation to work out how much
     * time is left.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken only while saving instance state.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Green and red flags record which option got which colour in calculate, so
     * onRestoreInstanceState can paint them again.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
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

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // Header views are looked up and styled only outside landscape; in landscape, ch_header
        // and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2002);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2002);
        }

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2002);
        btnexe.setBackgroundResource(R.color.EX2002);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and option texts are read from static fields of Ex_2002_Start as they stand
        // when this screen is created.
        EX2002_MC_Q6 = Ex_2002_Start.MC_Q6;
        EX2002_MC_AN61 = Ex_2002_Start.MC_AN61;
        EX2002_MC_AN62 = Ex_2002_Start.MC_AN62;
        EX2002_MC_AN63 = Ex_2002_Start.MC_AN63;
        EX2002_MC_AN64 = Ex_2002_Start.MC_AN64;
        ques.setText(EX2002_MC_Q6);
        rbtn1.setText(EX2002_MC_AN61);
        rbtn2.setText(EX2002_MC_AN62);
        rbtn3.setText(EX2002_MC_AN63);
        rbtn4.setText(EX2002_MC_AN64);

        // Shows the starting value before the first tick, which is "02:00" on a fresh start.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this. onRestoreInstanceState restarts the timer from the
        // saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option. rbtn1 scores 2, any other option scores 0, and no checked option
     * also scores 0.
     */
    public void calculate() {

        SharedPreferences calculation = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor marks = calculation.edit();
        // Writing 0 first means a score from an earlier attempt never survives when no option is
        // checked.
        marks.putInt("2002_CMUCH_6", 0);
        marks.apply();
        // Each checked option writes its own score and colour, checked in the order rbtn1 to
        // rbtn4. If several were checked, the last one's write decides the stored value.
        if (rbtn1.isChecked()) {
            marks.putInt("2002_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            marks.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            marks.putInt("2002_CMUCH_6", 0);
            red2 = true;
            marks.apply();
        }
        if (rbtn3.isChecked()) {
            marks.putInt("2002_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            marks.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            marks.putInt("2002_CMUCH_6", 0);
            marks.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int totalmarks = calculation.getInt("2002_CMUCH_6", 0);
        // Always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // this.marks is the TextView; the local named marks is the preferences editor. For
        // example, choosing rbtn1 shows "2  marks".
        this.marks.setText(Integer.toString(totalmarks) + "  marks");
        // Disabling all four options stops the answer from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-stage button. While its text is not "Next", a press grades the answer and stops the
     * timer; once it reads "Next", a press opens the next question.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent1 = new Intent(Ex_2002_Mc_6.this, Ex_2002_Mc_7.class);
            startActivity(intent1);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from running calculate a second time after grading by
            // hand.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }
    }

    /**
     * Opens the reading passage in a dialog over the question.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Counts down from mTimeLeftInMillis with one-second ticks. The deadline is recorded first so
     * a restore can measure the time that passed while the activity was gone.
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

            // When time runs out, this grades whatever is checked (nothing checked gives 0 marks)
            // and turns the button into "Next".
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss. For example, 95000 ms is 95 s, which is 1 minute and 35
     * seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, score label, button text, option locks and colour flags. The keys must
     * match those read in onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // The enabled state is read from the views themselves, so both graded and ungraded screens
        // are captured.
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
     * Rebuilds the screen after recreation. It runs after onCreate, which skipped startTimer
     * because a bundle was present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Only a running timer is restarted, with the remaining time recomputed from the saved
        // deadline. For example, a deadline 50000 ms from now resumes at 50 s; a deadline already
        // passed leaves zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored here; options left enabled keep the state they had after
        // onCreate.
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
        // Green is painted before red, so an option with both flags ends up red.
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
    /**
     * Cancelling stops further onTick and onFinish calls once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Builds a new passage dialog on each call and keeps it in the static diol, which cancel
     * closes.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2002);
        diol.show();
    }
    /**
     * Closes the dialog most recently opened by openDialog.
     */
    public void cancel(View view){diol.cancel();}
}
