/*
 * Shows one timed multiple-choice question, grades it once, then lets the user move on to
 * Ex_2013_Mc_4. The question and its four answers come from static fields of Ex_2013_Start, and a
 * two-minute CountDownTimer starts in onCreate. Grading runs through calculate, either when the
 * timer finishes or on the first press of the next button. calculate stores a 0 or 1 score in the
 * "KTreExams" preferences, colours the options and locks them. The next button's label records
 * whether grading has happened, and the timer, score text, label and colours are kept across
 * recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_Mc_3 extends AppCompatActivity
{
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2013_MC_Q3,EX2013_MC_AN31,EX2013_MC_AN32,EX2013_MC_AN33,EX2013_MC_AN34;
    public static Dialog diolMC1;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    private TextView ch_header;
    /**
     * These flags mirror the view state so it can be written to the Bundle: edit1 to edit4 hold
     * whether each option is still enabled, the green and red flags record what calculate painted,
     * and mTimerRunning tells onRestoreInstanceState whether to restart the countdown.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,red1,red2,red3,red4,green1,green2,green3,green4;
    /**
     * Two minutes per question; mTimeLeftInMillis starts here and is then overwritten by each tick
     * and by a restore.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, so a restore can subtract the time that passed while
     * the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the header views are neither looked up nor styled, so ch_header and header
        // stay null in that orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);

        }

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts shown are whatever these static fields of Ex_2013_Start hold at the moment
        // this activity is created.
        EX2013_MC_Q3 = Ex_2013_Start.ThChMC_Q3;
        EX2013_MC_AN31 = Ex_2013_Start.ThChMC_AN31;
        EX2013_MC_AN32 = Ex_2013_Start.ThChMC_AN32;
        EX2013_MC_AN33 = Ex_2013_Start.ThChMC_AN33;
        EX2013_MC_AN34 = Ex_2013_Start.ThChMC_AN34;

        ques.setText(EX2013_MC_Q3);
        rbtn1.setText(EX2013_MC_AN31);
        rbtn2.setText(EX2013_MC_AN32);
        rbtn3.setText(EX2013_MC_AN33);
        rbtn4.setText(EX2013_MC_AN34);

        // Shows 02:00 at once; after recreation onRestoreInstanceState redraws the clock with the
        // saved time.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tapping the countdown only stops it. Nothing is graded and mTimerRunning is
                // cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running, so it is never started twice.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }
    /**
     * Grades the answer. The key "2013_MUCH_3" is reset to 0 and raised to 1 only when the first
     * option is checked; every other checked option is painted red and writes 0. apply() updates
     * the in-memory preferences at once, so the getInt below reads the value just written. With
     * nothing checked the score is 0. The first option is then always painted green to reveal the
     * right answer, and all four options are disabled so the choice cannot change.
     */
    public void calculate()
    {


        SharedPreferences mRefSha_Pref = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor mRefSha_editor = mRefSha_Pref.edit();
        // Resetting first keeps an earlier score for this question from surviving a new attempt.
        mRefSha_editor.putInt("2013_MUCH_3",0);
        mRefSha_editor.apply();
        if(rbtn1.isChecked())
        {
            mRefSha_editor.putInt("2013_MUCH_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            mRefSha_editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            mRefSha_editor.putInt("2013_MUCH_3",0);
            red2=true;
            mRefSha_editor.apply();
        }
        if(rbtn3.isChecked())
        {
            mRefSha_editor.putInt("2013_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            mRefSha_editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            mRefSha_editor.putInt("2013_MUCH_3",0);
            mRefSha_editor.apply();
            red4=true;
        }
        int marksfinal =mRefSha_Pref.getInt("2013_MUCH_3",0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // For example, a score of 1 is shown as "1  marks", with two spaces.
        marks.setText( Integer.toString(marksfinal)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Called by the layout's next button. Until the label reads "Next", a press grades and stops
     * the timer; after that, a press opens Ex_2013_Mc_4. If the timer has already finished,
     * onFinish has set the label, so the first press navigates.
     */
    public void next(View view)
    {
        if("Next".equals(btnnext.getText().toString()))
        {
            Intent intit = new Intent(this, Ex_2013_Mc_4.class);
            startActivity(intit);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the KTreExams screen without grading; the countdown keeps running until this activity
     * is destroyed.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, KTreExams.class));
    }
    /**
     * Counts down whatever time is left, ticking once a second. Each tick stores the remaining
     * time and redraws it, and the end grades the current selection. mEndTime is set first so a
     * restore can work out the true time left.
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
                // calculate runs even when nothing is checked, which gives 0 marks, and the label
                // change makes the next press navigate instead of grade.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }
    /**
     * Formats the time as mm:ss with integer division, so partial seconds are dropped: 95500 ms is
     * 95 s, shown as "01:35".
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // The enabled flags are read from the buttons now, while the colour flags are the ones
        // calculate set.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }
    /**
     * If the timer was running, the remaining time is rebuilt from the saved deadline. Suppose the
     * state was saved 30 s into the countdown and recreation took 5 s: endTime minus now leaves
     * 85000 ms, and the timer restarts from that. A stopped timer is only redrawn from millisLeft.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, never re-enabled, so an ungraded question keeps the
        // enabled state it was created with.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is painted before red, so a button flagged both ends up red.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling keeps onTick and onFinish from touching views or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
