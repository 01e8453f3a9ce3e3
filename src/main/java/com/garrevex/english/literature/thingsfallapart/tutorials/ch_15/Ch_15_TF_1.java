/*
 * Runs a timed true/false quiz of three statements for chapter 15, with each statement shown above
 * a pair of radio buttons. onCreate fills the statements from static fields on Ch_15_Start and
 * starts a five-minute CountDownTimer. Grading happens in calculate, which runs on the first press
 * of the next button or when the timer finishes. It stores 0 or 2 points per statement in the
 * "ThingsCh" shared preferences, shows their sum, colours the checked buttons and locks all six.
 * The save and restore overrides carry the countdown, the score text, the button label, the lock
 * and the colours across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

/**
 * Widgets and quiz state are fields because the timer callbacks, calculate and the save/restore
 * methods all read and change the same views and flags.
 */
public class Ch_15_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    private TextView marks, ch_header;
    String q1, q2, q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    View header;
    public static Dialog diol3;

    /**
     * 5 * 60000 = 300000 ms, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Starts at the full time. onTick overwrites it each second, and onRestoreInstanceState
     * recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock moment when the countdown ends, set in startTimer. A restored activity uses
     * it to subtract the time that passed during recreation.
     */
    private long mEndTime;
    /**
     * The edit flags hold each button's enabled state at save time. The green and red flags record
     * which checked buttons calculate coloured, so the colours can be reapplied after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The chapter header only exists in the portrait layout
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These statements must already be set on Ch_15_Start before this activity opens, because
        // they are read only here.
        q1 = Ch_15_Start.ThTF01;
        q2 = Ch_15_Start.ThTF02;
        q3 = Ch_15_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows 05:00 at once instead of waiting up to a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. onFinish then never fires, so the quiz
        // is graded only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Each pair of radio buttons maps to one preference key: the green-marked choice stores 2 and
     * the red-marked one stores 0. The three keys are then summed. Example: with buttons 2, 3 and
     * 5 checked, the total is 2 + 0 + 2 = 4, and the highest possible total is 6.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor edit = sp.edit();
        // All three keys are zeroed first so that a statement left unanswered scores 0 rather than
        // keeping a value from an earlier attempt.
        edit.putInt("Ch15_TF_1", 0);
        edit.putInt("Ch15_TF_2", 0);
        edit.putInt("Ch15_TF_3", 0);
        edit.apply();
        if (rbtn1.isChecked()){
            edit.putInt("Ch15_TF_1", 0);
            rbtn1.setBackgroundColor(RED);
            red1=true;
            edit.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(GREEN);
            edit.putInt("Ch15_TF_1", 2);
            green2=true;
            edit.apply();
        }

        if (rbtn3.isChecked()){
            edit.putInt("Ch15_TF_2", 0);
            rbtn3.setBackgroundColor(RED);
            edit.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(GREEN);
            edit.putInt("Ch15_TF_2", 2);
            edit.apply();
            green4=true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(GREEN);
            edit.putInt("Ch15_TF_3", 2);
            edit.apply();
            green5=true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(RED);
            edit.putInt("Ch15_TF_3", 0);
            edit.apply();
            red6=true;
        }

        // apply() updates the in-memory preferences immediately, so these reads already see the
        // values written above while the disk write happens in the background.
        int tf1 =sp.getInt("Ch15_TF_1", 0);
        int tf2 =sp.getInt("Ch15_TF_2", 0);
        int tf3 =sp.getInt("Ch15_TF_3", 0);


        int overall=tf1+tf2+tf3;

        marks.setText(Integer.toString(overall)+"  درجة");
        // Disabling all six buttons locks the answers after grading. onSaveInstanceState records
        // this lock so it survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Works in two phases keyed on the button's label. The first press grades, relabels the button
     * and stops the timer. A press once the label is set opens Ch_15_Voc_1.
     */
    public void next(View v){
        // contentEquals compares the CharSequence from getText with the same literal set in the
        // else branch and in onFinish.
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ch_15_Voc_1.class);
            startActivity(intent);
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

    /**
     * Opens ThingExe without grading or stopping the countdown.
     */
    public  void toexams(View v){
        Intent E = new Intent(this, ThingExe.class);
        startActivity(E);
    }

    /**
     * Counts down whatever mTimeLeftInMillis holds. The same method therefore serves a fresh start
     * (300000 ms) and a restart with the remaining time after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time, so onSaveInstanceState always
        // saves a value no more than a second old.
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

    /**
     * Integer division drops the milliseconds: 125000 ms is 125 s, 125 / 60 = 2 and 125 % 60 = 5,
     * shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves what calculate and the timer change, so a rotation keeps the countdown, score text,
     * button label, lock and colours.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label goes under a fixed key that onRestoreInstanceState reads back. Restoring it
        // keeps next() in the phase it was in.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

        // The enabled state is read from the buttons at save time rather than tracked while
        // calculate runs.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);


        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }

    /**
     * Runs after onCreate, which built a fresh layout and skipped starting the timer for a
     * recreated activity.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        // Shows the saved remaining time even when the timer stays stopped, for example after
        // grading or a tap on the countdown.
        updateCountDownText();

        // Only a running timer restarts. If 90000 ms were left at save time and the restore comes
        // 10000 ms later, mEndTime minus the current time gives 80000 ms, so the display resumes
        // at 01:20.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Only buttons that were disabled at save time are disabled here. Buttons saved as enabled
        // keep the state the fresh layout gave them.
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
        if(!edit5){
            rbtn5.setEnabled(false);
        }
        if(!edit6){
            rbtn6.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        // Colours are reapplied from the flags because calculate set them directly on the views of
        // the previous instance.
        if(green1){
            rbtn1.setBackgroundColor(GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(GREEN);
        }
        if(green5){
            rbtn5.setBackgroundColor(GREEN);
        }
        if(green6){
            rbtn6.setBackgroundColor(GREEN);
        }

        if(red1){
            rbtn1.setBackgroundColor(RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(RED);
        }
        if(red5){
            rbtn5.setBackgroundColor(RED);
        }
        if(red6){
            rbtn6.setBackgroundColor(RED);
        }

    }

    /**
     * Cancels the countdown so its callbacks stop updating this activity's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
