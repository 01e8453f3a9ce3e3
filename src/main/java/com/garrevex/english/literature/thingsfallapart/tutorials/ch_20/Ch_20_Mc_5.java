/*
 * Shows question five of the chapter's multiple-choice quiz, with texts taken from Ch_20_Start,
 * under a two-minute countdown. The Next button first scores the answer and afterwards opens
 * Ch_20_Mc_6. Scoring happens in calculate, either from a press or when the timer ends. It stores
 * the mark under Ch_20_MC_AN5 in the "ThingsCh" preferences, marks the chosen option red or green,
 * always shows option two in green and disables all options. The countdown, mark text, button
 * label, locks and colour flags go into the instance-state bundle so a rotation restores the same
 * screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Mc_5 extends AppCompatActivity {
    /**
     * Two minutes per question, shown as 02:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    String Ch_20_MC_Q5, Ch_20_MC_AN51, Ch_20_MC_AN52, Ch_20_MC_AN53, Ch_20_MC_AN54;
    TextView ques,marks;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * calculate sets the colour flags, and onRestoreInstanceState replays them. The edit flags
     * just carry each option's enabled state.
     */
    private boolean green1 ,green2 , green3 ,green4 = false,red1,red2,red3,red4 = false, edit1 ,edit2 ,edit3 ,edit4 ;

    @SuppressLint("SetTextI18n")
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
        // FLAG_SECURE keeps the quiz out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // In landscape the header views are not looked up, so ch_header and header remain null
        // there.
        switch(orientation) {
            case Configuration.ORIENTATION_LANDSCAPE :
                // landscape
                break;

            default :
                // portrait
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_20);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch20);
                break;
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_20_MC_Q5 = Ch_20_Start.ThChMC_Q5;
        Ch_20_MC_AN51 = Ch_20_Start.ThChMC_AN51;
        Ch_20_MC_AN52 = Ch_20_Start.ThChMC_AN52;
        Ch_20_MC_AN53 = Ch_20_Start.ThChMC_AN53;
        Ch_20_MC_AN54 = Ch_20_Start.ThChMC_AN54;

        ques.setText(Ch_20_MC_Q5);
        rbtn1.setText(Ch_20_MC_AN51);
        rbtn2.setText(Ch_20_MC_AN52);
        rbtn3.setText(Ch_20_MC_AN53);
        rbtn4.setText(Ch_20_MC_AN54);


        updateCountDownText();
        // Tapping the countdown cancels it without scoring the answer. The false flag also keeps a
        // recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity restarts its timer in onRestoreInstanceState from the saved
        // deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the choice: only option two earns 2, and every other outcome, including no choice,
     * stores 0. The same SharedPreferences object reflects the pending writes, so getInt returns
     * the last value put even though apply is asynchronous.
     */
    public void calculate(){
        SharedPreferences sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Resetting to 0 first keeps an older mark from surviving when nothing is checked.
        editor.putInt("Ch_20_MC_AN5",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_20_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN5", 2);
            green2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_20_MC_AN5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN5",0);
            editor.apply();
            red4 = true;
        }
        // Example: with option four checked, only 0 was put, so result is 0. red4 is set, and
        // option four is red.
        int result = sharedpreferences.getInt("Ch_20_MC_AN5", 0);
        // Option two is painted green unconditionally to reveal the right answer beside any red
        // pick.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(result) +"  درجة");
        // All options are disabled so the scored answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label picks the stage. Any other label scores and sets the next label; that label opens
     * Ch_20_Mc_6.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ch_20_Mc_6.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from scoring again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * The deadline in mEndTime is only used when restoring. Ticks arrive every 1000 ms with the
     * remaining time, which is stored for display and saving.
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

            // Time running out scores the current choice and switches the button to advancing,
            // like a first press of Next.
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
     * Milliseconds are truncated to seconds: 119,600 ms becomes 119 s, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60 ;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read back on restore. The label is saved under a key equal to the
        // next label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled state is taken from the views, so options that calculate locked stay locked
        // after recreation.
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
        // onCreate has already rebuilt fresh views by this point, so the saved text and states are
        // applied on top of them.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // If the timer was running, it resumes from the wall-clock deadline so recreation time is
        // counted. A deadline 30,000 ms after saving, with a 1,500 ms gap, restarts at 28,500 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables options; it never re-enables an option that has a true flag.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false ){
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        // Green flags are applied before red ones, so red wins if both are set for an option.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true ){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {

            rbtn4.setBackgroundColor(Color.RED);        }
    }

    /**
     * The timer is cancelled so it cannot score or update views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
