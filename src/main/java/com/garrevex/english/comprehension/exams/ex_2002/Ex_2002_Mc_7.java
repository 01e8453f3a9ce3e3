/*
 * Runs the seventh timed multiple-choice question of the 2002 comprehension exam. It fills its
 * text from Ex_2002_Start's static fields, grades through calculate and saves the score under
 * "2002_CMUCH_7" in the "CompreExams" preferences. Grading happens on the first press of the next
 * button or when the two-minute countdown ends. After grading, the button reads "Next" and a
 * second press opens Ex_2002_Report. Countdown, score label, button text, option locks and colour
 * flags are saved to and restored from the instance-state bundle so a recreated screen looks the
 * same.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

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

import java.util.Locale;

public class Ex_2002_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    public static  Dialog diol;
    View header;
    String EX2002_MC_Q7;
    String EX2002_MC_AN71;
    String EX2002_MC_AN72;
    String EX2002_MC_AN73;
    String EX2002_MC_AN74;
    /**
     * The countdown length is 120000 ms, which is shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left, updated on each tick and saved across recreation; it begins at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used by onRestoreInstanceState to recompute the
     * remaining time.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate, so the option highlights can be repainted after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE stops screenshots and screen recordings of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // The header is styled only when not in landscape; otherwise ch_header and header remain
        // null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2002);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2002);
        }

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2002);
        btnexe.setBackgroundResource(R.color.EX2002);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts come from Ex_2002_Start's static fields, read once at creation.
        EX2002_MC_Q7 = Ex_2002_Start.MC_Q7;
        EX2002_MC_AN71 = Ex_2002_Start.MC_AN71;
        EX2002_MC_AN72 = Ex_2002_Start.MC_AN72;
        EX2002_MC_AN73 = Ex_2002_Start.MC_AN73;
        EX2002_MC_AN74 = Ex_2002_Start.MC_AN74;
        ques.setText(EX2002_MC_Q7);
        rbtn1.setText(EX2002_MC_AN71);
        rbtn2.setText(EX2002_MC_AN72);
        rbtn3.setText(EX2002_MC_AN73);
        rbtn4.setText(EX2002_MC_AN74);

        // Draws the initial "02:00" (or the current value) before the first tick arrives.
        updateCountDownText();
        // A tap on the countdown halts it without grading and clears mTimerRunning, so recreation
        // will not resume it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation this is skipped, and onRestoreInstanceState restarts the timer from the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the selection. Only rbtn4 earns 2; rbtn1 to rbtn3, or no selection at all, leave 0.
     */
    public void calculate() {

        SharedPreferences calculation = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor marks = calculation.edit();
        // Starting from 0 means a leftover score is cleared even if nothing is checked.
        marks.putInt("2002_CMUCH_7", 0);
        marks.apply();
        // Checks run from rbtn1 to rbtn4, and each checked option overwrites the stored value. For
        // example, rbtn4 checked alone stores 2.
        if (rbtn1.isChecked()) {
            marks.putInt("2002_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            marks.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            marks.putInt("2002_CMUCH_7", 0);
            red2 = true;
            marks.apply();
        }
        if (rbtn3.isChecked()) {
            marks.putInt("2002_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            marks.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            marks.putInt("2002_CMUCH_7", 2);
            marks.apply();
            green4 = true;
        }
        // Because apply() updates the in-memory map immediately, this read returns the value just
        // put.
        int totalmarks = calculation.getInt("2002_CMUCH_7", 0);
        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // this.marks is the score TextView, not the local editor of the same name. Choosing rbtn4
        // shows "2  marks".
        this.marks.setText(Integer.toString(totalmarks) + "  marks");
        // All options are locked after grading so the answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and stops the countdown. Once the text is "Next", a press opens the
     * report screen.
     */
    public void next(View view) {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent1 = new Intent(Ex_2002_Mc_7.this, Ex_2002_Report.class);
            startActivity(intent1);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling prevents onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }
    }

    /**
     * Shows the reading passage in a dialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Stores the end time before starting, then counts down mTimeLeftInMillis in 1000 ms ticks.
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

            // When time runs out, this grades the current selection (0 marks if none) and switches
            // the button to "Next".
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }

    /**
     * Converts milliseconds to mm:ss. For example, 61000 ms is 61 s, which gives 1 minute and 1
     * second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores everything onRestoreInstanceState reads back, under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Read live from the views, so the bundle reflects whether grading has already locked the
        // options.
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
     * Runs after onCreate on recreation, where startTimer was skipped because the bundle existed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the end time minus now. For example, an end time 30000 ms
        // away restarts at 30 s, and a passed end time gives zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locked options need action; the rest stay as onCreate left them.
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
        // Red is applied after green, so an option with both flags shows red.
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
     * Cancels the countdown so no tick or finish callback runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    /**
     * Opens a fresh passage dialog and keeps it in the static diol for cancel to close.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2002);
        diol.show();
    }
    /**
     * Dismisses the dialog last opened by openDialog.
     */
    public void cancel(View view){diol.cancel();}
}
