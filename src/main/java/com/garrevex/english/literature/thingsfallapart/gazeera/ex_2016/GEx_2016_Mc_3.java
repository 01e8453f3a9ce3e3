/*
 * Presents one timed multiple-choice question from the 2016 set, with its question and four
 * answers read from GEx_2016_Start's static fields onto the multi layout. A fresh launch starts a
 * two-minute CountDownTimer. Its expiry, or the first press of the next button, runs calculate(),
 * which saves 1 or 0 under EX2016_MC_AN3 in the GThingsExams preferences, colours the options and
 * disables them. The button label marks whether grading has happened, and a press after that opens
 * GEx_2016_Mc_4. The countdown, mark, label and option flags are carried through the
 * instance-state Bundle across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

import android.app.Activity;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2016_Mc_3 extends AppCompatActivity


{
    private TextView ch_header;
    View header;
    private  Button btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;
    private Button btnnext;
    String EX2016_MC_Q3,EX2016_MC_AN31,EX2016_MC_AN32,EX2016_MC_AN33,EX2016_MC_AN34;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms, shown as 02:00 until the first tick arrives.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time in ms at which the countdown should finish; restore subtracts the current time
     * from it to learn what is left.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags recording which option calculate coloured and how, saved because restore repaints
     * backgrounds only from them.
     */
    private boolean green1, green2, green3, red4=false;
    private boolean red1, red2, red3,green4=false;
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
        // FLAG_SECURE keeps this screen's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2016_MC_Q3 =GEx_2016_Start.ThingsMC_Q3;
        EX2016_MC_AN31  =GEx_2016_Start.ThingsMC_AN31;
        EX2016_MC_AN32 =GEx_2016_Start.ThingsMC_AN32;
        EX2016_MC_AN33 =GEx_2016_Start.ThingsMC_AN33;
        EX2016_MC_AN34 =GEx_2016_Start.ThingsMC_AN34;


        ques.setText(EX2016_MC_Q3);

        rbtn1.setText(EX2016_MC_AN31);
        rbtn2.setText(EX2016_MC_AN32);
        rbtn3.setText(EX2016_MC_AN33);
        rbtn4.setText(EX2016_MC_AN34);


        updateCountDownText();

        // A tap on the counter cancels the countdown and clears mTimerRunning, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running, so the countdown never starts
        // over at two minutes.
        if (savedInstanceState==null){
            startTimer();
        }

    }

    /**
     * Decides the mark. The key is first reset to 0, becomes 1 only when rbtn1 is checked, and is
     * written as 0 again for any other checked option. Example: with rbtn2 checked the result is
     * 0, rbtn2 is painted red and red2 is set; with none checked it stays 0. Reading the key back
     * right after apply() sees the new value because apply() changes the in-memory copy at once.
     * The mark is shown with a fixed suffix, rbtn1 is painted green, and every option is disabled.
     */
    public void calculate() {


        SharedPreferences mP = getSharedPreferences("GThingsExams", Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = mP.edit();
        e.putInt("EX2016_MC_AN3", 0);
        e.apply();
        if (rbtn1.isChecked()) {
            e.putInt("EX2016_MC_AN3", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            e.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("EX2016_MC_AN3", 0);
            red2=true;
            e.apply();
        }
        if (rbtn3.isChecked()){
            e.putInt("EX2016_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("EX2016_MC_AN3", 0);
            e.apply();
            red4=true;
        }
        int marked = mP.getInt("EX2016_MC_AN3", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(marked) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label tells the two presses apart. The first grades, relabels the button and cancels the
     * timer, so onFinish cannot grade again. A later press, with the label in place, opens
     * GEx_2016_Mc_4.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, GEx_2016_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Uses whatever mTimeLeftInMillis holds, with 1 s ticks, and records the end time to match. It
     * therefore handles both a full 120000 ms start and a shorter restart after recreation.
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

            // Expiry grades the question as a first next press does; the relabel makes the
            // following press advance.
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
     * Integer division drops fractions: 61900 ms is 61 s, which formats as 01:01.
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
        outState.putString("mark", marks.getText().toString());
        // Saving the label under a key equal to the label literal lets restore bring back the
        // state that next() checks.
        outState.putString("التالي", btnnext.getText().toString());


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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: an end time 40000 ms after save, restored 3 s later, leaves about 37000 ms
            // for the new timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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
        // Red is applied after green, so red shows when both flags are set for one option.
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

    @Override
    protected void onDestroy() {
        // Cancelling keeps the finished instance's timer from calling calculate on destroyed
        // views; the recreated instance runs its own.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
