/*
 * Shows the second multiple-choice question of chapter 15 with a two-minute countdown, and marks
 * it when the next button is first pressed or the timer ends. onCreate copies the question and
 * four answer texts from static fields of FCh_15_Start, and starts the timer only when there is no
 * saved state. calculate writes 1 or 0 to shared preferences, paints the choices, shows the mark
 * and disables the answers. The next button's label decides whether a press marks the question or
 * opens FCh_15_Mc_3. The timer, mark, label, enabled states and colour flags are saved and
 * restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

import android.app.Dialog;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_15_Mc_2 extends AppCompatActivity {



    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    String Ch_15_MC_Q2,Ch_15_MC_AN21,Ch_15_MC_AN22,Ch_15_MC_AN23,Ch_15_MC_AN24;
    public static Dialog diolMC1;
    View header;


    //timer
    private TextView mTextViewCountDown;
    /**
     * 120000 ms equals two minutes, shown as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    /**
     * Saved so that a restore starts a new countdown only if one was in progress.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick and read by the display and by onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The clock time at which the countdown ends, used after recreation to work out how much time
     * is left.
     */
    private long mEndTime;
    /**
     * Enabled state of each answer, filled only when the instance state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * These flags record which buttons calculate painted green or red, so the colours can be
     * repainted after recreation.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false,green4 =false;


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
        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // ch_header and header are looked up and styled only when the device is not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }



        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);




        //reading the question and answers from Start class

        Ch_15_MC_Q2 = FCh_15_Start.ThChMC_Q2;
        // FCh_15_Start must have set these static strings before this activity is created.
        Ch_15_MC_AN21 = FCh_15_Start.ThChMC_AN21;
        Ch_15_MC_AN22 = FCh_15_Start.ThChMC_AN22;
        Ch_15_MC_AN23 = FCh_15_Start.ThChMC_AN23;
        Ch_15_MC_AN24 = FCh_15_Start.ThChMC_AN24;

        //setting the question and the answers
        ques.setText(Ch_15_MC_Q2);
        rbtn1.setText(Ch_15_MC_AN21);
        rbtn2.setText(Ch_15_MC_AN22);
        rbtn3.setText(Ch_15_MC_AN23);
        rbtn4.setText(Ch_15_MC_AN24);


        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Shows 02:00 before the timer's first tick.
        updateCountDownText();

        // A restore does not start the timer here; onRestoreInstanceState decides from the saved
        // flag.
        if (savedInstanceState == null){
            startTimer();
        }

    }



    /**
     * Sets this question's stored mark to 0, then paints the checked answer. The second answer is
     * green and stores 1; any other is red and stores 0. The second answer is then painted green
     * in every case, the mark is read back and shown, and all four choices are disabled. For
     * example, if answer 4 is checked, 0 is stored, button 4 turns red and button 2 turns green.
     */
    public void calculate() {
        //Calculate the student marks

        SharedPreferences preferences = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor se =  preferences.edit();
        se.putInt("Ch_15_MC_AN2",0);
        se.apply();
        if (rbtn1.isChecked()) {
            se.putInt("Ch_15_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            se.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            se.putInt("Ch_15_MC_AN2",1);
            green2 = true;
            se.apply();
        }
        if (rbtn3.isChecked()){
            se.putInt("Ch_15_MC_AN2",0);
            rbtn3.setBackgroundColor(Color.RED);
            se.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            se.putInt("Ch_15_MC_AN2",0);
            se.apply();
            red4 = true;
        }

        // The read returns the value just put, because apply() changes the in-memory preferences
        // at once.
        int score = preferences.getInt("Ch_15_MC_AN2",0);

        // This also covers a timeout with nothing checked: the mark is 0 and only button 2 changes
        // colour.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة");

        // Disabled answers cannot be changed after marking, and their states are kept on
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }


    /**
     * The first press marks the question, sets the label and stops the timer; a press with that
     * label opens the third question.
     */
    public void next(View view) {

        //to to the next  question

        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, FCh_15_Mc_3.class));
        }else {


            calculate();

            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate a second time after the question
            // has been marked.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }



    }


    /**
     * Opens the OMF_exe activity while leaving this timer as it is.
     */
    public void toexams(View view) {
        //to Exams

        startActivity(new Intent(this, OMF_exe.class));

    }

    //timer

    private void startTimer(){

        // With 60000 ms left at clock T, the end time is T+60000, which a later restore subtracts
        // from.
        mEndTime =System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each 1000 ms tick stores millisUntilFinished and refreshes the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out, the question is marked and the button relabelled without any
                // press, and the counter shows a fixed message.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText(){
        // For example, 61999 ms → 61 s → 1 min and 1 s, shown as 01:01.
        int minits = (int)(mTimeLeftInMillis / 1000)/60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", minits, seconds);

        mTextViewCountDown.setText(timeLeftText);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved under a key equal to the relabelled text, and it decides next's
        // action after a restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Reads the enabled states from the views, since marking changes only the views and not
        // these flags.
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

        // Putting the mark and label back first means a question marked before recreation stays
        // marked.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed as the end time minus now: an end of T+120000 restored
        // at T+45000 resumes with 75000 ms.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // A past end time gives zero or less, and CountDownTimer.start then goes straight to
            // onFinish, which marks the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables buttons; it never re-enables one.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // The green flags are applied first, so a red flag on the same button wins.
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
        // Stops the countdown so its callbacks do not touch views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
