/*
 * Shows one chapter-17 multiple-choice question, with its text and four options copied from static
 * fields of FCh_17_Start, and grades it when the user presses the next button or when a two-minute
 * CountDownTimer runs out. Grading stores 0 or 1 in the "OMF_exe" shared preferences, colors the
 * options and locks them. It also switches the next button's label to the string that makes the
 * following press open FCh_17_Mc_3. Remaining time, deadline, score text, button label and the
 * per-option enabled and color flags pass through the instance-state bundle, so a rotated or
 * recreated screen comes back in the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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

public class FCh_17_Mc_2 extends AppCompatActivity {


    private TextView ch_header;
    View header;

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_17_MC_Q2, Ch_17_MC_AN21, Ch_17_MC_AN22, Ch_17_MC_AN23,Ch_17_MC_AN24;
    /**
     * Milliseconds still on the clock. It starts at two minutes and is updated on every tick, so
     * both the display and the saved state follow the countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Record which options calculate painted red or green, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    /**
     * Filled from isEnabled() only in onSaveInstanceState, then read back to disable the same
     * options again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;


    /**
     * True while a timer started by startTimer is counting. It is saved so recreation knows
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline (System.currentTimeMillis plus remaining time), used after recreation to
     * work out the time left, including the time the screen was gone.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.multi);


    red4 = false;
    green4 = false;


    rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
    rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
    rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
    rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
    ques=(TextView)findViewById(R.id.mc_ques1);
    marks=(TextView)findViewById(R.id.marks);

    btnnext = (Button) findViewById(R.id.next);
    // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of the
    // question and options.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header is looked up and styled only in portrait. In landscape, ch_header and header
        // stay null, so any later use of them must allow for that.
        if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
        {
        }
            else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);

        }
    btnexe = (Button) findViewById(R.id.exe);
    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks = (TextView) findViewById(R.id.marks);


    // The question and options are read once from FCh_17_Start's static fields; this screen only
    // displays them.
    Ch_17_MC_Q2 =FCh_17_Start.ThChMC_Q2;
    Ch_17_MC_AN21 = FCh_17_Start.ThChMC_AN21;
    Ch_17_MC_AN22 = FCh_17_Start.ThChMC_AN22;
    Ch_17_MC_AN23 = FCh_17_Start.ThChMC_AN23;
    Ch_17_MC_AN24 = FCh_17_Start.ThChMC_AN24;

    ques.setText(Ch_17_MC_Q2);
    rbtn1.setText(Ch_17_MC_AN21);
    rbtn2.setText(Ch_17_MC_AN22);
    rbtn3.setText(Ch_17_MC_AN23);
    rbtn4.setText(Ch_17_MC_AN24);

    // Shows 02:00 before the first tick arrives.
    updateCountDownText();
    // Tapping the countdown only stops the ticking. It does not grade but clears mTimerRunning.
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });
    // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState restarts
    // it if it was running, so starting it here as well would run two timers.
    if (savedInstanceState == null){
        startTimer();}
}
    /**
     * Resets "Ch_17_MC_AN2" to 0 and sets it to 1 only when rbtn4 is checked. apply() updates the
     * in-memory preferences at once, so the getInt below reads the value just written. Example:
     * with rbtn2 checked, rbtn2 turns red, rbtn4 turns green and marks shows 0; with rbtn4
     * checked, marks shows 1.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("Ch_17_MC_AN2", 0);
        editor.apply();
        // Each check is independent. If nothing is checked, the score stays 0 and only the
        // correct-option highlight below is applied.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_17_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN2", 0);
            editor.apply();
            red2=true;
        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch_17_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_17_MC_AN2", 1);
            editor.apply();
            green4=true;
        }

        int tot = preferences.getInt("Ch_17_MC_AN2", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        String total = Integer.toString(tot);
        marks.setText( total + "  درجة");

       // Locks every option so the graded answer can't change; onSaveInstanceState captures this
       // state.
       rbtn1.setEnabled(false);
       rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label doubles as state. Before grading it is not the label string, so the first
     * press grades, stops the timer and sets the label; the second press opens FCh_17_Mc_3. The
     * label is saved and restored, so this survives rotation.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i= new Intent(this, FCh_17_Mc_3.class);
            startActivity(i);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens OMF_exe without grading or stopping this screen's timer.
     */
    public void toexams(View view) {
        Intent i= new Intent(this, OMF_exe.class);
        startActivity(i);

    }


    /**
     * Counts down from the current mTimeLeftInMillis in one-second ticks, so it can resume a
     * partly used time after recreation. The deadline is set first so onSaveInstanceState always
     * has a matching end time.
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

            // When time runs out, the answer is graded just as a button press would grade it, and
            // the label is set so the next press moves on.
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
     * Splits the milliseconds into whole minutes and seconds, truncating any remainder. For
     * example, 65000 ms is 65 s and shows 01:05, and 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Enabled flags are read from the views at save time, while color flags come straight from the
     * fields that calculate sets.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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
    /**
     * Restores the time, running flag, score and label first, then the enabled and color state.
     * For a running timer, the time left is rebuilt from the saved deadline: a deadline 90000 ms
     * ahead, restored 2000 ms later, leaves 88000 ms, and startTimer resumes from there. A stopped
     * timer's saved millisLeft is only displayed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so an option with both flags set ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);}
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);}
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);}
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);}


    }

    /**
     * Cancels the countdown so it doesn't keep ticking and then grade a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
