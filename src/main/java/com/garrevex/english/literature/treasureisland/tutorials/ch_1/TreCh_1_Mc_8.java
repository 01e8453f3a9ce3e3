/*
 * Shows one timed multiple-choice question of chapter 1, grades it once, then lets the user move
 * on. onCreate fills the question and four options from static strings on TreCh_1_Start and starts
 * a two-minute CountDownTimer on a fresh launch. Grading happens in calculate, reached either from
 * next or from the timer's onFinish; it stores the mark in the "TreasCh" preferences under
 * "Ch1_MUCH_8", colours and locks the options, and btnnext's label then switches next from grading
 * to navigating. Colour flags, enabled states, mark text, button label and timer values pass
 * through the instance-state Bundle, so recreation keeps the graded view and remaining time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_8 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    String Ch_1_MC_Q8 ;
    String Ch_1_MC_AN81;
    String Ch_1_MC_AN82;
    String Ch_1_MC_AN83;
    String Ch_1_MC_AN84;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Two minutes per question; mTimeLeftInMillis starts from this and is then overwritten by each
     * tick and by restored state.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, saved so a recreated activity can
     * subtract the time it spent away instead of resuming from the last tick.
     */
    private long mEndTime;

    private TextView ch_header;

    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are only looked up and styled outside landscape, so in
        // landscape ch_header and header are never touched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and answers come from static fields of TreCh_1_Start, so those must already
        // hold values when this screen opens; nothing here loads them.
        Ch_1_MC_Q8 = TreCh_1_Start.ThChMC_Q8;
        Ch_1_MC_AN81 = TreCh_1_Start.ThChMC_AN81;
        Ch_1_MC_AN82 = TreCh_1_Start.ThChMC_AN82;
        Ch_1_MC_AN83 = TreCh_1_Start.ThChMC_AN83;
        Ch_1_MC_AN84 = TreCh_1_Start.ThChMC_AN84;

        ques.setText(Ch_1_MC_Q8);
        rbtn1.setText(Ch_1_MC_AN81);
        rbtn2.setText(Ch_1_MC_AN82);
        rbtn3.setText(Ch_1_MC_AN83);
        rbtn4.setText(Ch_1_MC_AN84);

        // Puts the starting time on screen before any tick arrives, e.g. 120000 ms is shown as
        // "02:00".
        updateCountDownText();

        // Tapping the countdown stops it without grading; the question stays open until next is
        // pressed, and with mTimerRunning false a later recreation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when saved, which keeps a single timer.
        if (savedInstanceState==null){
            startTimer();
        }

    }

    /**
     * Writes 0, overwrites it with the checked option's score, then reads the stored value back
     * for the mark text. Because apply updates the in-memory preferences at once, getInt sees the
     * value just written: checking the fourth option gives 2 and "2  درجة", and no selection
     * leaves 0.
     */
    public void calculate(){

        SharedPreferences mcq8 = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mcq8.edit();

        // Resetting first means an earlier score for this question never survives a wrong or empty
        // answer.
        editor.putInt("Ch1_MUCH_8", 0);
        editor.apply();

        // A wrong choice is painted red and flagged so onRestoreInstanceState can repaint it after
        // recreation.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch1_MUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ch1_MUCH_8", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch1_MUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3=true;
        }

        // the fourth option is the correct answer
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch1_MUCH_8", 2);
            editor.apply();

            green4=true;

        }

        int x = mcq8.getInt("Ch1_MUCH_8", 0);

        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        marks.setText(Integer.toString(x) + "  درجة");

        // Locking all four options makes the grading final; onSaveInstanceState reads these
        // enabled states so they survive recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label doubles as state: until it reads "التالي" a press grades and stops the
     * timer, and once it does a press opens TreCh_1_Mc_9.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, TreCh_1_Mc_9.class));
        }else {
            calculate();
            // Setting the label after calculate is what makes the following press navigate;
            // onFinish sets the same label and the Bundle restores it.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain" and TreaExe_Demo for any other
     * value.
     */
    public void toexams(View view) {

        if (TreasureIsland.reg_TI.equals("GoToMain")) {

            startActivity(new Intent(this, TreaExe.class));
            return;

        } else {

            startActivity(new Intent(this, TreaExe_Demo.class));
            return;

        }
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records mEndTime from the current
     * clock, so callers must set mTimeLeftInMillis first, as onRestoreInstanceState does.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time so onSaveInstanceState has a current value
                // and the label can be redrawn.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the answer is graded as it stands, so an unanswered question
                // scores 0, and the button switches to navigation.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits milliseconds into whole minutes and seconds, dropping the remainder: 65999 ms is 65
     * s, shown "01:05".
     */
    private void updateCountDownText(){
        long x = mTimeLeftInMillis;
        int minutes=(int) (x / 1000) / 60;
        int seconds=(int) (x / 1000) % 60;

        String timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Per-option flags: edit mirrors whether the option is enabled, red marks a wrong pick and
     * green the correct option; all go through the instance state.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key spelled like that label; restoring it restores
        // whether next grades or navigates.
        outState.putString("التالي", btnnext.getText().toString());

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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Remaining time and the running flag come back first so the countdown text is right even
        // if the timer stays stopped.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, so time away still counts: 90000 ms
        // saved with 20000 ms elapsed restarts at 70000 ms.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only disables options; a saved true leaves the option as onCreate made it.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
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

        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option flagged both ways ends up red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from calling calculate and updating views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
