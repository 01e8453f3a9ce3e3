/*
 * Shows the third multiple-choice question of the 2012 exam with a two-minute countdown. The
 * question and its four options come from static fields of Ex_2012_Start. The first press of next,
 * or the end of the countdown, runs calculate(), which stores 1 or 0 under EX2012_MC_AN3 in the
 * ThingsExams preferences, colours the options and disables them. The button label then changes,
 * so the next press opens Ex_2012_Mc_4. Remaining time, label, enabled state and colour flags are
 * written to the Bundle and re-applied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2012_Mc_3 extends AppCompatActivity {

    //Button
    private Button btnexe;
    private Button btnnext;
    //Header
    private TextView ch_header;
    View header;
    //question & answers
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    String
            EX2012_MC_Q3,

            EX2012_MC_AN31,
            EX2012_MC_AN32,
            EX2012_MC_AN33,
            EX2012_MC_AN34;
    //timer
    private TextView mTextViewCountDown;
    /**
     * 120000 ms, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 60000 * 2;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, kept current by onTick; startTimer() builds each new timer with this length,
     * so a restart continues rather than starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute clock time at which the countdown ends; saved so that time passing during
     * recreation is counted.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * editN copy whether option N is enabled at save time; greenN and redN record the colours
     * calculate() painted, so they can be painted again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        //initial of rbtn
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        //prevent screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //change bg and title
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        // The header title and colour are only set when not in landscape; in landscape these views
        // are not looked up at all.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2012);
            // get a reference to the main view background of your application.
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }
        // executing button
        btnexe = (Button) findViewById(R.id.exe);
        // timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These static fields of Ex_2012_Start must already hold the question and options when
        // this activity is created.
        EX2012_MC_Q3 = Ex_2012_Start.ThingsMC_Q3;
        EX2012_MC_AN31 = Ex_2012_Start.ThingsMC_AN31;
        EX2012_MC_AN32 = Ex_2012_Start.ThingsMC_AN32;
        EX2012_MC_AN33 = Ex_2012_Start.ThingsMC_AN33;
        EX2012_MC_AN34 = Ex_2012_Start.ThingsMC_AN34;
        //show questions and answers
        ques.setText(EX2012_MC_Q3);

        rbtn1.setText(EX2012_MC_AN31);
        rbtn2.setText(EX2012_MC_AN32);
        rbtn3.setText(EX2012_MC_AN33);
        rbtn4.setText(EX2012_MC_AN34);
        // start time
        updateCountDownText();
        // A tap on the counter stops the countdown only: the answer stays unscored and the button
        // label is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With no saved state the full two minutes start now; otherwise onRestoreInstanceState
        // decides whether to resume the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    //scoring info
    public void calculate() {
        // Writing 0 first means an unanswered question, with no option checked, still stores a
        // score of 0.
        SharedPreferences settings = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("EX2012_MC_AN3", 0);
        editor.apply();
        // if  (first answer) Wrong
        if (rbtn1.isChecked()) {
            // Options 1 to 3 are wrong here and write 0; option 4 is the only branch that writes
            // 1.
            editor.putInt("EX2012_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // if  (second answer) Wrong
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }
        // if  (third answer) Wrong
        if (rbtn3.isChecked()) {
            editor.putInt("EX2012_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // if  (fourth answer) Correct
        if (rbtn4.isChecked()) {
            // Option 4 is the correct answer and the only choice that scores 1.
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_MC_AN3", 1);
            editor.apply();
            green4 = true;
        }
        // show scoring

        int marks_number = settings.getInt("EX2012_MC_AN3", 0);
        // apply() updates the in-memory values at once, so the read just above sees this call's
        // result. Option 4 is painted green in every case, so the correct answer is shown even
        // when a red wrong choice was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(marks_number) + "  درجة");
        //prevent change answer
        rbtn1.setEnabled(false);
        // Disabling all options freezes the answer after scoring; the saved editN flags carry this
        // over a recreation.
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label decides the action: the relabelled text opens the next question, and any
     * other label scores the question first.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this, Ex_2012_Mc_4.class));
        }
        else {
            // calculate() must run before the relabel; it needs the checked options, and the label
            // then records that scoring happened.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        startActivity(new Intent(this, ThingExams.class));
    }

    @SuppressLint("SetTextI18n")
    private void startTimer(){
        // The end time is taken from the current remaining time, so a restored timer ends when the
        // original one would have.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // A timer with one-second ticks, built from the time that remains rather than
        // START_TIME_IN_MILLIS.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the question and relabels the button, just as
                // pressing next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    @SuppressLint("SetTextI18n")
    private void updateCountDownText() {
        // For 61000 ms this gives 61 s, that is 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //onsavestate
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft refreshes the shown value, and endTime is used to resume if the timer was
        // running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the label text; restoring it tells next()
        // whether the question was already scored.
        outState.putString("التالي",btnnext.getText().toString());
        // The flags are refreshed from the views just before saving, since nothing else updates
        // them.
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
    //onRestoreInstanceState
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // Runs after onCreate, which did not start the timer because saved state was present.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // When running, the remaining time is the saved end time minus now. An end time 50000 ms
        // ahead at save, restored 5000 ms later, resumes with 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; options are never re-enabled here.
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
        //get color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        //if green set it back
        if (green1 ){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        //if red set it back
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        // Red flags are applied after green ones, so red wins if an option had both.
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from updating views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
