/*
 * Shows question seven of a multiple-choice set under a four-minute countdown; the question and
 * its four option texts come from static fields on NKRD_Compr_2020_Start. Grading happens in
 * calculate, which is called either from the button handler next or from the timer's onFinish. It
 * stores a 0-or-1 mark in the CompreExams preferences, colours the options, shows the mark and
 * disables the options. The button label doubles as state: once it holds the post-grading label,
 * the next press opens NKRD_Compr_2020_Report. Timer values, mark text, label, enabled flags and
 * colour flags are carried across activity recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

public class NKRD_Compr_2020_Mc_7 extends AppCompatActivity {



    // CountDownTimer
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True only while a countdown is active; on restore it decides whether the timer is restarted.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time in ms, overwritten on every tick and saved on recreation; it starts at
     * 240000, which displays as 04:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so that time passing during recreation
     * still counts against the user.
     */
    private long mEndTime;

    // Question views and texts
    TextView marks;
    /**
     * Question and option texts copied in onCreate; calculate treats option 1 as the correct one.
     */
    String EX2020_MC_Q7,EX2020_MC_AN71,EX2020_MC_AN72,EX2020_MC_AN73,EX2020_MC_AN74;
    TextView ques;
    private TextView ch_header;
    View header;
    private Button btnnext;
    private Button btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Passage dialog created by openDialog and closed by cancel.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    // Save ProPerties
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Colour flags record what calculate painted so onRestoreInstanceState can repaint the options
     * after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;

    /**
     * Wires the views and fills in the texts. The timer starts here only on a fresh start; after
     * recreation, onRestoreInstanceState restarts it if it was running.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);


        btnnext = (Button)findViewById(R.id.next);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        EX2020_MC_Q7 = NKRD_Compr_2020_Start.MC_Q7;
        EX2020_MC_AN71 = NKRD_Compr_2020_Start.MC_AN71;
        EX2020_MC_AN72 = NKRD_Compr_2020_Start.MC_AN72;
        EX2020_MC_AN73 = NKRD_Compr_2020_Start.MC_AN73;
        EX2020_MC_AN74 = NKRD_Compr_2020_Start.MC_AN74;



        ques.setText(EX2020_MC_Q7);
        rbtn1.setText(EX2020_MC_AN71);
        rbtn2.setText(EX2020_MC_AN72);
        rbtn3.setText(EX2020_MC_AN73);
        rbtn4.setText(EX2020_MC_AN74);


        updateCountDownText();
        // Tapping the countdown stops it without grading, so onFinish will not call calculate
        // afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState== null)
        {
            startTimer();
        }
    }

    /**
     * The stored mark starts at 0 and becomes 1 only when option 1 is checked, so no selection
     * scores 0. Each checked wrong option is painted red and its flag set.
     */
    public void calculate()
    {
        SharedPreferences prefs =  getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Resetting first stops a stored 1 from an earlier attempt from surviving a wrong or empty
        // answer.
        editor.putInt("NKRD_2020_CMUCH_7", 0);
        editor.apply();

        if(rbtn1.isChecked()) {
            editor.putInt("NKRD_2020_CMUCH_7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true ;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_CMUCH_7", 0);
            red2 = true ;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("NKRD_2020_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true ;

        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_CMUCH_7", 0);
            editor.apply();
            red4 = true ;
        }





        // apply updates the in-memory preferences at once, so this read sees the value written
        // above.
        int finalMark = prefs.getInt("NKRD_2020_CMUCH_7",0);

        // The first option is the correct one
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Shows "1" or "0" followed by a fixed suffix.
        marks.setText(Integer.toString(finalMark)+"  "+"درجة");

        // Disabling locks the answer; onSaveInstanceState reads these enabled states when saving.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View v) {

        // Before grading, a press grades and relabels the button; after grading, a press moves on
        // to the report screen.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent int22 = new Intent(NKRD_Compr_2020_Mc_7.this , NKRD_Compr_2020_Report.class);
            startActivity(int22);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public  void toexams(View view) {
        openDialog();
    }

    // Start ChronoMetter
    private void startTimer() {
        // Stores the end time before starting, for use by onSaveInstanceState.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                    // Running out of time grades whatever is selected and switches the button to
                    // its post-grading label.
                    calculate();
                    btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds and displays as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    // End COuntTimer
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-grading label text.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so a graded screen stays locked
        // after recreation.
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

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 90000 ms left at save time, a restore 2000 ms later resumes with 88000
            // ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A true flag only leaves the option as inflated; these checks only ever disable.
        if(!edit1 ){rbtn1.setEnabled(false);};
        if(!edit2 ){rbtn2.setEnabled(false);};
        if(!edit3 ){rbtn3.setEnabled(false);};
        if(!edit4 ){rbtn4.setEnabled(false);};

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");




        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}



        // The red checks run after the green ones, so a red flag wins on a button flagged both
        // ways.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}


    }

    // Dialog Exam
    public void openDialog() {
        // Builds a new dialog on each call and replaces the static reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();
    }

    // Cancel dialog
    public void cancel(View view) {
        // Requires openDialog to have run first, since diol is only assigned there.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and prevents onFinish from running calculate for a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
