/*
 * Runs one timed four-choice question with a two-minute limit on a screen marked as secure. The
 * question and answer texts come from static fields of TreCh_4_Start. Scoring works as in the
 * chapter 3 true/false screen: the first next press or the timer's end stores 2 for the second
 * option and 0 for any other under "Ch4_MUCH_1", paints the choice and locks all four buttons. A
 * second press then opens TreCh_4_Mc_2. The instance-state bundle carries the end time, mark text,
 * label and per-button flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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

public class TreCh_4_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnexe, btnnext;
    /**
     * 120000 ms is two minutes, shown as 02:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * Snapshot of each button's isEnabled taken when state is saved, used on restore to re-disable
     * locked buttons.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The green and red flags record painted backgrounds so onRestoreInstanceState can repaint
     * them. Here calculate sets green2 and, for a wrong choice, red1, red3 or red4.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;
    String Ch_4_MC_Q1;
    String Ch_4_MC_AN11, Ch_4_MC_AN12, Ch_4_MC_AN13, Ch_4_MC_AN14;
    View header;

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
        // FLAG_SECURE has the window treated as secure content, which blocks screenshots of this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            int rotation = getResources().getConfiguration().orientation;
            // set up the chapter header outside landscape mode
            if (rotation != Configuration.ORIENTATION_LANDSCAPE) {
                 ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Tre_Ch_4);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch4);
            }

            btnexe = findViewById(R.id.exe);
            mTextViewCountDown = findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);
            // The question and its four options are copied from TreCh_4_Start's static fields, so
            // they show whatever that class last stored.
            Ch_4_MC_Q1 = TreCh_4_Start.ThChMC_Q1;
            Ch_4_MC_AN11 = TreCh_4_Start.ThChMC_AN11;
            Ch_4_MC_AN12 = TreCh_4_Start.ThChMC_AN12;
            Ch_4_MC_AN13 = TreCh_4_Start.ThChMC_AN13;
            Ch_4_MC_AN14 = TreCh_4_Start.ThChMC_AN14;
            ques.setText(Ch_4_MC_Q1);
            rbtn1.setText(Ch_4_MC_AN11);
            rbtn2.setText(Ch_4_MC_AN12);
            rbtn3.setText(Ch_4_MC_AN13);
            rbtn4.setText(Ch_4_MC_AN14);


            updateCountDownText();
            // Tapping the counter stops the countdown without scoring; the next button still
            // scores later.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });
            // Only a fresh launch starts the timer here; after recreation the restore step
            // restarts it from the saved end time.
            if (savedInstanceState == null) {
                startTimer();
            }


        }


    /**
     * Resets the key to 0, then applies the checked option: rbtn2 stores 2, while rbtn1, rbtn3 and
     * rbtn4 store 0 and turn red. With nothing checked the score stays 0. Example: with rbtn3
     * checked, rbtn3 turns red, rbtn2 still turns green and marks shows "0  درجة".
     */
    public void calculate() {
        SharedPreferences oc = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = oc.edit();
        editor.putInt("Ch4_MUCH_1", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1  = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_MUCH_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_1", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just put.
        int score = oc.getInt("Ch4_MUCH_1", 0);
        // rbtn2 is painted green whatever was chosen, showing the correct option, and green2 is
        // set so the colour survives a rotation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // All four buttons are disabled so no further choice is possible; the save step records
        // this, and it survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The first press scores, stops the timer and relabels the button; once the label matches that
     * text, a press opens TreCh_4_Mc_2 instead.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent i=new Intent(TreCh_4_Mc_1.this,TreCh_4_Mc_2.class);
            startActivity(i);
        }
        else{
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe without finishing this activity, so its timer keeps running until onDestroy.
     */
    public void toexams(View view) {
        Intent back = new Intent(this, TreaExe.class);
        startActivity(back);
    }

    /**
     * Derives mEndTime from the remaining time and starts a one-second-tick timer. Example: with
     * 120000 ms left, mEndTime is now plus 120000.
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
     * Example: 59000 ms gives 59 s, so minutes 0 and seconds 59, shown as "00:59".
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
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to its post-scoring text, and the restore step
        // reads it back from that same key.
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

    /**
     * Restores the timer, mark text and label first, then re-disables locked buttons and repaints
     * colours from the saved flags.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Resumes from the saved end time, so time spent during recreation is subtracted. Example:
        // an end time 30000 ms ahead of now restarts with 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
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
        // Green is applied before red, so a button with both flags would show red. calculate never
        // sets both for one button.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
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
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancels the timer so its callbacks do not touch views after this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
