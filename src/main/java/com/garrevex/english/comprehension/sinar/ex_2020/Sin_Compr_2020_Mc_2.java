/*
 * Runs the second timed multiple-choice question in the same way as the first, with a different
 * scoring option and preference key. onCreate loads the question and answers from static strings
 * of Sin_Compr_2020_Start and starts a four-minute countdown unless the activity is being
 * recreated. A first press of next, or the countdown ending, calls calculate to store a 0 or 1
 * under "Sin_2020_CMUCH_2", color and lock the answers and relabel the button; a later press opens
 * Sin_Compr_2020_Mc_3. Instance-state saving carries the timer, labels and colors across
 * recreation.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Mc_2 extends AppCompatActivity {
    /**
     * Filled from Sin_Compr_2020_Start in onCreate, which must have set them before this activity
     * is launched.
     */
    String EX2020_MC_Q2, EX2020_MC_AN21, EX2020_MC_AN22, EX2020_MC_AN23, EX2020_MC_AN24;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;


    /**
     * Four minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown; onRestoreInstanceState subtracts the current time from
     * it to resume.
     */
    private long mEndTime;

    /**
     * Hold the enabled state of each answer at save time so a graded question stays disabled after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which buttons calculate colored; restored views get their colors back only through
     * these flags.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    private boolean red4=false;
    private boolean green4=false;

    /**
     * Static reference to the dialog shown by openDialog, closed by cancel.
     */
    public static Dialog diol,diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);



        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE prevents screenshots of the question screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2020_MC_Q2 = Sin_Compr_2020_Start.MC_Q2;
        EX2020_MC_AN21 = Sin_Compr_2020_Start.MC_AN21;
        EX2020_MC_AN22 = Sin_Compr_2020_Start.MC_AN22;
        EX2020_MC_AN23 = Sin_Compr_2020_Start.MC_AN23;
        EX2020_MC_AN24 = Sin_Compr_2020_Start.MC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);


        updateCountDownText();

        // Tapping the countdown halts it but grades nothing; mTimerRunning false also stops it
        // restarting after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Skipped on recreation because onRestoreInstanceState restarts a running timer from its
        // saved deadline.
        if(savedInstanceState==null){
            startTimer();
        }


    }


    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Starts from 0 so an empty selection scores nothing.
        editor.putInt("Sin_2020_CMUCH_2", 0);
        editor.apply();

        // Here the first option is the one that writes 1 and turns green; options 2 to 4 write 0
        // and turn red. apply changes the in-memory values immediately, so the read below already
        // sees them.
        if (rbtn1.isChecked())
        {

            editor.putInt("Sin_2020_CMUCH_2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_CMUCH_2", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Sin_2020_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_CMUCH_2", 0);
            editor.apply();
            red4=true;
        }
        int score = prefs.getInt("Sin_2020_CMUCH_2", 0);
        // The first option is painted green even when another was chosen; e.g. picking option 3
        // shows option 3 red, option 1 green and a mark of 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        // Disabling the buttons prevents changing the answer after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * While the label differs from "التالي" a press grades; once relabeled it moves to
     * Sin_Compr_2020_Mc_3.
     */
    public void next(View v)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {

            Intent i=new Intent(Sin_Compr_2020_Mc_2.this,Sin_Compr_2020_Mc_3.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }


    /**
     * Shows the reading passage in a dialog without pausing the timer.
     */
    public void toexams(View v){
        openDialog();
    }
    private void startTimer() {
        // Deadline derived from the remaining time, so a restarted timer resumes rather than
        // starting over.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time lets a save capture it.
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
        // E.g. 240000 ms gives 4 minutes and 0 seconds, displayed as 04:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved so next keeps the right step after recreation.
        outState.putString("التالي",btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline, so time lost while recreating still
            // counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; those saved as enabled keep their layout state.
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }
        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4==false)
        {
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

        // Green flags are applied before red ones, so red wins when both are set for a button.
        if(green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    public void openDialog(){
        // A new dialog is created on each call and replaces the static reference.
        diol=new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }

    public  void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer prevents its ticks or onFinish from touching a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
