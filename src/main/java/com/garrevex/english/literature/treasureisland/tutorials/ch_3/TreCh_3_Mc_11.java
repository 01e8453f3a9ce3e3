/*
 * Shows one timed multiple-choice question and scores it. onCreate fills the question and four
 * radio answers from static strings held by TreCh_3_Start, then starts a two-minute countdown. The
 * next button works in two stages, chosen by its label. The first press, or the timer running out,
 * calls calculate: it stores this question's score in the "TreasCh" preferences, colors the
 * answers and locks them, and the label then changes so the next press opens TreCh_3_Mc_12. Timer
 * state, score text, button label, enabled flags and color flags are saved in onSaveInstanceState
 * and reapplied in onRestoreInstanceState, so a recreated screen resumes where it stopped.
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

public class TreCh_3_Mc_11 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    String Ch_3_MC_Q11;
    String Ch_3_MC_AN111;
    String Ch_3_MC_AN112;
    String Ch_3_MC_AN113;
    String Ch_3_MC_AN114;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown ends. After recreation the remaining time is
     * recomputed from it, so time spent away from the screen still counts.
     */
    private long mEndTime;

    /**
     * Remaining time in milliseconds, starting at 120000 (two minutes). onTick keeps it current,
     * and it feeds both the display and any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Enabled state of each answer, copied just before saving so that locked answers stay locked
     * after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Color flags set by calculate. onRestoreInstanceState repaints the matching answer green or
     * red from them.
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

        // The question and answers come from static fields of TreCh_3_Start, so this screen shows
        // whatever those fields hold when it is created.
        Ch_3_MC_Q11 = TreCh_3_Start.ThChMC_Q11;
        Ch_3_MC_AN111 =  TreCh_3_Start.ThChMC_AN111;
        Ch_3_MC_AN112 =  TreCh_3_Start.ThChMC_AN112;
        Ch_3_MC_AN113 =  TreCh_3_Start.ThChMC_AN113;
        Ch_3_MC_AN114 =  TreCh_3_Start.ThChMC_AN114;


        ques.setText(Ch_3_MC_Q11);
        rbtn1.setText(Ch_3_MC_AN111);
        rbtn2.setText(Ch_3_MC_AN112);
        rbtn3.setText(Ch_3_MC_AN113);
        rbtn4.setText(Ch_3_MC_AN114);

        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The answers stay open and time can no
        // longer run out, so afterwards only the next button grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A fresh start begins the countdown. On recreation, onRestoreInstanceState decides
        // whether to restart it, so it is not started twice.
        if (savedInstanceState == null){

            startTimer();

        }

        // ***END TIMER ***




    }

    /**
     * Grades the chosen answer and freezes the question. The score goes under "Ch3_MUCH_11": 2
     * when rbtn3 is checked, and 0 for any other answer or for no answer. For example, choosing
     * rbtn1 shows 0 in marks and choosing rbtn3 shows 2.
     */
    public void calculate(){
        SharedPreferences pre= getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Writing 0 first means an empty selection still leaves a stored score of 0 rather than a
        // value from an earlier attempt.
        editor.putInt ("Ch3_MUCH_11", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt ("Ch3_MUCH_11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt ("Ch3_MUCH_11", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()){

            editor.putInt ("Ch3_MUCH_11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();

            green3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_11", 0);
            editor.apply();
            red4 = true;

        }
        // apply() updates the in-memory preferences at once, so this read already returns the
        // value just written.
        int st1 = pre.getInt("Ch3_MUCH_11", 0);

        // rbtn3 is painted green whatever was chosen, so a wrong pick shows both its own red and
        // the right answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText( Integer.toString(  st1) + "  درجة");
        // Disabling all four answers stops the choice from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label doubles as the stage marker. Before grading the label differs from
     * "التالي", and a press grades, stops the timer and sets that label. Once the label matches, a
     * press opens the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, TreCh_3_Mc_12.class);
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

        // Starts a countdown from whatever time is left, ticking each second. The end time is
        // recorded first so a restore can compute the true remainder.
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
                // When time runs out, the current choice is graded as it stands and the label is
                // switched, so the next press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // The remaining time is split into whole minutes and seconds. For example, 75500 ms is 75
        // s, shown as 01:15.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormated);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps the next button in its stage, since next() chooses between
        // grading and navigating from the label.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, which captures the locking done by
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

        // Only a timer that was running is restarted, with the remainder measured against the
        // saved end time. For example, an end time 30000 ms ahead of now restarts the count at
        // 00:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Answers are only ever disabled here, never re-enabled, matching calculate, which locks
        // all four together.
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

        // Green is applied before red, so an answer flagged both ways ends up red.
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
        // Cancelling keeps pending ticks and the finish callback from touching this activity after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
