/*
 * Runs one timed multiple-choice question in an exam sequence. The question and its four option
 * texts are copied from static fields of Ex_2012_Start, and a two-minute countdown starts. Grading
 * happens when the user presses the next button while its label is not "Next", or when the timer
 * finishes. It stores 1 or 0 under "2012_MUCH_5" in the "KTreExams" preferences, colours the
 * options, shows the mark and locks the options. The button's label then reads "Next", so the same
 * button opens Ex_2012_TF_1. That label, the mark text, the enabled and colour flags and the timer
 * are saved and restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2012_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques,marks;
    private Button btnnext, btnexe;
    String EX2012_MC_Q5, EX2012_MC_AN51, EX2012_MC_AN52, EX2012_MC_AN53, EX2012_MC_AN54;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time in milliseconds. It starts at START_TIME_IN_MILLIS (120000 ms,
     * shown as 02:00), is updated on every tick and is saved in onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero. onRestoreInstanceState uses it to
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * In Java the "= false" applies only to the last name in each declaration, but all these
     * fields default to false anyway. The flags record which colours calculate painted so that
     * onRestoreInstanceState can repaint them.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;
    public static  Dialog diolMC1;
    /**
     * Enabled states captured just before saving; they are false after grading, so restored
     * options stay locked.
     */
    private  boolean edit1,edit2,edit3,edit4;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) this.findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) this.findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) this.findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) this.findViewById(R.id.rbtn4);

        ques = (TextView) this.findViewById(R.id.mc_ques1);
        marks=(TextView) this.findViewById(R.id.marks);
        btnnext = (Button) this.findViewById(R.id.next);


        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape the header gets its text and colour; in landscape ch_header and header
        // are never looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe= (Button)this.findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=(TextView) this.findViewById(R.id.marks);

        EX2012_MC_Q5 = Ex_2012_Start.ThChMC_Q5;

        EX2012_MC_AN51 = Ex_2012_Start.ThChMC_AN51;
        EX2012_MC_AN52 = Ex_2012_Start.ThChMC_AN52;
        EX2012_MC_AN53 = Ex_2012_Start.ThChMC_AN53;
        EX2012_MC_AN54 = Ex_2012_Start.ThChMC_AN54;

        ques.setText(EX2012_MC_Q5);

        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);

        // Draws "02:00" before the first tick arrives, because mTimeLeftInMillis still holds the
        // start value here.
        updateCountDownText();
        //timer test
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    //grade
    public void calculate() {
        // Scores are kept in the "KTreExams" preferences file under a per-question key, so other
        // screens can read them.
        SharedPreferences sp = getSharedPreferences("KTreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor;
        editor = sp.edit();

        // Resets the score to 0 first, so that no selection, or any option other than the fourth,
        // leaves 0 stored.
        editor.putInt("2012_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("2012_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_MUCH_5", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Option 4 is the only choice that stores 1.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_MUCH_5", 1);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just put.
        int aa = sp.getInt("2012_MUCH_5", 0);

        // Option 4 is painted green whatever was picked, which shows the right answer. For
        // example, picking option 2 leaves option 2 red, option 4 green and "0  marks".
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(aa) + "  marks");

        // Locking the options stops re-answering; onSaveInstanceState records these states through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label is the switch. The first press grades, relabels the button and stops the
     * timer, and the next press moves on. The comparison is against the literal "Next", so every
     * place that sets the label must use exactly that text.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("Next")) {
            Intent nextActivity = new Intent(this, Ex_2012_TF_1.class);
            startActivity(nextActivity);
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent nextActivity = new Intent(this, KTreExams.class);
        startActivity(nextActivity);
    }

    private void startTimer() {
        // The end time is fixed before the timer starts, so a save during the countdown can
        // compute the remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, counting down from whatever mTimeLeftInMillis holds at the call.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answer is graded automatically and the button is
                // relabelled, so the user can only move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Integer division truncates. For example, 95999 ms gives 95 s, which is 1 minute and 35
     * seconds and is shown as "01:35".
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

        // The button label is saved because it encodes whether grading has already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer is restarted from the saved end time. For example, if the end time is
        // 40000 ms ahead of the clock at restore, the countdown resumes at 00:40.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Green is applied before red, so if both flags were set for one option, red would end up
        // showing.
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
        // Cancelling stops a pending onFinish from grading and touching views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
