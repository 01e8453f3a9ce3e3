/*
 * Shows comprehension multiple-choice question 4 with a four-minute countdown, records the mark in
 * the "GCompreExams" preferences under "2018_CMUCH_4", then leads on to GEx_2018_Mc_5. After
 * onCreate fills the texts and starts the timer, calculate runs on the first tap of the next
 * button or when the time runs out. It stores 2 if the second option is checked and 0 otherwise,
 * colours the options and disables them. Switching the button label makes a further tap move on.
 * Instance-state callbacks keep the countdown, mark, label, lock state and colours when the
 * activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class GEx_2018_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    View header;
    String EX2018_MC_Q4;
    String EX2018_MC_AN41;
    String EX2018_MC_AN42;
    String EX2018_MC_AN43;
    String EX2018_MC_AN44;
    private Button btnexe,btnnext;

    public static Dialog diol,diolMC1;

    private TextView ch_header;

    /**
     * Colour flags set by calculate let onRestoreInstanceState repaint the options; edit flags
     * carry each option's enabled state through the Bundle.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4,green4,edit1,edit2,edit3,edit4;



    /**
     * Four minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Overwritten by each tick, then saved and used for display and to restart the countdown after
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time of the countdown, used to recompute the time left after recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);




        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The four options take answers 41 to 44 from static fields of GEx_2018_Start, in slot
        // order.
        EX2018_MC_Q4 = GEx_2018_Start.MC_Q4;
        EX2018_MC_AN41=  GEx_2018_Start.MC_AN41;
        EX2018_MC_AN42=  GEx_2018_Start.MC_AN42;
        EX2018_MC_AN43=  GEx_2018_Start.MC_AN43;
        EX2018_MC_AN44=  GEx_2018_Start.MC_AN44;

        ques.setText(EX2018_MC_Q4);
        rbtn1.setText(EX2018_MC_AN41);
        rbtn2.setText(EX2018_MC_AN42);
        rbtn3.setText(EX2018_MC_AN43);
        rbtn4.setText(EX2018_MC_AN44);

        updateCountDownText();

        // A tap on the counter only cancels the timer; no scoring happens, so the answer can still
        // be changed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState instead, which avoids
        // two countdowns running.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    public void calculate()
    {



        SharedPreferences sharedPref =getSharedPreferences(
                "GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Zero is stored first so that no selection leaves a mark of 0.
        editor.putInt("2018_CMUCH_4", 0);
        editor.apply();



        // Each checked branch overwrites the value; with more than one checked, the later branch
        // in this order would decide.
        if(rbtn1.isChecked())
        {
            editor.putInt("2018_CMUCH_4", 0);
            rbtn1.setBackgroundColor(-65536);
            red1 = true;

            editor.apply();


        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(-16711936);
            editor.putInt("2018_CMUCH_4", 2);
            green2 = true;
            editor.apply();


        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2018_CMUCH_4", 0);
            rbtn3.setBackgroundColor(-65536);
            editor.apply();
            red3 = true;


        }

        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(-65536);
            editor.putInt("2018_CMUCH_4", 0);
            editor.apply();

            red4 = true;

        }

        // The value applied above is already visible in memory, so reading it back gives the mark
        // just chosen.
        int score = sharedPref.getInt("2018_CMUCH_4",0);

        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(-16711936);

        marks.setText(Integer.toString(score) + "  درجة");

        // Locks the answer; the enabled states are saved and restored so the lock survives
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }

    public void next(View view)
    {
        // The label tells the two phases apart: the first tap scores and stops the timer, and
        // after the label becomes "التالي" the tap opens question 5.
        if("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(this,GEx_2018_Mc_5.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    public void toexams(View view)
    {

        openDialog();

    }

    private void startTimer()
    {
        // Recording the end time before starting lets a recreated activity work out how long
        // remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Timing out scores the current selection and changes the label, so the user can only
            // move on.
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }



    private void updateCountDownText()
    {
        // For example, 239400 ms gives 239 s, shown as 03:59; part-seconds are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Remaining time redraws the counter; the end time, together with the running flag, lets
        // the timer resume.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The views hold the real enabled state after calculate, so it is read from them instead
        // of the flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outState.putBoolean("edit1",  edit1);
        outState.putBoolean("edit2",  edit2);
        outState.putBoolean("edit3",  edit3);
        outState.putBoolean("edit4",  edit4);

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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // This callback comes after onCreate, so every view it updates is already bound.
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time away from the screen is taken off: if 50000 ms passed since saving with an end
            // time 120000 ms ahead, 70000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }


        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Disabling only when saved as false keeps the layout's enabled default in every other
        // case.
        if(!edit1)
        {
            rbtn1.setEnabled(false);

        }

        if(!edit2)
        {
            rbtn2.setEnabled(false);

        }

        if(!edit3)
        {
            rbtn3.setEnabled(false);

        }

        if(!edit4)
        {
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


        // Green is painted first and red second, so red would win if both flags were set for one
        // option.
        if(green1)
        {
            rbtn1.setBackgroundColor(-16711936);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(-16711936);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(-16711936);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(-16711936);
        }
        if(red1)
        {
            rbtn1.setBackgroundColor(-65536);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(-65536);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(-65536);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(-65536);
        }


    }

    public void openDialog()
    {

        // Every call creates a new dialog showing the passage and stores it in the static field
        // that cancel relies on.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);
        diol.show();

    }


    public void cancel(View view)
    {

        // openDialog must have been called before this, since diol is assigned only there.
        diol.cancel();


    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here prevents later ticks or onFinish from running against the
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
