/*
 * Presents a single multiple-choice question for chapter 1 with a 120-second limit, taking its
 * text and four choices from Ch_1_Start's static fields. Pressing next the first time, or the
 * countdown reaching zero, runs calculate. That writes 2 or 0 to "Ch_1_MC_AN16" in the "ThingsCh"
 * preferences, prints the mark, colours the choices and locks them. The button is then relabelled,
 * and its next press starts Ch_1_Mc_17. Countdown values, mark text, label and option flags are
 * put in the saved-state Bundle and read back after recreation.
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

public class Ch_1_Mc_16 extends AppCompatActivity {
    String Ch_1_MC_Q16;
    String Ch_1_MC_AN161,Ch_1_MC_AN162,Ch_1_MC_AN163,Ch_1_MC_AN164;
    /**
     * Two minutes in milliseconds, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private TextView ch_header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Kept current by onTick, read by updateCountDownText for display, and used as the duration
     * when startTimer builds a timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown in wall-clock milliseconds. onRestoreInstanceState derives the
     * real remainder from it.
     */
    private long mEndTime;
    View header;
    public static Dialog diolMC1;
    /**
     * Colour markers set in calculate. They go into the Bundle so the same colours can be painted
     * again after recreation.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1 ,green2 ,green3 ,green4 = false;
    private boolean edit1 ,edit2 ,edit3 ,edit4;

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

        // Marks the window secure, which blocks screenshots and blanks its preview in recent apps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are applied only when the orientation is not landscape. Otherwise
        // both header fields remain null.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_1);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Reads the current values of Ch_1_Start's static fields. This class does not fill them.
        Ch_1_MC_Q16=Ch_1_Start.ThChMC_Q16;

        Ch_1_MC_AN161=Ch_1_Start.ThChMC_AN161;
        Ch_1_MC_AN162=Ch_1_Start.ThChMC_AN162;
        Ch_1_MC_AN163=Ch_1_Start.ThChMC_AN163;
        Ch_1_MC_AN164=Ch_1_Start.ThChMC_AN164;


        ques.setText(Ch_1_MC_Q16);

        rbtn1.setText(Ch_1_MC_AN161);
        rbtn2.setText(Ch_1_MC_AN162);
        rbtn3.setText(Ch_1_MC_AN163);
        rbtn4.setText(Ch_1_MC_AN164);

        updateCountDownText();



        // A tap on the timer text halts the countdown but scores nothing. The next button still
        // submits.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With a saved state present, the timer is left to onRestoreInstanceState, which avoids
        // running a duplicate.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Choosing option 2 stores 2, while options 1, 3, 4 or no choice store 0. The choice is
     * coloured green if it is option 2 and red otherwise, and option 2 is then coloured green
     * regardless. Example: with option 1 chosen, 0 is stored, option 1 turns red, option 2 turns
     * green, and 0 is shown with the label.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Writing 0 up front makes a question left unanswered when time runs out score 0 rather
        // than an earlier value.
        editor.putInt("Ch_1_MC_AN16", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_1_MC_AN16", 0); // value to store
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_MC_AN16", 2); // value to store
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN16", 0); // value to store
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN16", 0);
            editor.apply();
            red4 = true;
        }
        // Values passed to apply() are visible in memory straight away, so this read returns the
        // last put although the file is written later.
        int data = sp.getInt("Ch_1_MC_AN16", 0);
        // Whatever was chosen, the option that scores 2 is shown in green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(data) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Handles the next button in two steps. If the label is not yet the compared string, the press
     * scores and relabels. If it is, the press starts Ch_1_Mc_17.
     */
    public void next(View view) {
        String nextTitle = btnnext.getText().toString();
        if (nextTitle.equals("التالي"))
        {
            startActivity(new Intent(this,Ch_1_Mc_17.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe if ThingsFallApart.reg_TFA equals "GoToMain", otherwise ThingExe_Demo.
     */
    public void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this, ThingExe.class));
        } else {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }
    }
    private void startTimer() {
        // Saving the end time up front lets a later restore measure the time elapsed.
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
     * Integer division gives whole minutes and leftover seconds, and sub-second time is dropped.
     * Example: 9999 ms gives 9 s, shown as 00:09.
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used here is the label string itself, and the restore reads the same key.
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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remainder comes from the stored end time, so time lost during recreation is
            // subtracted. Example: an end time of now plus 60000 with 2500 ms elapsed leaves 57500
            // ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring can only disable an option. One saved as enabled is not touched.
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
        // Since the red checks follow the green ones, red wins when both flags are set for an
        // option.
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
        // Stops the countdown so no tick or finish callback runs against this activity after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
