/*
 * Shows one chapter 6 multiple-choice question with four options, read from static fields of
 * Ch_6_Start, under a two-minute countdown. Grading happens in calculate, either on the first tap
 * of the next button or when time runs out. It writes the score to the ThingsCh preferences,
 * colors the options and disables them. The next button's text then acts as the phase, so the
 * following tap opens Ch_6_Mc_10. Remaining time, score text, label, enabled states and color
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_6_Mc_9 extends AppCompatActivity
{
    String Ch_6_MC_Q9, Ch_6_MC_AN91, Ch_6_MC_AN92, Ch_6_MC_AN93,Ch_6_MC_AN94;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    /**
     * Time allowed for the question, 120000 ms, which is 2 minutes and shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time still left, updated every tick; a restarted timer begins from this value instead of the
     * full allowance.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer and used on restore to
     * account for time that passed meanwhile.
     */
    private long mEndTime;

    public static Dialog diolMC1;


    /**
     * Flags for options painted red by calculate, meaning chosen and wrong, kept so they can be
     * repainted after recreation.
     */
    private boolean red1, red2, red3, red4=false;
    /**
     * Flags for options painted green; calculate always sets the one for the correct option, here
     * option 2.
     */
    private boolean green1, green2, green3, green4=false;
    /**
     * Enabled states captured in onSaveInstanceState; false for every option once grading has
     * locked them.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views found below belong to this layout, so the lookups must come after it is set.
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //PREVENT SHARING OR SCREENSHOT

        //////////////////////////////Header///////////////////////////
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
        else {
            // The header text and color are set only in portrait; in landscape these views are
            // left untouched.
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        //////////////////////////////////////////////////////////

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Ch_6_Start must have filled these static fields before this screen opens, since question
        // and options come straight from them.
        Ch_6_MC_Q9 = Ch_6_Start.ThChMC_Q9;
        Ch_6_MC_AN91 = Ch_6_Start.ThChMC_AN91;
        Ch_6_MC_AN92 = Ch_6_Start.ThChMC_AN92;
        Ch_6_MC_AN93 = Ch_6_Start.ThChMC_AN93;
        Ch_6_MC_AN94 = Ch_6_Start.ThChMC_AN94;


        ques.setText(Ch_6_MC_Q9); //asking for question
        rbtn1.setText(Ch_6_MC_AN91); //asking for answer 1
        rbtn2.setText(Ch_6_MC_AN92); //asking for answer 2
        rbtn3.setText(Ch_6_MC_AN93); //asking for answer 3
        rbtn4.setText(Ch_6_MC_AN94); //asking for answer 4

        // Shows the initial value, 02:00 when starting fresh, before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown stops the timer but grades nothing; the options stay selectable
        // until the next button is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

        /**
         * Grades the selection: option 2 earns 2 marks, and any other option or no choice earns 0.
         * The result is stored, shown next to the marks label, and the options are colored and
         * disabled.
         */
        public void calculate () {

            SharedPreferences shredprefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shredprefs.edit();
            // Writing 0 first replaces any earlier score for this question and leaves 0 when
            // nothing is selected.
            editor.putInt("Ch_6_MC_AN9", 0); //0 marks if no corect ans
            editor.apply();

            // The checks run in order 1 to 4, so if several options read as checked, the last
            // one's value is the one stored.
            if (rbtn1.isChecked()) {
                editor.putInt("Ch_6_MC_AN9", 0); //wrong answer, 0 marks

                rbtn1.setBackgroundColor(Color.RED); //color red
                red1=true;
                editor.apply();
            }
            if (rbtn2.isChecked()) {

                rbtn2.setBackgroundColor(Color.GREEN); //color green
                editor.putInt("Ch_6_MC_AN9", 2); //true ans selected, 2 marks
                green2=true;
                editor.apply();
            }
            if (rbtn3.isChecked()) {

                editor.putInt("Ch_6_MC_AN9",0 ); //wrong answer, 0 marks
                rbtn3.setBackgroundColor(Color.RED); //color red
                editor.apply();
                red3=true;
            }
             if (rbtn4.isChecked()) {

                rbtn4.setBackgroundColor(Color.RED); //color red
                editor.putInt("Ch_6_MC_AN9", 0); //wrong answer, 0 marks
                editor.apply();
                red4=true;
            }

            // The in-memory preferences already hold the value after apply, so this read gets the
            // new score. Example: option 2 checked gives 2, option 4 gives 0.
            int total = shredprefs.getInt("Ch_6_MC_AN9", 0);
            // Option 2 is painted green whatever was chosen, so the right answer shows even after
            // a wrong pick.
            rbtn2.setBackgroundColor(Color.GREEN); //color green
            green2=true;
            marks.setText(Integer.toString(total) + "  درجة"); //showing the marks

            //disabling the choices
            rbtn1.setEnabled(false);
            // Disabling the options prevents changing the answer after grading; the saved enabled
            // states come from these calls.
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);

        }

        /**
         * Handles the next button. While the label differs from the next label, a tap grades,
         * switches the label and stops the timer. Once the label matches, a tap opens Ch_6_Mc_10.
         */
        public void next (View view)
        {
            if("التالي".contentEquals(btnnext.getText()))
            {
                Intent intent = new Intent(this, Ch_6_Mc_10.class);
                startActivity(intent);
            } else {

                calculate();

                btnnext.setText("التالي");

                // Stopping the timer here prevents onFinish from grading again later.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;

            }

        }

    public void toexams(View view) {
        Intent exam = new Intent(this, ThingExe.class);
        startActivity(exam);
    }


    /**
     * Creates and starts a one-second-tick countdown from the current remaining time, and stores
     * the matching end time for a later restore.
     */
    private void startTimer ()
        {
            mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
            mTimerRunning = true;

            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Tracking the remaining time each tick gives onSaveInstanceState a current
                    // value to store.
                    mTimeLeftInMillis = millisUntilFinished;
                    updateCountDownText();
                }

                @Override
                public void onFinish() {
                    // When time is up, the current selection is graded and the label is switched,
                    // just as a tap on the next button would do.
                    mTimerRunning = false;

                    mTextViewCountDown.setText("Time Over");

                    calculate();

                    btnnext.setText("التالي");

                }
            }.start();

        }

        /**
         * Formats the remaining time as mm:ss. Example: 61000 ms is 61 whole seconds, which is 1
         * minute 1 second and shows as 01:01; leftover milliseconds are dropped.
         */
        private void updateCountDownText ()
        {
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeFormatted);
        }

        /**
         * Stores the state that must outlive recreation: timer fields, score text, next-button
         * label, enabled states and color flags.
         */
        @Override
        protected void onSaveInstanceState (Bundle outState)
        {
            super.onSaveInstanceState(outState);

            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());
            // The label goes under a key equal to the next label; bringing it back keeps next() in
            // the right phase after recreation.
            outState.putString("التالي", btnnext.getText().toString());


            // Enabled states are taken from the views now, so they show whether calculate has
            // already disabled the options.
            edit1=rbtn1.isEnabled();
            edit2=rbtn2.isEnabled();
            edit3=rbtn3.isEnabled();
            edit4=rbtn4.isEnabled();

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

        /**
         * Called after onCreate when the activity is recreated; it puts back the saved values that
         * onCreate did not handle, including the timer.
         */
        @Override
        protected void onRestoreInstanceState (Bundle savedInstanceState)
        {
            super.onRestoreInstanceState(savedInstanceState);

            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");
            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));

            // Draws the saved remaining time first; a running timer gets a fresh value just below.
            updateCountDownText();

            // A running timer resumes from its wall-clock end time, so time spent recreating is
            // lost from the clock. Example: 45000 ms left at save and 2000 ms to recreate leaves
            // 43000 ms.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");

            // Only disabling is reapplied; options saved as enabled keep the state the new layout
            // gives them.
            if(!edit1)
            {
                rbtn1.setEnabled(false);
            }
            if(!edit2)
            {
                rbtn2.setEnabled(false);
            }
            if(!edit3)
            {
                rbtn3.setEnabled(false);
            }
            if(!edit4)
            {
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

            // Background colors are rebuilt from the saved flags because the flags carry them
            // across recreation; red flags are applied after green ones.
            if(green1)
            {
                rbtn1.setBackgroundColor(Color.GREEN);
            }
            if(green2)
            {
                rbtn2.setBackgroundColor(Color.GREEN);
            }
            if(green3)
            {
                rbtn3.setBackgroundColor(Color.GREEN);
            }
            if(green4)
            {
                rbtn4.setBackgroundColor(Color.GREEN);
            }
            if(red1)
            {
                rbtn1.setBackgroundColor(Color.RED);
            }
            if(red2)
            {
                rbtn2.setBackgroundColor(Color.RED);
            }
            if(red3)
            {
                rbtn3.setBackgroundColor(Color.RED);
            }
            if(red4)
            {
                rbtn4.setBackgroundColor(Color.RED);
            }
        }

    /**
     * Cancelling here means a pending timer cannot call onFinish, which grades and touches views,
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
