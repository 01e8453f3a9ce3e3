/*
 * Shows the first multiple-choice question of the 2020 set under a four-minute countdown, grades
 * the chosen answer and then moves on to NKRD_Compr_2020_Mc_2. onCreate copies the question and
 * its four answers from static fields of NKRD_Compr_2020_Start into the radio buttons. Grading
 * runs either when the next button is first pressed or when the timer runs out. calculate stores 1
 * or 0 in the "CompreExams" preferences, colours the buttons, shows the score and disables every
 * choice. The next button's label doubles as state, and the label, timer, score text and colour
 * and enabled flags are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class NKRD_Compr_2020_Mc_1  extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    String EX2020_MC_Q1, EX2020_MC_AN11, EX2020_MC_AN12, EX2020_MC_AN13, EX2020_MC_AN14;

    /**
     * Enabled state of each choice, read from the buttons only while saving state so
     * onRestoreInstanceState can disable the same buttons again.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate; grading is not rerun after recreation, so these saved flags
     * are what repaint the backgrounds.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 ;

    private  Button btnnext, btnexe;
    private  TextView ch_header;

    /**
     * Four minutes per question: 240000 ms shows as 04:00.
     */
    private  static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; saved so a recreated activity knows whether to restart it.
     */
    private boolean mTimerRunning;

    private  TextView mTextViewCountDown;
    /**
     * Milliseconds still to run, overwritten on every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Static, so it holds the dialog last opened by openDialog in any instance, and that is the
     * one cancel closes.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    View header;

    /**
     * Deadline on the System.currentTimeMillis clock, so time that passes while the activity is
     * being recreated still counts.
     */
    private long mEndTime;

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
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2020_MC_Q1 = NKRD_Compr_2020_Start.MC_Q1;
        EX2020_MC_AN11 = NKRD_Compr_2020_Start.MC_AN11;
        EX2020_MC_AN12 = NKRD_Compr_2020_Start.MC_AN12;
        EX2020_MC_AN13 = NKRD_Compr_2020_Start.MC_AN13;
        EX2020_MC_AN14 = NKRD_Compr_2020_Start.MC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        // Paints the starting value, 04:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the answers stay selectable until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

    /**
     * Grades the current choice: the second answer scores 1, any other checked button scores 0 and
     * turns red, and the second button is painted green afterwards in every case so the right
     * answer shows even when missed. Disabling all four buttons locks the answer in.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reset to 0 first so a score from an earlier attempt does not survive when no button is
        // checked.
        editor.putInt("NKRD_2020_CMUCH_1", 0);
        editor.apply();

        // If more than one branch matches, the later put overwrites the earlier one, so the last
        // checked button in this order decides the score.
        if (rbtn1.isChecked()){
            editor.putInt("NKRD_2020_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_CMUCH_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("NKRD_2020_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_CMUCH_1",0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put;
        // with rbtn2 checked it returns 1 and the label reads 1 plus the fixed suffix.
        int score = sharedPreferences.getInt("NKRD_2020_CMUCH_1", 0);
        // Repeated outside the branches so the correct choice is marked even when rbtn2 was not
        // picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Two-step button: the first press grades and relabels, and a press once the label matches
     * this literal opens the second question.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(NKRD_Compr_2020_Mc_1.this, NKRD_Compr_2020_Mc_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }


    public void toexams(View view){
        openDialog();
    }

    /**
     * Records the deadline before starting, so a later restore can subtract the current time from
     * it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time so the saved state and the
        // display stay in step.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout the current selection is graded as if next had been pressed, and the
            // relabelled button then navigates on its next press.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
     * 125999 ms is 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal that next compares with, and the value is the current label,
        // so the two-step state survives recreation.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    /**
     * Runs after onCreate on recreation; onCreate has already filled the question texts, so only
     * timer, labels and flags are reapplied here.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is rebuilt from the saved deadline, not the saved remainder: with the
        // deadline 90000 ms ahead of now the timer restarts at 01:30, and startTimer sets the same
        // deadline again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here, never re-enabled; a false flag means calculate had
        // already locked them.
        if (!edit1) {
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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

        // Red is applied after green, so a button flagged both ends up red.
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
     * Builds a new dialog with the nkrdpassage_2020 layout and keeps it in the static field for
     * cancel.
     */
    public void openDialog() {
        diol = new Dialog(NKRD_Compr_2020_Mc_1.this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();
    }

    /**
     * Must follow openDialog, because diol is only assigned there.
     */
    public void cancel(View view) {
        diol.cancel();
    }






    /**
     * Cancelling the timer stops ticks and onFinish from touching this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
