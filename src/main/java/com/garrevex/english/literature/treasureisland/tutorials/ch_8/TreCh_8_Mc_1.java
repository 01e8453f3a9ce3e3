/*
 * Presents one timed multiple-choice question for chapter 8, taking the question and four answer
 * texts from static fields of TreCh_8_Start. On a fresh launch a two-minute CountDownTimer starts.
 * The question is graded by calculate(), either on the first press of the next button or when the
 * timer runs out; after that, the relabelled button opens TreCh_8_Mc_2. calculate() saves the
 * score under Ch8_MUCH_1 in the TreasCh preferences (2 for the third option, 0 otherwise), colours
 * the choices and locks them. The instance-state Bundle carries the timer, score label, button
 * label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_8_Mc_1 extends AppCompatActivity {


    private Button btnexe;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time. It is updated on every tick and recomputed from the saved end time on
     * restore, and startTimer always counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnnext;
    /**
     * Record which choices calculate painted red or green, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    TextView marks;
    View header;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;

    TextView ques;
    String Ch_8_MC_Q1, Ch_8_MC_AN11, Ch_8_MC_AN12, Ch_8_MC_AN13, Ch_8_MC_AN14;
    /**
     * Enabled state of each choice, copied from the views at save time; false means the question
     * was already graded and the choice must stay locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks= (TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // Handle the orientation
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }


        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= (TextView)findViewById(R.id.marks);

        // The texts are read from TreCh_8_Start's static fields, so they show whatever that class
        // holds when this screen is created.
        Ch_8_MC_Q1 = TreCh_8_Start.ThChMC_Q1;
        Ch_8_MC_AN11 = TreCh_8_Start.ThChMC_AN11;
        Ch_8_MC_AN12 = TreCh_8_Start.ThChMC_AN12;
        Ch_8_MC_AN13 = TreCh_8_Start.ThChMC_AN13;
        Ch_8_MC_AN14 = TreCh_8_Start.ThChMC_AN14;

        ques.setText(Ch_8_MC_Q1);
        rbtn1.setText(Ch_8_MC_AN11);
        rbtn2.setText(Ch_8_MC_AN12);
        rbtn3.setText(Ch_8_MC_AN13);
        rbtn4.setText(Ch_8_MC_AN14);


        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the choices stay enabled and
        // the next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When recreated, the timer is not started here; onRestoreInstanceState restarts it only
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();}

    }

    /**
     * Grades the current choice. The key is first reset to 0, then each checked button overwrites
     * it: 2 for rbtn3, 0 for the others. The value is read back into the marks label. Example:
     * picking the third option stores 2 and turns rbtn3 green; picking the first stores 0, turns
     * rbtn1 red and rbtn3 green. With nothing checked the score stays 0. All four choices are then
     * disabled.
     */
    public void calculate() {

        SharedPreferences sharedPrefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("Ch8_MUCH_1",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch8_MUCH_1",0);

            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_MUCH_1",0);

            red2=true;

            editor.apply();

        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch8_MUCH_1",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_MUCH_1",0);

            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int marks1 = sharedPrefs.getInt("Ch8_MUCH_1",0);

        // The third option is painted green whatever was chosen, marking the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(marks1)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Two-stage handler keyed on the button's label. Before grading, it calls calculate, stops the
     * timer and relabels itself; once relabelled, the next press opens TreCh_8_Mc_2.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            Intent intent = new Intent(this, TreCh_8_Mc_2.class);
            startActivity(intent);
        }else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view) {

        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Stores the wall-clock end time so a restore can tell how long the activity was away, then
     * counts down in one-second ticks.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    /**
     * Splits whole seconds into mm:ss; for example, 65500 ms is 65 s, shown as 01:05, and the
     * start value 120000 shows 02:00.
     */
    private void updateCountDownText() {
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
        outState.putString("التالي",btnnext.getText().toString());
        edit1= rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();


        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only false flags act here, re-locking choices that calculate had disabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }



        green1= savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a choice with both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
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
