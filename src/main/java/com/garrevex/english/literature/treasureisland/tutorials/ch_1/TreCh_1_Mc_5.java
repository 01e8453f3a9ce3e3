/*
 * Shows chapter 1's fifth multiple-choice question with a two-minute countdown, filling four radio
 * buttons from static strings. The answer is graded by a tap on the next button or by the timer
 * expiring. Grading writes 2 or 0 to a preference key for this question, colours and disables the
 * options, and turns the button into a link to question 6. The timer end time, the score text, the
 * button label and the per-option flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_5 extends AppCompatActivity {

public static Dialog diolMC1;

TextView ques,marks;
RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
String Ch_1_MC_Q5,Ch_1_MC_AN51,Ch_1_MC_AN52,Ch_1_MC_AN53,Ch_1_MC_AN54;
private Button btnexe,btnnext;
private TextView mTextViewCountDown,ch_header;
private CountDownTimer mCountDownTimer;
/**
 * These flags track whether each option is enabled, red or green, so the display can be rebuilt
 * after recreation; red4 and green4 are declared separately but play the same role.
 */
private boolean mTimerRunning,edit1,edit2,edit3,edit4,red1,red2,red3,green1,green2,green3;
/**
 * Holds the remaining time; it is refreshed on each tick and used as the duration of any timer
 * started afterwards.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
/**
 * Wall-clock time at which the countdown ends; restoring from it deducts time spent while the
 * activity was recreated.
 */
private long mEndTime;
View header;
private static final long START_TIME_IN_MILLIS = 2*60000; // 2 min
    private boolean red4=false,green4=false;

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
    btnnext=(Button)findViewById(R.id.next);
    // FLAG_SECURE blocks screenshots and screen recording of this window.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
        ch_header = (TextView) findViewById(R.id.ch_header);
        ch_header.setText(R.string.Tre_Ch_1);
        header = findViewById(R.id.header);
        header.setBackgroundResource(R.color.ch1);
    }
    btnexe=(Button)findViewById(R.id.exe);

    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks=(TextView)findViewById(R.id.marks);
    // The texts are read from static fields of TreCh_1_Start, which must already be populated when
    // this activity is created.
    Ch_1_MC_Q5 =TreCh_1_Start.ThChMC_Q5;
    Ch_1_MC_AN51=TreCh_1_Start.ThChMC_AN51;
    Ch_1_MC_AN52=TreCh_1_Start.ThChMC_AN52;
    Ch_1_MC_AN53=TreCh_1_Start.ThChMC_AN53;
    Ch_1_MC_AN54=TreCh_1_Start.ThChMC_AN54;
    ques.setText(Ch_1_MC_Q5);
    rbtn1.setText(Ch_1_MC_AN51);
    rbtn2.setText(Ch_1_MC_AN52);
    rbtn3.setText(Ch_1_MC_AN53);
    rbtn4.setText(Ch_1_MC_AN54);
    updateCountDownText();

    // A tap on the countdown stops it without grading and clears mTimerRunning, so the timer is
    // not resumed after a rotation.
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });

    // On recreation, resuming is left to onRestoreInstanceState; starting the timer here too would
    // produce two running timers.
    if (savedInstanceState == null){
        startTimer();
    }
}

    /**
     * Option four earns 2 and every other case earns 0. Example: rbtn1 checked gives a stored 0,
     * rbtn1 red, rbtn4 green, and the marks view shows 0 with the suffix.
     */
    public void calculate(){
        SharedPreferences pref =  this.getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Resetting to 0 first covers the case where nothing is checked.
        editor.putInt("Ch1_MUCH_5", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch1_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_5",0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch1_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_5",2);
            editor.apply();
            green4=true;
        }

        // The read reflects the put just made, because apply() changes the in-memory values at
        // once.
        int score = pref.getInt("Ch1_MUCH_5", 0);
        // Option four is always shown green after grading, so the scored answer is visible
        // regardless of the choice.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText((Integer.toString(score))+"  درجة");
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );
    }
    /**
     * Until the label becomes the next text, a tap grades the answer; afterwards it opens
     * TreCh_1_Mc_6. The timer is cancelled so onFinish cannot grade again.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(TreCh_1_Mc_5.this, TreCh_1_Mc_6.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * TreaExe opens when TreasureIsland.reg_TI equals "GoToMain"; any other value opens
     * TreaExe_Demo.
     */
    public void toexams(View v){
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(TreCh_1_Mc_5.this, TreaExe.class));
        }else {
            startActivity(new Intent(TreCh_1_Mc_5.this, TreaExe_Demo.class));
        }
    }
    /**
     * The end time is fixed now, and the countdown runs from the current remaining time in
     * one-second ticks.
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
                // On expiry, the current selection is graded and the label changes, matching a
                // manual tap.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 61999 ms truncates to 61 s, which displays as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted= String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());
        // These values come from the buttons themselves, capturing any disabling done by
        // calculate.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // For example, if the saved end time lies 40000 ms after the save and restoring takes 1000
        // ms, the new timer runs for 39000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        if(!edit1){
            rbtn1.setEnabled( false );
        }
        if(!edit2){
            rbtn2.setEnabled( false );
        }
        if(!edit3){
            rbtn3.setEnabled( false );
        }
        if(!edit4){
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

        // Red checks run after green checks, so red wins when both flags are set for one button.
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
        // Cancelling here prevents ticks or grading from reaching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
