/*
 * Runs the sixth timed multiple-choice question of chapter 18, with its question and answer texts
 * read from static fields of FCh_18_Start. A single grading, triggered by the first press of the
 * next button or by the end of the two-minute countdown, stores 1 or 0 under Ch_18_MC_AN6 in the
 * OMF_exe preferences, colours the options and locks them. The countdown, mark, button label and
 * per-option flags are written to the instance state bundle and replayed on recreation, so a
 * rotation neither resets the timer nor undoes the grading. Once graded, the button leads to
 * FCh_18_Mc_7.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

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

public class FCh_18_Mc_6 extends AppCompatActivity {

    private TextView mTextViewCountDown,marks;
    private Button btnnext,btnexe;
    /**
     * Per-option state saved across recreation. The editN flags hold each option's enabled state,
     * and the greenN and redN flags hold the colours calculate set.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    View header;
    String Ch_18_MC_Q6,Ch_18_MC_AN61,Ch_18_MC_AN62,Ch_18_MC_AN63,Ch_18_MC_AN64;
    private TextView ch_header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;

    TextView ques;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time still on the clock in milliseconds, refreshed by every tick and recomputed on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, from which a restore works out the time remaining.
     */
    private long mEndTime;

    /**
     * Two minutes, which appears as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean red4=false,green4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // Keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only configured in portrait orientation.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields must be set by FCh_18_Start before this screen is shown.
        Ch_18_MC_Q6=FCh_18_Start.ThChMC_Q6;
        Ch_18_MC_AN61=FCh_18_Start.ThChMC_AN61;
        Ch_18_MC_AN62=FCh_18_Start.ThChMC_AN62;
        Ch_18_MC_AN63=FCh_18_Start.ThChMC_AN63;
        Ch_18_MC_AN64=FCh_18_Start.ThChMC_AN64;

        ques.setText(Ch_18_MC_Q6);
        rbtn1.setText(Ch_18_MC_AN61);
        rbtn2.setText(Ch_18_MC_AN62);
        rbtn3.setText(Ch_18_MC_AN63);
        rbtn4.setText(Ch_18_MC_AN64);

        // Gives the counter text before the first tick, and when a restore does not restart the
        // timer.
        updateCountDownText();
        // A tap on the counter halts the countdown but leaves the question ungraded and still
        // answerable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Skipped on recreation; the restore path resumes the timer itself when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Stores 0, then overwrites it with 1 only if the fourth option is checked, so an unanswered
     * question scores 0. Checked options 1 to 3 turn red, option 4 is always shown green, and all
     * four are disabled. Example: with option 4 checked, 1 is stored and the mark reads 1 followed
     * by a fixed label.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_18_MC_AN6", 0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_18_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN6", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_18_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_18_MC_AN6", 1);
            editor.apply();
            green4=true;
        }
        // apply updates the in-memory preferences immediately, so this returns the value just set.
        int Marks = prefs.getInt("Ch_18_MC_AN6",0);
        // The fourth option is marked green whatever the student picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(Marks)+"  "+"درجة");
        // Locks the answer; these enabled states are what onSaveInstanceState reads back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, stops the timer and relabels the button; a press once the button
     * carries that label opens FCh_18_Mc_7. Because the label is saved, a rotated screen keeps the
     * right role.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, FCh_18_Mc_7.class);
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
    /**
     * Opens OMF_exe and leaves this question ungraded.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * Starts from the current mTimeLeftInMillis with one-second ticks and records the end time for
     * later restores, so mTimeLeftInMillis must be set before the call.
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

            // Expiry grades the question and switches the button to its advancing label, matching
            // the state after a manual grading.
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
        // Truncating division: 9999 ms gives 9 s, shown as 00:09.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * The button label is saved with the label string itself as its key. The enabled states are
     * taken from the views at save time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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
    /**
     * Restores timer, mark and label first, then disables the options that were disabled at save
     * time and reapplies their colours.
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
            // If 50000 ms were left at save time and the restore comes 2000 ms later, the timer
            // restarts with 48000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
            if (edit1==false){
                rbtn1.setEnabled(false);
            }
        if (edit2==false){
                rbtn2.setEnabled(false);
            }
        if (edit3==false){
                rbtn3.setEnabled(false);
            }
        if (edit4==false){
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
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are checked after green, so red takes precedence on an option flagged both.
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Stops the countdown so its callbacks cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
