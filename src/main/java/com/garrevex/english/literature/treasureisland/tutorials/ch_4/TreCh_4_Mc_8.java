/*
 * Shows one timed multiple-choice question for chapter 4, grades it and stores the score in shared
 * preferences. onCreate fills the question and four options from static strings of TreCh_4_Start
 * and starts a two-minute countdown. Grading runs through calculate, which is triggered either by
 * the first press of the next button or by the timer finishing. calculate writes 2 or 0 under one
 * preference key, colours the chosen option, always marks the second option green and disables all
 * four. The next button's label doubles as state: once it holds the post-grading label, a press
 * opens TreCh_4_Mc_9 instead of grading again.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_8 extends
                              AppCompatActivity {

    String Ch_4_MC_Q8;
    String Ch_4_MC_AN81;
    String Ch_4_MC_AN82;
    String Ch_4_MC_AN83;
    String Ch_4_MC_AN84;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    public static  Dialog diolMC1;

    private Button btnexe , btnnext;
    private TextView ch_header;
    View header;
    /**
     * Full answer time of 120000 ms, which is two minutes, so a fresh screen shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved across recreation. It is also the length
     * given to each new CountDownTimer, so a restarted timer resumes instead of going back to two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which time runs out. On restore it is used to subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Flags recording which option backgrounds calculate painted red or green. Recreated views
     * lose those colours, so the flags are saved and replayed in onRestoreInstanceState.
     */
    private boolean red1 , red2 = false, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Enabled state of each option, captured at save time; false means grading has locked that
     * option.
     */
    private boolean edit1 , edit2 , edit3 , edit4;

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


        // Marks the window secure, so the system blocks screenshots and display on non-secure
        // screens while the question is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are applied only when the device is not in landscape
        // orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header = findViewById(R.id.header);

           header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and options come from static fields on TreCh_4_Start, so that screen must
        // have set them before this activity opens.
        Ch_4_MC_Q8 = TreCh_4_Start.ThChMC_Q8;
        Ch_4_MC_AN81 = TreCh_4_Start.ThChMC_AN81;
        Ch_4_MC_AN82 = TreCh_4_Start.ThChMC_AN82;
        Ch_4_MC_AN83 = TreCh_4_Start.ThChMC_AN83;
        Ch_4_MC_AN84 = TreCh_4_Start.ThChMC_AN84;

        ques.setText(Ch_4_MC_Q8);
        rbtn1.setText(Ch_4_MC_AN81);
        rbtn2.setText(Ch_4_MC_AN82);
        rbtn3.setText(Ch_4_MC_AN83);
        rbtn4.setText(Ch_4_MC_AN84);

        // Shows the current remaining time before any tick arrives; on a fresh start that is
        // 02:00.
        updateCountDownText();
        
        // Tapping the countdown cancels the timer and clears the running flag without grading. The
        // remaining time freezes, and the question stays open until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                                              mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

         // A non-null Bundle means the activity is being recreated. In that case
         // onRestoreInstanceState restarts the timer from the saved end time, so starting it here
         // as well would run two timers.
         if (savedInstanceState == null) {
             startTimer();
         }
    }

    /**
     * Scores the chosen option, records the result and locks the question. The key is first reset
     * to 0, so an unanswered question stores 0. Each checked option then overwrites it, and only
     * the second option is worth 2; if several read as checked, the last branch wins. apply
     * updates the in-memory preferences at once, so the getInt below sees the value just written.
     * For example, choosing option 2 shows 2, and choosing option 3 shows 0.
     */
    public void calculate() {
        int mark;
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch4_MUCH_8", 0);
        editor.apply();

            if (rbtn1.isChecked()) {
                editor.putInt("Ch4_MUCH_8", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();

            }

            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_MUCH_8", 2);
                green2 = true;
                editor.apply();

            }

            if (rbtn3.isChecked()) {

                editor.putInt("Ch4_MUCH_8", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_MUCH_8", 0);
                editor.apply();
                red4 = true;
            }

        mark = sharedPreferences.getInt("Ch4_MUCH_8", 0);

        // Whatever was picked, the second option is then painted green and flagged, so the correct
        // answer is revealed even after a wrong or missing choice. A wrong pick keeps its red
        // background too.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // The score text is the number, two spaces and a fixed unit word.
        marks.setText(Integer.toString(mark) + "  " + "درجة");
        // Disabling every option stops the answer from changing after grading; onSaveInstanceState
        // later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The first press grades and relabels the button. Because the label is compared with that same
     * string, the following press opens TreCh_4_Mc_9. The timer's onFinish sets the same label, so
     * after a timeout a single press navigates.
     */
    public void next(View v) {

        if("التالي".equals(btnnext.getText().toString())) {
            Intent num9 = new Intent(this, TreCh_4_Mc_9.class);
            startActivity(num9);
        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps onFinish from running calculate a second
            // time.
            if (mCountDownTimer != null) {
                                          mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens the TreaExe screen; the View parameter is not read.
     */
    public void toexams(View V){
        Intent da = new Intent(this , TreaExe.class);
        startActivity(da);
    }

    /**
     * Stores the end instant first, so a later save can persist it. It then counts down from
     * mTimeLeftInMillis in 1000 ms steps, storing each remaining value and redrawing the text. On
     * finish it grades whatever is checked, shows Time Over and relabels the next button.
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
     * Converts remaining milliseconds to whole minutes and seconds, truncating. For example, 75500
     * ms gives 75 s, which is shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer values, score text, button label, option enabled states and colour flags.
     * The edit fields are refreshed from the views first, so they reflect the current lock state.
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
     * Runs after onCreate when the activity is recreated. It restores the texts and timer, then
     * reapplies the option locks and colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer gets its remaining time recomputed from the saved end instant. For
        // example, saved with 60000 ms left and restored 5000 ms later, it gives 55000 ms, and a
        // new timer starts from that value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable; an option saved as enabled is left as the new layout made it.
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


        // Red flags are applied after green ones, so an option flagged both ways ends up red.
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
                               * Cancels the timer so no tick or finish callback touches this
                               * activity's views after it is destroyed.
                               */
                              @Override
                              protected void onDestroy() {
                                                            if (mCountDownTimer != null) {
                                                                                          mCountDownTimer.cancel();
                                                            }
                                                            super.onDestroy();
                              }
}
