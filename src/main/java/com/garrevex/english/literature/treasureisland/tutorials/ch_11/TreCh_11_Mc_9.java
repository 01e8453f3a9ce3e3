/*
 * Shows chapter 11 multiple-choice question 9, with texts read from TreCh_11_Start, under a
 * two-minute countdown. Either the first tap on the next button or the countdown ending calls
 * calculate. calculate writes 2 or 0 under "Ch11_MUCH_9" in the "TreasCh" preferences, marks rbtn2
 * as the right answer, locks the choices and relabels the button so the next tap opens
 * TreCh_11_Mc_10. Remaining time, deadline, mark, label and per-button lock and colour flags go
 * into the instance-state bundle. onRestoreInstanceState reapplies them and resumes a running
 * timer, while onCreate starts one only when there is no saved state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_11_Mc_9 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;

    private TextView ch_header,mTextViewCountDown;
    View header;
    TextView ques,marks;
    /**
     * The question and answer texts are copied from TreCh_11_Start in onCreate.
     */
    String Ch_11_MC_Q9,Ch_11_MC_AN91,Ch_11_MC_AN92,Ch_11_MC_AN93,Ch_11_MC_AN94;
    //timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, starting at two minutes, updated on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in System.currentTimeMillis terms, kept so a restored activity can subtract the
     * time spent away.
     */
    private long mEndTime;
    /**
     * Records of what calculate painted and which buttons were enabled, used to rebuild the look
     * after recreation.
     */
    private  boolean green1,green2,green3,red4,red1,red2,red3,green4=false,edit1,edit2,edit3,edit4;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        //to block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        //to adjust this page as per orientation
        if(!(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)){
            // Only done in portrait; in landscape ch_header and header are left null.
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }
        //redirect to exam page
        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        //get multiple chooses questions and answers form start page
        Ch_11_MC_Q9 = TreCh_11_Start.ThChMC_Q9;
        Ch_11_MC_AN91 = TreCh_11_Start.ThChMC_AN91;
        Ch_11_MC_AN92 = TreCh_11_Start.ThChMC_AN92;
        Ch_11_MC_AN93 = TreCh_11_Start.ThChMC_AN93;
        Ch_11_MC_AN94 = TreCh_11_Start.ThChMC_AN94;
        // calculate scores rbtn2 as correct, so AN92 must be the right answer text.
        ques.setText(Ch_11_MC_Q9);
        rbtn1.setText(Ch_11_MC_AN91);
        rbtn2.setText(Ch_11_MC_AN92);
        rbtn3.setText(Ch_11_MC_AN93);
        rbtn4.setText(Ch_11_MC_AN94);

        //call to update count down
        updateCountDownText();
        // Stops the countdown without scoring, and clearing mTimerRunning means the timer is not
        // resumed after rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity resumes its timer in onRestoreInstanceState, so starting one here
        // too would run two.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //to get answers of question and show result
    public void calculate() {
        // The stored mark is zeroed before checking, so no choice yields 0.
        SharedPreferences thChCounter = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor thChCounterEdit = thChCounter.edit();
        thChCounterEdit.putInt("Ch11_MUCH_9",0);
        thChCounterEdit.apply();
        // Checks run in order rbtn1 to rbtn4 and each checked one overwrites the key, so a checked
        // rbtn3 or rbtn4 would replace the 2 written for rbtn2 with 0.
        if(rbtn1.isChecked()){
            thChCounterEdit.putInt("Ch11_MUCH_9",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            thChCounterEdit.apply();
        }
        //rbtn2 is the correct answer
        if(rbtn2.isChecked()){
           // A correct pick writes 2 and is painted green.
           rbtn2.setBackgroundColor(Color.GREEN);
            thChCounterEdit.putInt("Ch11_MUCH_9",2);
            green2 = true;
            thChCounterEdit.apply();
        }
        if(rbtn3.isChecked()){
            thChCounterEdit.putInt("Ch11_MUCH_9",0);
            rbtn3.setBackgroundColor(Color.RED);
            thChCounterEdit.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            thChCounterEdit.putInt("Ch11_MUCH_9",0);
            thChCounterEdit.apply();
            red4 = true;
        }
        // Because apply updates the in-memory values immediately, this returns the value just
        // written: 2 for rbtn2, otherwise 0.
        int calc = thChCounter.getInt("Ch11_MUCH_9",0);
        // rbtn2 is always painted green so the right answer is revealed even after a wrong or
        // missing choice.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // For example, choosing rbtn4 shows a mark of 0 with rbtn4 red and rbtn2 green.
        marks.setText(Integer.toString(calc)+"  "+"درجة");
        // Locking all choices prevents changing the answer after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    //to show the result of the question, then go to the next question
    public void next(View v) {
        // The first tap finds a different label, so it scores and relabels; the second tap, or the
        // first after the timer expired, opens question 10.
        if ("التالي".contentEquals(btnnext.getText())) {
        startActivity(new Intent(TreCh_11_Mc_9.this,TreCh_11_Mc_10.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later call calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //to go to the exams page
    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));
    }
    private void startTimer() {
        // The deadline is set from what is left, so a restart after rotation keeps the original
        // end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remainder in 1000 ms steps.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out scores the current choice and relabels the button so the next tap
                // advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 61900 ms is 61 whole seconds, shown as "01:01".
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
        outState.putString("mark",marks.getText().toString());
        // The label text is also used as the bundle key, matched in onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());
        // The edit flags are taken from the buttons here, since calculate disables the buttons
        // without touching these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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

        // The saved remainder is shown first; a running timer then gets its remainder recomputed
        // from the deadline and restarts, e.g. deadline 300000 and now 290000 leave 10000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only false flags are applied, so restoring can disable buttons but never enables them.
        if(edit1 == false)
            rbtn1.setEnabled(false);
        if(edit2 == false)
            rbtn2.setEnabled(false);
        if(edit3 == false)
            rbtn3.setEnabled(false);
        if(edit4 == false)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is set before red, so red wins if both flags are true for a button.
        if(green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4 == true)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the tick and finish callbacks so they cannot touch views or score after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
