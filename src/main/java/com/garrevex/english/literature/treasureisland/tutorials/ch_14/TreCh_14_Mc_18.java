/*
 * Presents one timed multiple-choice question and grades it once. The question and four option
 * texts are read from static fields of TreCh_14_Start, and a 120-second countdown starts on first
 * creation. Pressing the next button before grading, or letting the countdown reach zero, calls
 * calculate(). calculate() writes 2 or 0 under "Ch14_MUCH_18" in the "TreasCh" preferences, marks
 * the options green or red, shows the mark and disables all four options. The next press then
 * opens TreCh_14_Mc_19.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Mc_18 extends AppCompatActivity
{

    /**
     * Options in layout order. The third one is the answer that scores 2.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques;
    TextView marks;
    private Button btnnext;


    String Ch_14_MC_Q18;
    String Ch_14_MC_AN181;
    String Ch_14_MC_AN182;
    String Ch_14_MC_AN183;
    String Ch_14_MC_AN184;
    private Button btnexe;
    private TextView ch_header;
    View header;

    public static Dialog diolMC1;



    /**
     * Question time limit of 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set while a countdown runs and saved with the instance state. It decides whether a restore
     * restarts the timer.
     */
    private boolean mTimerRunning;

    /**
     * Refreshed on each tick. It is the duration given to a new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock millisecond at which the countdown should reach zero.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        //Prevent screen capture

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );


        // The header text and color are set only outside landscape orientation.
        if (this.getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }


        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // Depends on TreCh_14_Start having set these static fields earlier.
        Ch_14_MC_Q18 =TreCh_14_Start.ThChMC_Q18;
        Ch_14_MC_AN181=TreCh_14_Start.ThChMC_AN181;
        Ch_14_MC_AN182=TreCh_14_Start.ThChMC_AN182;
        Ch_14_MC_AN183=TreCh_14_Start.ThChMC_AN183;
        Ch_14_MC_AN184=TreCh_14_Start.ThChMC_AN184;

        ques.setText(Ch_14_MC_Q18);
        rbtn1.setText(Ch_14_MC_AN181);
        rbtn2.setText(Ch_14_MC_AN182);
        rbtn3.setText(Ch_14_MC_AN183);
        rbtn4.setText(Ch_14_MC_AN184);


        updateCountDownText();
        // A tap on the countdown cancels it without grading, leaving the question untimed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState, not from here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the checked option. Both next() and the timer's onFinish call it and then change the
     * button label.
     */
    public void calculate()
    {

        SharedPreferences pref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        // Writing 0 first means a missing or wrong selection keeps the stored score at 0.
        editor.putInt("Ch14_MUCH_18",0);
        editor.apply();

        // Options 1, 2 and 4 are wrong: if checked, they turn red and set their red flag. Option 3
        // stores 2.
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch14_MUCH_18",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_18",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch14_MUCH_18",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_18",0);
            editor.apply();
            red4=true;
        }

        // The read returns the value just written, because apply() updates the in-memory
        // preferences immediately. For example, option 3 checked gives 2 and option 1 checked
        // gives 0.
        int result = pref.getInt("Ch14_MUCH_18",0);
        // Always show the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(result)+"  درجة");
        // With every option disabled the answer cannot change. These enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    public void next(View view)
    {

        // The button label carries the graded state. Matching it sends the user to TreCh_14_Mc_19
        // rather than grading again.
        if("التالي".contentEquals(btnnext.getText()))
        {


            Intent next =new Intent(TreCh_14_Mc_18.this, TreCh_14_Mc_19.class);
            startActivity(next);
        }

        else
        {
            calculate();
            btnnext.setText("التالي");

            // Stopping the timer prevents a later onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View view) {

        Intent exam = new Intent(this, TreaExe.class);
        startActivity(exam);
    }

    private void startTimer() {
        // The absolute end time lets a restored activity compute how much time remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish()
            {
                // Reaching zero grades the question as a button press would, then sets the label
                // so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Turns milliseconds into mm:ss. For example, 120000 ms is 120 s, which gives 2 and 0, shown
     * as "02:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        // The displayed mark and label are stored so grading survives recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();


        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        // The per-option color flags are saved so the backgrounds can be painted again after
        // restore.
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
     * Called after onCreate when saved state exists. onCreate did not start a timer in that case,
     * so one is started here if the saved flag says it was running.
     */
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

            // The saved end time makes recreation time count against the user. A save 60000 ms
            // before the end, restored 3000 ms later, leaves 57000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();

        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");


        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so for an option with both flags the red background remains.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1, red2, red3, red4 = false;
    private  boolean green1, green2, green3,green4 = false;


    /**
     * The countdown is cancelled so its tick and finish callbacks stop after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
