/*
 * Runs question 8 of the chapter 12 timed multiple-choice quiz, using the same flow as question 7.
 * Text and options come from TreCh_12_Start, a two-minute countdown runs, and a button press or
 * time-out scores the answer into shared preferences. The answer is then coloured and locked, and
 * a second press moves on to TreCh_12_Mc_9. Here option 1 is the one worth 2 marks and is always
 * shown green after scoring. Timer, mark, label, lock and colour state survive recreation through
 * the saved instance state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    View header;
    private TextView ch_header;
    TextView ques ,marks;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;

    String Ch_12_MC_Q8;
    String Ch_12_MC_AN81;
    String Ch_12_MC_AN82;
    String Ch_12_MC_AN83;
    String Ch_12_MC_AN84;

    /**
     * 120000 ms gives two minutes per question. It is displayed as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated each tick. startTimer uses it as the length of the next countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the current countdown, used after recreation to work out how much time is
     * left.
     */
    private long mEndTime;
    /**
     * Enabled flags for the options. They are filled only at save time and read back at restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    public static Dialog diolMC1;
    private boolean edit4;
    /**
     * Colour flags written by calculate(). Red is restored after green, so red takes precedence on
     * the same option.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red3;
    private boolean red2;
    private boolean red1;
    private boolean red4=false;
    private boolean green4=false;


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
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
        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps the screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are found and styled only when the orientation is not landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks= findViewById(R.id.marks);


        // Reads static question fields that TreCh_12_Start must have set beforehand. Otherwise
        // null text is shown.
        Ch_12_MC_Q8 = TreCh_12_Start.ThChMC_Q8;
        Ch_12_MC_AN81 = TreCh_12_Start.ThChMC_AN81;
        Ch_12_MC_AN82 = TreCh_12_Start.ThChMC_AN82;
        Ch_12_MC_AN83 = TreCh_12_Start.ThChMC_AN83;
        Ch_12_MC_AN84 = TreCh_12_Start.ThChMC_AN84;
        ques.setText(Ch_12_MC_Q8);
        rbtn1.setText(Ch_12_MC_AN81);
        rbtn2.setText(Ch_12_MC_AN82);
        rbtn3 .setText(Ch_12_MC_AN83);
        rbtn4.setText(Ch_12_MC_AN84);
        // Displays the full starting time, 02:00, before the first tick arrives.
        updateCountDownText();



        // A tap on the countdown only stops the timer. It does not score, lock options or change
        // the label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer. A recreated activity resumes it in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Gives 2 if option 1 is checked, else 0, stored under Ch12_MUCH_8 in the TreasCh preferences.
     * It then shows the mark, paints option 1 green and disables every option. It is reached from
     * next() or at time-out.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

// r1
        ed.putInt("Ch12_MUCH_8", 0);
        // The default 0 is written first, so no selection, or a wrong one, leaves 0 rather than an
        // older score.
        ed.apply();
        // Option 1 is the answer worth 2 marks.
        if(rbtn1.isChecked()) {
            ed.putInt("Ch12_MUCH_8", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            ed.apply();
        }

        //r2
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("Ch12_MUCH_8", 0);
            red2=true;
            ed.apply();
        }

        //r3
        if(rbtn3.isChecked()) {
            ed.putInt("Ch12_MUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3=true;
        }

        //r4
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch12_MUCH_8", 0);
            ed.apply();
            red4=true;
        }

        // apply() has already updated the in-memory preferences, so this read returns the value
        // just written.
        int MC_q1 = prefs.getInt("Ch12_MUCH_8", 0);
        // Option 1 is painted green on every scoring, revealing the correct answer even when
        // another option was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(MC_q1)+"  درجة");
        // All options are locked once the question is scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label doubles as state. The first press scores and relabels, and a press on التالي opens
     * question 9.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(TreCh_12_Mc_8.this, TreCh_12_Mc_9.class));

        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from scoring again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(TreCh_12_Mc_8.this, TreaExe.class));
    }
    /**
     * The end time is recorded before starting, so recreation can measure the time that has
     * passed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis and the display current.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At time-out, the current selection is scored and the button is relabelled so the
                // next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    /**
     * Converts milliseconds to mm:ss. For example, 61000 ms gives 61 s, shown as 01:01.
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

        // Saves timer values, the mark text and the button label, so a finished question is
        // restored as finished.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Takes the live enabled state of each option at save time.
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

        // Restores the mark and label, then redraws the time from the saved remaining
        // milliseconds.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from its saved end time. For example, an end 30000 ms ahead and
        // 2000 ms spent recreating leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here, never re-enabled.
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

        // Greens are applied first so a red flag on the same option overrides them.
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

    /**
     * The timer is cancelled so it cannot fire onFinish on this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
