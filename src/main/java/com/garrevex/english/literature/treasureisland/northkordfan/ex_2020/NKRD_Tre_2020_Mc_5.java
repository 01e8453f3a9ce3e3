/*
 * A timed multiple-choice question screen. It shows one question and four answers copied from
 * static fields of NKRD_Tre_2020_Start and runs a two-minute countdown. When Next is pressed or
 * the timer ends, calculate() scores the choice as 1 or 0 under a key in the "TreaExams"
 * preferences, shows the score, colours the buttons and disables them. A second Next press opens
 * NKRD_Tre_2020_TF_1. Timer, score text, button label, enabled states and colour flags go into the
 * instance-state bundle so a configuration change can rebuild the graded or running screen.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class NKRD_Tre_2020_Mc_5 extends AppCompatActivity {

    /**
     * Question and answer texts, copied once in onCreate from the start screen's static fields.
     */
    String EX2020_MC_Q5,EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;

    private TextView mTextViewCountDown;

    private TextView ch_header;
    View header;

    private Button btnexe;

    private CountDownTimer mCountDownTimer;
    private Button btnnext;

    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;

    private boolean mTimerRunning;
    TextView marks,ques;

    /**
     * Wall-clock deadline in milliseconds, saved so a recreated activity can work out how much
     * time really remains.
     */
    private long mEndTime;


    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, overwritten on every tick; 120000 ms shows as 02:00 before the first tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of each radio button's enabled state, filled just before saving so
     * onRestoreInstanceState can disable graded choices again.
     */
    private boolean edit1, edit2 ,edit3 , edit4;
    /**
     * Colour flags record which backgrounds calculate() painted, since view backgrounds are not
     * rebuilt from the bundle by this code.
     */
    private boolean green1, green2, green3 , green4=false;
    private boolean red1, red2, red3 , red4=false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext= (Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question while it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);

            ch_header.setText(R.string.NKRD_Tre_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
                btnexe= (Button) findViewById(R.id.exe);
                mTextViewCountDown = findViewById(R.id.txtcounter);
                marks = (TextView)findViewById(R.id.marks);
EX2020_MC_Q5=NKRD_Tre_2020_Start.ThChMC_Q5;
        EX2020_MC_AN51=NKRD_Tre_2020_Start.ThChMC_AN51;
        EX2020_MC_AN52=NKRD_Tre_2020_Start.ThChMC_AN52;
        EX2020_MC_AN53=NKRD_Tre_2020_Start.ThChMC_AN53;
        EX2020_MC_AN54=NKRD_Tre_2020_Start.ThChMC_AN54;


                ques.setText(EX2020_MC_Q5);
                rbtn1.setText(EX2020_MC_AN51);
                rbtn2.setText(EX2020_MC_AN52);
                rbtn3.setText(EX2020_MC_AN53);
                rbtn4.setText(EX2020_MC_AN54);

        // Shows the full time at once, before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, and the saved timerRunning flag
        // will then be false, so a rotation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, which avoids running two timers.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    /**
     * Grades the current selection: the key is reset to 0 first so a blank answer scores 0, then
     * each checked button overwrites it. apply() updates the in-memory preferences at once, so the
     * getInt below sees the last value written.
     */
    public void calculate() {

        SharedPreferences trea= getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = trea.edit();
        editor.putInt("NKRD_Tre_2020_MUCH_5", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
          editor.putInt("NKRD_Tre_2020_MUCH_5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
            }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_Tre_2020_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        int score = trea.getInt("NKRD_Tre_2020_MUCH_5", 0);

        // The first choice is the correct answer and is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;



        // After grading, the score text is for example "1  درجة" when the first choice was
        // checked, or "0  درجة" otherwise.
        marks.setText(Integer.toString(score) + "  درجة" );


        // Disabling all four choices freezes the answer once graded; onSaveInstanceState reads
        // these states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Acts in two steps keyed on the button label: the first press grades, stops the timer and
     * swaps the label, so a second press with the new label opens the true/false screen.
     */
    public void next(View view) {


        if("التالي".contentEquals(btnnext.getText())){
            Intent myIntent = new Intent(NKRD_Tre_2020_Mc_5.this, NKRD_Tre_2020_TF_1.class);
            startActivity(myIntent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }





    /**
     * Leaves the question for the mock exam list screen without grading.
     */
    public void toexams(View view) {
        Intent myIntent = new Intent(NKRD_Tre_2020_Mc_5.this, Mock_Tre_2020.class);
        NKRD_Tre_2020_Mc_5.this.startActivity(myIntent);
    }

    /**
     * Records the deadline before creating the timer, so mEndTime and mTimeLeftInMillis describe
     * the same moment; the timer counts from the current remaining time, not always from 120000.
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
     * Whole seconds are split into minutes and seconds: 95000 ms gives 95 s, so 1 minute and 35
     * seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        // The score text and the Next label are saved as shown, and the label is stored under a
        // key equal to the post-grading label literal.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);

        savedInstanceState.putString("mark", marks.getText().toString());
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);

        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The remaining time is set before updateCountDownText so the restored screen shows the
        // saved time at once, even when the timer is not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer is resumed from the deadline, not from the saved remaining time, so time
        // spent during recreation counts: a deadline 10000 ms ahead restarts with 10000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");



        // Only disabling is restored; choices that were enabled stay in their default enabled
        // state from the layout.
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
        // Red flags are applied after green ones, so a button with both flags set ends up red.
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
        // Cancelling stops further ticks from updating views of an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
