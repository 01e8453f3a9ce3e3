/*
 * Presents the second timed multiple-choice question of chapter 6, with its question and options
 * taken from static fields of FCh_6_Start. Grading stores 1 or 0 in the "OMF_exe" shared
 * preferences under "Ch_6_MC_AN2", with option 2 as the one that scores. A 120-second
 * CountDownTimer starts on a fresh launch. Either its expiry or a tap on the next button grades,
 * disables the options and switches the button label, after which next() opens FCh_6_Mc_3. Timer,
 * mark, label and the per-option flags are kept across recreation through the Bundle.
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

public class FCh_6_Mc_2 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnexe,btnnext;
    View header;
    // accessing textview id
    TextView ques,marks;

    String Ch_6_MC_Q2,Ch_6_MC_AN21,Ch_6_MC_AN22,Ch_6_MC_AN23,Ch_6_MC_AN24;

    public static Dialog diolMC1;
    //accessing radio buttons
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    //timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Starts at 120000 ms and is updated each tick, so saving state captures the current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time used on restore to work out how much of the countdown is left.
     */
    private long mEndTime;

    //to hold checked answer properties
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4=false,green1,green2,green3,green4=false;


    /**
     * Sets up the views and secure window, fills the header only outside landscape, shows the
     * question texts and starts the timer only when there is no saved state.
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

        // FLAG_SECURE prevents screenshots and hides the screen in the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // The header is looked up and styled only when not in landscape.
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
        Ch_6_MC_Q2= FCh_6_Start.ThChMC_Q2;
        Ch_6_MC_AN21= FCh_6_Start.ThChMC_AN21;
        Ch_6_MC_AN22 = FCh_6_Start.ThChMC_AN22;
        Ch_6_MC_AN23 = FCh_6_Start.ThChMC_AN23;
        Ch_6_MC_AN24 = FCh_6_Start.ThChMC_AN24;



        // calculate() scores option 2 as correct here.
        ques.setText(Ch_6_MC_Q2);
        rbtn1.setText(Ch_6_MC_AN21);
        rbtn2.setText(Ch_6_MC_AN22);
        rbtn3.setText(Ch_6_MC_AN23);
        rbtn4.setText(Ch_6_MC_AN24);

        // Displays 02:00 immediately instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the next button still grades afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When state was saved, onRestoreInstanceState restarts the timer from the stored
        // deadline, so it is started here only on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets the key to 0, then writes 1 only if rbtn2 is checked, and 0 with a red background for
     * any other checked option. Example: rbtn4 checked gives option 4 red, option 2 green and a
     * mark of 0. With nothing checked the mark is 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences =getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("Ch_6_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_6_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN2", 1);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN2", 0);
            editor.apply();
            red4=true;
        }

        // The read sees the value just written, because apply() updates the in-memory preferences
        // before writing to disk.
        int i = sharedPreferences.getInt("Ch_6_MC_AN2", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // Option 2 is always highlighted green afterwards, and the mark is shown with a fixed
        // label.
        marks.setText(Integer.toString(i)+"  درجة");

        // All options are disabled so the answer cannot change; these states are what the edit
        // flags save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }


    /**
     * A label equal to the fixed string means grading is done, so the tap opens FCh_6_Mc_3;
     * otherwise it grades, relabels and stops the timer.
     */
    public void next(View v) {


        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_6_Mc_3.class);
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
     * Opens OMF_exe and takes a View so it can be wired as a click handler.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Records the deadline first so it can be saved mid-countdown. A new one-second CountDownTimer
     * is built from whatever time remains.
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
                // Grades on expiry and switches the label, so the next tap only moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Whole minutes and seconds, truncated: 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the timer fields, the mark and button text as displayed, and the option flags; the
     * label string itself is the button-text key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the buttons, so false means calculate() has locked them.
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
     * Called after onCreate, so the restored time overrides the initial 02:00.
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
            // Remaining time comes from the deadline minus now, so 30000 ms spent away leaves that
            // much less; a passed deadline yields zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags are applied, disabling buttons that were locked before the save.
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

        // Red is applied after green, so a flag set both ways leaves the option red.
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
     * Cancels the timer so it cannot keep ticking into the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
