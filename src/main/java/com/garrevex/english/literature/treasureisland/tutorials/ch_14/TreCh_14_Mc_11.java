/*
 * Shows one timed multiple-choice question, grades it and keeps its state when the activity is
 * recreated. onCreate fills the question and four options from static strings on TreCh_14_Start,
 * and starts a two-minute countdown only on a fresh start. Grading happens in calculate, which is
 * reached from the first press of the next button or from the timer's onFinish. It stores 2 or 0
 * under Ch14_MUCH_11 in the TreasCh preferences, colours the options and disables them. After
 * grading, the button label becomes a fixed literal, and a later press opens TreCh_14_Mc_12.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Mc_11 extends AppCompatActivity
{

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    String Ch_14_MC_Q11, Ch_14_MC_AN111, Ch_14_MC_AN112, Ch_14_MC_AN113, Ch_14_MC_AN114;
    private TextView ch_header;
    View header;
    private Button btnnext,btnexe;



    // Timer
    private static final long START_TIME_IN_MILLIS = 120000;


    /**
     * Shows the remaining time as mm:ss. Tapping it stops the countdown without grading.
     */
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is live. It is saved so that onRestoreInstanceState knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Milliseconds left, refreshed on every tick. It starts at 120000 (two minutes) and is the
     * duration handed to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the current countdown ends. It lets restore subtract the time that
     * passed during recreation.
     */
    private long mEndTime;
    /**
     * Snapshot of an option's enabled state, taken in onSaveInstanceState. False means the
     * question was already graded.
     */
    private boolean edit1 ;
    /**
     * Records which options calculate painted red or green, so the colours can be repainted after
     * recreation.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4,green4;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE ,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only looked up and styled in portrait. In landscape, ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are read once here, so later changes to the TreCh_14_Start fields do not reach
        // the shown views.
        Ch_14_MC_Q11 = TreCh_14_Start.ThChMC_Q11;
        Ch_14_MC_AN111 = TreCh_14_Start.ThChMC_AN111;
        Ch_14_MC_AN112 = TreCh_14_Start.ThChMC_AN112;
        Ch_14_MC_AN113 = TreCh_14_Start.ThChMC_AN113;
        Ch_14_MC_AN114 = TreCh_14_Start.ThChMC_AN114;


        ques.setText(Ch_14_MC_Q11);
        rbtn1.setText(Ch_14_MC_AN111);
        rbtn2.setText(Ch_14_MC_AN112);
        rbtn3.setText(Ch_14_MC_AN113);
        rbtn4.setText(Ch_14_MC_AN114);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Cancels the countdown and clears the running flag but does not call calculate. The
        // question stays ungraded until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation no timer starts here. onRestoreInstanceState restarts it from the saved
        // end time, so only one timer runs.
        if (savedInstanceState == null ) {
            startTimer();
        }
    }

    /**
     * Grades the checked option: only rbtn1 raises the score to 2. apply updates the in-memory
     * preferences at once, so the getInt below reads the value just written. With nothing checked,
     * for example when time runs out, the score stays 0.
     */
    public void calculate()
    {
        SharedPreferences prefer = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor ed1 = prefer.edit();
        // Resets the stored score first, so an earlier 2 cannot survive a wrong or missing answer.
        ed1.putInt("Ch14_MUCH_11",0);
        ed1.apply();

        if (rbtn1.isChecked())
        {

            ed1.putInt("Ch14_MUCH_11",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            ed1.apply();

        }
        // Each checked wrong option is painted red and keeps the score at 0.
        if (rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.RED);
            ed1.putInt("Ch14_MUCH_11",0);
            red2 = true;
            ed1.apply();

        }
        if (rbtn3.isChecked())
        {

            ed1.putInt("Ch14_MUCH_11",0);
            rbtn3.setBackgroundColor(Color.RED);
            ed1.apply();
            red3 = true;
        }
        if (rbtn4.isChecked())
        {

            rbtn4.setBackgroundColor(Color.RED);
            ed1.putInt("Ch14_MUCH_11", 0);
            ed1.apply();
            red4 = true;
        }

        // rbtn1 is painted green whatever was chosen, so the right option is shown after every
        // grading.
        int i = prefer.getInt("Ch14_MUCH_11",0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Shows the score followed by a fixed suffix: 2 when rbtn1 was checked, otherwise 0.
        marks.setText(Integer.toString(i)+"  درجة");

        // Disabling the options locks the answer. onSaveInstanceState records this, so the lock
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Bound from the layout through its View parameter. The button label doubles as state: before
     * grading, a press grades and stops the timer; once the label equals the literal, a press
     * opens TreCh_14_Mc_12.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {

            startActivity(new Intent(this,TreCh_14_Mc_12.class));
        }
        else
        {
            calculate();
            // Changing the label is what makes the next press navigate instead of grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Counts down mTimeLeftInMillis, ticking once a second, and records the end time. It receives
     * the full 120000 ms on a fresh start or the remainder on restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping each remaining value here lets onSaveInstanceState save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded with whatever is checked and the label is
                // switched, just as a press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Splits the time into whole minutes and seconds and drops leftover milliseconds. For example,
     * 95400 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The button label is stored under a key equal to the label literal itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the buttons at save time, so they show whether calculate
        // has run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

    /**
     * Runs after onCreate, so it overrides the views onCreate set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. An end time 30000 ms ahead, restored
        // 4000 ms later, leaves 26000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored. Enabled options keep the layout's default.
        if (edit1 == false)
        {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false)
        {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false)
        {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false)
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
        // Green is applied before red, so an option with both flags ends red.
        if (green1 == true)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1 == true)rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true)rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true)rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling stops later ticks and onFinish from touching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
