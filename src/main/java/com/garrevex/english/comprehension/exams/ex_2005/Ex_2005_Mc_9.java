/*
 * Presents the 2005 exam's ninth multiple-choice question under the same four-minute countdown and
 * the same lifecycle as the previous question's screen. The text comes from static fields on
 * Ex_2005_Start. calculate() writes the score under "2005_CMUCH_9" in the "CompreExams"
 * preferences, marks option 4 as the answer and locks all the options. The next button first
 * grades and afterwards opens Ex_2005_Mc_10. The instance-state save and restore pair carries the
 * timer, the mark text and the per-option colour and enabled flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

import android.app.Dialog;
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

public class Ex_2005_Mc_9 extends AppCompatActivity {

    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Paint flags set by calculate and stored in the bundle. Restore repaints each option from
     * them, and the edit flags mirror the enabled state at save time.
     */
    private boolean red1,red2,red3,green1,green2,green3,edit1,edit2,edit3,edit4;
    private boolean red4=false;
    private boolean green4=false;
    /**
     * Four minutes (240000 ms) at start, then updated every tick and saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends. It is kept so the remaining time can be rebuilt
     * after recreation.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    /**
     * Shared across instances of this class because it is static.
     */
    public static Dialog diol, diolMC1;
    String EX2005_MC_Q9, EX2005_MC_AN91, EX2005_MC_AN92, EX2005_MC_AN93, EX2005_MC_AN94;
    View header;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and recent-app previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown =  findViewById(R.id.txtcounter);




        marks = findViewById(R.id.marks);


        // Ex_2005_Start must set these static strings before this screen starts.
        EX2005_MC_Q9 = Ex_2005_Start.MC_Q9;
        EX2005_MC_AN91 = Ex_2005_Start.MC_AN91;
        EX2005_MC_AN92 = Ex_2005_Start.MC_AN92;
        EX2005_MC_AN93 = Ex_2005_Start.MC_AN93;
        EX2005_MC_AN94 = Ex_2005_Start.MC_AN94;



        ques.setText(EX2005_MC_Q9);
        rbtn1.setText(EX2005_MC_AN91);
        rbtn2.setText(EX2005_MC_AN92);
        rbtn3.setText(EX2005_MC_AN93);
        rbtn4.setText(EX2005_MC_AN94);



        updateCountDownText();
        // A tap on the counter halts the countdown without grading, leaving the answer open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }


        });
        // A recreated instance skips this, and onRestoreInstanceState decides whether to resume.
        if (savedInstanceState == null) {

            startTimer();
        }





    }




    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The score key is zeroed and applied first. Because apply updates the in-memory values
        // immediately, the read after the checks returns what was just put.
        editor.putInt("2005_CMUCH_9", 0);
        editor.apply();
        // Options 1 to 3 each store 0 and turn red. Only option 4 stores 2, so checking rbtn4
        // shows "2" and any other choice shows "0".
        if (rbtn1.isChecked()) {

            editor.putInt("2005_CMUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_9", 0);
            editor.apply();
            red2=true;


        }

        if (rbtn3.isChecked()) {


            editor.putInt("2005_CMUCH_9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_CMUCH_9", 2);
            editor.apply();
            green4=true;
        }

        int score = sharedPreferences.getInt("2005_CMUCH_9", 0);
        // Option 4 is painted green and flagged even when another option was chosen, which reveals
        // the answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText((Integer.toString(score) + "  درجة"));
        // All four options are disabled here, and onSaveInstanceState captures that as the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v)

    {

        // When the label matches the text set after grading, pressing opens Ex_2005_Mc_10 and
        // leaves this activity on the back stack. Otherwise it grades, relabels and stops the
        // countdown.
        if("التالي".contentEquals(btnnext.getText()))
        {

            startActivity(new Intent(this, Ex_2005_Mc_10.class));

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

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The end time is fixed from the current remaining time, so a restart after restore runs
        // only what is left.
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
        // Example: 240000 ms gives 4 minutes and 0 seconds, shown as 04:00, while 61500 ms
        // truncates to 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", (marks.getText().toString()));
        // The button label is saved under a key identical to the post-grading label.
        outState.putString("التالي", (btnnext.getText().toString()));
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // When the timer had stopped, this saved remaining time is only displayed and no timer
        // restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is rebuilt from the saved deadline. For example, 30000 ms left at
            // save time plus 10000 ms away gives 20000. A deadline already passed yields a
            // negative value, so the timer finishes immediately and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();


        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Recreated buttons start enabled, so only the disabled ones need setting.
        if (edit1==false)
        {
            rbtn1.setEnabled(false);
        }

        if (edit2==false)
        {
            rbtn2.setEnabled(false);
        }

        if (edit3==false)
        {
            rbtn3.setEnabled(false);
        }

        if (edit4==false)
        {
            rbtn4.setEnabled(false);
        }

        // The red checks come after the green ones, so a red flag overrides green on the same
        // option.
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }
    public void openDialog()
    {
        // Replaces the shared static dialog each time and shows the 2005 passage layout.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();

    }

    public void cancel(View v)
    {
        // Relies on openDialog having set diol beforehand.
        diol.cancel();

    }
}
