/*
 * Shows the ninth multiple-choice question of chapter 2 on a two-minute countdown, then scores it.
 * onCreate fills the question and four radio buttons from static strings on TreCh_2_Start and
 * starts the timer on a fresh launch. The first press of the next button, or the timer running
 * out, calls calculate, which stores 2 marks for the fourth option and 0 otherwise, colors the
 * choices and locks them. After that the button's label changes, so the next press opens
 * TreCh_2_Mc_10. Timer, marks text, button label, enabled states and color flags survive
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_2_Mc_9 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnnext;
    private TextView ch_header;
    private Button btnexe;
    View header;

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds; it starts at the full 120000 ms (two minutes), is updated on
     * every tick, and is the value shown and saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock deadline set when the timer starts, so a restore can work out how much time
     * really passed while the activity was being recreated.
     */
    private long mEndTime;
    TextView marks;


    /**
     * Enabled states of the four options, read from the widgets only when saving state and used on
     * restore to keep locked options locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate for each option painted red, and saved so the colors can be repainted after
     * recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Set for the option painted green, which here is the fourth one whenever calculate has run.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 =false;


    public static Dialog diolMC1;

    TextView ques;

    String Ch_2_MC_Q9,Ch_2_MC_AN91,Ch_2_MC_AN92,Ch_2_MC_AN93,Ch_2_MC_AN94;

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

        btnnext = (Button) findViewById(R.id.next);                           //keep the screen content out of screenshots and recordings
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Chapter title and header color are set only outside landscape orientation; in landscape
        // these views are left untouched.
        int orientation = getResources().getConfiguration().orientation;
        // if the device is not in landscape orientation:
        if (!(orientation == Configuration.ORIENTATION_LANDSCAPE) ){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }//end if

        btnexe= (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The question and answer texts come from static fields of TreCh_2_Start, so they must
        // already be filled there before this activity opens.
        Ch_2_MC_Q9 = com.garrevex.english.literature.treasureisland.tutorials.ch_2.TreCh_2_Start.ThChMC_Q9;
        Ch_2_MC_AN91 = TreCh_2_Start.ThChMC_AN91;
        Ch_2_MC_AN92 = TreCh_2_Start.ThChMC_AN92;
        Ch_2_MC_AN93 = TreCh_2_Start.ThChMC_AN93;
        Ch_2_MC_AN94 = TreCh_2_Start.ThChMC_AN94;
        ques.setText(Ch_2_MC_Q9);
        rbtn1.setText(Ch_2_MC_AN91);
        rbtn2.setText(Ch_2_MC_AN92);
        rbtn3.setText(Ch_2_MC_AN93);
        rbtn4.setText(Ch_2_MC_AN94);




        // Shows 02:00 at once so the counter is not blank before the first tick.
        updateCountDownText();


        // Tapping the counter cancels the countdown without scoring and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the answer and locks the question. The key is first reset to 0, so an unanswered
     * question scores 0; each checked branch then rewrites it, with 2 only for the fourth option.
     * E.g. choosing the fourth option shows 2, choosing the first shows 0. Called from next and
     * from the timer's onFinish.
     */
    public void calculate() {

        // Mode 0 is the private mode, so the score key lives in the app's own TreasCh preferences
        // file.
        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("Ch2_MUCH_9", 0);
        edit.apply();

        if (rbtn1.isChecked()) {

            edit.putInt("Ch2_MUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            edit.putInt("Ch2_MUCH_9", 0);
            red2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {

            edit.putInt("Ch2_MUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);

            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch2_MUCH_9", 2);
            edit.apply();
            green4 = true;
        }


        // apply updates the in-memory preferences at once, so reading back here returns the value
        // just put.
        int a = sp.getInt("Ch2_MUCH_9",0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red
        // beside the green right answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString( a)+"  درجة");
        // Disabling all four options stops the answer from changing after scoring.
        rbtn1.setEnabled( false);
        rbtn2.setEnabled( false);
        rbtn3.setEnabled( false);
        rbtn4.setEnabled( false);
    }


    /**
     * Click handler for the next button with two roles chosen by its current label: before scoring
     * it scores, relabels and stops the timer; once the navigation label is set, it opens the
     * tenth question.
     */
    public void next(View view) {


        // The label itself acts as the state, so restoring the button text in
        // onRestoreInstanceState is what keeps this choice across rotation.
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, TreCh_2_Mc_10.class);
            startActivity(intent);
        }
        else {

            calculate();
            btnnext.setText("التالي");

            // Cancelling keeps onFinish from running calculate a second time after the user has
            // already submitted.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Click handler that opens the TreaExe screen without scoring or stopping the timer.
     */
    public void toexams(View view) {

        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }


    /**
     * Starts a countdown from mTimeLeftInMillis, ticking every 1000 ms, and records the deadline
     * as now plus that remainder; starting at 120000 with the clock at 1,000,000 gives mEndTime
     * 1,120,000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each remainder keeps the shown and saved time current.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is scored automatically and the button switches
                // to its navigation label, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts milliseconds to mm:ss with integer division; e.g. 75500 ms gives 75 s, shown as
     * 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what is needed to rebuild the screen after recreation; the button text is stored under
     * its navigation label as the key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the widgets at save time, since these fields are not
        // updated anywhere else.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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
     * Runs after onCreate on recreation and restores the texts, the timer and the option states.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();


        // Remaining time is recomputed from the saved deadline so time spent recreating still
        // counts: a deadline of 1,120,000 restored at 1,050,000 leaves 70,000 ms, shown as 01:10.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only false values act here; a true value leaves the option as onCreate left it.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");


        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so an option with both flags ends up red.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from scoring after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
