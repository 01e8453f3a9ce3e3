/*
 * Presents one timed multiple-choice question with four options, taken from static strings on
 * Ch_9_Start, and a two-minute countdown. Grading runs once, from the first tap on the next button
 * or when the countdown finishes. It writes 2 or 0 under Ch_9_MC_AN5 in the ThingsCh preferences,
 * shows that mark, colours the options and disables them. Once the button carries its post-grading
 * label, a tap opens Ch_9_Mc_6. Across recreation, the Bundle carries the remaining time, end
 * time, mark, label and colour flags, which onRestoreInstanceState applies back to the views.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_9_Mc_5 extends AppCompatActivity {

    /**
     * 120000 ms, so the countdown starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Saved with the instance state; when true, onRestoreInstanceState restarts the countdown from
     * the stored end time.
     */
    private boolean mTimerRunning;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_9_MC_Q5;
    String Ch_9_MC_AN51,Ch_9_MC_AN52,Ch_9_MC_AN53,Ch_9_MC_AN54;
    private Button btnnext;
    public static Dialog diolMC1;
    private Button btnexe;
    private TextView ch_header;
    View header;

    /**
     * Filled from the views in onSaveInstanceState and used in onRestoreInstanceState to disable
     * options that were locked.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which background colour calculate gave each option, so the colours can be repainted
     * after recreation.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false,red4 = false;
    private boolean red1,red2,red3;
    /**
     * Absolute end of the countdown in wall-clock milliseconds, used to recompute the remaining
     * time after recreation.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and non-secure displays of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header views are not looked up, so ch_header and header remain null
        // there.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question and option texts are read from Ch_9_Start's static fields, which must be
        // set before this screen starts.
        Ch_9_MC_Q5=Ch_9_Start.ThChMC_Q5;
        Ch_9_MC_AN51=Ch_9_Start.ThChMC_AN51;
        Ch_9_MC_AN52=Ch_9_Start.ThChMC_AN52;
        Ch_9_MC_AN53=Ch_9_Start.ThChMC_AN53;
        Ch_9_MC_AN54=Ch_9_Start.ThChMC_AN54;


        ques.setText(Ch_9_MC_Q5);
        rbtn1.setText(Ch_9_MC_AN51);
        rbtn2.setText(Ch_9_MC_AN52);
        rbtn3.setText(Ch_9_MC_AN53);
        rbtn4.setText(Ch_9_MC_AN54);
        updateCountDownText();
        // Stops the countdown without grading; the answer stays open until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Option 4 scores 2 and options 1 to 3 score 0. If nothing is checked, the preliminary 0 is
     * kept and the mark shows 0. Option 4 ends green in every case, a chosen other option red, and
     * all options are disabled afterwards.
     */
    public void calculate(){
        SharedPreferences thch = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thch.edit();

        // Writing 0 up front clears any score left from an earlier attempt when no option is
        // checked.
        editor.putInt("Ch_9_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_9_MC_AN5", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN5", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_9_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;


        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN5", 2);
            editor.apply();
             green4=true;

        }

        // Because apply updates the in-memory preferences immediately, this returns the value just
        // written, e.g. 2 after option 4 was checked.
        int ans51 = thch.getInt("Ch_9_MC_AN5", 0);
        // Option 4 is shaded green regardless of the choice, so the scoring option is always
        // shown.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(ans51)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * First tap grades, cancels the countdown and sets the label; with that label in place, taps
     * open Ch_9_Mc_6.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){
            Intent nextmarks = new Intent(this, Ch_9_Mc_6.class);
            startActivity(nextmarks);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }
    public void toexams(View view){
        Intent thExe = new Intent(this, ThingExe.class);
        startActivity(thExe);
    }



    private void startTimer() {
        // Storing the end time lets recreation recompute the remainder: with 120000 ms left and a
        // restart 45 s later, 75000 ms remain.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // One tick per second; onFinish grades without a tap and sets the label so the next tap
        // navigates.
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
        // Integer division gives whole minutes and leftover seconds: 61000 ms is 61 s, shown as
        // 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label string is used as its own Bundle key and is read back under that key in
        // onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views because calculate disables the buttons without setting edit1 to
        // edit4.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Shows the last ticked value first; if the timer was running, the remainder is then
        // recomputed from the saved end time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A saved false disables the option again; a saved true leaves it as inflated.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false){
            rbtn3.setEnabled(false);
        }
        if (edit4 == false){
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
        // Red is applied after green, so red wins where both flags are set.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here prevents onFinish from grading after the activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
