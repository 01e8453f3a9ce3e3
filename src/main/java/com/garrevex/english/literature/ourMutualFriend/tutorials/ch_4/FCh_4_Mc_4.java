/*
 * Shows one timed multiple-choice question for chapter 4 and scores it 1 only when the first
 * option is chosen. The question and its four answer texts are read from static fields of
 * FCh_4_Start. A two-minute CountDownTimer refreshes a mm:ss label every second. Either the first
 * tap on the next button or the timer running out calls calculate, which stores the score in the
 * "OMF_exe" preferences, colours the options, shows the mark and disables the options. The next
 * button's label doubles as state: once it reads "التالي", a tap opens FCh_4_Mc_5 instead of
 * scoring again, and this state, the timer, mark and option flags survive recreation through the
 * saved instance state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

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

public class FCh_4_Mc_4 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    TextView ques,marks;
    private TextView ch_header;
    View header;
    private Button btnexe, btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q4,Ch_4_MC_AN41,Ch_4_MC_AN42,Ch_4_MC_AN43,Ch_4_MC_AN44;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, kept current on every tick so it can be saved; starts at the full 120000 ms,
     * shown as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends, set by startTimer; a restore subtracts
     * the current time from it to account for time spent while the activity was recreated.
     */
    private long mEndTime;
    /**
     * Enabled states of the four options captured at save time; false means the question was
     * already scored.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags set by calculate so a restore can repaint the options: green marks the correct
     * option, red a wrong pick.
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
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        // Secure flag keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is only filled in outside landscape, so in landscape ch_header and
        // header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
        // The texts come from static fields of FCh_4_Start, which must already hold them when this
        // activity starts.
        Ch_4_MC_Q4=FCh_4_Start.ThChMC_Q4;
        Ch_4_MC_AN41 =FCh_4_Start.ThChMC_AN41;
        Ch_4_MC_AN42 =FCh_4_Start.ThChMC_AN42;
        Ch_4_MC_AN43 =FCh_4_Start.ThChMC_AN43;
        Ch_4_MC_AN44 =FCh_4_Start.ThChMC_AN44;
        ques.setText(Ch_4_MC_Q4);
        rbtn1.setText(Ch_4_MC_AN41);
        rbtn2.setText(Ch_4_MC_AN42);
        rbtn3.setText(Ch_4_MC_AN43);
        rbtn4.setText(Ch_4_MC_AN44);


        updateCountDownText();


        // Tapping the countdown stops it without scoring; the options stay open and, with
        // mTimerRunning false, a later restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no timer exists after a restore once the question was answered
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState,
        // which runs after onCreate, restarts it if it was still running, and starting here as
        // well would run two timers.
        if(savedInstanceState == null)
            startTimer();

    }
    /**
     * Resets the stored value to 0 and raises it to 1 only if rbtn1 is checked, then reads it back
     * as the mark; apply updates the in-memory preferences at once, so the read sees the value
     * just written. With nothing checked, as when time runs out, the score is 0. Afterwards all
     * four options are disabled so the answer cannot change.
     */
    public void calculate()
    {
        final SharedPreferences shared=getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Resetting first keeps an earlier score for this question from surviving a wrong or
        // missing choice.
        editor.putInt("Ch_4_MC_AN4",0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_4_MC_AN4",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1= true;

            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN4",0);
            red2= true;

            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_4_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
           red3= true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN4", 0);
            editor.apply();
            red4= true;
        }
        // Example: choosing rbtn3 leaves the key at 0, so the mark shows 0 with rbtn3 red and
        // rbtn1 green; choosing rbtn1 gives 1.
        int score=shared.getInt("Ch_4_MC_AN4",0);
        // Runs whatever was chosen, so the correct option is always revealed, and green1 lets a
        // restore repaint it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first tap scores and switches the label to "التالي"; any later tap, including one after
     * the timer expired, opens FCh_4_Mc_5. The label is saved and restored, so the choice between
     * the two branches survives rotation.
     */
    public void next(View view)
    {
        if("التالي".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(this, FCh_4_Mc_5.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from scoring a second time after the answer was already
            // scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens OMF_exe without scoring this question or stopping its timer.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Counts down from the current mTimeLeftInMillis, which is the full time on a fresh start and
     * the remainder after a restore, ticking every second, and records the end time for later
     * restores.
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
     * Drops the fractional second: 75400 ms is 75 s, which is 1 minute and 15 seconds, shown as
     * 01:15.
     */
    private void updateCountDownText() {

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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views at save time, so it reflects calculate having
        // disabled them.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // While running, the remainder is recomputed from the saved end time rather than the last
        // tick: if the end was 90000 ms away at save and recreation took 5000 ms, 85000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never enabled, because freshly inflated options
        // start out enabled.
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

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a red flag wins if an option has both.
        if( green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if( green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if( green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if( green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if( red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if( red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if( red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if( red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops further ticks and keeps onFinish from calling calculate after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
