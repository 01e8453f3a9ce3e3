/*
 * Same flow as the first 2018 question screen, but for question two. The texts come from
 * Ex_2018_Start's static MC_Q2 and MC_AN2x fields, and the first option is the correct one. A
 * four-minute countdown runs until Next is pressed or time expires. Either event calls calculate,
 * which writes 2 or 0 to 2018_CMUCH_2, colors the options and disables them, after which Next
 * opens Ex_2018_Mc_3. The saved-state bundle carries the timer, button label, marks text and color
 * and lock flags through recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

import android.app.Dialog;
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

public class Ex_2018_Mc_2 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    private TextView ch_header;
    /**
     * Four minutes in milliseconds; used only when no saved state exists.
     */
    private static final long START_TIME_IN_MILLIS=240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved, so a restore shows where the countdown stood.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time; restore derives the remaining time from it rather than from the saved
     * millisecond count.
     */
    private long mEndTime;
    View header;
    /**
     * Shared by all instances: cancel closes the dialog from the most recent openDialog call and
     * needs one to exist.
     */
    public static Dialog diol,diolMC1;
    private Button btnnext,btnexe;
    TextView ques,marks;
    String EX2018_MC_Q2,EX2018_MC_AN21,EX2018_MC_AN22,EX2018_MC_AN23, EX2018_MC_AN24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2018_MC_Q2=Ex_2018_Start.MC_Q2;
        EX2018_MC_AN21=Ex_2018_Start.MC_AN21;
        EX2018_MC_AN22=Ex_2018_Start.MC_AN22;
        EX2018_MC_AN23=Ex_2018_Start.MC_AN23;
        EX2018_MC_AN24=Ex_2018_Start.MC_AN24;

        ques.setText(EX2018_MC_Q2);
        rbtn1.setText(EX2018_MC_AN21);
        rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);
        rbtn4.setText(EX2018_MC_AN24);


        // Fills in 04:00 before the timer's first tick.
        updateCountDownText();
        // Stops the countdown only; no grading happens until Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When recreated, onRestoreInstanceState decides whether to restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Resets 2018_CMUCH_2 to 0, then lets the checked option set it: 2 for the first option,
     * painted green, or 0 for a red-painted wrong one. Because apply changes the in-memory
     * preferences right away, getInt returns this score, and 0 when no option is checked.
     */
    public void calculate() {
        SharedPreferences sharedPref= getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("2018_CMUCH_2",0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("2018_CMUCH_2",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_2",0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked())
        {
            editor.putInt("2018_CMUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_2",0);
            editor.apply();
            red4=true;
        }
        int score=sharedPref.getInt("2018_CMUCH_2", 0);
        // the correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabled options can no longer change the graded answer; restore reapplies this through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label decides the action. The first press grades, relabels and stops the timer; a press
     * on the relabeled button opens question three.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2018_Mc_2.this, Ex_2018_Mc_3.class));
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
     * Records the end time and counts down in one-second ticks. When the count expires, onFinish
     * grades and relabels Next, the same as a grading press.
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
     * Integer division drops partial seconds: 59999 ms becomes 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * These flags carry the enabled state and painted colors across recreation, because restore
     * repaints the options from them.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4=false,red1,red2,red3,red4=false;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Saved under a key equal to the relabeled text, so the restored screen knows whether
        // grading was already done.
        outState.putString("التالي",btnnext.getText().toString());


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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed as end time minus now. For example, an end time 30000
        // ms ahead, restored 2000 ms later, restarts the timer with 28000 ms.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=outState.getBoolean("edit1");
        edit2=outState.getBoolean("edit2");
        edit3=outState.getBoolean("edit3");
        edit4=outState.getBoolean("edit4");

        // Options are only ever disabled here, which reproduces the lock calculate applied.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1=outState.getBoolean("green1");
        green2=outState.getBoolean("green2");
        green3=outState.getBoolean("green3");
        green4=outState.getBoolean("green4");
        red1=outState.getBoolean("red1");
        red2=outState.getBoolean("red2");
        red3=outState.getBoolean("red3");
        red4=outState.getBoolean("red4");
        // Red is applied after green, so a button with both flags ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }
    /**
     * Shows the passage_2018 layout in a fresh dialog; the countdown is not paused.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);

        diol.show();

    }
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Keeps the timer from ticking or grading after this screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
