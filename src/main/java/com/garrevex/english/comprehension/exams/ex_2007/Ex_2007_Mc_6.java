/*
 * Shows one timed multiple-choice question from the 2007 set and stores its score in the
 * "CompreExams" preferences under "2007_CMUCH_6". The question and its four answer texts are
 * copied from static fields of Ex_2007_Start each time the screen is created. The next button
 * works in two steps. A press while its label differs from the fixed next-label text grades the
 * answer through calculate(), which locks the choices, and then sets that label. A press once the
 * label matches opens Ex_2007_Mc_7. The timer, mark, label, enabled flags and colour flags are
 * saved and restored, so a graded screen survives recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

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

public class Ex_2007_Mc_6 extends AppCompatActivity {
    /**
     * 240000 ms is 240 s, which the counter shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    private boolean mTimerRunning;


    /**
     * Static, so it is shared by every instance of this class; openDialog() sets it and
     * cancel(View) closes whichever dialog it holds.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * The edit flags copy each choice's enabled state at save time. The green and red flags record
     * which backgrounds calculate() painted, so a recreated screen can paint them again.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;

    String EX2007_MC_Q6, EX2007_MC_AN61, EX2007_MC_AN62, EX2007_MC_AN63, EX2007_MC_AN64;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

//----------------------timer----------------------------
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These are read again on every creation, including recreation after rotation, so the
        // texts always follow the current values in Ex_2007_Start.
        EX2007_MC_Q6 = Ex_2007_Start.MC_Q6;
        EX2007_MC_AN61 = Ex_2007_Start.MC_AN61;
        EX2007_MC_AN62 = Ex_2007_Start.MC_AN62;
        EX2007_MC_AN63 = Ex_2007_Start.MC_AN63;
        EX2007_MC_AN64 = Ex_2007_Start.MC_AN64;

        ques.setText(EX2007_MC_Q6);
        rbtn1.setText(EX2007_MC_AN61);
        rbtn2.setText(EX2007_MC_AN62);
        rbtn3.setText(EX2007_MC_AN63);
        rbtn4.setText(EX2007_MC_AN64);

        // Draws 04:00 before the first tick; after a recreation, onRestoreInstanceState redraws it
        // from the saved time.
        updateCountDownText();
//----------------------timer----------------------------
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading. Because mTimerRunning
                // becomes false, a later save and restore will not restart it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the clock here. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Choice 1 is worth 2 marks and every other choice is worth 0. The key is first reset to 0,
     * then each checked button writes its own score, so if several were checked the last branch
     * wins. apply() updates the in-memory preferences at once, so the getInt below sees the
     * pending value. For example, choice 1 checked gives 2, choice 3 gives 0, and no choice gives
     * 0.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2007_CMUCH_6", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2007_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_6", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2007_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }

        int n = sharedPreferences.getInt("2007_CMUCH_6", 0);

        // Choice 1 is painted green after every grading, whatever was picked; a wrongly picked
        // choice keeps its red background.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;


        // Shows the score followed by a fixed suffix, e.g. "2" plus the suffix.
        marks.setText(Integer.toString(n) + "  درجة");

        // Disabling the choices locks the graded answer; onSaveInstanceState reads isEnabled() to
        // carry this lock through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label serves as the screen's state. Once it reads the next-label text, the press
     * opens the following question; otherwise it grades, relabels and stops the clock. This
     * activity stays on the back stack after startActivity.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent next = new Intent(Ex_2007_Mc_6.this, Ex_2007_Mc_7.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the reading passage in a dialog over the question.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * The absolute end time is stored so a restore can compute the remaining time from the wall
     * clock. For example, with 240000 ms left at time T, mEndTime is T + 240000. Ticks arrive
     * every 1000 ms.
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

                // Time running out grades in the same way as the button, but the counter keeps the
                // "Time Over" text instead of a time.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops partial seconds: 125999 ms becomes 125 s, shown as "02:05".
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
        // The button label is saved under a key equal to the next-label text itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read live from the views just before saving, so they reflect
        // whether calculate() has run.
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
        // The mark and label come back first. If the clock was running, the remaining time is
        // rebuilt from the end time: with end T+100000 and now T+30000, 70000 ms remain. A value
        // at or below zero makes CountDownTimer finish at once, which grades the question.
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

         edit1=savedInstanceState.getBoolean("edit1");
         edit2=savedInstanceState.getBoolean("edit2");
         edit3=savedInstanceState.getBoolean("edit3");
         edit4=savedInstanceState.getBoolean("edit4");

        // These checks only disable choices; a true flag leaves the view in its inflated state.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Green is painted before red, so a choice with both flags set ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Each call builds a new dialog and replaces the static reference, so cancel(View) closes the
     * most recently opened one.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from reaching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
