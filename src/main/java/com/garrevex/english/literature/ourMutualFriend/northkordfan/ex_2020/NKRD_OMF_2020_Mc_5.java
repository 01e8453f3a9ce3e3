/*
 * Shows one timed multiple-choice question, takes its question and four option texts from static
 * fields on NKRD_OMF_2020_Start, and runs a two-minute countdown. When the timer finishes, or on
 * the first press of the next button, calculate grades the answer: it stores 0 or 1 in the
 * "OMFExams" preferences, colors the options, shows the mark and locks the options. The button
 * label then changes, and the next press opens NKRD_OMF_2020_Drag. The timer, mark, label, enabled
 * states and color flags are saved across recreation and applied again on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class NKRD_OMF_2020_Mc_5   extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;

    private TextView ch_header;
    private Button  btnexe;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock time at which the countdown ends, saved so a recreated activity can count the
     * time that passed while it was gone.
     */
    private long mEndTime;

    String EX2020_MC_Q5,EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;

    View header;

    /**
     * These record which options were painted and which were enabled, because
     * onRestoreInstanceState repaints from these flags rather than from the views.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2;
    private boolean red3,red4=false,green4 =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);

        ques =findViewById(R.id.mc_ques1);
        marks =findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape these lookups are skipped, so ch_header and header stay null there.
        if( this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe= findViewById(R.id.exe);

        //Counting

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must be filled before this activity starts, because their values are
        // only read once, here.
        EX2020_MC_Q5= NKRD_OMF_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51= NKRD_OMF_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52= NKRD_OMF_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53=NKRD_OMF_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54=NKRD_OMF_2020_Start.ThingsMC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);

        updateCountDownText();

        // Tapping the counter stops the countdown without grading, and clearing mTimerRunning
        // keeps onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState==null){
            startTimer();}
    }


    /**
     * The key is first reset to 0, and each checked option then overwrites it, so only option 4
     * gives 1. Reading it back works because apply updates the in-memory preferences at once.
     * Example: if option 2 is chosen, it turns red, option 4 turns green and marks shows 0; if
     * option 4 is chosen, it turns green and marks shows 1.
     */
    public  void calculate() {
        SharedPreferences storeData = this.getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveData = storeData.edit();

        saveData.putInt("NKRD_OMF_EX2020_MC_AN5",0);
        saveData.apply();

        if (rbtn1.isChecked()) {
            saveData.putInt("NKRD_OMF_EX2020_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            saveData.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            saveData.putInt("NKRD_OMF_EX2020_MC_AN5",0);
            red2=true;
            saveData.apply();
        }
        if (rbtn3.isChecked()) {
            saveData.putInt("NKRD_OMF_EX2020_MC_AN5",0);
            rbtn3.setBackgroundColor(Color.RED);
            saveData.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            saveData.putInt("NKRD_OMF_EX2020_MC_AN5",1);
            saveData.apply();
            green4 =true;
        }

        int s = storeData.getInt("NKRD_OMF_EX2020_MC_AN5", 0);
        // Option 4 is painted green whether or not it was chosen, so the correct answer is always
        // revealed after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(s) + "  درجة");
        // Locking the options stops the answer from changing after grading, and
        // onSaveInstanceState keeps this locked state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides what a press does. Before grading, a press grades and stops the timer;
     * after grading, a press moves on. The comparison needs the exact text that both this method
     * and onFinish set.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this,NKRD_OMF_2020_Drag.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }



    /**
     * Opens Mock_OMF_2020 without grading or stopping the timer; onDestroy cancels the timer only
     * if this activity is destroyed.
     */
    public void toexams(View v){

        startActivity(new Intent(this, Mock_OMF_2020.class));
    }


    /**
     * The countdown starts from whatever time is left, so a restored timer resumes rather than
     * restarting at two minutes. When it finishes, it grades and relabels the button the same way
     * the first press of next does.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // It ticks every 1000 ms, and each tick stores the remaining time so a save during the
        // countdown records it.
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
        long millisUntilFinished=mTimeLeftInMillis;

        // Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds and is shown as 01:35.
        int minutes = (int) (millisUntilFinished / 1000) / 60;

        int seconds = (int) (millisUntilFinished / 1000) % 60;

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

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key spelled the same as the label set after grading.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();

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

        // If the timer was running, the remaining time is recomputed from the saved end time.
        // Example: an end time 10 s after the save and 3 s spent recreating leave 7 s.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Restoring the label makes next continue in the same mode it was in before recreation.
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
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only false flags change anything: a flag that is true leaves the button as the layout
        // created it.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags set ends up red.
        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from grading after this activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
