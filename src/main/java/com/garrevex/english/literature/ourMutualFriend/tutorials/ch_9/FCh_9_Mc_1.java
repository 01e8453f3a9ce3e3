/*
 * Shows one chapter 9 multiple-choice question, read from static fields of FCh_9_Start, with a
 * two-minute countdown. Grading runs through calculate, either when the next button is pressed the
 * first time or when the timer finishes. It stores 1 or 0 under "Ch_9_MC_AN1" in the "OMF_exe"
 * preferences, colours the options, shows the mark and disables the options. The next button's
 * text doubles as the graded flag: after grading, the next press opens FCh_9_Mc_2. The save and
 * restore callbacks carry timer, mark, button text, enabled and colour flags across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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

public class FCh_9_Mc_1 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    String Ch_9_MC_Q1;
    String Ch_9_MC_AN11,Ch_9_MC_AN12,Ch_9_MC_AN13,Ch_9_MC_AN14;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;
    private Button btnexe;
    private Button  btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds, starting at two minutes; each tick overwrites it so it can
     * be saved and displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, kept so a restore can subtract the time
     * spent while the activity was recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;


    /**
     * Enabled state of each option, captured only in onSaveInstanceState and replayed on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Red flags mark chosen wrong options and green flags the correct one; they exist only so the
     * colours can be repainted after recreation.
     */
    private boolean red1, red2, red3 = false, red4 = false;
    private boolean green1 = false, green2 = false, green3 = false, green4 = false;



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

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Chapter title and header colour are set only when the orientation is not landscape.
        switch (getResources().getConfiguration().orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:

                break;
            default:
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.FChap_9);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Ch_9_MC_Q1 = FCh_9_Start.ThChMC_Q1;
        Ch_9_MC_AN11 = FCh_9_Start.ThChMC_AN11;
        Ch_9_MC_AN12 = FCh_9_Start.ThChMC_AN12;
        Ch_9_MC_AN13 = FCh_9_Start.ThChMC_AN13;
        Ch_9_MC_AN14 = FCh_9_Start.ThChMC_AN14;

        ques.setText(Ch_9_MC_Q1);
        rbtn1.setText(Ch_9_MC_AN11);
        rbtn2.setText(Ch_9_MC_AN12);
        rbtn3.setText(Ch_9_MC_AN13);
        rbtn4.setText(Ch_9_MC_AN14);


        // Shows "02:00" before the first tick; after recreation onRestoreInstanceState overwrites
        // it with the saved time.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the question stays answerable
        // with the display frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    public void calculate(){

        // The same preferences object is written and then read back below; apply updates the
        // in-memory values at once, so the later getInt sees this call's result.
        SharedPreferences getANSSharedPref = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor writeANSSharedPref = getANSSharedPref.edit();

        // Resetting to 0 first means an unanswered question scores 0.
        writeANSSharedPref.putInt("Ch_9_MC_AN1",0);
        writeANSSharedPref.apply();

        // Each checked option writes its own score; only the second option writes 1, so it is the
        // correct answer.
        if(rbtn1.isChecked()){
            writeANSSharedPref.putInt("Ch_9_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            writeANSSharedPref.apply();}

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            writeANSSharedPref.putInt("Ch_9_MC_AN1",1);
            green2 = true;
            writeANSSharedPref.apply();}

        if(rbtn3.isChecked()){
            writeANSSharedPref.putInt("Ch_9_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            writeANSSharedPref.apply();
            red3 = true;
        }


        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            writeANSSharedPref.putInt("Ch_9_MC_AN1",0);
            writeANSSharedPref.apply();
            red4 = true;
        }

        // Read-back score, e.g. 1 when the second option was checked and 0 for any other or no
        // choice.
        int getANSSharedPrefScore = getANSSharedPref.getInt("Ch_9_MC_AN1",0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows red next
        // to green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(getANSSharedPrefScore) + "  درجة");

        // Locking the options prevents re-answering; onSaveInstanceState records this through the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View v) {
        // contentEquals compares the button's current text; the label is set only after grading,
        // so the first press grades and the second navigates.
        if("التالي".contentEquals(btnnext.getText())){
            Intent goToNextActivity = new Intent(FCh_9_Mc_1.this,FCh_9_Mc_2.class);
            startActivity(goToNextActivity);
        }
        else{
            // Grades, relabels the button, then cancels the timer so onFinish cannot grade a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View v) {
        Intent toExe=new Intent(this, OMF_exe.class);
        startActivity(toExe);
    }

    private void startTimer() {
        // End time is fixed before starting so a later restore can recompute the remaining time
        // from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each tick storing the remaining time and refreshing the display.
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
        // Whole seconds split into minutes and seconds, e.g. 95000 ms gives 95 s, shown as
        // "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Timer state saved so the countdown can continue or stay stopped after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Button text is saved, since it decides whether the next press grades or navigates.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled flags are read from the views at save time, after any grading has disabled them.
        edit1 = (rbtn1.isEnabled());
        edit2 = (rbtn2.isEnabled());
        edit3 = (rbtn3.isEnabled());
        edit4 = (rbtn4.isEnabled());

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

        // Remaining time and running flag are restored before updateCountDownText so the saved
        // value is shown at once.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, e.g. 60000 ms left at save and
            // 5000 ms spent recreating leaves 55000 ms, and startTimer then sets a new end time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; options saved as enabled keep their default state.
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

        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so an option flagged both ways shows red.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}



    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks or onFinish from grading against a destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
