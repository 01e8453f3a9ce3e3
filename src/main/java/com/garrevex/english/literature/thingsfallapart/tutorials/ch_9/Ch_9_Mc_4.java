/*
 * Runs one timed multiple-choice question. onCreate fills a four-option layout from static strings
 * on Ch_9_Start and starts a two-minute CountDownTimer. Grading happens in calculate, reached from
 * the first tap on the next button or when the timer finishes. It stores 2 or 0 under Ch_9_MC_AN4
 * in the ThingsCh preferences, shows the mark, shades the options and locks them. A later tap on
 * next opens Ch_9_Mc_5. Timer state, mark text, button label and shading flags pass through the
 * instance-state Bundle, so a recreated activity keeps the question where it was.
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

public class Ch_9_Mc_4 extends AppCompatActivity {

    /**
     * Countdown length in milliseconds: 120000 ms is two minutes, shown as 02:00 before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * True from startTimer until onFinish, a grading tap or a tap on the countdown text;
     * onSaveInstanceState stores it so onRestoreInstanceState knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_9_MC_Q4;
    String Ch_9_MC_AN41,Ch_9_MC_AN42,Ch_9_MC_AN43,Ch_9_MC_AN44;
    private Button btnnext;
    public static Dialog diolMC1;
    private Button btnexe;
    private TextView ch_header;
    View header;

    /**
     * Enabled state of each option as captured in onSaveInstanceState; a false value makes
     * onRestoreInstanceState disable that option again.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate next to each background colour, because a recreated activity loses view
     * colours and onRestoreInstanceState repaints from these flags.
     */
    private boolean green1,green2,green3,red1,red2,red3;
    private boolean green4 = false,red4 = false;
    /**
     * Wall-clock time at which the countdown ends, so the remaining time can be recomputed after
     * recreation instead of resuming from the last tick.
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


        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only set up outside landscape; in landscape ch_header and header
        // stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // Texts come from static fields on Ch_9_Start, so those must be filled before this
        // activity opens.
        Ch_9_MC_Q4=Ch_9_Start.ThChMC_Q4;
        Ch_9_MC_AN41=Ch_9_Start.ThChMC_AN41;
        Ch_9_MC_AN42=Ch_9_Start.ThChMC_AN42;
        Ch_9_MC_AN43=Ch_9_Start.ThChMC_AN43;
        Ch_9_MC_AN44=Ch_9_Start.ThChMC_AN44;


        ques.setText(Ch_9_MC_Q4);
        rbtn1.setText(Ch_9_MC_AN41);
        rbtn2.setText(Ch_9_MC_AN42);
        rbtn3.setText(Ch_9_MC_AN43);
        rbtn4.setText(Ch_9_MC_AN44);
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading; the options stay enabled and
        // next still grades on its first tap.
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
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Option 2 scores 2 and every other option 0. With nothing checked, as when the timer runs
     * out, the reset 0 stands. Whatever was chosen, option 2 ends green, a chosen other option
     * red, and all four are disabled so the answer cannot change.
     */
    public void calculate(){
        SharedPreferences thch = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thch.edit();

        // Resetting to 0 first means a run with no option checked does not keep an earlier stored
        // score.
        editor.putInt("Ch_9_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_9_MC_AN4", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN4", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_9_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN4", 0);
            editor.apply();
            red4 = true;

        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written: 2 if option 2 was checked, otherwise 0.
        int ans41 = thch.getInt("Ch_9_MC_AN4", 0);
        marks.setText(Integer.toString(ans41)+"  درجة");

        // Shading option 2 even when another was chosen shows the scoring option next to the red
        // one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button's label picks its role: without the label the tap grades, stops the timer and
     * sets the label; with it the tap opens the next question.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){
            Intent nextmarks = new Intent(this, Ch_9_Mc_5.class);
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
        // Recording the end time lets onRestoreInstanceState compute what is left from the clock:
        // ending at now + 120000 and recreated 30 s later leaves 90000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; onFinish grades automatically and sets the label so the next tap
        // moves on.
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
        // 95000 ms is 95 s, giving 1 minute and 35 seconds, shown as 01:35.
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
        // The button label is saved under a key equal to the label text itself;
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views, since calculate disables them without touching edit1 to edit4.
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
        // Set first from the last tick for display, then replaced from the end time when the timer
        // was running.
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
        // Only disables; options saved as enabled keep the state they were inflated with.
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
        // Green is painted before red, so a button with both flags would end red.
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
        // Cancelling keeps a pending onFinish from running calculate on views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
