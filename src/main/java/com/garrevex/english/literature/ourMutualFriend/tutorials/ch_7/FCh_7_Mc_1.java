/*
 * Shows one timed multiple-choice question for chapter 7, with the question and four options read
 * from static fields of FCh_7_Start, and starts a two-minute countdown on a fresh launch. Grading
 * is done in calculate, reached from the next button's first press or from the countdown
 * finishing. It stores 0 or 1 under Ch_7_MC_AN1 in the OMF_exe preferences, colours the options,
 * shows the mark and locks the choices. The next button's label acts as state: once it shows the
 * post-grading label, a press opens FCh_7_Mc_2.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_7_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    String Ch_7_MC_Q1, Ch_7_MC_AN11, Ch_7_MC_AN12, Ch_7_MC_AN13, Ch_7_MC_AN14;
    View header;
    private TextView ch_header;
    /**
     * Two minutes, which updateCountDownText renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    /**
     * Saved so onRestoreInstanceState knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, so time that passes during recreation can be measured.
     */
    private long mEndTime;
    /**
     * Enabled state of each option as captured when saving; false after grading, so restoring it
     * keeps the question locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colours set in code are not kept by the views across recreation, so these flags record which
     * options calculate painted.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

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
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape only, so ch_header and header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These hold whatever FCh_7_Start placed in its static fields before this screen opened.
        Ch_7_MC_Q1 = FCh_7_Start.ThChMC_Q1;
        Ch_7_MC_AN11 = FCh_7_Start.ThChMC_AN11;
        Ch_7_MC_AN12 = FCh_7_Start.ThChMC_AN12;
        Ch_7_MC_AN13 = FCh_7_Start.ThChMC_AN13;
        Ch_7_MC_AN14 = FCh_7_Start.ThChMC_AN14;

        ques.setText(Ch_7_MC_Q1);
        rbtn1.setText(Ch_7_MC_AN11);
        rbtn2.setText(Ch_7_MC_AN12);
        rbtn3.setText(Ch_7_MC_AN13);
        rbtn4.setText(Ch_7_MC_AN14);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish will not run and
        // only the next button grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * The stored score is 1 only when the fourth option is checked, and 0 otherwise, including a
     * time-out with nothing checked. Checked options one to three turn red. The score is read back
     * into the mark text, and all options are disabled.
     */
    public void calculate()
    {

        SharedPreferences prefs= getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting first means the key holds 0 when no branch below writes it.
        editor.putInt("Ch_7_MC_AN1",0);
        editor.apply();
        if(rbtn1.isChecked())
        {

            editor.putInt("Ch_7_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN1",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_7_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_MC_AN1",1);
            editor.apply();
            green4=true;
        }

        // Reading back works at once because apply updates the in-memory preferences before
        // writing to disk.
        int score = prefs.getInt("Ch_7_MC_AN1",0);

        // This runs whatever was picked, so option four always ends green. For example, picking
        // option two leaves option two red, option four green and a mark of 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;


        marks.setText(Integer.toString(score) + "  درجة" );

        // onSaveInstanceState reads these disabled states into the edit flags, so the lock
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before grading, a press grades, relabels the button and cancels the countdown. With the
     * post-grading label, a press opens FCh_7_Mc_2. The label is saved and restored, so this
     * two-step flow holds across rotation.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, FCh_7_Mc_2.class));
        }  else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * This activity is neither finished nor has its countdown cancelled here.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(this,OMF_exe.class));
    }
    private void startTimer() {
        // The end time is recorded before starting, so onSaveInstanceState can save it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so the latest remainder is what gets saved.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On expiry the question is graded and the button relabelled, so the user can only
                // move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Drops the sub-second part, so 95,500 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minutes = (int) ((millis / 1000) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        String timeleftformated = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,
                seconds);
        mTextViewCountDown.setText(timeleftformated);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label.
        outstate.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The saved end time is used so that time spent during recreation still counts. An end 30
        // s away leaves 30,000 ms. A passed end gives zero or less, and CountDownTimer then
        // finishes at once, which grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only ever disables, since freshly created views start enabled.
        if(edit1 == false)
        {
            rbtn1.setEnabled(false);

        }
        if(edit2 == false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3 == false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4 == false)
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

        if(green1 == true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if(green2 == true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option flagged both ways shows red.
        if(red1 == true)
        {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2 == true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
