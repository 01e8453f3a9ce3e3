/*
 * Presents one timed multiple-choice question for chapter 1. It loads the question and four
 * answers from static strings into radio buttons and counts down two minutes. The answer is graded
 * either when the user taps the next button or when the timer ends. Grading stores a score of 2 or
 * 0 under a per-question preference key, colours the options, locks them, and turns the button
 * into a link to question 5. The button label, score text, timer end time and the per-option
 * colour and enabled flags survive activity recreation through the saved instance state.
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

public class TreCh_1_Mc_4 extends AppCompatActivity {

public static Dialog diolMC1;

TextView ques,marks;
RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
String Ch_1_MC_Q4,Ch_1_MC_AN41,Ch_1_MC_AN42,Ch_1_MC_AN43,Ch_1_MC_AN44;
private Button btnexe,btnnext;
private TextView mTextViewCountDown,ch_header;
private CountDownTimer mCountDownTimer;
/**
 * The edit, red and green flags mirror each option's enabled state and colour so they can be
 * written to and read back from the saved state; red4 and green4 are declared below but serve the
 * same purpose.
 */
private boolean mTimerRunning,edit1,edit2,edit3,edit4,red1,red2,red3,green1,green2,green3;
/**
 * Starts at the full duration and is overwritten on every tick; it is both the displayed value and
 * the length given to a newly started timer.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
/**
 * Wall-clock instant at which the countdown reaches zero; restoring from it counts time that
 * passed while the activity was being recreated.
 */
private long mEndTime;
View header;
/**
 * 2 * 60000 = 120000 ms, shown as 02:00 before the first tick.
 */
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
    // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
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
    // The question and answers come from static fields on TreCh_1_Start, so those must already
    // hold the text when this screen is created.
    Ch_1_MC_Q4 =TreCh_1_Start.ThChMC_Q4;
    Ch_1_MC_AN41=TreCh_1_Start.ThChMC_AN41;
    Ch_1_MC_AN42=TreCh_1_Start.ThChMC_AN42;
    Ch_1_MC_AN43=TreCh_1_Start.ThChMC_AN43;
    Ch_1_MC_AN44=TreCh_1_Start.ThChMC_AN44;
    ques.setText(Ch_1_MC_Q4);
    rbtn1.setText(Ch_1_MC_AN41);
    rbtn2.setText(Ch_1_MC_AN42);
    rbtn3.setText(Ch_1_MC_AN43);
    rbtn4.setText(Ch_1_MC_AN44);
    updateCountDownText();

    // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a later
    // recreation will not restart it, so grading then happens only through next().
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });

    // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState decides
    // whether to resume it, so starting it here as well would run two timers.
    if (savedInstanceState == null){
        startTimer();
    }
}

    /**
     * Scores 2 only when option two is checked; any other choice, or no choice, leaves 0. Example:
     * with rbtn3 checked, the key stays 0, rbtn3 turns red, rbtn2 turns green, and the marks view
     * shows 0 followed by the suffix.
     */
    public void calculate(){
        SharedPreferences pref =  this.getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Writing 0 first means an unanswered question stores 0 rather than keeping a value from
        // an earlier attempt.
        editor.putInt("Ch1_MUCH_4", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch1_MUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_MUCH_4",2);
            green2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch1_MUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_4",0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences immediately, so this read sees the value just
        // put even though the disk write happens later.
        int score = pref.getInt("Ch1_MUCH_4", 0);
        // Option two is shown green whatever was chosen, so the scored answer is visible after any
        // outcome.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText((Integer.toString(score))+"  درجة");
        // Disabling all four options fixes the answer; onSaveInstanceState later records this
        // through isEnabled.
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );

    }
    /**
     * The button's label acts as the screen's state. Before grading, a tap grades the answer and
     * switches the label; once the label matches, a tap opens TreCh_1_Mc_5. Cancelling the timer
     * keeps onFinish from grading a second time.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(TreCh_1_Mc_4.this, TreCh_1_Mc_5.class));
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
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", and TreaExe_Demo in every other
     * case.
     */
    public void toexams(View v){
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(TreCh_1_Mc_4.this, TreaExe.class));
        }else {
            startActivity(new Intent(TreCh_1_Mc_4.this, TreaExe_Demo.class));
        }
    }
    /**
     * Counts down from mTimeLeftInMillis rather than the full two minutes, so a resumed timer
     * continues where it stopped; it ticks once per second.
     */
    private void startTimer() {
        //Update the value of mEndTime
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
                // Running out of time grades whatever is checked and switches the label, the same
                // end state as a manual tap.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Division truncates. For example, 95500 ms gives 95 s, which is 1 minute and 35 seconds,
        // shown as 01:35.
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
        // The button text is stored under a key that is the label string itself; the restore step
        // reads the same key.
        outstate.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the buttons at save time, so they reflect whether calculate
        // has already run.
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
        // A running timer is rebuilt from the saved end time. If the end time was 90000 ms after
        // the save and recreation took 1500 ms, 88500 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; options that were still enabled keep the layout's
        // default state.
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

        // Red is applied after green, so a button with both flags set ends up red.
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
        // Cancelling the timer stops its callbacks from updating views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
