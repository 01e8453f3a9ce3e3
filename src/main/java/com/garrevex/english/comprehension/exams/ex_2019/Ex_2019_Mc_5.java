/*
 * Shows one timed multiple-choice question, reading the question and four options from the MC_Q5
 * fields of Ex_2019_Start, then grades the choice and moves on to Ex_2019_Mc_6. onCreate fills the
 * views and starts a four-minute countdown on a fresh launch. Either the next button or the timer
 * running out calls calculate, which stores the score in shared preferences, colours the options
 * and locks them. The next button's label doubles as state: once it reads the text next() compares
 * against, the next press navigates. onSaveInstanceState and onRestoreInstanceState carry the
 * timer, score text, label, locks and colours across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2019_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    String EX2019_MC_Q5, EX2019_MC_AN51, EX2019_MC_AN52,EX2019_MC_AN53,EX2019_MC_AN54;
    /**
     * Static so cancel() can reach the dialog that openDialog created.
     */
    public static Dialog diol, diolMC1;
    View header;
    private Button btnnext,btnexe;
    private TextView ch_header;

    //timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    /**
     * Wall-clock deadline, saved so a recreated screen can measure the remaining time against the
     * real clock rather than the last tick.
     */
    private long mEndTime;

    //Check Status
    private boolean green1, green2, green3, green4 ,red1 ,red2 ,red3, red4;
    /**
     * Snapshot of each option's enabled state, taken when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        // Full time by default; onRestoreInstanceState replaces it when restoring.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        EX2019_MC_Q5 = Ex_2019_Start.MC_Q5;
        EX2019_MC_AN51 = Ex_2019_Start.MC_AN51;
        EX2019_MC_AN52 = Ex_2019_Start.MC_AN52;
        EX2019_MC_AN53 = Ex_2019_Start.MC_AN53;
        EX2019_MC_AN54 = Ex_2019_Start.MC_AN54;

        ques.setText(EX2019_MC_Q5);
        rbtn1.setText(EX2019_MC_AN51);
        rbtn2.setText(EX2019_MC_AN52);
        rbtn3.setText(EX2019_MC_AN53);
        rbtn4.setText(EX2019_MC_AN54);


        // Shows 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; clearing mTimerRunning means a later
        // recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts here; after recreation onRestoreInstanceState restarts from
        // the saved deadline, so a second full-length timer is not created.
        if(savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Writes 0 first so the key always exists and no selection scores 0; each checked option then
     * overwrites it, option 1 with 2 and the others with 0. Because apply updates the in-memory
     * preferences at once, getInt below reads the value just written, e.g. option 1 checked gives
     * 2.
     */
    public void calculate(){

        SharedPreferences shared = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit() ;



        editor.putInt("2019_CMUCH_5",0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_5",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_5",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_5",0);
            editor.apply();
            red4 = true;
        }

        int scoreCal = shared.getInt("2019_CMUCH_5",0);
        // Option 1 is painted green whatever was chosen, so the learner sees the right answer even
        // after a wrong or empty choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(scoreCal) + "  درجة");


        // Locking all options keeps the graded answer from being changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, stops the timer and relabels the button; a press once it carries
     * that label opens the next question. Timer expiry also relabels it, so after time runs out
     * one press navigates.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){
            Intent Ins = new Intent(this ,Ex_2019_Mc_6.class);
            startActivity(Ins);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * The deadline is set before starting so it matches the duration passed in. Each one-second
     * tick stores the remaining time so a save captures the latest value; finishing grades
     * automatically.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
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

    /**
     * Integer division drops partial seconds: 125000 ms gives 125 s, so 2 minutes and 5 seconds,
     * shown as 02:05.
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeft = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeft);
    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved so a graded screen still shows it after recreation and next()
        // keeps navigating.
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
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options that were locked at save time are disabled again.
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

        // Red is applied after green, so red wins if both flags are set for one option.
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

    /**
     * Each call builds a new dialog showing the passage layout and keeps it in diol.
     */
    public void openDialog(){

        diol =new Dialog(this);
        diol.setContentView(R.layout.passage_2019);
        diol.show();
    }
    /**
     * Closes the dialog most recently created by openDialog.
     */
    public void cancel (View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
