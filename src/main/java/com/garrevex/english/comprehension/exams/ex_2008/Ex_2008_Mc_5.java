/*
 * Shows the fifth multiple-choice question of the 2008 exam, with texts taken from static fields
 * of Ex_2008_Start, under a four-minute countdown. Scoring happens once, through calculate, on the
 * first press of the next button or when the timer ends. calculate writes 2 or 0 to 2008_CMUCH_5
 * in the CompreExams preferences, paints the options and disables them. After that the button
 * carries the label string, and pressing it starts Ex_2008_Mc_6. Remaining time, end time, mark,
 * label, lock and colour flags go into the saved state and are reapplied after recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

public class Ex_2008_Mc_5 extends AppCompatActivity  {

    /**
     * Static, so this passage dialog reference is shared by all instances of this class.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;
    private TextView ch_header;
    private Button btnnext,btnexe;
    /**
     * Starts at 240000 ms (four minutes) and tracks the remainder on each tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Absolute end time, kept so the countdown can resume correctly after recreation.
     */
    private long mEndTime;
    View header;
    /**
     * Painted-colour flags let onRestoreInstanceState repaint the options; the edit flags carry
     * the enabled states saved in onSaveInstanceState.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    private boolean edit1,edit2,edit3,edit4;

    String EX2008_MC_Q5,EX2008_MC_AN51,EX2008_MC_AN52,EX2008_MC_AN53,EX2008_MC_AN54;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        red4 = false;
        green4 = false;

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext= findViewById(R.id.next);
        // FLAG_SECURE keeps the screen out of screenshots and the recent-apps preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2008_MC_Q5 = Ex_2008_Start.MC_Q5;
        EX2008_MC_AN51 = Ex_2008_Start.MC_AN51;
        EX2008_MC_AN52 = Ex_2008_Start.MC_AN52;
        EX2008_MC_AN53 = Ex_2008_Start.MC_AN53;
        EX2008_MC_AN54 = Ex_2008_Start.MC_AN54;

        ques.setText(EX2008_MC_Q5);
        rbtn1.setText(EX2008_MC_AN51);
        rbtn2.setText(EX2008_MC_AN52);
        rbtn3.setText(EX2008_MC_AN53);
        rbtn4.setText(EX2008_MC_AN54);

        // Displays 04:00 until the first tick.
        updateCountDownText();

        // A tap on the countdown cancels it without scoring; the answer can still be chosen and
        // scored with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState resumes it.
        if (savedInstanceState == null) {
            // Activity started for the first time
            startTimer();
        }




    }
    /**
     * Resets the key to 0, then each checked option writes its mark: 2 for option 3, 0 for the
     * rest. It reads the result back for the mark text. For example, option 3 checked gives 2,
     * option 1 gives 0, and no choice gives 0.
     */
    public void calculate() {

        SharedPreferences sharedpref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("2008_CMUCH_5", 0);
        editor.apply();



        if(rbtn1.isChecked()){
            editor.putInt("2008_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2008_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("2008_CMUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2008_CMUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        // The read sees the value just applied, because apply updates the in-memory preferences
        // immediately.
        int mcsc = sharedpref.getInt("2008_CMUCH_5", 0);
        // Option 3 turns green regardless of the choice, revealing the right answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mcsc) + "  \u062F\u0631\u062C\u0629");

        // All options are disabled so the scored choice cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * While the button shows the label string, the question is already scored and a press opens
     * question six. Otherwise a press scores it, switches the label and stops the timer.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("\u0627\u0644\u062A\u0627\u0644\u064a"))
        {
            Intent intent = new Intent(this, Ex_2008_Mc_6.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){

        openDialog();
    }
    private void startTimer() {
        // Recording the end time lets a recreated activity resume the countdown rather than
        // restart it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks; each stores the remainder and updates the text.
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
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064a");
            }
        }.start();


    }
    /**
     * Whole minutes and seconds of the remainder: 59999 ms gives 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        long timetogo = mTimeLeftInMillis;
        int minutes = (int) (timetogo / 1000) / 60;
        int seconds = (int) (timetogo / 1000) % 60;

        String timeleftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftformatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label string doubles as the Bundle key for the button text.
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064a", btnnext.getText().toString());
        // Taken from the views, so options locked by calculate remain locked after recreation.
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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064a"));
        updateCountDownText();

        // The remainder is recomputed from the saved end time. If that time has passed, the value
        // is zero or negative and the timer finishes immediately, scoring the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are touched.
        if(!edit1){ rbtn1.setEnabled(false); }
        if(!edit2){ rbtn2.setEnabled(false); }
        if(!edit3){ rbtn3.setEnabled(false); }
        if(!edit4) { rbtn4.setEnabled(false); }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Red flags are applied after green ones, so red shows if both were set.
        if(green1 ) { rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4) { rbtn4.setBackgroundColor(Color.GREEN); }
        if(red1) { rbtn1.setBackgroundColor(Color.RED); }
        if(red2) { rbtn2.setBackgroundColor(Color.RED); }
        if(red3) { rbtn3.setBackgroundColor(Color.RED); }
        if(red4) { rbtn4.setBackgroundColor(Color.RED); }

    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no tick or onFinish runs
        // against it afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Each call opens a new passage dialog and stores it in the static field for cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2008);

        diol.show();
    }
    /**
     * Closes whichever passage dialog was last opened by any instance of this class.
     */
    public void cancel(View view){
        diol.cancel();
    }




}
