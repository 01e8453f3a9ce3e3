/*
 * Shows the second multiple-choice question of the 2015 set under a two-minute countdown, with the
 * question and its four answer texts read from static fields of Ex_2015_Start. The next button
 * works in two phases, keyed by its own label. The first press, or the countdown reaching zero,
 * calls calculate: it stores a 0 or 1 mark under EX2015_MC_AN2 in the "ThingsExams" preferences,
 * colours and locks the answers, and relabels the button, after which a press opens Ex_2015_Mc_3.
 * The remaining time, mark text, label, enabled states and colour flags go into the instance-state
 * bundle and are reapplied on recreation, where a running countdown resumes from its saved end
 * time.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2015_Mc_2 extends AppCompatActivity {
    TextView ch_header;
    View header;
    /**
     * Countdown length of 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;
    String EX2015_MC_Q2,EX2015_MC_AN21,EX2015_MC_AN22, EX2015_MC_AN23, EX2015_MC_AN24;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds still left, updated on each tick and saved on recreation, so a resumed
     * countdown starts from here rather than from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the countdown ends; on restore it lets
     * the time spent recreating the activity be subtracted.
     */
    private long mEndTime;
    /**
     * Snapshot of each answer's enabled state, taken in onSaveInstanceState; false means calculate
     * has already locked that answer.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags that let onRestoreInstanceState repaint the answers; in this class calculate
     * only ever sets green3, red1, red2 and red4 to true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Whatever the Ex_2015_Start fields hold when this activity is created is what gets shown.
        EX2015_MC_Q2 = Ex_2015_Start.ThingsMC_Q2;
        EX2015_MC_AN21 = Ex_2015_Start.ThingsMC_AN21;
        EX2015_MC_AN22 = Ex_2015_Start.ThingsMC_AN22;
        EX2015_MC_AN23 = Ex_2015_Start.ThingsMC_AN23;
        EX2015_MC_AN24 = Ex_2015_Start.ThingsMC_AN24;

        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);

        // Shows the starting value, 02:00 on a fresh launch, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter only cancels the countdown. Nothing is marked and mTimerRunning is
        // cleared, so a recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;

            }
        });
        // Only a fresh launch starts the countdown here; on recreation, onRestoreInstanceState
        // runs after onCreate and restarts it only if it was still running.
        if(savedInstanceState == null)
        {
            startTimer();

        }


    }

    /**
     * The key is first reset to 0, then each checked answer writes its own mark: 1 for rbtn3, 0
     * for the rest. If several were checked, the last one in order wins. Because apply updates the
     * in-memory preferences at once, the getInt below reads the value just written. For example,
     * checking rbtn2 gives 0, a red rbtn2 and a green rbtn3, while checking rbtn3 gives 1.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("EX2015_MC_AN2",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2015_MC_AN2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN2",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2015_MC_AN2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN2",0);
            editor.apply();
            red4 = true;
        }
        int score = prefs.getInt("EX2015_MC_AN2",0);
        // rbtn3 is painted green whatever was picked, so it is highlighted even after a wrong
        // choice or no choice, when the score stays 0.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking all four answers produces the enabled state that onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button's label doubles as the phase flag. Once calculate has run and the label has been
     * set below, a press opens Ex_2015_Mc_3 instead of marking again.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2015_Mc_3.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));

    }
    /**
     * Records the end time before starting, so a restore can subtract elapsed time, then counts
     * down from mTimeLeftInMillis with a tick every 1000 ms; each call replaces mCountDownTimer
     * with a new instance.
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

            // At zero, the answer is marked with whatever is checked, as a first press of next
            // would do, and the button moves to its navigate phase.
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
     * Only whole seconds are shown: 95400 ms becomes 95 s, displayed as 01:35, and the leftover
     * milliseconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
    /**
     * The enabled flags are read straight from the buttons at save time, while the colour flags
     * come from the fields set by calculate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark=marks.getText().toString();
        outState.putString("mark",mark);
        String next=btnnext.getText().toString();
        // The label is stored under a key equal to the relabelled text, and onRestoreInstanceState
        // reads that same key.
        outState.putString("التالي",next);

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; when the timer was running, startTimer below overwrites
        // it on its ticks with the recomputed value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed during recreation is removed. For example, with 40000 ms left and
            // 3000 ms spent recreating, about 37000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A saved false only disables a button; nothing is re-enabled here.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks come after the green ones, so red would win on a button that had both
        // flags.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }




    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick or onFinish touches the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
