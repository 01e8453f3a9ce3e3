/*
 * Runs one timed multiple-choice question of the 2013 comprehension exam. onCreate fills the
 * question and four options from static strings on KEx_2013_Start and starts a two-minute
 * countdown. The first press of the next button, or the countdown reaching zero, runs calculate to
 * score, colour and lock the options. The button text doubles as state: once it reads "Next", a
 * further press opens KEx_2013_Mc_6 instead of scoring again. The score is kept in the preferences
 * file KCompreExams under 2013_CMUCH_5, and timer, labels and option flags pass through the
 * saved-state bundle so a recreated screen resumes where it was.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

import java.util.Locale;

public class KEx_2013_Mc_5 extends AppCompatActivity {
    View header;
    private TextView ch_header;

    TextView marks;
    TextView ques;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    public static Dialog diolMC1, diol;

    /**
     * Wall-clock time at which the countdown should end, kept so a restored screen can subtract
     * the time that passed while it was gone.
     */
    private long mEndTime;

    /**
     * Two minutes per question (120000 ms), which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String EX2013_MC_Q5;
    String EX2013_MC_AN51;
    String EX2013_MC_AN52;
    String EX2013_MC_AN53;
    String EX2013_MC_AN54;


    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    private Button btnnext,btnexe;

    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshots of each option's enabled state, filled only in onSaveInstanceState because the
     * framework does not carry a view's enabled state across recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Which options calculate has painted green or red; background colours are not restored by the
     * framework, so these flags are saved and replayed on restore.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false;
    private boolean red1,red2,red3;
    private boolean red4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2013_MC_Q5 = KEx_2013_Start.MC_Q5;
        EX2013_MC_AN51 = KEx_2013_Start.MC_AN51;
        EX2013_MC_AN52 = KEx_2013_Start.MC_AN52;
        EX2013_MC_AN53 = KEx_2013_Start.MC_AN53;
        EX2013_MC_AN54 = KEx_2013_Start.MC_AN54;

        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);
        rbtn2.setText(EX2013_MC_AN52);
        rbtn3.setText(EX2013_MC_AN53);
        rbtn4.setText(EX2013_MC_AN54);

        updateCountDownText();

        // Tapping the countdown stops it without scoring; mTimerRunning is cleared too, so a
        // recreated screen does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time
        // instead, so starting it here as well would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Scores the answer. The key is first reset to 0, so a wrong or missing answer leaves 0, and
     * only a checked fourth option writes 2. apply updates the in-memory preferences at once, so
     * the getInt below reads the value just written, e.g. 2 when option four was chosen, shown as
     * "2  marks".
     */
    public void calculate() {
        SharedPreferences sharedpref = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("2013_CMUCH_5",0);
        editor.apply();

        // the fourth option is the correct answer
        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_CMUCH_5", 2);
            editor.apply();
            green4 = true;
        }
        int marks1 = sharedpref.getInt("2013_CMUCH_5", 0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red
        // beside the green answer; disabling all four then locks the answer in.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(marks1) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Two-phase handler keyed on the button's text: any text other than "Next" scores the
     * question, relabels the button and stops the clock, and "Next" then moves on to
     * KEx_2013_Mc_6.
     */
    public void next(View view) {
        if("Next".equals(btnnext.getText().toString())){
            Intent intent = new Intent(this, KEx_2013_Mc_6.class);
            startActivity(intent);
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
        openDialog();
    }

    private void startTimer() {
        // mEndTime is recomputed from the current remaining time, so after a restore it lines up
        // with the saved end time again.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time so it can be saved and redrawn.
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
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Splits whole seconds into minutes and seconds, truncating: 95500 ms gives 95 s, shown as
     * 01:35, and anything under 1000 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the marks and button texts and the option flags; the button text carries
     * whether the question has already been scored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Only a running timer is resumed, and the time spent away is removed by measuring from
        // the saved end time: an end 90000 ms ahead saved 5000 ms ago leaves 85000 ms. If the end
        // has already passed, the value is zero or negative and the new CountDownTimer finishes at
        // once, which scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; options that were enabled stay as the layout created them.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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

        if(green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so a button with both set ends up red.
        if(red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Shows the passage in a fresh dialog, kept in the static diol so cancel can close it.
     */
    public void openDialog() {
        diol=new Dialog(KEx_2013_Mc_5.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancels the countdown so a later onFinish cannot run calculate against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
