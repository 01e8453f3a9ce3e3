/*
 * Runs one timed multiple-choice question. onCreate fills the question and its four options from
 * static strings on Ch_12_Start, then starts a two-minute countdown unless the activity is being
 * recreated. The question is graded once, either when the next button is pressed while it still
 * shows its first label or when the countdown ends. calculate() writes this question's score to
 * the "ThingsCh" preferences, colours the options and disables them. The button label then
 * switches, so the same next() handler opens Ch_12_Mc_10. Timer, score text, button label and the
 * per-option enabled and colour flags go into the saved-state Bundle, so a rotation restores the
 * graded view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

public class Ch_12_Mc_9 extends AppCompatActivity {
    TextView ques;
    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    private TextView ch_header  ;
    View header ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is cleared on finish, on a tap on the counter,
     * or when next() grades, and it is saved so a recreated activity knows whether to restart the
     * countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero. It is saved so that
     * after recreation the remaining time comes from the clock rather than from the last tick.
     */
    private long mEndTime;

    // saved enabled state of the radio buttons
    private boolean edit1, edit2,edit3, edit4;
    // saved background colour state of the radio buttons
    private boolean green1,green2,green3, green4;

    /**
     * Set by calculate() for each wrong option that was checked. onRestoreInstanceState applies
     * red after green, so red wins for a field where both were set.
     */
    private boolean red1,red2,red3, red4 = false;

    String Ch_12_MC_Q9, Ch_12_MC_AN91,Ch_12_MC_AN92,Ch_12_MC_AN93,Ch_12_MC_AN94;

    /**
     * Two minutes. Also the starting value of mTimeLeftInMillis, which each tick then overwrites.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        // FLAG_SECURE blocks screenshots and keeps the window contents off non-secure displays
        // such as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is only shown outside landscape orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

        } else {
            // These views are looked up only in portrait, so ch_header and header stay null in
            // landscape and need a null check before any other use.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are static fields on Ch_12_Start, so they must be filled before this activity
        // starts.
        Ch_12_MC_Q9 = Ch_12_Start.ThChMC_Q9;
        Ch_12_MC_AN91 = Ch_12_Start.ThChMC_AN91;
        Ch_12_MC_AN92 = Ch_12_Start.ThChMC_AN92;
        Ch_12_MC_AN93 = Ch_12_Start.ThChMC_AN93;
        Ch_12_MC_AN94 = Ch_12_Start.ThChMC_AN94;
        ques.setText(Ch_12_MC_Q9);
        rbtn1.setText(Ch_12_MC_AN91);
        rbtn2.setText(Ch_12_MC_AN92);
        rbtn3.setText(Ch_12_MC_AN93);
        rbtn4.setText(Ch_12_MC_AN94);
        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the question then waits for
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

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time.
        // Starting it here as well would run two timers.
        if (savedInstanceState != null) {

        } else{
            startTimer();
        }

    }

    /**
     * Grades the checked option: the second option scores 2, and any other choice or no choice
     * scores 0. Example: with option 3 checked, key Ch_12_MC_AN9 becomes 0, option 3 turns red,
     * option 2 turns green and marks shows 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int x;

        // The reset to 0 ensures an unanswered question still overwrites any score left from an
        // earlier attempt.
        editor.putInt("Ch_12_MC_AN9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN9", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN9", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the score just
        // written without waiting for the disk write.
        x = sharedPreferences.getInt("Ch_12_MC_AN9", 0);
        // The correct option is highlighted green whatever was chosen, so the user always sees the
        // right answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(x)+"  " + "درجة");

        // Disabling every option locks the answer. onSaveInstanceState reads these enabled states
        // to keep the lock after recreation.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);


    }

    /**
     * Works as a two-step button. The first press grades and stops the timer; the second press,
     * once the label has changed, moves on. The label text is the state, so the string compared
     * here must match the one set below and in onFinish.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            // for next page
            Intent intent = new Intent(this, Ch_12_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the ThingExe screen without grading or cancelling the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from the current mTimeLeftInMillis, one tick per second, and records the end
     * time for restoration. When it reaches zero the question is graded automatically and the
     * button switches to its next-page label.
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

    private void updateCountDownText() {
        // Example: 95,500 ms left gives 95 whole seconds, which is 1 minute and 35 seconds, shown
        // as 01:35. Partial seconds are dropped.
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
        // The score text and button label are saved as displayed, so after a restore next() still
        // knows whether grading already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate() only disables
        // the views and never records it.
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

        // If the timer was running, the remaining time is recomputed from the saved end time, so
        // time spent recreating still counts. Example: if the end was 30,000 ms away when saved
        // and recreation took 2,000 ms, the timer restarts with 28,000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false values are applied. A true value leaves the view as the layout created it.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}

        // Red runs after green, so a checked wrong option keeps its red even if a green flag was
        // also set.
        if (red1) {rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Cancelling stops onFinish from grading or touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
