/*
 * Runs question six of the timed 2014 comprehension exam in the same way as the previous question,
 * with option 2 counted correct and Ex_2014_Mc_7 as the next screen. onCreate takes the question
 * and options from static fields of Ex_2014_Start and starts a four-minute countdown. Submitting
 * through the next button, or the countdown ending, runs calculate, which stores the score under
 * its own key in the shared "CompreExams" preferences and then colours and locks the options.
 * Label, score, timer and flag state pass through the instance Bundle so recreation restores the
 * same screen.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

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

public class Ex_2014_Mc_6 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    /**
     * Four minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time still left, refreshed on every tick and saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, so a restore can deduct the time spent away.
     */
    private long mEndTime;
    /**
     * Captured from the options' enabled state in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate; saved so the option colours survive recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    public static Dialog diol;
    private TextView ch_header;
    View header;

    String EX2014_MC_AN61;
    String EX2014_MC_AN62;
    String EX2014_MC_AN63;
    String EX2014_MC_AN64;
    String EX2014_MC_Q6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);

        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // Marks the window secure so its content cannot be captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These static texts must already be set by Ex_2014_Start before this screen opens.
        EX2014_MC_Q6 = Ex_2014_Start.MC_Q6;

        EX2014_MC_AN61 = Ex_2014_Start.MC_AN61;

        EX2014_MC_AN62 = Ex_2014_Start.MC_AN62;

        EX2014_MC_AN63 = Ex_2014_Start.MC_AN63;


        EX2014_MC_AN64 = Ex_2014_Start.MC_AN64;


        ques.setText(EX2014_MC_Q6);
        rbtn1.setText(EX2014_MC_AN61);
        rbtn2.setText(EX2014_MC_AN62);
        rbtn3.setText(EX2014_MC_AN63);
        rbtn4.setText(EX2014_MC_AN64);

        // Displays 04:00 immediately rather than after the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without scoring, and the cleared flag keeps a restore
        // from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Recreated instances leave the timer to onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes the mark for this question to key "2014_CMUCH_6" in the same preferences file the
     * other questions use. Only a checked option 2 stores 2; anything else, including no choice,
     * stores 0. The mark is read back for the label, and the options are then coloured and locked.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The 0 written first covers the unanswered case and clears an older score.
        editor.putInt("2014_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2014_CMUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // Option 2 is the correct one here, so choosing it yields a label of "2" and the suffix.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_CMUCH_6", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2014_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }
        // The read reflects the value just applied, because apply updates memory immediately.
        int score1 = sharedPreferences.getInt("2014_CMUCH_6", 0);

        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // Setting the flag regardless of the choice lets a restore repaint the right answer.
        green2 = true;
        marks.setText(Integer.toString(score1) + "  \u062f\u0631\u062c\u0629");
        // Locked options are recorded as disabled in onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: before scoring, a press runs calculate and sets the fixed
     * label; after that, a press starts Ex_2014_Mc_7.
     */
    public void next(View view) {

        if ("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2014_Mc_7.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Prevents onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the 2014 reading passage dialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {

        // The end time is stored before the timer starts so restoring can compute how much is
        // left.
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
                // Timing out scores whatever is checked and readies the button to move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();


    }

    /**
     * For example, 59999 ms truncates to 59 s and is shown as "00:59".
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
        // Saving the visible label and score lets a restore keep both the result and the button's
        // next action.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        // The saved remaining time is shown first and stays as shown if the timer had been
        // stopped.
        updateCountDownText();

        // With the timer running, the new remaining time is the saved end minus the current time,
        // and startTimer resumes from it.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabled states need reapplying.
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


        // Red is applied after green, so it wins if both flags are set for one option.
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

    /**
     * Stores a fresh dialog in static diol for cancel to close.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();
    }

    /**
     * Closes the passage dialog held in diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
