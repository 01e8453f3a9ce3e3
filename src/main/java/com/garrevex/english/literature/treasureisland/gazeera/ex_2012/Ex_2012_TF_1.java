/*
 * Runs a timed page of two true/false questions. onCreate shows two question strings taken from
 * Ex_2012_Start and starts a five-minute countdown. calculate grades the answer radio buttons,
 * either on the first press of next or when the countdown finishes. Grading writes one point per
 * question into the shared preferences file "GTreExams", colours the chosen answers green or red,
 * shows the total and locks every answer. The next button's label holds the page state: once it
 * shows the post-grading label, the following press opens Ex_2012_TF_2. The timer, score text,
 * label, locked answers and colour flags are carried across recreation through the saved-state
 * bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2012_TF_1 extends AppCompatActivity {
    private TextView ch_header,marks;
    private Button btnnext,btnexe;
    View header;
    public static Dialog diol3;
    TextView ques_1, ques_2,ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4,rbtn5,rbtn6;
    String q1, q2,q3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis ;
    private long mEndTime;
    /**
     * 300000 ms is five minutes, displayed as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Enabled state of each radio button, copied from the views in onSaveInstanceState and read
     * back on restore so that answers locked by grading stay locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate for each answer it paints red, so onRestoreInstanceState can paint the same
     * buttons again after recreation.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Set by calculate for each answer it paints green, and restored the same way as the red
     * flags.
     */
    private boolean green1,green2,green3,green4,green5,green6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before updateCountDownText runs in onCreate, so a fresh page shows 05:00;
        // onRestoreInstanceState later overwrites it with the saved value.
        mTimeLeftInMillis=START_TIME_IN_MILLIS;
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);


        btnnext = findViewById(R.id.next);

        // Only two questions on this page: hide the middle pair of answers
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");

        btnexe = findViewById(R.id.exe);
//******************************************************************Custom tool bar**********************************
        int flag = getResources().getConfiguration().orientation;
        // The header text and colour are set only in non-landscape orientation.
        if (flag != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
            ch_header.setTextColor(Color.WHITE);
        }
        //====================================== count down init()===============================
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //==================================================  Marks Init()==========================================
        marks = findViewById(R.id.marks);

        //=====================================================================================Ex_2012_Start Call
        q1 = Ex_2012_Start.ThTF01;
        q2 = Ex_2012_Start.ThTF02;

        // The first question goes into ques_1 and the second into ques_3, which leaves ques_2
        // untouched; ques_2 is the middle slot paired with the hidden rbtn3 and rbtn4.
        ques_1.setText(q1);
        ques_3.setText(q2);

        updateCountDownText();
        // Tapping the counter cancels the countdown and clears mTimerRunning, so onFinish never
        // grades automatically and a later save and restore does not restart the timer; grading
        // then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; on recreation, onRestoreInstanceState restarts
        // it if the saved running flag is true.
        if (savedInstanceState==null) {
            startTimer();
        }

    }

    //===================================calculate method()========================================

    public void calculate() {
        // Marks rbtn1 as the scoring answer for the first question and rbtn6 for the second; each
        // is worth 1, stored under Ex_2012_TF_1 and Ex_2012_TF_2.
        SharedPreferences mpref = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = mpref.edit();

        //==================== Reset the score for every question
        editor.putInt("Ex_2012_TF_1", 0);
        editor.putInt("Ex_2012_TF_2", 0);

        // Zeroing both keys first makes an unanswered question count 0 instead of keeping a value
        // stored by an earlier attempt.
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ex_2012_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2012_TF_1", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2012_TF_2", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2012_TF_2", 1);
            editor.apply();
            green6=true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, rbtn1 and rbtn6 checked gives 1 + 1 = 2, rbtn2 and rbtn6 gives 0 +
        // 1 = 1, and nothing checked gives 0.
        int mark = mpref.getInt("Ex_2012_TF_1", 0) + mpref.getInt("Ex_2012_TF_2", 0);
        // The toast appears only when either answer of the second question was chosen.
        if (rbtn5.isChecked()||(rbtn6.isChecked()))
            Toast.makeText(this, "Squire Trelawney did", Toast.LENGTH_LONG).show();
        // This text is saved under "mark" and put back on restore.
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling every button, including the already hidden middle pair, locks the answers;
        // onSaveInstanceState reads these states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //====================================================== next method()============================
    public void next(View v) {

       // The label gets this text only after grading, here or in onFinish, so the first press
       // grades and the second opens Ex_2012_TF_2.
       if ("التالي".contentEquals(btnnext.getText()))
       {
           startActivity(new Intent(this, Ex_2012_TF_2.class));
       }else {
           // Stopping the countdown after grading keeps onFinish from running calculate a second
           // time.
           calculate();
           btnnext.setText("التالي");
           if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
           }
           mTimerRunning=false;
       }
    }
    //===============================================method to go to GTreExams================================
    public void toexams(View view) {

           // Starts GTreExams on top of this activity without finishing it.
           startActivity(new Intent(this,GTreExams.class));

    }

    //===========================================Timer Methods========================================================
    private void startTimer(){
        // Recording the absolute end time lets onRestoreInstanceState recompute what remains after
        // recreation instead of relying on the last tick.
        mEndTime =System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so that onSaveInstanceState
        // saves a current value.
        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the page grades itself and sets the label, so the next press
                // only navigates.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Splits the remaining whole seconds into minutes and seconds. For example, 125000 ms is
        // 125 s, which gives 2 and 5 and shows as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",
                minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved button label is what keeps the grade-then-navigate state of next across
        // recreation.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views at save time, because calculate disables the buttons directly
        // without touching these flags.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the views exist and onCreate's 05:00 is replaced by the saved
        // remaining time.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer restarts from the saved end time. For example, an end of start + 300000
        // restored 60000 ms after start leaves 240000 ms, shown as 04:00. A stopped timer keeps
        // showing the saved remaining time.
        if (mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // These flags only ever disable a button; a true flag leaves the button as onCreate set
        // it.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }
        if (!edit5)
        {
            rbtn5.setEnabled(false);
        }
        if (!edit6)
        {
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Green flags are applied before red ones, so a button with both flags set would end up
        // red.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (green5)
        {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6)
        {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

        if (red5)
        {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6)
        {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending countdown from calling onFinish, and so calculate, after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
