/*
 * Shows the fifth multiple-choice question of the 2021 comprehension exam from static fields of
 * Ex_2021_Start, with a four-minute countdown. The first press of the next button, or timeout,
 * calls calculate, which writes 1 or 0 under "2021_CMUCH_5" in the "CompreExams" preferences. It
 * also paints chosen and correct options, shows the mark and disables the choices. The next
 * button's label, switched to "التالي", then makes the following press open Ex_2021_Mc_6. Timer,
 * label, mark and per-option enabled and colour flags are saved to and restored from the
 * instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2021_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    String EX2021_MC_Q5,EX2021_MC_AN51,EX2021_MC_AN52,EX2021_MC_AN53,EX2021_MC_AN54;

    public static Dialog diol;
    private TextView ch_header;
    View header;
    public static  Dialog diolMC1;

    /**
     * 240000 ms is four minutes, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick and used to restart the timer after a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (ms since epoch) at which the countdown ends; restoring subtracts the
     * current time from it.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, filled only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate so a recreated activity can repaint the options.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false;
    private boolean green4 =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks =  (TextView) findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // Ex_2021_Start must have set these static fields before this screen opens.
        EX2021_MC_Q5 = Ex_2021_Start.MC_Q5;
        EX2021_MC_AN51 = Ex_2021_Start.MC_AN51;
        EX2021_MC_AN52 = Ex_2021_Start.MC_AN52;
        EX2021_MC_AN53 = Ex_2021_Start.MC_AN53;
        EX2021_MC_AN54 = Ex_2021_Start.MC_AN54;

        ques.setText(EX2021_MC_Q5);
        rbtn1.setText(EX2021_MC_AN51);
        rbtn2.setText(EX2021_MC_AN52);
        rbtn3.setText(EX2021_MC_AN53);
        rbtn4.setText(EX2021_MC_AN54);


        // Shows 04:00 until the first tick updates it.
        updateCountDownText();
        // A tap on the countdown cancels it without grading; grading then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Check if it's the first time the activity is created

        if (savedInstanceState == null) {
            startTimer();
        }



    }
    /**
     * Grades the answer: option 1 alone scores 1, while options 2 to 4 or no choice score 0.
     * Writing 0 first makes sure an older stored mark is replaced, then the checked option
     * overwrites the key and gets its colour. For example, with option 4 checked the key stays 0,
     * rbtn4 turns red, rbtn1 turns green and the mark reads "0  درجة".
     */
    public void calculate(){
        SharedPreferences prefs;
        prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor MC5EDITOR = prefs.edit();

        MC5EDITOR.putInt("2021_CMUCH_5", 0);
        MC5EDITOR.apply();

        if(rbtn1.isChecked())
        {
            MC5EDITOR.putInt("2021_CMUCH_5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            MC5EDITOR.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            MC5EDITOR.putInt("2021_CMUCH_5", 0);
            red2=true;
            MC5EDITOR.apply();

        }
        if(rbtn3.isChecked())
        {
            MC5EDITOR.putInt("2021_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            MC5EDITOR.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            MC5EDITOR.putInt("2021_CMUCH_5", 0);
            MC5EDITOR.apply();
            red4=true;
        }

        // apply changes the in-memory preferences immediately, so this read returns the value just
        // put.
        int result = prefs.getInt("2021_CMUCH_5", 0);
        // Option 1 is painted green regardless of the choice, so the correct answer is always
        // revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(result) + "  درجة" );
        // All options are disabled so the graded answer cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label decides the action: before grading a press grades and stops the timer, and after
     * it a press starts Ex_2021_Mc_6 while this activity stays on the back stack.
     */
    public void next(View view){
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2021_Mc_6.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the passage_2021 layout in a dialog over the question.
     */
    public void toexams(View view) {

        openDialog();

    }

    /**
     * Sets the end instant, then ticks once a second, storing the remainder each time. When it
     * reaches zero it shows "Time Over", grades and switches the label, as the first next press
     * does.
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
     * Seconds are whole: 61500 ms gives 61 s, so 1 minute and 1 second, formatted "01:01".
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
        outState.putString("mark", marks.getText().toString());
        // The label's key is the text "التالي"; restoring it also restores whether the next press
        // grades or moves on.
        outState.putString("التالي", btnnext.getText().toString());

        // The views' enabled state is sampled at save time.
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

    /**
     * Called after onCreate during recreation, so fields and views are already set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running countdown resumes from the saved end instant minus now: an end at T+90000
        // restored at T+10000 leaves 80000 ms. startTimer then records the end instant again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only disables options; ones saved as enabled are left as the new views have
        // them.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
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



        if(green1==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        // Red flags are applied after green ones, so red wins when both are set for one button.
        if (red1==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }



    }

    /**
     * Keeps the dialog in the static diol so cancel can reach it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();

    }

    /**
     * Closes the dialog created by openDialog, so openDialog must have run first.
     */
    public void cancel(View view) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps its onTick and onFinish from running after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
