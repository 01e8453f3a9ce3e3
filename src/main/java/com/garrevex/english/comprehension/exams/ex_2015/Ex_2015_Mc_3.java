/*
 * Shows one multiple-choice question under a four-minute countdown, with the question and its four
 * answers read from static fields of Ex_2015_Start. Grading happens in calculate, which runs
 * either on the first press of the next button or when the timer finishes. It stores the score in
 * the CompreExams preferences, colors the answers and locks them. The next button's label also
 * acts as state: once it holds the label set after grading, the next press opens Ex_2015_Mc_4.
 * Timer values, locks, color flags, score text and label go into the instance-state bundle and are
 * reapplied after recreation, with a running timer restarted from its saved end time.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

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

public class Ex_2015_Mc_3 extends AppCompatActivity {


    private Button btnexe,btnnext;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,ch_header,marks;
    View header;
    /**
     * Passage dialog, kept static and replaced on each openDialog call; cancel closes whichever
     * instance was stored last.
     */
    public static Dialog diol;
    /**
     * Four minutes (240000 ms) per question, and the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick and saved on recreation; updateCountDownText formats
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can subtract the current
     * time rather than reuse a stale remainder.
     */
    private long mEndTime;
    /**
     * Enabled state of each answer, captured just before saving so that graded answers stay locked
     * after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate for each answer it paints; backgrounds are not kept in saved view state, so
     * these flags let onRestoreInstanceState repaint them.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    String EX2015_MC_Q3,EX2015_MC_AN31,EX2015_MC_AN32,EX2015_MC_AN33,EX2015_MC_AN34;



    @Override

    protected void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);



        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);

        ques=(TextView)findViewById(R.id.mc_ques1);

        marks=(TextView)findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);



        btnexe = (Button) findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks=(TextView)findViewById(R.id.marks);

        EX2015_MC_Q3     =Ex_2015_Start.MC_Q3;
        EX2015_MC_AN31   =Ex_2015_Start.MC_AN31;
        EX2015_MC_AN32   =Ex_2015_Start.MC_AN32;
        EX2015_MC_AN33   =Ex_2015_Start.MC_AN33;
        EX2015_MC_AN34   =Ex_2015_Start.MC_AN34;


        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);

        // Shows 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so the answers stay enabled and
        // calculate then runs only from next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh start. After recreation, onRestoreInstanceState
        // restarts it if it was running, so starting it here as well would leave two timers
        // running.
        if (savedInstanceState == null) {
            startTimer();

        }


    }


    /**
     * Grades the answer. The key starts at 0 and each checked button overwrites it, with only
     * rbtn4 writing 2, so with nothing checked the score stays 0. Because apply updates the
     * in-memory preferences at once, the getInt below reads the latest value.
     */
    public void calculate(){

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Clears any score left from an earlier attempt before the checks below.
        editor.putInt("2015_CMUCH_3", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("2015_CMUCH_3", 0);
            rbtn1.setBackgroundColor (Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){

            rbtn2.setBackgroundColor (Color.parseColor("#FF0000"));
            editor.putInt("2015_CMUCH_3", 0);
            red2 = true;
            editor.apply();


        }

        if(rbtn3.isChecked()){
            editor.putInt("2015_CMUCH_3", 0);
            rbtn3.setBackgroundColor (Color.RED);
            editor.apply();
            red3 = true;
        }


        if(rbtn4.isChecked()){

            rbtn4.setBackgroundColor (Color.GREEN);
            editor.putInt("2015_CMUCH_3", 2);
            editor.apply();
            green4 = true;
        }




        // For example, rbtn4 checked gives 2 and rbtn2 checked gives 0.
        int value = prefs.getInt("2015_CMUCH_3", 0);

        // Marks the correct answer whatever was chosen, so a wrong choice shows red beside it.
        rbtn4.setBackgroundColor (Color.GREEN);

        marks.setText(Integer.toString(value) + "  درجة");
        // Locks every answer so the graded choice cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Two-step handler. The first press grades, relabels the button and stops the timer; once the
     * label matches, a press opens the following question. onFinish sets the same label, so after
     * a timeout a single press moves on.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")){

            Intent intent = new Intent(this, Ex_2015_Mc_4.class);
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
        openDialog();
    }
    /**
     * Derives mEndTime from the current remainder before starting; onSaveInstanceState keeps it
     * for a later restart. Ticks arrive every second.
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
                // Grades automatically at zero with whatever answer is checked, then relabels the
                // button so the next press advances.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");


                calculate();

                btnnext.setText("التالي");
            }
        }.start();




    }



    /**
     * For example, 185000 ms is 185 s, shown as 03:05; integer division drops the leftover
     * milliseconds.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted =String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saves the timer, score text, button label and the per-answer lock and color flags; the label
     * is stored under a key equal to that label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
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

        // Shows the saved remainder, which the restart below replaces when the timer was running.
        updateCountDownText();

        // Resumes from the saved end time: if the timer was due at T and the activity returns 3000
        // ms before T, it restarts with 3000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Re-locks answers that were graded before recreation.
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



        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");



        if(green1){
            rbtn1.setBackgroundColor (Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor (Color.GREEN);
        }


        if(green3){
            rbtn3.setBackgroundColor (Color.GREEN);
        }


        if(green4){
            rbtn4.setBackgroundColor (Color.GREEN);
        }



        // Red is applied after green, so red wins if both flags are set for one answer.
        if(red1){
            rbtn1.setBackgroundColor (Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor (Color.RED);
        }


        if(red3){
            rbtn3.setBackgroundColor (Color.RED);
        }


        if(red4){
            rbtn4.setBackgroundColor (Color.RED);
        }



    }


    /**
     * Shows the reading passage over the question while the timer keeps running behind it.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2015);


        diol.show();
    }


    /**
     * Closes the dialog stored by openDialog; diol is only assigned there, so openDialog must have
     * run first.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    /**
     * Cancels the countdown so that onFinish cannot grade or relabel views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
