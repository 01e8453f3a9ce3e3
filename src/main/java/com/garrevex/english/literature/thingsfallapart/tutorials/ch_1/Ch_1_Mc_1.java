/*
 * Presents one multiple-choice question with four radio-button options and a two-minute countdown,
 * then scores the pick into shared preferences. onCreate fills the texts from static fields of
 * Ch_1_Start and starts the timer on a fresh launch. The first press of the next button, or the
 * timer running out, calls calculate, which stores 2 or 0 under "Ch_1_MC_AN1" in "ThingsCh",
 * colours the options and locks them. After that the button's changed label makes the next press
 * open Ch_1_Mc_2. Timer, mark, label, enabled states and colour flags pass through the
 * saved-instance Bundle, so recreation keeps the screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1;

    /**
     * Set when calculate paints an option green or red; saved and read back so
     * onRestoreInstanceState can repaint the same backgrounds.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    /**
     * Used only while saving and restoring: false means calculate had locked that option, so
     * restore disables it again.
     */
    private boolean edit1, edit2, edit3, edit4;


    String Ch_1_MC_Q1;
    String Ch_1_MC_AN11, Ch_1_MC_AN12, Ch_1_MC_AN13, Ch_1_MC_AN14;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;

    //CountDown Timer
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at 120000 (two minutes); onTick overwrites it every second and onRestoreInstanceState
     * recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time that passes during recreation is counted rather than paused.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks =  (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown =  findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The screen shows whatever these static fields hold when the activity is created.
        Ch_1_MC_Q1 = Ch_1_Start.ThChMC_Q1;
        Ch_1_MC_AN11 = Ch_1_Start.ThChMC_AN11;
        Ch_1_MC_AN12= Ch_1_Start.ThChMC_AN12;
        Ch_1_MC_AN13= Ch_1_Start.ThChMC_AN13;
        Ch_1_MC_AN14= Ch_1_Start.ThChMC_AN14;


        ques.setText(Ch_1_MC_Q1);
        rbtn1.setText(Ch_1_MC_AN11);
        rbtn2.setText(Ch_1_MC_AN12);
        rbtn3.setText(Ch_1_MC_AN13);
        rbtn4.setText(Ch_1_MC_AN14);
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so onFinish never runs calculate
        // and a saved state will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored score to 0. The checked option's branch then rewrites it (2 for the third
     * option, 0 otherwise) and paints that option. If nothing is checked, for example on timeout,
     * the score stays 0.
     */
    public void calculate()
    {
        SharedPreferences sharedPrefAns = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor sharedPrefEd = sharedPrefAns.edit();

        sharedPrefEd.putInt("Ch_1_MC_AN1", 0);
        sharedPrefEd.apply();


        if(rbtn1.isChecked())
        {
            sharedPrefEd.putInt("Ch_1_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sharedPrefEd.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            sharedPrefEd.putInt("Ch_1_MC_AN1", 0);
            red2 = true;
            sharedPrefEd.apply();
        }

        if(rbtn3.isChecked())
        {
            sharedPrefEd.putInt("Ch_1_MC_AN1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            sharedPrefEd.apply();
            green3 = true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            sharedPrefEd.putInt("Ch_1_MC_AN1", 0);
            sharedPrefEd.apply();
            red4 = true;

        }

        // apply updates the in-memory preferences at once, so this read sees the branch's value.
        int number = sharedPrefAns.getInt("Ch_1_MC_AN1", 0);
        // The third option turns green whatever was chosen, so a wrong pick leaves one red and one
        // green option.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(number) + "  درجة");

        // Locks the answer after scoring; onSaveInstanceState reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * The button's label selects the action. Before scoring, a press scores, relabels and stops
     * the timer. Once the label has changed here, in onFinish or from a restored Bundle, a press
     * opens Ch_1_Mc_2.
     */
    public void next(View view)
    {
        if ("التالي".equals(btnnext.getText().toString()))
        {
            startActivity(new Intent(this, Ch_1_Mc_2.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens one of two exam screens, depending on whether the static ThingsFallApart.reg_TFA
     * equals "GoToMain".
     */
    public void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {

            startActivity(new Intent(this, ThingExe.class));
        }

        else {

            startActivity(new Intent(this, ThingExe_Demo.class));
        }
    }

    private void startTimer() {
        // The deadline lets onRestoreInstanceState work out the time left after a rotation.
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
     * 125400 ms gives 125 s, which becomes 2 minutes and 5 seconds and shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a running timer is restarted. With 90000 ms left and 5000 ms spent recreating,
        // 85000 ms remain; a deadline already passed gives zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locking is replayed; options that were enabled keep their state from the layout.
        if (!edit1)   rbtn1.setEnabled(false);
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

        // Red is applied after green, so an option with both flags set ends up red.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * Cancelling stops onTick and onFinish from touching this activity's views and preferences
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
