/*
 * Runs one timed multiple-choice question for chapter 19. onCreate fills the question and four
 * options from static fields of FCh_19_Start and starts a two-minute countdown. The first tap on
 * the next button, or the timer running out, calls calculate. calculate stores 1 or 0 in the
 * "OMF_exe" preferences under "Ch_19_MC_AN11", colours the chosen and correct options, shows the
 * mark and locks the options. The button's label doubles as the state flag: once it shows the
 * next-step text, a tap opens FCh_19_TF_1. Timer, mark, label, lock state and colour flags are
 * carried across recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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

public class FCh_19_Mc_11 extends AppCompatActivity {

    /**
     * The four answer options; option 4 is the one calculate scores as correct.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    private Button btnexe;
    private TextView ch_header;
    private Button btnnext;
    View header;                //header of ui

    /**
     * Question text and its four option texts, copied from FCh_19_Start in onCreate.
     */
    String Ch_19_MC_Q11, Ch_19_MC_AN111, Ch_19_MC_AN112, Ch_19_MC_AN113, Ch_19_MC_AN114;
    // timer
    private TextView mTextViewCountDown;
    /**
     * Current countdown; it is null until startTimer runs, so every cancel checks for null first.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown is ticking; it is saved and read back to decide whether to
     * restart the timer after recreation.
     */
    private boolean mTimerRunning;
    /**
     * Two minutes per question: 120000 ms shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, updated on every tick and used as the length of the next countdown that
     * startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown should end; it is saved so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * Snapshot of each option's enabled state, filled in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4; //used to check if radion button is clickable or not
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, because the colours
     * are painted in code.
     */
    private boolean green1, green2, green3;             //if true then green
    private boolean red1, red2, red3, red4 = false;             //if true then red
    private boolean green4 = false;



    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //to establish connection between layout and program
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        //block screenshots and screen recording of the question
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //get app orientation
        int orientation = getResources().getConfiguration().orientation;
        // Header views are looked up and styled only outside landscape; in landscape ch_header and
        // header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);  //Add chapter title to headerof ui
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);     //Add chapter color to header of ui
        }


        btnexe = findViewById(R.id.exe);

        //----------timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //----------marks
        marks = findViewById(R.id.marks);


        //----------to extract the question from 'pool' class
        Ch_19_MC_Q11 = FCh_19_Start.ThChMC_Q11;
        Ch_19_MC_AN111 = FCh_19_Start.ThChMC_AN111;
        Ch_19_MC_AN112 = FCh_19_Start.ThChMC_AN112;
        Ch_19_MC_AN113 = FCh_19_Start.ThChMC_AN113;
        Ch_19_MC_AN114 = FCh_19_Start.ThChMC_AN114;


        ques.setText(Ch_19_MC_Q11);
        rbtn1.setText(Ch_19_MC_AN111);
        rbtn2.setText(Ch_19_MC_AN112);
        rbtn3.setText(Ch_19_MC_AN113);
        rbtn4.setText(Ch_19_MC_AN114);


        //---------Timer

        updateCountDownText();

        //to stop the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the countdown only stops it; nothing is graded and the label stays, so
                // scoring waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        //timer start
        if (savedInstanceState == null) {
            // On recreation the bundle is non-null, so the timer is not started here;
            // onRestoreInstanceState restarts it from the saved end time if it was running.
            startTimer();
        }
    }

    /**
     * Scores the current choice and freezes the question. The stored value starts at 0 and only
     * the rbtn4 branch writes 1, so option 4 gives a mark of 1 and any other choice, or none,
     * gives 0. Option 4 is then painted green whatever was picked, so a wrong pick shows red
     * beside the green correct answer.
     */
    public void calculate() {

        SharedPreferences Mid_exe_data = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);

        SharedPreferences.Editor dte = Mid_exe_data.edit();

        // Writing 0 before the checks means an unanswered question is recorded as 0 rather than
        // keeping an older stored value.
        dte.putInt("Ch_19_MC_AN11", 0);        //reset the stored answer
        dte.apply();
        //-----------
        if (rbtn1.isChecked()) { //colour the checked radio button and store its mark
            dte.putInt("Ch_19_MC_AN11", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            dte.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            dte.putInt("Ch_19_MC_AN11", 0);
            red2 = true;
            dte.apply();
        }
        if (rbtn3.isChecked()) {

            dte.putInt("Ch_19_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            dte.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            dte.putInt("Ch_19_MC_AN11", 1);
            dte.apply();
            green4 = true;

        }

        //-----------

        final int numb = Mid_exe_data.getInt("Ch_19_MC_AN11", 0);
       // Always reveals the correct answer in green; green4 lets onRestoreInstanceState paint it
       // again.
       rbtn4.setBackgroundColor(Color.GREEN);
       green4 = true;
        // Shows the mark, 0 or 1, followed by a fixed word.
        marks.setText(Integer.toString(numb) + "  " + "درجة");
        // Disabling the options stops the answer from changing after grading; onSaveInstanceState
        // records this state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Two-step handler: the first tap grades and stops the timer, and the second opens the next
     * question. The label text is the only state that tells the two taps apart. onFinish sets the
     * same label, so after a timeout a single tap moves on.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي")){
            // After grading the label equals the compared text, so this branch starts FCh_19_TF_1
            // without grading again.
            Intent next=new Intent(this, FCh_19_TF_1.class);             //go to the next question
            startActivity(next);

        }
        else {
            calculate();
            btnnext.setText("التالي");



            // Stops the countdown so onFinish does not fire after the question is already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    //back to question window
    public void toexams(View view) {
        // Opens OMF_exe without finishing this activity.
        Intent toexam = new Intent(this, OMF_exe.class);
        startActivity(toexam);

    }



//----------------Timer functions

    private void startTimer() {
        // The end time is recorded before the countdown starts, so a later save can recompute the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. For example, with 95400 ms left the display reads 01:35 on the
        // first tick.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout grades whatever option is checked at that moment and switches the
                // label, so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();        //if the time is up 'calculate' will block any user choice and calculate the mark

                btnnext.setText("التالي");

            }
        }.start();

    }



    private void updateCountDownText() {
        // Only whole seconds count: 95400 ms gives 95 s, which is 1 minute and 35 seconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) %60;

        // %02d pads each part to two digits, so 65000 ms shows as 01:05.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
// Store all important data
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark text and button label are stored as shown, so restoring does not need to rerun
        // calculate.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // The key is the same text that next compares the label against.
        outState.putString("التالي", btnnext.getText().toString());
        //bool of radio button
        edit1 = rbtn1.isEnabled();        //whether each radio button is still enabled
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //green and red colours of the radio buttons
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


    }
    //recover
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The remaining time is taken from the bundle first, so the display is right even when the
        // timer had been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();



        //resume the timer
        if (mTimerRunning) {
            // Recomputing from the saved end time counts the time spent during recreation: if the
            // end lay 30000 ms ahead of now, the new countdown runs 30 s.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //-------------Button enable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled keep the state the layout gives
        // them.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }

        //-------------Button Color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option with both flags set shows red.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from calling onFinish and touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
