/*
 * Shows one timed multiple-choice question, grades it and moves on to Ex_2016_Mc_2. The question
 * and its four options are read from static fields of Ex_2016_Start, and onCreate starts a
 * 120-second countdown only on a fresh launch. The first press of Next, or the timer running out,
 * calls calculate. That stores 1 or 0 under "2016_MUCH_1" in the "KTreExams" preferences, colours
 * the options, shows the mark and disables the options. The button's label doubles as state: once
 * it reads "Next", the next press opens the following question instead of grading. The save and
 * restore methods carry the timer, mark, label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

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

public class Ex_2016_Mc_1 extends AppCompatActivity {
    public static Dialog diolMC1;
    /**
     * Two minutes per question; it is also the starting value of mTimeLeftInMillis, so a fresh
     * activity begins at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext,btnexe;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header;
    View header;
    String EX2016_MC_Q1,EX2016_MC_AN11,EX2016_MC_AN12,EX2016_MC_AN13,EX2016_MC_AN14;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so the display, the saved state and any restarted timer all use this
     * one value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, used on restore so that time
     * passing during recreation is counted.
     */
    private long mEndTime;
    /**
     * Snapshots of each option's enabled state, filled only while saving and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * These colour flags remember which option was painted green or red, so onRestoreInstanceState
     * can repaint the same colours.
     */
    private boolean green1,green2,green3,red4=false,green4=false;
    private boolean red1,red2,red3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question and hides the window
        // content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe=(Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Texts come from static fields of Ex_2016_Start, so those fields must be filled before
        // this activity starts.
        EX2016_MC_Q1= Ex_2016_Start.ThChMC_Q1;
        EX2016_MC_AN11= Ex_2016_Start.ThChMC_AN11;
        EX2016_MC_AN12= Ex_2016_Start.ThChMC_AN12;
        EX2016_MC_AN13= Ex_2016_Start.ThChMC_AN13;
        EX2016_MC_AN14= Ex_2016_Start.ThChMC_AN14;


        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);


        // Draws 02:00 right away instead of waiting a second for the first tick.
        updateCountDownText();


        // Tapping the countdown stops it without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was still running, so starting it here as well would run two timers.
        if(savedInstanceState==null){
            startTimer();
        }

    }



    /**
     * Grades the current selection: the fourth option is the only one that writes 1 and turns
     * green, and any other checked option turns red. The stored value is read back and shown, and
     * all options are disabled so the answer can no longer change.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("KTreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Writing 0 first means that a question with nothing checked scores 0, for example when
        // time runs out, rather than keeping an earlier result.
        editor.putInt("2016_MUCH_1",0);
        editor.apply();

        if(rbtn1.isChecked()) {
            editor.putInt("2016_MUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }


        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_MUCH_1",0);
            red2=true;
            editor.apply();
        }


        if(rbtn3.isChecked()) {
            editor.putInt("2016_MUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_MUCH_1",1);
            editor.apply();
            green4=true;
        }

        // apply() updates the in-memory preferences straight away, so this read sees the value
        // just written. For example, picking option 4 gives 1.
        int mi = prefs.getInt("2016_MUCH_1",0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // Example: option 4 shows "1  marks"; option 1, 2 or 3, or no choice at all, shows "0
        // marks".
        marks.setText(Integer.toString(mi)+"  marks");


        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Works in two phases keyed on the button label. The first press grades, relabels the button
     * and stops the timer. Once the label is exactly "Next", a press opens Ex_2016_Mc_2. The
     * literal here must match the text set below and in onFinish.
     */
    public void next(View v)
    {
        if("Next".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(this, Ex_2016_Mc_2.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a later save does not make onRestoreInstanceState restart a stopped
            // timer.
            mTimerRunning = false;
        }
    }

    public void toexams(View v)
    {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is fixed before the timer starts, so that a restore can work out the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, starting from whatever time is left, which is less than 120000 ms
        // after a restore.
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
                btnnext.setText("Next");
            }
        }.start();
    }



    /**
     * Whole minutes and seconds, rounded down. Example: 95999 ms is 95 s, which shows as "01:35".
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
        // The mark and the label are saved as displayed text, so after a restore next() is in the
        // same phase as before.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        // Read from the views at save time; after calculate, all four are false.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // Draws the saved time first; if the timer was running, the time is worked out again and
        // the timer restarted below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the end time minus now. Example: if 40000 ms were left and
            // recreation took 3000 ms, the timer restarts at 37000.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // This only disables options; an option saved as enabled keeps whatever state the layout
        // gave it.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so if both flags were set for one option, red is the
        // colour shown.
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
     * Cancelling stops onFinish from later calling calculate and touching the views of a destroyed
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
