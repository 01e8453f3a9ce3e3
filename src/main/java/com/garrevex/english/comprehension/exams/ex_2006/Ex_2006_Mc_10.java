/*
 * Runs the last timed multiple-choice question of the 2006 comprehension exam, using a question
 * and four options copied from static fields of Ex_2006_Start. A four-minute CountDownTimer runs
 * until the next button or the timer's end calls calculate, which stores 0 or 2 points under the
 * CompreExams preferences, colors the options and disables them. After that the next button's
 * label changes, and its next tap opens Ex_2006_Report. Timer values, label, score text, enabled
 * states and color flags go into the saved-state Bundle so a recreated screen keeps the result and
 * resumes the countdown.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

public class Ex_2006_Mc_10 extends AppCompatActivity
{


    /**
     * 240000 ms is four minutes, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    public static Dialog diol, diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView ques, marks;

    String EX2006_MC_Q10, EX2006_MC_AN101, EX2006_MC_AN102, EX2006_MC_AN103, EX2006_MC_AN104;

    private TextView ch_header;
    View header;
    private Button btnexe;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * edit1 to edit4 copy each option's enabled state and are filled only when state is saved.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Flags for the options calculate has painted; they are saved and read back so the colors can
     * be reapplied after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps this question out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = (TextView) findViewById(R.id.marks);

        // Read once at creation; the question shows whatever Ex_2006_Start holds at that moment.
        EX2006_MC_Q10 = Ex_2006_Start.MC_Q10;
        EX2006_MC_AN101 = Ex_2006_Start.MC_AN101;
        EX2006_MC_AN102 = Ex_2006_Start.MC_AN102;
        EX2006_MC_AN103 = Ex_2006_Start.MC_AN103;
        EX2006_MC_AN104 = Ex_2006_Start.MC_AN104;


        ques.setText(EX2006_MC_Q10);

        rbtn1.setText(EX2006_MC_AN101);
        rbtn2.setText(EX2006_MC_AN102);
        rbtn3.setText(EX2006_MC_AN103);
        rbtn4.setText(EX2006_MC_AN104);


        // Shows 04:00 right away instead of waiting for the first tick.
        updateCountDownText();


        // A tap on the countdown halts the timer but does not score; the options remain
        // selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it from the saved end time, which avoids a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * The key is cleared to 0 before the checks, so nothing selected scores 0. Only rbtn1 writes
     * 2: choosing it gives 2, and choosing any other option gives 0 and paints it red.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor speditor = sp.edit();

        speditor.putInt("2006_CMUCH_10", 0);
        speditor.apply();


        if (rbtn1.isChecked()) {
            speditor.putInt("2006_CMUCH_10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            speditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            speditor.putInt("2006_CMUCH_10", 0);
            red2 = true;
            speditor.apply();
        }

        if (rbtn3.isChecked()) {

            speditor.putInt("2006_CMUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            speditor.apply();

            red3 = true;
        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            speditor.putInt("2006_CMUCH_10", 0);
            speditor.apply();

            red4 = true;
        }

        // Because apply() changes the in-memory preferences immediately, this read returns the
        // value written above.
        int score = sp.getInt("2006_CMUCH_10", 0);


        // rbtn1 is painted green regardless of the choice, so the right answer is always shown
        // after scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // Once disabled, the options cannot be changed; onSaveInstanceState reads these enabled
        // states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first tap, while the label is not yet the next label, scores, stops the timer and
     * changes the label; a later tap, with that label, opens the report screen.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent report = new Intent(Ex_2006_Mc_10.this, Ex_2006_Report.class);
            startActivity(report);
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


    /**
     * Storing the absolute end time lets a restore work out how much time is left after
     * recreation. Each one-second tick updates the display, and finishing scores the answer and
     * switches the label just as next does.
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
     * For example, 59999 ms gives 59 whole seconds, shown as 00:59, because the leftover
     * milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Cancels the timer so it does not keep ticking into views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);



        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Saving the score text and button label keeps the answered state, so after recreation a
        // tap on next still opens the report instead of scoring again.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views because calculate disables the buttons directly and never sets these
        // flags.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);


        // When the timer was running, the time left is the saved end time minus the current clock:
        // an end 30000 ms away restarts a 30-second countdown. Otherwise the saved remaining time
        // is only shown.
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

        // Only disabling is applied; buttons that were enabled keep the state the layout gives
        // them.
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

        //color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green, so a button carrying both flags ends up red.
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
     * Opens the passage in a dialog for rereading during the question; the Dialog is stored
     * statically for cancel to close.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);

        diol.show();

    }

    /**
     * Needs openDialog to have run first, since diol is set only there in this class.
     */
    public void cancel(View view) {

        diol.cancel();
    }

}
