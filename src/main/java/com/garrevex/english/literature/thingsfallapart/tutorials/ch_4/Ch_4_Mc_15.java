/*
 * Shows one timed multiple-choice question with four radio-button answers, grades the chosen
 * answer, and records the score under the key Ch_4_MC_AN15 in the ThingsCh preferences. onCreate
 * fills the question and answers from static fields of Ch_4_Start and starts a two-minute
 * countdown. Grading happens either when the next button is first pressed or when the timer runs
 * out, and both paths go through calculate. The next button's label doubles as state: after
 * grading it reads التالي, and a further press opens Ch_4_Drag_1. Timer progress, the mark text,
 * the label, the enabled states and the answer colors survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_15 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_4_MC_Q15;
    String Ch_4_MC_AN151, Ch_4_MC_AN152, Ch_4_MC_AN153, Ch_4_MC_AN154;
    private Button   btnexe;
    private TextView ch_header;
    View header;
    private TextView  mTextViewCountDown;
    private Button btnnext;
    /**
     * Full time allowed for the question; 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 2 minutes * 60 seconds * 1000 milliseconds
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved across recreation; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown reaches zero, used to recompute the remaining
     * time after recreation.
     */
    private long mEndTime;
    /**
     * Per-answer flags: editN mirrors whether button N was enabled at save time, and redN and
     * greenN record which colors calculate painted so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, red1, green1;
    private boolean edit2, red2, green2;
    private boolean edit3, red3, green3;
    private boolean edit4, red4 = false, green4 = false;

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
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are looked up only outside landscape; in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
         marks= findViewById(R.id.marks);
        Ch_4_MC_Q15   = Ch_4_Start.ThChMC_Q15;
        Ch_4_MC_AN151 = Ch_4_Start.ThChMC_AN151;
        Ch_4_MC_AN152 = Ch_4_Start.ThChMC_AN152;
        Ch_4_MC_AN153 = Ch_4_Start.ThChMC_AN153;
        Ch_4_MC_AN154 = Ch_4_Start.ThChMC_AN154;
        ques.setText(Ch_4_MC_Q15);
        rbtn1.setText(Ch_4_MC_AN151);
        rbtn2.setText(Ch_4_MC_AN152);
        rbtn3.setText(Ch_4_MC_AN153);
        rbtn4.setText(Ch_4_MC_AN154);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the question then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer only if it was running.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    /**
     * Grades the current choice: only a check on the second answer can store 2, and any other
     * choice or no choice leaves 0. The score is written to preferences and read back to fill the
     * marks text, and all four answers are disabled so the choice cannot change.
     */
    public void calculate() {
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);

        SharedPreferences.Editor myEdit = sh.edit();
        // Resets the stored score first, so an earlier attempt's score does not remain when no
        // answer is checked, as when the timer runs out.
        myEdit.putInt("Ch_4_MC_AN15", 0);
        myEdit.apply();
        if (rbtn1.isChecked()) {
            myEdit.putInt("Ch_4_MC_AN15", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;

            myEdit.apply();
        }
        // Example: with rbtn2 checked this stores 2, the read below returns 2, and marks shows 2
        // followed by the score word.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch_4_MC_AN15", 2);
            green2 =true;
            myEdit.apply();

        }
        if (rbtn3.isChecked()) {
            myEdit.putInt("Ch_4_MC_AN15", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myEdit.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch_4_MC_AN15", 0);
            myEdit.apply();
            red4=true;

        }
        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even if the disk write is still pending.
        int countValue = sh.getInt("Ch_4_MC_AN15",0);
        // The correct answer is always painted green, whether or not it was picked; a wrong pick
        // keeps the red set above.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(countValue) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and relabels the button; once the label equals التالي, a press moves
     * on to Ch_4_Drag_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
        {
        startActivity(new Intent(this, Ch_4_Drag_1.class));}
        else
        {
            // Grading runs before the timer is cancelled; the label change is what makes the next
            // press navigate instead of grading again.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    /**
     * Opens ThingExe; its View parameter matches the signature Android requires for layout onClick
     * handlers.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Counts down from the current remaining time, not from two minutes, so a restored timer
     * continues where it stopped; mEndTime is kept for the next recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time so onSaveInstanceState can save
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // When time runs out, the question is graded as if next were pressed, using whatever
            // answer is checked at that moment.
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
     * Formats the remaining time as mm:ss; for example, 95000 ms is 95 seconds, which gives 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves what the screen needs to rebuild itself. The button label is stored under a key equal
     * to the label text; enabled states are read from the views now, while color flags come from
     * the fields set in calculate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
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

    /**
     * Applies the saved state to the views that onCreate has already found.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent during recreation counts:
        // with an end time 30000 ms ahead at save and a 5000 ms gap, 25000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; buttons saved as enabled keep the state the new layout gives
        // them.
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

        // Red flags are applied after green, so a button with both flags set ends up red.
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
     * Cancels the countdown so onFinish cannot grade and update views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
