/*
 * Runs one timed multiple-choice question: onCreate fills the question and four options from
 * static strings on FCh_17_Start and starts a two-minute countdown, and either the Next button or
 * the end of the countdown calls calculate to grade the choice. calculate stores 1 or 0 under
 * "Ch_17_MC_AN5" in the "OMF_exe" preferences, shows that mark, paints a picked wrong option red
 * and the third option green, and disables all options. The Next button's label doubles as state:
 * before grading a press grades, and after grading a press opens FCh_17_Mc_6. Timer, mark, label,
 * enabled and colour flags go through the instance-state bundle so recreation, such as a rotation,
 * shows the same question state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_17_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    String Ch_17_MC_Q5;
    String Ch_17_MC_AN51;
    String Ch_17_MC_AN52;
    String Ch_17_MC_AN53;
    String Ch_17_MC_AN54;
    private Button btnnext;
    public static Dialog diolMC1;

    View header;
    private TextView ch_header;

    private Button btnexe;

    /**
     * Two minutes, 2 * 60000 = 120000 ms; a fresh launch counts down from this value.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    
    /**
     * Remaining time, refreshed on each tick and saved across recreation; a new CountDownTimer is
     * built with this length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the countdown, kept so a restore can subtract the time that passed
     * during recreation.
     */
    private long mEndTime;

    /**
     * Enabled state of each option captured at save time; false means the question had already
     * been graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * The red and green flags record the colours calculate painted, because backgrounds are
     * re-applied from these flags after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    /**
     * True while a CountDownTimer is counting; decides whether onRestoreInstanceState starts a new
     * one.
     */
    private boolean mTimerRunning;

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
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is looked up and styled only when the device is not in landscape.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        Ch_17_MC_Q5 = FCh_17_Start.ThChMC_Q5;
        Ch_17_MC_AN51 = FCh_17_Start.ThChMC_AN51;
        Ch_17_MC_AN52 = FCh_17_Start.ThChMC_AN52;
        Ch_17_MC_AN53 = FCh_17_Start.ThChMC_AN53;
        Ch_17_MC_AN54 = FCh_17_Start.ThChMC_AN54;

        ques.setText(Ch_17_MC_Q5);
        rbtn1.setText(Ch_17_MC_AN51);
        rbtn2.setText(Ch_17_MC_AN52);
        rbtn3.setText(Ch_17_MC_AN53);
        rbtn4.setText(Ch_17_MC_AN54);

        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, leaving the question open until
        // Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        
        // On recreation the timer is started from onRestoreInstanceState instead, so only one
        // timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the current choice; only the third option scores 1, and whatever was picked the third
     * option ends green and all options end disabled.
     */
    public void calculate(){

        SharedPreferences prefs = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor ans = prefs.edit();
        // Writing 0 first means that no checked option still stores 0 instead of leaving an
        // earlier score under this key.
        ans.putInt("Ch_17_MC_AN5",0);
        ans.apply();
        // Each checked wrong option is painted red and its red flag set so the colour survives
        // recreation.
        if(rbtn1.isChecked()){
            ans.putInt("Ch_17_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            ans.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            ans.putInt("Ch_17_MC_AN5",0);
            red2=true;
            ans.apply();
        }
        // The third option is the one that writes a score of 1.
        if(rbtn3.isChecked()){
            ans.putInt("Ch_17_MC_AN5",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            ans.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            ans.putInt("Ch_17_MC_AN5",0);
            ans.apply();
            red4=true;
        }


        // apply updates the in-memory preferences at once, so this read returns the value just
        // written, e.g. 1 when the third option was checked.
        int marks1 = prefs.getInt("Ch_17_MC_AN5", 0);

        // The correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Disabling the options freezes the answer; onSaveInstanceState later reads these enabled
        // states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label picks the action: once it reads "التالي" a press moves on, otherwise it grades,
     * relabels and cancels the timer so onFinish cannot grade a second time.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_17_Mc_6.class);
            startActivity(intent);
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
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is computed from the current remaining time, so a timer restarted after
        // rotation keeps the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each tick storing the remaining time and redrawing the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // On expiry the question is graded exactly as a Next press would, and the
                // relabelled button then opens the next question.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into minutes and seconds, e.g. 61500 ms is 61 s, shown as
     * "01:01"; integer division drops leftover milliseconds.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under the same text that next compares against, so a graded question
        // still navigates after recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here rather than tracked as calculate runs.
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
        // Shows the saved remaining time; when the timer had been stopped this stays as the final
        // display.
        updateCountDownText();

        // A running timer is rebuilt from the saved deadline, e.g. an end 45000 ms ahead at save
        // and a restore 5000 ms later leaves 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a true flag leaves the newly created button untouched.
        if (!edit1) {
            rbtn1.setEnabled(false);
        } if (!edit2) {
            rbtn2.setEnabled(false);
        } if (!edit3) {
            rbtn3.setEnabled(false);
        } if (!edit4) {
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


        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        } if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        } if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        } if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button carrying both flags ends red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        } if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        } if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        } if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
