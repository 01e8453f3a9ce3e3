/*
 * Runs a timed screen with one multiple-choice question. onCreate fills the question and its four
 * answer labels from static strings on FCh_17_Start and starts a two-minute CountDownTimer, unless
 * the activity is being recreated. calculate grades the choice into the "OMF_exe"
 * SharedPreferences key Ch_17_MC_AN1, then colours and disables the buttons. It is reached from
 * the first press of next or from the timer's onFinish. After grading, the next button's label
 * flips, and a later press opens FCh_17_Mc_2. Timer, mark, label and per-button flags pass through
 * the instance-state Bundle across recreation.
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

public class FCh_17_Mc_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * Question and answer texts, copied from static fields of FCh_17_Start in onCreate.
     */
    String Ch_17_MC_Q1,Ch_17_MC_AN11,Ch_17_MC_AN12,Ch_17_MC_AN13,Ch_17_MC_AN14;
    /**
     * Two minutes: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    /**
     * Per-button enabled and colour flags, saved and restored across recreation. calculate always
     * sets green1, and sets red2, red3 or red4 when that wrong option is checked.
     */
    private boolean edit1,edit2,edit3,edit4,
            red1,red2,red3,red4,
            green1,green2,green3,green4;

    View header;
    private TextView ch_header ;
    public static Dialog diolMC1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red4 = false;
        green4 = false;

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE makes the system treat the window as secure, which blocks screenshots and
        // keeps its content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        // Header views are only touched in portrait, so they stay null in landscape.
        if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }

        btnexe = (Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // The texts shown are whatever these static fields hold when the activity is created.
        Ch_17_MC_Q1 = FCh_17_Start.ThChMC_Q1;
        Ch_17_MC_AN11 = FCh_17_Start.ThChMC_AN11;
        Ch_17_MC_AN12 = FCh_17_Start.ThChMC_AN12;
        Ch_17_MC_AN13 = FCh_17_Start.ThChMC_AN13;
        Ch_17_MC_AN14 = FCh_17_Start.ThChMC_AN14;

        ques.setText(Ch_17_MC_Q1);
        rbtn1.setText(Ch_17_MC_AN11);
        rbtn2.setText(Ch_17_MC_AN12);
        rbtn3.setText(Ch_17_MC_AN13);
        rbtn4.setText(Ch_17_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter only stops the countdown. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer back from onRestoreInstanceState, and only if it was
        // running, so no second timer is started here.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * The key is reset to 0, and then the checked option overwrites it: 1 for rbtn1 and 0 for any
     * other, so the mark is 0 or 1. For example, with rbtn3 checked the key stays 0, rbtn3 turns
     * red and rbtn1 is still painted green.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_17_MC_AN1", 0);
        // With no option checked, this reset leaves the mark at 0 rather than a stale value from
        // an earlier attempt.
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_17_MC_AN1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_17_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int mark = prefs.getInt("Ch_17_MC_AN1", 0) ;
        int total = mark;

        // the first answer is the correct one and is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        String temp = Integer.toString(total) + "  درجة";
        marks.setText(temp);
        // Locks the answer after grading. onSaveInstanceState reads this back as the editN flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action. The first press grades, flips the label and stops the timer,
     * and any later press moves on to FCh_17_Mc_2.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent z = new Intent(this, FCh_17_Mc_2.class);
            startActivity(z);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading again after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens OMF_exe and leaves the countdown running.
     */
    public void toexams(View view) {
        Intent z = new Intent(this, OMF_exe.class);
        startActivity(z);
    }
    /**
     * Records mEndTime and starts a one-second-tick countdown from mTimeLeftInMillis. When it
     * finishes, it grades the screen and flips the label so the next press navigates.
     */
    private void startTimer() {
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
    /**
     * Truncates to whole seconds, so 61000 ms gives 61 s, which shows as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the next-label text itself, and restore reads it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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
        // The remaining time is recomputed from the saved end instant, so time spent recreating
        // counts against the two minutes. A zero or negative remainder makes onFinish run at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled state is reapplied; enabled buttons are left as created.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Red is applied after green, so red wins if a button carries both flags.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops pending timer callbacks from reaching this destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
