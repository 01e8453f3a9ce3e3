/*
 * Shows the second multiple-choice question of the 2014 exam, taking the question and its four
 * options from static fields of Ex_2014_Start, and runs a two-minute countdown. Grading happens
 * once, when the next button is first pressed or when the timer runs out. At that point calculate
 * stores 1 or 0 under EX2014_MC_AN2 in the ThingsExams preferences, colours the options, shows the
 * mark and locks the options. Once graded, the same button opens Ex_2014_Mc_3, and next tells the
 * two states apart only by the button's label. Timer, mark, label, enabled states and colour flags
 * are saved and restored when the activity is recreated, for example on rotation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2014_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private TextView ch_header;
    TextView ques,marks;
    View header;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes per question. It is also the first value of mTimeLeftInMillis, so a fresh screen
     * shows 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown should end, set in startTimer. On restore it
     * is used to deduct the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    String EX2014_MC_Q2,EX2014_MC_AN21,EX2014_MC_AN22,EX2014_MC_AN23,EX2014_MC_AN24;
    /**
     * Enabled state of each option, copied from the buttons only at save time so it can be
     * reapplied on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These and the red flags record which options calculate painted green (correct) or red (a
     * wrong choice), so onRestoreInstanceState can repaint them after recreation.
     */
    private boolean green1,green2,green3;

    private boolean red1,red2,red3,red4=false;
    private boolean green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);


        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

         EX2014_MC_Q2 = Ex_2014_Start.ThingsMC_Q2;
         EX2014_MC_AN21 = Ex_2014_Start.ThingsMC_AN21;
         EX2014_MC_AN22 = Ex_2014_Start.ThingsMC_AN22;
         EX2014_MC_AN23 = Ex_2014_Start.ThingsMC_AN23;
         EX2014_MC_AN24 = Ex_2014_Start.ThingsMC_AN24;

        ques.setText(EX2014_MC_Q2);
        rbtn1.setText(EX2014_MC_AN21);
        rbtn2.setText(EX2014_MC_AN22);
        rbtn3.setText(EX2014_MC_AN23);
        rbtn4.setText(EX2014_MC_AN24);
        // Shows the starting 02:00 straight away, before the timer's first tick.
        updateCountDownText();


        // Tapping the countdown stops it without grading. Clearing mTimerRunning means a later
        // save and restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Only a fresh start launches the timer; on recreation, onRestoreInstanceState decides
        // whether to resume it from the saved end time.
        if(savedInstanceState==null)
        {
            startTimer();
        }
    }

    /**
     * Grades the question: the mark is reset to 0 and becomes 1 only if option 2 is checked, while
     * a checked wrong option is painted red and flagged. Whatever was chosen, option 2 is then
     * painted green so the correct answer is shown, the mark is read back and displayed with its
     * unit, and every option is disabled. With nothing checked the mark stays 0 and no option
     * turns red.
     */
    public void calculate(){
        SharedPreferences ThingsExams = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = ThingsExams.edit();
        // Resetting first means a 1 from an earlier attempt does not survive when a wrong option,
        // or none, is chosen.
        editor.putInt("EX2014_MC_AN2", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("EX2014_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();}

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2014_MC_AN2", 1);
            green2=true;
            editor.apply();}

        if(rbtn3.isChecked()){
            editor.putInt("EX2014_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;}
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN2", 0);
            editor.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // e.g. 1 when option 2 was checked.
        int mark = ThingsExams.getInt("EX2014_MC_AN2",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;


        marks.setText(Integer.toString(mark) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades the question, relabels the button and stops the timer. Any press once
     * the label equals the graded label opens the third question. The label is the only state
     * separating the two cases, which is why it is saved and restored.
     */
    public void next(View view) {


        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2014_Mc_3.class);
            startActivity(intent);


        }

        else{

            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    /**
     * Opens the ThingExams screen; nothing is graded on this path.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second steps and records the end time. Callers set
     * mTimeLeftInMillis first, to either the full two minutes or the remainder computed on
     * restore.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState save the latest
                // value.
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
     * Formats the remaining time as mm:ss, dropping partial seconds; e.g. 95,400 ms gives 95 s,
     * shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved: the remaining time is displayed immediately on restore, and the
        // end time is used to recompute the remainder if the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same text as the graded label; restoring this value lets next know
        // whether grading already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the buttons here, because the edit fields are not otherwise
        // kept in step with them.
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

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time, not from millisLeft. For example, an
        // end time 30,000 ms away at restore resumes at 00:30, even if more time was saved.
        if(mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restore only ever disables; options saved as enabled keep whatever state the new layout
        // gives them.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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

        // Green flags are applied before red ones, so an option flagged both ways ends up red.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);}

        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);}

        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);}

        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);}

        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);}

    }

    /**
     * Cancelling stops ticks and onFinish from updating views and running calculate after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
