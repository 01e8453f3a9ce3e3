/*
 * Shows the fourth timed multiple-choice question of the 2016 set and scores it the same way as
 * the previous screen. The question and options come from static strings on Ex_2016_Start, and a
 * two-minute countdown runs until the Next button is first pressed or time runs out. Either path
 * calls calculate, which stores 0 or 1 under "2016_MUCH_4" in the "KTreExams" preferences, marks
 * option 2 green and any other checked option red, then locks the options. After scoring, the
 * relabelled Next button opens Ex_2016_Mc_5, and the saved-state Bundle carries timer, mark, label
 * and colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2016_Mc_4 extends AppCompatActivity {
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    String EX2016_MC_Q4, EX2016_MC_AN41, EX2016_MC_AN42, EX2016_MC_AN43, EX2016_MC_AN44;
    private TextView ch_header;
    View header;

    /**
     * Starts at two minutes; ticks and restores overwrite it with the time actually left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock milliseconds, letting restore account for the time the activity was
     * gone.
     */
    private long mEndTime;
    /**
     * 120000 ms, so the counter begins at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000 ;
    private TextView mTextViewCountDown;
    /**
     * Saved and restored so a countdown stopped by scoring or tapping stays stopped after
     * recreation.
     */
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Colour flags kept alongside the views so calculate's colours can be re-applied in
     * onRestoreInstanceState.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false;
    private  boolean  green4=false;
    /**
     * Enabled state of each option as captured in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;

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

        Window window = Ex_2016_Mc_4.this.getWindow();
        // FLAG_SECURE keeps this question out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Only outside landscape are the header views found and styled; in landscape they remain
        // null.
        int orientation = getResources().getConfiguration().orientation;
        switch(orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.KTre_EX2016);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.EX2016);
                break;
        }

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Ex_2016_Start must have filled these static fields first; nothing here loads them.
        EX2016_MC_Q4=Ex_2016_Start.ThChMC_Q4;
        EX2016_MC_AN41=Ex_2016_Start.ThChMC_AN41;
        EX2016_MC_AN42=Ex_2016_Start.ThChMC_AN42;
        EX2016_MC_AN43=Ex_2016_Start.ThChMC_AN43;
        EX2016_MC_AN44=Ex_2016_Start.ThChMC_AN44;

        ques.setText(EX2016_MC_Q4);
        rbtn1.setText(EX2016_MC_AN41);
        rbtn2.setText(EX2016_MC_AN42);
        rbtn3.setText(EX2016_MC_AN43);
        rbtn4.setText(EX2016_MC_AN44);

        // Prints the starting 02:00 before the timer's first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown but does not score, so timeout scoring is lost
        // and only Next will score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start launches the timer; a recreated activity leaves that to
        // onRestoreInstanceState, which restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The stored value is reset to 0, then each checked option writes its value: 1 for option 2
     * and 0 for options 1, 3 and 4. apply updates the in-memory preferences at once, so getInt
     * below sees the last write.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putInt("2016_MUCH_4", 0);
        edt.apply();
        // The checks run in option order, so if several were checked the last one decides the
        // mark.
        if (rbtn1.isChecked()) {
            edt.putInt("2016_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edt.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edt.putInt("2016_MUCH_4", 1);
            green2=true;
            edt.apply();
        }
        if (rbtn3.isChecked()) {
            edt.putInt("2016_MUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edt.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            red4=true;
            edt.putInt("2016_MUCH_4", 0);
            edt.apply();
        }
        // Example: option 2 checked gives "1  marks"; option 4 checked, or nothing checked, gives
        // "0  marks".
        int markValue = sp.getInt("2016_MUCH_4", 0);
        // Option 2 is coloured green on every scoring regardless of the choice, showing the keyed
        // answer next to any red pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(markValue) + "  marks");
        // All options are locked so the scored answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A label of "Next" means scoring is done, and the press opens Ex_2016_Mc_5. Any other label
     * makes the press score, rename the button and cancel the timer, so onFinish cannot score
     * again.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2016_Mc_5.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens KTreExams without scoring and without finishing this screen.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, KTreExams.class);
        startActivity(i);
    }

    //countdown timer
    private void startTimer() {
        // The deadline uses the same remaining time passed to CountDownTimer below.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires once per second; storing millisUntilFinished keeps mTimeLeftInMillis current for
        // saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At time-out the current selection, or none, is scored and the button is
                // relabelled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds only: 119999 ms gives 119 s, shown as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are kept: one for a stopped timer, the other to
        // resume a running one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The button label goes into the state because next() branches on it after recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // Read from the views, since calculate is the only code that disables them.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        // Once calculate has run, green2 is always true here.
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // For a stopped timer this frozen value is what the counter shows; a running timer
        // replaces it below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 60 s left at save and 5 s lost to recreation, the timer resumes at
            // 55000 ms, shown as 00:55 on the next tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // A false flag disables the option; a true flag leaves it as the layout created it.
        if (edit1==false){rbtn1.setEnabled(false);}
        if (edit2==false){rbtn2.setEnabled(false);}
        if (edit3==false){rbtn3.setEnabled(false);}
        if (edit4==false){rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Green flags are applied before red, so if both were set for one option, red would show.
        if (green1==true ){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true ){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true ){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true ){rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1==true ){rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true ){rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true ){rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true ){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching views or writing a mark after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
