/*
 * Shows chapter 1 multiple-choice question 19 with a two-minute countdown, then scores the chosen
 * answer and reveals the result. The question and its four answers come from static fields on
 * TreCh_1_Start. Submitting with the next button, or letting the timer run out, calls calculate().
 * calculate() stores 2 or 0 in SharedPreferences, marks the second answer green and any wrong pick
 * red, and disables all four choices. The button's label serves as the state: once it shows the
 * post-submit label, the next tap opens question 20. Timer, colours, enabled flags and labels are
 * saved and restored across activity recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_19 extends AppCompatActivity {

    //multiple choice questions and answers
    String Ch_1_MC_Q19, Ch_1_MC_AN191, Ch_1_MC_AN192, Ch_1_MC_AN193, Ch_1_MC_AN194;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    TextView ques, marks;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    //counter
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Holds the remaining time, updated on every tick; it is what gets saved and displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, so time that passes during recreation is still
     * subtracted.
     */
    private long mEndTime;
    /**
     * Views do not keep enabled state or programmatic background colours across recreation, so
     * these flags carry them through the saved bundle.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only filled in when not in landscape; in landscape ch_header and
        // header are never looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are copied from static fields of TreCh_1_Start.
        Ch_1_MC_Q19 = TreCh_1_Start.ThChMC_Q19;
        Ch_1_MC_AN191 = TreCh_1_Start.ThChMC_AN191;
        Ch_1_MC_AN192 = TreCh_1_Start.ThChMC_AN192;
        Ch_1_MC_AN193 = TreCh_1_Start.ThChMC_AN193;
        Ch_1_MC_AN194 = TreCh_1_Start.ThChMC_AN194;

        ques.setText(Ch_1_MC_Q19);
        rbtn1.setText(Ch_1_MC_AN191);
        rbtn2.setText(Ch_1_MC_AN192);
        rbtn3.setText(Ch_1_MC_AN193);
        rbtn4.setText(Ch_1_MC_AN194);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring; clearing mTimerRunning also keeps a
        // later recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer itself, so starting here as well
        // would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //calculate the total mark & print the result
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Resetting the key to 0 first means a submit with nothing checked scores 0 instead of
        // keeping an older result.
        editor.putInt("Ch1_MUCH_19", 0);
        editor.apply();

        // A RadioGroup-style single choice is assumed; each checked wrong option is painted red
        // and its flag set so the colour survives rotation.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch1_MUCH_19", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            // The second option is the right answer and is the only one worth 2 marks.
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_19", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch1_MUCH_19", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_19", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write is asynchronous.
        int total = prefs.getInt("Ch1_MUCH_19", 0);

        // The correct answer is shown green whatever was picked, so the user always sees it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // E.g. choosing option 2 gives total 2, and the label reads 2 followed by the suffix.
        marks.setText(Integer.toString(total) + "  درجة");

        //disable the buttons at the end
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {
        // The button label acts as the state: before scoring it submits, and after calculate() it
        // moves on to question 20.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent in = new Intent(this, TreCh_1_Mc_20.class);
            startActivity(in);
        } else {
            // Scoring, relabelling and stopping the timer happen together, so the next tap
            // navigates instead of scoring again.
            calculate();
            //change the text of the button
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Registered users go to TreaExe, others to TreaExe_Demo.
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent in = new Intent(this, TreaExe.class);
            startActivity(in);
        } else{
            Intent in = new Intent(this, TreaExe_Demo.class);
            startActivity(in);
        }
    }

    //start the counter
    private void startTimer() {
        //time at which the counter ends
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Set before start so onSaveInstanceState records a running timer and restore restarts it.
        mTimerRunning = true;

        // Counts down from whatever time is left, 120000 ms on a fresh start, ticking once per
        // second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            //called every second while the counter runs
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so a save mid-countdown stores the exact remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            //when the counter finish
            @Override
            public void onFinish() {
                // Running out of time scores the current selection and switches the button so the
                // next tap opens question 20.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    //show the time left as mm:ss
    private void updateCountDownText() {
        // E.g. 75500 ms gives 75 s, so 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The saved remainder is only used for display if the timer was stopped; a running timer
        // is recomputed from endTime.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved because next() branches on it.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views here, while the colour flags were already set by
        // calculate().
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


        // updateCountDownText below then shows the frozen time for a stopped timer or the last
        // value before recreation.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For a running timer the remainder is endTime minus now, e.g. 90000 ms left at save plus
        // 5000 ms spent recreating gives 85000 ms; at or below zero CountDownTimer finishes at
        // once and onFinish scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is replayed, since freshly inflated radio buttons start enabled.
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
        // Greens are applied before reds, so a button with both flags ends up red.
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

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from reaching views and calculate() after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
