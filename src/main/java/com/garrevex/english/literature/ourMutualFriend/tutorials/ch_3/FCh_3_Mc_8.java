/*
 * Presents one timed multiple-choice question whose text and four options come from static fields
 * of FCh_3_Start, with 120 seconds to answer. Either a first tap on next or the timer expiring
 * calls calculate. calculate writes 1 for option 2 or 0 otherwise under Ch_3_MC_AN8 in the OMF_exe
 * preferences, marks the options red or green, shows the score and locks the options. After
 * grading, the next button's label changes, and the following tap opens FCh_3_Mc_9. Saved instance
 * state carries the time, end time, score text, label, lock and color flags, so a recreated
 * activity shows the same graded state and resumes a running timer.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.app.Dialog;
import android.content.Context;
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

public class FCh_3_Mc_8 extends AppCompatActivity {

    //dialog
    public static Dialog diolMC1;

    //timer quiz start
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    /**
     * The green and red flags remember which options were painted by calculate, for repainting on
     * restore. The edit flags are captured from the buttons only while saving.
     */
    private boolean mTimerRunning, red1, red2, red3, red4, edit1, edit2, edit3, edit4, green1, green2, green3, green4;
    /**
     * Holds the remaining milliseconds, refreshed by each tick; 120000 initially, displayed as
     * 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute end time of the countdown, set in startTimer. It lets a restore subtract the
     * time that passed while the activity was recreated.
     */
    private long mEndTime;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_3_MC_Q8, Ch_3_MC_AN81, Ch_3_MC_AN82, Ch_3_MC_AN83, Ch_3_MC_AN84;
    View header;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4= (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps this quiz screen out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only found and styled when not in landscape, so in landscape
        // ch_header and header remain null.
        if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait

            ch_header =  (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);

        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);



        // The texts are copied from FCh_3_Start's static fields at creation time; option 2 is the
        // one calculate scores as correct.
        Ch_3_MC_Q8 = FCh_3_Start.ThChMC_Q8;
        Ch_3_MC_AN81 = FCh_3_Start.ThChMC_AN81;
        Ch_3_MC_AN82 = FCh_3_Start.ThChMC_AN82;
        Ch_3_MC_AN83 = FCh_3_Start.ThChMC_AN83;
        Ch_3_MC_AN84 = FCh_3_Start.ThChMC_AN84;
        ques.setText(Ch_3_MC_Q8);
        rbtn1.setText(Ch_3_MC_AN81);
        rbtn2.setText(Ch_3_MC_AN82);
        rbtn3.setText(Ch_3_MC_AN83);
        rbtn4.setText(Ch_3_MC_AN84);



        // Shows the initial time, 02:00 on a fresh start, before the first tick.
        updateCountDownText();
        // A tap cancels the countdown without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is not recreated after a restore once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState,
        // which runs after onCreate, restarts it only if it was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the key to 0, then lets each checked option overwrite it: 1 and green for option 2, 0
     * and red for options 1, 3 and 4. apply() updates the in-memory values at once, so the read
     * below returns what was just written. No selection leaves a score of 0.
     */
    public void calculate() {
        SharedPreferences shared = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("Ch_3_MC_AN8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_3_MC_AN8", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()) {



            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN8", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_3_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {


            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN8", 0);
            editor.apply();
            red4 = true;


        }
        // Option 2 always ends green so the right answer is revealed. For example, choosing option
        // 1 gives option 1 red, option 2 green, and a score of 0.
        int score = shared.getInt("Ch_3_MC_AN8", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking all four options stops changes after grading; the save step records these
        // disabled states so they survive recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The label on btnnext is the only record of whether grading happened. An unmatched label
     * means grade, relabel and stop the timer; a matching label means open FCh_3_Mc_9. onFinish
     * also relabels, so after a timeout the next tap advances.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي"))
        {

            startActivity(new Intent(FCh_3_Mc_8.this, FCh_3_Mc_9.class));
        }
        else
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
     * Starts OMF_exe, leaving this activity on the back stack.
     */
    public void toexams(View v) {

        startActivity(new Intent(FCh_3_Mc_8.this,OMF_exe.class));
    }
    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis and records the matching end time,
     * which a later restore needs.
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
            // When time runs out the question is graded as if next had been tapped, and the label
            // switch makes the following tap move on.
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
     * Converts the remaining time to whole minutes and seconds. For example, 61999 ms is 61 s,
     * shown as 01:01; partial seconds are truncated.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        int min = (int) (millis / 1000) / 60;
        int sec = (int) (millis / 1000) % 60;

        String timeleft = String.format(Locale.getDefault(), "%02d:%02d",min,sec);
        mTextViewCountDown.setText(timeleft);
    }

    /**
     * The label text is saved under a key equal to the advance label string itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي", btnnext.getText().toString());



        // The enabled states are read from the buttons here, because calculate disables them
        // without updating the edit flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);




        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);




    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time. If 30 s were left and recreation
        // took 2 s, the new timer starts at about 28 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options saved as disabled are disabled again; enabled ones keep the state they were
        // created with.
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

        // Green is applied before red, so red wins if a button had both flags. calculate only ever
        // sets green for option 2 and red for options 1, 3 and 4.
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
     * Cancelling here keeps ticks and onFinish from updating or grading the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
