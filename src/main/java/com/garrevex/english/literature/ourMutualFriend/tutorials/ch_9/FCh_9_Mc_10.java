/*
 * Shows chapter 9 multiple-choice question ten, with text taken from static fields of FCh_9_Start,
 * under a two-minute countdown. Grading runs through calculate on the first press of the next
 * button or when the timer expires. It writes 1 or 0 under "Ch_9_MC_AN10" in the "OMF_exe"
 * preferences, colours the options, shows the mark and disables them. Once the next button's text
 * equals the post-grading label, pressing it opens FCh_9_Mc_11. Timer, mark, button text, enabled
 * and colour flags survive recreation through the save and restore callbacks.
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

public class FCh_9_Mc_10 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    String Ch_9_MC_Q10;
    String Ch_9_MC_AN101,Ch_9_MC_AN102,Ch_9_MC_AN103,Ch_9_MC_AN104;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;
    private Button btnexe;
    private Button  btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, two minutes at start, refreshed by every tick so it can be saved and
     * shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown ends; restore uses it to deduct the time lost while
     * recreating.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;


    /**
     * Snapshot of each option's enabled state, filled only when saving and applied when restoring.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Red marks a chosen wrong option, green the correct one; both are saved so colours can be
     * repainted after recreation.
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

        // The chapter header text and colour are applied only outside landscape orientation.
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

        Ch_9_MC_Q10 = FCh_9_Start.ThChMC_Q10;
        Ch_9_MC_AN101 = FCh_9_Start.ThChMC_AN101;
        Ch_9_MC_AN102 = FCh_9_Start.ThChMC_AN102;
        Ch_9_MC_AN103 = FCh_9_Start.ThChMC_AN103;
        Ch_9_MC_AN104 = FCh_9_Start.ThChMC_AN104;

        ques.setText(Ch_9_MC_Q10);
        rbtn1.setText(Ch_9_MC_AN101);
        rbtn2.setText(Ch_9_MC_AN102);
        rbtn3.setText(Ch_9_MC_AN103);
        rbtn4.setText(Ch_9_MC_AN104);


        // Displays "02:00" before any tick; a restore later replaces it with the saved remaining
        // time.
        updateCountDownText();
        // Tapping the countdown halts the timer but does not grade, so the options remain
        // selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on first creation; a restore restarts it itself when it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate(){

        // Writing and reading go through this one preferences object; apply updates memory
        // immediately, so the getInt below returns what this call stored.
        SharedPreferences writeANSSharedPref = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor writeANSSharedPref2 = writeANSSharedPref.edit();

        // Starts from 0 so that leaving every option unchecked scores nothing.
        writeANSSharedPref2.putInt("Ch_9_MC_AN10",0);
        writeANSSharedPref2.apply();

        // Every checked option writes its score; only the fourth writes 1, making it the correct
        // answer.
        if(rbtn1.isChecked()){
            writeANSSharedPref2.putInt("Ch_9_MC_AN10",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            writeANSSharedPref2.apply();}

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            writeANSSharedPref2.putInt("Ch_9_MC_AN10",0);
            red2 = true;
            writeANSSharedPref2.apply();}

        if(rbtn3.isChecked()){
            writeANSSharedPref2.putInt("Ch_9_MC_AN10",0);
            rbtn3.setBackgroundColor(Color.RED);
            writeANSSharedPref2.apply();
            red3 = true;
        }


        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            writeANSSharedPref2.putInt("Ch_9_MC_AN10",1);
            writeANSSharedPref2.apply();
            green4 = true;
        }

        // Score read back, e.g. 1 if the fourth option was checked, otherwise 0.
        int ChapterScore = writeANSSharedPref.getInt("Ch_9_MC_AN10",0);
        // The fourth option is always shown green, so a wrong choice appears red beside the
        // correct one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(ChapterScore) + "  درجة");

        // Disabling all options stops re-answering; the save callback stores this as the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View v) {
        // The button text acts as the graded flag: before grading it differs from the label, so
        // the first press grades and the next one navigates.
        if("التالي".contentEquals(btnnext.getText())){
            Intent goToNextActivity = new Intent(FCh_9_Mc_10.this,FCh_9_Mc_11.class);
            startActivity(goToNextActivity);
        }
        else{
            // Grade first, relabel, then cancel the timer so its onFinish cannot grade again.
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
        // End time is set before starting so a restore can derive the remaining time from the
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per 1000 ms, each saving the remaining time and updating the display.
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
        // Milliseconds to whole seconds, then minutes and seconds, e.g. 61999 ms is 61 s, shown as
        // "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Timer values saved so the countdown resumes or stays stopped after recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Saving the button text preserves whether the next press grades or moves on.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled flags come from the views at save time, reflecting any grading already done.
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

        // Restored before updateCountDownText so the saved remaining time is displayed
        // immediately.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Deducts elapsed time, e.g. 30000 ms left at save and 2000 ms spent recreating leaves
            // 28000 ms; startTimer then records a fresh end time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; options saved as enabled are left as created.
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

        // Red is painted after green, so red wins for an option carrying both flags.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}



    }


    @Override
    protected void onDestroy() {
        // Cancelled here so no tick or onFinish touches views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
