/*
 * Shows one timed multiple-choice question for chapter 6 and grades the user's pick. The question
 * and four option texts are read from static fields of FCh_6_Start, and the score is stored in the
 * "OMF_exe" shared preferences under "Ch_6_MC_AN1". A 120-second CountDownTimer starts on first
 * creation. Grading runs either when the next button is tapped or when the timer finishes; both
 * paths lock the options, show the mark and switch the button label. From then on next() opens
 * FCh_6_Mc_2. Timer values, label, mark and per-option enabled and color flags go into the Bundle
 * and are reapplied on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

import android.annotation.SuppressLint;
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

public class FCh_6_Mc_1 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnexe,btnnext;
    View header;
    // accessing textview id
    TextView ques,marks;

    String Ch_6_MC_Q1,Ch_6_MC_AN11,Ch_6_MC_AN12,Ch_6_MC_AN13,Ch_6_MC_AN14;

    public static Dialog diolMC1;
    //accessing radio buttons
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    //timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time starts at 120000 ms (02:00). onTick overwrites it every second, so
     * updateCountDownText and onSaveInstanceState always see the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline set in startTimer. On restore the remaining time is recomputed from it,
     * so time spent while the activity was being recreated still counts.
     */
    private long mEndTime;

    //to hold checked answer properties
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,green1,green2,green3,red4=false,green4=false;


    /**
     * Binds the views, blocks screenshots, sets the header only in portrait, fills in the question
     * texts and starts the timer only on a fresh start.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        //accessing buttons id
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);


        //accessing textview id
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps this question screen out of screenshots and the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // Header text and color are set only when not in landscape; in landscape these views are
        // never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);

            ch_header.setText(R.string.FChap_6);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }


        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // initializing String
        Ch_6_MC_Q1= FCh_6_Start.ThChMC_Q1;
        Ch_6_MC_AN11= FCh_6_Start.ThChMC_AN11;
        Ch_6_MC_AN12 = FCh_6_Start.ThChMC_AN12;
        Ch_6_MC_AN13 = FCh_6_Start.ThChMC_AN13;
        Ch_6_MC_AN14 = FCh_6_Start.ThChMC_AN14;



        // Option 4 is the one calculate() scores as correct for this question.
        ques.setText(Ch_6_MC_Q1);
        rbtn1.setText(Ch_6_MC_AN11);
        rbtn2.setText(Ch_6_MC_AN12);
        rbtn3.setText(Ch_6_MC_AN13);
        rbtn4.setText(Ch_6_MC_AN14);

        // Shows 02:00 straight away, since the first tick only arrives after the timer starts.
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so the question then waits
        // for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved
        // deadline, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Writes 0 first so an old score does not survive when nothing is checked. It then writes 1
     * only if rbtn4 is checked, and 0 with a red background for any other pick. Reading the value
     * back relies on apply() updating the in-memory preferences at once. Example: rbtn2 checked
     * gives option 2 red, option 4 green and a mark of 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences =getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch_6_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_6_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN1", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN1", 1);
            editor.apply();
            green4=true;
        }

        // Whatever was picked, option 4 is then painted green and flagged, so the right answer is
        // shown and survives rotation.
        int i = sharedPreferences.getInt("Ch_6_MC_AN1", 0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // The mark is shown as 0 or 1 followed by a fixed label.
        marks.setText(Integer.toString(i)+"  درجة");


        // Disabling all four options locks the answer; onSaveInstanceState later records these
        // enabled states as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label acts as state. Before grading, a tap grades, switches the label and stops
     * the timer. Once the label matches, a tap opens FCh_6_Mc_2.
     */
    public void next(View v) {


        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_6_Mc_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }




    /**
     * Opens OMF_exe; the View parameter lets it serve as a click handler.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Stores the deadline before starting, so a save during the countdown can record it. Each call
     * builds a new CountDownTimer from the current mTimeLeftInMillis with a one-second tick.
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
                // On expiry the pick, if any, is graded and the label is switched, so next()
                // afterwards only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, truncating. For example,
     * 119500 ms gives 119 s, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button text is saved under a key equal to the label string itself, and the mark is saved
     * as displayed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the buttons rather than tracked, so they show whether
        // calculate() has already run.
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
     * Runs after onCreate, so the restored time replaces the 02:00 shown there.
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
            // A deadline 90000 ms after now gives 90000 ms left; if the deadline has already
            // passed, the value comes out zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags are applied; a true flag leaves the button as the layout inflated it.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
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

        // Green flags are applied before red ones, so an option flagged both ways ends up red.
        if(green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops further ticks from updating the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
