/*
 * Shows the second multiple-choice question of the same timed exercise, grades it and then moves
 * on to Gaz_Compr_2020_Mc_3. Question and options come from static strings on
 * Gaz_Compr_2020_Start, and a four-minute CountDownTimer runs as soon as the activity first opens.
 * The next button or the timer's end calls calculate, which writes 0 or 1 to SharedPreferences
 * under this question's own key, colours the options and locks them. The text on the next button
 * tells next() whether to grade or to navigate. Instance state saves and restores the timer, mark,
 * button text, enabled states and colour flags.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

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

public class Gaz_Compr_2020_Mc_2 extends AppCompatActivity {
    /**
     * Colour flags per option, kept so colours survive recreation of the activity.
     */
    private boolean red1,red2,red3,red4,green1,green2,green3,green4;
    TextView marks, ques;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header;
    View header;
    String EX2020_MC_AN21, EX2020_MC_AN22, EX2020_MC_AN23, EX2020_MC_AN24,
            EX2020_MC_Q2;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Four minutes, written in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Counts down with each tick and is what the countdown label and the saved state show.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Absolute clock time at which the countdown ends; it is used to rebuild the timer after
     * recreation.
     */
    private long mEndTime;
    /**
     * Filled from each option's isEnabled() only when the state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        //____________________________________________________Hooks__________________________________________________________
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields are read here alone, so later changes to them don't reach an
        // activity that is already open.
        EX2020_MC_Q2=Gaz_Compr_2020_Start.MC_Q2;
        EX2020_MC_AN21=Gaz_Compr_2020_Start.MC_AN21;
        EX2020_MC_AN22=Gaz_Compr_2020_Start.MC_AN22;
        EX2020_MC_AN23=Gaz_Compr_2020_Start.MC_AN23;
        EX2020_MC_AN24=Gaz_Compr_2020_Start.MC_AN24;
        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);

        //________________________________________________TimerClassDefinitions_______________________________________________________________
        updateCountDownText();
        // A tap on the countdown cancels the timer but grades nothing; grading still waits for
        // next() to be tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With a saved Bundle the timer is left to onRestoreInstanceState, which runs after
        // onCreate.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    //____________________Methods_________________
    public void calculate(){
        //______________________________to get saved data__________________________________
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets this question's key to 0 so that an unanswered question still ends up with a
        // stored score of 0.
        editor.putInt("Gaz_2020_CMUCH_2", 0);
        editor.apply();
        // Here option 1 is the one that stores 1; options 2 to 4 store 0 and turn red.
        if(rbtn1.isChecked())
        {
            editor.putInt("Gaz_2020_CMUCH_2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_CMUCH_2", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Gaz_2020_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // The value is read back after apply(), which updates the in-memory map at once, so it is
        // the value just written.
        int score = sharedPreferences.getInt("Gaz_2020_CMUCH_2", 0);
        // Option 1 turns green in every case, so the right answer shows whether or not it was
        // chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  \u062f\u0631\u062c\u0629");
        // With all options disabled, the graded answer can't be changed afterwards.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // When the button already shows this literal, grading has happened, so the tap opens the
        // third question; otherwise it grades, relabels the button and stops the timer.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent nex = new Intent(this, Gaz_Compr_2020_Mc_3.class);
            startActivity(nex);
        } else {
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

    //______________________Timer ___________________________________________________
    private void startTimer() {
        // The end time is set from the clock before the timer is created, for use by a later
        // restore.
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

    private void updateCountDownText() {
        // For example, 240000 ms is 240 s: 240 / 60 = 4 and 240 % 60 = 0, which shows "04:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }




    //____________________________________________________Exam_OverState___________________________________________________

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved so that after recreation next() still knows whether grading
        // has already happened.
        outState.putString("التالي",btnnext.getText().toString());


        // After calculate() these are all false, and that is the state restored later.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the clock; otherwise the saved millisLeft just stays
        // displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracting now from the saved end time counts the time lost while the activity was
            // recreated: 90000 ms left at the end time yields a 90-second timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // False values disable an option; true ones leave the freshly inflated state unchanged.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so red wins on any option with both flags set.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }




    public void openDialog() {
        // Each call makes a fresh Dialog with the passage layout and keeps it in diol for
        // cancel().
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();
    }

    public void cancel(View view) {
        // diol is null until openDialog() has run.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks don't run against views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
