/*
 * A timed true/false screen for two questions, whose texts come from static fields on
 * Ex_2017_Start. Each question is answered with one pair of radio buttons: rbtn1/rbtn2 for the
 * first and rbtn5/rbtn6 for the second, while rbtn3 and rbtn4 are hidden. A five-minute
 * CountDownTimer starts on first creation. Pressing next or letting the timer run out calls
 * calculate, which writes the score to shared preferences, colours the chosen buttons and locks
 * all six. The next button's label then switches, so the following press opens Ex_2017_TF_2.
 * Timer, mark text, label, enabled state and colour flags are saved in the instance-state bundle
 * and restored from it.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2017_TF_1 extends AppCompatActivity {
    private Button btnexe,btnnext;
    private TextView marks;
    /**
     * Only rbtn1, rbtn2, rbtn5 and rbtn6 carry answers. rbtn3 and rbtn4 still go through the same
     * enable and colour save/restore as the others.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    /**
     * ques_1 and ques_3 show the two questions; ques_2 is looked up but given no text.
     */
    TextView ques_1, ques_2, ques_3;
    String q1,q2,q3;
    private TextView ch_header;
    View header;

    //exam edit
    private boolean edit1 =false;
    private boolean edit2 =false;
    private boolean edit3 =false;
    private boolean edit4 =false;
    private boolean edit5 =false;
    private boolean edit6 =false;

    //color to onSaveInstanceState

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;

    public static Dialog diol3;

    //countdown
    private static final long START_TIME_IN_MILLIS= 300000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full five minutes and is overwritten on each tick; it is both what the counter
     * shows and what gets saved.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer ends. It is saved so a restored instance can
     * compute the remaining time from the clock instead of from the last tick.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1= findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);
        rbtn5= findViewById(R.id.rbtn5);
        rbtn6= findViewById(R.id.rbtn6);
        btnnext =findViewById(R.id.next);
        // Only two answer pairs are used here, so the middle pair is disabled, hidden and blanked.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = (Button)findViewById(R.id.exe);

        //define header in protrait mod
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        //questions
        q1= Ex_2017_Start.ThTF01;
        q2= Ex_2017_Start.ThTF02;

        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so onFinish will not grade later;
        // the next button still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if(savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * Both keys are reset to 0 first. Then the checked button of each pair writes 1 for rbtn1 or
     * rbtn6 and 0 for rbtn2 or rbtn5. The mark shown is the sum read back from preferences, and
     * all six buttons are then disabled. Example: rbtn1 and rbtn5 checked gives 1 + 0 = 1; a
     * question left blank keeps its reset 0.
     */
    public void calculate(){

        SharedPreferences marks= getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= marks.edit();

        //correct values  && initial value each time the method called = 0
        editor.putInt("Ex_2017_TF_1", 0);
        editor.putInt("Ex_2017_TF_2", 0);
        editor.apply();

         if (rbtn1.isChecked()){
             editor.putInt("Ex_2017_TF_1", 1);
             rbtn1.setBackgroundColor(Color.GREEN);
             green1 =true;
             editor.apply();
         }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2017_TF_1",0 );
            red2 =true;
            editor.apply();
        }

        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2017_TF_2", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2017_TF_2", 1);
            editor.apply();
            green6 =true;
        }


        // apply() updates the in-memory preferences at once, so getInt returns the values just
        // put, even before the disk write finishes.
        int sumTF = marks.getInt("Ex_2017_TF_1",0) + marks.getInt("Ex_2017_TF_2",0);
        // The local marks (the preferences) shadows the field, so this.marks is needed to reach
        // the TextView.
        this.marks.setText(Integer.toString(sumTF)+ "  درجة");

        // Locks every button so the graded answers cannot be changed; onSaveInstanceState later
        // records this disabled state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button's own label picks the action. With the post-grading label it moves on to
     * Ex_2017_TF_2. Otherwise it grades, sets that label and cancels the timer so onFinish cannot
     * grade a second time.
     */
    public void next(View view){

        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ex_2017_TF_2.class));
        }
        else { calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view  ){
        startActivity(new Intent(this, GTreExams.class));
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the wall-clock end first.
     * Example: with 120000 ms left at clock t, mEndTime becomes t + 120000.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true  ;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded as they stand, as a press of next
                // would do. The label changes so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Converts to whole seconds first and drops the remainder. Example: 125400 ms gives 125 s,
     * shown as 02:05.
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        //btn
        outState.putString("التالي", btnnext.getText().toString());
        //edit
        this.edit1 = rbtn1.isEnabled(); this.edit2 = rbtn2.isEnabled(); this.edit3 = rbtn3.isEnabled(); this.edit4 = rbtn4.isEnabled();
        this.edit5 = rbtn5.isEnabled(); this.edit6= rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1); outState.putBoolean("edit2",edit2); outState.putBoolean("edit3",edit3); outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5); outState.putBoolean("edit6",edit6);

        //color

        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5); outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2); outState.putBoolean("red3",red3); outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5); outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis =savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Restores the mark text exactly as it was shown, without rereading preferences.
        marks.setText(savedInstanceState.getString("mark"));
        //btn
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The saved remaining time is shown first. If the timer was running, it is recomputed from
        // the saved end time so time spent during recreation counts. Example: end at t + 90000,
        // restored at t + 10000, leaves 80000 ms.
        updateCountDownText();
        if (mTimerRunning){
            mEndTime =savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //edit
        this.edit1 = savedInstanceState.getBoolean("edit1");  this.edit2 = savedInstanceState.getBoolean("edit2");  this.edit3 = savedInstanceState.getBoolean("edit3");
        this.edit4 = savedInstanceState.getBoolean("edit4");  this.edit5 = savedInstanceState.getBoolean("edit5");  this.edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only disabled here, never re-enabled; after onCreate every button except
        // rbtn3 and rbtn4 starts enabled.
        if(!edit1)  rbtn1.setEnabled(false); if(!edit2)  rbtn2.setEnabled(false); if(!edit3)  rbtn3.setEnabled(false);
        if(!edit4)  rbtn4.setEnabled(false); if(!edit5)  rbtn5.setEnabled(false); if(!edit6)  rbtn6.setEnabled(false);

        //color

        this.green1 = savedInstanceState.getBoolean("green1"); this.green2 = savedInstanceState.getBoolean("green2"); this.green3 = savedInstanceState.getBoolean("green3"); this.green4 = savedInstanceState.getBoolean("green4");
        this.green5 = savedInstanceState.getBoolean("green5"); this.green6 = savedInstanceState.getBoolean("green6");

        this.red1 = savedInstanceState.getBoolean("red1");  this.red2 = savedInstanceState.getBoolean("red2");  this.red3 = savedInstanceState.getBoolean("red3");
        this.red4 = savedInstanceState.getBoolean("red4");  this.red5 = savedInstanceState.getBoolean("red5");  this.red6 = savedInstanceState.getBoolean("red6");
        if(green1) rbtn1.setBackgroundColor(Color.GREEN);  if(green2) rbtn2.setBackgroundColor(Color.GREEN);  if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);  if(green5) rbtn5.setBackgroundColor(Color.GREEN);  if(green6) rbtn6.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags ends up red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);  if(red2) rbtn2.setBackgroundColor(Color.RED);  if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);  if(red5) rbtn5.setBackgroundColor(Color.RED);  if(red6) rbtn6.setBackgroundColor(Color.RED);


    }



    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate after the
        // screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
