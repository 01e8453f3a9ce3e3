/*
 * Shows the fifth multiple-choice question of chapter 14 with four answers, both read from static
 * fields of FCh_14_Start, and gives two minutes to answer. Grading happens once: either Next is
 * pressed while its label isn't yet "التالي", or the countdown finishes. calculate then stores 1
 * or 0 under "Ch_14_MC_AN5" in the "OMF_exe" preferences, colors the choices and locks them.
 * Grading also sets the button label to "التالي", so the label itself is what separates grading
 * from moving on to FCh_14_Mc_6. Timer, mark, label, enabled states and colors go into the
 * instance-state bundle and are reapplied after recreation.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_14_Mc_5 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    String Ch_14_MC_Q5, Ch_14_MC_AN51, Ch_14_MC_AN52, Ch_14_MC_AN53, Ch_14_MC_AN54;
    private TextView ch_header;
    View header;

    /**
     * Two minutes per question; mTimeLeftInMillis starts at this value and shrinks with each tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock moment the countdown should reach zero, saved so a recreated screen can work out
     * the time still left instead of resuming from the last tick.
     */
    private long mEndTime;
    /**
     * Snapshots of each choice's enabled state, taken only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Remember which choice calculate painted which color, so the backgrounds can be repainted
     * after recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The chapter header views are looked up and styled only in portrait; in landscape nothing
        // is done with them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and answers come from static fields on FCh_14_Start, not from the Intent, so
        // they hold whatever that class last stored.
        Ch_14_MC_Q5 = FCh_14_Start.ThChMC_Q5;
        Ch_14_MC_AN51 = FCh_14_Start.ThChMC_AN51;
        Ch_14_MC_AN52 = FCh_14_Start.ThChMC_AN52;
        Ch_14_MC_AN53 = FCh_14_Start.ThChMC_AN53;
        Ch_14_MC_AN54 = FCh_14_Start.ThChMC_AN54;


        ques.setText(Ch_14_MC_Q5);
        rbtn1.setText(Ch_14_MC_AN51);
        rbtn2.setText(Ch_14_MC_AN52);
        rbtn3.setText(Ch_14_MC_AN53);
        rbtn4.setText(Ch_14_MC_AN54);

        // Shows "02:00" at once, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown stops it without grading the answer and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {

            startTimer();

        }


    }


    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writes 0 first so an attempt with nothing checked scores 0; each checked branch below
        // then overwrites the same key.
        editor.putInt("Ch_14_MC_AN5", 0);
        editor.apply();

        // A checked wrong answer turns red and sets its red flag so the color survives recreation.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_14_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_14_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // The fourth choice is the only branch that writes 1, making it the correct answer for
        // this question.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_MC_AN5", 1);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value written
        // above even though the disk write is asynchronous.
        int q1 = sharedPreferences.getInt("Ch_14_MC_AN5", 0);
        // The correct choice is painted green whether or not it was picked, so a wrong or empty
        // attempt still reveals the answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Checking the fourth choice shows "1  درجة"; any other choice or none shows "0  درجة".
        marks.setText(Integer.toString(q1) + "  " + "درجة");
        // Locks every choice after grading; onSaveInstanceState reads these enabled states back
        // from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View x) {

        // The label is "التالي" only after grading, so this press moves to the sixth question
        // instead of grading again.
        if ("التالي".equals(btnnext.getText().toString())) {

            Intent i = new Intent(this, FCh_14_Mc_6.class);
            startActivity(i);

        } else {
            // Stopping the timer after grading keeps onFinish from calling calculate a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View V) {

        Intent ex = new Intent(this, OMF_exe.class);
        startActivity(ex);
    }

    private void startTimer() {
        // The deadline is derived from the time still left, so a restart after restore keeps the
        // original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; onTick stores the remaining time so a save can record it.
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


    private void updateCountDownText() {

        long millisUntilFinished = mTimeLeftInMillis;

        // Example: 95,500 ms gives 95 whole seconds, so minutes 1 and seconds 35, shown as
        // "01:35"; the sub-second part is dropped.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key spelled like the label itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked while the screen
        // runs.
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

        // Shows the saved remaining time first; the running case below recalculates it.
        updateCountDownText();

        // Time spent during recreation counts against the user. Example: with the end at T+90,000
        // and the restore at T+30,000, 60,000 ms are left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Choices are only ever disabled here; a choice saved as enabled keeps the state the
        // layout gave it.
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


        // Red is applied after green, so if both flags were set for one choice it would end up
        // red.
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
        // Cancelling here stops ticks and keeps onFinish from grading after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
