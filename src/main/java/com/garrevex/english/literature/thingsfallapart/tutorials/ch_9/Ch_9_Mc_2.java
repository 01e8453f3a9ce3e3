/*
 * Runs one timed multiple-choice question for chapter 9: onCreate fills the question and four
 * options from static fields on Ch_9_Start and starts a two-minute countdown. Pressing Next, or
 * letting the timer run out, calls calculate(), which stores the mark in the "ThingsCh"
 * preferences, colours the options and locks them. A second press of Next opens Ch_9_Mc_3. The
 * remaining time, the deadline, the mark, the button label, the locks and the colour flags go into
 * the saved-state Bundle, so the question survives recreation without starting over.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_9_Mc_2 extends AppCompatActivity {


    /**
     * Time allowed for the question: 120000 ms is 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    View header;

    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    private TextView ch_header;

    private Button btnexe;



    private Button btnnext;






    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and saved on recreation; it starts at the full
     * allowance.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so that restoring can subtract the time that passed while the activity
     * was being recreated.
     */
    private long mEndTime;

    String Ch_9_MC_Q2, Ch_9_MC_AN21, Ch_9_MC_AN22, Ch_9_MC_AN23, Ch_9_MC_AN24;

    /**
     * Snapshot of each option's enabled state, taken only when state is saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Records which options calculate() painted green, so the colours can be reapplied after
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Records which options calculate() painted red, for the same reason as the green flags.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;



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



        btnnext = (Button) findViewById(R.id.next);


        //---------------------------------SecureAndroid----------------------------------------------
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //---------------------------------Change Header----------------------------------------------

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header text and colour are set only when the orientation is not landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);


            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);

        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);




        marks = (TextView) findViewById(R.id.marks);

        // The texts come from static fields on Ch_9_Start, so those must be filled before this
        // activity opens.
        Ch_9_MC_Q2 = Ch_9_Start.ThChMC_Q2;
        Ch_9_MC_AN21 = Ch_9_Start.ThChMC_AN21;
        Ch_9_MC_AN22 = Ch_9_Start.ThChMC_AN22;
        Ch_9_MC_AN23 = Ch_9_Start.ThChMC_AN23;
        Ch_9_MC_AN24 = Ch_9_Start.ThChMC_AN24;


        ques.setText(Ch_9_MC_Q2);
        rbtn1.setText(Ch_9_MC_AN21);
        rbtn2.setText(Ch_9_MC_AN22);
        rbtn3.setText(Ch_9_MC_AN23);
        rbtn4.setText(Ch_9_MC_AN24);











        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, and the question stays open until Next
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

        // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline, and starting here as well would leave a second
        // timer running from the full two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Grades the question: only option 4 earns 2 points, and any other choice or no choice gives
     * 0. For example, if rbtn4 is checked, "Ch_9_MC_AN2" holds 2 and marks shows 2 with the fixed
     * suffix.
     */
    public void calculate() {

        SharedPreferences mPref1 = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref1.edit();

        // The key is reset to 0 first, so a question left unanswered is stored as 0 rather than
        // keeping an older mark.
        editor.putInt("Ch_9_MC_AN2", 0);
        editor.apply();


        if (rbtn1.isChecked()) {

            editor.putInt("Ch_9_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN2", 0);
            red2 = true;
            editor.apply();


        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_9_MC_AN2", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // This is the only branch that writes a non-zero mark, and its write comes last, so it
        // wins if several checks pass.
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN2", 2);
            editor.apply();
            green4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score = mPref1.getInt("Ch_9_MC_AN2", 0);

        // The correct option is painted green whatever was chosen, so the right answer is always
        // shown after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Locking all options prevents a change after grading, and onSaveInstanceState reads these
        // enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Next is a two-stage button: the first press grades and relabels it, and once it carries that
     * label the next press moves on.
     */
    public void next(View v) {

        // This compares against the same literal that the else branch and onFinish write into the
        // button.
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent int5 = new Intent(this, Ch_9_Mc_3.class);
            startActivity(int5);

        } else {

            // Grades, relabels the button, then cancels the timer so onFinish cannot grade a
            // second time.
            calculate();


            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe on top of this activity.
     */
    public void toexams(View v) {

        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);

    }


    /**
     * Sets the deadline from the current remaining time before creating the timer, so a restart
     * after restore keeps the same end point.
     */
    private void startTimer (){

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second over whatever time is left, not always the full two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis  = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, the question is graded automatically and the button is
                // relabelled, so the next press of Next navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();



                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, for example 95500 ms gives 95 s, shown
        // as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // The mark and button label are saved as displayed text, so restoring the label also
        // restores which stage next() is in.
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());



        // The enabled states are read from the buttons at save time, so options locked by
        // calculate() stay locked.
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

        // The saved remaining time is displayed first and then replaced below if the timer was
        // still running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        if(mTimerRunning)  {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline, for example a deadline 45000 ms
            // after now shows 00:45.
            mTimeLeftInMillis  = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here, and the rest keep their enabled state from the
        // layout.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }

        if(!edit2) {
            rbtn2.setEnabled(false);
        }

        if(!edit3) {
            rbtn3.setEnabled(false);
        }

        if(!edit4) {
            rbtn4.setEnabled(false);
        }






        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");



        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");



        // Green is applied before red, so if an option had both flags it would end up red.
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
     * The timer is cancelled so that onTick and onFinish stop updating this activity's views after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
