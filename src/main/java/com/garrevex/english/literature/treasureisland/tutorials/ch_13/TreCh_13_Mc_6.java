/*
 * Runs timed multiple-choice question 6 of chapter 13. onCreate fills the question and four radio
 * buttons from static fields of TreCh_13_Start and starts a two-minute countdown. The first press
 * of the next button, or the timer running out, calls calculate. calculate stores 2 or 0 under
 * "Ch13_MUCH_6" in the "TreasCh" preferences, colours the buttons, shows the score and locks the
 * choices. After grading, the next button's label acts as the phase flag, and a further press
 * opens TreCh_13_Mc_7. Timer values, the score text, the label and the colour and enabled flags go
 * through the instance-state Bundle, so a rotation keeps both the graded view and the remaining
 * time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_6 extends AppCompatActivity {
    View header;
    private TextView ch_header;

    String Ch_13_MC_Q6, Ch_13_MC_AN61, Ch_13_MC_AN62, Ch_13_MC_AN63, Ch_13_MC_AN64;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;

    /**
     * Two minutes (120 000 ms) per question. This is only the starting value of mTimeLeftInMillis;
     * each tick overwrites it.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time in milliseconds. Each tick updates it and updateCountDownText reads it; after
     * a restore it is recomputed from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline, set to now plus the remaining time when the timer starts. It is saved
     * so a restored activity can subtract the time spent being recreated.
     */
    private long mEndTime;

    private boolean mTimerRunning;

    /**
     * The colour flags record which buttons calculate painted red or green. The edit flags
     * snapshot each button's enabled state. Together they let onRestoreInstanceState repaint and
     * re-lock the choices after recreation.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false, edit1, edit2, edit3, edit4;
    public static Dialog diolMC1;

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
        // FLAG_SECURE keeps the window out of screenshots and the recents preview while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int currentOrientation = getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled outside landscape; in landscape, header
        // and ch_header stay null.
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and answers are read from static fields of TreCh_13_Start. The answers map
        // in order onto rbtn1 to rbtn4, which matters because calculate scores by button position.
        Ch_13_MC_Q6 = TreCh_13_Start.ThChMC_Q6;
        Ch_13_MC_AN61 = TreCh_13_Start.ThChMC_AN61;
        Ch_13_MC_AN62 = TreCh_13_Start.ThChMC_AN62;
        Ch_13_MC_AN63 = TreCh_13_Start.ThChMC_AN63;
        Ch_13_MC_AN64 = TreCh_13_Start.ThChMC_AN64;

        ques.setText(Ch_13_MC_Q6);
        rbtn1.setText(Ch_13_MC_AN61);
        rbtn2.setText(Ch_13_MC_AN62);
        rbtn3.setText(Ch_13_MC_AN63);
        rbtn4.setText(Ch_13_MC_AN64);

        // Shows 02:00 at once, before the first tick arrives a second later.
        updateCountDownText();
        // Tapping the countdown stops it without grading, so onFinish never runs and the question
        // stays open until next is pressed. Because mTimerRunning becomes false, the timer is also
        // not restarted after a rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start gets the full two minutes. On recreation, onRestoreInstanceState (which
        // runs after onCreate) restarts the timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the selection. The stored score is first reset to 0, then a checked button overwrites
     * it: rbtn3 gives 2 and turns green, any other gives 0 and turns red. With nothing checked the
     * score stays 0. Example: rbtn3 checked gives h = 2, and marks reads "2", two spaces, then the
     * suffix string.
     */
    public void calculate() {
        SharedPreferences shar = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edits = shar.edit();
        edits.putInt("Ch13_MUCH_6", 0);
        edits.apply();
        if (rbtn1.isChecked()) {
            edits.putInt("Ch13_MUCH_6", 0);
            rbtn1.setBackgroundColor(0xffff0000);
            red1 = true;
            edits.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xffff0000);
            edits.putInt("Ch13_MUCH_6", 0);
            red2 = true;
            edits.apply();

        }
        if (rbtn3.isChecked()) {
            edits.putInt("Ch13_MUCH_6", 2);
            rbtn3.setBackgroundColor(0xff00ff00);
            edits.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xffff0000);
            edits.putInt("Ch13_MUCH_6", 0);
            edits.apply();
            red4 = true;

        }
        // apply updates the in-memory preferences immediately, so this read sees the value just
        // put even though the disk write happens later.
        int h = shar.getInt("Ch13_MUCH_6", 0);
        // Always highlight the correct answer
        rbtn3.setBackgroundColor(0xff00ff00);
        // The flag is set so that onRestoreInstanceState repaints this highlight after a rotation.
        green3 = true;
        marks.setText(Integer.toString(h) + "  " + "\u062f\u0631\u062c\u0629");
        // Disabling all four choices fixes the answer. onSaveInstanceState picks this up through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label carries the state. Before grading, any other label routes the press to
     * calculate and stops the timer. After grading, the label holds the escaped string, so the
     * same press opens TreCh_13_Mc_7.
     */
    public void next(View view) {
        if ("\u0627\u0644\u062a\u0627\u0644\u064a".contentEquals(btnnext.getText())) {
            Intent it = new Intent(TreCh_13_Mc_6.this, TreCh_13_Mc_7.class);
            startActivity(it);
        } else {

            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling stops onFinish from calling calculate a second time on a question that is
            // already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens the TreaExe screen without grading or stopping the timer; only onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent it = new Intent(TreCh_13_Mc_6.this, TreaExe.class);
        startActivity(it);

    }

    /**
     * Counts from the current mTimeLeftInMillis rather than START_TIME_IN_MILLIS, so a restored
     * activity resumes with what was left. The deadline is stamped first so the next save can
     * carry it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the mm:ss text.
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
     * Integer division truncates to whole seconds: 75 500 ms gives 75 s, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves everything needed to rebuild either the running or the graded screen. The button
        // label is stored under its own key and read back under that same key.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled state is read from the buttons at save time rather than tracked in
        // calculate.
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
        // For a running timer, the saved remaining time is replaced by deadline minus now.
        // Example: a deadline 30 000 ms away at save, restored 4 000 ms later, resumes with 26 000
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
        // Buttons are only ever disabled here; a true flag leaves the button as onCreate made it.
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
        // Green checks run before red ones, so a button flagged both ways would end up red.
        if (green1) {
            rbtn1.setBackgroundColor(0xff00ff00);
        }
        if (green2) {
            rbtn2.setBackgroundColor(0xff00ff00);
        }
        if (green3) {
            rbtn3.setBackgroundColor(0xff00ff00);
        }
        if (green4) {
            rbtn4.setBackgroundColor(0xff00ff00);
        }
        if (red1) {
            rbtn1.setBackgroundColor(0xffff0000);
        }
        if (red2) {
            rbtn2.setBackgroundColor(0xffff0000);
        }
        if (red3) {
            rbtn3.setBackgroundColor(0xffff0000);
        }
        if (red4) {
            rbtn4.setBackgroundColor(0xffff0000);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
