/*
 * Runs one timed multiple-choice question with four options, whose texts are read from static
 * fields of Gaz_Tre_2020_Start. A two-minute CountDownTimer runs alongside, and either its finish
 * or the first press of the next button calls calculate(). That call stores a 0/1 score in the
 * "TreaExams" preferences, colours the options, shows the mark and locks the choices. A second
 * press of next opens Gaz_Tre_2020_TF_1. Time left, end time, mark text, button label and the
 * per-option enabled and colour flags go into the instance-state Bundle so a recreated activity
 * picks up where it was.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

import java.util.Locale;

public class Gaz_Tre_2020_Mc_5 extends AppCompatActivity {
    private TextView ch_header;
    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    View header;
    private Button btnexe;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;  //عددالدقائق
    String EX2020_MC_Q5,EX2020_MC_AN51,EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;
    /**
     * red1..red4 and green1..green4 record which background colour each option was given, so
     * onRestoreInstanceState can repaint them after recreation.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    /**
     * edit1..edit4 hold each option's enabled state, captured only when the state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    public Gaz_Tre_2020_Mc_5() {
        // Each new instance starts with the full 120000 ms, which is two minutes.
        this.mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red1=red2=red3=red4=false;
        green1=green2=green3=green4=false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // The header views are only looked up in portrait; in landscape ch_header and header stay
        // null and are not touched again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2020_MC_Q5=Gaz_Tre_2020_Start.ThChMC_Q5;
        EX2020_MC_AN51=Gaz_Tre_2020_Start.ThChMC_AN51;
        EX2020_MC_AN52=Gaz_Tre_2020_Start.ThChMC_AN52;
        EX2020_MC_AN53=Gaz_Tre_2020_Start.ThChMC_AN53;
        EX2020_MC_AN54=Gaz_Tre_2020_Start.ThChMC_AN54;
        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);
        // Shows the starting value, 02:00, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without grading, and mTimerRunning=false
                // keeps a later restore from restarting it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //prevents the timer from resetting when orientation of the screen changes
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    /**
     * Scores, reveals and locks the question; both next() and the timer's onFinish call it.
     */
    public void calculate() {
        SharedPreferences prefs= getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Writes 0 first, so with no option checked the stored score stays 0.
        editor.putInt("Gaz_Tre_2020_MUCH_"+5,0);
        editor.apply();
        // Only rbtn1 writes 1. If several were checked, the last checked of rbtn2..rbtn4 would
        // overwrite it with 0.
        if(rbtn1.isChecked())
        {
            editor.putInt("Gaz_Tre_2020_MUCH_"+5,1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_Tre_2020_MUCH_"+5,0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Gaz_Tre_2020_MUCH_"+5,0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_Tre_2020_MUCH_"+5,0);
            editor.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read returns the score just
        // written even before it reaches disk.
        int i1=prefs.getInt("Gaz_Tre_2020_MUCH_"+5,0);
        // rbtn1 is painted green whatever was chosen, so a wrong choice ends up red beside a green
        // first option.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(i1)+"  درجة");
        // Disabling all four options stops the answer from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Acts on the button label: before grading it grades and stops the timer, and once the label
     * has been replaced it moves to the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Gaz_Tre_2020_Mc_5.this, Gaz_Tre_2020_TF_1.class));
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
     * Chooses the exam list by the "reg_main" value in "Register". Only the exact text "ok" opens
     * Mock_Tre_2020; a missing key gives the default "0.0" and opens Mock_Tre_2020_Demo.
     */
    public void toexams(View view) {
        SharedPreferences prefs= getSharedPreferences("Register", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("reg_main", "0.0");
        if (restoredText.equals("ok")) {
            startActivity(new Intent(Gaz_Tre_2020_Mc_5.this, Mock_Tre_2020.class));
        }else {
            startActivity(new Intent(Gaz_Tre_2020_Mc_5.this, Mock_Tre_2020_Demo.class));
        }
    }
    private void startTimer() {
        // The absolute end time is kept so a restore can measure how much time passed while the
        // activity was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining time tracks each tick, and this is the value saved if the screen
                // is recreated.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades exactly as pressing next would.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division splits the remaining time. For 95000 ms that is 95 s, so 1 minute and
        // 35 seconds, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved so a restored screen knows whether grading has already
        // happened.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled flags are read from the buttons here rather than kept up to date elsewhere.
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
        // marks and btnnext were already found in onCreate, which runs before this method.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is rebuilt from the saved end time. For example, with 60000 ms left and
        // 5000 ms spent recreating, it resumes at 55000 ms, and startTimer then recomputes the
        // same end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, because the new layout already starts with all options
        // enabled.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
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

        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so a button flagged both ways ends up red.
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
