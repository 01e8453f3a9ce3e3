/*
 * Runs one timed multiple-choice question of the 2001 comprehension exam, taking the question and
 * four options from static fields of Ex_2001_Start. A two-minute CountDownTimer runs while the
 * user picks an option; either the Next button or the timer's end calls calculate, which scores
 * the pick, stores it under "2001_CMUCH_1" in the "CompreExams" preferences, colours the options
 * and locks them. The Next button's text doubles as state: after grading it reads "Next" and a
 * further tap moves to Ex_2001_Mc_2. Timer, marks, button text, enabled options and colour flags
 * are saved on recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2001_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;


    String EX2001_MC_AN11, EX2001_MC_AN12, EX2001_MC_AN13, EX2001_MC_AN14;
    String EX2001_MC_Q1;
    private Button btnnext, btnexe;
    View header;
    /**
     * Two minutes per question; mTimeLeftInMillis is what the timer counts down, and mEndTime is
     * the wall-clock time it should reach zero, kept so a restored screen can subtract the time
     * spent while being recreated.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * The edit flags snapshot each option's enabled state and the red and green flags record which
     * backgrounds calculate painted, since both are lost when the activity is recreated.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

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

        // FLAG_SECURE keeps the question out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape no header text or colour is set,
        // so ch_header and header stay null there.
        if (getResources().getConfiguration().orientation == 2) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2001);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2001);
        }

        btnexe = findViewById(R.id.exe);


        btnnext.setBackgroundResource(R.color.EX2001);
        btnexe.setBackgroundResource(R.color.EX2001);
        btnexe.setText(R.string.Passage);

       
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These static fields have to be filled by Ex_2001_Start before this screen opens; the
        // texts are copied once here and not refreshed.
        EX2001_MC_Q1 = Ex_2001_Start.MC_Q1;

        EX2001_MC_AN11 = Ex_2001_Start.MC_AN11;
        EX2001_MC_AN12 = Ex_2001_Start.MC_AN12;
        EX2001_MC_AN13 = Ex_2001_Start.MC_AN13;
        EX2001_MC_AN14 = Ex_2001_Start.MC_AN14;

        ques.setText(EX2001_MC_Q1);

        rbtn1.setText(EX2001_MC_AN11);
        rbtn2.setText(EX2001_MC_AN12);
        rbtn3.setText(EX2001_MC_AN13);
        rbtn4.setText(EX2001_MC_AN14);

        // Shows "02:00" straight away so the label is not blank until the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the options stay enabled and from then
        // on only Next will score them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }


    }


    /**
     * Scores the question: option 3 is worth 2 marks and the others 0. The key is reset to 0
     * first, so with no option chosen the result is 0. Each edit is applied at once and getInt
     * reads the same in-memory preferences, so tot sees the last value written, e.g. option 3
     * checked gives "2  marks".
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt("2001_CMUCH_1", 0);
        sharedPreferencesEditor.apply();

        // Wrong picks are painted red and flagged in red1 to red4 so the colour can be repainted
        // after recreation.
        if (rbtn1.isChecked()) {

            sharedPreferencesEditor.putInt("2001_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sharedPreferencesEditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sharedPreferencesEditor.putInt("2001_CMUCH_1", 0);
            red2 = true;
            sharedPreferencesEditor.apply();
        }
        if (rbtn3.isChecked()) {
            sharedPreferencesEditor.putInt("2001_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            sharedPreferencesEditor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sharedPreferencesEditor.putInt("2001_CMUCH_1", 0);
            sharedPreferencesEditor.apply();
            red4 = true;
        }


        int tot = sharedPreferences.getInt("2001_CMUCH_1", 0);
        // the correct option is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(tot) + "  marks");


        // Disabling stops the answer from changing after grading; this disabled state is what
        // onSaveInstanceState records in edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A tap grades the question while the text is not "Next" and, once graded, opens Ex_2001_Mc_2;
     * the timer is cancelled after grading so onFinish cannot call calculate a second time.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())) {

            Intent intent = new Intent(this, Ex_2001_Mc_2.class);
            startActivity(intent);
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
     * Shows the reading passage for this question in a dialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * mEndTime is set before starting so a restore can work out the real time left; each
     * one-second tick updates mTimeLeftInMillis and the label, and reaching zero grades the
     * question as if Next had been pressed.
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
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, e.g. 75400 ms is 75 s, so
     * 1 and 15, shown as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleftformat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeleftformat);
    }


    /**
     * Cancelling stops further ticks and onFinish from touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The button text is saved because next() relies on it to tell whether the question was
     * already graded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        //storing enable property
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //storing background color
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

        // The saved remaining time is shown first; if the timer was running it is recomputed from
        // the end time instead, e.g. end 1,120,000 ms and now 1,050,000 ms leaves 70,000 ms, and
        // the timer restarts with that. If the end has already passed the value is negative and
        // the new timer finishes at once, grading the question.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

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

        // Only disabling is needed here; an option saved as enabled is left as onCreate set it up.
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

        //retrieving
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        //setting color in each option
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


    public static Dialog diolMC1;

    /**
     * Each call builds a new Dialog and stores it in the static diol, replacing any earlier
     * reference; cancel(View) closes whichever was opened last and needs openDialog to have run
     * first, as diol is null until then.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2001);
        diol.show();
    }

    public static Dialog diol;

    public void cancel(View view) {

        diol.cancel();
    }




}
