/*
 * Presents a single multiple-choice question with a two-minute limit, taking the question and its
 * four options from static fields of FCh_19_Start. The answer is graded once in calculate, on the
 * first press of the next button or when the countdown ends. Grading writes 1 or 0 under one key
 * in the "OMF_exe" preferences, colours the chosen and keyed options, shows the mark and disables
 * the options. Once graded, the next button opens FCh_19_Mc_5. Timer state, button label, mark and
 * the colour and enabled flags are carried through the saved-state bundle when the activity is
 * recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    /**
     * Question and option texts, copied from FCh_19_Start when the screen is created.
     */
    String Ch_19_MC_Q4, Ch_19_MC_AN41, Ch_19_MC_AN42, Ch_19_MC_AN43, Ch_19_MC_AN44;

    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Time allowed for the question; mTimeLeftInMillis starts here, so the first display reads
     * "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000; //2 minutes

    /**
     * Time still left, refreshed each tick and saved in the bundle; startTimer uses it as the new
     * timer's length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in milliseconds, kept so a restored screen can subtract the time spent
     * while it was gone.
     */
    private long mEndTime;

    private boolean mTimerRunning;
    /**
     * Enabled states of the options, used only for saving and restoring them.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set in calculate and reapplied in onRestoreInstanceState to redraw the red and
     * green backgrounds after recreation.
     */
    private boolean red1,red2,red3;
    private boolean red4=false;
    private boolean green1,green2,green3;
    private boolean green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and display of the window on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set only when not in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);

        }
        btnexe=(Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        Ch_19_MC_Q4 = FCh_19_Start.ThChMC_Q4;
        Ch_19_MC_AN41 = FCh_19_Start.ThChMC_AN41;
        Ch_19_MC_AN42 = FCh_19_Start.ThChMC_AN42;
        Ch_19_MC_AN43 = FCh_19_Start.ThChMC_AN43;
        Ch_19_MC_AN44 = FCh_19_Start.ThChMC_AN44;

        ques.setText(Ch_19_MC_Q4);
        rbtn1.setText(Ch_19_MC_AN41);
        rbtn2.setText(Ch_19_MC_AN42);
        rbtn3.setText(Ch_19_MC_AN43);
        rbtn4.setText(Ch_19_MC_AN44);

        // Shows the initial time until the first tick or until onRestoreInstanceState replaces it.
        updateCountDownText();


        // A tap on the countdown cancels the timer and clears the running flag; onFinish then
        // never fires, the saved state says not running so rotation will not restart it, and only
        // the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A new launch starts the timer here; on recreation onRestoreInstanceState, called after
        // onCreate, restarts it when the saved flag says it was running.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Grades the answer. Resetting the key to 0 first makes no choice score 0; then a checked
     * option 1 writes 1 and turns green, and options 2 to 4 write 0 and turn red. apply updates
     * the in-memory preferences immediately, so the getInt below sees the value written here.
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();


        editor.putInt("Ch_19_MC_AN4",0);
        editor.apply();

        if(rbtn1.isChecked()){

            editor.putInt("Ch_19_MC_AN4",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN4",0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_19_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN4",0);
            editor.apply();
            red4=true;

        }
        // Option 1 is then painted green regardless, always revealing the keyed answer; a checked
        // option 3 gives score 0, option 3 red and option 1 green.
        int score = preferences.getInt("Ch_19_MC_AN4",0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        // Mark text is the score, two spaces and a fixed escaped suffix, e.g. "0  " plus that
        // suffix for a wrong answer.
        String MarkTxt = Integer.toString(score) +"  "+"\u062F\u0631\u062C\u0629";
        marks.setText(MarkTxt);


        // All options are disabled so the answer cannot change after grading; the saved edit flags
        // carry this over recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button text serves as the state: until it equals the escaped label a press grades, sets
     * that label and cancels the timer; after that a press opens FCh_19_Mc_5. Saving the label
     * keeps this two-step flow across rotation.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            Intent intent = new Intent(this,FCh_19_Mc_5.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_exe over this screen, which stays in the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_19_Mc_4.this, OMF_exe.class);
        startActivity(intent);
    }
    /**
     * Builds a timer of the remaining time with one-second ticks; 120000 ms left at clock
     * 5,000,000 sets the deadline to 5,120,000.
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

            // When time runs out the answer is graded and the button relabelled, so its next press
            // moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();


    }


    /**
     * Produces whole minutes and seconds. For example, 120000 ms is 120 s,
     * giving 2 and 0 and showing "02:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted;

        // Default-locale formatting may show the digits in that locale's numerals.
        timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timing fields, mark and button label, then captures each option's enabled state into
     * edit1 to edit4 before storing them with the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The label's key is non-ASCII text and must match the key read in onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());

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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // The saved remaining time is displayed first and replaced below if the timer was running.
        updateCountDownText();

        // A running timer continues from the saved deadline: deadline 5,120,000 restored at clock
        // 5,090,000 leaves 30,000 ms, shown as "00:30". A passed deadline gives zero or less, and
        // the new timer finishes immediately, grading the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A new activity starts with enabled options, so only the disabled ones need setting.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Red is applied after green, so it would win for an option with both flags set.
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
        // Cancelling keeps onTick and onFinish from touching or grading this destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
