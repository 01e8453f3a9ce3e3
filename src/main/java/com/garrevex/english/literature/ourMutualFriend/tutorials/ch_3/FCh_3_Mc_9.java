/*
 * Shows chapter 3's ninth multiple-choice question with four radio options and a two-minute
 * countdown, and grades the chosen option once. Grading starts either from the first press of the
 * next button or from the timer's onFinish. Both paths run calculate() and change the next
 * button's label, and after that the next press opens FCh_3_Mc_10. calculate() stores a 0 or 1
 * score in SharedPreferences, reads it back into the marks text, colours the options and disables
 * them. The colour flags, enabled states, label, marks text and timer end time are saved and
 * restored, so a recreated screen shows the same graded state and a countdown that kept running.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FCh_3_Mc_9 extends AppCompatActivity {

    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header;

    /**
     * Two minutes per question: 120000 ms shows as 02:00 in updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting; it is saved so onRestoreInstanceState knows whether
     * to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Enabled state of each radio button, captured in onSaveInstanceState and reapplied on restore
     * so a graded question stays locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Per-option colour flags set by calculate() and saved with the instance state;
     * onRestoreInstanceState repaints the backgrounds from them after recreation.
     */
    private boolean red4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Remaining time, overwritten on every tick and from the bundle on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown ends, so time that passes during recreation is subtracted
     * when the timer restarts.
     */
    private long mEndTime;

    View header;
    String Ch_3_MC_Q9,Ch_3_MC_AN91,Ch_3_MC_AN92,Ch_3_MC_AN93,Ch_3_MC_AN94;

    public static Dialog diolMC1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        int Orientation = getResources().getConfiguration().orientation;
        // The chapter header is looked up and styled only outside landscape; in landscape
        // ch_header and header stay null.
        if (Orientation != ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and option texts are read from static fields of FCh_3_Start.
        Ch_3_MC_Q9=FCh_3_Start.ThChMC_Q9;
        Ch_3_MC_AN91=FCh_3_Start.ThChMC_AN91;
        Ch_3_MC_AN92=FCh_3_Start.ThChMC_AN92;
        Ch_3_MC_AN93=FCh_3_Start.ThChMC_AN93;
        Ch_3_MC_AN94=FCh_3_Start.ThChMC_AN94;
        ques.setText(Ch_3_MC_Q9);
        rbtn1.setText(Ch_3_MC_AN91);
        rbtn2.setText(Ch_3_MC_AN92);
        rbtn3.setText(Ch_3_MC_AN93);
        rbtn4.setText(Ch_3_MC_AN94);


        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so the question stays open
        // with no time limit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null){
            startTimer();
        }
    }
    /**
     * Grades the current selection, and only the third option scores. The key is first reset to 0
     * and set to 1 only when rbtn3 is checked, so no selection scores 0. apply() updates the
     * in-memory preferences at once, so the getInt below reads the value just written. The third
     * option is painted green afterwards whatever was chosen, and all options are disabled.
     */
    public  void calculate(){
        SharedPreferences Ch_3_Mc = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor Editor_Ch_3_Mc =Ch_3_Mc.edit();
        Editor_Ch_3_Mc.putInt("Ch_3_MC_AN9", 0);
        Editor_Ch_3_Mc.apply();
        if (rbtn1.isChecked()) {

            Editor_Ch_3_Mc.putInt("Ch_3_MC_AN9", 0);


            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            Editor_Ch_3_Mc.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            Editor_Ch_3_Mc.putInt("Ch_3_MC_AN9", 0);
            red2=true;
            Editor_Ch_3_Mc.apply();
        }
        if (rbtn3.isChecked()) {

            Editor_Ch_3_Mc.putInt("Ch_3_MC_AN9", 1);

            rbtn3.setBackgroundColor(Color.GREEN);
            Editor_Ch_3_Mc.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            Editor_Ch_3_Mc.putInt("Ch_3_MC_AN9", 0);
            Editor_Ch_3_Mc.apply();
            red4=true;

        }
        int FinalSum_Ch_3_Mc=0;
        int an9;

        // Example: rbtn2 checked gives 0 and a red rbtn2, while rbtn3 checked gives 1.
        an9 = Ch_3_Mc.getInt("Ch_3_MC_AN9", 0);

        FinalSum_Ch_3_Mc=an9;
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(FinalSum_Ch_3_Mc) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label doubles as the screen's state. Before grading, a press runs calculate() and
     * relabels the button; after grading, the same press opens FCh_3_Mc_10. The timer is cancelled
     * so onFinish cannot grade a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_3_Mc_10.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }


    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the absolute end time. On
     * finish it grades and relabels the button as next() does, so an unanswered question is still
     * scored when time runs out.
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

    private void updateCountDownText() {
        // Example: 95000 ms is 95 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The label is stored under a key spelled the same as the post-grading label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled state is read from the views at save time, so it reflects whether
        // calculate() has run.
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
        // A running timer gets its remaining time from the saved end time, so seconds that passed
        // during recreation are not given back. Example: an end time 30000 ms ahead of now
        // restarts a 30-second countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // The red checks run after the green ones, so a button with both flags ends up red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching this activity after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
