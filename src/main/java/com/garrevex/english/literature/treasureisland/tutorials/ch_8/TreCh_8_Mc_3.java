/*
 * Shows one multiple-choice question from the chapter 8 set and gives the learner two minutes to
 * answer it. The question and its four options come from static fields of TreCh_8_Start. A
 * CountDownTimer drives the on-screen clock. When the timer ends, or when the next button is first
 * pressed, calculate grades the checked option, stores 2 or 0 under key Ch8_MUCH_3 in the TreasCh
 * preferences, shows the mark and locks the options. After that, the button's changed label makes
 * the next press open TreCh_8_Mc_4. Rotation is survived through onSaveInstanceState and
 * onRestoreInstanceState, which carry the timer, mark text, label, enabled flags and colour flags.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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

public class TreCh_8_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button  btnexe, btnnext;
    String Ch_8_MC_Q3;
    String Ch_8_MC_AN31;
    String Ch_8_MC_AN32;
    String Ch_8_MC_AN33;
    String Ch_8_MC_AN34;

    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

    /**
     * 120000 ms is two minutes, so the clock first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still to run; updated on every tick and saved across recreation so a restarted
     * timer resumes rather than starting again at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock end time set in startTimer, used on restore to subtract the time spent
     * while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, filled only in onSaveInstanceState and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4 ;
    /**
     * Record which option backgrounds calculate painted, so the colours can be reapplied after
     * recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up only outside landscape, so ch_header and header stay null in
        // landscape and must not be used there.
        if ((getResources().getConfiguration().orientation) != Configuration.ORIENTATION_LANDSCAPE)

        {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are read from TreCh_8_Start's static fields, so that activity must have filled
        // them before this one starts.
        Ch_8_MC_Q3 = TreCh_8_Start.ThChMC_Q3;
        Ch_8_MC_AN31 = TreCh_8_Start.ThChMC_AN31;
        Ch_8_MC_AN32 = TreCh_8_Start.ThChMC_AN32;
        Ch_8_MC_AN33 = TreCh_8_Start.ThChMC_AN33;
        Ch_8_MC_AN34 = TreCh_8_Start.ThChMC_AN34;

        ques.setText(Ch_8_MC_Q3);
        rbtn1.setText(Ch_8_MC_AN31);
        rbtn2.setText(Ch_8_MC_AN32);
        rbtn3.setText(Ch_8_MC_AN33);
        rbtn4.setText(Ch_8_MC_AN34);

        // Shows 02:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the clock stops the countdown without grading, so grading then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState restarts it
        // if it was running, so two timers are never started.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Grades the checked option: rbtn2 earns 2 and any other option earns 0. The key is reset to 0
     * first, so with nothing checked the stored and shown mark is 0. apply updates the in-memory
     * preferences at once, so the getInt below already sees the value just written.
     */
    public void calculate() {

        SharedPreferences TreasCh = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor TreasChedit = TreasCh.edit();

        TreasChedit.putInt("Ch8_MUCH_3",0);
        TreasChedit.apply();

        // A wrong pick is painted red and its red flag set so onRestoreInstanceState can repaint
        // it.
        if(rbtn1.isChecked()){
            TreasChedit.putInt("Ch8_MUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            TreasChedit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            TreasChedit.putInt("Ch8_MUCH_3",2);
            green2 = true;
            TreasChedit.apply();
        }

        if(rbtn3.isChecked()){
            TreasChedit.putInt("Ch8_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            TreasChedit.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            TreasChedit.putInt("Ch8_MUCH_3",0);
            TreasChedit.apply();
            red4 = true;
        }

        // Example: with rbtn2 checked this reads 2 and the label shows 2 followed by the unit
        // word; with rbtn4 checked it reads 0.
        int Mch83 = TreasCh.getInt("Ch8_MUCH_3",0);

        // rbtn2 is painted green whatever was picked, so the learner sees the correct option
        // beside any red choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;


        marks.setText(Integer.toString(Mch83)+"  " + "درجة");
        // Disabling every option locks the answer; onSaveInstanceState samples these states so the
        // lock persists.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label selects the action. The first press grades the question and relabels the
     * button. Once the label equals the advance text, a press opens TreCh_8_Mc_4 instead.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent Mu = new Intent(this, TreCh_8_Mc_4.class);
            startActivity(Mu);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }



    /**
     * Opens TreaExe without grading this question.
     */
    public void toexams(View view) {
        Intent Mu = new Intent(this, TreaExe.class);
        startActivity(Mu);
    }

    /**
     * Counts down mTimeLeftInMillis in one-second ticks and records the absolute end time needed
     * on restore.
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
     * Example: 75,000 ms gives 75 s, shown as 01:15; integer division drops any partial second.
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

        // The button label is saved under a key equal to the advance text itself, and
        // onRestoreInstanceState reads the same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are sampled from the views at save time, not tracked as they change.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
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

        // With a stopped timer, the saved remaining time is shown as it was and no timer restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time. For example, an end of 100,000 with a
        // current time of 70,000 leaves 30,000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; enabled options keep the layout's default state.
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

        // Greens are applied first, then reds; calculate sets green only for rbtn2 and red only
        // for the other three.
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
        // Cancelling here stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
