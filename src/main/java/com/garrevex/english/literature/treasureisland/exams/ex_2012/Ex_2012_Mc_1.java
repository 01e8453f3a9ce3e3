/*
 * Runs one timed multiple-choice question of the 2012 exam. onCreate copies the question and four
 * answers from static fields on Ex_2012_Start into the views and starts a 120-second countdown.
 * Grading happens once, either on the first press of the next button or when the timer finishes.
 * calculate writes 1 or 0 under "2012_MUCH_1" in the "TreaExams" preferences, colours the choices
 * and locks them, after which the button label changes and its next press opens Ex_2012_Mc_2.
 * Timer, mark text, button label, enabled states and colour flags are carried across recreation
 * through the saved-instance bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2012;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2012_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2 ,rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    /**
     * Two minutes, so 120000 ms displays as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved to the bundle; the timer is rebuilt from it on restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, used on restore to subtract the time spent
     * while the activity was being recreated.
     */
    private long mEndTime;
    String EX2012_MC_Q1,EX2012_MC_AN11, EX2012_MC_AN12,EX2012_MC_AN13,EX2012_MC_AN14;
    public static Dialog diolMC1;
    private TextView ch_header;
    /**
     * Snapshot of each choice's enabled state, filled in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record which choices calculate painted, so the colours can be repainted in
     * onRestoreInstanceState.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private boolean green4=false;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.multi );
        rbtn1 = (RadioButton) findViewById( R.id.rbtn1 );
        rbtn2 = (RadioButton) findViewById( R.id.rbtn2 );
        rbtn3 = (RadioButton) findViewById( R.id.rbtn3 );
        rbtn4 = (RadioButton) findViewById( R.id.rbtn4 );
        ques = (TextView) findViewById( R.id.mc_ques1 );
        marks = (TextView) findViewById( R.id.marks );
        btnnext = (Button) findViewById( R.id.next );

        //== Block screenshots and screen recording ===
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Title and header colour are set only outside landscape; in landscape ch_header and
        // header stay null.
        if(this.getResources().getConfiguration().orientation
                !=Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById( R.id.ch_header );
            ch_header.setText( R.string.exam_title_Treas_2012 );
            header = findViewById( R.id.header );
            header.setBackgroundResource( R.color.EX2012 );
        }
        btnexe = (Button) findViewById( R.id.exe );
        mTextViewCountDown = findViewById( R.id.txtcounter);
        marks= findViewById( R.id.marks);
        // These static fields are read once here, so they must be set before this activity starts.
        EX2012_MC_Q1 = Ex_2012_Start.ThChMC_Q1;
        EX2012_MC_AN11 = Ex_2012_Start.ThChMC_AN11;
        EX2012_MC_AN12 = Ex_2012_Start.ThChMC_AN12;
        EX2012_MC_AN13 = Ex_2012_Start.ThChMC_AN13;
        EX2012_MC_AN14 = Ex_2012_Start.ThChMC_AN14;
        ques.setText(EX2012_MC_Q1);
        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the choices stay enabled and the next
        // button keeps its first label.
        mTextViewCountDown.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        } );
        // Only a fresh start begins the timer; on recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState==null){
            startTimer();
        }




    }
    /**
     * Stores 0 first, so an empty or wrong selection leaves 0; only a checked rbtn2 writes 1.
     */
    public void calculate() {

        SharedPreferences sh = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor edit= sh.edit();
        edit.putInt("2012_MUCH_1", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("2012_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_MUCH_1", 1);
            green2=true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {
            edit.putInt("2012_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2012_MUCH_1", 0);
            edit.apply();
            red4=true;
        }

        int defaultValueInt = 0;
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int anInt = sh.getInt("2012_MUCH_1", defaultValueInt);
        // rbtn2 is painted green whatever was chosen, so the scoring option is always shown, with
        // a wrong pick in red beside it.
        rbtn2.setBackgroundColor( Color.GREEN);
        green2=true;
        marks.setText( Integer.toString(anInt)+"  درجة");
        // Disabling the choices ends the question, and these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );

    }


    /**
     * The button label doubles as state: before grading a press grades and stops the timer, and
     * after it a press moves to the next question.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent( this, Ex_2012_Mc_2.class ));
        }

        else {
            calculate();
            btnnext.setText( "التالي" );
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        startActivity(new Intent( this, TreaExams.class));


    }

    /**
     * Derives the end time from the remaining millis and ticks every second; with 75000 ms left it
     * shows 01:15 and mEndTime is now plus 75000.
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

            // Running out of time grades the current selection the same way as pressing next, then
            // sets the label so the next press navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText( "Time Over" );
                calculate();
                btnnext.setText( "التالي" );
            }
        }.start();


    }
    /**
     * Splits whole seconds into minutes and seconds: 75000 ms is 75 s, shown as 01:15, and
     * leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
        long timeLeft = mTimeLeftInMillis;
        int minutes = (int) (timeLeft/ 1000) / 60;
        int seconds = (int) (timeLeft/ 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer fields plus the visible results; the button label is stored under a key
     * equal to the graded label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString( "mark" ,  marks.getText().toString());
        outState.putString( "التالي" ,  btnnext.getText().toString());
        // Enabled states are read from the views at this point, since no other field keeps them.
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
        marks.setText( savedInstanceState.getString( "mark" ));
        btnnext.setText( savedInstanceState.getString( "التالي" ));
        updateCountDownText();

        // A running timer restarts with the time left until the saved end time, so time spent
        // during recreation still counts; a remainder at or below zero makes CountDownTimer call
        // onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; a choice saved as enabled keeps its default.
        if (!edit1){
            rbtn1.setEnabled( false );
        }
        if (!edit2){
            rbtn2.setEnabled( false );
        }
        if (!edit3){
            rbtn3.setEnabled( false );
        }
        if (!edit4){
            rbtn4.setEnabled( false );
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if (green1){  rbtn1.setBackgroundColor( Color.GREEN );}
        if (green2){  rbtn2.setBackgroundColor( Color.GREEN );}
        if (green3){  rbtn3.setBackgroundColor( Color.GREEN );}
        if (green4){  rbtn4.setBackgroundColor( Color.GREEN );}

        // Red is applied after green, so a choice with both flags ends up red.
        if (red1){  rbtn1.setBackgroundColor( Color.RED );}
        if (red2){  rbtn2.setBackgroundColor( Color.RED );}
        if (red3){  rbtn3.setBackgroundColor( Color.RED );}
        if (red4){  rbtn4.setBackgroundColor( Color.RED );}


    }


    /**
     * Cancelling here stops ticks from reaching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
