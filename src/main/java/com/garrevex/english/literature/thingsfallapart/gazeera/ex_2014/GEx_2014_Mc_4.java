/*
 * Shows one multiple-choice question with four radio options, runs a two-minute countdown, and
 * scores the answer once, either when the next button is pressed or when the countdown ends. The
 * question and option texts are copied from static fields of GEx_2014_Start in onCreate. calculate
 * writes 1 or 0 to shared preferences, shows the score, colours the options and disables them. The
 * next button's label then changes, so a second press opens GEx_2014_Mc_5. Timer state, score
 * text, button label, enabled flags and colour flags are saved on recreation and reapplied in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2014_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2014_MC_Q4, EX2014_MC_AN41, EX2014_MC_AN42, EX2014_MC_AN43, EX2014_MC_AN44;
    public static Dialog diolMC1;
    View header;
    private Button btnexe;
    private Button btnnext;

    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds. It starts at the full two minutes and is overwritten on
     * every tick and on restore, so the next startTimer resumes from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so that a restored activity
     * can tell how much time really passed.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, captured only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option colour flags. calculate sets them, and onRestoreInstanceState uses them to
     * repaint backgrounds that a recreated view would not keep.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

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
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header is looked up and styled only when the screen is not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2014_MC_Q4 = GEx_2014_Start.ThingsMC_Q4;
        EX2014_MC_AN41 = GEx_2014_Start.ThingsMC_AN41;
        EX2014_MC_AN42 = GEx_2014_Start.ThingsMC_AN42;
        EX2014_MC_AN43 = GEx_2014_Start.ThingsMC_AN43;
        EX2014_MC_AN44 = GEx_2014_Start.ThingsMC_AN44;
        ques.setText(EX2014_MC_Q4);
        rbtn1.setText(EX2014_MC_AN41);
        rbtn2.setText(EX2014_MC_AN42);
        rbtn3.setText(EX2014_MC_AN43);
        rbtn4.setText(EX2014_MC_AN44);
        // Draws the starting time, 02:00, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. With mTimerRunning false, onFinish never
        // calls calculate, and a later restore does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it only if
        // it was running, which avoids a second timer starting from the full time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("EX2014_MC_AN4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2014_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2014_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2014_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }
        int score = sharedPreferences.getInt("EX2014_MC_AN4", 0);
        // Option one is painted green whatever was chosen, so the correct answer is shown. All
        // options are then disabled so the answer cannot change after scoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // Example: with rbtn1 checked, score is 1 and marks shows "1" followed by the unit label.
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    public void next(View view) {
        // The button label doubles as state. Once scoring has set it to this text, a press opens
        // the fifth question. Before that, a press scores, relabels the button and stops the timer
        // so that onFinish cannot score a second time.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(GEx_2014_Mc_4.this, GEx_2014_Mc_5.class);
            startActivity(i);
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
        Intent e = new Intent(GEx_2014_Mc_4.this,
                GThingExams.class);
        startActivity(e);
    }

    private void startTimer() {
        // The end time is fixed here so that a later restore can subtract the current time from
        // it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second, and each tick stores the remaining time so it can be saved on
        // rotation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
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
        // Integer division drops the milliseconds: 95500 ms gives 95 s, which is 1 minute 35
        // seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The end time is saved next to the remaining time, because a running timer is resumed
        // from the end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label preserves whether the question has already been scored. The key is the
        // same text as the post-scoring label.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time, because calculate disables the
        // views without updating these fields.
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

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // The score text and label are restored before the timer, so a scored question still
        // navigates on its next press.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time, so time spent during recreation counts.
        // Example: end 500000 and now 470000 gives 30000 ms, shown as 00:30, and startTimer then
        // sets the same end again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // The flags are used only to disable. An option saved as enabled is left as the new view
        // has it.
        if(edit1==false){rbtn1.setEnabled(false);}
        if(edit2==false){rbtn2.setEnabled(false);}
        if(edit3==false){rbtn3.setEnabled(false);}
        if(edit4==false){rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so a button flagged both ways ends up red.
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}
        
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views and preferences after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
