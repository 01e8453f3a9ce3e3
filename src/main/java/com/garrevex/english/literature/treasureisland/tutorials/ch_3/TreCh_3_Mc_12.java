/*
 * Shows one timed multiple-choice question and scores it. onCreate takes the question and four
 * answers from static strings in TreCh_3_Start and starts a two-minute countdown. The next button
 * works in two stages, chosen by its label. The first press, or the end of the countdown, runs
 * calculate: it saves the score under "Ch3_MUCH_12" in the "TreasCh" preferences, colors and locks
 * the answers, and relabels the button so the following press opens TreCh_3_Mc_13. The screen
 * state is saved in onSaveInstanceState and reapplied in onRestoreInstanceState, so a recreated
 * screen continues the same countdown and shows the same result.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_Mc_12 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    String Ch_3_MC_Q12;
    String Ch_3_MC_AN121;
    String Ch_3_MC_AN122;
    String Ch_3_MC_AN123;
    String Ch_3_MC_AN124;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline of the countdown. It is kept so the remainder can be recomputed after
     * recreation instead of restarting at the last displayed value.
     */
    private long mEndTime;

    /**
     * Milliseconds still to run, starting at 120000. onTick updates it, and it is both displayed
     * and used to start any new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Snapshot of each answer's enabled state, taken at save time and replayed on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set when calculate colors an answer, so onRestoreInstanceState can repaint the same colors.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques =  findViewById(R.id.mc_ques1);
        marks =findViewById(R.id.marks);
        btnnext =  findViewById(R.id.next);

        // begin to disable screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // set the header
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            // The header views are filled only when the screen is not in landscape.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);

        }
        // end header

        // *** BEGIN timer ***
        btnexe =  findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers are copied from static fields of TreCh_3_Start as they stand
        // when this screen is created.
        Ch_3_MC_Q12 = TreCh_3_Start.ThChMC_Q12;
        Ch_3_MC_AN121 =  TreCh_3_Start.ThChMC_AN121;
        Ch_3_MC_AN122 =  TreCh_3_Start.ThChMC_AN122;
        Ch_3_MC_AN123 =  TreCh_3_Start.ThChMC_AN123;
        Ch_3_MC_AN124 =  TreCh_3_Start.ThChMC_AN124;


        ques.setText(Ch_3_MC_Q12);
        rbtn1.setText(Ch_3_MC_AN121);
        rbtn2.setText(Ch_3_MC_AN122);
        rbtn3.setText(Ch_3_MC_AN123);
        rbtn4.setText(Ch_3_MC_AN124);

        // Displays 02:00 immediately, before the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading. Time then never runs out, and grading
        // happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null){

            startTimer();
        }

        // ***END TIMER ***




    }

    /**
     * Scores the selected answer: 2 when rbtn2 is checked, and 0 for rbtn1, rbtn3, rbtn4 or no
     * selection. For example, choosing rbtn4 paints it red, paints rbtn2 green and shows 0 in
     * marks. The score is stored under "Ch3_MUCH_12" and all answers are then locked.
     */
    public void calculate(){
        SharedPreferences pre= getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // The key is reset to 0 first so that leaving every answer unchecked still records 0.
        editor.putInt ("Ch3_MUCH_12", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt ("Ch3_MUCH_12", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt ("Ch3_MUCH_12", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()){

            editor.putInt ("Ch3_MUCH_12", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_12", 0);
            editor.apply();
            red4 = true;

        }
        // apply() changes the in-memory preferences immediately, so this read returns the score
        // written above.
        int st2 = pre.getInt("Ch3_MUCH_12", 0);

        // rbtn2 is always painted green here, revealing the right answer even after a wrong
        // choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText( Integer.toString(  st2) + "  درجة");
        // Locking all four answers fixes the graded choice.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides the action. A label other than "التالي" means the question has not been
     * graded, so a press grades it, stops the timer and switches the label. Once switched, a press
     * opens question 13.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, TreCh_3_Mc_13.class);
            startActivity(intent);
        }else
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
     * Opens TreaExe from this question.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    // *** begin timer code ***

    private void startTimer() {

        // The deadline is stored before the timer is built, so a later save holds an accurate end
        // time. The timer runs for mTimeLeftInMillis and ticks once per second.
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
                // On timeout the current selection is graded and the label switched, so the next
                // press navigates without grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // The remaining time is converted to whole minutes and seconds. For example, 119400 ms is
        // 119 s, which displays as 01:59.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormated);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys written here are the ones read back in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Keeping the label preserves the button's stage across recreation, since next() branches
        // on it.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, which captures any locking done by
        // calculate.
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

        // A running timer resumes from its saved deadline. For example, a deadline 45000 ms after
        // now resumes at 00:45.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Answers are only ever disabled on restore, never re-enabled, matching calculate, which
        // locks them all at once.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so an answer flagged both ways shows red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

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
        // Cancelling prevents further ticks, or the finish callback, from running against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
