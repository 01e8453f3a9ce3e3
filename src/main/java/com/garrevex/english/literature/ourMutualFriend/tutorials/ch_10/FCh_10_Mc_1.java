/*
 * Runs one timed multiple-choice question for chapter 10. onCreate fills the question and four
 * options from static strings on FCh_10_Start and starts a two-minute CountDownTimer. Either the
 * first tap on the next button or the timer's onFinish calls calculate, which scores the choice
 * into the "OMF_exe" SharedPreferences, colours the options and locks them. Once scored, the same
 * button's label switches, so the following tap opens FCh_10_Mc_2 instead. Timer values, mark
 * text, button label, enabled states and colour flags go into the Bundle in onSaveInstanceState
 * and are reapplied in onRestoreInstanceState, which rederives the remaining time from a
 * wall-clock deadline.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks;
    String Ch_10_MC_Q1;
    String Ch_10_MC_AN11;
    String Ch_10_MC_AN12;
    String Ch_10_MC_AN13;
    String Ch_10_MC_AN14;

    TextView ques;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still on the clock, refreshed on every tick and read by updateCountDownText, so
     * this is the value saved on recreation.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline set in startTimer; after recreation the remaining time is rederived from
     * it, e.g. a deadline at T+120000 restored at T+30000 leaves 90000.
     */
    private long mEndTime;

    View header;
    private TextView ch_header;

    /**
     * The edit flags mirror each option's enabled state at save time; the green and red flags
     * record which options calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, green4, red3, red4;
    /**
     * Two minutes; 120000 ms renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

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

        // Every instance begins from the full two minutes; a restored one overwrites this in
        // onRestoreInstanceState.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //to prevent screenshots
        // Header text and colour are only set when the orientation is not landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Question and option texts are copied from static fields of FCh_10_Start, and the options
        // map in order onto rbtn1 to rbtn4.
        Ch_10_MC_Q1 = FCh_10_Start.ThChMC_Q1;

        Ch_10_MC_AN11 = FCh_10_Start.ThChMC_AN11;
        Ch_10_MC_AN12 = FCh_10_Start.ThChMC_AN12;
        Ch_10_MC_AN13 = FCh_10_Start.ThChMC_AN13;
        Ch_10_MC_AN14 = FCh_10_Start.ThChMC_AN14;

        ques.setText(Ch_10_MC_Q1);

        rbtn1.setText(Ch_10_MC_AN11);
        rbtn2.setText(Ch_10_MC_AN12);
        rbtn3.setText(Ch_10_MC_AN13);
        rbtn4.setText(Ch_10_MC_AN14);

        // Shows 02:00 at once instead of waiting a second for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {             //to stop the countdown
            @Override
            public void onClick(View view) {
                // This only stops the ticking. mTimerRunning is cleared.
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline, so two timers are not started.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate()
    {
        // Scores into the "OMF_exe" preference file under Ch_10_MC_AN1: 1 when rbtn2 is checked,
        // otherwise 0; the key is reset to 0 first so an unanswered question scores 0.
        SharedPreferences getShared = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = getShared.edit();

        editor.putInt("Ch_10_MC_AN1", 0);
        editor.apply();

        // Each checked option is painted and flagged so onRestoreInstanceState can repaint it;
        // checking rbtn2 stores 1, any other option stores 0.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_10_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_MC_AN1",1);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_10_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN1",0);
            editor.apply();
            red4=true;
        }

        // Reads back the value just applied, since apply updates the in-memory preferences at
        // once; e.g. a checked rbtn2 yields 1 here.
        int question1 = getShared.getInt("Ch_10_MC_AN1",0);
        // rbtn2 is painted green whatever was chosen, so the right option is shown even when a
        // wrong one or none was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        // The mark is the score followed by a fixed suffix, e.g. a score of 0 displays as "0" plus
        // that suffix.
        marks.setText(Integer.toString(question1)+"  درجة");
        // All options are locked so the answer can't change after scoring; onSaveInstanceState
        // later records these enabled states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Bound to the next button, whose label selects the mode: before scoring a tap scores and
     * stops the clock, after scoring a tap opens FCh_10_Mc_2.
     */
    public void  next(View view)
    {
        if("التالي".contentEquals(btnnext.getText()))                          //if btnnext is on the "next" button then switch to the next activity
        {
            startActivity(new Intent(FCh_10_Mc_1.this, FCh_10_Mc_2.class));
        }

        else
        {
            calculate();                                     //else calculate the marks
            btnnext.setText("التالي");                         // and switch the button onto the next button
            // Cancelling here keeps onFinish from calling calculate a second time when the two
            // minutes run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe activity.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, OMF_exe.class));
    }
    /**
     * Counts down from whatever mTimeLeftInMillis holds in one-second steps, so it serves both the
     * fresh two-minute start and a restart with the remainder after recreation.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;           //for the time new start or restored instance

        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

                // Keeping the field current is what lets onSaveInstanceState capture the remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {

                // On timeout the question is scored automatically and the button switches to its
                // next label, so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText()                          //for update of text with the flow of time
    {
        // Whole seconds split into minutes and seconds, e.g. 95500 ms gives 95 s, shown as 01:35;
        // the fraction of a second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Saves what is needed to rebuild the screen: timer state and deadline, mark text, the button
     * label (which tells whether the question is already scored), enabled states and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)             //for the saving of the instance of app
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked as they change.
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
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    /**
     * Runs after onCreate on recreation, so the views are already bound and no timer was started
     * there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Restoring the label restores the mode of next, so a scored question stays scored.
        marks.setText((savedInstanceState.getString("mark")));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; if the timer had stopped or finished, this frozen
        // value stays on screen.
        updateCountDownText();

        // A running timer resumes from the deadline, so time spent during recreation still counts:
        // saved deadline minus now.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; those saved as enabled keep the state onCreate left them
        // in.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button flagged both ways ends up red.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * Cancelling stops further onTick or onFinish callbacks from touching the views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
