/*
 * Presents the third chapter-14 multiple-choice question with a two-minute countdown and grades it
 * a single time. The question and its four options are copied from static fields of Ch_14_Start
 * into the shared multi layout. Grading happens either when the next button is first pressed or
 * when the timer finishes. Grading writes the mark to the "ThingsCh" preferences, shows it, marks
 * the options red or green and disables them. After grading, the same button opens Ch_14_Mc_4. The
 * saved-state bundle carries the timer, mark, label, enabled states and colour flags across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

public class Ch_14_Mc_3 extends AppCompatActivity {
    View header;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private TextView ch_header;
    TextView marks;
    private Button btnexe,btnnext;
    String Ch_14_MC_Q3;
    String Ch_14_MC_AN31;
    String Ch_14_MC_AN32;
    String Ch_14_MC_AN33;
    String Ch_14_MC_AN34;

    public static Dialog diolMC1;
    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Absolute time at which the countdown ends, used to measure how long recreation took.
     */
    private long mEndTime;
    /**
     * Milliseconds still left; startTimer uses it as the length of the next countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 120000 ms, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * These flags remember the colours calculate applied; the edit flags remember which options
     * were enabled when state was saved.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4=false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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
        // FLAG_SECURE treats the window as secure content, so screenshots and non-secure displays
        // do not show it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header views are looked up and given the chapter title and colour.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Copies the texts from Ch_14_Start's static fields, which must be set before this
        // activity starts.
        Ch_14_MC_Q3 = Ch_14_Start.ThChMC_Q3;
        Ch_14_MC_AN31 = Ch_14_Start.ThChMC_AN31;
        Ch_14_MC_AN32 = Ch_14_Start.ThChMC_AN32;
        Ch_14_MC_AN33 = Ch_14_Start.ThChMC_AN33;
        Ch_14_MC_AN34 = Ch_14_Start.ThChMC_AN34;
        ques.setText(Ch_14_MC_Q3);
        rbtn1.setText(Ch_14_MC_AN31);
        rbtn2.setText(Ch_14_MC_AN32);
        rbtn3.setText(Ch_14_MC_AN33);
        rbtn4.setText(Ch_14_MC_AN34);

        updateCountDownText();

        // A tap on the clock stops the countdown for good in this activity. Because the running
        // flag is cleared, neither onFinish nor a restore will grade or restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here; a recreated activity gets its timer back
        // from onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the choice: 2 if the third option is checked, otherwise 0. The mark is shown with the
     * suffix, the third option is painted green and all options are locked. A wrong pick also
     * turns that option red.
     */
    public void calculate()
    {
        SharedPreferences preferences=this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // Writing 0 up front leaves a timed-out, unanswered question scored 0 instead of keeping a
        // value from a previous run.
        editor.putInt("Ch_14_MC_AN3",0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_14_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN3",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_14_MC_AN3",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN3",0);
            editor.apply();
            red4 = true;
        }

        // The read returns the last value put, because apply() updates the in-memory map
        // immediately.
        int Score3=preferences.getInt("Ch_14_MC_AN3",0);
        // The correct option is revealed in green whatever the outcome.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Score3)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: until it equals the literal, a click grades and stops the
     * clock; after that, a click opens the fourth question.
     */
    public void next(View v)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i=new Intent(this,Ch_14_Mc_4.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents a later onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }


    }

    public void toexams(View v)
    {
        Intent intent=new Intent(this,ThingExe.class);
        startActivity(intent);
    }

    /**
     * Sets the deadline from the current remainder, then starts a one-second-interval countdown
     * over that same remainder.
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
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    /**
     * Whole seconds are split into minutes and seconds, so 5999 ms shows as 00:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/ 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/ 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",  minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer, mark text, button label, each option's enabled state and every colour flag
     * under fixed keys that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // With the timer stopped, this remainder is only displayed; with it running, the value is
        // recomputed below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remainder is the deadline minus now, so a deadline 30000 ms away with 4000 ms spent
        // recreating resumes at 26000 ms. A deadline that has already passed makes CountDownTimer
        // finish immediately and grade.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, matching their state after grading.
        if(!edit1) { rbtn1.setEnabled(false); }
        if(!edit2) { rbtn2.setEnabled(false); }
        if(!edit3) { rbtn3.setEnabled(false); }
        if(!edit4) { rbtn4.setEnabled(false); }



        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if(green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4) { rbtn4.setBackgroundColor(Color.GREEN); }


        // Red is painted after green, so where both flags are set the button shows red.
        if(red1) { rbtn1.setBackgroundColor(Color.RED); }
        if(red2) { rbtn2.setBackgroundColor(Color.RED); }
        if(red3) { rbtn3.setBackgroundColor(Color.RED); }
        if(red4) { rbtn4.setBackgroundColor(Color.RED); }


    }


    /**
     * Cancels the timer so its callbacks stop once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
