/*
 * Runs the fourth timed multiple-choice question of chapter 3, working the same way as the third.
 * onCreate shows the question and options from TreCh_3_Start's static strings and starts a
 * two-minute CountDownTimer. The first press of next, or the timer running out, calls calculate,
 * which stores 2 or 0 under Ch3_MUCH_4 in the TreasCh preferences, colours and locks the options
 * and shows the mark. The second press opens TreCh_3_Mc_5, and the save and restore callbacks
 * carry the timer, mark, label, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_Mc_4 extends AppCompatActivity {

    public static Dialog diolMC1;

    /**
     * Colour flags that calculate sets for repainting after restore; in this class only green2,
     * red1, red3 and red4 ever become true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    /**
     * Option enabled states, filled in onSaveInstanceState and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean edit4;
    /**
     * Texts of the fourth question and its options, taken from TreCh_3_Start when onCreate runs.
     */
    String Ch_3_MC_Q4;
    String Ch_3_MC_AN41;
    String Ch_3_MC_AN42;
    String Ch_3_MC_AN43;
    String Ch_3_MC_AN44;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnexe ;
    private Button btnnext;

    /**
     * Two minutes per question, in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private TextView ch_header;
    View header;

    /**
     * Remaining time, updated per tick and saved across recreation; it begins at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the running timer, used after restore to recompute the remainder.
     */
    private long mEndTime;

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
         btnnext=(Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and non-secure displays for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Orientation 2 is landscape; the header views are set only in other orientations and stay
        // null in landscape.
        if(getResources().getConfiguration().orientation != 2) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
       marks = (TextView) findViewById(R.id.marks);
         Ch_3_MC_Q4=TreCh_3_Start.ThChMC_Q4;
         Ch_3_MC_AN41=TreCh_3_Start.ThChMC_AN41;
         Ch_3_MC_AN42=TreCh_3_Start.ThChMC_AN42;
         Ch_3_MC_AN43=TreCh_3_Start.ThChMC_AN43;
         Ch_3_MC_AN44=TreCh_3_Start.ThChMC_AN44;
        //intializing textview
        ques.setText(Ch_3_MC_Q4);
        rbtn1.setText(Ch_3_MC_AN41);
        rbtn2.setText(Ch_3_MC_AN42);
        rbtn3.setText(Ch_3_MC_AN43);
        rbtn4.setText(Ch_3_MC_AN44);
        // Shows the starting 02:00 before any tick.
        updateCountDownText();
        // Tapping the countdown stops the timer but neither scores nor locks the options.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is restarted from onRestoreInstanceState instead; starting it
        // here too would run a second timer.
        if(savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only option 2 earns marks (2); any other choice, or none, leaves 0 because the key is reset
     * to 0 first. The getInt below reads the value just put, since apply updates the in-memory
     * preferences immediately. Example: rbtn4 checked gives putInt 0, rbtn4 red, m = 0; rbtn2
     * checked gives m = 2.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("Ch3_MUCH_4", 0);
        ed.apply();
        if (rbtn1.isChecked()) {
            ed.putInt("Ch3_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            ed.apply();
            red1 = true;
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch3_MUCH_4", 2);
            ed.apply();
            green2 = true;

        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch3_MUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch3_MUCH_4", 0);
            ed.apply();
            red4 = true;
        }
        int m = sp.getInt("Ch3_MUCH_4", 0);
        // Option 2 turns green regardless of the choice, so the correct answer is always revealed
        // after scoring.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(m) + "  درجة");
        // Disabled options mark the question as answered; onSaveInstanceState reads these states
        // to keep them locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button's label drives two steps: scoring with the timer stopped comes first, then moving
     * to TreCh_3_Mc_5 once the label equals that string. The label is saved and restored, so the
     * step survives rotation.
     */
    public  void next(View view){
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(TreCh_3_Mc_4.this, TreCh_3_Mc_5.class));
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
    public  void toexams(View view){
        startActivity(new Intent(TreCh_3_Mc_4.this, TreaExe.class));
    }
    /**
     * Fixes mEndTime from the current clock and runs the timer for mTimeLeftInMillis with
     * one-second ticks.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A non-positive duration makes CountDownTimer finish at once, so time that expired during
        // recreation triggers scoring straight away.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            // Time-out scores and relabels exactly as the first press of next does.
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
     * Converts the remainder to mm:ss with whole seconds; 61999 ms gives 61 s and shows 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String TimeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(TimeFormatted);

    }


    /**
     * Saving both values lets restore show the remainder immediately and, for a running timer,
     * subtract the time that passed during recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Mark text and button label are saved as shown, so restore keeps the scored state without
        // scoring again.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a running timer restarts, from end time minus now; ending at T+90000 and restored
        // at T+30000 leaves 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Restore only disables options here and never enables them.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }

        // The flags redraw calculate's colours, with green applied before red.
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
