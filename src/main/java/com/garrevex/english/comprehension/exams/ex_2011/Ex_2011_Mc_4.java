/*
 * Shows the fourth multiple-choice question of the 2011 comprehension exam under a four-minute
 * countdown, with option 2 as the answer worth 2 points. onCreate loads the question and options
 * from static fields on Ex_2011_Start and starts the timer only on a fresh launch. Grading happens
 * once, either on the first next press or when the timer ends: calculate stores the score under
 * 2011_CMUCH_4 in CompreExams, paints the options and disables them. The relabelled button then
 * opens Ex_2011_Mc_5. Timer, mark, enabled and colour state go through the instance-state Bundle
 * across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ex_2011_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private TextView ch_header;
    View header;

    //dialog
    public static Dialog diol, diolMC1;

    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the time left, starting at 240000 ms and updated by each tick and by restore.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, saved so a restore can subtract the current time from it.
     */
    private long mEndTime ;

    /**
     * Enabled state of each option, used only as staging between the views and the Bundle.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option; restore replays these flags onto the backgrounds.
     */
    private boolean red1, red2,red3;
    private boolean red4=false, green4=false;
    private boolean green1, green2, green3;

    String  EX2011_MC_Q4, EX2011_MC_AN41, EX2011_MC_AN42, EX2011_MC_AN43, EX2011_MC_AN44;

    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        this.rbtn1 = findViewById(R.id.rbtn1);
        this.rbtn2 = findViewById(R.id.rbtn2);
        this.rbtn3 = findViewById(R.id.rbtn3);
        this.rbtn4 = findViewById(R.id.rbtn4);
        this.ques = findViewById(R.id.mc_ques1);
        this.marks = findViewById(R.id.marks);
        this.btnnext = findViewById(R.id.next);
        // Blocks screenshots and hides the window contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //read MC question
        {
            // These static fields on Ex_2011_Start must be filled before this screen opens.
            EX2011_MC_Q4 = Ex_2011_Start.MC_Q4;
            EX2011_MC_AN41 = Ex_2011_Start.MC_AN41;
            EX2011_MC_AN42 = Ex_2011_Start.MC_AN42;
            EX2011_MC_AN43 = Ex_2011_Start.MC_AN43;
            EX2011_MC_AN44 = Ex_2011_Start.MC_AN44;

            ques.setText(EX2011_MC_Q4);
            rbtn1.setText(EX2011_MC_AN41);
            rbtn2.setText(EX2011_MC_AN42);
            rbtn3.setText(EX2011_MC_AN43);
            rbtn4.setText(EX2011_MC_AN44);
        }

        // Draws 04:00 before the first tick so the counter is not blank.
        updateCountDownText();

        // A tap on the counter cancels the timer without grading, so onFinish will not run and the
        // options remain open.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After a recreation, onRestoreInstanceState resumes the timer instead of this call.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Resets the key to 0, then lets the checked option write its score: option 2 writes 2 and the
     * others write 0. Example: picking rbtn3 gives 0, paints rbtn3 red and still paints rbtn2
     * green. After grading, all four options are disabled.
     */
    public void calculate() {

        SharedPreferences mPrefs = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("2011_CMUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("2011_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_CMUCH_4", 2);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("2011_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2011_CMUCH_4", 0);
            editor.apply();
            red4=true;
        }

        // The value just put is already visible here because apply() updates the in-memory map at
        // once.
        int result = mPrefs.getInt("2011_CMUCH_4", 0);
        // The correct option is marked green even when something else was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(result) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Until grading, the label differs from the one set here, so the first press grades and stops
     * the timer. Later presses start Ex_2011_Mc_5 and do not finish this activity.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2011_Mc_5.class));

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }

    //Timer

    private void startTimer() {
        // The end instant is recorded before starting so onSaveInstanceState can persist it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The countdown ticks once per second, storing what remains and refreshing the counter
        // text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout, whatever is checked is graded, "Time Over" replaces the digits, and
                // the relabelled button moves on at the next press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; for example, 59999 ms gives 59 s, shown as
        // "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //onManage
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label doubles as its own Bundle key, and it is restored into the button so
        // the grading state survives.
        outState.putString("التالي", btnnext.getText().toString());

        // Options that calculate has disabled are recorded as not enabled and stay locked after
        // restore.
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
            // The remaining time comes from the saved end minus the current time, so time passed
            // during recreation is not given back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Disables only; an option saved as enabled stays as the layout inflates it.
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

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red wins if both flags are set for one option.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the superclass call so no further ticks reach the views of
        // this activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog() {
        // Stores the new passage dialog in the static diol, replacing any earlier one.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();
    }

    /**
     * Requires openDialog to have set diol first.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
