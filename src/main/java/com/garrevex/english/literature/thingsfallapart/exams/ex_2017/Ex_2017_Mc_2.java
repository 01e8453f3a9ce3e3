/*
 * Shows the second multiple-choice question of a timed quiz, with the question and four option
 * texts read from static fields of Ex_2017_Start and a two-minute countdown. Grading happens once:
 * when the next button is pressed while its label differs from the literal tested in next, or when
 * the timer finishes. calculate stores 1 or 0 under a preferences key, colours the options, shows
 * the mark and disables the options. After grading, the button label is set to that literal, so
 * the next press opens Ex_2017_Mc_3. Timer position, mark, label, enabled states and colour flags
 * are carried across recreation in the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2017_Mc_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    TextView marks;
    private CountDownTimer mCountDownTimer;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, used after recreation to work out
     * how much time is really left.
     */
    private long mEndTime;
    /**
     * Remaining time, refreshed on every tick; it starts at 120000 ms, which shows as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2017_MC_AN21,EX2017_MC_AN22,EX2017_MC_AN23,EX2017_MC_AN24,EX2017_MC_Q2;
    /**
     * Snapshots of the options' enabled states, filled in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Records which options calculate painted green or red, so the colours can be reapplied after
     * recreation; all start false as boolean fields do.
     */
    private boolean red1, red2, red3,red4,green1,green2,green3,green4 = false;
    public static Dialog diolMC1;
    TextView ques;
    private TextView ch_header;
    View header;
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
        // FLAG_SECURE stops screenshots and blanks the window in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // ch_header and header are only looked up and styled when the orientation is not
        // landscape; in landscape they stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields of Ex_2017_Start must already hold the texts when this activity is
        // created.
        EX2017_MC_Q2 =Ex_2017_Start.ThingsMC_Q2;
        EX2017_MC_AN21 = Ex_2017_Start.ThingsMC_AN21;
        EX2017_MC_AN22 = Ex_2017_Start.ThingsMC_AN22;
        EX2017_MC_AN23 = Ex_2017_Start.ThingsMC_AN23;
        EX2017_MC_AN24 = Ex_2017_Start.ThingsMC_AN24;
        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);
        // Shows 02:00 straight away, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without grading. mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the full countdown; after recreation, onRestoreInstanceState
        // decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the answer; only option 1 writes 1. The key is reset to 0 first, so an unanswered
     * question scores 0. For example, with rbtn3 checked the key stays 0, rbtn3 turns red, rbtn1
     * turns green and the mark shows 0.
     */
    public void calculate(){
        SharedPreferences sharedPrefs=this.getSharedPreferences("ThingsExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("EX2017_MC_AN2",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2017_MC_AN2",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN2",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2017_MC_AN2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN2",0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value written
        // above.
        int s=sharedPrefs.getInt("EX2017_MC_AN2",0);
        // Option 1 is painted green whatever was chosen, so the right answer is always revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // The score is shown followed by a fixed Arabic word.
        marks.setText(Integer.toString(s)+"  درجة");
        // Disabling all four options freezes the answer; onSaveInstanceState records these states
        // as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Two-stage button. While the label is not the literal, a press grades and stops the timer;
     * once the label has been changed, a press opens Ex_2017_Mc_3. contentEquals compares the
     * CharSequence from getText by content.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2017_Mc_3.class);
            startActivity(i);
        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }
    public void toexams(View view) {
        // Starts ThingExams without finishing this activity.
        Intent i = new Intent(this, ThingExams.class);
        startActivity(i);
    }

    /**
     * Counts down from the current mTimeLeftInMillis in 1000 ms steps and records the matching end
     * time, so a later restore can recompute the time left from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the time left so it can be saved and redisplayed.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answer is graded automatically and the button gets its advancing
                // label, the same end state as pressing it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Formats mTimeLeftInMillis as mm:ss; for example 75500 ms gives 75 s and shows 01:15, because
     * integer division drops the partial second.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the time left and the absolute end time are saved; restore uses endTime when the
        // timer was running and millisLeft otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under the label literal itself as the key; restoring it
        // decides what next does.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are captured here at save time rather than tracked in calculate.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent during recreation counts:
        // if endTime is 20000 ms after now, the countdown restarts at 20000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only a false flag changes anything; true leaves the recreated option as the layout
        // created it.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Green flags are applied before red ones, so if one option had both, red wins.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending tick or onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
