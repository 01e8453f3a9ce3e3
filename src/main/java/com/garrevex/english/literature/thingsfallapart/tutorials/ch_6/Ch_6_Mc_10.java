/*
 * Presents one timed multiple-choice question with four options, whose texts come from static
 * fields of Ch_6_Start. A two-minute countdown runs until the bottom button is first pressed or
 * time runs out, and either event scores the answer. Scoring stores the mark in shared
 * preferences, shows it, colours the options and disables all four; option 1 is always shown green
 * as the correct answer. The relabelled button then opens Ch_6_Mc_11 on the next press. Timer,
 * mark, label, colours and enabled state survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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

public class Ch_6_Mc_10 extends AppCompatActivity
{
    public static Dialog diolMC1;
    TextView marks;
    String Ch_6_MC_Q10;
    String Ch_6_MC_AN101;
    String Ch_6_MC_AN102;
    String Ch_6_MC_AN103;
    String Ch_6_MC_AN104;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    /**
     * Colour and enabled flags for each option. calculate sets the colour flags,
     * onSaveInstanceState reads the enabled ones from the buttons, and onRestoreInstanceState uses
     * both to rebuild the look.
     */
    private boolean green1, edit1, edit2, red1, green2, red2, edit3, green3, red3;
    private TextView ch_header;
    private Button btnexe, btnnext;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 120000 ms gives a two-minute limit, which starts out shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Kept current by each tick and written to the saved state, so the countdown continues after
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in ms, used after recreation to count the time that passed in between.
     */
    private long mEndTime;
    private boolean green4 = false;
    private boolean red4 = false;
    private boolean edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are applied only when the screen is not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        Ch_6_MC_Q10= Ch_6_Start.ThChMC_Q10;
        Ch_6_MC_AN101 = Ch_6_Start.ThChMC_AN101;
        Ch_6_MC_AN102 = Ch_6_Start.ThChMC_AN102;
        Ch_6_MC_AN103 = Ch_6_Start.ThChMC_AN103;
        Ch_6_MC_AN104 = Ch_6_Start.ThChMC_AN104;

        ques.setText(Ch_6_MC_Q10);
        rbtn1.setText(Ch_6_MC_AN101);
        rbtn2.setText(Ch_6_MC_AN102);
        rbtn3.setText(Ch_6_MC_AN103);
        rbtn4.setText(Ch_6_MC_AN104);

        // Shows the starting time straight away, before the timer has updated it.
        updateCountDownText();

        // A tap on the timer text cancels the countdown but does not score. Since mTimerRunning is
        // false, the timer is not resumed after recreation.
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

        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it if the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores under the key "Ch_6_MC_AN10", reset to 0 first, so an unanswered question scores 0.
     * Only option 1 stores 2. apply makes the written value visible in memory at once, so getInt
     * reads it. Example: option 3 checked gives 0 with option 3 red; option 1 checked gives 2 with
     * option 1 green.
     */
    public void calculate()
    {
        SharedPreferences mPrefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor= mPrefs.edit();
        editor.putInt("Ch_6_MC_AN10", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch_6_MC_AN10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN10", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_6_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN10", 0);
            editor.apply();
            red4 = true;
        }
        int score = mPrefs.getInt("Ch_6_MC_AN10", 0);
        // Option 1 is turned green after every scoring, so the correct answer shows even when
        // another option was picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling all options freezes the answer once it is scored; the disabled state is saved
        // for recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The first press scores, relabels the button and cancels the timer. Once the label equals the
     * label string, a press opens the next question instead.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(Ch_6_Mc_10.this, Ch_6_Mc_11.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        startActivity(new Intent(Ch_6_Mc_10.this, ThingExe.class));
    }

    /**
     * Starts a one-second-tick countdown from the remaining time, after first recording its
     * wall-clock end in mEndTime for restore.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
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
    /**
     * Splits the remaining time into minutes and seconds with integer division: 61000 ms is 61 s,
     * shown as "01:01".
     */
    private void updateCountDownText()
    {
        long millis = mTimeLeftInMillis;
        int minutes = (int)(millis/1000)/60;
        int seconds = (int)(millis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Stores the timer values, the mark text, and the button label keyed by the label string
     * itself, along with each option's enabled and colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled flags are only refreshed here, from the buttons' current state.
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
    /**
     * Called after onCreate. If the timer was running, the time left is the saved end minus now:
     * 40000 ms ahead at save, restored 10000 ms later, resumes with 30000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled; those saved as enabled stay as
        // onCreate left them.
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

        // Red is painted after green, so it wins if both flags are set. red1 is never set in this
        // class, so option 1 can only come back green.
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
     * Cancelling the timer keeps ticks and onFinish from touching views or scoring once the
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
