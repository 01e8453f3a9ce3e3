/*
 * Shows one multiple-choice question of a chapter-14 quiz under a two-minute countdown, scores the
 * chosen answer into shared preferences and colours the options green or red. onCreate reads the
 * question and four answers from static fields of FCh_14_Start and starts the timer only on a
 * fresh launch. Either the first press of the next button or the timer's onFinish runs calculate,
 * which locks the options and switches the button label; a second press then opens FCh_14_Mc_4.
 * The timer, score text, label, enabled states and colour flags survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_14_Mc_3 extends AppCompatActivity
{
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext, btnexe;
    /**
     * Snapshot of each option's enabled state, filled only while saving, so a locked question
     * stays locked after rotation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, because background
     * colours are not restored by the views themselves.
     */
    private boolean green1, green2, green3,green4;
    private boolean red1, red2, red3, red4=false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * 120000 ms gives the 02:00 shown before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; it is saved so a restored screen can subtract
     * the time spent while it was gone.
     */
    private long mEndTime;
    public static Dialog diolMC1;

    String Ch_14_MC_Q3,Ch_14_MC_AN31,Ch_14_MC_AN32,Ch_14_MC_AN33,Ch_14_MC_AN34;

    View header;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set only outside landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question texts are read from static fields, so FCh_14_Start must fill them before
        // this screen opens, or the views get null text.
        Ch_14_MC_Q3 = FCh_14_Start.ThChMC_Q3;
        Ch_14_MC_AN31 = FCh_14_Start.ThChMC_AN31;
        Ch_14_MC_AN32 = FCh_14_Start.ThChMC_AN32;
        Ch_14_MC_AN33 = FCh_14_Start.ThChMC_AN33;
        Ch_14_MC_AN34 = FCh_14_Start.ThChMC_AN34;

        ques.setText(Ch_14_MC_Q3);
        rbtn1.setText(Ch_14_MC_AN31);
        rbtn2.setText(Ch_14_MC_AN32);
        rbtn3.setText(Ch_14_MC_AN33);
        rbtn4.setText(Ch_14_MC_AN34);

        // Shows the starting time straight away instead of waiting a second for the first tick.
        updateCountDownText();


        // Tapping the counter stops the countdown without scoring, so onFinish never runs
        // calculate and the user must press next to be scored.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState with the remaining time,
        // so starting it here too would run two timers.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }

    /**
     * Scores the answer by writing 0 or 1 under one preference key, then locks all four options.
     * Only rbtn1 writes 1, so checking it scores 1 and any other choice or no choice scores 0.
     */
    public void calculate()
    {
        SharedPreferences sh = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor edi = sh.edit();

        // Resets the stored score first, so an unanswered question reads back 0 instead of a score
        // left by an earlier attempt.
        edi.putInt("Ch_14_MC_AN3",0);
        edi.apply();

        if (rbtn1.isChecked())
        {
            edi.putInt("Ch_14_MC_AN3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            edi.apply();
        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            edi.putInt("Ch_14_MC_AN3",0);
            red2=true;
            edi.apply();
        }
        if (rbtn3.isChecked())
        {

            edi.putInt("Ch_14_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            edi.apply();
            red3=true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            edi.putInt("Ch_14_MC_AN3",0);
            edi.apply();
            red4=true;
        }

        // The value is read back right after apply; apply updates the in-memory preferences at
        // once, so the read sees the value just written.
        int a =sh.getInt("Ch_14_MC_AN3",0);
        // rbtn1 is painted green whatever was chosen, so after a wrong pick the user sees both the
        // red choice and the scoring answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        // Shows the score followed by a fixed suffix; this text is saved and restored as the
        // "mark" entry.
        marks.setText(Integer.toString(a) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v)
    {
        // The button label doubles as the state flag: before scoring it scores, and after
        // calculate sets this label it navigates.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent=new Intent(this, FCh_14_Mc_4.class);
            startActivity(intent);

        } else
            {
                // Scoring comes before cancelling the timer; cancelling stops onFinish, so
                // calculate runs once either way.
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;
        }
    }

    /**
     * Opens the exercises screen OMF_exe without scoring or stopping the timer here.
     */
    public void toexams(View v)
    {
        Intent intent=new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer()
    {
        // For example, with 90000 ms left at 10:00:00.000 the end time becomes 10:01:30.000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText()
    {
        // Integer division drops the milliseconds: 75500 ms gives 75 s, so 1 minute and 15
        // seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);

        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The label is stored under its own text as the key, and onRestoreInstanceState reads it
        // back with the same key.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so the flags show whether calculate
        // has already locked the options.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved time is shown first; if the timer was running it is then replaced by the real
        // time left.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counting from the saved end time covers the time spent while the activity was gone:
            // 90000 ms saved and 30 s away leaves 60000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, since they start enabled from the layout.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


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

        // Red is applied after green, so a button flagged both ways ends up red.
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

    /**
     * Cancelling here stops ticks and onFinish from touching the views or scoring after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
