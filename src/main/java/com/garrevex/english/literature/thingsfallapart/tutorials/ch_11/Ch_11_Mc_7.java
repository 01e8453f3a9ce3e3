/*
 * Shows the seventh multiple-choice question of chapter 11 with a two-minute countdown, scores the
 * chosen answer and then lets the student move on. onCreate copies the question and its four
 * choices from static fields of Ch_11_Start into the views, and starts the timer only on a fresh
 * launch. The next button works in two stages. While its label differs from the one calculate
 * paths set, a press, or the timer running out, calls calculate: it stores 2 or 0 under
 * Ch_11_MC_AN7 in the ThingsCh preferences, colours the choices and locks them. Once the label has
 * changed, a press opens Ch_11_Mc_8. The timer, score text, button label, lock state and colour
 * flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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

public class Ch_11_Mc_7 extends AppCompatActivity {
    /**
     * Filled in onCreate from the static fields of Ch_11_Start, so they hold whatever that class
     * set before this screen opened.
     */
    String Ch_11_MC_Q7, Ch_11_MC_AN71, Ch_11_MC_AN72, Ch_11_MC_AN73, Ch_11_MC_AN74;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques;

    TextView marks;

    private Button btnnext, btnexe;

    private CountDownTimer mCountDownTimer;

    /**
     * True only while a CountDownTimer is counting. It is cleared by a tap on the countdown, by
     * next, or by onFinish, and it decides whether onRestoreInstanceState restarts the timer.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero. It is saved so a
     * recreated screen can subtract the time spent away.
     */
    private long mEndTime;

    private TextView mTextViewCountDown;

    /**
     * Starts at the full two minutes, is overwritten on every tick, and is what startTimer counts
     * down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of whether each radio button is still enabled, taken in onSaveInstanceState. It is
     * used to re-lock the buttons after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate on the button painted green, so the colour can be repainted after
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;

    /**
     * Set by calculate on each checked wrong choice painted red, for the same repaint on restore.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;

    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView ch_header;

    View header;

    public static Dialog diolMC1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        //Creating a relationship between the variables and the corresponding components in the program

        ques = findViewById(R.id.mc_ques1);


        marks = findViewById(R.id.marks);


        btnnext = findViewById(R.id.next);

        //Block screenshots and screen recording of this screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        //Show the chapter header only when not in landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe = findViewById(R.id.exe);

        //To print the countdown
        mTextViewCountDown = findViewById(R.id.txtcounter);

        //Load the question and its answer choices
        marks = findViewById(R.id.marks);

        Ch_11_MC_Q7 = Ch_11_Start.ThChMC_Q7;
        Ch_11_MC_AN71 = Ch_11_Start.ThChMC_AN71;
        Ch_11_MC_AN72 = Ch_11_Start.ThChMC_AN72;
        Ch_11_MC_AN73 = Ch_11_Start.ThChMC_AN73;
        Ch_11_MC_AN74 = Ch_11_Start.ThChMC_AN74;

        //Viewing the content of the variables on the screen
        ques.setText(Ch_11_MC_Q7);

        rbtn1.setText(Ch_11_MC_AN71);
        rbtn2.setText(Ch_11_MC_AN72);
        rbtn3.setText(Ch_11_MC_AN73);
        rbtn4.setText(Ch_11_MC_AN74);

        // Shows the starting value before the first tick, for example 120000 ms gives 02:00.
        updateCountDownText();

        //Tapping the countdown stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A recreated activity skips this step, because onRestoreInstanceState restarts the timer
        // from the saved end time when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    //The code for computing the student's scores and changing the color of radio buttons
    public void calculate() {

        //Retrieve score value
        SharedPreferences pref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = pref.edit();

        // Writes 0 first, so that if no radio button is checked the stored score is 0.
        editor.putInt("Ch_11_MC_AN7", 0);
        editor.apply();

        // Each branch that matches overwrites the same key. Only choice 4 stores 2, and the other
        // choices store 0 and turn red.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_MC_AN7", 2);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put,
        // either 2 or 0.
        int score = pref.getInt("Ch_11_MC_AN7", 0);
        // The correct choice is always marked green, even when the student picked another answer
        // or none, so the right answer is shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        //Print the value of score
        marks.setText(Integer.toString(score) + "  درجة");

        // Locks every choice so the answer cannot change after it is scored. onSaveInstanceState
        // records this lock.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    // Pass to the next interface
    public void next(View view) {
        //When to switch to the next interface and when to perform the calculation.
        if ("التالي".contentEquals(btnnext.getText())) {
            // Reached only after scoring has set this label, so the student cannot skip ahead
            // without a scored answer.
            Intent intent = new Intent(this, Ch_11_Mc_8.class);
            startActivity(intent);
        }
        else {
            // First press: score, switch the label so the next press navigates, and stop the
            // countdown so onFinish cannot call calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    // To return to the interface of exams
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    //Code to display the countdown
    private void startTimer() {
        // Records the end time from the remaining time, for example now + 120000 on a fresh start
        // or now + 45000 after a restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second from the current remaining time, so a restarted timer continues
        // instead of starting again at two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores whatever is checked, then sets the label so the next
                // press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, for example 95000 ms gives 95 s, which
        // shows as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Preserve values during change events such as rotating the screen
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Values needed to rebuild the timer, score text and two-stage button after the activity
        // is recreated.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Reads the current enabled state into the fields so the saved values match what the
        // screen shows.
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

    //Code that returns the values we retrieved above to the variables of the program
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A stopped timer keeps this saved remaining time, and the text shows it frozen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Restores the score text and button label, so a scored question stays in its second
        // stage.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer continues by wall clock. For example, if the saved end time is 90000 ms
        // after the start and 30000 ms have passed, 60000 ms remain and the timer is restarted
        // from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables buttons. The layout's own state covers the ones that stay enabled.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a button flagged both ways ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot call calculate or touch views after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
