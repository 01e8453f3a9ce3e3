/*
 * Presents one timed multiple-choice question, whose texts are copied from static fields of
 * FCh_1_Start, under a two-minute countdown. Grading happens once: either on the first press of
 * the next button or when the countdown finishes. It writes 1 or 0 under "Ch_1_MC_AN12" in the
 * "OMF_exe" preferences, shows the mark, colours and disables the options, and relabels the
 * button. After that, the same button opens FCh_1_Mc_13. Countdown, mark, label and per-option
 * colour and lock flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_12 extends AppCompatActivity {

    String Ch_1_MC_Q12,Ch_1_MC_AN121,Ch_1_MC_AN122,Ch_1_MC_AN123,Ch_1_MC_AN124;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks,ques;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnnext,btnexe;
    /**
     * The colour flags are set by calculate and the edit flags capture enabled states at save
     * time. Together they let a recreated activity repaint and relock the four options.
     */
    private boolean red1,red2,red3,red4,green1,green2,green3,green4,edit1,edit2,edit3,edit4;

    /**
     * Absolute time in ms when the countdown ends. It lets a restore deduct the time lost during
     * recreation.
     */
    private long mEndTime;
    /**
     * Two minutes, shown initially as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is found and styled only outside landscape.
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields of FCh_1_Start and are only as current as that class
        // left them.
        Ch_1_MC_Q12 = FCh_1_Start.ThChMC_Q12;
        Ch_1_MC_AN121 = FCh_1_Start.ThChMC_AN121;
        Ch_1_MC_AN122 = FCh_1_Start.ThChMC_AN122;
        Ch_1_MC_AN123 = FCh_1_Start.ThChMC_AN123;
        Ch_1_MC_AN124 = FCh_1_Start.ThChMC_AN124;

        ques.setText(Ch_1_MC_Q12);
        rbtn1.setText(Ch_1_MC_AN121);
        rbtn2.setText(Ch_1_MC_AN122);
        rbtn3.setText(Ch_1_MC_AN123);
        rbtn4.setText(Ch_1_MC_AN124);

        // Displays the starting time immediately, before the first tick.
        updateCountDownText();

        // A tap on the countdown cancels it without grading. Since mTimerRunning becomes false, a
        // rotation afterwards does not resume it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When a Bundle exists, onRestoreInstanceState restarts the timer from the saved end time,
        // so starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the answer. The key is set to 0 and applied, then each checked option overwrites it,
     * and only the second option writes 1. If nothing is checked the score stays 0. Because apply
     * changes the in-memory preferences immediately, the read below returns the value just
     * written.
     */
    public void calculate(){

        SharedPreferences MCData = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor E1data = MCData.edit();
        E1data.putInt("Ch_1_MC_AN12",0);
        E1data.apply();

        if(rbtn1.isChecked())
        {
            E1data.putInt("Ch_1_MC_AN12",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            E1data.apply();

        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            E1data.putInt("Ch_1_MC_AN12",1);
            green2=true;
            E1data.apply();
        }

        if(rbtn3.isChecked()){

            E1data.putInt("Ch_1_MC_AN12",0);
            rbtn3.setBackgroundColor(Color.RED);
            E1data.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            E1data.putInt("Ch_1_MC_AN12",0);
            E1data.apply();
            red4=true;
        }
        int ch_1_mc_2=MCData.getInt("Ch_1_MC_AN12",0);


        // The second option is always painted green after grading, revealing the correct answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // Displays the 0 or 1 score with a fixed suffix appended.
        marks.setText(Integer.toString(ch_1_mc_2)+"  درجة");

        // Disabling every option freezes the answer after grading. These enabled states are what
        // onSaveInstanceState later saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. After grading it reads "التالي" and a press opens FCh_1_Mc_13.
     * Before grading, a press scores, relabels the button and cancels the timer, so onFinish
     * cannot score again.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())){

            startActivity(new Intent(this,FCh_1_Mc_13.class));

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
     * Goes to OMF_exe when OurMutualFriend.reg_OMF equals "GoToMain", and otherwise to
     * OMF_EXE_Demo.
     */
    public void toexams(View v){
        if (OurMutualFriend.reg_OMF.equals("GoToMain")){
            startActivity(new Intent(this, OMF_exe.class));
        }else {
            startActivity(new Intent(this, OMF_EXE_Demo.class));
        }
    }
    /**
     * Stores the end time first, so a later restore can measure elapsed time. It then counts down
     * the current mTimeLeftInMillis in one-second steps.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current means a save mid-countdown stores the real remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades whatever is selected and relabels the button, matching a first
                // press of the next button.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Converts to whole seconds before splitting. For example, 61999 ms gives 61 s, which is
     * displayed as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark=marks.getText().toString();
        outState.putString("mark",mark);
        String btnn=btnnext.getText().toString();
        outState.putString("التالي",btnn);

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Resumes a running countdown from the saved end time. If 30000 ms were left at save and
        // recreation took 1500 ms, 28500 ms remain, and startTimer records a new end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only turns options off. An option saved as enabled keeps the default state of the new
        // layout.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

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

        // The red checks run after the green ones, so any button flagged both would finish red.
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
