/*
 * Shows the fifth multiple-choice question of chapter 9 with four radio options and a two-minute
 * countdown. It grades the choice into the private preferences file "TreasCh" under "Ch9_MUCH_5",
 * then lets the learner move on to the sixth question. onCreate fills the question and options
 * from static strings on TreCh_9_Start and starts the timer. Either the first press of the next
 * button or the timer running out calls calculate, which scores, colours and locks the options and
 * relabels the button so that the next press navigates. Timer values, mark text, button label,
 * enabled states and colour flags go into the instance-state bundle and come back on recreation,
 * where the countdown resumes from its saved wall-clock deadline.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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

public class TreCh_9_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header;
    View header;
    TextView ques;
    TextView marks;
    private Button btnnext,btnexe;

    String Ch_9_MC_Q5,Ch_9_MC_AN51,Ch_9_MC_AN52,Ch_9_MC_AN53,Ch_9_MC_AN54;
    public static Dialog diolMC1;

    /**
     * Two minutes per question: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds, set by startTimer and used after recreation to
     * work out how much time passed while the activity was gone.
     */
    private long mEndTime;
    /**
     * Copies of the options' enabled state, filled only while saving state and read on restore to
     * keep graded options locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * These flags record which options calculate painted red or green, because the views'
     * background colour is not in the bundle; onRestoreInstanceState repaints from them.
     */
    private boolean red1, red2, red3, red4=false, green1, green2, green3, green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);

        // The question and option texts are read from static fields of TreCh_9_Start, so they must
        // be filled there before this activity opens.
        Ch_9_MC_Q5 = TreCh_9_Start.ThChMC_Q5;
        Ch_9_MC_AN51 = TreCh_9_Start.ThChMC_AN51;
        Ch_9_MC_AN52 = TreCh_9_Start.ThChMC_AN52;
        Ch_9_MC_AN53 = TreCh_9_Start.ThChMC_AN53;
        Ch_9_MC_AN54 = TreCh_9_Start.ThChMC_AN54;

        ques.setText(Ch_9_MC_Q5);
        rbtn1.setText(Ch_9_MC_AN51);
        rbtn2.setText(Ch_9_MC_AN52);
        rbtn3.setText(Ch_9_MC_AN53);
        rbtn4.setText(Ch_9_MC_AN54);

        // Shows the full 02:00 before the timer's first tick updates it.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so calculate then runs only when next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, which avoids a
        // second running timer and a reset to the full two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice. It stores 0 first, so no answer scores 0. Each checked option
     * then overwrites that value, 2 for option 3 and 0 for the others, and paints the chosen
     * option red or green.
     */
    public void calculate() {
        SharedPreferences score = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = score.edit();

        edit.putInt("Ch9_MUCH_5", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getInt below already sees the latest value.
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("Ch9_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch9_MUCH_5", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch9_MUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch9_MUCH_5", 0);
            edit.apply();
            red4 = true;
        }

        // For example, option 3 checked gives 2 and the label reads "2  درجة"; option 1 or no
        // choice gives 0.
        int Ch9_MUCH_5 = score.getInt("Ch9_MUCH_5", 0);
        // the third option is the correct answer, always shown in green
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Ch9_MUCH_5) + "  درجة");
        // Disabling every option locks the answer after grading; onSaveInstanceState later reads
        // these enabled states from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step button: while its label differs from "التالي", a press grades and relabels it; once
     * it carries that label, a press opens TreCh_9_Mc_6. The label itself is the state, which is
     * why it is saved and restored.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(TreCh_9_Mc_5.this , TreCh_9_Mc_6.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(TreCh_9_Mc_5.this , TreaExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is stored so a restored activity can subtract the time that passed in
        // between.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms starting from the time still left, so a restart after recreation
        // continues instead of resetting.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades whatever is checked, scoring 0 if nothing is, and
            // switches the button to navigation.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 75000 ms is 75 s, giving 1 minute and 15 seconds, shown as "01:15"; integer
        // division drops leftover milliseconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft holds the last tick's value; while the timer runs, restore uses endTime
        // instead.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the navigation label text.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are taken from the views at this point, because calculate changes only
        // the views and not these fields.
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

        // While the timer was running, the remaining time is recomputed from the deadline. With
        // endTime 500000 and now 440000, 60000 ms (01:00) are left and a new timer starts from
        // there. If the deadline has already passed, the value is zero or negative and
        // CountDownTimer finishes at once, which grades the question. A stopped timer keeps the
        // saved millisLeft.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options that were locked before recreation are disabled again; the others are left as
        // inflated.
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

        // Red is applied after green, so an option with both flags set ends up red.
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
        // Cancelling here stops later ticks and onFinish from running calculate and touching views
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
