/*
 * Shows chapter one's second multiple-choice question, taking the question and four answer texts
 * from static fields of FCh_1_Start, and runs a two-minute countdown beside it. Grading happens in
 * calculate(), which is reached from the next button's first press or from the timer's onFinish.
 * It stores 0 or 1 under "Ch_1_MC_AN2" in the "OMF_exe" preferences, colours the choices, shows
 * the mark and locks the radio buttons. Once next has been relabelled, a second press opens
 * FCh_1_Mc_3. The timer, mark text, button label, locked state and colour flags are saved in
 * onSaveInstanceState and re-applied in onRestoreInstanceState, so recreation keeps either the
 * running countdown or the graded result.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_2 extends AppCompatActivity {
    String Ch_1_MC_Q2,Ch_1_MC_AN21,Ch_1_MC_AN22,Ch_1_MC_AN23,Ch_1_MC_AN24;
    public static Dialog diolMC1;
    private  TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext;
    private Button btnexe;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline from System.currentTimeMillis(), set each time the timer starts, so a
     * restored activity can count the time spent being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, refreshed on every tick; it starts at 120000 ms, which is two minutes and
     * displays as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Scratch copies of each button's enabled state, used only while saving and restoring.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which backgrounds calculate() painted so onRestoreInstanceState can paint them again.
     */
    private boolean green1,green2,green3,red1,green4,red2,red3,red4 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter title and header colour are set only outside landscape; in landscape these
        // views are never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static values must already be filled in by FCh_1_Start before this activity is
        // launched.
        Ch_1_MC_Q2 = FCh_1_Start.ThChMC_Q2;
        Ch_1_MC_AN21 = FCh_1_Start.ThChMC_AN21;
        Ch_1_MC_AN22 = FCh_1_Start.ThChMC_AN22;
        Ch_1_MC_AN23 = FCh_1_Start.ThChMC_AN23;
        Ch_1_MC_AN24 = FCh_1_Start.ThChMC_AN24;

        ques.setText(Ch_1_MC_Q2);
        rbtn1.setText(Ch_1_MC_AN21);
        rbtn2.setText(Ch_1_MC_AN22);
        rbtn3.setText(Ch_1_MC_AN23);
        rbtn4.setText(Ch_1_MC_AN24);

        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading; with mTimerRunning false, a later
        // recreation does not restart it, so grading then comes only from next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState resumes it
        // from the saved deadline, so the countdown is not reset to two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences settings = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Writing 0 first means an answer with no button checked scores 0 rather than keeping a
        // stored result from an earlier attempt.
        editor.putInt("Ch_1_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_1_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        // Only this branch writes 1, so the score is 1 just when the second choice is checked;
        // apply() updates the in-memory values at once, so the getInt below sees the last put.
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_MC_AN2", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("Ch_1_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }
        // Example: rbtn3 checked leaves 0, so the mark reads "0" followed by the suffix.
        int score = settings.getInt("Ch_1_MC_AN2", 0);
        // The second choice is painted green whatever was picked, so a wrong pick shows red next
        // to it, such as rbtn1 red and rbtn2 green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Disabling all four choices prevents a change after grading; onSaveInstanceState keeps
        // this locked state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button works in two steps: the first press grades and relabels it, and a press once the
     * label matches opens the next question.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, FCh_1_Mc_3.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here stops onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        // reg_OMF must not be null here, or equals() throws a NullPointerException.
        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            Intent intent = new Intent(this, OMF_exe.class);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, OMF_EXE_Demo.class);
            startActivity(intent);
        }
    }
    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restart after restore
        // finishes at the original moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this field current lets onSaveInstanceState and updateCountDownText use
                // the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is checked, which is 0 if nothing is.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, then 1 minute and 35 seconds, shown as 01:35; integer
        // division drops the partial second, so 95999 ms also shows 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key spelled the same as the label text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time, so it reflects whether calculate()
        // has already locked them.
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
        // The saved remaining time is shown first; while the timer is running it is recomputed
        // below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline of T+60000 restored at T+10000 leaves 50000 ms, so the timer
            // resumes from 50 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Nothing here re-enables a button; a locked choice only stays locked.
        if(!edit1) {rbtn1.setEnabled(false);}
        if(!edit2) {rbtn2.setEnabled(false);}
        if(!edit3) {rbtn3.setEnabled(false);}
        if(!edit4) {rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so a button with both flags ends up red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
