/*
 * Presents one timed multiple-choice question whose texts come from static fields on Ch_1_Start,
 * with a two-minute countdown begun only on a fresh launch. Grading happens in calculate, called
 * by the first press of next or by the timer's onFinish; it stores 0 or 2 under "Ch_1_MC_AN9" in
 * the "ThingsCh" preferences, paints the choices and disables them. The next button's label
 * switches it from grading to opening Ch_1_Mc_10. Timer, mark text, label, colours and enabled
 * states are saved and restored so a rotation keeps the question's progress.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_9 extends AppCompatActivity{

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Deadline in wall-clock milliseconds; kept so a restored activity resumes the countdown
     * without regaining the time it spent recreated.
     */
    private long mEndTime;
    /**
     * Enabled-state snapshot of the four buttons, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2,edit3,edit4;
    /**
     * Remaining milliseconds, starting at 120000 and updated each tick; it is what
     * updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS =  2*60*1000;
    /**
     * These flags remember the painted colours, since views' backgrounds are not restored
     * automatically; onRestoreInstanceState uses them to repaint.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;


    private Button btnnext, btnexe;
    String Ch_1_MC_Q9, Ch_1_MC_AN91, Ch_1_MC_AN92, Ch_1_MC_AN93, Ch_1_MC_AN94;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    TextView marks;
    TextView ques;
    View header;
    private TextView ch_header;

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
        // Secure window flag: the system blocks screenshots and display on non-secure screens for
        // this activity.
        getWindow().setFlags(LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE);



        // orientation
        int orientation = getResources().getConfiguration().orientation;
        // Header views are looked up and styled only outside landscape; in landscape ch_header and
        // header remain null.
        if(orientation!= Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question and answer texts are the values Ch_1_Start's static fields hold when this
        // activity is created.
        Ch_1_MC_Q9 = Ch_1_Start.ThChMC_Q9;

        Ch_1_MC_AN91 = Ch_1_Start.ThChMC_AN91;
        Ch_1_MC_AN92 = Ch_1_Start.ThChMC_AN92;
        Ch_1_MC_AN93 = Ch_1_Start.ThChMC_AN93;
        Ch_1_MC_AN94 = Ch_1_Start.ThChMC_AN94;


        ques.setText(Ch_1_MC_Q9);

        rbtn1.setText(Ch_1_MC_AN91);
        rbtn2.setText(Ch_1_MC_AN92);
        rbtn3.setText(Ch_1_MC_AN93);
        rbtn4.setText(Ch_1_MC_AN94);


        // Shows 02:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();

        // A tap on the counter cancels the countdown. No grading happens, and mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this; its countdown is restarted in onRestoreInstanceState
        // only if it was running when saved.
        if (savedInstanceState == null){
            startTimer();
        }


    }

    /**
     * Scores the choice: only the first button earns 2; any other choice or none leaves 0.
     * Example: rbtn1 checked writes 2 and shows "2" with the mark suffix; rbtn4 checked paints it
     * red, keeps 0, and rbtn1 is still painted green. All buttons are then disabled.
     */
    public void calculate(){
        SharedPreferences save = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        // Resetting to 0 first means an unanswered question overwrites any older score under this
        // key.
        editor.putInt("Ch_1_MC_AN9", 0);
        editor.apply();



        if (rbtn1.isChecked()) {

            editor.putInt("Ch_1_MC_AN9", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN9", 0);
            editor.apply();
            red2 = true;
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN9", 0);
            editor.apply();
            red4 = true;
        }



        // Because apply commits to memory synchronously, this read returns the score just written.
        int marks_got=save.getInt("Ch_1_MC_AN9",0);

        // always show the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(marks_got)+"  درجة");

        // Disabling every choice freezes the answer; the enabled states saved later keep it frozen
        // after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label selects the action: before grading a press grades, relabels and cancels the timer;
     * afterwards it starts Ch_1_Mc_10. If onFinish already graded, the label is set and the first
     * press navigates.
     */
    public void next(View v){


        // getText returns a CharSequence, so contentEquals compares its characters with the
        // literal.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ch_1_Mc_9.this, Ch_1_Mc_10.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Chooses ThingExe when ThingsFallApart.reg_TFA is "GoToMain" and ThingExe_Demo otherwise.
     */
    public void toexams(View v){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){
            Intent intent = new Intent(this, ThingExe.class);
            startActivity(intent);

        }

        else {
            Intent intent = new Intent(this, ThingExe_Demo.class);
            startActivity(intent);

        }

    }


    private void startTimer() {
        // The deadline comes from now plus whatever time remains, which lets a restart after
        // rotation keep the original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the checked answer is graded (0 if none) and the label is set
                // so next navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Seconds are truncated: 61500 ms is 61 s, shown as 01:01.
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
        // Saving the label preserves next's mode, since the mode is read from the label text.
        outState.putString("التالي",btnnext.getText().toString());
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time, which is replaced below when the timer was running.
        updateCountDownText();



        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is the saved deadline minus the current time; e.g. a deadline 40000 ms
            // ahead gives 40000, then startTimer rebuilds the timer with that value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only disables; buttons saved as enabled keep their default.
        if(!edit1){
            rbtn1.setEnabled(false);}
        if(!edit2){
            rbtn2.setEnabled(false);}
        if(!edit3){
            rbtn3.setEnabled(false);}
        if(!edit4){
            rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Reds are painted after greens, so a doubly flagged button shows red; calculate never
        // marks rbtn1 red, so the correct choice stays green.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking or grading once the activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
